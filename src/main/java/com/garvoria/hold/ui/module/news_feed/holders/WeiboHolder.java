/*
 * Binds one news item of the social-post kind to a feed row: source and time, tag, author avatar
 * and name, post text, up to three related coins with rise/fall colouring, and zero, one or a grid
 * of pictures. onBind fills every view from a NewsWrap and chooses the picture layout from the
 * picture count; the click handlers then read back the bound item or the coin stored as a view
 * tag. Grid picture taps go through PicturesAdapter's child-click callback, which skips the blank
 * placeholders onBind inserts. Tapping the row opens the post detail page, and tapping the avatar
 * opens the author's page in a web view.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.NewsCoinInfoWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 微博 Holder
 */
@Deprecated
public class WeiboHolder extends BaseNewsHolder implements IsNews {
    @BindView(R.id.ll_coin_info_container)
    LinearLayout mLlCoinInfoContainer;
    @BindView(R.id.ll_coin_info_1_container)
    LinearLayout mLlCoinInfo1Container;
    @BindView(R.id.tv_symbol_1)
    TextView mTvSymbol1;
    @BindView(R.id.tv_rf_rate_1)
    TextView mTvRfRate1;
    @BindView(R.id.ll_coin_info_2_container)
    LinearLayout mLlCoinInfo2Container;
    @BindView(R.id.tv_symbol_2)
    TextView mTvSymbol2;
    @BindView(R.id.tv_rf_rate_2)
    TextView mTvRfRate2;
    @BindView(R.id.ll_coin_info_3_container)
    LinearLayout mLlCoinInfo3Container;
    @BindView(R.id.tv_symbol_3)
    TextView mTvSymbol3;
    @BindView(R.id.tv_rf_rate_3)
    TextView mTvRfRate3;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_source_time)
    TextView mTvSourceTime;
    @BindView(R.id.ll_common_info_container)
    LinearLayout mLlCommonInfoContainer;
    @BindView(R.id.iv_avatar)
    UserAvatarView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_single_picture)
    ImageView mIvSinglePicture;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;
    @BindView(R.id.ll_root_container)
    LinearLayout mLlRootContainer;

    @BindDimen(R.dimen.dimen_4)
    int mDimen4;

    /**
     * Kept as one instance so it can be removed before being added again; adding it on every
     * rebind would stack the spacing each time the row is reused.
     */
    private GridSpacingItemDecoration mSpaceItemDecoration;

    public WeiboHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(Color.WHITE);
        // mDimen4 and mRvPictures must already be bound when super returns, since both are read
        // here; 3 matches the grid's span count set below.
        mSpaceItemDecoration = new GridSpacingItemDecoration(3, mDimen4, true);
        mRvPictures.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
    }

    public static WeiboHolder create(ViewGroup parent) {
        return new WeiboHolder(createItemView(parent, R.layout.item_news_weibo));
    }

    @Override
    public void onBind(final NewsWrap data) {
        super.onBind(data);
        bindCoinsData(data.getRelatedCoins());
        mTvTag.setVisibility(data.isNeedShowTag() ? View.VISIBLE : View.GONE);
        mTvTag.setText(data.getTag());
        // Puts three spaces between source and time only when source is non-empty, e.g. source "A"
        // and time "10:00" give "A   10:00", while an empty source gives just "10:00".
        mTvSourceTime.setText(String.format("%s%s%s", data.getSource(), TextUtils.isEmpty(data.getSource()) ? "" : "   ", data.getTime()));

        mIvAvatar.setUser(data.getUserAvatar());
        mTvUserName.setText(data.getUserName());
        mTvDesc.setText(data.getWeiboContent());
        final List<String> pictures = data.getPictures();
        // Each of the three branches resets both picture views and the grid's decoration and
        // adapter, so a reused row keeps nothing from its previous item.
        if (pictures.size() == 0) {
            mIvSinglePicture.setVisibility(View.GONE);
            mRvPictures.setVisibility(View.GONE);
            mRvPictures.removeItemDecoration(mSpaceItemDecoration);
            mRvPictures.setAdapter(null);
        } else if (pictures.size() == 1) {
            mIvSinglePicture.setVisibility(View.VISIBLE);
            mRvPictures.setVisibility(View.GONE);
            ImageLoader.load(mIvSinglePicture, pictures.get(0));
            mIvSinglePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-element list, so index 0 is the only valid position.
                    PictureViewerActivity.launch(v.getContext(), Collections.singletonList(pictures.get(0)), 0);
                }
            });
            mRvPictures.removeItemDecoration(mSpaceItemDecoration);
            mRvPictures.setAdapter(null);
        } else {
            //插入空白占位，调整三列网格的排布（4 张图排成两列）
            if (pictures.size() == 4) {
                pictures.add(2, "");
            }
            if (pictures.size() == 2) {
                pictures.add(2, "");
            } else if (pictures.size() == 5) {
                pictures.add(5, "");
            } else if (pictures.size() == 8) {
                pictures.add(8, "");
            }
            mIvSinglePicture.setVisibility(View.GONE);
            mRvPictures.setVisibility(View.VISIBLE);
            // Removing first makes the add a no-op on net count when the row is rebound with the
            // decoration still attached.
            mRvPictures.removeItemDecoration(mSpaceItemDecoration);
            mRvPictures.addItemDecoration(mSpaceItemDecoration);
            PicturesAdapter adapter = new PicturesAdapter(pictures);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the padded list, so it can land on a blank placeholder.
                    String url = (String) adapter.getData().get(position);
                    if (!TextUtils.isEmpty(url)) {
                        // The viewer index is counted in the list without blanks: for
                        // a,b,"",c,d,"" a tap on c (position 3) gives urls a,b,c,d and index 2.
                        // indexOf takes the first match, so repeated URLs open at their first
                        // occurrence.
                        List<String> urls = getRealPictureUrls(adapter.getData());
                        if (CollectionUtil.isEmpty(urls)) {
                            // Taps that cannot be mapped to a picture, including taps on blanks,
                            // fall back to the row's own click.
                            itemView.performClick();
                            return;
                        }
                        int index = urls.indexOf(url);
                        if (index < 0) {
                            itemView.performClick();
                            return;
                        }
                        PictureViewerActivity.launch(view.getContext(), urls, index);
                    } else {
                        itemView.performClick();
                    }
                }
            });
            mRvPictures.setAdapter(adapter);
        }
    }

    @Override
    protected void onRootClick() {
        super.onRootClick();
        // Runs after the base class's root-click handling and uses the item currently bound to
        // this row.
        PostDetailFragment.launch(itemView.getContext(), getItemData().getH5Url());
    }

    /**
     * Builds a new list holding only the non-empty entries, in their original order.
     */
    private List<String> getRealPictureUrls(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String url : list) {
            if (!TextUtils.isEmpty(url)) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * Shows one slot per coin up to three; any coins past the third are ignored and the outer
     * container is hidden when the list is empty.
     */
    private void bindCoinsData(List<NewsCoinInfoWrap> data) {
        // Returns before touching any coin view when the container field is null.
        if (mLlCoinInfoContainer == null) {
            return;
        }
        mLlCoinInfoContainer.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
        mLlCoinInfo1Container.setVisibility(data.size() >= 1 ? View.VISIBLE : View.GONE);
        mLlCoinInfo2Container.setVisibility(data.size() >= 2 ? View.VISIBLE : View.GONE);
        mLlCoinInfo3Container.setVisibility(data.size() >= 3 ? View.VISIBLE : View.GONE);
        if (data.size() >= 1) {
            NewsCoinInfoWrap coinInfo = data.get(0);
            // The coin is stored as the container's tag so onCoinsClick can recover it from the
            // clicked view.
            mLlCoinInfo1Container.setTag(coinInfo);
            mTvSymbol1.setText(coinInfo.getCoinName());
            mTvRfRate1.setText(coinInfo.getRfRate());
            // The text colour comes from the user's rise/fall colour setting, chosen by the coin's
            // getRf value.
            mTvRfRate1.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(), coinInfo.getRf()));
        }
        if (data.size() >= 2) {
            NewsCoinInfoWrap coinInfo = data.get(1);
            mLlCoinInfo2Container.setTag(coinInfo);
            mTvSymbol2.setText(coinInfo.getCoinName());
            mTvRfRate2.setText(coinInfo.getRfRate());
            mTvRfRate2.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(), coinInfo.getRf()));
        }
        if (data.size() >= 3) {
            NewsCoinInfoWrap coinInfo = data.get(2);
            mLlCoinInfo3Container.setTag(coinInfo);
            mTvSymbol3.setText(coinInfo.getCoinName());
            mTvRfRate3.setText(coinInfo.getRfRate());
            mTvRfRate3.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(), coinInfo.getRf()));
        }
    }

    @Optional
    @OnClick({R.id.ll_coin_info_1_container, R.id.ll_coin_info_2_container, R.id.ll_coin_info_3_container})
    public void onCoinsClick(View v) {
        // Reads the coin that bindCoinsData stored in the tag; slots are only visible after a coin
        // has been set there.
        NewsCoinInfoWrap data = (NewsCoinInfoWrap) v.getTag();
        TokenDetailActivity.launch(itemView.getContext(), data.getCoinId(), data.getPairId());
    }

    @OnClick(R.id.iv_avatar)
    public void onJumpToWeiboUserDetail() {
        CommonWebViewFragment.launch(itemView.getContext(), getItemData().getWeiboUserDetailUrl());
    }

    /**
     * Each item is a picture URL or an empty placeholder used to pad the three-column grid.
     */
    public static class PicturesAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

        public PicturesAdapter(List<String> data) {
            super(R.layout.item_news_weibo_picture, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (!TextUtils.isEmpty(item)) {
                ImageView iv = helper.getView(R.id.iv_news_picture);
                ImageLoader.load(iv, item);
            } else {
                // Placeholders load nothing and have their background cleared, so they show as
                // empty cells.
                helper.getView(R.id.iv_news_picture).setBackgroundResource(0);
            }
            // Registers the picture as a child view so taps reach the OnItemChildClickListener set
            // in onBind, placeholders included.
            helper.addOnClickListener(R.id.iv_news_picture);
        }
    }
}

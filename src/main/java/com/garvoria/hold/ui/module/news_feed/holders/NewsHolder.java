/*
 * Binds a news item into the shared item_news layout: title, source and time, pictures arranged by
 * picture type, and tags filtered by the holder's tag strategy. Tapping the card opens the item's
 * H5 URL in post detail. Subclasses reuse this layout and binding, then change the coin row or the
 * strategy.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.widget.NewsPicturesView;
import com.garvoria.hold.ui.widget.TagsView;

/**
 * 资讯卡片：标题、图片（按图片类型排布）、来源时间和专题标签，点击进入文章详情
 */
public class NewsHolder extends BaseNewsHolder implements IsNews {

    public NewsHolder(View itemView) {
        super(itemView);
        // Tag callbacks are wired once per holder here because holders are reused; onBind only
        // swaps the data.
        NewsTagViewInFeedDelegate.init((TagsView) getView(R.id.tsv_tags));
    }

    public static NewsHolder create(ViewGroup parent) {
        return new NewsHolder(createItemView(parent, R.layout.item_news));
    }

    @Override
    public void onBind(NewsWrap data) {
        super.onBind(data);
        setText(R.id.tv_title, data.getNewsTitle());
        // 来源为空时只显示时间
        setText(R.id.tv_source_time, String.format("%s%s%s", data.getSource(), TextUtils.isEmpty(data.getSource()) ? "" : "   ", data.getTime()));
        PictureNewsLayoutDelegate.changePictureStyle((LinearLayout) getView(R.id.ll_content_container), (TextView) getView(R.id.tv_title),
                (NewsPicturesView) getView(R.id.iv_news_picture), data.getPictureType(), data.getPictures());
        // 摘要只在话题卡片中显示，币种行情只在 HasCoinNewsHolder 中显示
        setGone(R.id.tv_content, false);
        setGone(R.id.ll_coin_info_container, false);
        // The strategy comes from getNewsFeedShowTagStrategy(), so a subclass that overrides it
        // changes which tags survive.
        NewsTagViewInFeedDelegate.setItemsData((TagsView) getView(R.id.tsv_tags), getNewsFeedShowTagStrategy(), data.getNewsTags());
    }

    @Override
    protected void onRootClick() {
        super.onRootClick();
        PostDetailFragment.launch(itemView.getContext(), getItemData().getH5Url());
    }
}

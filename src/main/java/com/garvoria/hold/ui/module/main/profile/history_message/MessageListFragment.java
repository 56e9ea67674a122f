/*
 * Shows one history list (read history, push history or favourites) picked by the
 * "HISTORY_MESSAGE_TYPE" argument, which getParams maps to a HistoryMessageTab that then supplies
 * the presenter's data source, the empty view, the load-more view and the screen name.
 * MessageListPresenter loads the pages and keeps a map from adapter position to date label, and
 * the StickyItemDecoration reads it to draw day headers. A tap opens the item's jump link. On the
 * favourites tab only, a long press opens a two-step delete sheet that calls
 * CommunityContentActionsPresenter.changeFavStatus, and its success callback removes the matching
 * row from the adapter.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.HistoryMessageItemWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.widget.HistoryMessageLoadMoreView;
import com.garvoria.hold.ui.widget.decoration.StickyItemDecoration;

import java.util.List;

/*
* 历史消息列表界面
* */
public class MessageListFragment extends OnlyLoadRemoteBaseListFragment<HistoryMessageItemWrap> implements CommunityContentActionsView {

    /**
     * Left null when the type argument matches none of the three constants; getParams then
     * finishes the host activity.
     */
    private HistoryMessageTab mHistoryMessageTab;
    //消息的类型
    private int mMessageType;
    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached here and detached in onDestroy, so the delete callbacks reach
        // this fragment only while it is alive.
        mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(getContext());
        mCommunityContentActionsPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mCommunityContentActionsPresenter != null) {
            // Detaching before super.onDestroy and nulling the field stops later fav-status
            // results from calling back into a destroyed view.
            mCommunityContentActionsPresenter.detachView();
            mCommunityContentActionsPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void getParams() {
        // A missing type finishes the host activity instead of picking a tab, so the default below
        // is never used.
        if (getArguments() == null || !getArguments().containsKey("HISTORY_MESSAGE_TYPE")) {
            getActivityEx().errorForcedFinish();
            return;
        }

        // Only TYPE_CLICK_ARTICLE, TYPE_RECEIVE_NOTICE and TYPE_FAV_ARTICLE map to a tab; any
        // other int leaves mHistoryMessageTab null and falls through to the finish below.
        mMessageType = getArguments().getInt("HISTORY_MESSAGE_TYPE", HistoryMessageFragment.TYPE_CLICK_ARTICLE);
        if (mMessageType == HistoryMessageFragment.TYPE_CLICK_ARTICLE) {//阅读历史
            mHistoryMessageTab = HistoryMessageTab.READ_HISTORY;
        } else if (mMessageType == HistoryMessageFragment.TYPE_RECEIVE_NOTICE) {//推送历史
            mHistoryMessageTab = HistoryMessageTab.PUSH_HISTORY;
        } else if (mMessageType == HistoryMessageFragment.TYPE_FAV_ARTICLE) {//我的收藏
            mHistoryMessageTab = HistoryMessageTab.FAV_ARTICLE;
        }

        if (mHistoryMessageTab == null) {
            getActivityEx().errorForcedFinish();
        }
    }


    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<HistoryMessageItemWrap>, HistoryMessageItemWrap> createPresenter() {
        // mHistoryMessageTab is passed through unchanged; if it is null, the presenter's
        // fetchMessage returns an empty list response instead of querying a tab.
        return new MessageListPresenter(getContext(), mHistoryMessageTab);
    }

    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);
        if (getRecyclerViewAdapter() != null) {
            // The load-more footer is built per tab, so each history type can render its own
            // end-of-list state.
            getRecyclerViewAdapter().setLoadMoreView(new HistoryMessageLoadMoreView(mHistoryMessageTab));
        }
    }

    @Override
    protected View createEmptyViewComponent(View root) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_message_history, null);
        ImageView ivEmptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);

        // The image, text, button label, button visibility and click action of the empty view all
        // come from the current tab.
        ivEmptyImage.setBackgroundResource(mHistoryMessageTab.getEmptyImage(getContext()));
        TextView tvEmptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        tvEmptyText.setText(mHistoryMessageTab.getEmptyText(getContext()));
        Button btnEmptyButton = (Button) emptyView.findViewById(R.id.btn_do_action);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the empty view's
        // layout stays the same with or without the button.
        btnEmptyButton.setVisibility(mHistoryMessageTab.showEmptyButton(getContext()) ? View.VISIBLE : View.INVISIBLE);
        btnEmptyButton.setText(mHistoryMessageTab.getEmptyButtonText(getContext()));
        btnEmptyButton.setOnClickListener(mHistoryMessageTab.getEmptyButtonClick(getContext()));
        return emptyView;
    }

    @Override
    protected BaseRecyclerViewAdapter<HistoryMessageItemWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new MessageListAdapter();
    }


    @Override
    protected boolean disableLoadMoreIfNotFullPage() {
        // Returns false to the base class's not-full-page check, so a first page shorter than the
        // screen does not disable load-more through this hook.
        return false;
    }

    @Override
    public MessageListPresenter getPresenter() {
        // The cast holds because createPresenter always builds a MessageListPresenter.
        return (MessageListPresenter) super.getPresenter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new StickyItemDecoration(getContext(), R.layout.item_decoration_history_message, new StickyItemDecoration.StickyItemCallback() {
            @Override
            public boolean isNeedShowStickyDecoration(int adapterPosition) {
                // SparseArray.get returns null for a position that is not a group start, and
                // TextUtils.isEmpty treats that as empty, so a header appears only on the first
                // item of each remaining date group.
                return !TextUtils.isEmpty(getPresenter().getGroupIndexName().get(adapterPosition));
            }

            @Override
            public int[] getStickyDecorationIndex() {
                // SparseArray keys come back in ascending order, so a map of {0:"Mon", 5:"Tue"}
                // gives the index array [0, 5].
                int[] index = new int[getPresenter().getGroupIndexName().size()];
                for (int i = 0; i < index.length; i++) {
                    index[i] = getPresenter().getGroupIndexName().keyAt(i);
                }
                return index;
            }

            @Override
            public void setDataToStickyDecoration(View decorationView, int adapterPosition) {
                String text = getPresenter().getGroupIndexName().get(adapterPosition);
                TextView tvText = (TextView) decorationView.findViewById(R.id.tv_date);
                tvText.setText(text);
            }

            @Override
            public boolean isOpenSticky() {
                // Headers scroll with the list instead of pinning to the top, and no divider line
                // is drawn.
                return false;
            }

            @Override
            public boolean isShowLine() {
                return false;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseQuickAdapter<HistoryMessageItemWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }

        // position indexes the adapter's flat item list, which the presenter built by
        // concatenating each day's items.
        HistoryMessageItemWrap itemWrap = recyclerViewAdapter.getData().get(position);
        JumpUtils.jump(getContext(), itemWrap.getJumpLink());
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        //只有收藏才需要这个操作
        if (mMessageType != HistoryMessageFragment.TYPE_FAV_ARTICLE) {
            // Returning false leaves the long press unconsumed on the read and push tabs.
            return false;
        }
        // The first sheet offers "删除"; choosing it opens a second "确认删除" sheet on the parent
        // fragment manager and dismisses the first, so the delete runs only after two taps.
        new BottomActionDialogFragment.Builder(getChildFragmentManager())
                .addParam(new BottomActionDialogFragment.Param.Builder("删除")
                        .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                            @Override
                            public void onClickListener(BottomActionDialogFragment fragment, View view, int subPosition) {
                                new BottomActionDialogFragment.Builder(getFragmentManager())
                                        .addParam(new BottomActionDialogFragment.Param.Builder("确认删除")
                                                .setTextColor(R.color.e03131)
                                                .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                                                    @Override
                                                    public void onClickListener(BottomActionDialogFragment subFragment, View view, int subNextPosition) {
                                                        BaseQuickAdapter<HistoryMessageItemWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
                                                        MessageListPresenter presenter = getPresenter();
                                                        if (recyclerViewAdapter == null || presenter == null) {
                                                            return;
                                                        }
                                                        // position is the one captured by the long press;
                                                        // the row is not removed here but in
                                                        // changeCommunityContentFavStatusSuccess once the
                                                        // presenter reports success.
                                                        mCommunityContentActionsPresenter.changeFavStatus(recyclerViewAdapter.getData().get(position).getId(), recyclerViewAdapter.getData().get(position).getDataType(), true);
                                                        subFragment.dismissAllowingStateLoss();
                                                    }
                                                }).build())
                                        .launch();
                                fragment.dismissAllowingStateLoss();
                            }
                        })
                        .setTextColor(R.color.e03131)
                        .build())
                .launch();
        // Returning true consumes the long press so it does not also count as an item click.
        return true;
    }

    @Override
    public String providerScreenName() {
        // The analytics screen name depends on which tab this fragment shows.
        return mHistoryMessageTab.providerScreenName();
    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String contentId, boolean isFav) {
        BaseQuickAdapter<HistoryMessageItemWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        List<HistoryMessageItemWrap> allData = recyclerViewAdapter.getData();
        // The scan stops at the first item whose id equals contentId, so at most one row is
        // removed; TextUtils.equals also compares null ids without throwing.
        for (int i = 0; i < allData.size(); i++) {
            if (TextUtils.equals(allData.get(i).getId(), contentId)) {
                recyclerViewAdapter.remove(i);
                break;
            }
        }
    }


    /**
     * The remaining CommunityContentActionsView callbacks have no effect on this list; only the
     * favourite-status result changes it.
     */
    @Override
    public void changeCommunityContentLikeStatusSuccess(String contentId, boolean isLike) {

    }

    @Override
    public void communityContentDeleteSuccess(String contentId) {

    }

    @Override
    public void communityContentDeleteFailure() {

    }

    @Override
    public void communityContentReportSuccess(String contentId) {

    }

    @Override
    public void communityContentReportFailure() {

    }

    @Override
    public void createPostStart() {

    }

    @Override
    public void createPostSuccess(PostWrap postWrap) {

    }

    @Override
    public void createPostFailure() {

    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }


    @Override
    public void createReplyStart() {

    }

    @Override
    public void createReplySuccess() {

    }

    @Override
    public void createReplyFailure() {

    }
}

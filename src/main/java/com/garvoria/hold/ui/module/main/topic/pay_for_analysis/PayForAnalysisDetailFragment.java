/*
 * Shows one paid analysis: a header with the user's permission details, a refreshable, paged list
 * of analyst comments grouped under daily headers, and a comment entry bar. The id arrives in the
 * fragment arguments set by launch and is read in getParams. It is then handed to the presenter,
 * which loads the comments, while the view callbacks fetchTitleSuccess and
 * fetchUserHasPayForAnalysisPermissionSuccess fill in the title and header. Whether the user is an
 * analyst decides which is shown: the header or the comment entry bar. The content stays hidden
 * from initOtherViews until the first refresh finishes. Publishing or editing a comment returns
 * through onActivityResult, which scrolls to the top and refreshes the list.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.share.PayForAnalysisIntroduceShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisDailyCommentsInfoWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPermissionWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishCommentFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users.AnalystsUsersFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.widget.decoration.StickyItemDecoration;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PayForAnalysisDetailFragment extends OnlyLoadRemoteBaseListFragment<PayForAnalysisCommentWrap>
        implements PayForAnalysisDetailView<List<PayForAnalysisCommentWrap>> {
    /**
     * Opens this fragment inside a title-bar activity with an empty title, which fetchTitleSuccess
     * replaces later. The id travels in the arguments under PAY_FOR_ANALYSIS_ID, which getParams
     * requires.
     */
    public static void launch(Context context, String payForAnalysisId) {
        StartActivityTools.launchBasicTitle(context,
                PayForAnalysisDetailFragment.class,
                R.string.empty_title,
                BundleBuilder.create().putString(PAY_FOR_ANALYSIS_ID, payForAnalysisId).build());
    }

    /**
     * Argument key shared by launch and getParams; if the key is missing, getParams finishes the
     * activity.
     */
    private static final String PAY_FOR_ANALYSIS_ID = "PAY_FOR_ANALYSIS_ID";

    /**
     * Header views filled by fetchUserHasPayForAnalysisPermissionSuccess; the binding class
     * assigns them and clears them on unbind.
     */
    @BindView(R.id.tv_pay_for_analysis_label)
    TextView mTvPayForAnalysisLabel;
    @BindView(R.id.tv_pay_for_analysis_permission_hint)
    TextView mTvPayForAnalysisPermissionHint;
    @BindView(R.id.tv_expiration_time)
    TextView mTvExpirationTime;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.tv_invites)
    TextView mTvInvites;
    @BindView(R.id.tv_open_comment_post)
    TextView mTvOpenCommentPost;
    @BindView(R.id.ll_post_comment_container)
    LinearLayout mLlPostCommentContainer;
    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;

    /**
     * Set only by getParams; stays null if the argument is missing.
     */
    private String mPayForAnalysisId;
    /**
     * Null until fetchTitleSuccess runs, so opening a comment or the publish screen before then
     * passes a null title.
     */
    private String mTitle;

    @Override
    protected void getParams() {
        super.getParams();
        // Nothing on this screen can load without the id, so the host activity is force-finished;
        // the return leaves mPayForAnalysisId null.
        if (getArguments() == null || !getArguments().containsKey(PAY_FOR_ANALYSIS_ID)) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mPayForAnalysisId = getArguments().getString(PAY_FOR_ANALYSIS_ID);
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        getActivityEx().getLlTitleBarContainer().setBackgroundColor(getResources().getColor(R.color._FBEFDD));
        // Reuses the title bar's second right-hand button as the entry to the analysts list.
        Button btnActionRight2 = getActivityEx().getBtnActionRight2AndVisible();
        btnActionRight2.setText("分析师");
        btnActionRight2.setTextColor(getResources().getColor(R.color._333333));
        btnActionRight2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15));
        // Width is switched to WRAP_CONTENT so the button sizes to its text instead of keeping the
        // width from its layout.
        ViewGroup.LayoutParams layoutParams = btnActionRight2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnActionRight2.setLayoutParams(layoutParams);
        // 点击进入分析师队伍
        btnActionRight2.setOnClickListener(v -> AnalystsUsersFragment.launch(getContext()));

        // 分析师隐藏头部，显示输入框
        mAblAppBar.setVisibility(UserLoader.isAnalysts(getContext()) ? View.GONE : View.VISIBLE);
        mLlPostCommentContainer.setVisibility(UserLoader.isAnalysts(getContext()) ? View.VISIBLE : View.GONE);
        // Content is hidden until onRefreshDone calls changeViewToShow, so the header and list
        // don't appear before the first load finishes.
        changeViewToHide(view);
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // The cast assumes the host is a BasicTitleBarFragmentActivity; the title bar calls in
        // initOtherViews and fetchTitleSuccess depend on it.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<PayForAnalysisCommentWrap>, PayForAnalysisCommentWrap> createPresenter() {
        // The presenter receives whatever mPayForAnalysisId holds when this runs.
        return new PayForAnalysisDetailPresenter(getContext(), mPayForAnalysisId);
    }

    @Override
    protected BaseRecyclerViewAdapter<PayForAnalysisCommentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new PayForAnalysisDetailAdapter();
    }

    @Override
    public PayForAnalysisDetailPresenter getPresenter() {
        return (PayForAnalysisDetailPresenter) super.getPresenter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Daily group headers are drawn as item decorations from
        // item_pay_for_analysis_feed_daily_info. They follow the presenter's group index, which
        // maps adapter positions to daily info wraps and supports size, keyAt and get.
        return new StickyItemDecoration(getContext(), R.layout.item_pay_for_analysis_feed_daily_info, new StickyItemDecoration.StickyItemCallback() {
            @Override
            public boolean isOpenSticky() {
                return false;
            }

            @Override
            public boolean isNeedShowStickyDecoration(int index) {
                // A header is drawn only where the group index has an entry whose wrapped object
                // is present; other positions get none.
                return getPresenter().getGroupIndexName().get(index) != null && getPresenter().getGroupIndexName().get(index).isOriginalObjectNonNull();
            }

            @Override
            public int[] getStickyDecorationIndex() {
                // Collects the keys in index order; for keys 0, 5 and 12 the result is [0, 5, 12].
                int size = getPresenter().getGroupIndexName().size();
                int[] returns = new int[size];
                for (int i = 0; i < size; i++) {
                    returns[i] = getPresenter().getGroupIndexName().keyAt(i);
                }
                return returns;
            }

            @Override
            public void setDataToStickyDecoration(View view, int position) {
                PayForAnalysisDailyCommentsInfoWrap wrap = getPresenter().getGroupIndexName().get(position);
                ((TextView) view.findViewById(R.id.tv_daily_time)).setText(wrap.getDailyTime());
                View tvTips = view.findViewById(R.id.tv_tips);
                // The tips line appears only in the header above position 0, the first day group.
                tvTips.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getCommonItemDecorationPxHeight() {
                // Zero height together with the transparent color below means ordinary rows get no
                // visible divider.
                return 0;
            }

            @Override
            public int getCommonItemDecorationColor() {
                return R.color._00000000;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_for_analysis_detail;
    }

    @Override
    public void onRefreshDone(Throwable e, List<PayForAnalysisCommentWrap> data) {
        super.onRefreshDone(e, data);
        // Reveals the content hidden in initOtherViews; this runs even when the refresh failed and
        // e is non-null.
        changeViewToShow(getView());
    }

    private void addEndFooter() {
        if (getRecyclerViewAdapter() == null) {
            return;
        }
        // Existing footers are removed first, so repeated calls leave exactly one end marker.
        getRecyclerViewAdapter().removeAllFooterView();
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.f5f5f9));
        textView.setTextColor(getResources().getColor(R.color._9b9b9b));
        textView.setText("刷到底啦～");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        textView.setPadding(padding, padding, padding, padding);
        // RecyclerView layout params with MATCH_PARENT width let the centred text span the whole
        // row.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getRecyclerViewAdapter().addFooterView(textView);
    }

    @Override
    public void onLoadMoreDone(Throwable e, List<PayForAnalysisCommentWrap> data) {
        super.onLoadMoreDone(e, data);
        // The end footer is added only after a load-more that leaves the presenter at its end.
        if (getPresenter().isEnd()) {
            addEndFooter();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击跳转到评论详情
        PayForAnalysisCommentWrap wrap = (PayForAnalysisCommentWrap) adapter.getData().get(position);
        // Opens the comment detail with the tapped comment's id and the current title.
        PayForAnalysisCommentDetailFragment.launch(getContext(), wrap.getId(), mTitle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (view.getId() == R.id.tv_modify_comment) {
            PayForAnalysisCommentWrap wrap = (PayForAnalysisCommentWrap) adapter.getData().get(position);
            // Edit mode passes the existing comment with request code 1000, which onActivityResult
            // treats as a reason to refresh.
            PublishCommentFragment.launchForResult(this, mPayForAnalysisId, mTitle, wrap, 1000, providerScreenName());
        }
    }

    @Override
    public void fetchUserHasPayForAnalysisPermissionSuccess(PayForAnalysisPermissionWrap wrap) {
        mTvPayForAnalysisLabel.setText(wrap.getLabel());
        mTvPayForAnalysisPermissionHint.setText(wrap.getPermissionHint());
        mTvExpirationTime.setText(wrap.getExpirationTime());
        mTvReward.setText(wrap.getReward());
        mTvInvites.setText(wrap.getInvitesCopy());
    }

    @Override
    public void fetchTitleSuccess(String title) {
        mTitle = title;
        PayForAnalysisDetailAdapter adapter = (PayForAnalysisDetailAdapter) getRecyclerViewAdapter();
        if (adapter != null) {
            adapter.setIdAndTitle(mPayForAnalysisId, mTitle);
        }
        getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        getActivityEx().getTvTitle().setText(mTitle);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @OnClick(R.id.tv_open_comment_post)
    public void onPostComment() {
        // Starts a new comment with request code 1000; on RESULT_OK the list refreshes.
        PublishCommentFragment.launchForResult(this, mPayForAnalysisId, mTitle, providerScreenName(), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (getRecyclerViewAdapter() == null) {
            return;
        }

        // 返回成功后回到顶部并刷新列表
        if (requestCode == 1000 || requestCode == 2000) {
            // Scrolls to the top first so the refreshed first page is in view.
            getRecyclerView().scrollToPosition(0);
            getPresenter().refresh();
        }
    }

    /**
     * Removes the row at position from the adapter and the same wrap from the presenter, keeping
     * both in step. The position must be the adapter index of wrap.
     */
    public void removeItem(PayForAnalysisCommentWrap wrap, int position) {
        BaseRecyclerViewAdapter<PayForAnalysisCommentWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        recyclerViewAdapter.remove(position);
        getPresenter().removeItem(wrap);
        // A full data-set change rebinds every row instead of notifying a single removal.
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_invites)
    public void onShareInvite() {
        // Loads the invite share info, then the share image from its URL, and pairs the two so the
        // dialog gets the text and the bitmap together.
        WrapDataRepositoryFactory.getCommunityDataSource(getContext()).fetchPayForAnalysisIntroduceShareInfo()
                .flatMap((Func1<BaseResp<PayForAnalysisIntroduceShareWrap>, Observable<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>>)
                        resp -> {
                            PayForAnalysisIntroduceShareWrap data = resp.getData();
                            return ImageLoader.loadBitmapFromNetwork(getContext(), data.getImageUrl())
                                    .compose(RxSchedulers.applyIOToMain())
                                    .map((Func1<Bitmap, Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>) bitmap -> new Pair<>(data, bitmap));
                        })
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new CommonSubscriber<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>() {
                    @Override
                    protected void onSuccess(Pair<PayForAnalysisIntroduceShareWrap, Bitmap> payData) {
                        // Shows the share dialog with the copy-link action at the top level; the
                        // listener reports share analytics.
                        new ShareDialogFragment.Builder(getChildFragmentManager())
                                .shareModel(new PayForAnalysisIntroduceShareModel(getContext(),
                                        payData.first.getTitle(),
                                        payData.first.getSummary(),
                                        payData.first.getWebUrl(),
                                        payData.second))
                                .showCopyLinkInTopLevel(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // shareClick records the page, the channel and that this
                                        // is not a screenshot share (isSnapScreenshot 0).
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", providerScreenName())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        // shareStatus with status true records a completed share
                                        // for the channel.
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", true)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType shareType) {
                                        // The same shareStatus event with status false records a
                                        // failed share.
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", false)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareCancel() {

                                    }
                                })
                                .show();
                    }
                });

    }
}

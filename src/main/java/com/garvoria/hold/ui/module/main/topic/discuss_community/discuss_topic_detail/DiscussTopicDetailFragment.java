/*
 * Shows one discussion topic: a header with the coin's exchange, pair, price and 24-hour change,
 * an embedded K-line chart, a paid-analysis portal with a flipping row of analyst cards, and the
 * topic summary, above a paged list of comments. Loading always starts with the presenter's
 * fetchDiscussTopicDetail. Its success callback stores the topic, passes the title to the adapter,
 * starts the list refresh and renders the header parts, while its failure ends the pull as a
 * failed refresh. The app bar's idle and collapsed states start and stop the card flipper, and the
 * cards are torn down on every pull, re-render and view teardown. Posting and editing a comment
 * come back through onActivityResult, which folds the header and reloads the list.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.delegate.AppBarStateChangeDelegate;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.model.share.SubjectDetailShareModel;
import com.garvoria.hold.data.wrap.model.CoinCurrencyWrap;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCoinInfoWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsInfoWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalInfoWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.AddUsernameAndAvatarDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.quotation.chart.ChartFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishCommentFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.PayForAnalysisDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview.PayForAnalysisWebViewFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.DiscussTopicVoteView;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.decoration.StickyItemDecoration;
import com.garvoria.thirdparty.share.ShareType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 话题讨论线-分析宝-话题详情 ui
 */

public class DiscussTopicDetailFragment extends OnlyLoadRemoteBaseListFragment<DiscussTopicCommentWrap> implements DiscussTopicDetailView<List<DiscussTopicCommentWrap>>,
        AppBarStateChangeDelegate.AppBarStateChangeListener, DiscussCommunityDetailFragment.OnShareListener {
    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_exchange_name)
    TextView mTvExchangeName;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_pair_name)
    TextView mTvPairName;
    @BindView(R.id.tv_coin_price)
    TextView mTvCoinPrice;
    @BindView(R.id.tv_rf_rate)
    TextView mTvRfRate;
    @BindView(R.id.fl_kline_container)
    FrameLayout mFlKlineContainer;
    @BindView(R.id.tv_topic_summary)
    TextView mTvTopicSummary;
    @BindView(R.id.view_content_overlay)
    View mViewContentOverlay;
    @BindView(R.id.vf_users)
    ViewFlipper mVfUsers;
    @BindView(R.id.view_overlay)
    View mViewOverlay;
    @BindView(R.id.ll_no_login_pay_for_analysis_portal)
    LinearLayout mLlNoLoginPayForAnalysisPortal;
    @BindView(R.id.cl_jump_to_pay_for_analysts_detail)
    ConstraintLayout mClJumpToPayForAnalysisDetail;
    @BindView(R.id.tv_jump_to_pay_for_analysis)
    TextView mTvJumpToPayForAnalysis;

    /**
     * Card holders currently added to mVfUsers. Every path that empties the flipper also calls
     * onDestroy on each holder and clears this list, so the two stay in step.
     */
    private List<PayAnalystsHolder> mPayAnalystsHolders = new ArrayList<>();

    /**
     * Created on the first successful header load only; later loads keep this chart because
     * renderCoinKlineViews returns early once it is set.
     */
    private ChartFragment mChartFragment;
    /**
     * Set by fetchDiscussTopicDetailSuccess and null until then; onShare and
     * onOpenCommentPostFragment check for null, while item clicks and the coin getters read it
     * directly.
     */
    private DiscussTopicDetailWrap mDiscussTopicDetailWrap;
    /**
     * Filled from the TOPIC_ID argument in getParams and passed to the presenter and to the
     * comment screens.
     */
    private String mTopicId;
    /**
     * Taken from the portal info on each header load and passed to the comment composer and the
     * analysis detail screen; it stays null when no portal info arrives.
     */
    private String mPayForAnalysisId;


    /**
     * Kept in a field so onDestroyView can remove the same listener that initOtherViews added.
     */
    private AppBarStateChangeDelegate mAppBarStateChangeDelegate;
    /**
     * Holds the first coin properties received; renderCoinDataToViews skips once it is set, and
     * the getLatestCoin getters read its USD entry.
     */
    private CoinPropertiesWrap mCoinPropertiesWrap;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discuss_topic_detail;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Day-group headers come from the presenter's group map, keyed by adapter position; each
        // header view is inflated from the vote item layout and filled with that day's date and
        // its long, middle and short vote counts.
        return new StickyItemDecoration(getContext(), R.layout.item_token_trand_vote, new StickyItemDecoration.StickyItemCallback() {
            @Override
            public boolean isNeedShowStickyDecoration(int index) {
                // A header is drawn only at positions the map holds and whose entry reports itself
                // available; other rows get none.
                return getPresenter().getGroupIndexName().get(index) != null
                        && getPresenter().getGroupIndexName().get(index).isAvailable();
            }

            @Override
            public int[] getStickyDecorationIndex() {
                // Copies the map's keys in its own index order, so a map with keys 0 and 12 gives
                // the array [0, 12].
                int[] indexList = new int[getPresenter().getGroupIndexName().size()];
                for (int i = 0; i < indexList.length; i++) {
                    indexList[i] = getPresenter().getGroupIndexName().keyAt(i);
                }
                return indexList;
            }

            @Override
            public void setDataToStickyDecoration(View view, int index) {
                // 设置缓存数据：
                DiscussTopicDailyCommentsInfoWrap dailyTopicInfoWrap = getPresenter().getGroupIndexName().get(index);
                // Entries that wrap no object leave the inflated header view unfilled.
                if (null != dailyTopicInfoWrap && !dailyTopicInfoWrap.isOriginalObjectNull()) {
                    TextView tvTrendTitle = view.findViewById(R.id.tv_daily_time);
                    tvTrendTitle.setText(dailyTopicInfoWrap.getDailyTime());
                    DiscussTopicVoteView tvSentiment = view.findViewById(R.id.vv_vote);
                    tvSentiment.setData(dailyTopicInfoWrap.getLongVoteCount(),
                            dailyTopicInfoWrap.getMiddleVoteCount(),
                            dailyTopicInfoWrap.getShortVoteCount());
                }
            }

            @Override
            public int getCommonItemDecorationColor() {
                // Ordinary rows get this color together with the zero height returned below, so no
                // gap is added between comments.
                return R.color._00000000;
            }

            @Override
            public boolean isOpenSticky() {
                return false;
            }

            @Override
            public int getCommonItemDecorationPxHeight() {
                return 0;
            }
        });
    }

    @Override
    public void onRefreshDone(Throwable e, List<DiscussTopicCommentWrap> data) {
        super.onRefreshDone(e, data);
        // Hides the cover shown in initOtherViews when the first refresh ends, whether it
        // succeeded or failed; fetchDiscussTopicDetailFailure also routes here.
        mViewContentOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreDone(Throwable e, List<DiscussTopicCommentWrap> data) {
        super.onLoadMoreDone(e, data);
        // After each page every row is rebound, not only the newly added ones.
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new DiscussTopicDetailAdapter();
    }

    @Override
    public DiscussTopicDetailPresenter getPresenter() {
        return (DiscussTopicDetailPresenter) super.getPresenter();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<DiscussTopicCommentWrap>, DiscussTopicCommentWrap> createPresenter() {
        // Reads mTopicId, which getParams fills from the fragment arguments.
        return new DiscussTopicDetailPresenter(getContext(), mTopicId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscussTopicCommentWrap item = (DiscussTopicCommentWrap) adapter.getData().get(position);
        // Opens the comment detail with the comment's id and the topic title; in this fragment the
        // list is refreshed only after the header has loaded, so the title is set by the time a
        // row can be tapped.
        DiscussTopicCommentDetailFragment.launch(getContext(), item.getId(), mDiscussTopicDetailWrap.getTitle());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull while the presenter reports busy is ignored, so the cards are not torn down while
        // a load is still running.
        if (getPresenter().isBusy()) {
            return;
        }

        // Stops the flipper, removes its views, destroys each holder and clears the list;
        // renderPayForAnalysisUsers builds them again when the header returns.
        if (mVfUsers.isFlipping()) {
            mVfUsers.stopFlipping();
        }
        if (mVfUsers.getChildCount() > 0) {
            mVfUsers.removeAllViews();
        }

        for (PayAnalystsHolder holder : mPayAnalystsHolders) {
            holder.onDestroy();
        }
        mPayAnalystsHolders.clear();

        // The pull reloads the header first; the comment list refreshes from
        // fetchDiscussTopicDetailSuccess once the header arrives.
        getPresenter().fetchDiscussTopicDetail();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The delegate turns app bar offset changes into the onIdle, onCollapsed and onExpanded
        // callbacks below.
        mAppBarStateChangeDelegate = new AppBarStateChangeDelegate(this);
        mAblAppBar.addOnOffsetChangedListener(mAppBarStateChangeDelegate);
        // Covers the content until the first list refresh ends in onRefreshDone.
        mViewContentOverlay.setVisibility(View.VISIBLE);
        // 弹出修改用户名和头像的 Dialog
        AddUsernameAndAvatarDialogFragment.launch(getChildFragmentManager(), getContext(), "FenxibaoTopicDetail");
    }

    @Override
    protected void initializeFragmentData() {
        // The first load goes through the header fetch, which then starts the list refresh.
        getPresenter().fetchDiscussTopicDetail();
    }

    @Override
    protected void getParams() {
        if (null != getArguments() && getArguments().containsKey("TOPIC_ID")) {
            mTopicId = getArguments().getString("TOPIC_ID");
        } else {
            // Without a topic id the hosting activity is closed and mTopicId stays null.
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public void onIdle(AppBarLayout appBarLayout) {
        // Flipping restarts only when the signed-out portal panel is hidden, the portal is shown,
        // the flipper is stopped and no load is running; each restart logs a show event for the
        // portal.
        if (mLlNoLoginPayForAnalysisPortal.getVisibility() == View.GONE) {
            if (!mVfUsers.isFlipping() && mClJumpToPayForAnalysisDetail.getVisibility() == View.VISIBLE
                    && !getPresenter().isBusy()) {
                // 参与统计：订阅头像在展示中滚动
                event("paidPortalOperation", createEventParamsBuilder()
                        .put("screenID", providerScreenName())
                        .put("operationType", "show")
                        .put("isAccessed", UserLoader.isPayForAnalysisUser(getContext()) ? 1 : 0)
                        .build());
                mVfUsers.startFlipping();
            }
        }
    }

    @Override
    public void onCollapsed(AppBarLayout appBarLayout) {
        // Cards stop flipping while the header is collapsed; onIdle starts them again once the bar
        // settles.
        if (mVfUsers.isFlipping()) {
            mVfUsers.stopFlipping();
        }
    }

    @Override
    public void onExpanded(AppBarLayout appBarLayout) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and only once the list adapter exists.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (null == adapter) {
            return;
        }

        // 1000: 修改评论, 2000: 发布评论
        if (requestCode == PublishCommentFragment.REQUEST_CODE_EDIT_COMMENT
                || requestCode == PublishCommentFragment.REQUEST_CODE_POST_COMMENT) {
            // fold appbar
            mAblAppBar.setExpanded(false);
            // jump top
            getRecyclerView().scrollToPosition(0);
            // These are the request codes passed to launchForResult by onItemChildClick and
            // onOpenCommentPostFragment. The list reloads from the first page.
            getPresenter().refresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Only the modify button is handled here; the base class gets every child click first.
        if (view.getId() == R.id.tv_modify_comment) {
            // 修改评论
            DiscussTopicCommentWrap item = (DiscussTopicCommentWrap) adapter.getData().get(position);
            // The request code comes back through onActivityResult.
            PublishCommentFragment.launchForResult(this, mTopicId,
                    mPayForAnalysisId, mDiscussTopicDetailWrap.getTitle(),
                    item, PublishCommentFragment.REQUEST_CODE_EDIT_COMMENT, providerScreenName());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the signed-in user's stored info each time the screen resumes; signed-out
        // users skip this.
        if (UserLoader.isLogin(getContext())) {
            UserLoader.updateUserInfo(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the offset listener and destroys the analyst holders before the base class
        // releases the views they use.
        mAblAppBar.removeOnOffsetChangedListener(mAppBarStateChangeDelegate);
        for (PayAnalystsHolder holder : mPayAnalystsHolders) {
            holder.onDestroy();
        }
        mPayAnalystsHolders.clear();
        super.onDestroyView();
    }

    // ****************** interface ******************* //
    @Override
    public void fetchDiscussTopicDetailStart() {

    }

    @Override
    public void fetchDiscussTopicDetailSuccess(DiscussTopicDetailWrap discussTopicDetailWrap, CoinPropertiesWrap coinPropertiesWrap, PayForAnalysisPortalInfoWrap payForAnalysisPortalInfoWrap) {
        // Stored first, because the adapter setup, the renderers and later clicks all read it.
        mDiscussTopicDetailWrap = discussTopicDetailWrap;
        // 1、信息流
        DiscussTopicDetailAdapter adapter = (DiscussTopicDetailAdapter) getRecyclerViewAdapter();
        if (null != adapter) {
            adapter.setTopicInfo(mTopicId, mDiscussTopicDetailWrap.getTitle());
            adapter.setCommentDetailTitle(discussTopicDetailWrap.getTitle());
        }
        // This is where the comment list refresh starts, so list rows appear only after the title
        // has been handed to the adapter.
        getPresenter().refresh();

        // 2、K线
        renderCoinDataToViews(discussTopicDetailWrap, coinPropertiesWrap);
        // Both coin renderers act only on the first success; later loads, such as after a pull or
        // a login event, leave the coin header and the chart as they were.
        renderCoinKlineViews(discussTopicDetailWrap.getCoin());

        // 3、订阅信息
        renderPayForAnalysisUsers(payForAnalysisPortalInfoWrap);

        // 4、渲染分析观点
        renderDiscussTopicDataToViews(discussTopicDetailWrap);
    }

    @Override
    public void fetchDiscussTopicDetailFailure() {
        ToastWrap.showMessage("加载失败，请重试");
        // The list is not requested, so end the pull and uncover the page here as a failed refresh.
        onRefreshDone(new Exception("header failed"), null);
    }

    /**
     * 分享
     */
    @Override
    public void onShare() {
        // Nothing happens before the header has loaded.
        if (null == mDiscussTopicDetailWrap) {
            return;
        }
        final String topicTitle = mDiscussTopicDetailWrap.getTopicShareData().getTitle();
        final String topicDesc = mDiscussTopicDetailWrap.getTopicShareData().getDesc();
        final String thumbnailUrl = mDiscussTopicDetailWrap.getTopicShareData().getShareThumbnail();
        final String shareUrl = mDiscussTopicDetailWrap.getTopicShareData().getShareUrl();
        String programThumbnail = mDiscussTopicDetailWrap.getTopicShareData().getProgramThumbnail();

        // All four text fields must be non-empty; the mini-program thumbnail is not part of this
        // check, and a failed load of it is handled below.
        if (TextUtils.isEmpty(topicTitle) || TextUtils.isEmpty(topicDesc)
                || TextUtils.isEmpty(thumbnailUrl) || TextUtils.isEmpty(shareUrl)) {
            return;
        }

        // Loads the mini-program thumbnail as a bitmap while a blocking loading dialog is shown;
        // the dialog is dismissed both on unsubscribe and after the stream ends.
        ImageLoader.loadBitmapFromNetwork(getContext(), programThumbnail)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Throwable throwable) {
                        // A failed download still opens the share dialog, passing a 1x1 ALPHA_8
                        // bitmap instead of the thumbnail.
                        return Observable.just(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .compose(bindToLifecycle())
                .doOnSubscribe(() -> BlockLoadingDialog.showLoading(getContext(), "正在处理图片"))
                .doOnUnsubscribe(BlockLoadingDialog::dismissDialog)
                .doAfterTerminate(BlockLoadingDialog::dismissDialog)
                .subscribe(new CommonSubscriber<Bitmap>() {
                    @Override
                    protected void onSuccess(Bitmap bitmap) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        // The title is given twice to the share model; the mini-program option is
                        // offered only when both the topic's share data and the app config allow
                        // it.
                        new ShareDialogFragment.Builder(fragmentManager)
                                .shareModel(new SubjectDetailShareModel(
                                                getContext(),
                                                topicTitle,
                                                topicTitle,
                                                topicDesc,
                                                thumbnailUrl,
                                                shareUrl,
                                                mDiscussTopicDetailWrap.getTopicShareData().getMiniProgramPath(),
                                                bitmap
                                        )
                                )
                                .canShareProgram(mDiscussTopicDetailWrap.getTopicShareData().canShareProgram()
                                        && UserSettingsLoader.getAppConfig(getContext()).getAppInit().topicUseMiniProgramShare())
                                .showCopyLinkInTopLevel(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                                     // Logs the share channel and screen when a share
                                                     // starts, with isSnapScreenshot fixed at 0.
                                                     @Override
                                                     public void shareStart(ShareType shareType) {
                                                         // 参与统计：社区分享按钮点击
                                                         event("shareClick", createEventParamsBuilder()
                                                                 .put("pageType", providerScreenName())
                                                                 .put("shareTunnel", shareType.getEnDesc())
                                                                 .put("screenID", providerScreenName())
                                                                 .put("isSnapScreenshot", 0)
                                                                 .build());
                                                     }

                                                     // Success and failure both log shareStatus and
                                                     // differ only in the status value.
                                                     @Override
                                                     public void shareSuccess(ShareType shareType) {
                                                         // 参与统计：分享完成状态
                                                         event("shareStatus", createEventParamsBuilder()
                                                                 .put("status", true)
                                                                 .put("shareTunnel", shareType.getEnDesc())
                                                                 .put("screenID", providerScreenName())
                                                                 .build());
                                                     }

                                                     @Override
                                                     public void shareFailure(ShareType shareType) {
                                                         // 参与统计：分享完成状态
                                                         event("shareStatus", createEventParamsBuilder()
                                                                 .put("status", false)
                                                                 .put("shareTunnel", shareType.getEnDesc())
                                                                 .put("screenID", providerScreenName())
                                                                 .build());
                                                     }

                                                     // A cancelled share logs nothing.
                                                     @Override
                                                     public void shareCancel() {

                                                     }
                                                 }
                                )
                                .show();
                    }
                });
    }


    /**
     * Without portal info nothing changes here, including mPayForAnalysisId and the cards already
     * shown.
     */
    private void renderPayForAnalysisUsers(PayForAnalysisPortalInfoWrap payForAnalysisPortalInfoWrap) {
        if (payForAnalysisPortalInfoWrap == null) {
            return;
        }
        // The id is also handed to the parent screen when it is a DiscussCommunityDetailFragment.
        mPayForAnalysisId = payForAnalysisPortalInfoWrap.getId();
        if (getParentFragment() instanceof DiscussCommunityDetailFragment) {
            ((DiscussCommunityDetailFragment) getParentFragment()).setPayForAnalysisId(mPayForAnalysisId);
        }
        // The app config switch hides the whole portal; when it is off, no show event is logged
        // and no cards are built.
        boolean isShowPayForAnalysisPortal = UserSettingsLoader.getAppConfig(getContext()).getAppInit().isShowPayForAnalysisPortalInDiscussTopic();
        mClJumpToPayForAnalysisDetail.setVisibility(isShowPayForAnalysisPortal ? View.VISIBLE : View.GONE);
        if (!isShowPayForAnalysisPortal) {
            return;
        }
        event("paidPortalOperation", createEventParamsBuilder()
                .put("screenID", providerScreenName())
                .put("operationType", "show")
                .put("isAccessed", UserLoader.isPayForAnalysisUser(getContext()) ? 1 : 0)
                .build());
        // A signed-in paid user sees the overlay and the flipping cards; every other user,
        // signed-in non-paying users included, sees the signed-out panel with the flipper hidden
        // and a different button text.
        if (UserLoader.isLogin(getContext()) && UserLoader.isPayForAnalysisUser(getContext())) {
            mTvJumpToPayForAnalysis.setText("点击查看");
            mViewOverlay.setVisibility(View.VISIBLE);
            mLlNoLoginPayForAnalysisPortal.setVisibility(View.GONE);
            mVfUsers.setVisibility(View.VISIBLE);
            List<PayForAnalysisPortalWrap> portalWraps = payForAnalysisPortalInfoWrap.getPortalUsers();
            // Same teardown as in onRefresh, so a re-render never stacks cards from an earlier
            // load.
            if (mVfUsers.isFlipping()) {
                mVfUsers.stopFlipping();
            }
            if (mVfUsers.getChildCount() > 0) {
                mVfUsers.removeAllViews();
            }
            for (PayAnalystsHolder holder : mPayAnalystsHolders) {
                holder.onDestroy();
            }
            mPayAnalystsHolders.clear();
            // One holder per portal user, bound as it is created, then added to the flipper in the
            // same order.
            for (PayForAnalysisPortalWrap wrap : portalWraps) {
                mPayAnalystsHolders.add(PayAnalystsHolder.create(getContext(), wrap));
            }
            for (PayAnalystsHolder holder : mPayAnalystsHolders) {
                mVfUsers.addView(holder.getItemView());
            }
            // A single card is left still; with three cards the flipper cycles through all three.
            // onIdle can still start flipping later.
            if (portalWraps.size() > 1) {
                mVfUsers.startFlipping();
            }
        } else {
            mTvJumpToPayForAnalysis.setText("免费领会员");
            mViewOverlay.setVisibility(View.INVISIBLE);
            mLlNoLoginPayForAnalysisPortal.setVisibility(View.VISIBLE);
            mVfUsers.setVisibility(View.GONE);
        }
    }

    private void renderDiscussTopicDataToViews(DiscussTopicDetailWrap discussTopicDetailWrap) {
        mTvTopicSummary.setText(discussTopicDetailWrap.getDiscussTopicSummary());
    }

    private void renderCoinKlineViews(DiscussTopicCoinInfoWrap coin) {
        // The chart is built once and stays on the first topic's pair for the life of this view.
        if (null != mChartFragment) {
            return;
        }
        mChartFragment = ChartFragment.getInstance(coin.getPairId(), coin.getSymbol(),
                coin.getPairName(), coin.getExchange());
        // On each ticker the chart reports, price and 24-hour change are rewritten from the entry
        // for the topic's pair name, and both texts take the rise or fall color of the 24-hour
        // state.
        mChartFragment.setTickerFetchSuccessListener(new Action1<PairWrap>() {
            @Override
            public void call(PairWrap pairWrap) {
                // Only mTvCoinPrice is tested; mTvRfRate is written under the same check.
                if (mTvCoinPrice != null) {
                    mTvCoinPrice.setText(pairWrap.getPrice().
                            getCoinCurrencyWrap(mDiscussTopicDetailWrap.getCoin().getPairName()).getPrice());
                    mTvRfRate.setText(pairWrap.getPrice().
                            getCoinCurrencyWrap(mDiscussTopicDetailWrap.getCoin().getPairName()).getRfRate().get24H().getValue());
                    mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),
                            pairWrap.getPrice().
                                    getCoinCurrencyWrap(mDiscussTopicDetailWrap.getCoin().getPairName()).getRfRate().get24H().getState()));
                    mTvCoinPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),
                            pairWrap.getPrice().
                                    getCoinCurrencyWrap(mDiscussTopicDetailWrap.getCoin().getPairName()).getRfRate().get24H().getState()));
                }
            }
        });
        // commitAllowingStateLoss lets the chart be attached even after the fragment's state has
        // been saved, at the risk of the transaction being lost if that state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_kline_container, mChartFragment).commitAllowingStateLoss();
    }

    private void renderCoinDataToViews(DiscussTopicDetailWrap discussTopicDetailWrap, CoinPropertiesWrap coinPropertiesWrap) {
        // The first call wins; later header loads leave the static coin header alone, and live
        // prices come through the chart's ticker listener instead.
        if (null != mCoinPropertiesWrap) {
            return;
        }
        mCoinPropertiesWrap = coinPropertiesWrap;
        // The entry is picked by the properties' own pair currency name, whereas the ticker
        // listener picks by the topic's pair name and the getLatestCoin getters by USD.
        final CoinCurrencyWrap coinCurrencyWrap = coinPropertiesWrap.getCoinCurrencyWrap(coinPropertiesWrap.getPairCurrencyName());
        DiscussTopicCoinInfoWrap coinInfoWrap = discussTopicDetailWrap.getCoin();
        ImageLoader.load(mIvCoinIcon, coinInfoWrap.getCoinIcon());
        mTvExchangeName.setText(coinInfoWrap.getExchange());
        mTvCoinName.setText(coinInfoWrap.getSymbol());
        // A pair name of USDT is shown as /USDT after the coin symbol.
        mTvPairName.setText(String.format("/%s", coinInfoWrap.getPairName()));

        mTvCoinPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),
                coinCurrencyWrap.getRfRate().get24H().getState()));
        mTvCoinPrice.setText(coinCurrencyWrap.getPrice());
        mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),
                coinCurrencyWrap.getRfRate().get24H().getState()));
        mTvRfRate.setText(coinCurrencyWrap.getRfRate().get24H().getValue());
    }

    @OnClick(R.id.tv_open_comment_post)
    public void onOpenCommentPostFragment(View view) {
        // Taps are ignored until the header has loaded, because the composer needs the topic title
        // and coin symbol.
        if (null == mDiscussTopicDetailWrap) {
            return;
        }
        // A signed-out user gets a dialog whose OK button opens login followed by profile editing.
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            LoginFragment.launchWithAfterModifyUserInfo(DiscussTopicDetailFragment.this.getContext());
                        }
                    })
                    .show();
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            // A signed-in user who may not yet join topic actions is sent to edit their profile
            // first.
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            EditUserInfoFragment.launch(getContext());
                        }
                    })
                    .show();
        } else {
            // Opens the composer with REQUEST_CODE_POST_COMMENT, so a successful post returns
            // through onActivityResult and reloads the list.
            PublishCommentFragment.launchForResult(this, mTopicId, mPayForAnalysisId, mDiscussTopicDetailWrap.getTitle(), this.providerScreenName(), PublishCommentFragment.REQUEST_CODE_POST_COMMENT, getCoinCurrency());
        }

    }

    /**
     * Returns the publish time of the row after position, or an empty string when there is no
     * adapter, no data or position is the last row; with 5 rows, position 2 gives row 3's time and
     * position 4 gives an empty string.
     */
    public String getNextItemPublishTime(int position) {
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (null == adapter) {
            return "";
        }
        int dataSize = adapter.getData().size();
        if (dataSize == 0) {
            return "";
        }
        // 最后一条
        if (position == dataSize - 1) {
            return "";
        }

        int nextItemPosition = position + 1;
        if (nextItemPosition > dataSize) {
            return "";
        }

        return adapter.getData().get(nextItemPosition).getPublishTime();
    }

    /**
     * Needs the header loaded; onOpenCommentPostFragment calls it only after its own null check.
     */
    public String getCoinCurrency() {
        return mDiscussTopicDetailWrap.getCoin().getSymbol();
    }

    public String getCoinIconUrl() {
        return mDiscussTopicDetailWrap.getCoin().getCoinIcon();
    }

    /**
     * This getter and the two below read the USD entry of the coin properties saved by
     * renderCoinDataToViews, so they need a successful header load first.
     */
    public String getLatestCoinPrice() {
        return mCoinPropertiesWrap.getCoinCurrencyWrap("USD").getPrice();
    }

    public String getLatestCoinRfRate() {
        return mCoinPropertiesWrap.getCoinCurrencyWrap("USD").getRfRate().get24H().getValue();
    }

    public String getLatestCoinRfRateState() {
        return mCoinPropertiesWrap.getCoinCurrencyWrap("USD").getRfRate().get24H().getState();
    }

    /**
     * Removes the row from the adapter and the same item from the presenter's data, then rebinds
     * every row since the removal shifts the positions after it.
     */
    public void removeItem(DiscussTopicCommentWrap item, int position) {
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (null == adapter) {
            return;
        }
        adapter.remove(position);
        // update data
        getPresenter().removeItem(item);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.cl_jump_to_pay_for_analysts_detail)
    public void onJumpToPayForAnalystsDetail() {
        // The click is logged before any login or membership check.
        event("paidPortalOperation", createEventParamsBuilder()
                .put("screenID", providerScreenName())
                .put("operationType", "click")
                .put("isAccessed", UserLoader.isPayForAnalysisUser(getContext()) ? 1 : 0)
                .build());
        // Signed-in paid users and analysts open the analysis detail, provided a portal id was
        // loaded; signed-out users go to login; other signed-in users open the invite web page
        // named in the app config.
        if (UserLoader.isLogin(getContext()) && (UserLoader.isPayForAnalysisUser(getContext()) || UserLoader.isAnalysts(getContext()))) {
            if (TextUtils.isEmpty(mPayForAnalysisId)) {
                return;
            }
            PayForAnalysisDetailFragment.launch(getContext(), mPayForAnalysisId);
        } else {
            if (!UserLoader.isLogin(getContext())) {
                LoginFragment.launch(getContext());
                return;
            }
            final String shareUrl = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getPayForAnalysisInviteH5Url();
            PayForAnalysisWebViewFragment.launch(getContext(), shareUrl);
        }
    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        // After a login the header reloads, which re-renders the portal for the new user and
        // starts a fresh list refresh.
        getPresenter().fetchDiscussTopicDetail();
    }

    /**
     * The view interface requires this callback and the one below; this screen does nothing with
     * exchange pair results.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap tokenDataModel) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    /**
     * One analyst card for the portal flipper, inflated from its own item layout by the base
     * holder, with its views bound by the generated binding class; the fragment calls the
     * inherited onDestroy before dropping a holder.
     */
    public static class PayAnalystsHolder extends BaseLayoutViewHolder {

        /**
         * Binds right away, so each card is filled before the fragment adds it to the flipper.
         */
        public static PayAnalystsHolder create(Context context, PayForAnalysisPortalWrap wrap) {
            PayAnalystsHolder holder = new PayAnalystsHolder(context);
            holder.onBind(wrap);
            return holder;
        }

        @BindView(R.id.uav_avatar)
        UserAvatarView mUavAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_subscribe_number)
        TextView mTvSubscribeNumber;
        @BindView(R.id.tv_user_identity)
        TextView mTvUserIdentity;
        @BindView(R.id.cl_pay_for_analysis_info_container)
        ConstraintLayout mClPayForAnalysisInfoContainer;

        /**
         * Fills the avatar, user name and description; the subscriber count view and the container
         * keep their layout defaults.
         */
        public void onBind(PayForAnalysisPortalWrap wrap) {
            mUavAvatar.setUser(wrap.getUser());
            mTvUserName.setText(wrap.getUser().getUserName());
            mTvUserIdentity.setText(wrap.getDescription());
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.item_pay_analysts_portal_user;
        }

        public PayAnalystsHolder(Context context) {
            super(context);
        }

    }

    @Override
    public String providerScreenName() {
        // The same name is passed to AddUsernameAndAvatarDialogFragment.launch and sent as
        // screenID and pageType in the logged events.
        return "FenxibaoTopicDetail";
    }
}

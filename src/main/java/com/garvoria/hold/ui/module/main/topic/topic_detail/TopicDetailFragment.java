/*
 * Shows one topic's header details and a list of its comments, which are loaded only from the
 * remote source by TopicDetailPresenter. getParams reads the topic id from the arguments, and
 * createPresenter, the ad banner holder and the comment dialogs all use it. initOtherViews adds
 * the sort header and the ad banner, wires the title-bar share button and hides the content;
 * onRefreshDone shows it again. fetchSubjectDetailSuccess stores mSubjectWrap and fills the
 * header, and the share, sponsor, rules and reply-topic handlers do nothing until it is set.
 * Replies go through one TopicDetailCommentDialogFragment at a time, and a posted comment is
 * inserted at the top of the list.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.ChangeFollowUserStateEvent;
import com.garvoria.hold.data.model.share.SubjectDetailShareModel;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.data.wrap.model.SubjectWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.SubjectActivityRulesDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.main.topic.holder.TopicAdBannerHeaderHolder;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

/**
 * @描述 话题详情界面
 */
public class TopicDetailFragment extends OnlyLoadRemoteBaseListFragment<SubjectCommentWrap>
                                 implements TopicDetailView<List<SubjectCommentWrap>>, TopicDetailCommentDialogFragment.OnPostCommentSuccessListener, ChangeTopicCommentSortHeaderHolder.ChangeSortTypeListener, TopicAdBannerHeaderHolder.OnAdBannerCloseListener {

    @BindView(R.id.abl_app_bar)
    AppBarLayout           mAblAppBar;
    @BindView(R.id.cl_sponsor_info_container)
    ConstraintLayout       mClSponsorInfoContainer;
    @BindView(R.id.etv_topic_desc)
    EllipsizedRichTextView mEtvTopicDesc;
    @BindView(R.id.fl_change_comment_sort_container)
    FrameLayout            mFlChangeCommentSortContainer;
    @BindView(R.id.iv_action_tips_icon)
    ImageView              mIvActionTipsIcon;
    @BindView(R.id.ll_ad_banner_container)
    LinearLayout           mLlAdBannerContainer;
    @BindView(R.id.ll_topic_content_container)
    LinearLayout           mLlTopicContentContainer;
    @BindView(R.id.ll_topic_info_container)
    LinearLayout           mLlTopicInfoContainer;
    @BindView(R.id.ll_reward_container)
    LinearLayout mRewardContainer;
    @BindView(R.id.tv_action_tips)
    TextView               mTvActionTips;
    @BindView(R.id.tv_reply_topic)
    TextView               mTvReplyTopic;
    @BindView(R.id.tv_topic_title)
    TextView               mTvTopicTitle;
    @BindView(R.id.tv_topic_views_count_and_reply_count)
    TextView               mTvTopicViewsCountAndReplyCount;
    @BindView(R.id.tv_user_name)
    TextView               mTvUserName;
    @BindView(R.id.tv_user_role)
    TextView               mTvUserRole;
    @BindView(R.id.uav_avatar)
    UserAvatarView         mUavAvatar;
    /**
     * Topic id from the TOPIC_ID argument. It is passed to the presenter, the ad banner holder and
     * every comment dialog created here.
     */
    private String mSubjectId;
    /**
     * Null until fetchSubjectDetailSuccess runs. The share, sponsor, rules and reply-topic
     * handlers return early while it is null.
     */
    private SubjectWrap   mSubjectWrap;
    /**
     * Created in initOtherViews and released and nulled in onDestroyView, so onDestroy is not
     * called twice on the same holder.
     */
    private ChangeTopicCommentSortHeaderHolder mChangeTopicCommentSortHeaderHolder;
    /**
     * At most one reply dialog is kept: both reply paths dismiss and drop the previous one before
     * creating a new one.
     */
    private TopicDetailCommentDialogFragment   mTopicDetailCommentDialogFragment;
    /**
     * Created in initOtherViews with the topic id; its data arrives through
     * fetchTopicDetailAdBannerSuccess.
     */
    private TopicAdBannerHeaderHolder          mTopicAdBannerHeaderHolder;

    /**
     * Opens a basic title-bar activity that hosts this fragment. The "TOPIC_ID" key must match the
     * key getParams looks up.
     */
    public static void launch(Context context, String subjectId) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", subjectId);
        StartActivityTools.launchBasicTitle(context, TopicDetailFragment.class, R.string.title_subject_detail, bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null && getArguments().containsKey("TOPIC_ID")) {
            mSubjectId = getArguments().getString("TOPIC_ID");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<SubjectCommentWrap>, SubjectCommentWrap> createPresenter() {
        TopicDetailPresenter topicDetailPresenter = new TopicDetailPresenter(getContext(), mSubjectId);
        return topicDetailPresenter;
    }

    @Override
    public String providerScreenName() {
        return "TopicDetail";
    }

    @Override
    public void onDestroyView() {
        if (mChangeTopicCommentSortHeaderHolder != null) {
            mChangeTopicCommentSortHeaderHolder.onDestroy();
            mChangeTopicCommentSortHeaderHolder = null;
        }
        resetSubjectReplyDialog();
        super.onDestroyView();
    }

    @Override
    protected BaseRecyclerViewAdapter<SubjectCommentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new TopicDetailAdapter();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // 不需要 swipe
        setEnableRefresh(false);
        // Passing this as the listener routes sort taps to onChangeSortType.
        mChangeTopicCommentSortHeaderHolder = new ChangeTopicCommentSortHeaderHolder(getContext(), this);
        mFlChangeCommentSortContainer.addView(mChangeTopicCommentSortHeaderHolder.getItemView());

        mTopicAdBannerHeaderHolder = new TopicAdBannerHeaderHolder(getContext(), mSubjectId);
        mTopicAdBannerHeaderHolder.setOnAdBannerCloseListener(this);
        // Index 0 places the banner before any other child of the banner container.
        mLlAdBannerContainer.addView(mTopicAdBannerHeaderHolder.getItemView(), 0);

        // Casts the host to BasicTitleBarFragmentActivity, which matches how launch opens this
        // screen; any other host would throw ClassCastException here.
        TextView tvTitle = ((BasicTitleBarFragmentActivity) getActivityEx()).getTvTitle();
        tvTitle.setGravity(Gravity.CENTER);

        Button btnActionRight2AndVisible = ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible();
        btnActionRight2AndVisible.setBackgroundResource(R.drawable.icon_topic_comment_detail_share);
        // The shared button's layout params are resized in place to the 22-unit dimension, for
        // both height and width.
        btnActionRight2AndVisible.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen_22);
        btnActionRight2AndVisible.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dimen_22);
        btnActionRight2AndVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the topic detail has loaded are ignored.
                if (mSubjectWrap == null) {
                    return;
                }
                String subjectWeChatMomentTitle = mSubjectWrap.getTopicShareDataWrap().getTopicShareToWeChatMomentTitle();
                String subjectTitle = mSubjectWrap.getTopicShareDataWrap().getTitle();
                String subjectDesc = mSubjectWrap.getTopicShareDataWrap().getDesc();
                String thumbnailUrl = mSubjectWrap.getTopicShareDataWrap().getShareThumbnail();
                String shareUrl = mSubjectWrap.getTopicShareDataWrap().getShareUrl();
                String programThumbnail = mSubjectWrap.getTopicShareDataWrap().getProgramThumbnail();
                // Sharing needs a title, description, thumbnail and URL. The moment title and
                // program thumbnail are not checked, so they may be empty.
                if (TextUtils.isEmpty(subjectTitle) || TextUtils.isEmpty(subjectDesc) ||
                         TextUtils.isEmpty(thumbnailUrl) || TextUtils.isEmpty(shareUrl)) {
                    return;
                }

                // Loads the program thumbnail as a bitmap. The blocking dialog opens on subscribe
                // and is dismissed on both unsubscribe and terminate, so it closes whether the
                // load completes, fails or is cut off by the lifecycle binding.
                ImageLoader.loadBitmapFromNetwork(getContext(), programThumbnail)
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                        @Override
                        public Observable<? extends Bitmap> call(Throwable throwable) {
                            // Any load error is turned into a 1x1 ALPHA_8 bitmap, so the share
                            // dialog still opens, with a blank image instead of an error.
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
                            // Uses the loaded (or blank) bitmap. Mini-program sharing is allowed
                            // only if both the topic's share data and the app init config allow
                            // it.
                            new ShareDialogFragment.Builder(getChildFragmentManager())
                                .shareModel(new SubjectDetailShareModel(v.getContext(),
                                                                        subjectWeChatMomentTitle, subjectTitle, subjectDesc,
                                                                        thumbnailUrl, shareUrl,
                                                                        mSubjectWrap.getTopicShareDataWrap().getMiniProgramPath(),
                                                                        bitmap))
                                .canShareProgram(mSubjectWrap.getTopicShareDataWrap().canShareProgram() && UserSettingsLoader.getAppConfig(getContext()).getAppInit().topicUseMiniProgramShare())
                                .showCopyLinkInTopLevel(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // Logs the share attempt with the share channel.
                                        // isSnapScreenshot is 0 because this share starts from the
                                        // button, not from a screenshot.
                                        event("shareClick", createEventParamsBuilder()
                                            .put("pageType", providerScreenName())
                                            .put("shareTunnel", shareType.getEnDesc())
                                            .put("screenID", providerScreenName())
                                            .put("isSnapScreenshot", 0)
                                            .build());
                                    }
                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        // shareSuccess and shareFailure log the same "shareStatus"
                                        // event and differ only in the status flag.
                                        event("shareStatus", createEventParamsBuilder()
                                            .put("status", true)
                                            .put("shareTunnel", shareType.getEnDesc())
                                            .put("screenID", providerScreenName())
                                            .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType shareType) {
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
        });


        // Keeps header views shown together with the empty view, so the header stays visible when
        // the topic has no comments.
        RecyclerView.Adapter adapter = getRecyclerViewAdapter();
        if (adapter != null) {
            ((BaseRecyclerViewAdapter) adapter).setHeaderAndEmpty(true);
        }
        // Content stays hidden until onRefreshDone calls changeViewToShow.
        changeViewToHide(view);
    }

    @Override
    public TopicDetailPresenter getPresenter() {
        return (TopicDetailPresenter) super.getPresenter();
    }

    @Override
    public void onRefreshDone(Throwable e, List<SubjectCommentWrap> subjectCommentWraps) {
        super.onRefreshDone(e, subjectCommentWraps);
        setEnableRefresh(true);
        changeViewToShow(getView());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers are inset by 16 on each side, and none is drawn after the last item.
        return new VerticalDividerItemDecoration.Builder(getContext()).dividerDrawableResId(R.drawable.background_divder_e8e8e8).leftMargin(16).rightMargin(16).skipLast().build();
    }

    @Override
    protected View createEmptyViewComponent(View view) {
        // The view is inflated with no parent, so the inflater applies no layout params. They are
        // set here to full width and wrap height.
        View rootView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_empty_subject_detail_comments, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    @Override
    public void onChangeSortType(ChangeTopicCommentSortHeaderHolder.SortType currentSortType) {
        // The presenter stores the new sort and refreshes the list itself.
        getPresenter().changeTopicDetailCommentSortAndAutoRefresh(currentSortType);
    }

    /**
     * dismissAllowingStateLoss lets this run after the state is saved, as happens when it is
     * called from onDestroyView.
     */
    private void resetSubjectReplyDialog() {
        if (mTopicDetailCommentDialogFragment != null && mTopicDetailCommentDialogFragment.isShowing()) {
            mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return getPresenter().getCurrentSortType();
    }

    /**
     * Exchange-pair results from the view contract are not used on this screen.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_reply_comment) {
            SubjectCommentWrap replyCommentWrap = (SubjectCommentWrap) adapter.getData().get(position);

            // sortId records the row's adapter position, and topicType is fixed to "ordinary", the
            // same value passed to the dialog.
            event("TopicReplyOperation",
                  createEventParamsBuilder()
                      .put("operationType", "replyComment")
                      .put("screenID", providerScreenName())
                      .put("topicID", mSubjectWrap.getSubjectId())
                      .put("topicTitle", mSubjectWrap.getTitle())
                      .put("replyContent", replyCommentWrap.getComment())
                      .put("sortId", position)
                      .put("topicType", "ordinary")
                      .build());

            // For example, a reply count of 3 opens TopicCommentDetailFragment, while 0 falls
            // through to the inline reply flow below.
            if (((SubjectCommentWrap) adapter.getData().get(position)).getCommentReplayCountNumber() > 0) {
                TopicCommentDetailFragment.launch(getContext(), ((SubjectCommentWrap) adapter.getData().get(position)).getReplyId());
            } else {
                // A logged-out user sees a prompt, and confirming it starts a login that continues
                // to editing the user info.
                if (!UserLoader.isLogin(getContext())) {
                    new MaterialDialog.Builder(getContext())
                        .content(R.string.hint_need_login_and_modify_nickname)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                LoginFragment.launchWithAfterModifyUserInfo(getContext());
                            }
                        })
                        .show();
                    return;
                }

                // A logged-in user who may not join topic actions is sent to edit their user info
                // instead.
                if (!UserLoader.isCanJoinSubjectAction(getContext())) {
                    new MaterialDialog.Builder(getContext())
                        .content(R.string.hint_need_modify_nickname)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                EditUserInfoFragment.launch(getContext());
                            }
                        })
                        .show();
                    return;
                }

                // Closes and drops any earlier dialog so only one reply dialog exists at a time.
                if (mTopicDetailCommentDialogFragment != null) {
                    if (mTopicDetailCommentDialogFragment.isShowing()) {
                        mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                    }
                    mTopicDetailCommentDialogFragment = null;
                }
                SubjectCommentWrap subjectCommentWrap = (SubjectCommentWrap) adapter.getData().get(position);
                // Replies target the comment's reply id and show its author's name; this fragment
                // is notified through onPostCommentSuccess.
                mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment.newInstanceWithReplySubComment(mSubjectId, subjectCommentWrap.getReplyId(), subjectCommentWrap.getSimpleUserWrap().getUserName(), providerScreenName(), "ordinary");
                mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
                mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
            }
        }
    }

    @Override
    public void fetchTopicDetailAdBannerSuccess(BannerResourceWrap bannerResourceWrap) {
        mTopicAdBannerHeaderHolder.setData(false, bannerResourceWrap);
        mLlAdBannerContainer.setVisibility(mTopicAdBannerHeaderHolder.needShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the header views from the topic; called only from fetchSubjectDetailSuccess.
     */
    private void initTopicDetailViewData(SubjectWrap subjectWrap) {
        mTvTopicTitle.setText(subjectWrap.getTitle());
        mEtvTopicDesc.setTextForHtmlContent(subjectWrap.getHasRelateArticlesDesc());
        // The description starts collapsed to 4 lines; onChangeEllipsisState toggles it.
        mEtvTopicDesc.setMaxLines(4);
        if (subjectWrap.hasSponsor()) {
            mClSponsorInfoContainer.setVisibility(View.VISIBLE);
            mUavAvatar.setUser(subjectWrap.getTopicSponsor());
            // Joins the sponsor's user name and identity with one space.
            mTvUserName.setText(String.format("%s %s", subjectWrap.getTopicSponsor().getUserName(), subjectWrap.getTopicSponsor().getIdentity()));
            mTvUserRole.setText(subjectWrap.getTopicSponsor().getRole());
        } else {
            mClSponsorInfoContainer.setVisibility(View.GONE);
        }
        // A transparent colour serves as both the placeholder and the error image, so a missing
        // icon leaves an empty spot.
        ImageLoader.load(mIvActionTipsIcon, subjectWrap.getActionTipsIconUrl(), R.color._00000000, R.color._00000000);
        mTvActionTips.setText(subjectWrap.getActionTips());
        // INVISIBLE rather than GONE, so the reward area keeps its space even when there are no
        // action tips.
        mRewardContainer.setVisibility(!TextUtils.isEmpty(subjectWrap.getActionTips()) ? View.VISIBLE : View.INVISIBLE);
        mTvTopicViewsCountAndReplyCount.setText(subjectWrap.getViewsAndCommentCount());
    }

    @Override
    public void fetchSubjectDetailSuccess(SubjectWrap subjectWrap) {
        mSubjectWrap = subjectWrap;
        mChangeTopicCommentSortHeaderHolder.resetSortViewState(getPresenter().getCurrentSortType());
        mChangeTopicCommentSortHeaderHolder.setTopicInfo(subjectWrap.getSubjectId(), subjectWrap.getTitle());
        RecyclerView.Adapter adapter = getRecyclerViewAdapter();
        if (adapter instanceof TopicDetailAdapter) {
            ((TopicDetailAdapter) adapter).setSubjectInfo(subjectWrap.getSubjectId(), subjectWrap.getTitle());
            ((TopicDetailAdapter) adapter).setShowLocation(TopicDetailAdapter.TOPIC_DETAIL_LOCATION);
        }
        initTopicDetailViewData(subjectWrap);
    }

    @OnClick(R.id.etv_topic_desc)
    public void onChangeEllipsisState() {
        if (mEtvTopicDesc.isShowEllipsisState()) {
            mEtvTopicDesc.hideEllipsis();
        } else {
            mEtvTopicDesc.showEllipsis();
        }
    }

    @OnClick(R.id.tv_user_name)
    public void onJumpToSponsorUserProfile() {
        if (mSubjectWrap == null) return;
        if (mSubjectWrap.hasSponsor()) {
            UserPageFragment.launch(getContext(), mSubjectWrap.getTopicSponsor().getUserId());
        }
    }

    @OnClick(R.id.iv_action_tips_icon)
    public void onShowRules() {
        event("ClickTopicBonus");
        if (mSubjectWrap == null) {
            return;
        }
        SubjectActivityRulesDialogFragment.getInstance(mSubjectWrap.getRules(), SubjectActivityRulesDialogFragment.SHOW_SUBJECT_RULES).show(((BaseActivity) getContext()).getSupportFragmentManager(), SubjectActivityRulesDialogFragment.TAG);
    }

    @OnClick(R.id.tv_reply_topic)
    public void onReplyTopic() {
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            LoginFragment.launchWithAfterModifyUserInfo(getContext());
                        }
                    })
                    .show();
            return;
        }

        if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EditUserInfoFragment.launch(getContext());
                        }
                    })
                    .show();
            return;
        }
        if (mSubjectWrap == null) {
            return;
        }
        if (mTopicDetailCommentDialogFragment != null) {
            if (mTopicDetailCommentDialogFragment.isShowing()) {
                mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
            }
            mTopicDetailCommentDialogFragment = null;
        }
        mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment.newInstanceWithReplyTopic(mSubjectId, mSubjectWrap.getTitle(), providerScreenName(), "ordinary");
        mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
        mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SubjectCommentWrap replyCommentWrap = (SubjectCommentWrap) adapter.getData().get(position);

        TopicCommentDetailFragment.launch(getContext(), replyCommentWrap.getReplyId());
    }

    @Override
    public void onPostCommentSuccess(SubjectCommentWrap subjectComment) {
        RecyclerView.Adapter adapter = getRecyclerViewAdapter();
        if (adapter == null || subjectComment == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        boolean needScrollToTop = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
        ((BaseRecyclerViewAdapter) adapter).addData(0, subjectComment);
        // Re-evaluates load-more after the insert, so a list that still fits on one page does not
        // start loading more.
        getRecyclerViewAdapter().disableLoadMoreIfNotFullPage();
        if (needScrollToTop) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onAdBannerClose() {
        mLlAdBannerContainer.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(ChangeFollowUserStateEvent changeFollowUserStateEvent) {
        if (changeFollowUserStateEvent == null || TextUtils.isEmpty(changeFollowUserStateEvent.getUserId())) {
            return;
        }
        BaseRecyclerViewAdapter<SubjectCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        List<SubjectCommentWrap> subjectCommentWraps = adapter.getData();
        if (CollectionUtil.isEmpty(subjectCommentWraps)) {
            return;
        }
        for (SubjectCommentWrap subjectCommentWrap : subjectCommentWraps) {
            SimpleUserWrap simpleUserWrap = subjectCommentWrap.getSimpleUserWrap();
            // The original-object check runs first, so flagged entries are skipped before their
            // user id is compared.
            if (simpleUserWrap.isOriginalObjectNull() || !simpleUserWrap.getUserId().equals(changeFollowUserStateEvent.getUserId())) {
                continue;
            }
            // An event that is neither a follow nor an unfollow type leaves the matching authors
            // unchanged.
            if (changeFollowUserStateEvent.isFollowType()) {
                simpleUserWrap.changeStateToFollow();
            } else if (changeFollowUserStateEvent.isUnFollowType()) {
                simpleUserWrap.changeStateToUnFollow();
            }
        }
    }
}

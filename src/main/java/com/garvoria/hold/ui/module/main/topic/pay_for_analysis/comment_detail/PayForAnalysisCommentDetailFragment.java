/*
 * Shows one comment on a paid analysis topic at the top of the page, with its replies in a paged
 * list underneath. The page first loads the original comment into the header, then fills in the
 * title bar and sort header and refreshes the reply list. A pull to refresh goes through the same
 * path, so the header and the list are always reloaded in that order. The header supports liking,
 * replying, expanding long text, viewing pictures and sharing a generated image. New replies
 * posted from the reply dialog go straight into the top of the list, without a reload.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.garvoria.hold.common.mvp.presenter.ChangeSubjectCommentLikeStatePresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.ChangeSubjectCommentLikeStateView;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.PayForAnalysisCommentDetailShareModel;
import com.garvoria.hold.data.source.model.PayForAnalysisCommentDetail;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.PayForAnalysisDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview.PayForAnalysisWebViewFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.UserInfoView;
import com.garvoria.thirdparty.share.ShareType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * The list, empty view and paging come from the base list fragment. This class adds the header
 * comment and acts as the listener for the sort header, the like presenter, the picture grid and
 * the reply dialog.
 */
public class PayForAnalysisCommentDetailFragment
        extends OnlyLoadRemoteBaseListFragment<PayForAnalysisCommentDetailReplyWrap>
        implements PayForAnalysisCommentDetailView<List<PayForAnalysisCommentDetailReplyWrap>>,
        ChangeTopicCommentSortHeaderHolder.ChangeSortTypeListener, ChangeSubjectCommentLikeStateView,
        PicturesView.OnItemClickListener,
        TopicDetailCommentDialogFragment.OnPostCommentSuccessListener {
    /**
     * Comes from the fragment arguments. It is passed to the list presenter, used as the target
     * when replying to the original comment, and reported when the comment is shared.
     */
    private String mCommentId;
    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;
    @BindView(R.id.cl_original_topic_comment_container)
    ConstraintLayout mClOriginalTopicCommentContainer;
    @BindView(R.id.uiv_user_info)
    UserInfoView mUivUserInfo;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.pv_topic_comment_picture)
    PicturesView mPvTopicCommentPicture;
    @BindView(R.id.tv_item_views)
    TextView mTvItemViews;
    @BindView(R.id.tv_comment_like_count)
    TextView mTvCommentLikeCount;
    @BindView(R.id.iv_reply_comment)
    ImageView mIvReplyComment;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.iv_comment_share)
    ImageView mIvCommentShare;
    @BindView(R.id.fl_change_comment_sort_container)
    FrameLayout mFlChangeCommentSortContainer;

    /**
     * Stays null until the original comment has loaded. Every header click handler returns early
     * while it is null, so taps before the first load do nothing.
     */
    private PayForAnalysisCommentDetailWrap mPayForAnalysisCommentDetailWrap;
    /**
     * Created in initOtherViews and released in onDestroyView, so it lives only as long as the
     * view does.
     */
    private ChangeTopicCommentSortHeaderHolder mChangeTopicCommentSortHeaderHolder;
    /**
     * Lives for the whole fragment: it is attached in onCreate and detached in onDestroy, not tied
     * to the view.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    /**
     * Holds at most one reply dialog. Before a new dialog is opened, any previous one is dismissed
     * and dropped.
     */
    private TopicDetailCommentDialogFragment mTopicDetailCommentDialogFragment;

    /**
     * Opens the page with an empty title. The real title is set later from the loaded topic in
     * fetchOriginalCommentSuccess.
     */
    public static void launch(Context context, String commentId) {
        PayForAnalysisCommentDetailFragment.launch(context, commentId, "");
    }

    /**
     * Starts a basic title-bar activity that hosts this fragment and passes the comment id under
     * the argument key that getParams reads.
     */
    public static void launch(Context context, String commentId, String title) {
        StartActivityTools.launchBasicTitle(context,
                PayForAnalysisCommentDetailFragment.class,
                title,
                BundleBuilder.create().putString("PAY_FOR_ANALYSIS_COMMENT_ID", commentId).build());
    }

    /**
     * When the argument is missing, the host activity is force-finished and mCommentId stays null.
     */
    @Override
    protected void getParams() {
        super.getParams();

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("PAY_FOR_ANALYSIS_COMMENT_ID")) {
            mCommentId = bundle.getString("PAY_FOR_ANALYSIS_COMMENT_ID");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    /**
     * The like presenter is attached here rather than with the view, so a like request that is
     * still running keeps a view for its whole lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(getContext());
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
    }

    /**
     * Narrows the host type so the title view and right action button can be reached. It assumes
     * the fragment was started through launch, which uses a basic title-bar activity.
     */
    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_for_analysis_comment_detail;
    }

    /**
     * Reads mCommentId. If this ran before getParams, the presenter would be built with a null id.
     */
    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<PayForAnalysisCommentDetailReplyWrap>, PayForAnalysisCommentDetailReplyWrap> createPresenter() {
        return new PayForAnalysisCommentDetailPresenter(getContext(), mCommentId);
    }

    /**
     * The first load asks only for the original comment. The reply list is refreshed later, once
     * that request succeeds.
     */
    @Override
    protected void initializeFragmentData() {
        getPresenter().fetchOriginalComment();
    }

    /**
     * Releases the sort header before the base class tears down the view, because the holder was
     * built for this view in initOtherViews.
     */
    @Override
    public void onDestroyView() {
        if (mChangeTopicCommentSortHeaderHolder != null) {
            mChangeTopicCommentSortHeaderHolder.onDestroy();
            mChangeTopicCommentSortHeaderHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mChangeSubjectCommentLikeStatePresenter != null) {
            mChangeSubjectCommentLikeStatePresenter.detachView();
            mChangeSubjectCommentLikeStatePresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Puts the sort header into its container and hides the content until the first list refresh
     * finishes in onRefreshDone.
     */
    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);

        mChangeTopicCommentSortHeaderHolder = new ChangeTopicCommentSortHeaderHolder(getContext(), this);
        mFlChangeCommentSortContainer.addView(mChangeTopicCommentSortHeaderHolder.getItemView());

        changeViewToHide(contentView);
    }

    /**
     * Inflated with no parent, so the layout params of the empty view's root are not applied here.
     */
    @Override
    protected View createEmptyViewComponent(View contentView) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.view_empty_discuss_topic_comment_detail, null);
    }

    @Override
    protected BaseRecyclerViewAdapter<PayForAnalysisCommentDetailReplyWrap,
            BaseViewHolder> createRecyclerViewAdapter() {
        return new PayForAnalysisCommentDetailAdapter();
    }

    @Override
    public PayForAnalysisCommentDetailPresenter getPresenter() {
        return (PayForAnalysisCommentDetailPresenter) super.getPresenter();
    }

    /**
     * Shows the content hidden in initOtherViews. This runs after every refresh, whether it
     * succeeded or failed, so a failed load still uncovers the page.
     */
    @Override
    public void onRefreshDone(@Nullable Throwable throwable, @Nullable List<PayForAnalysisCommentDetailReplyWrap> datas) {
        super.onRefreshDone(throwable, datas);
        changeViewToShow(getView());
    }

    /**
     * The exchange-pair callbacks of the view interface do nothing on this page.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    /**
     * No start feedback is shown for the header load. The pull indicator is ended later, through
     * onRefreshDone.
     */
    @Override
    public void fetchOriginalCommentStart() {

    }

    /**
     * Runs on every successful header load, including each pull to refresh. The order matters:
     * store the wrap, set up the title, give the adapter the topic id and title, sync the sort
     * header, render the header, and only then refresh the reply list.
     */
    @Override
    public void fetchOriginalCommentSuccess(final PayForAnalysisCommentDetailWrap payForAnalysisCommentDetailWrap) {
        mPayForAnalysisCommentDetailWrap = payForAnalysisCommentDetailWrap;
        // The title view is switched to wrap_content and centred in its frame, so it is only as
        // wide as the topic title and is clickable only there.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) getActivityEx().getTvTitle().getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getActivityEx().getTvTitle().setLayoutParams(layoutParams);
        getActivityEx().getTvTitle().setText(payForAnalysisCommentDetailWrap.getTopicInfo().getTitle());
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
        getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the right action button but keeps its space in the
        // title bar.
        getActivityEx().getBtnActionRight2AndVisible().setVisibility(View.INVISIBLE);
        getActivityEx().getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users with paid-analysis access go to the topic detail. Everyone else is sent to
                // the invite page, whose URL comes from the app config.
                if (UserLoader.isPayForAnalysisUser(getContext())) {
                    PayForAnalysisDetailFragment.launch(v.getContext(), payForAnalysisCommentDetailWrap.getTopicInfo().getId());
                } else {
                    String url = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getPayForAnalysisInviteH5Url();
                    PayForAnalysisWebViewFragment.launch(getContext(), url);
                }
            }
        });
        // The adapter needs the topic id and title, so rows rendered after this point carry them
        // too.
        PayForAnalysisCommentDetailAdapter adapter = (PayForAnalysisCommentDetailAdapter) getRecyclerViewAdapter();
        if (adapter != null) {
            adapter.setIdAndTitle(mPayForAnalysisCommentDetailWrap.getTopicInfo().getId(), mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle());
        }
        // The sort header takes its state from the presenter, so after reloads it matches the sort
        // the list is actually using.
        mChangeTopicCommentSortHeaderHolder.resetSortViewState(getPresenter().getCurrentSortType());

        renderOriginalCommentDataToView(payForAnalysisCommentDetailWrap);

        // Starts the reply list request. Its completion reaches onRefreshDone, which ends the pull
        // and shows the content.
        getPresenter().refresh();
    }

    /**
     * Fills the header views from the loaded comment. On a refresh it replaces the previous values
     * in place.
     */
    private void renderOriginalCommentDataToView(final PayForAnalysisCommentDetailWrap payForAnalysisCommentDetailWrap) {
        mUivUserInfo.setUser(payForAnalysisCommentDetailWrap.getUser());
        // The avatar click listener only records an analytics event. Any navigation belongs to the
        // avatar view itself.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View target) {
                PayForAnalysisCommentDetailFragment.this.event("ReplyCommentOperation", createEventParamsBuilder()
                        .put("operationType", "clickAvatar")
                        .put("screenID", providerScreenName())
                        .put("ReplyID", payForAnalysisCommentDetailWrap.getTopicInfo().getId())
                        .put("ReplyTitle", payForAnalysisCommentDetailWrap.getTopicInfo().getTitle())
                        .put("replyCommentContent", payForAnalysisCommentDetailWrap.getComment())
                        .put("topicType", "paid")
                        .build());
            }
        });
        mTvPublishTime.setText(payForAnalysisCommentDetailWrap.getPublishTime());
        mEtvComment.setText(payForAnalysisCommentDetailWrap.getComment());
        mPvTopicCommentPicture.setImagesUrl(payForAnalysisCommentDetailWrap.getCommentPictures());
        // Picture taps come back to onPicturesItemClick, which opens the viewer at the tapped
        // index.
        mPvTopicCommentPicture.setOnItemClickListener(this);
        // The view count is shown only for comments that passed verification. INVISIBLE keeps its
        // space in the row.
        mTvItemViews.setVisibility(payForAnalysisCommentDetailWrap.isPassVerification() ? View.VISIBLE : View.INVISIBLE);
        mTvItemViews.setText(payForAnalysisCommentDetailWrap.getViews());
        mTvCommentLikeCount.setText(payForAnalysisCommentDetailWrap.getLikeCount(getContext()));
        mTvCommentLikeCount.setSelected(payForAnalysisCommentDetailWrap.isLike());
    }

    @Override
    public void fetchOriginalCommentFailure() {
        ToastWrap.showMessage("加载失败，请重试");
        // The list is not requested, so end the pull and uncover the page here as a failed refresh.
        onRefreshDone(new Exception("header failed"), null);
    }

    /**
     * A pull to refresh restarts from the header fetch, which refreshes the list in turn. It is
     * ignored while the presenter is busy, so requests do not overlap.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getPresenter().isBusy()) {
            return;
        }
        getPresenter().fetchOriginalComment();
    }

    /**
     * Only the reply button of a row is handled. Its position gives both the reply item and the
     * sortId sent in the event.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_reply_comment) {
            final PayForAnalysisCommentDetailReplyWrap replyWrap =
                    (PayForAnalysisCommentDetailReplyWrap) adapter.getData().get(position);
            PayForAnalysisCommentDetailFragment.this.event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "replyComment")
                    .put("screenID", providerScreenName())
                    .put("ReplyID", mPayForAnalysisCommentDetailWrap.getTopicInfo().getId())
                    .put("ReplyTitle", mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle())
                    .put("replyCommentContent", replyWrap.getComment())
                    .put("sortId", position)
                    .put("topicType", "paid")
                    .build());

            // A reply that already has replies opens its own detail page instead of the reply dialog
            if (((PayForAnalysisCommentDetailReplyWrap) adapter.getData().get(position)).getCommentReplayCountNumber() > 0) {
                // Opens another instance of this page for the reply, using the current topic title
                // as the page title, so threads can be followed as deep as needed.
                PayForAnalysisCommentDetailFragment.launch(getContext(),
                        ((PayForAnalysisCommentDetailReplyWrap) adapter.getData().get(position)).getId(),
                        mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle());
            } else {
                // Replying needs a logged-in user who is allowed to join subject actions.
                // Otherwise a dialog offers login or profile editing instead.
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
                } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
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
                } else {
                    // Any earlier dialog is dismissed with state loss allowed and replaced, so
                    // only one reply dialog is ever tracked.
                    if (mTopicDetailCommentDialogFragment != null) {
                        if (mTopicDetailCommentDialogFragment.isShowing()) {
                            mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                        }
                        mTopicDetailCommentDialogFragment = null;
                    }
                    // This dialog targets the tapped reply, not the page's comment. A successful
                    // post still reaches onPostCommentSuccess through the listener set below.
                    mTopicDetailCommentDialogFragment =
                            TopicDetailCommentDialogFragment.newInstanceWithReplySubComment(mPayForAnalysisCommentDetailWrap.getTopicInfo().getId(),
                                    replyWrap.getId(), replyWrap.getUser().getUserName(), providerScreenName(), "paid");
                    mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
                    mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
                }
            }
        }
    }

    /**
     * Expands a truncated comment only once. It returns early when the full text is already shown
     * or no ellipsis is present, so no event is logged in those cases.
     */
    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        if (mPayForAnalysisCommentDetailWrap == null) {
            return;
        }
        if (mEtvComment.isShowTotalText() || !mEtvComment.isShowEllipsisState()) {
            return;
        }
        PayForAnalysisCommentDetailFragment.this.event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "clickExpand")
                .put("screenID", providerScreenName())
                .put("ReplyID", mPayForAnalysisCommentDetailWrap.getTopicInfo().getId())
                .put("ReplyTitle", mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle())
                .put("replyCommentContent", mPayForAnalysisCommentDetailWrap.getComment())
                .put("topicType", "paid")
                .build());
        mEtvComment.hideEllipsis();
    }

    /**
     * Builds a share image from three sources loaded at the same time, then opens the share dialog
     * with a preview. Unverified comments are refused with a toast before any loading starts.
     */
    @OnClick(R.id.iv_comment_share)
    public void onCommentShare() {
        if (mPayForAnalysisCommentDetailWrap == null) {
            return;
        }
        if (!mPayForAnalysisCommentDetailWrap.isPassVerification()) {
            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
            return;
        }
        // zip emits only when all three sources have produced a value. Each image source therefore
        // has a fallback, so one failed download does not stop the share.
        Observable.zip(
                ImageLoader.loadBitmapFromNetwork(getContext(), mPayForAnalysisCommentDetailWrap.getUser().getAvatarUrl())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                            @Override
                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                // A failed avatar download is replaced by the bundled default
                                // avatar bitmap.
                                return Observable.just(BitmapUtils.getResourceBitmap(getContext(), R.drawable.icon_default_user_avatar));
                            }
                        }),
                ImageLoader.loadBitmapFromNetwork(getContext(), mPayForAnalysisCommentDetailWrap.getFirstCommentPicture())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                            @Override
                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                // A failed or missing picture becomes a null bitmap, so the share
                                // model gets null in the second slot rather than an error.
                                return Observable.just(null);
                            }
                        }),
                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.PAY_FOR_ANALYSIS_SINGLE_COMMENT.fetchResource(getContext(),
                        Collections.singletonMap("comment_id", mPayForAnalysisCommentDetailWrap.getId())),
                new Func3<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Object[]>() {
                    @Override
                    public Object[] call(Bitmap avatarBitmap, Bitmap pictureBitmap,
                                         ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap bitmapWrap) {
                        // The array order (avatar, picture, QR wrap) is the order onSuccess reads
                        // back from indexes 0 to 2.
                        return new Object[]{avatarBitmap, pictureBitmap, bitmapWrap};
                    }
                }
        )
                .compose(RxSchedulers.<Object[]>applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(getContext(), "正在生成图片");
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.dismissDialog();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.dismissDialog();
                    }
                })
                .subscribe(new CommonSubscriber<Object[]>() {
                    @Override
                    protected void onSuccess(Object[] objectArray) {
                        // Reports the share to the server on an IO thread, with a subscriber that
                        // ignores the result. It uses mCommentId, the page's comment id.
                        WrapDataRepositoryFactory.getCommunityDataSource(getContext())
                                .shareTopicComment(mCommentId)
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());

                        // A JSON round trip builds a new detail object from the original data, and
                        // the share model is given a fresh wrap built from it instead of the
                        // page's wrap.
                        PayForAnalysisCommentDetail commentDetail =
                                JsonUtil.fromJsonToObject(JsonUtil.toJson(mPayForAnalysisCommentDetailWrap.getOriginalObject()),
                                PayForAnalysisCommentDetail.class);
                        PayForAnalysisCommentDetailWrap commentDetailWrap = new PayForAnalysisCommentDetailWrap(commentDetail);
                        new ShareDialogFragment.Builder(getContext())
                                .shareModel(new PayForAnalysisCommentDetailShareModel(getContext(), commentDetailWrap, "",
                                        (Bitmap) objectArray[0], (Bitmap) objectArray[1], (ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap) objectArray[2]))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // The page type and screen id come from the hosting
                                        // activity here, not from this fragment's
                                        // providerScreenName.
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", ((BaseActivity) getContext()).providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) getContext()).providerScreenName())
                                                .put("commentContent", mPayForAnalysisCommentDetailWrap.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", true)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) getContext()).providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", false)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) getContext()).providerScreenName())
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

    /**
     * The tap is logged before the login checks, so it is recorded even when the user is then
     * asked to log in.
     */
    @OnClick(R.id.tv_comment_like_count)
    public void onCommentLike() {
        if (mPayForAnalysisCommentDetailWrap == null) {
            return;
        }
        PayForAnalysisCommentDetailFragment.this.event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", providerScreenName())
                .put("ReplyID", mPayForAnalysisCommentDetailWrap.getTopicInfo().getId())
                .put("ReplyTitle", mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle())
                .put("replyCommentContent", mPayForAnalysisCommentDetailWrap.getComment())
                .put("topicType", "paid")
                .build());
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
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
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
        } else {
            // Asks for the opposite of the current like state. The view only changes after the
            // presenter reports success.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mPayForAnalysisCommentDetailWrap.getId(),
                    !mPayForAnalysisCommentDetailWrap.isLike());
        }
    }

    /**
     * Both the reply icon and the reply text open a reply to the original comment.
     */
    @OnClick({R.id.iv_reply_comment, R.id.tv_reply_comment})
    public void onReplyComment(View view) {
        if (mPayForAnalysisCommentDetailWrap == null) {
            return;
        }
        // Only the icon logs the replyComment event. Taps on the text skip it.
        if (view.getId() == R.id.iv_reply_comment) {
            PayForAnalysisCommentDetailFragment.this.event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "replyComment")
                    .put("screenID", providerScreenName())
                    .put("ReplyID", mPayForAnalysisCommentDetailWrap.getTopicInfo().getId())
                    .put("ReplyTitle", mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle())
                    .put("replyCommentContent", mPayForAnalysisCommentDetailWrap.getComment())
                    .put("topicType", "paid")
                    .build());
        }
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
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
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
        } else {
            // Without a topic id and title the dialog is not opened, and the user gets no message.
            if (!availableTopicIdAndTitle()) {
                return;
            }
            if (mTopicDetailCommentDialogFragment != null) {
                if (mTopicDetailCommentDialogFragment.isShowing()) {
                    mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                }
                mTopicDetailCommentDialogFragment = null;
            }
            // The target is mCommentId, the comment shown on this page, and the header author's
            // name is passed to the dialog.
            mTopicDetailCommentDialogFragment =
                    TopicDetailCommentDialogFragment.newInstanceWithReplyOriginalComment(mPayForAnalysisCommentDetailWrap.getTopicInfo().getId(),
                            mCommentId, mPayForAnalysisCommentDetailWrap.getUser().getUserName(), providerScreenName(), "paid");
            mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
            mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
        }
    }

    /**
     * False while the comment is not loaded, or when the topic id or title is null or empty. It
     * assumes getTopicInfo returns non-null once the wrap exists.
     */
    private boolean availableTopicIdAndTitle() {
        return mPayForAnalysisCommentDetailWrap != null &&
                !TextUtils.isEmpty(mPayForAnalysisCommentDetailWrap.getTopicInfo().getId()) &&
                !TextUtils.isEmpty(mPayForAnalysisCommentDetailWrap.getTopicInfo().getTitle());
    }

    /**
     * The presenter stores the new sort and refreshes the list itself.
     */
    @Override
    public void onChangeSortType(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        getPresenter().changeTopicDetailCommentSortAndAutoRefresh(sortType);
    }

    /**
     * The presenter is the single holder of the sort type. The sort header reads it back through
     * this method.
     */
    @Override
    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return getPresenter().getCurrentSortType();
    }

    /**
     * The like button is disabled while a request is running, so repeated taps cannot send
     * overlapping toggles.
     */
    @Override
    public void changeSubjectCommentLikeStateStart(String commentId) {
        mTvCommentLikeCount.setEnabled(false);
    }

    /**
     * Re-enables the button first, then ignores results for other comments. For a match, it stores
     * the new state and moves the count one step with the increase or decrease method of the wrap.
     */
    @Override
    public void changeSubjectCommentLikeStateSuccess(String commentId, boolean isLike) {
        mTvCommentLikeCount.setEnabled(true);
        if (!mPayForAnalysisCommentDetailWrap.getId().equals(commentId)) {
            return;
        }
        mPayForAnalysisCommentDetailWrap.setLikeState(isLike);
        mTvCommentLikeCount.setText(isLike ?
                mPayForAnalysisCommentDetailWrap.likeCountIncreaseAndGet(getContext()) :
                mPayForAnalysisCommentDetailWrap.likeCountDecreaseAndGet(getContext()));
        mTvCommentLikeCount.setSelected(isLike);
    }

    /**
     * A failure only re-enables the button. The like state and count were never changed, so there
     * is nothing to roll back.
     */
    @Override
    public void changeSubjectCommentLikeStateFailure(String commentId) {
        mTvCommentLikeCount.setEnabled(true);
    }

    /**
     * Opens the viewer with all of the comment's pictures, starting at the tapped index.
     */
    @Override
    public void onPicturesItemClick(View view, int position) {
        if (mPayForAnalysisCommentDetailWrap == null) {
            return;
        }
        PictureViewerActivity.launch(getContext(), mPayForAnalysisCommentDetailWrap.getCommentPictures(), position);
    }

    /**
     * Both reply dialogs report here, whether the reply was to the original comment or to a row,
     * and either way the new comment is added at the top of this list.
     */
    @Override
    public void onPostCommentSuccess(SubjectCommentWrap comment) {
        BaseRecyclerViewAdapter<PayForAnalysisCommentDetailReplyWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null || comment == null) {
            return;
        }

        // The first visible position is read before inserting. Example: if position 0 is visible,
        // the list is scrolled back to 0 afterwards so the new row shows. If the list starts at
        // position 3, nothing scrolls.
        boolean needScrollToTop = false;
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                needScrollToTop = true;
            }
        }
        adapter.addData(0, PayForAnalysisCommentDetailReplyWrap.create(comment));
        // Called after the insert, so the load-more state is checked against the list size that
        // includes the new row.
        getRecyclerViewAdapter().disableLoadMoreIfNotFullPage();
        if (needScrollToTop) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Sent as screenID in the analytics events and passed to each reply dialog.
     */
    @Override
    public String providerScreenName() {
        return "PaidReplyDetail";
    }
}

/*
 * Shows one topic comment in a fixed block with its replies in a paged list below it. getParams
 * reads the comment id, and initializeFragmentData asks the presenter for the original comment. On
 * success, setOriginalTopicCommentViewData fills the block and the title bar, and only then is the
 * reply list refreshed; onRefreshDone reveals the views and turns on pull-to-refresh. A pull
 * fetches the original comment again, which leads to a fresh list refresh. mSubjectCommentWrap
 * holds the loaded comment for the share, like, reply and expand handlers, while a second
 * presenter handles likes and a click subscription drives sharing.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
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
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.event.ChangeFollowUserStateEvent;
import com.garvoria.hold.data.model.share.SubjectCommentShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailAdapter;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;
import com.garvoria.thirdparty.share.ShareType;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * <p> 主题评论详情界面
 */

public class TopicCommentDetailFragment extends OnlyLoadRemoteBaseListFragment<SubjectCommentWrap> implements
        TopicCommentDetailView<List<SubjectCommentWrap>>, ChangeTopicCommentSortHeaderHolder.ChangeSortTypeListener,
        TopicDetailCommentDialogFragment.OnPostCommentSuccessListener, ChangeSubjectCommentLikeStateView {

    /**
     * Bundle key that launch writes the comment id under and getParams reads it back from.
     */
    private static final String TOPIC_COMMENT_ID = "TOPIC_COMMENT_ID";
    /**
     * Butter Knife binds these views from the layout named in getLayoutResId; they show the
     * original comment's author, text, picture, counts, share, like and reply actions.
     */
    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;
    @BindView(R.id.iv_topic_share)
    ImageView mIvTopicShare;
    @BindView(R.id.fl_change_comment_sort_container)
    FrameLayout mFlChangeCommentSortContainer;
    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.fb_follow)
    FollowButton mFbFollow;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_reward_count)
    TextView mTvRewardCount;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.iv_topic_comment_picture)
    ImageView mIvTopicCommentPicture;
    @BindView(R.id.tv_topic_like_count)
    TextView mTvTopicLikeCount;
    @BindView(R.id.iv_reply_comment)
    ImageView mIvReplyComment;
    @BindView(R.id.cl_original_topic_comment_container)
    ConstraintLayout mClOriginalTopicCommentContainer;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.ll_user_info_container)
    LinearLayout mLlUserInfoContainer;

    /**
     * Id of the comment this screen shows. It is set once in getParams and reused by the
     * presenter, the share QR request and the reply dialog for the original comment.
     */
    private String mTopicCommentId;
    /**
     * Sort switcher placed into mFlChangeCommentSortContainer. It is created in initOtherViews and
     * released and nulled in onDestroyView, so each new view gets its own.
     */
    private ChangeTopicCommentSortHeaderHolder mChangeTopicCommentSortHeaderHolder;
    /**
     * The reply dialog last opened. Every new reply dismisses and drops the previous one first, so
     * at most one dialog is tracked at a time.
     */
    private TopicDetailCommentDialogFragment mReplyCommentFragment;
    /**
     * The original comment as last delivered by the presenter. It is null until
     * fetchOriginalTopicCommentSuccess; the share filter, picture and like handlers return early
     * while it is null.
     */
    private SubjectCommentWrap mSubjectCommentWrap;
    /**
     * Presenter that toggles the like on the original comment. It is attached in onCreate and
     * detached in onDestroy, so it lives across view recreation, unlike the view-bound fields.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    /**
     * Subscription to the share button's click stream, made in initShareAction and unsubscribed in
     * onDestroyView so taps are not handled after the view is gone.
     */
    private Subscription mShareSubscription;

    public TopicCommentDetailFragment() {
    }

    /**
     * Opens this fragment inside the generic title-bar activity, giving it the fragment class, the
     * title string and a bundle that carries only the comment id.
     */
    public static void launch(Context context, String topicCommentId) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_COMMENT_ID, topicCommentId);
        StartActivityTools.launchBasicTitle(context, TopicCommentDetailFragment.class, R.string.title_topic_comment_detail, bundle);
    }

    @Override
    protected void getParams() {
        // Without the id nothing can be fetched, so the host is closed with errorForcedFinish and
        // mTopicCommentId stays null.
        if (getArguments() == null || !getArguments().containsKey(TOPIC_COMMENT_ID)) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mTopicCommentId = getArguments().getString(TOPIC_COMMENT_ID);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_comment_detail;
    }

    /**
     * Loading starts with the original comment only. The reply list is refreshed from
     * fetchOriginalTopicCommentSuccess, so the topic info is in place before any reply rows are
     * bound.
     */
    @Override
    protected void initializeFragmentData() {
        getPresenter().fetchOriginalTopicComment();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<SubjectCommentWrap>, SubjectCommentWrap> createPresenter() {
        // The presenter takes the comment id when it is built, so mTopicCommentId must already be
        // set by getParams when this runs.
        return new TopicCommentDetailPresenter(getContext(), mTopicCommentId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The like presenter is created with the fragment rather than the view, and this fragment
        // is attached as its view for the start, success and failure callbacks.
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(getContext());
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Both view-bound helpers are released before the base class tears down the view, and the
        // fields are nulled so a recreated view builds new ones.
        if (mChangeTopicCommentSortHeaderHolder != null) {
            mChangeTopicCommentSortHeaderHolder.onDestroy();
            mChangeTopicCommentSortHeaderHolder = null;
        }
        if (mShareSubscription != null) {
            mShareSubscription.unsubscribe();
            mShareSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaching here stops like results from reaching a destroyed fragment; the null check
        // keeps a repeated call harmless.
        if (mChangeSubjectCommentLikeStatePresenter != null) {
            mChangeSubjectCommentLikeStatePresenter.detachView();
            mChangeSubjectCommentLikeStatePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws the e8e8e8 divider drawable between replies, with margins of 16 on both sides, and
        // uses skipLast for the final row.
        return new VerticalDividerItemDecoration.Builder(getContext())
                .dividerDrawableResId(R.drawable.background_divder_e8e8e8)
                .leftMargin(16)
                .rightMargin(16)
                .skipLast()
                .build();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // Pull-to-refresh stays off until onRefreshDone turns it on, so a pull cannot start before
        // the first load has finished.
        setEnableRefresh(false);
        // This screen hosts the sort header and passes itself as the listener that receives sort
        // changes and answers getCurrentSortType.
        mChangeTopicCommentSortHeaderHolder = new ChangeTopicCommentSortHeaderHolder(getContext(), this);
        mFlChangeCommentSortContainer.addView(mChangeTopicCommentSortHeaderHolder.getItemView());
        initShareAction(mIvTopicShare);
        // Content stays hidden here until onRefreshDone calls changeViewToShow after the first
        // list refresh.
        changeViewToHide(view);
    }

    @Override
    protected BaseRecyclerViewAdapter<SubjectCommentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        // Reuses the topic detail list adapter. setOriginalTopicCommentViewData later sets its
        // topic info and tells it that it is shown on the comment detail screen.
        return new TopicDetailAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reply text on a row is handled. The steps are: log the tap, check login, check
        // that the user may join, then open either a nested detail screen or a reply dialog.
        switch (view.getId()) {
            case R.id.tv_reply_comment:
                SubjectCommentWrap clickComment = ((SubjectCommentWrap) adapter.getData().get(position));
                // sortId records the tapped row's position in the list, for example 2 for the
                // third reply.
                event("ReplyCommentOperation",
                        createEventParamsBuilder().put("operationType", "replyComment")
                                .put("screenID", providerScreenName())
                                .put("ReplyID", mSubjectCommentWrap.getTopicId())
                                .put("ReplyTitle", mSubjectCommentWrap.getTopicTitle())
                                .put("replyCommentContent", clickComment.getComment())
                                .put("sortId", position)
                                .put("topicType", "ordinary").build());
                // A user who is not logged in gets a dialog whose OK button starts login through
                // launchWithAfterModifyUserInfo, and nothing else happens on this tap.
                if (!UserLoader.isLogin(getContext())) {
                    new MaterialDialog.Builder(getContext())
                            .content(R.string.hint_need_login_and_modify_nickname)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    LoginFragment.launchWithAfterModifyUserInfo(getContext());
                                }
                            }).show();
                    return;
                }
                // A logged-in user for whom isCanJoinSubjectAction is false gets a dialog whose OK
                // button opens profile editing instead of replying.
                if (!UserLoader.isCanJoinSubjectAction(getContext())) {
                    new MaterialDialog.Builder(getContext())
                            .content(R.string.hint_need_modify_nickname)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    EditUserInfoFragment.launch(getContext());
                                }
                            }).show();
                    return;
                }
                // A row with replies of its own opens another instance of this screen for that
                // row's reply id; for example, a count of 3 opens a nested screen, while 0 falls
                // through to an inline reply dialog.
                if (((SubjectCommentWrap) adapter.getData().get(position)).getCommentReplayCountNumber() > 0) {
                    launch(getContext(), ((SubjectCommentWrap) adapter.getData().get(position)).getReplyId());
                } else {
                    // The earlier dialog is closed with dismissAllowingStateLoss, so the call is
                    // not refused after the state is saved, and the field is cleared before a new
                    // dialog is built.
                    if (mReplyCommentFragment != null) {
                        if (mReplyCommentFragment.isShowing()) {
                            mReplyCommentFragment.dismissAllowingStateLoss();
                        }
                        mReplyCommentFragment = null;
                    }
                    // The dialog replies to the tapped row's comment inside the topic and names
                    // that row's author. onPostCommentSuccess receives whatever it posts.
                    mReplyCommentFragment = TopicDetailCommentDialogFragment.newInstanceWithReplySubComment(mSubjectCommentWrap.getTopicId(), clickComment.getReplyId(),
                            clickComment.getSimpleUserWrap().getUserName(), providerScreenName(), "ordinary");
                    mReplyCommentFragment.setOnPostCommentSuccessListener(this);
                    mReplyCommentFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<SubjectCommentWrap> subjectComments) {
        // The base class handles the list result first. Success and failure both reach this point,
        // so the views are revealed and pull-to-refresh is turned on in either case.
        super.onRefreshDone(throwable, subjectComments);
        setEnableRefresh(true);
        changeViewToShow(getView());
    }

    @Override
    protected View createEmptyViewComponent(View view) {
        // Inflated without a parent, so the base class decides where the empty view is placed.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_comment, null, false);
    }

    @Override
    public TopicCommentDetailPresenter getPresenter() {
        // The base presenter is always the TopicCommentDetailPresenter from createPresenter, so
        // this cast gives typed access to its comment and sort calls.
        return ((TopicCommentDetailPresenter) super.getPresenter());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull that arrives while the presenter is busy starts no new fetch.
        if (getPresenter().isBusy()) {
            return;
        }
        // A pull reloads the original comment rather than just the list; its success calls
        // refresh, so both the block and the replies are reloaded.
        getPresenter().fetchOriginalTopicComment();
    }

    private void initShareAction(View shareView) {
        // throttleFirst passes the first tap of each one-second window; for example, taps at 0 s,
        // 0.4 s and 1.2 s start two share flows.
        mShareSubscription = RxView.clicks(shareView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // Taps before the comment has loaded are dropped without notice. A loaded
                        // but unverified comment shows a toast and is dropped as well.
                        if (mSubjectCommentWrap == null) {
                            return false;
                        }
                        if (!mSubjectCommentWrap.isPassVerification()) {
                            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
                        }
                        return mSubjectCommentWrap.isPassVerification();
                    }
                })
                .flatMap(new Func1<Void, Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>>() {
                    @Override
                    public Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>> call(Void aVoid) {
                        // The three loads run together and zip emits only after all three finish.
                        // A failed avatar falls back to the default avatar, and a failed comment
                        // picture emits null, so the share model may get a null picture. The QR
                        // code resource has no fallback: its error ends this tap with no dialog.
                        return Observable.zip(
                                ImageLoader.loadBitmapFromNetwork(getContext(), mSubjectCommentWrap.getUserAvatarUrl())
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                            @Override
                                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                                return Observable.just(BitmapUtils.getResourceBitmap(getContext(), R.drawable.icon_default_user_avatar));
                                            }
                                        }),
                                ImageLoader.loadBitmapFromNetwork(getContext(), mSubjectCommentWrap.getTopicCommentSinglePicture())
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                            @Override
                                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                                return Observable.just(null);
                                            }
                                        }),
                                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.TOPIC_SINGLE_COMMENT.fetchResource(getContext(),
                                        Collections.singletonMap("comment_id", mTopicCommentId))
                                        .onErrorResumeNext(Observable.<ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>empty()),
                                new Func3<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                                    @Override
                                    public Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>
                                    call(Bitmap userAvatarBitmap, Bitmap pictureBitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
                                        // The avatar and picture go into the inner pair and the QR
                                        // resources into second, which is how onSuccess reads them
                                        // back as params.first.first, params.first.second and
                                        // params.second.
                                        return new Pair<>(new Pair<>(userAvatarBitmap, pictureBitmap), qrCodeAndBackgroundBitmapWrap);
                                    }
                                });
                    }
                })
                .subscribe(new CommonSubscriber<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> params) {
                        // Reports the share to the server on IO threads and ignores the result.
                        // This fires when the dialog opens, so it is counted even if the user then
                        // cancels.
                        WrapDataRepositoryFactory.getCommunityDataSource(getContext())
                                .shareTopicComment(mTopicCommentId)
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());
                        // The preview card takes the topic title, author name, avatar bitmap,
                        // medal type, comment picture (possibly null), comment text and QR
                        // resources from the zipped result.
                        new ShareDialogFragment.Builder(getContext())
                                .shareModel(new SubjectCommentShareModel(getContext(),
                                        mSubjectCommentWrap.getTopicTitle(),
                                        mSubjectCommentWrap.getSimpleUserWrap().getUserName(),
                                        params.first.first,
                                        mSubjectCommentWrap.getSimpleUserWrap().getMedalType(),
                                        params.first.second,
                                        mSubjectCommentWrap.getComment(),
                                        params.second))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // Screen names come from the hosting activity, which has
                                        // to be a BaseActivity for this cast to work;
                                        // isSnapScreenshot is always 0 from this share path.
                                        event("shareClick", createEventParamsBuilder().put("pageType", ((BaseActivity) getContext()).providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) getContext()).providerScreenName())
                                                .put("commentContent", mSubjectCommentWrap.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        // Success and failure log the same shareStatus event,
                                        // which differs only in the status flag, along with the
                                        // channel used.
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

                                    // A cancelled share records nothing.
                                    @Override
                                    public void shareCancel() {

                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Starting the fetch needs no view change here; the hidden content stays hidden until
     * onRefreshDone.
     */
    @Override
    public void fetchOriginalTopicCommentStart() {

    }

    @Override
    public void fetchOriginalTopicCommentSuccess(SubjectCommentWrap subjectCommentWrap) {
        // The block is filled before refresh is called, so the adapter already has the topic id,
        // title and location when reply rows arrive.
        setOriginalTopicCommentViewData(subjectCommentWrap);
        getPresenter().refresh();
    }

    /**
     * Fills the original comment block and the activity title from one comment. With a null
     * comment the field is cleared and the views keep whatever they showed before.
     */
    private void setOriginalTopicCommentViewData(final SubjectCommentWrap subjectCommentWrap) {
        mSubjectCommentWrap = subjectCommentWrap;
        if (mSubjectCommentWrap == null) {
            return;
        }
        // The sort header is set to the presenter's current sort and given the topic id and title,
        // so a sort change keeps both in step.
        mChangeTopicCommentSortHeaderHolder.resetSortViewState(getPresenter().getCurrentSortType());
        mChangeTopicCommentSortHeaderHolder.setTopicInfo(mSubjectCommentWrap.getTopicId(), mSubjectCommentWrap.getTopicTitle());
        // The adapter is updated only if it exists.
        if (getRecyclerViewAdapter() != null) {
            ((TopicDetailAdapter) getRecyclerViewAdapter()).setSubjectInfo(subjectCommentWrap.getTopicId(), subjectCommentWrap.getTopicTitle());
            ((TopicDetailAdapter) getRecyclerViewAdapter()).setShowLocation(TopicDetailAdapter.TOPIC_COMMENT_DETAIL_LOCATION);
        }
        // 标题栏主题
        TextView tvTitle = ((BasicTitleBarFragmentActivity) getActivityEx()).getTvTitle();
        tvTitle.setText(subjectCommentWrap.getTopicTitle());
        // The title shows the topic icon on its left with dimen_4 spacing. The cast requires the
        // host to be the BasicTitleBarFragmentActivity that launch uses.
        tvTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_4));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.icon_topic), null, null, null);
        // Tapping the title opens the topic this comment belongs to.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailFragment.launch(v.getContext(), subjectCommentWrap.getTopicId());
            }
        });
        mFbFollow.setUser(subjectCommentWrap.getSimpleUserWrap(), subjectCommentWrap.getSimpleUserWrap().isFollow());
        // The follow button is shown only for another user who is VIP or a paid analyst; for
        // example, a VIP author viewing their own comment sees no button.
        mFbFollow.setVisibility(!UserLoader.isSelf(getContext(), subjectCommentWrap.getSimpleUserWrap().getUserId()) &&
                (subjectCommentWrap.getSimpleUserWrap().isVip() || subjectCommentWrap.getSimpleUserWrap().isPayForAnalysts())
                ? View.VISIBLE : View.GONE);
        // Follow changes made with the button are written back to the comment's user, so the
        // cached follow state matches what the button shows.
        mFbFollow.setOnChangeFollowUserStateListener(new FollowButton.OnChangeFollowUserStateListener() {
            @Override
            public void onChangeFollowUserStateToFollow(String userId) {
                subjectCommentWrap.getSimpleUserWrap().changeStateToFollow();
            }

            @Override
            public void onChangeFollowUserStateToUnFollow(String userId) {
                subjectCommentWrap.getSimpleUserWrap().changeStateToUnFollow();
            }
        });
        mIvUserAvatar.setUser(subjectCommentWrap.getSimpleUserWrap());
        // This listener only logs the avatar tap; the log uses mSubjectCommentWrap, which this
        // method has just set.
        mIvUserAvatar.setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View view) {
                event("ReplyCommentOperation",
                        createEventParamsBuilder().put("operationType", "clickAvatar")
                                .put("screenID", providerScreenName())
                                .put("ReplyID", mSubjectCommentWrap.getTopicId())
                                .put("ReplyTitle", mSubjectCommentWrap.getTopicTitle())
                                .put("replyCommentContent", mSubjectCommentWrap.getComment())
                                .put("topicType", "ordinary").build());

            }
        });
        mTvUserName.setText(subjectCommentWrap.getUserName());
        String identity = subjectCommentWrap.getSimpleUserWrap().getIdentity();
        // An empty identity hides its line entirely rather than leaving a blank gap.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(identity) ? View.GONE : View.VISIBLE);
        mTvUserIdentity.setText(identity);
        mTvPublishTime.setText(subjectCommentWrap.getPublishTime());
        // The number and reward lines appear only when the comment's own flags ask for them; their
        // text is set even when hidden.
        mTvNumber.setVisibility(subjectCommentWrap.needShowNumber() ? View.VISIBLE : View.GONE);
        mTvNumber.setText(subjectCommentWrap.getNumber());
        mTvRewardCount.setVisibility(subjectCommentWrap.needShowReward() ? View.VISIBLE : View.GONE);
        mTvRewardCount.setText(subjectCommentWrap.getRewardCount());
        if (TextUtils.isEmpty(subjectCommentWrap.getComment())) {
            mEtvComment.setVisibility(View.GONE);
        } else {
            mEtvComment.setVisibility(View.VISIBLE);
            // The ellipsis state stored on the comment is applied before the text, so the
            // collapsed or expanded form recorded by onChangeCommentExpandState is used.
            if (subjectCommentWrap.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(subjectCommentWrap.getComment());
        }
        // The like count text and its selected state come from the comment;
        // changeSubjectCommentLikeStateSuccess later updates both in place.
        mTvTopicLikeCount.setText(subjectCommentWrap.getLikeCount(getContext()));
        mTvTopicLikeCount.setSelected(subjectCommentWrap.isLike());
        // The picture view is hidden when the comment has no picture URL; otherwise it is shown
        // and loaded, and tapping it calls onOpenCommentPicture.
        if (TextUtils.isEmpty(subjectCommentWrap.getTopicCommentSinglePicture())) {
            mIvTopicCommentPicture.setVisibility(View.GONE);
        } else {
            mIvTopicCommentPicture.setVisibility(View.VISIBLE);
            ImageLoader.load(mIvTopicCommentPicture, subjectCommentWrap.getTopicCommentSinglePicture());
        }
        // The container is laid out again after the visibility changes above so its height fits
        // the lines still shown.
        mClOriginalTopicCommentContainer.requestLayout();
    }

    @Override
    public void fetchOriginalTopicCommentFailure() {
        // The screen cannot work without the original comment, so it shows a toast and closes;
        // a failed pull on a loaded screen keeps what it shows and only closes the header.
        ToastWrap.showMessage("获取评论详情失败");
        // A loaded screen keeps its content and stops the refresh indicator; the toast above shows
        // in both cases.
        if (mSubjectCommentWrap != null) {
            getSmartRefreshLayout().finishRefresh();
            return;
        }
        getActivityEx().finish();
    }

    @Override
    public void onChangeSortType(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        // The presenter records the new sort and refreshes the list itself, so the header needs no
        // further call.
        getPresenter().changeTopicDetailCommentSortAndAutoRefresh(sortType);
    }

    @Override
    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        // The sort header calls this to learn which sort to show as selected; the presenter holds
        // the only copy.
        return getPresenter().getCurrentSortType();
    }

    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenCommentPicture() {
        // Taps before the comment has loaded are ignored; otherwise the comment's single picture
        // opens in the full-screen viewer.
        if (mSubjectCommentWrap == null) {
            return;
        }
        PictureViewerActivity.launch(getContext(), mSubjectCommentWrap.getTopicCommentSinglePicture());
    }

    @OnClick(R.id.tv_topic_like_count)
    public void onLikeOriginalComment() {
        if (mSubjectCommentWrap == null) {
            return;
        }
        event("ReplyCommentOperation",
                createEventParamsBuilder().put("operationType", "clickUp")
                        .put("screenID", providerScreenName())
                        .put("ReplyID", mSubjectCommentWrap.getTopicId())
                        .put("ReplyTitle", mSubjectCommentWrap.getTopicTitle())
                        .put("replyCommentContent", mSubjectCommentWrap.getComment())
                        .put("topicType", "ordinary").build());
        // Same login and nickname gates as replying.
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> LoginFragment.launchWithAfterModifyUserInfo(getContext()))
                    .show();
            return;
        }
        if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> EditUserInfoFragment.launch(getContext()))
                    .show();
            return;
        }
        // Requests the opposite of the current like state for the original comment's reply id. The
        // count and icon change only when the success callback arrives.
        mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mSubjectCommentWrap.getReplyId(), !mSubjectCommentWrap.isLike());
    }

    @OnClick({R.id.iv_reply_comment, R.id.tv_reply_comment})
    public void onReplyOriginalComment(View view) {
        // Both the reply icon and the reply text open the dialog, but only the icon tap is logged.
        if(view.getId() == R.id.iv_reply_comment) {
            event("ReplyCommentOperation",
                    createEventParamsBuilder().put("operationType", "replyComment")
                            .put("screenID", providerScreenName())
                            .put("ReplyID", mSubjectCommentWrap.getTopicId())
                            .put("ReplyTitle", mSubjectCommentWrap.getTopicTitle())
                            .put("replyCommentContent", mSubjectCommentWrap.getComment())
                            .put("topicType", "ordinary").build());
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
                    }).show();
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
                    }).show();
            return;
        }
        // A reply needs a loaded comment with a non-empty topic id and title; otherwise the tap
        // ends here after passing the login checks.
        if (!availableTopicIdAndTitle()) {
            return;
        }
        if (mReplyCommentFragment != null) {
            if (mReplyCommentFragment.isShowing()) {
                mReplyCommentFragment.dismissAllowingStateLoss();
            }
            mReplyCommentFragment = null;
        }
        // Replying to the original comment uses mTopicCommentId as the target, unlike row replies,
        // which use the row's reply id.
        mReplyCommentFragment = TopicDetailCommentDialogFragment.newInstanceWithReplyOriginalComment(mSubjectCommentWrap.getTopicId(), mTopicCommentId, mSubjectCommentWrap.getSimpleUserWrap().getUserName(), providerScreenName(), "ordinary");
        mReplyCommentFragment.setOnPostCommentSuccessListener(this);
        mReplyCommentFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
    }

    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        // Only a collapsed, ellipsized comment reacts. Once it is fully shown, or it has no
        // ellipsis state, taps do nothing, so expanding happens once.
        if (mEtvComment.isShowTotalText() || !mEtvComment.isShowEllipsisState()) {
            return;
        }
        event("ReplyCommentOperation",
                createEventParamsBuilder().put("operationType", "clickExpand")
                        .put("screenID", providerScreenName())
                        .put("ReplyID", mSubjectCommentWrap.getTopicId())
                        .put("ReplyTitle", mSubjectCommentWrap.getTopicTitle())
                        .put("replyCommentContent", mSubjectCommentWrap.getComment())
                        .put("topicType", "ordinary").build());
        mEtvComment.hideEllipsis();
        // Saves the new ellipsis state onto the comment, so a later rebind through
        // setOriginalTopicCommentViewData keeps the text expanded.
        mSubjectCommentWrap.setEllipsisState(mEtvComment.isShowEllipsisState());
    }

    private boolean availableTopicIdAndTitle() {
        // Returns true only when the comment has loaded and both its topic id and its title are
        // non-empty.
        return mSubjectCommentWrap != null && !TextUtils.isEmpty(mSubjectCommentWrap.getTopicId()) && !TextUtils.isEmpty(this.mSubjectCommentWrap.getTopicTitle());
    }

    @Override
    public void onPostCommentSuccess(SubjectCommentWrap subjectComment) {
        // A posted reply is added locally at index 0 instead of reloading the list; a null adapter
        // or a null reply leaves the list unchanged.
        BaseRecyclerViewAdapter<SubjectCommentWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null || subjectComment == null) {
            return;
        }
        boolean needScrollToTop = false;
        // 是否需要滚动到顶部显示
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // For example, if the first visible row is 0, the view scrolls back to 0 after the
            // insert so the new reply is seen. If the user is at row 5 it is left alone, and the
            // NO_POSITION value of -1 for an empty view also leaves it alone.
            needScrollToTop = firstVisibleItemPosition == 0;
        }
        recyclerViewAdapter.addData(0, subjectComment);
        // 判断是否需要禁用加载更多
        getRecyclerViewAdapter().disableLoadMoreIfNotFullPage();
        if (needScrollToTop) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    @Subscribe
    public void onEvent(ChangeFollowUserStateEvent changeFollowUserStateEvent) {
        if (changeFollowUserStateEvent == null || TextUtils.isEmpty(changeFollowUserStateEvent.getUserId())) {
            return;
        }
        BaseRecyclerViewAdapter<SubjectCommentWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        List<SubjectCommentWrap> subjectCommentWraps = recyclerViewAdapter.getData();
        if (CollectionUtil.isEmpty(subjectCommentWraps)) {
            return;
        }
        for (SubjectCommentWrap subjectCommentWrap : subjectCommentWraps) {
            SimpleUserWrap simpleUserWrap = subjectCommentWrap.getSimpleUserWrap();
            // Rows with no underlying user object, or with another user id, are skipped. Each
            // matching row is updated, so three replies by one user all change.
            if (!simpleUserWrap.isOriginalObjectNonNull() ||
                    !simpleUserWrap.getUserId().equals(changeFollowUserStateEvent.getUserId())) {
                continue;
            }
            // An event that is neither a follow nor an unfollow leaves the rows as they are.
            if (changeFollowUserStateEvent.isFollowType()) {
                simpleUserWrap.changeStateToFollow();
            } else if (changeFollowUserStateEvent.isUnFollowType()) {
                simpleUserWrap.changeStateToUnFollow();
            }
        }
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String commentId) {
        // Disabling the like view while a request is running stops repeated taps from sending
        // overlapping toggles.
        mTvTopicLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String commentId, boolean isLike) {
        // The view is enabled again before the id check, so a result for a different comment still
        // unlocks it.
        mTvTopicLikeCount.setEnabled(true);
        if (!mSubjectCommentWrap.getReplyId().equals(commentId)) {
            return;
        }
        // A result for this comment updates the stored state and steps the count; for example,
        // liking turns 12 into 13 through likeCountIncreaseAndGet, and unliking takes it back to
        // 12.
        mSubjectCommentWrap.setLikeState(isLike);
        mTvTopicLikeCount.setText(isLike ? mSubjectCommentWrap.likeCountIncreaseAndGet(getContext()) :
                mSubjectCommentWrap.likeCountDecreaseAndGet(getContext()));
        mTvTopicLikeCount.setSelected(isLike);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String commentId) {
        // On failure the view is only enabled again; the like state and count keep their old
        // values.
        mTvTopicLikeCount.setEnabled(true);
    }

    /**
     * The exchange-pair callbacks belong to the view interface and have no effect on this screen.
     */
    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public String providerScreenName() {
        // Fixed screen name used in every analytics event here and passed to the reply dialogs.
        return "ReplyDetail";
    }
}

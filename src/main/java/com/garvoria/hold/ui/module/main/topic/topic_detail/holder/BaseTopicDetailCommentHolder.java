/*
 * Renders one comment on a topic as a RecyclerView row, wiring its like, delete, expand, profile
 * and share actions and reporting an analytics event for each. onBind stores the comment in mData,
 * and every click handler and presenter callback later reads that field. The like and delete
 * presenters are attached while the row is on screen; their result callbacks act only when the
 * returned id still matches the bound comment. The share pipeline is built once in the constructor
 * and reads mData when it is tapped. setSubjectInfo and setShowLocation should be called before
 * onBind, because the exposure event sent there reads mSubjectId, mSubjectTitle and mLocation.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.ChangeSubjectCommentLikeStatePresenter;
import com.garvoria.hold.common.mvp.presenter.DeleteSubjectCommentPresenter;
import com.garvoria.hold.common.mvp.view.ChangeSubjectCommentLikeStateView;
import com.garvoria.hold.common.mvp.view.DeleteSubjectCommentView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.SubjectCommentShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailAdapter;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.thirdparty.share.ShareType;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 观点评论基类Holder
 */

public class BaseTopicDetailCommentHolder extends BaseItemViewHolder<SubjectCommentWrap> implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView {
    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_reward_count)
    TextView mTvRewardCount;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.tv_topic_like_count)
    TextView mTvTopicLikeCount;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.fb_follow)
    FollowButton mFbFollow;
    @BindView(R.id.iv_topic_share)
    ImageView mIvTopicShare;

    /**
     * Topic id and title, set through setSubjectInfo and only copied into analytics events and the
     * share model; both stay null until that call.
     */
    protected String mSubjectId;
    protected String mSubjectTitle;
    /**
     * Comment currently bound to this recycled row; replaced on every onBind, so async callbacks
     * must compare ids before touching it.
     */
    protected SubjectCommentWrap mData;
    /**
     * Snapshot of the comment whose share images were loaded; written in the pipeline's doOnNext
     * and read by the subscriber, so a rebind during loading does not change what gets shared.
     */
    private SubjectCommentWrap mShareData;
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;

    /**
     * Picks the event family: TOPIC_DETAIL_LOCATION sends TopicReplyOperation events, and any
     * other value, including the default 0, sends ReplyCommentOperation events.
     */
    int mLocation;

    /**
     * Binds views and creates both presenters once per holder; the share subscription made here
     * lives as long as the holder and is reused across rebinds.
     */
    public BaseTopicDetailCommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());

        // 分享
        RxView.clicks(mIvTopicShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // Unverified comments are dropped here after a toast, so no images are
                        // loaded and no share request is made for them.
                        if (!mData.isPassVerification()) {// 未通过审核的评论不能分享
                            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
                        }
                        return mData.isPassVerification();
                    }
                })
                .flatMap(new Func1<Void, Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>>() {
                    @Override
                    public Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>> call(Void aVoid) {
                        // Captures the comment at tap time; the doOnNext below copies it into
                        // mShareData only after all three loads succeed.
                        final SubjectCommentWrap data = mData;
                        // An avatar load failure falls back to the bundled default avatar, so a
                        // bad avatar URL never blocks sharing.
                        return Observable.zip(ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getUserAvatarUrl()).onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                    @Override
                                    public Observable<? extends Bitmap> call(Throwable throwable) {
                                        return Observable.just(BitmapUtils.getResourceBitmap(itemView.getContext(), R.drawable.icon_default_user_avatar));
                                    }
                                }),
                                ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getTopicCommentSinglePicture()).onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                    // A failed single-picture load becomes a null bitmap, so the
                                    // share model can get a null picture and must accept one.
                                    @Override
                                    public Observable<? extends Bitmap> call(Throwable throwable) {
                                        return Observable.just(null);
                                    }
                                }),
                                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.TOPIC_SINGLE_COMMENT.fetchResource(itemView.getContext(), Collections.singletonMap("comment_id", mData.getReplyId()))
                                        .onErrorResumeNext(Observable.<ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>empty()),
                                new Func3<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                                    // Zip emits only when all three sources emit. A failed
                                    // QR/background fetch was replaced by an empty stream, so zip
                                    // completes without a value and no share dialog opens.
                                    @Override
                                    public Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> call(Bitmap avatarBitmap, Bitmap singlePictureBitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap wrap) {
                                        return new Pair<>(new Pair<>(avatarBitmap, singlePictureBitmap), wrap);
                                    }
                                }).doOnNext(pair -> mShareData = data);
                    }
                }).subscribe(new CommonSubscriber<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
            @Override
            protected void onSuccess(Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> bitmapBitmapQrCodeAndBackgroundBitmapWrapPair) {
                // Reads the snapshot instead of mData, so the shared text, name and medal belong
                // to the same comment as the loaded bitmaps.
                final SubjectCommentWrap shareData = mShareData;
                // Reports the share to the server with both subscription and observation on io
                // threads; NoActionSubscriber discards the result, so a failure here does not stop
                // the dialog.
                WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                        .shareTopicComment(shareData.getReplyId())
                        .compose(RxSchedulers.applyIoToIo())
                        .subscribe(NoActionSubscriber.newInstance());
                // Pair layout is ((avatar, single picture), QR and background wrap); first.first
                // is the avatar, first.second the possibly-null picture, second the QR wrap.
                new ShareDialogFragment.Builder(itemView.getContext())
                        .shareModel(new SubjectCommentShareModel(itemView.getContext(), mSubjectTitle, shareData.getUserName(), bitmapBitmapQrCodeAndBackgroundBitmapWrapPair.first.first, shareData.getSimpleUserWrap().getMedalType(), bitmapBitmapQrCodeAndBackgroundBitmapWrapPair.first.second, shareData.getComment(), bitmapBitmapQrCodeAndBackgroundBitmapWrapPair.second))
                        .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                        .showPreview(true)
                        .onShareListener(new ShareDialogFragment.OnShareListener() {
                            @Override
                            public void shareStart(ShareType shareType) {
                                // The cast requires the item view's context to be a BaseActivity;
                                // any other context would throw ClassCastException while logging.
                                event("shareClick", createEventParamsBuilder()
                                        .put("pageType", ((BaseActivity) itemView.getContext()).providerScreenName())
                                        .put("shareTunnel", shareType.getEnDesc())
                                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                        .put("commentContent", shareData.getComment())
                                        .put("isSnapScreenshot", 0)
                                        .build());
                            }

                            @Override
                            public void shareSuccess(ShareType shareType) {
                                // Success and failure send the same event name and differ only in
                                // the status flag.
                                event("shareStatus", createEventParamsBuilder()
                                        .put("status", true)
                                        .put("shareTunnel", shareType.getEnDesc())
                                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                        .build());
                            }

                            @Override
                            public void shareFailure(ShareType shareType) {
                                event("shareStatus", createEventParamsBuilder()
                                        .put("status", false)
                                        .put("shareTunnel", shareType.getEnDesc())
                                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                        .build());
                            }

                            // Cancelling a share sends no event.
                            @Override
                            public void shareCancel() {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Presenters report to this holder only while it is attached, so callbacks for off-screen rows
     * do not reach their views.
     */
    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Detaches both presenters before the base cleanup, so a request that finishes later does
        // not call back into a detached row.
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    @Override
    public void onBind(SubjectCommentWrap subjectCommentWrap) {
        mData = subjectCommentWrap;
        // Sends an exposure event on each bind, so a row scrolled back into view is reported
        // again; sortId is the adapter position, which includes any headers.
        if (mLocation == TopicDetailAdapter.TOPIC_DETAIL_LOCATION) {// 观点评论
            event("TopicReplyOperation", createEventParamsBuilder().put("operationType", "exposed")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("topicID", mSubjectId)
                    .put("topicTitle", mSubjectTitle)
                    .put("replyContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "ordinary")
                    .build());
        } else {
            event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "exposed")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("ReplyID", mSubjectId)
                    .put("ReplyTitle", mSubjectTitle)
                    .put("replyCommentContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "ordinary")
                    .build());
        }

        // The reply button has no @OnClick in this class; its click is routed through
        // addOnClickListener.
        addOnClickListener(R.id.tv_reply_comment);

        mIvUserAvatar.setUser(mData.getSimpleUserWrap());
        // The avatar listener only sends an analytics event for the avatar tap.
        mIvUserAvatar.setOnClickExListener(new UserAvatarView.OnClickExListener() {

            @Override
            public void onClick(View v) {
                if (mLocation == TopicDetailAdapter.TOPIC_DETAIL_LOCATION) {// 观点评论
                    event("TopicReplyOperation", createEventParamsBuilder().put("operationType", "clickAvatar")
                            .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                            .put("topicID", mSubjectId)
                            .put("topicTitle", mSubjectTitle)
                            .put("replyContent", mData.getComment())
                            .put("sortId", getAdapterPosition())
                            .put("topicType", "ordinary")
                            .build());
                } else {
                    event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "clickAvatar")
                            .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                            .put("ReplyID", mSubjectId)
                            .put("ReplyTitle", mSubjectTitle)
                            .put("replyCommentContent", mData.getComment())
                            .put("sortId", getAdapterPosition())
                            .put("topicType", "ordinary")
                            .build());
                }
            }
        });
        mTvUserName.setText(mData.getUserName());

        // 身份信息
        String identity = mData.getSimpleUserWrap().getIdentity();
        // Identity is hidden with GONE when empty, so it takes no layout space.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(identity) ? View.GONE : View.VISIBLE);
        mTvUserIdentity.setText(identity);

        mTvPublishTime.setText(mData.getPublishTime());

        // 删除按钮
        mTvDelete.setVisibility(mData.isCanDelete() ? View.VISIBLE : View.INVISIBLE);
        // Re-enables the delete button, since deleteCommentStart may have disabled it for the
        // comment previously bound to this recycled row.
        mTvDelete.setEnabled(true);

        // Number and reward labels use GONE, while the delete button above uses INVISIBLE and
        // keeps its space.
        mTvNumber.setVisibility(subjectCommentWrap.needShowNumber() ? View.VISIBLE : View.GONE);
        mTvNumber.setText(subjectCommentWrap.getNumber());

        mTvRewardCount.setVisibility(subjectCommentWrap.needShowReward() ? View.VISIBLE : View.GONE);
        mTvRewardCount.setText(subjectCommentWrap.getRewardCount());

        // An empty comment hides the text view; otherwise the collapsed or expanded state comes
        // from the data, so an expansion survives recycling.
        if (TextUtils.isEmpty(mData.getComment())) {
            mEtvComment.setVisibility(View.GONE);
        } else {
            mEtvComment.setVisibility(View.VISIBLE);
            if (mData.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(mData.getComment());
        }

        // The like count is reset and re-enabled, clearing any disabled state left by an in-flight
        // like request.
        mTvTopicLikeCount.setText(mData.getLikeCount(itemView.getContext()));
        mTvTopicLikeCount.setSelected(mData.isLike());
        mTvTopicLikeCount.setEnabled(true);

        mTvReplyComment.setText(mData.getCommentReplyCount());

        // 关注信息
        mFbFollow.setUser(subjectCommentWrap.getSimpleUserWrap(), subjectCommentWrap.getSimpleUserWrap().isFollow());
        // && binds tighter than ||, so the button is hidden for the current user or for anyone who
        // is neither VIP nor a paid analyst. Example: a VIP other user shows it; a non-VIP,
        // non-analyst user hides it.
        mFbFollow.setVisibility(UserLoader.isSelf(itemView.getContext(), subjectCommentWrap.getSimpleUserWrap().getUserId()) ||
                !subjectCommentWrap.getSimpleUserWrap().isVip() && !subjectCommentWrap.getSimpleUserWrap().isPayForAnalysts() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the profile page of the comment's author.
     */
    @OnClick(R.id.tv_user_name)
    public void onOpenUserProfile() {
        UserPageFragment.launch(itemView.getContext(), mData.getSimpleUserWrap().getUserId());
    }

    /**
     * A first tap on a collapsed, ellipsized comment expands it in place; a tap when full text
     * shows or no ellipsis is set opens the comment detail page.
     */
    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        if (!mEtvComment.isShowTotalText() && mEtvComment.isShowEllipsisState()) {
            if (mLocation == TopicDetailAdapter.TOPIC_DETAIL_LOCATION) {// 观点评论
                event("TopicReplyOperation", createEventParamsBuilder().put("operationType", "clickExpand")
                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                        .put("topicID", mSubjectId)
                        .put("topicTitle", mSubjectTitle)
                        .put("replyContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "ordinary")
                        .build());
            } else {
                event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "clickExpand")
                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                        .put("ReplyID", mSubjectId)
                        .put("ReplyTitle", mSubjectTitle)
                        .put("replyCommentContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "ordinary")
                        .build());
            }
            mEtvComment.hideEllipsis();
            // Stores the view's new ellipsis state in the data model, so a rebind renders the
            // comment expanded.
            mData.setEllipsisState(mEtvComment.isShowEllipsisState());
        } else {
            TopicCommentDetailFragment.launch(itemView.getContext(), mData.getReplyId());
        }
    }

    /**
     * The click event is sent before any login or eligibility check, so taps from logged-out users
     * are also recorded.
     */
    @OnClick(R.id.tv_topic_like_count)
    public void onLike() {
        if (mLocation == TopicDetailAdapter.TOPIC_DETAIL_LOCATION) {// 观点评论
            event("TopicReplyOperation", createEventParamsBuilder().put("operationType", "clickUp")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("topicID", mSubjectId)
                    .put("topicTitle", mSubjectTitle)
                    .put("replyContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "ordinary")
                    .build());
        } else {
            event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "clickUp")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("ReplyID", mSubjectId)
                    .put("ReplyTitle", mSubjectTitle)
                    .put("replyCommentContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "ordinary")
                    .build());
        }
        // 根据登录状态操作
        if (!UserLoader.isLogin(itemView.getContext())) {
            // A logged-out user gets a dialog whose confirm starts login and then user info
            // editing; no like request is sent.
            new MaterialDialog.Builder(itemView.getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            LoginFragment.launchWithAfterModifyUserInfo(itemView.getContext());
                        }
                    })
                    .show();
            // Returning here keeps the presenter from being called for a logged-out user.
            return;
        }

        // 用户没有资格进行点赞操作
        if (!UserLoader.isCanJoinSubjectAction(itemView.getContext())) {
            // A logged-in user who cannot join subject actions is sent to edit their user info
            // instead of liking.
            new MaterialDialog.Builder(itemView.getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EditUserInfoFragment.launch(itemView.getContext());
                        }
                    })
                    .show();
            return;
        }
        // Requests the opposite of the current like state; the count and selection change only in
        // the success callback, not optimistically.
        mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getReplyId(), !mData.isLike());
    }

    /**
     * Deletion runs only after the user confirms in the dialog; cancel just dismisses it.
     */
    @OnClick(R.id.tv_delete)
    public void onDeleteComment() {
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mDeleteSubjectCommentPresenter.delete(mData.getReplyId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String id) {
        // Disables the like button during the request, which stops repeated taps from sending
        // overlapping toggles.
        mTvTopicLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String id, boolean likeState) {
        // Re-enables before the id check, so a result for a comment no longer bound to this row
        // still unlocks the button.
        mTvTopicLikeCount.setEnabled(true);
        // After recycling, a result may belong to an earlier comment; it is then ignored so the
        // current comment's state stays untouched.
        if (!mData.getReplyId().equals(id)) {
            return;
        }
        mData.setLikeState(likeState);
        // Adjusts the stored count by one in the matching direction and shows the returned text.
        mTvTopicLikeCount.setText(likeState ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvTopicLikeCount.setSelected(likeState);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String id) {
        mTvTopicLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String replyId) {
        // Disables delete during the request to block a second delete call.
        mTvDelete.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String replyId) {
        mTvDelete.setEnabled(true);
        // Ignores results for a comment that is no longer bound to this row.
        if (!mData.getReplyId().equals(replyId)) {
            return;
        }
        // A detached row has no parent, and then nothing is removed.
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView == null)
            return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a BaseRecyclerViewAdapter supports header-aware removal; any other adapter leaves
        // the row in place.
        if (!(adapter instanceof BaseRecyclerViewAdapter))
            return;
        BaseRecyclerViewAdapter recyclerViewAdapter = ((BaseRecyclerViewAdapter) adapter);
        // Converts the adapter position to a data index by subtracting the headers. Example:
        // position 3 with 1 header removes item 2.
        recyclerViewAdapter.remove(getAdapterPosition() - recyclerViewAdapter.getHeaderLayoutCount());
    }

    @Override
    public void deleteCommentFailure(String replyId) {
        mTvDelete.setEnabled(true);
    }

    /**
     * 设置相关
     *
     * @param subjectId     观点ID
     * @param mSubjectTitle 观点名称
     */
    public void setSubjectInfo(String subjectId, String mSubjectTitle) {
        // Both values feed analytics and the share title only; they are not shown in this row's
        // views.
        mSubjectId = subjectId;
        this.mSubjectTitle = mSubjectTitle;
    }

    /**
     * Chooses which analytics event family this holder sends; compared against
     * TopicDetailAdapter.TOPIC_DETAIL_LOCATION.
     */
    public void setShowLocation(int location) {
        this.mLocation = location;
    }
}

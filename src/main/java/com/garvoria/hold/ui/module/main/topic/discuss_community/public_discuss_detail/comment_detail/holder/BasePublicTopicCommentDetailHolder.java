/*
 * Binds one reply row in a comment-detail list: user info, comment text with expand state, like
 * count, reply count, delete and follow buttons. It sends an analytics event when a row is bound
 * and on most user actions. Like and delete requests go through two presenters owned by the
 * holder, which call back into this holder only while it is attached to the window. The callbacks
 * check the returned id against the reply bound now, because the holder may have been recycled
 * while the request ran. Sharing runs through one Rx pipeline set up in the constructor: it loads
 * bitmaps, then opens a share dialog.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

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
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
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
 * Acts as its own view for both presenters, so the like and delete callbacks below update this row
 * directly rather than going through the adapter.
 */
public class BasePublicTopicCommentDetailHolder extends BaseItemViewHolder<DiscussTopicCommentDetailReplyWrap>
        implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_topic_like_count)
    TextView mTvTopicLikeCount;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.iv_topic_share)
    ImageView mIvTopicShare;
    @BindView(R.id.fb_follow)
    FollowButton mFbFollow;

    /**
     * Each holder gets its own presenter instances, created with the item view's context and
     * attached or detached with the window.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;
    /**
     * The reply bound right now; each onBind replaces it. Click handlers and presenter callbacks
     * read it when they run, not when they were set up.
     */
    protected DiscussTopicCommentDetailReplyWrap mData;
    /**
     * Set in doOnNext to the reply captured when a share tap's loads began. onSuccess reads this
     * copy instead of mData, so the dialog shows that reply even if the holder was rebound while
     * the bitmaps loaded.
     */
    private DiscussTopicCommentDetailReplyWrap mShareData;

    /**
     * 话题ID
     * */
    protected String mTopicId;
    /**
     * 话题标题
     * */
    protected String mTopicTitle;

    public BasePublicTopicCommentDetailHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
        // The share pipeline is built once per holder. It reads mData when the tap happens, so it
        // shares the reply bound at tap time. throttleFirst drops any further taps within one
        // second of the first.
        RxView.clicks(mIvTopicShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // throttleFirst sits before this filter, so a tap on an unverified reply
                        // still opens the one-second window. It shows the toast and emits nothing
                        // further.
                        if (!mData.isPassVerification()) {
                            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
                        }
                        return mData.isPassVerification();
                    }
                })
                .flatMap(new Func1<Void, Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>>() {
                    @Override
                    public Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>> call(Void aVoid) {
                        // The reply is captured here, at tap time, and handed to mShareData only
                        // once all three loads have emitted.
                        final DiscussTopicCommentDetailReplyWrap data = mData;
                        // zip waits for all three sources. A failed avatar load falls back to the
                        // default avatar drawable. A failed comment picture emits null, so sharing
                        // goes on without a picture. A failed QR/background fetch ends this tap
                        // quietly, so no dialog opens and later taps are still handled.
                        return Observable.zip(ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getUser().getAvatarUrl())
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                            @Override
                                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                                return Observable.just(BitmapUtils.getResourceBitmap(itemView.getContext(), R.drawable.icon_default_user_avatar));
                                            }
                                        }),
                                ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getCommentPicture())
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                            @Override
                                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                                return Observable.just(null);
                                            }
                                        }),
                                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.TOPIC_SINGLE_COMMENT.fetchResource(itemView.getContext(),
                                        Collections.singletonMap("comment_id", mData.getId()))
                                        .onErrorResumeNext(Observable.<ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>empty()),
                                new Func3<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                                    @Override
                                    public Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> call(Bitmap bitmap, Bitmap bitmap2, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap bitmapWrap) {
                                        // Result layout: first.first is the avatar, first.second
                                        // is the comment picture (may be null), and second is the
                                        // QR code and background wrap.
                                        return new Pair<>(new Pair<>(bitmap, bitmap2), bitmapWrap);
                                    }
                                }).doOnNext(pair -> mShareData = data);
                    }
                })
                .subscribe(new CommonSubscriber<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> pairQrCodeAndBackgroundBitmapWrapPair) {
                        final DiscussTopicCommentDetailReplyWrap shareData = mShareData;
                        // Reports the share to the server before the dialog opens, so it counts
                        // any tap that reached this point, whether or not the user goes on to
                        // share. It runs on the io scheduler and NoActionSubscriber ignores the
                        // result, so a failure does not affect the dialog.
                        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                                .shareTopicComment(shareData.getId())
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());
                        // The pair feeds the share model in order: avatar bitmap, medal type,
                        // comment picture, comment text, then the QR and background wrap. The
                        // title comes from whatever setTopicInfo last stored.
                        new ShareDialogFragment.Builder(itemView.getContext())
                                .shareModel(new SubjectCommentShareModel(itemView.getContext(),
                                        mTopicTitle,
                                        shareData.getUser().getUserName(),
                                        pairQrCodeAndBackgroundBitmapWrapPair.first.first,
                                        shareData.getUser().getMedalType(),
                                        pairQrCodeAndBackgroundBitmapWrapPair.first.second,
                                        shareData.getComment(),
                                        pairQrCodeAndBackgroundBitmapWrapPair.second))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareCancel() {

                                    }

                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // Like every event here, this casts the item view's
                                        // context to BaseActivity to get the screen name. The
                                        // holder therefore has to live inside a BaseActivity, or
                                        // the cast throws.
                                        event("shareClick",
                                                createEventParamsBuilder()
                                                        .put("pageType", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                        .put("shareTunnel", shareType.getEnDesc())
                                                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                        .put("commentContent", shareData.getComment())
                                                        .put("isSnapScreenshot", 0)
                                                        .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        // The success and failure callbacks send the same event
                                        // name and differ only in the status flag.
                                        event("shareStatus", createEventParamsBuilder().put("status", true)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder().put("status", false)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .build());
                                    }
                                })
                                .show();
                    }
                });
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        // Attached here and detached in detachedFromWindow, which detaches before calling super.
        // Results that arrive while the row is off screen do not reach it.
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    @Override
    public void onBind(DiscussTopicCommentDetailReplyWrap data) {
        // Stored first because the exposure event and every later step read mData. The event fires
        // on every bind, including rebinds of the same reply after scrolling.
        mData = data;
        event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "exposed")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mTopicId)
                .put("ReplyTitle", mTopicTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        // This class has no handler for reply taps. The id is only registered through
        // addOnClickListener.
        addOnClickListener(R.id.tv_reply_comment);
        mIvUserAvatar.setUser(mData.getUser());
        mIvUserAvatar.setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View v) {
                event("ReplyCommentOperation", createEventParamsBuilder()
                        .put("operationType", "clickAvatar")
                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                        .put("ReplyID", mTopicId)
                        .put("ReplyTitle", mTopicTitle)
                        .put("replyCommentContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "fenxibaoHot")
                        .build());
            }
        });
        mTvUserName.setText(mData.getUser().getUserName());
        String userIdentity = mData.getUser().getIdentity();
        // Hidden when identity is null or empty. The text is still set, so an empty value clears
        // text left over from a recycled row.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(userIdentity)? View.GONE : View.VISIBLE);
        mTvUserIdentity.setText(userIdentity);
        mTvPublishTime.setText(mData.getPublishTime());
        // INVISIBLE rather than GONE keeps the delete slot's space, so rows line up whether or not
        // the reply can be deleted.
        mTvDelete.setVisibility(mData.isCanDelete() ? View.VISIBLE : View.INVISIBLE);
        // A recycled holder may still be disabled from a delete that was in flight for an earlier
        // reply, so binding always re-enables the button.
        mTvDelete.setEnabled(true);
        if (TextUtils.isEmpty(mData.getComment())) {
            mEtvComment.setVisibility(View.GONE);
        } else {
            mEtvComment.setVisibility(View.VISIBLE);
            // The expand state is kept on the data object, so a reply the user expanded stays
            // expanded when its row is recycled and bound again. The state is applied before
            // setText.
            if (mData.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(mData.getComment());
        }
        mTvTopicLikeCount.setText(mData.getLikeCount(itemView.getContext()));
        mTvTopicLikeCount.setSelected(mData.isLike());
        // Re-enabled for the same reason as the delete button: a like request for a previous reply
        // may have left it disabled.
        mTvTopicLikeCount.setEnabled(true);
        mTvReplyComment.setText(mData.getCommentReplyCount());
        mFbFollow.setUser(data.getUser(), data.getUser().isFollow());
        // Follow is hidden for the signed-in user's own replies and for users who are not VIP. For
        // example, a VIP author who is not the current user shows the button.
        mFbFollow.setVisibility(UserLoader.isSelf(itemView.getContext(), data.getUser().getUserId()) || !data.getUser().isVip() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_user_name)
    public void onOpenUserProfile() {
        UserPageFragment.launch(itemView.getContext(), mData.getUser().getUserId());
    }

    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        // Works one way only. It does nothing once the full text is shown or when the text is not
        // in ellipsis state, and there is no path that collapses it again.
        if (mEtvComment.isShowTotalText())
            return;
        if (!mEtvComment.isShowEllipsisState())
            return;
        event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "clickExpand")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mTopicId)
                .put("ReplyTitle", mTopicTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        //将回复展开
        mEtvComment.hideEllipsis();
        // Writes the new state back to the reply so onBind restores the expanded text after
        // recycling.
        mData.setEllipsisState(mEtvComment.isShowEllipsisState());
    }

    @OnClick(R.id.tv_topic_like_count)
    public void onLike() {
        // The event is sent before the login and nickname checks, so it also records taps that end
        // in a dialog.
        event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mTopicId)
                .put("ReplyTitle", mTopicTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        // A signed-out user gets a dialog whose OK button opens login, with the user-info edit
        // step following, and no request is sent.
        if (!UserLoader.isLogin(itemView.getContext())) {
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
            return;
        }
        // A signed-in user who may not yet join subject actions is sent to edit user info instead.
        if (!UserLoader.isCanJoinSubjectAction(itemView.getContext())) {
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
        // Asks for the opposite of the current state. The view updates only in the success
        // callback, not optimistically.
        mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteComment() {
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Reads mData when the confirm button is pressed, and deletes by that
                        // reply's id.
                        mDeleteSubjectCommentPresenter.delete(mData.getId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String id) {
        // Disabled while the request runs so repeat taps cannot send overlapping like requests.
        // Each callback below re-enables it.
        mTvTopicLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String id, boolean like) {
        mTvTopicLikeCount.setEnabled(true);
        // The button is re-enabled before this check. The check makes sure a result for a reply
        // this holder no longer shows does not change the current row.
        if (!mData.getId().equals(id))
            return;
        mData.setLikeState(like);
        // The new state picks the wrap's increase or decrease call, and that call's return value
        // becomes the displayed count text.
        mTvTopicLikeCount.setText(like ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvTopicLikeCount.setSelected(like);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String id) {
        mTvTopicLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String commentId) {
        mTvDelete.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String commentId) {
        mTvDelete.setEnabled(true);
        // Same id guard as for likes: a holder rebound to another reply ignores the result.
        if (!mData.getId().equals(commentId))
            return;
        // The parent is null once the row has left its RecyclerView. Nothing is removed then, and
        // the list keeps the entry until it is reloaded.
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView == null)
            return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Removal needs the header count from BaseRecyclerViewAdapter. With any other adapter the
        // row stays.
        if (!(adapter instanceof BaseRecyclerViewAdapter))
            return;
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;
        // The adapter position counts header rows, so subtracting them gives the index in the data
        // list. For example, position 3 with one header removes data index 2.
        baseRecyclerViewAdapter.remove(getAdapterPosition() - baseRecyclerViewAdapter.getHeaderLayoutCount());
    }

    @Override
    public void deleteCommentFailure(String commentId) {
        mTvDelete.setEnabled(true);
    }

    /**
     * These values feed the analytics events and the share title. Call this before binding so the
     * exposure event sent in onBind includes them; until then both are null.
     */
    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }
}

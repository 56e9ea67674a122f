/*
 * A RecyclerView item holder that shows one reply under a discussion topic comment and handles the
 * avatar, name, expand, like, delete and share actions for it. onBind stores the bound reply in
 * mData and fills the views, and every click handler and presenter callback reads mData at the
 * moment it runs. Like and delete requests go through two presenters that take this holder as
 * their view while the item is attached to a window. Their callbacks re-enable the buttons and
 * ignore results for a comment id other than the one currently bound. setTopicInfo supplies the
 * topic id and title used in analytics events and the share card, so it has to run before onBind
 * for the exposure event to carry them.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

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

public class BaseDiscussTopicCommentDetailHolder extends BaseItemViewHolder<DiscussTopicCommentDetailReplyWrap>
        implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView {
    /**
     * The views below are injected by ButterKnife.bind in the constructor and must not be touched
     * before that call.
     */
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
     * Set only through setTopicInfo; the id is used in analytics events, and the title is used
     * there and as the title of the share card.
     */
    protected String mTopicId;
    protected String mTopicTitle;
    /**
     * The reply currently bound, replaced on every onBind; handlers act on whatever is bound when
     * they run, not on the item bound when their listener was created.
     */
    protected DiscussTopicCommentDetailReplyWrap mData;
    /**
     * Snapshot of the reply whose share icon was tapped, written just before the share dialog is
     * built so that a rebind during image loading does not change what gets shared.
     */
    private DiscussTopicCommentDetailReplyWrap mShareData;
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;

    /**
     * Presenters are created once per holder in the constructor, so attach and detach can repeat
     * as the item scrolls in and out.
     */
    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // The presenters are detached before super runs, the reverse of the order used in
        // attachedToWindow.
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    public BaseDiscussTopicCommentDetailHolder(View itemView) {
        super(itemView);
        // Binding must come first, because the share pipeline below subscribes to clicks on
        // mIvTopicShare and the presenters are created with the item's context.
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
        // Share only verified comments; avatar, comment picture and QR code are loaded together before showing the dialog
        RxView.clicks(mIvTopicShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // throttleFirst has already dropped any tap within one second of an
                        // earlier one. An unverified reply shows a toast and stops here, so no
                        // image is loaded.
                        if (!mData.isPassVerification()) {
                            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
                        }
                        return mData.isPassVerification();
                    }
                })
                .flatMap(new Func1<Void, Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>>() {
                    @Override
                    public Observable<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>> call(Void aVoid) {
                        // Captured at tap time; the doOnNext below writes this local, not the live
                        // mData, into mShareData.
                        final DiscussTopicCommentDetailReplyWrap data = mData;
                        // A failed avatar download is replaced by the default avatar drawable, so
                        // the avatar slot always yields a bitmap.
                        Observable<Bitmap> avatarObservable = ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getUser().getAvatarUrl())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                    @Override
                                    public Observable<? extends Bitmap> call(Throwable throwable) {
                                        return Observable.just(BitmapUtils.getResourceBitmap(itemView.getContext(), R.drawable.icon_default_user_avatar));
                                    }
                                });
                        // A failed comment picture download emits null, so zip still proceeds and
                        // the share model receives no picture.
                        Observable<Bitmap> commentPictureObservable = ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getCommentPicture())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                    @Override
                                    public Observable<? extends Bitmap> call(Throwable throwable) {
                                        return Observable.just(null);
                                    }
                                });
                        // Unlike the two images, a failure here has no replacement. The zip ends
                        // without emitting and no dialog is shown.
                        Observable<ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> qrCodeAndBitmapWrapObservable = ShareDynamicQrCodePageImageActivityManager
                                .ShareOfActivityLocation.TOPIC_SINGLE_COMMENT.fetchResource(itemView.getContext(),
                                        Collections.singletonMap("comment_id", mData.getId()))
                                .onErrorResumeNext(Observable.<ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>empty());
                        // zip emits once, after each source has produced one item. In the
                        // resulting pair, first.first is the avatar, first.second is the comment
                        // picture and second is the QR code wrap.
                        return Observable.zip(avatarObservable, commentPictureObservable, qrCodeAndBitmapWrapObservable, new Func3<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                            @Override
                            public Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> call(Bitmap avatarBitmap, Bitmap commentPictureBitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
                                return new Pair<>(new Pair<>(avatarBitmap, commentPictureBitmap), qrCodeAndBackgroundBitmapWrap);
                            }
                        }).doOnNext(pair -> mShareData = data);
                    }
                })
                .subscribe(new CommonSubscriber<Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Pair<Pair<Bitmap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> pair) {
                        // mShareData was set by doOnNext just before this emission, so it matches
                        // the bitmaps in pair.
                        final DiscussTopicCommentDetailReplyWrap shareData = mShareData;
                        // Reports the share to the community data source on the io scheduler and
                        // ignores the result. This happens as the dialog opens, before the user
                        // picks a channel or the share succeeds.
                        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                                .shareTopicComment(shareData.getId())
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());
                        // The model takes the topic title, the author's name, the avatar bitmap,
                        // the medal type, the picture (possibly null), the comment text and the QR
                        // wrap, in that order.
                        new ShareDialogFragment.Builder(itemView.getContext())
                                .shareModel(new SubjectCommentShareModel(itemView.getContext(),
                                mTopicTitle,
                                shareData.getUser().getUserName(),
                                pair.first.first,
                                shareData.getUser().getMedalType(),
                                pair.first.second,
                                shareData.getComment(),
                                pair.second))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // The item context is cast to BaseActivity here and in
                                        // every event below, so the holder must live inside a
                                        // BaseActivity. pageType and screenID carry the same
                                        // screen name.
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
                                        // A successful share is logged as shareStatus with status
                                        // true; shareFailure logs the same event with false.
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

                                    @Override
                                    public void shareCancel() {
                                    }
                                })
                                .show();
                    }
                });
    }

    @Override
    public void onBind(final DiscussTopicCommentDetailReplyWrap data) {
        // Assigned first because everything below, and every later click handler, reads mData.
        mData = data;
        // An exposure event is sent on every bind, including rebinds of the same item. sortId is
        // the adapter position, which counts header rows.
        event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "exposed")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mTopicId)
                .put("ReplyTitle", mTopicTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
        // No handler for the reply view is declared in this class; its clicks are registered
        // through the base holder.
        addOnClickListener(R.id.tv_reply_comment);
        mIvUserAvatar.setUser(mData.getUser());
        // The listener is replaced on each bind and only logs an event; it reads mData at click
        // time.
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
                        .put("topicType", "fenxibao")
                        .build());
            }
        });
        mTvUserName.setText(mData.getUser().getUserName());
        String identity = mData.getUser().getIdentity();
        // The identity label is hidden with GONE when the identity is null or empty, so it takes
        // no space.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(identity) ? View.GONE : View.VISIBLE);
        mTvUserIdentity.setText(identity);
        mTvPublishTime.setText(mData.getPublishTime());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the reply can
        // be deleted.
        mTvDelete.setVisibility(mData.isCanDelete() ? View.VISIBLE : View.INVISIBLE);
        // A recycled holder may still be disabled from a delete started for the previous item, so
        // the button is re-enabled on every bind.
        mTvDelete.setEnabled(true);
        if (TextUtils.isEmpty(mData.getComment())) {
            mEtvComment.setVisibility(View.GONE);
        } else {
            mEtvComment.setVisibility(View.VISIBLE);
            // The expanded state is kept in the data object by onChangeCommentExpandState, so a
            // reply expanded earlier stays expanded after recycling. The state is applied before
            // setText.
            if (mData.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(mData.getComment());
        }

        // The count text is formatted by the wrap and not here; like re-enables for the same
        // recycling reason as delete.
        mTvTopicLikeCount.setText(mData.getLikeCount(itemView.getContext()));
        mTvTopicLikeCount.setSelected(mData.isLike());
        mTvTopicLikeCount.setEnabled(true);
        mTvReplyComment.setText(mData.getCommentReplyCount());
        mFbFollow.setUser(data.getUser(), data.getUser().isFollow());
        // Follow button is only shown for other users who are VIP
        mFbFollow.setVisibility(UserLoader.isSelf(itemView.getContext(), data.getUser().getUserId())
                || !data.getUser().isVip() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_user_name)
    public void onOpenUserProfile() {
        // Opens the author's user page with the id of the reply bound at click time.
        UserPageFragment.launch(itemView.getContext(), mData.getUser().getUserId());
    }

    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        // The comment only expands: a click does something only while the text is truncated and in
        // the ellipsis state, and there is no path back to collapsed.
        if (!mEtvComment.isShowTotalText()
                && mEtvComment.isShowEllipsisState()) {
            event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "clickExpand")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("ReplyID", mTopicId)
                    .put("ReplyTitle", mTopicTitle)
                    .put("replyCommentContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "fenxibao")
                    .build());
            mEtvComment.hideEllipsis();
            // Writes the new state back to the reply so onBind restores it after the holder is
            // recycled.
            mData.setEllipsisState(mEtvComment.isShowEllipsisState());
        }
    }

    @OnClick(R.id.tv_topic_like_count)
    public void onLike() {
        // The event is sent before the checks, so taps by signed-out users are logged too.
        event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mTopicId)
                .put("ReplyTitle", mTopicTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
        // Signed-out users get a prompt that leads to login followed by editing user info.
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
        } else if (!UserLoader.isCanJoinSubjectAction(itemView.getContext())) {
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
        } else {
            // Requests the opposite of the current like state. The count and selection change only
            // in changeSubjectCommentLikeStateSuccess, not here.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
        }
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteComment() {
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletes the reply bound when the user confirms, which may differ from
                        // the one bound when the dialog opened.
                        mDeleteSubjectCommentPresenter.delete(mData.getId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String commentId) {
        // Disabled until the success or failure callback, so repeated taps cannot send overlapping
        // requests from this holder.
        mTvTopicLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String commentId, boolean result) {
        // The button is re-enabled before the id check, so a holder rebound while the request was
        // pending still ends up enabled.
        mTvTopicLikeCount.setEnabled(true);
        // Example: like reply A, scroll so this holder is rebound to reply B, then A's result
        // arrives. Only the button is re-enabled, and A's wrap is not updated.
        if (!mData.getId().equals(commentId)) {
            return;
        }
        mData.setLikeState(result);
        // The count is adjusted locally by one rather than reloaded, so a liked reply showing 5
        // becomes 6, and unliking it brings it back to 5.
        mTvTopicLikeCount.setText(result ? mData.likeCountIncreaseAndGet(itemView.getContext())
                : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvTopicLikeCount.setSelected(result);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String commentId) {
        // On failure only the button is restored; the like state and count were never changed.
        mTvTopicLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String commentId) {
        mTvDelete.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String commentId) {
        // Same pattern as the like callback: re-enable first, then ignore a result for a reply
        // that is no longer bound.
        mTvDelete.setEnabled(true);
        if (!mData.getId().equals(commentId)) {
            return;
        }
        // getParent is null once the item view has left the RecyclerView, in which case nothing is
        // removed.
        RecyclerView parent = (RecyclerView) itemView.getParent();
        if (parent == null) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof BaseRecyclerViewAdapter)) {
            return;
        }
        // Adapter position includes headers, the data list does not
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;
        // Example: with one header row, the item at adapter position 3 is removed from data index
        // 2.
        baseRecyclerViewAdapter.remove(getAdapterPosition() - baseRecyclerViewAdapter.getHeaderLayoutCount());
    }

    @Override
    public void deleteCommentFailure(String commentId) {
        mTvDelete.setEnabled(true);
    }

    /**
     * Stores the topic context used by analytics and sharing; call it before binding so the first
     * exposure event has these values.
     */
    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }
}

/*
 * Shows one reply in a paid-analysis comment detail list and handles its share, like, delete,
 * expand and profile taps. onBind stores the reply in mData and fills the views, and the click
 * handlers read mData at tap time, so they act on whichever reply is bound now. Like and delete
 * requests go through two presenters. The holder attaches itself as their view on window attach
 * and detaches on detach, and their start, success and failure callbacks toggle the buttons and
 * update mData or remove the row. The share pipeline is built once in the constructor: it loads
 * the images, then opens a share dialog.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.Triplet;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.PayForAnalysisCommentDetailShareModel;
import com.garvoria.hold.data.source.model.PayForAnalysisCommentDetail;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.UserInfoView;
import com.garvoria.thirdparty.share.ShareType;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

public class BasePayForAnalysisCommentDetailHolder extends BaseItemViewHolder<PayForAnalysisCommentDetailReplyWrap> implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView {

    /**
     * Reply last passed to onBind. The click handlers and the presenter callbacks dereference it,
     * so they expect at least one bind before any of them runs.
     */
    protected PayForAnalysisCommentDetailReplyWrap mData;
    @BindView(R.id.uiv_user_info)
    UserInfoView mUivUserInfo;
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
    @BindView(R.id.iv_topic_share)
    ImageView mIvTopicShare;

    /**
     * Reply captured when a share's resources finish loading. onSuccess reads this field instead
     * of mData, so the dialog describes the tapped reply even if the holder was rebound while the
     * images loaded.
     */
    private PayForAnalysisCommentDetailReplyWrap mShareData;

    /**
     * Both presenters are created once per holder with the item's context and reused for every
     * reply the holder binds.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;

    /**
     * Set through setIdAndTitle. In this class mId and mTitle only fill the ReplyID and ReplyTitle
     * fields of analytics events, and they are null until set.
     */
    protected String mId;
    protected String mTitle;

    public BasePayForAnalysisCommentDetailHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
        // The subscription lives as long as the holder. throttleFirst drops taps within one second
        // of an accepted tap, so a quick double tap starts a single load.
        RxView.clicks(mIvTopicShare).throttleFirst(1, TimeUnit.SECONDS)
                .filter(aVoid -> {
                    // An unverified reply shows a toast and is filtered out, so nothing is loaded
                    // for it.
                    if (!mData.isPassVerification()) {
                        ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
                    }
                    return mData.isPassVerification();
                })
                // Load avatar, comment picture and QR code resources together before sharing
                .flatMap(aVoid -> {
                    // Captures the tapped reply before the asynchronous loads start, because mData
                    // may point at another reply by the time they finish.
                    final PayForAnalysisCommentDetailReplyWrap data = mData;
                    // zip waits until the avatar, the comment picture and the QR resource have
                    // each emitted, then combines them into one Triplet in that order.
                    return Observable.zip(
                        ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getUser().getAvatarUrl())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                    @Override
                                    public Observable<? extends Bitmap> call(Throwable throwable) {
                                        // A failed avatar load falls back to the bundled default
                                        // avatar bitmap, so the avatar never blocks the share.
                                        return Observable.just(BitmapUtils.getResourceBitmap(itemView.getContext(), R.drawable.icon_default_user_avatar));
                                    }
                                }),
                        ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getCommentPicture())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                    @Override
                                    public Observable<? extends Bitmap> call(Throwable throwable) {
                                        // A failed comment-picture load emits null, so the share
                                        // goes ahead without a picture. An error from the QR fetch
                                        // has no fallback and ends that tap with no dialog.
                                        return Observable.just(null);
                                    }
                                }),
                        ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.PAY_FOR_ANALYSIS_SINGLE_COMMENT.fetchResource(itemView.getContext(), Collections.singletonMap("comment_id", mData.getId())),
                        new Func3<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Triplet<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                            @Override
                            public Triplet<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> call(Bitmap userAvatarBitmap, Bitmap commentBitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
                                // The Triplet order matters: first is the avatar, second is the
                                // comment picture (possibly null) and third is the QR code with
                                // its background, as the share model below reads them.
                                return Triplet.of(userAvatarBitmap, commentBitmap, qrCodeAndBackgroundBitmapWrap);
                            }
                        }).doOnNext(triplet -> mShareData = data)
                        .onErrorResumeNext(throwable -> Observable.empty());
                })
                .subscribe(new CommonSubscriber<Triplet<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Triplet<Bitmap, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> triplet) {
                        // Reads the reply captured in doOnNext rather than mData, for the
                        // rebinding reason given at the field.
                        final PayForAnalysisCommentDetailReplyWrap shareData = mShareData;
                        // Reports the share to the server and ignores the result through
                        // NoActionSubscriber. The dialog opens without waiting for this call.
                        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                                .shareTopicComment(shareData.getId())
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());
                        // Turns the reply's original object into a PayForAnalysisCommentDetail by
                        // serialising it to JSON and parsing it back, so fields carry over by
                        // their JSON names.
                        PayForAnalysisCommentDetail payForAnalysisCommentDetail = JsonUtil.fromJsonToObject(JsonUtil.toJson(shareData.getOriginalObject()), PayForAnalysisCommentDetail.class);
                        PayForAnalysisCommentDetailWrap commentDetailWrap = new PayForAnalysisCommentDetailWrap(payForAnalysisCommentDetail);
                        // Opens the share dialog with a preview. It passes an empty string and the
                        // three loaded bitmaps to the share model.
                        new ShareDialogFragment.Builder(itemView.getContext())
                                .shareModel(new PayForAnalysisCommentDetailShareModel(itemView.getContext(), commentDetailWrap, "",
                                        triplet.first, triplet.second, triplet.third))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // The analytics callbacks cast the item context to
                                        // BaseActivity, so this holder needs a BaseActivity
                                        // context or these casts throw ClassCastException.
                                        event("shareClick", createEventParamsBuilder().put("pageType", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .put("commentContent", shareData.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        // shareSuccess and shareFailure send the same shareStatus
                                        // event and differ only in the status flag.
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

                                    // A cancelled share sends no event.
                                    @Override
                                    public void shareCancel() {

                                    }
                                })
                                .show();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        // Presenter callbacks reach this holder only while its view is attached. A result that
        // arrives after detach is not delivered here.
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Detaches both presenters before the base class handles detach, mirroring the attach
        // order.
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    @Override
    public void onBind(PayForAnalysisCommentDetailReplyWrap data) {
        mData = data;
        // An exposure event is sent on every bind, including rebinds of the same reply. sortId is
        // the adapter position, which counts header rows.
        event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "exposed")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mId)
                .put("ReplyTitle", mTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());
        mUivUserInfo.setUser(data.getUser());
        // Replaces the avatar's click listener on each bind. The listener only logs clickAvatar
        // and reads mData when tapped, so it reports the current reply.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(vi -> event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "clickAvatar")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mId)
                .put("ReplyTitle", mTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build()));
        // Reply-button taps go to the base holder's addOnClickListener, not to a handler in this
        // class.
        addOnClickListener(R.id.tv_reply_comment);
        mTvPublishTime.setText(mData.getPublishTime());
        // INVISIBLE rather than GONE keeps the delete button's space, so the layout does not shift
        // between replies that can and cannot be deleted.
        mTvDelete.setVisibility(mData.isCanDelete() ? View.VISIBLE : View.INVISIBLE);
        // A recycled holder may still have the button disabled from a pending delete on a previous
        // reply, so every bind re-enables it.
        mTvDelete.setEnabled(true);
        // A null or empty comment hides the text view completely instead of showing a blank line.
        if (TextUtils.isEmpty(mData.getComment())) {
            mEtvComment.setVisibility(View.GONE);
        } else {
            mEtvComment.setVisibility(View.VISIBLE);
            // The ellipsis state is restored from the reply, so an expanded comment stays expanded
            // after the row scrolls away and is rebound.
            if (mData.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(mData.getComment());
        }
        mTvTopicLikeCount.setText(mData.getLikeCount(itemView.getContext()));
        // Selected marks the liked look. enabled is reset for the same recycling reason as the
        // delete button.
        mTvTopicLikeCount.setSelected(mData.isLike());
        mTvTopicLikeCount.setEnabled(true);
        mTvReplyComment.setText(mData.getCommentReplyCount());
    }

    @OnClick(R.id.tv_user_name)
    public void onOpenUserProfile() {
        // The profile opened is the bound reply's author, taken from mData at tap time.
        UserPageFragment.launch(itemView.getContext(), mData.getUser().getUserId());
    }

    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        // Only text that is both truncated and showing an ellipsis expands. A tap on already
        // expanded or short text does nothing, so expanding is one-way.
        if (!mEtvComment.isShowTotalText() && mEtvComment.isShowEllipsisState()) {
            event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "clickExpand")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("ReplyID", mId)
                    .put("ReplyTitle", mTitle)
                    .put("replyCommentContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "paid")
                    .build());
            mEtvComment.hideEllipsis();
            // Writes the new state back to the reply so onBind restores it after recycling.
            mData.setEllipsisState(mEtvComment.isShowEllipsisState());
        }
    }

    @OnClick(R.id.tv_topic_like_count)
    public void onLike() {
        // The clickUp event is sent before the login check, so it is logged even when the like is
        // refused.
        event("ReplyCommentOperation", createEventParamsBuilder().put("operationType", "clickUp")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mId)
                .put("ReplyTitle", mTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());
        // There are three outcomes. A user who is not logged in is offered login, a logged-in user
        // who cannot join subject actions is sent to edit user info, and only an eligible user
        // actually toggles the like.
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
            // Requests the opposite of the current state, for example liked becomes unliked. The
            // presenter reports the result through the callbacks below.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
        }
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteComment() {
        // The delete request is sent only when the positive button of the confirmation dialog is
        // pressed. Cancel just closes the dialog.
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mDeleteSubjectCommentPresenter.delete(mData.getId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String id) {
        // Disables the like button while the request runs, so repeated taps cannot send
        // overlapping requests.
        mTvTopicLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String id, boolean isLike) {
        mTvTopicLikeCount.setEnabled(true);
        // The button is re-enabled first, whatever the id. The result is applied only if the
        // holder still shows the reply that was liked, because it may have been rebound to another
        // reply meanwhile.
        if (!mData.getId().equals(id)) {
            return;
        }
        mData.setLikeState(isLike);
        // Adjusts the count by one locally instead of reloading it: a count of 4 shows 5 after a
        // like and 3 after an unlike.
        mTvTopicLikeCount.setText(isLike ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvTopicLikeCount.setSelected(isLike);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String id) {
        mTvTopicLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String id) {
        mTvDelete.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String id) {
        mTvDelete.setEnabled(true);
        // A result for a reply this holder no longer shows is ignored, apart from re-enabling the
        // button.
        if (!mData.getId().equals(id)) {
            return;
        }
        // getParent returns null once the view is off the list, and the row is then left as it is.
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof BaseRecyclerViewAdapter)) {
            return;
        }
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;
        // Converts the adapter position to a data index by subtracting the header rows. For
        // example, with one header a row at adapter position 3 removes data item 2.
        baseRecyclerViewAdapter.remove(getAdapterPosition() - baseRecyclerViewAdapter.getHeaderLayoutCount());
    }

    @Override
    public void deleteCommentFailure(String id) {
        mTvDelete.setEnabled(true);
    }

    /**
     * Meant to be called before onBind so the exposure event sent there already carries the id and
     * title.
     */
    public void setIdAndTitle(String id, String title) {
        mId = id;
        mTitle = title;
    }
}

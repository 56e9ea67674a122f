/*
 * Renders one discussion-topic comment as a feed row and handles every action on it: expanding,
 * liking, deleting, sharing and opening the comment detail page. onBind converts the generic
 * NewsWrap into mData, a DiscussTopicCommentWrap, which every click handler and presenter callback
 * then reads. Like and delete requests go through two presenters that are attached and detached
 * with the row's window, and their callbacks update the row in place. Sharing collects bitmaps and
 * QR data in parallel, then opens a share dialog. Coin and timing values for sharing are read from
 * the enclosing topic-detail fragment when the hosting activity contains one.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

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
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.Triplet;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.DiscussTopicCommentShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.DiscussTopicDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.TagsView;
import com.garvoria.thirdparty.share.ShareType;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func4;

/**
 * A holder instance is reused across comments, so every field onBind sets on a view is also reset
 * on each bind, including enabled flags that an earlier request may have cleared.
 */
public class FenxibaoSubjectReplyHolder extends BaseNewsHolder implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView, PicturesView.OnItemClickListener {
    /**
     * Set by onBind; click handlers and presenter callbacks assume it is non-null, so they only
     * work after the first bind.
     */
    protected DiscussTopicCommentWrap mData;

    @BindView(R.id.ncatv_tags)
    TagsView mNcatvTags;
    @BindView(R.id.tv_comment_summary)
    TextView mTvCommentSummary;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.pv_comment_picture)
    PicturesView mPvCommentPicture;
    @BindView(R.id.tv_item_publish_time)
    TextView mTvItemPublishTime;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_comment_like_count)
    TextView mTvCommentLikeCount;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.iv_comment_share)
    ImageView mIvCommentShare;
    @BindViews({R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2})
    List<EllipsizedRichTextView> mRtvReplyComments;
    @BindView(R.id.rtv_reply_comment_count)
    EllipsizedRichTextView mRtvReplyCommentCount;
    @BindView(R.id.ll_reply_comment_container)
    LinearLayout mLlReplyCommentContainer;
    @BindView(R.id.tv_delete_comment)
    TextView mTvDeleteComment;
    @BindView(R.id.tv_modify_comment)
    TextView mTvModifyComment;
    @BindView(R.id.tv_check_state)
    TextView mTvCheckState;

    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;
    /**
     * Read once in the constructor from the app config, not on each bind; when it is empty, onBind
     * skips loading the share icon.
     */
    private String mDiscussTopicCommentShareIcon;
    /**
     * Used by onBind and by the comment-detail launches, so setCommentDetailTitle must run before
     * onBind for the reply-count jump text to include it.
     */
    private String mCommentDetailTitle;

    /**
     * Each holder owns its own pair of presenters built on the item view's context, so requests
     * from one row do not share state with other rows.
     */
    public FenxibaoSubjectReplyHolder(View itemView) {
        super(itemView);
        NewsTagViewInFeedDelegate.init(mNcatvTags);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
        mDiscussTopicCommentShareIcon = UserSettingsLoader.getAppConfig(itemView.getContext()).getAppInit().getDiscussTopicCommentShareIcon();
        SpannableString ellipsisText = new SpannableString("…全文");
        // The color span starts at index 1, so the leading ellipsis character keeps the default
        // text color and only the characters after it are tinted.
        ellipsisText.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color._3b5e9c)), 1, ellipsisText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtvComment.setEllipsis(ellipsisText);
        mPvCommentPicture.setOnItemClickListener(this);
    }

    /**
     * Inflates the row layout into the given parent and wraps it in a new holder.
     */
    public static FenxibaoSubjectReplyHolder create(@NonNull ViewGroup parent) {
        return new FenxibaoSubjectReplyHolder(createItemView(parent, R.layout.item_news_fenxibao_subject_reply));
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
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
    public void onBind(NewsWrap data) {
        super.onBind(data);
        mData = DiscussTopicCommentWrap.adapt(data);

        // The tag row always gets exactly one tag, built from the comment id, and the feed's tag
        // strategy decides how it is shown.
        NewsTagViewInFeedDelegate.setItemsData(mNcatvTags, getNewsFeedShowTagStrategy(), CollectionUtil.singleItemList(new FenxibaoSubjectTagWrap(mData.getId())));
        if (!TextUtils.isEmpty(mData.getCommentSummary())) {
            mTvCommentSummary.setVisibility(View.VISIBLE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(mData.getPoint());
            // The badge span covers characters 0 to the point's length, so only the point text
            // gets the rounded background and the summary appended after it stays plain.
            // INCLUSIVE_EXCLUSIVE makes the span grow only at its start, so the appended summary
            // does not pick up the badge style.
            ssb.setSpan(new RoundedBackgroundSpan.Builder(itemView.getContext())
                    .setBackgroundColor(mData.getPointBackgroundColor(itemView.getContext()))
                    .setTextColor(Color.WHITE)
                    .setTextSize(DisplayUtils.sp2px(itemView.getContext(), 12))
                    .setPaddingX(DisplayUtils.sp2px(itemView.getContext(), 2))
                    .setMarginRight(DisplayUtils.dp2px(itemView.getContext(), 4))
                    .setMarginTop(DisplayUtils.dp2px(itemView.getContext(), 3))
                    .setTextStyle(Typeface.DEFAULT).build(), 0, mData.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(SpannableString.valueOf(mData.getCommentSummary()));
            mTvCommentSummary.setText(ssb);
        } else {
            mTvCommentSummary.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mData.getComment())) {
            mEtvComment.setVisibility(View.VISIBLE);
            // The ellipsis mode is applied before setText, so the text is measured under the
            // expanded state stored in mData. That keeps a comment the user expanded open when the
            // row is rebound.
            if (mData.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(mData.getComment());
        } else {
            mEtvComment.setVisibility(View.GONE);
        }
        if (CollectionUtil.isEmpty(mData.getCommentPictures())) {
            mPvCommentPicture.setVisibility(View.GONE);
        } else {
            mPvCommentPicture.setVisibility(View.VISIBLE);
            mPvCommentPicture.setImagesUrl(mData.getCommentPictures());
        }
        mTvItemPublishTime.setText(mData.getPublishTime());
        mTvUserName.setText(mData.getUser().getUserName());
        mTvCommentLikeCount.setText(mData.getLikeCount(itemView.getContext()));
        mTvCommentLikeCount.setSelected(mData.isLike());
        // Re-enabled on every bind because a like request that was still running for the previous
        // comment may have left it disabled.
        mTvCommentLikeCount.setEnabled(true);
        mTvReplyComment.setText(mData.getReplyCommentCount());

        if (!TextUtils.isEmpty(mDiscussTopicCommentShareIcon)) {
            ImageLoader.load(mIvCommentShare, mDiscussTopicCommentShareIcon);
        }

        // Sends the reply list to both reply views by index. Example: one reply shows view 0 and
        // hides view 1, and an empty list hides both.
        ViewCollections.set(mRtvReplyComments, SET_REPLY_COMMENT, mData.getReplyComments());

        mRtvReplyCommentCount.setVisibility(mData.needShowMoreReplyComments() ? View.VISIBLE : View.GONE);
        // Filled even when hidden, so the view already has its text if a later bind shows it.
        mRtvReplyCommentCount.setTextForHtmlContent(mData.getReplyCommentCountJumpText(mCommentDetailTitle));

        mLlReplyCommentContainer.setVisibility(mData.hasReplyComment() ? View.VISIBLE : View.GONE);

        mTvDeleteComment.setVisibility(mData.isCanDelete() ? View.VISIBLE : View.GONE);
        // Re-enabled on every bind for the same reason as the like button: a delete still running
        // for an earlier comment may have disabled it.
        mTvDeleteComment.setEnabled(true);

        // INVISIBLE instead of GONE keeps the space of the modify button and of the check-state
        // text, so the row layout does not shift between comments. The modify button shows only
        // when the comment may be edited and has failed review.
        mTvModifyComment.setVisibility(mData.isCanModify() && mData.isNoPassCheck() ? View.VISIBLE : View.INVISIBLE);
        mTvCheckState.setTextColor(mData.getCheckStateTextColor(itemView.getContext()));
        mTvCheckState.setText(mData.getCheckResult());
        mTvCheckState.setVisibility(mData.isNeedShowCheckState() ? View.VISIBLE : View.INVISIBLE);
        // Lets the owning adapter handle taps on the modify button instead of a handler in this
        // holder.
        addOnClickListener(R.id.tv_modify_comment);
    }

    /**
     * Stateless and static so every holder shares one instance. The index is the view's position
     * in mRtvReplyComments, which has two entries.
     */
    private static final Setter<EllipsizedRichTextView, List<String>> SET_REPLY_COMMENT = new Setter<EllipsizedRichTextView, List<String>>() {
        @Override
        public void set(@NonNull EllipsizedRichTextView view, List<String> value, int index) {
            if (index >= value.size()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setTextForHtmlContent(value.get(index));
            }
        }
    };

    @Override
    public void onPicturesItemClick(View view, int position) {
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPictures(), position);
    }

    @OnClick({R.id.etv_comment})
    public void onChangeCommentExpandState() {
        if (mEtvComment.isShowTotalText() || !mEtvComment.isShowEllipsisState()) {
            doEvent("click");
            DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mCommentDetailTitle);
        } else {
            mEtvComment.hideEllipsis();
            // Saves the new state in mData so a later rebind of this comment stays expanded
            // instead of truncating again.
            mData.setEllipsisState(mEtvComment.isShowEllipsisState());
        }
    }

    @OnClick(R.id.tv_delete_comment)
    public void onDeleteComment() {
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uses the id of the comment bound when the dialog button is pressed,
                        // which can differ from the one shown when the dialog opened if the row
                        // was rebound meanwhile.
                        mDeleteSubjectCommentPresenter.delete(mData.getId());
                    }
                }).negativeText(R.string.cancel).show();
    }

    @OnClick({R.id.tv_comment_like_count})
    public void onLikeComment() {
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
            // Asks for the opposite of the current like state. The count and selection change
            // later, in changeSubjectCommentLikeStateSuccess, not here.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
        }
    }

    @OnClick(R.id.tv_reply_comment)
    public void onReplyComment() {
        doEvent("click");
        DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mCommentDetailTitle);
    }

    @OnClick({R.id.iv_comment_share})
    public void onShareComment() {
        // Comments still under review or rejected by review cannot be shared; each case shows its
        // own toast and returns before any loading starts.
        if (mData.isChecking()) {
            ToastWrap.showMessage("评论还在审核中，审核通过后即可分享");
            return;
        }
        if (mData.isNoPassCheck()) {
            ToastWrap.showMessage("请修改通过后再分享");
            return;
        }

        // All fragment-derived values are read now, on the main thread and with the current
        // adapter position, because the subscriber runs later when the row may have moved or been
        // rebound.
        String nextTime = getNextItemPublishTime(getAdapterPosition());
        String coinCurrency = getCoinCurrency();
        String coinIconUrl = getCoinIconUrl();
        String latestCoinPrice = getLatestCoinPrice();
        String rfRate = getLatestCoinRfRate();
        String rfRateState = getLatestCoinRfRateState();
        // zip waits for one item from each of the four sources and emits a single Triplet. An
        // error in any source that is not recovered fails the whole share and skips onSuccess.
        Observable.zip(
                ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getUser().getAvatarUrl())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                            @Override
                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                return Observable.just(BitmapUtils.getResourceBitmap(itemView.getContext(), R.drawable.icon_default_user_avatar));
                            }
                        }),
                Observable.from(mData.getCommentPictures())
                        .concatMapEager(new Func1<String, Observable<Bitmap>>() {
                            @Override
                            public Observable<Bitmap> call(String s) {
                                return ImageLoader.loadBitmapFromNetwork(itemView.getContext(), s);
                            }
                        })
                        .toList(),
                ImageLoader.loadBitmapFromNetwork(itemView.getContext(), coinIconUrl)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                            @Override
                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                return Observable.just(null);
                            }
                        }),
                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.COIN_TOPIC_SINGLE_COMMENT.fetchResource(itemView.getContext(), Collections.singletonMap("comment_id", mData.getId())),
                new Func4<Bitmap, List<Bitmap>, Bitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    public Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> call(Bitmap avatarBitmap, List<Bitmap> topicCommentPictureBitmaps, Bitmap coinIconBitmap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
                        // Packs the results as first = (avatar, coin icon), second = picture
                        // bitmaps, third = QR code and background. onSuccess unpacks them in that
                        // layout.
                        return Triplet.of(new Pair<>(avatarBitmap, coinIconBitmap), topicCommentPictureBitmaps, qrCodeAndBackgroundBitmapWrap);
                    }
                })
                .compose(RxSchedulers.<Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(itemView.getContext(), "正在生成图片");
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
                .subscribe(new CommonSubscriber<Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> data) {
                        // Reports the share to the community data source as a fire-and-forget call
                        // on IO threads; its result is ignored and does not gate the dialog.
                        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                                .shareTopicComment(mData.getId())
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());
                        // The model receives the bitmaps in constructor order: avatar, pictures,
                        // then coin icon, which may be null. The text values were captured before
                        // the downloads began.
                        new ShareDialogFragment.Builder(itemView.getContext())
                                .shareModel(new DiscussTopicCommentShareModel(itemView.getContext(),
                                        mData,
                                        nextTime, data.first.first, data.second, data.first.second,
                                        coinCurrency,
                                        latestCoinPrice, rfRate, rfRateState, data.third))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // Casts the item context to BaseActivity for the screen
                                        // name, so the share dialog expects to run inside a
                                        // BaseActivity.
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .put("commentContent", mData.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareCancel() {

                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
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
                                })
                                .show();
                    }
                });
    }

    /**
     * Each coin getter below returns "" when no enclosing topic-detail fragment is found, so
     * sharing still works outside that screen, just without coin data.
     */
    private String getNextItemPublishTime(int adapterPosition) {
        DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null) return "";
        // Passes this row's adapter position so the fragment can look up the publish time of the
        // item that follows it.
        return originalFragment.getNextItemPublishTime(adapterPosition);
    }

    private String getCoinCurrency() {
        DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null) return "";
        return originalFragment.getCoinCurrency();
    }

    private String getCoinIconUrl() {
        DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null) return "";
        return originalFragment.getCoinIconUrl();
    }

    private String getLatestCoinPrice() {
        DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null) return "";
        return originalFragment.getLatestCoinPrice();
    }

    private String getLatestCoinRfRate() {
        DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null) return "";
        return originalFragment.getLatestCoinRfRate();
    }

    private String getLatestCoinRfRateState() {
        DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null) return "";
        return originalFragment.getLatestCoinRfRateState();
    }

    /**
     * Walks from context to activity, then to content fragment, then to its topic fragment.
     * Returns null as soon as a step is missing or has another type, so callers must handle null.
     */
    public DiscussTopicDetailFragment getOriginalFragment() {
        Context context = itemView.getContext();
        if (context == null) return null;
        if (!(context instanceof NoHaveTitleBarFragmentActivity))
            return null;
        Fragment contentFragment = ((NoHaveTitleBarFragmentActivity) context).getContentFragment();
        if (!(contentFragment instanceof DiscussCommunityDetailFragment))
            return null;
        DiscussTopicDetailFragment discussTopicFragment = ((DiscussCommunityDetailFragment) contentFragment).getDiscussTopicFragment();
        if (discussTopicFragment == null)
            return null;
        return discussTopicFragment;
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String commentId) {
        mTvCommentLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String commentId, boolean isLike) {
        mTvCommentLikeCount.setEnabled(true);
        // The button is re-enabled first in any case. The state is applied only if the result is
        // for the comment this holder now shows, because a recycled row may show another comment.
        if (!mData.getId().equals(commentId)) return;
        mData.setLikeState(isLike);
        // Changes the count by one in the direction of the new state and shows the text mData
        // returns. Example: a count of 5 becomes 6 on like and 4 on unlike.
        mTvCommentLikeCount.setText(isLike ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvCommentLikeCount.setSelected(isLike);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String commentId) {
        mTvCommentLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String commentId) {
        mTvDeleteComment.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String commentId) {
        mTvDeleteComment.setEnabled(true);
        if (!mData.getId().equals(commentId)) return;
        final DiscussTopicDetailFragment originalFragment = getOriginalFragment();
        if (originalFragment == null || originalFragment.getRecyclerViewAdapter() == null)
            return;
        // The fragment expects a position that includes header rows. Example: with one header at
        // adapter position 3, the item removed is at index 4.
        originalFragment.removeItem(mData, originalFragment.getRecyclerViewAdapter().getHeaderLayoutCount() + getAdapterPosition());
    }

    @Override
    public void deleteCommentFailure(String commentId) {
        mTvDeleteComment.setEnabled(true);
    }

    /**
     * Call this before onBind: the reply-count text is built during binding and will not change
     * until the next bind.
     */
    public void setCommentDetailTitle(String commentDetailTitle) {
        this.mCommentDetailTitle = commentDetailTitle;
    }

    @OnClick({R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2, R.id.rtv_reply_comment_count})
    public void jumpToCommentDetail() {
        doEvent("click");
        DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId());
    }

    @OnClick(R.id.ll_reply_comment_container)
    public void onReplyCommentContainerClick() {
        doEvent("click");
        DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId());
    }

    /**
     * A single tag item for the tag row. The name is fixed and the id is stored only so
     * getFenxibaoId can return it.
     */
    public static class FenxibaoSubjectTagWrap implements TagsView.TagItem {
        private String mFenxibaoId;
        private String mTagName = "分析宝";

        public FenxibaoSubjectTagWrap(String fenxibaoId) {
            this.mFenxibaoId = fenxibaoId;
        }

        public String getFenxibaoId() {
            return mFenxibaoId;
        }

        @Override
        public String getTagName() {
            return mTagName;
        }
    }
}

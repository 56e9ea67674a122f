/*
 * A recycled list row that shows one discussion-topic comment: author, time, optional rated
 * summary, collapsible body, view and like counts, up to two reply previews and review state, and
 * it turns taps into navigation, like/delete requests and a share card. onBind copies the
 * DiscussTopicCommentWrap into the views and keeps it in mData, which every click handler and
 * presenter callback reads later. The two presenters report back through the View interfaces only
 * while the row is attached to the window. Topic id, topic title and comment-detail title come
 * from setters and should be set before binding, because binding already logs an event with them.
 * Values the share card needs from the surrounding screen are fetched through getOriginalFragment,
 * which walks from the row's Context down to the DiscussTopicDetailFragment.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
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
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.Triplet;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation;
import com.garvoria.hold.data.model.share.DiscussTopicCommentShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.DiscussTopicDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.UserInfoView;
import com.garvoria.thirdparty.share.ShareType;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func4;

/**
 * Acts as the like and delete presenters' view and as the click listener of every reply-preview
 * text, so all their callbacks arrive on the row currently showing mData.
 */
public class BaseDiscussTopicCommentViewHolder extends BaseItemViewHolder<DiscussTopicCommentWrap> implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView, EllipsizedRichTextView.OnRichTextClickListener {
    /**
     * ButterKnife setter that maps reply strings onto the preview views by position;
     * ViewCollections.set calls it once per view with that view's index.
     */
    private static final Setter<EllipsizedRichTextView, List<String>> SET_REPLY_COMMENT = new Setter<EllipsizedRichTextView, List<String>>() {
        @Override
        public void set(EllipsizedRichTextView view, List<String> value, int index) {
            // A view with no matching string is hidden: with two preview views and a one-element
            // list, index 0 shows the text and index 1 becomes GONE; an empty list hides both.
            if (index >= value.size()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setTextForHtmlContent(value.get(index));
            }
        }
    };
    /**
     * Installs the same holder as rich-text click listener on each preview view; the index is
     * ignored.
     */
    private static final Setter<EllipsizedRichTextView, BaseDiscussTopicCommentViewHolder> SET_LISTENER = new Setter<EllipsizedRichTextView, BaseDiscussTopicCommentViewHolder>() {
        @Override
        public void set(EllipsizedRichTextView view, BaseDiscussTopicCommentViewHolder value, int index) {
            view.setOnRichTextClickListener(value);
        }
    };
    /**
     * Comment bound last; handlers and async callbacks compare against it to tell whether a result
     * still belongs to this row after recycling.
     */
    protected DiscussTopicCommentWrap mData;
    @BindView(R.id.uiv_user_info)
    UserInfoView mUivUserInfo;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_comment_summary)
    TextView mTvCommentSummary;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.tv_item_views)
    TextView mTvItemViews;
    @BindView(R.id.tv_comment_like_count)
    TextView mTvCommentLikeCount;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.iv_comment_share)
    ImageView mIvCommentShare;
    @BindView(R.id.view_timeline_start)
    View mViewTimelineStart;
    @BindView(R.id.view_timeline)
    View mViewTimeline;
    @BindViews({R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2})
    List<EllipsizedRichTextView> mRtvReplyComments;
    @BindView(R.id.ll_reply_comment_container)
    LinearLayout mLlReplyCommentContainer;
    @BindView(R.id.rtv_reply_comment_count)
    EllipsizedRichTextView mRtvReplyCommentCount;
    @BindView(R.id.tv_delete_comment)
    TextView mTvDeleteComment;
    @BindView(R.id.tv_modify_comment)
    TextView mTvModifyComment;
    @BindView(R.id.tv_check_state)
    TextView mTvCheckState;
    /**
     * Share-button icon URL read once from app config in the constructor; an empty value leaves
     * the button's existing image in place.
     */
    private String mDiscussTopicCommentShareIcon;
    /**
     * Topic id and title are only used in analytics events here and stay null until setTopicInfo
     * is called.
     */
    private String mTopicId;
    private String mTopicTitle;
    /**
     * Title passed to the comment-detail screen from the like row, body tap and reply button; set
     * through setCommentDetailTitle.
     */
    private String mCommentDetailTitle;
    /**
     * Both presenters are created per holder with the row's Context and live as long as the
     * holder.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;

    public BaseDiscussTopicCommentViewHolder(View itemView) {
        super(itemView);
        // Binding must run before anything below touches the views, including the mEtvComment call
        // at the end of the constructor.
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
        // Read in the constructor rather than in onBind, so a config change after the holder
        // exists does not reach it.
        mDiscussTopicCommentShareIcon = UserSettingsLoader.getAppConfig(itemView.getContext()).getAppInit().getDiscussTopicCommentShareIcon();
        // Builds the truncation marker: the span starts at index 1, so the leading ellipsis
        // character keeps the default colour and only the following text gets R.color._3b5e9c.
        SpannableString spannableString = new SpannableString("…全文");
        spannableString.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color._3b5e9c)), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtvComment.setEllipsis(spannableString);
    }

    /**
     * Presenters are attached only while the row is on screen, so their callbacks cannot update a
     * detached row.
     */
    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Views are detached before the base class is told, the reverse of the attach order.
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    /**
     * Every view that has a conditional state is set on both branches, since a recycled holder
     * still carries the previous comment's visibility, enabled and selected flags.
     */
    @Override
    public void onBind(DiscussTopicCommentWrap data) {
        mData = data;
        // An "exposed" event is logged on each bind, so scrolling a row away and back logs it
        // again; sortId is the adapter position at bind time.
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "exposed")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
        renderTimelineDivider();
        mTvPublishTime.setText(data.getPublishTime());
        mUivUserInfo.setUser(data.getUser());
        // A fresh listener is set per bind; it reads mData when clicked, so it reports whichever
        // comment the row shows at that moment.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View view) {
                event("TopicReplyOperation", createEventParamsBuilder()
                        .put("operationType", "clickAvatar")
                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                        .put("topicID", mTopicId)
                        .put("topicTitle", mTopicTitle)
                        .put("replyContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "fenxibao")
                        .build());
            }
        });
        // The summary line appears only when there is summary text; the point label is then drawn
        // as a rounded badge in front of it.
        if (!TextUtils.isEmpty(data.getCommentSummary())) {
            mTvCommentSummary.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(data.getPoint());
            // The badge span covers exactly the point characters; with INCLUSIVE_EXCLUSIVE, text
            // appended at its end is not pulled in, so the summary appended next keeps plain
            // styling.
            stringBuilder.setSpan(new RoundedBackgroundSpan.Builder(itemView.getContext())
                            .setBackgroundColor(data.getPointBackgroundColor(itemView.getContext()))
                            .setTextColor(Color.WHITE)
                            .setTextSize(DisplayUtils.sp2px(itemView.getContext(), 12))
                            .setPaddingX(DisplayUtils.sp2px(itemView.getContext(), 2))
                            .setMarginRight(DisplayUtils.dp2px(itemView.getContext(), 4))
                            .setMarginTop(DisplayUtils.dp2px(itemView.getContext(), 3))
                            .setTextStyle(Typeface.DEFAULT)
                            .build(),
                    0,
                    data.getPoint().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            stringBuilder.append(SpannableString.valueOf(data.getCommentSummary()));
            mTvCommentSummary.setText(stringBuilder);
        } else {
            mTvCommentSummary.setVisibility(View.GONE);
        }
        // A comment with empty text hides the body view entirely instead of showing an empty
        // block.
        if (!TextUtils.isEmpty(data.getComment())) {
            mEtvComment.setVisibility(View.VISIBLE);
            // The collapse state stored in the wrap is applied before the text, so a row expanded
            // earlier stays expanded when it is bound again.
            if (data.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(data.getComment());
        } else {
            mEtvComment.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the view count's space in the layout for comments that
        // have not passed review; the text is set either way.
        mTvItemViews.setVisibility(data.isPassCheck() ? View.VISIBLE : View.INVISIBLE);
        mTvItemViews.setText(String.format("%s浏览", data.getViews()));
        mTvCommentLikeCount.setText(data.getLikeCount(itemView.getContext()));
        mTvCommentLikeCount.setSelected(data.isLike());
        // Re-enabled on bind because a pending like request disables it, and a recycled row must
        // not stay disabled for a different comment.
        mTvCommentLikeCount.setEnabled(true);
        mTvReplyComment.setText(data.getReplyCommentCount());
        if (!TextUtils.isEmpty(mDiscussTopicCommentShareIcon)) {
            ImageLoader.load(mIvCommentShare, mDiscussTopicCommentShareIcon);
        }
        // Fills the two preview views from the reply list, hiding any view without a matching
        // entry.
        ViewCollections.set(mRtvReplyComments, SET_REPLY_COMMENT, data.getReplyComments());
        // The "more replies" link is shown only when the wrap says there are more replies than
        // previews; its text is still set when hidden.
        mRtvReplyCommentCount.setVisibility(data.needShowMoreReplyComments() ? View.VISIBLE : View.GONE);
        mRtvReplyCommentCount.setTextForHtmlContent(data.getReplyCommentCountJumpText(mCommentDetailTitle));
        // The whole reply block is hidden when the comment has no replies at all, regardless of
        // the individual preview states.
        mLlReplyCommentContainer.setVisibility(data.hasReplyComment() ? View.VISIBLE : View.GONE);
        // Listeners are re-applied on every bind, so each preview and the count link report
        // rich-text clicks to this holder.
        ViewCollections.set(mRtvReplyComments, SET_LISTENER, this);
        mRtvReplyCommentCount.setOnRichTextClickListener(this);
        // Delete is GONE when not allowed and re-enabled in case a previous delete request left it
        // disabled.
        mTvDeleteComment.setVisibility(data.isCanDelete() ? View.VISIBLE : View.GONE);
        mTvDeleteComment.setEnabled(true);
        // Modify appears only for a comment that may be modified and has failed review; INVISIBLE
        // keeps its space.
        mTvModifyComment.setVisibility(data.isCanModify() && data.isNoPassCheck() ? View.VISIBLE : View.INVISIBLE);
        mTvCheckState.setTextColor(mData.getCheckStateTextColor(itemView.getContext()));
        mTvCheckState.setText(mData.getCheckResult());
        mTvCheckState.setVisibility(mData.isNeedShowCheckState() ? View.VISIBLE : View.INVISIBLE);
        // The modify button has no @OnClick in this class; its id is handed to addOnClickListener
        // instead.
        addOnClickListener(R.id.tv_modify_comment);
    }

    /**
     * Draws this row's piece of a per-day timeline; the four checks run in sequence and later ones
     * overwrite earlier ones, so every combination of first/last ends in one defined state.
     */
    private void renderTimelineDivider() {
        // First of the day: the start marker is hidden and the line has no bottom margin.
        if (mData.isFirstInDailyComments()) {
            mViewTimelineStart.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mViewTimeline.setLayoutParams(layoutParams);
        }
        // Last of the day: the start marker shows and the line stops R.dimen.dimen_20 above the
        // bottom.
        if (mData.isLastInDailyComments()) {
            mViewTimelineStart.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            mViewTimeline.setLayoutParams(layoutParams);
        }
        // A day with a single comment passes both earlier checks; this block overrides them to a
        // hidden marker with the dimen_20 bottom margin.
        if (mData.isFirstInDailyComments() && mData.isLastInDailyComments()) {
            mViewTimelineStart.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            mViewTimeline.setLayoutParams(layoutParams);
        }
        // Middle rows get a visible marker and a full-height line; this case has to be set
        // explicitly because a recycled row may keep a margin from an edge row.
        if (!mData.isFirstInDailyComments() && !mData.isLastInDailyComments()) {
            mViewTimelineStart.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mViewTimeline.setLayoutParams(layoutParams);
        }
    }

    /**
     * One tap expands a truncated comment in place; a tap on a fully shown or already expanded
     * comment opens the comment detail screen.
     */
    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        // Expanding is chosen only when the text is not fully shown and the ellipsis is currently
        // on; otherwise the tap navigates.
        if (!mEtvComment.isShowTotalText() && mEtvComment.isShowEllipsisState()) {
            event("TopicReplyOperation", createEventParamsBuilder()
                    .put("operationType", "clickExpand")
                    .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                    .put("topicID", mTopicId)
                    .put("topicTitle", mTopicTitle)
                    .put("replyContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "fenxibao")
                    .build());
            mEtvComment.hideEllipsis();
            // The new collapse state is written back to the wrap so onBind restores it after
            // recycling.
            mData.setEllipsisState(mEtvComment.isShowEllipsisState());
        } else {
            DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mCommentDetailTitle);
        }
    }

    /**
     * Deletion waits for confirmation; the presenter call runs only from the positive button.
     */
    @OnClick(R.id.tv_delete_comment)
    public void onDeleteComment() {
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The id is read when confirmed, so it is the comment the row shows at
                        // that moment.
                        mDeleteSubjectCommentPresenter.delete(mData.getId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * The click event is logged before the login checks, so it is recorded even when the like is
     * not sent.
     */
    @OnClick(R.id.tv_comment_like_count)
    public void onLikeComment() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
        // Liking needs a logged-in user who may also take part in topic actions; each missing
        // condition shows its own dialog leading to login or profile editing.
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
            // Logged in but not yet allowed to join topic actions: the dialog leads to the profile
            // edit screen.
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
            // Requests the opposite of the current like state; the button is updated only in
            // changeSubjectCommentLikeStateSuccess, not here.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
        }
    }

    /**
     * Replying is done on the comment detail screen, so this only logs and navigates there.
     */
    @OnClick(R.id.tv_reply_comment)
    public void onReplyComment() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "replyComment")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
        DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mCommentDetailTitle);
    }

    /**
     * Builds a share card for the comment: loads the needed images in parallel, then opens the
     * share dialog with a preview.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.iv_comment_share)
    public void onShareComment() {
        // Comments still under review or rejected are not shared; a toast is shown and nothing is
        // loaded.
        if (mData.isChecking()) {
            ToastWrap.showMessage("评论还在审核中，审核通过后即可分享");
            return;
        }
        if (mData.isNoPassCheck()) {
            ToastWrap.showMessage("请修改通过后再分享");
            return;
        }
        // These values are read from the host fragment synchronously at tap time; each becomes an
        // empty string when that fragment cannot be found.
        String nextTime = getNextItemPublishTime(getAdapterPosition());
        String coinCurrency = getCoinCurrency();
        String coinIconUrl = getCoinIconUrl();
        String latestCoinPrice = getLatestCoinPrice();
        String rfRate = getLatestCoinRfRate();
        String rfRateState = getLatestCoinRfRateState();
        // zip emits once, after all four sources have produced their value; an error from a source
        // without a fallback ends the chain in the subscriber's error path instead.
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
                                    public Observable<Bitmap> call(String pictureUrl) {
                                        return ImageLoader.loadBitmapFromNetwork(itemView.getContext(), pictureUrl);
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
                        ShareOfActivityLocation.COIN_TOPIC_SINGLE_COMMENT.fetchResource(
                                itemView.getContext(),
                                Collections.singletonMap("comment_id", mData.getId())
                        ),
                        new Func4<Bitmap, List<Bitmap>, Bitmap, QrCodeAndBackgroundBitmapWrap, Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, QrCodeAndBackgroundBitmapWrap>>() {
                            @Override
                            public Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, QrCodeAndBackgroundBitmapWrap>
                            call(Bitmap avatarBitmap,
                                 List<Bitmap> pictures,
                                 Bitmap iconBitmap,
                                 QrCodeAndBackgroundBitmapWrap qrCodeBackground) {
                                return Triplet.of(new Pair<>(avatarBitmap, iconBitmap), pictures, qrCodeBackground);
                            }
                        })
                .compose(RxSchedulers.applyIOToMain())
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
                .subscribe(new CommonSubscriber<Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Triplet<Pair<Bitmap, Bitmap>, List<Bitmap>, QrCodeAndBackgroundBitmapWrap> data) {
                        // Reports the share to the server as fire-and-forget on IO; its result is
                        // ignored and does not delay the dialog.
                        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                                .shareTopicComment(mData.getId())
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());
                        // The share model gets the comment, neighbour publish time, avatar,
                        // pictures, coin icon, coin figures and QR/background, in the argument
                        // order the constructor takes.
                        new ShareDialogFragment.Builder(itemView.getContext())
                                .shareModel(
                                        new DiscussTopicCommentShareModel(
                                                itemView.getContext(),
                                                mData,
                                                nextTime,
                                                data.first.first,
                                                data.second,
                                                data.first.second,
                                                coinCurrency,
                                                latestCoinPrice,
                                                rfRate,
                                                rfRateState,
                                                data.third))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // Logs which channel was picked; isSnapScreenshot is
                                        // always 0 for this path.
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                                                .put("commentContent", mData.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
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

                                    // Cancelling a share logs nothing.
                                    @Override
                                    public void shareCancel() {

                                    }
                                })
                                .show();
                    }
                });
    }


    /**
     * Asks the host fragment for the publish time of the row after this position; used as nextTime
     * on the share card.
     */
    private String getNextItemPublishTime(int adapterPosition) {
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment == null) {
            return "";
        }
        return discussTopicDetailFragment.getNextItemPublishTime(adapterPosition);
    }

    /**
     * These getters share one pattern: look up the host fragment and return "" when it is absent,
     * so the share card never receives a null from them.
     */
    private String getCoinCurrency() {
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment == null) {
            return "";
        }
        return discussTopicDetailFragment.getCoinCurrency();
    }

    private String getCoinIconUrl() {
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment == null) {
            return "";
        }
        return discussTopicDetailFragment.getCoinIconUrl();
    }

    private String getLatestCoinPrice() {
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment == null) {
            return "";
        }
        return discussTopicDetailFragment.getLatestCoinPrice();
    }

    private String getLatestCoinRfRate() {
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment == null) {
            return "";
        }
        return discussTopicDetailFragment.getLatestCoinRfRate();
    }

    private String getLatestCoinRfRateState() {
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment == null) {
            return "";
        }
        return discussTopicDetailFragment.getLatestCoinRfRateState();
    }

    /**
     * Returns the topic detail fragment only when the Context is a NoHaveTitleBarFragmentActivity
     * whose content fragment is a DiscussCommunityDetailFragment holding a non-null topic
     * fragment; every other case yields null.
     */
    public DiscussTopicDetailFragment getOriginalFragment() {
        Context context = itemView.getContext();
        if (context == null) {
            return null;
        }
        // Rows placed in any other activity type get null here, which turns the coin getters into
        // empty strings and skips list removal after delete.
        if (!(context instanceof NoHaveTitleBarFragmentActivity)) {
            return null;
        }
        NoHaveTitleBarFragmentActivity noHaveTitleBarFragmentActivity = (NoHaveTitleBarFragmentActivity) context;
        Fragment contentFragment = noHaveTitleBarFragmentActivity.getContentFragment();
        if (!(contentFragment instanceof DiscussCommunityDetailFragment)) {
            return null;
        }
        DiscussCommunityDetailFragment discussCommunityDetailFragment = (DiscussCommunityDetailFragment) contentFragment;
        DiscussTopicDetailFragment discussTopicFragment = discussCommunityDetailFragment.getDiscussTopicFragment();
        if (discussTopicFragment == null) {
            return null;
        }
        return discussTopicFragment;
    }

    /**
     * The like button is disabled while a request is running, blocking a second toggle before the
     * first returns.
     */
    @Override
    public void changeSubjectCommentLikeStateStart(String commentID) {
        mTvCommentLikeCount.setEnabled(false);
    }

    /**
     * Success re-enables the button first, then updates counts only if the finished request is for
     * the comment still bound here.
     */
    @Override
    public void changeSubjectCommentLikeStateSuccess(String commentID, boolean state) {
        mTvCommentLikeCount.setEnabled(true);
        // The row may have been recycled to another comment during the request; without this check
        // the other comment's count would change.
        if (!mData.getId().equals(commentID)) {
            return;
        }
        mData.setLikeState(state);
        // The count is changed locally by one in the direction of the new state rather than
        // refetched: liking a comment at 5 shows 6, unliking shows 4.
        mTvCommentLikeCount.setText(state ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvCommentLikeCount.setSelected(state);
    }

    /**
     * On failure the button is only re-enabled; like state and count stay unchanged.
     */
    @Override
    public void changeSubjectCommentLikeStateFailure(String commentID) {
        mTvCommentLikeCount.setEnabled(true);
    }

    /**
     * Title passed when opening the comment detail from the body, reply button and like row paths.
     */
    public void setCommentDetailTitle(String title) {
        mCommentDetailTitle = title;
    }

    /**
     * Disables the delete button while the request is running so the same comment cannot be
     * deleted twice.
     */
    @Override
    public void deleteCommentStart(String commentID) {
        mTvDeleteComment.setEnabled(false);
    }

    /**
     * Re-enables the button, then removes the row from the list only if the deleted id matches the
     * bound comment.
     */
    @Override
    public void deleteCommentSuccess(String commentID) {
        mTvDeleteComment.setEnabled(true);
        if (!mData.getId().equals(commentID)) {
            return;
        }
        DiscussTopicDetailFragment discussTopicDetailFragment = getOriginalFragment();
        if (discussTopicDetailFragment != null) {
            // The removal index is the adapter's header count plus this holder's adapter position:
            // with one header and position 3, the item at 4 is removed.
            if (discussTopicDetailFragment.getRecyclerViewAdapter() != null) {
                discussTopicDetailFragment.removeItem(mData,
                        discussTopicDetailFragment.getRecyclerViewAdapter().getHeaderLayoutCount() + getAdapterPosition());
            }
        }
    }

    /**
     * On failure the delete button is only re-enabled; the row stays.
     */
    @Override
    public void deleteCommentFailure(String commentID) {
        mTvDeleteComment.setEnabled(true);
    }

    /**
     * Stores topic id and title used in every analytics event this row sends; call before binding
     * so the first "exposed" event carries them.
     */
    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }

    /**
     * A tap on the reply block opens the comment detail screen with the topic title, not
     * mCommentDetailTitle.
     */
    @OnClick(R.id.ll_reply_comment_container)
    public void onReplyCommentContainerClick() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickReplyCommentOverview")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
        DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTopicTitle);
    }

    @Override
    public void onRichTextClick(String content, String url) {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickReplyCommentOverview")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibao")
                .build());
    }

    /**
     * Either preview or the "more replies" link opens the comment detail screen with the topic
     * title.
     */
    @OnClick(value = {R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2, R.id.rtv_reply_comment_count})
    public void jumpToCommentDetail() {
        DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTopicTitle);
    }
}

/*
 * Binds one comment of a public discussion topic into a list row: the author, a coin summary with
 * an icon and a point badge, expandable comment text, up to two reply previews, like, delete,
 * modify and share actions, and the review state. onBind fills every view from a
 * DiscussTopicCommentWrap and keeps it in mData, which click handlers and presenter callbacks read
 * later. Like and delete requests go through two presenters that are attached while the row is in
 * the window, and their callbacks drop results for a comment that is no longer bound. The holder
 * reaches PublicDiscussDetailFragment and its presenter through the activity's content fragment to
 * get daily group headers, the category list and the next item's publish time.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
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
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.Triplet;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.DiscussTopicCommentShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsInfoWrap;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.PublicDiscussDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.PublicTopicDetailPresenter;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.PublicTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.CommonPopupWindow;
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
 * The holder is its own view for both presenters and its own rich-text click listener, so request
 * results and reply-link clicks come straight back to the row that started them.
 */
public class BasePublicTopicCommentViewHolder extends BaseItemViewHolder<DiscussTopicCommentWrap> implements ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView, EllipsizedRichTextView.OnRichTextClickListener {
    /**
     * The wrap from the latest onBind. The async summary callback compares it by identity, and the
     * presenter callbacks compare its id, so results that arrive after the holder has been
     * recycled for another comment are ignored.
     */
    protected DiscussTopicCommentWrap mData;

    /**
     * Created once in the constructor and reused for every bind; it only reports results while
     * attached (see attachedToWindow).
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;

    @BindView(R.id.iv_comment_share)
    ImageView mIvCommentShare;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.tv_comment_like_count)
    TextView mTvCommentLikeCount;
    @BindView(R.id.tv_item_views)
    TextView mTvItemViews;
    @BindView(R.id.tv_delete_comment)
    TextView mTvDeleteComment;
    @BindView(R.id.tv_modify_comment)
    TextView mTvModifyComment;

    @BindView(R.id.tv_check_state)
    TextView mTvCheckState;
    @BindView(R.id.rtv_reply_comment_count)
    EllipsizedRichTextView mRtvReplyCommentCount;
    /**
     * Order matters: SET_REPLY_COMMENT gives the view at index i the reply at index i, so the
     * first id gets the first reply.
     */
    @BindViews({R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2})
    List<EllipsizedRichTextView> mRtvReplyComments;
    @BindView(R.id.ll_reply_comment_container)
    LinearLayout mLlReplyCommentContainer;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.uiv_user_info)
    UserInfoView mUivUserInfo;
    @BindView(R.id.tv_comment_summary)
    TextView mTvCommentSummary;
    /**
     * Daily group header (date plus category switch); onBind shows it only for the first comment
     * of a day.
     */
    @BindView(R.id.include_daily_info)
    LinearLayout mLlDecorationContainer;
    @BindView(R.id.tv_daily_time)
    TextView mTvDailyTime;
    @BindView(R.id.tv_change_category)
    TextView mTvChangeCategory;

    /**
     * Read once per holder from the app config; when it is empty onBind never loads it, and the
     * share ImageView keeps whatever its layout gives it.
     */
    private String mDiscussTopicCommentShareIcon;
    /**
     * Topic id and title stay null until setTopicInfo is called; every analytics event and every
     * launch of the comment detail screen passes these values as they are.
     */
    private String mTopicId;
    private String mTopicTitle;
    /**
     * ButterKnife calls this once per view, with that view's index in the list. A view whose index
     * has no matching reply is hidden. For example, two views and one reply leave the first view
     * showing that reply and the second view GONE; an empty list hides both.
     */
    private static final Setter<EllipsizedRichTextView, List<String>> SET_REPLY_COMMENT = new Setter<EllipsizedRichTextView, List<String>>() {
        @Override
        public void set(EllipsizedRichTextView view, List<String> value, int index) {
            if (index < value.size()) {
                view.setVisibility(View.VISIBLE);
                view.setTextForHtmlContent(value.get(index));
            } else {
                view.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The value passed in is the holder itself, so every reply preview reports rich-text clicks to
     * onRichTextClick.
     */
    private static final Setter<EllipsizedRichTextView, BasePublicTopicCommentViewHolder> SET_LISTENER = new Setter<EllipsizedRichTextView, BasePublicTopicCommentViewHolder>() {
        @Override
        public void set(EllipsizedRichTextView view, BasePublicTopicCommentViewHolder value, int index) {
            view.setOnRichTextClickListener(value);
        }
    };

    /**
     * Binding happens first, because the ellipsis setup at the end needs mEtvComment to be bound.
     * Only the presenters and the share icon URL are fetched once here; everything else is set per
     * bind.
     */
    public BasePublicTopicCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
        mDiscussTopicCommentShareIcon = UserSettingsLoader.getAppConfig(itemView.getContext()).getAppInit().getDiscussTopicCommentShareIcon();
        SpannableString spannableString = new SpannableString("…全文");
        // The colour span runs from index 1 to the end, so the leading ellipsis character keeps
        // the normal text colour. With the three-character string the span covers [1, 3), which is
        // the two trailing characters.
        spannableString.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color._3b5e9c)), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtvComment.setEllipsis(spannableString);
    }

    /**
     * Presenters are attached only while the row is in the window, so their callbacks never touch
     * a detached row.
     */
    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Presenters are detached before the base class cleanup runs, so no callback can arrive
        // during or after it.
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    /**
     * Every view is set on every bind, including enabled flags and visibility. A recycled holder
     * therefore does not carry state over from the comment it showed before.
     */
    @Override
    public void onBind(DiscussTopicCommentWrap wrap) {
        mData = wrap;

        // The presenter is null when the holder is not inside the expected activity/fragment
        // chain; in that case the daily header is simply hidden.
        PublicTopicDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            // Group info is looked up by adapter position. A null result means no header data
            // exists for this row.
            DiscussTopicDailyCommentsInfoWrap infoWrap = presenter.getGroupIndexName().get(getAdapterPosition());
            if (infoWrap == null) {
                mLlDecorationContainer.setVisibility(View.GONE);
            } else {
                mTvDailyTime.setText(infoWrap.getDailyTime());
                mTvChangeCategory.setText(presenter.getCoinCategoryName());
                mTvChangeCategory.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.icon_normal_down_arrow), null);
                // Only the row at position 0 shows the category switch. INVISIBLE rather than GONE
                // keeps the header layout the same on later group rows.
                mTvChangeCategory.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
                mTvChangeCategory.setBackgroundResource(R.drawable.background_border_a3a7b9_00000000_r_16);
            }
            // This line decides the header visibility in both branches and overrides the GONE set
            // just above. The header is shown exactly when the wrap says it is the first comment
            // of its day.
            mLlDecorationContainer.setVisibility(mData.isFirstInDailyComments() ? View.VISIBLE : View.GONE);
        } else {
            mLlDecorationContainer.setVisibility(View.GONE);
        }
        // Logs an exposure event on every bind, so a row that scrolls back into view is logged
        // again. The cast requires the row's context to be a BaseActivity; any other context
        // throws here. The same holds for every event in this class.
        event("TopicReplyOperation", createEventParamsBuilder()
               .put("operationType", "exposed")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        mTvPublishTime.setText(wrap.getPublishTime());
        mUivUserInfo.setUser(wrap.getUser());
        // The avatar listener is replaced on each bind, and it reads mData and the adapter
        // position when the click happens, so it always logs the comment shown at that moment.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View view) {
                event("TopicReplyOperation", createEventParamsBuilder()
                        .put("operationType", "clickAvatar")
                        .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                        .put("topicID", mTopicId)
                        .put("topicTitle", mTopicTitle)
                        .put("replyContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "fenxibaoHot")
                        .build());
            }
        });
        mTvCommentSummary.setVisibility(View.VISIBLE);
        // Loads the coin icon at 20dp square and builds the summary text in the callback. On
        // failure the summary is still built, just without the icon. Nothing clears the summary
        // here, so the text only changes when the callback runs.
        ImageLoader.loadBitmapFromNetwork(itemView.getContext(), wrap.getDiscussCoinData().getIconUrl(), DisplayUtils.dp2px(itemView.getContext(), 20f), DisplayUtils.dp2px(itemView.getContext(), 20f))
                .subscribe(new CommonSubscriber<Bitmap>() {
                    @Override
                    protected void onSuccess(Bitmap bitmap) {
                        buildSummary(bitmap);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        buildSummary(null);
                    }

                    private void buildSummary(Bitmap bitmap) {
                        // The load is async. If the holder was rebound to a different comment in
                        // the meantime, this result belongs to the old one and is dropped.
                        if (mData != wrap) return;
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        if (bitmap != null) {
                            ImageSpan imageSpan = new ImageSpan(itemView.getContext(), bitmap);
                            // The two-space string gets the image span on its first character
                            // only. The second space remains as a gap between the icon and the
                            // symbol.
                            SpannableString spannableString = SpannableString.valueOf("  ");
                            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder.append(spannableString);
                        }
                        // The final text is icon, symbol, two spaces, the point text drawn as a
                        // rounded white-on-colour badge, then the summary. For example, symbol
                        // "BTC" and point "8.5" give [icon] BTC  [8.5]summary.
                        builder.append(SpannableString.valueOf(wrap.getDiscussCoinData().getSymbol() + "  "));
                        SpannableString spannableString = SpannableString.valueOf(wrap.getPoint());
                        spannableString.setSpan(new RoundedBackgroundSpan.Builder(itemView.getContext())
                                .setBackgroundColor(wrap.getPointBackgroundColor(itemView.getContext()))
                                .setTextColor(0xFFFFFFFF)
                                .setTextSize(DisplayUtils.sp2px(itemView.getContext(), 12f))
                                .setPaddingX(DisplayUtils.dp2px(itemView.getContext(), 2f))
                                .setMarginLeft(DisplayUtils.dp2px(itemView.getContext(), 4f))
                                .setMarginRight(DisplayUtils.dp2px(itemView.getContext(), 4f))
                                .setMarginTop(DisplayUtils.dp2px(itemView.getContext(), 5f))
                                .setTextStyle(Typeface.DEFAULT)
                                .build(), 0, wrap.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                        builder.append(SpannableString.valueOf(wrap.getCommentSummary()));

                        mTvCommentSummary.setText(builder);
                    }
                });
        // An empty or null comment hides the text view entirely, and the ellipsis state is not
        // touched.
        if (TextUtils.isEmpty(wrap.getComment())) {
            mEtvComment.setVisibility(View.GONE);
        } else {
            mEtvComment.setVisibility(View.VISIBLE);
            // The expand/collapse state is restored from the wrap. onChangeCommentExpandState
            // writes it back after an expand, so an expanded comment stays expanded after
            // recycling.
            if (wrap.isShowEllipsisState()) {
                mEtvComment.showEllipsis();
            } else {
                mEtvComment.hideEllipsis();
            }
            mEtvComment.setText(wrap.getComment());
        }
        // The view count appears only for comments that passed review. INVISIBLE keeps the row
        // layout stable for the other states.
        mTvItemViews.setVisibility(wrap.isPassCheck() ? View.VISIBLE : View.INVISIBLE);
        mTvItemViews.setText(String.format("%s浏览", wrap.getViews()));
        mTvCommentLikeCount.setText(wrap.getLikeCount(itemView.getContext()));
        mTvCommentLikeCount.setSelected(wrap.isLike());
        // Re-enabled on every bind, because a like request started for a previous comment may have
        // left this button disabled.
        mTvCommentLikeCount.setEnabled(true);
        mTvReplyComment.setText(wrap.getReplyCommentCount());
        if (!TextUtils.isEmpty(mDiscussTopicCommentShareIcon)) {
            ImageLoader.load(mIvCommentShare, mDiscussTopicCommentShareIcon);
        }

        // Fills the reply previews first. The "more replies" link and the whole container are then
        // shown or hidden from the wrap's own flags, not from the number of previews.
        ViewCollections.set(mRtvReplyComments, SET_REPLY_COMMENT, wrap.getReplyComments());
        mRtvReplyCommentCount.setVisibility(wrap.needShowMoreReplyComments() ? View.VISIBLE : View.GONE);
        mRtvReplyCommentCount.setTextForHtmlContent(wrap.getReplyCommentCountJumpText(mTopicTitle));
        mLlReplyCommentContainer.setVisibility(wrap.hasReplyComment() ? View.VISIBLE : View.GONE);
        // Listeners are set again each bind, so every reply preview and the count link report
        // clicks to this holder.
        ViewCollections.set(mRtvReplyComments, SET_LISTENER, this);
        mRtvReplyCommentCount.setOnRichTextClickListener(this);
        mTvDeleteComment.setVisibility(wrap.isCanDelete() ? View.VISIBLE : View.GONE);
        mTvDeleteComment.setEnabled(true);
        // Editing is offered only when the comment may be modified and also failed review.
        // Otherwise the button is INVISIBLE and still holds its space.
        mTvModifyComment.setVisibility(wrap.isCanModify() && wrap.isNoPassCheck() ? View.VISIBLE : View.INVISIBLE);
        mTvCheckState.setTextColor(mData.getCheckStateTextColor(itemView.getContext()));
        mTvCheckState.setText(mData.getCheckResult());
        mTvCheckState.setVisibility(mData.isNeedShowCheckState() ? View.VISIBLE : View.INVISIBLE);
        // The modify button has no @OnClick in this class; its click goes through the base
        // holder's registered listeners.
        addOnClickListener(R.id.tv_modify_comment);
    }

    /**
     * Returns null whenever getPublicDiscussDetailFragment does, so every caller must check for
     * null.
     */
    public PublicTopicDetailPresenter getPresenter() {
        PublicDiscussDetailFragment publicDiscussDetailFragment = getPublicDiscussDetailFragment();
        if (publicDiscussDetailFragment == null) {
            return null;
        } else {
            return publicDiscussDetailFragment.getPresenter();
        }
    }

    /**
     * Walks from the row's context to the activity's content fragment and then to its public
     * discussion child fragment. Any missing link or unexpected type returns null instead of
     * throwing.
     */
    public PublicDiscussDetailFragment getPublicDiscussDetailFragment() {
        Context context = itemView.getContext();
        if (context == null) {
            return null;
        }
        if (!(context instanceof NoHaveTitleBarFragmentActivity)) {
            return null;
        }
        NoHaveTitleBarFragmentActivity activity = (NoHaveTitleBarFragmentActivity) context;
        Fragment contentFragment = activity.getContentFragment();
        if (!(contentFragment instanceof DiscussCommunityDetailFragment)) {
            return null;
        }
        DiscussCommunityDetailFragment fragment = (DiscussCommunityDetailFragment) contentFragment;
        PublicDiscussDetailFragment publicDiscussFragment = fragment.getPublicDiscussFragment();
        if (publicDiscussFragment == null) {
            return null;
        } else {
            return publicDiscussFragment;
        }
    }

    /**
     * Two behaviours from one tap. A collapsed comment that currently shows its ellipsis expands
     * in place. Any other comment (already expanded, or short enough that it is never cut) opens
     * the comment detail screen. So a long comment expands on the first tap and navigates on the
     * second.
     */
    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        if (!mEtvComment.isShowTotalText() && mEtvComment.isShowEllipsisState()) {
            event("TopicReplyOperation", createEventParamsBuilder()
                    .put("operationType", "clickExpand")
                    .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                    .put("topicID", mTopicId)
                    .put("topicTitle", mTopicTitle)
                    .put("replyContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "fenxibaoHot")
                    .build());
            mEtvComment.hideEllipsis();
            // Stores the new state in the wrap so the next bind of this comment stays expanded.
            mData.setEllipsisState(mEtvComment.isShowEllipsisState());
        } else {
            PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTopicTitle);
        }
    }

    /**
     * Deletes only after the user confirms. The outcome arrives through
     * deleteCommentStart/Success/Failure.
     */
    @OnClick(R.id.tv_delete_comment)
    public void onDeleteComment() {
        new MaterialDialog.Builder(itemView.getContext())
                .content(R.string.text_confirm_to_delete_comments)
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mDeleteSubjectCommentPresenter.delete(mData.getId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * The click is logged before the checks, so taps refused for login or nickname reasons are
     * recorded too.
     */
    @OnClick(R.id.tv_comment_like_count)
    public void onLikeComment() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        // Not logged in: offer login, which continues on to editing user info. Logged in but not
        // allowed to take part: offer to edit the profile. Only when both checks pass does the
        // request go out.
        if (!UserLoader.isLogin(itemView.getContext())) {
            new MaterialDialog.Builder(itemView.getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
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
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            EditUserInfoFragment.launch(itemView.getContext());
                        }
                    })
                    .show();
        } else {
            // Asks for the opposite of the current state. The displayed count and selection change
            // only when the success callback arrives.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
        }
    }

    @OnClick(R.id.tv_reply_comment)
    public void onReplyComment() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "replyComment")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTopicTitle);
    }

    /**
     * Builds a share image for this comment. Comments still under review or rejected are refused
     * with a toast before any loading starts.
     */
    @OnClick(R.id.iv_comment_share)
    public void onShareComment() {
        if(mData.isChecking()){
            ToastWrap.showMessage("评论还在审核中，审核通过后即可分享");
            return;
        }
        if(mData.isNoPassCheck()){
            ToastWrap.showMessage("请修改通过后再分享");
            return;
        }
        // Read now, while the adapter position still matches this comment, and captured for the
        // async result.
        final String nextTime = getNextItemPublishTime(getAdapterPosition());
        // zip waits until all four sources have each emitted once, then combines them. An error
        // from any source that is not replaced ends the whole share in onFailure, and no dialog
        // appears.
        Observable.zip(ImageLoader.loadBitmapFromNetwork(itemView.getContext(), mData.getUser().getAvatarUrl())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                            @Override
                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                return Observable.just(BitmapUtils.getResourceBitmap(itemView.getContext(), com.garvoria.hold.R.drawable.icon_default_user_avatar));
                            }
                        }),
                Observable.from(mData.getCommentPictures()).concatMapEager(new Func1<String, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(String s) {
                        return ImageLoader.loadBitmapFromNetwork(itemView.getContext(), s);
                    }
                }).toList(),
                WrapDataRepositoryFactory.getCoinDataSource(itemView.getContext())
                        .fetchTokenDetail(mData.getDiscussCoinData().getCoinId(), mData.getDiscussCoinData().getPairId())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<CoinDetailWrap>>>() {
                            @Override
                            public Observable<? extends BaseResp<CoinDetailWrap>> call(Throwable throwable) {
                                return Observable.just(ResponseUtil.<CoinDetailWrap>createEmptyBodyResponse());
                            }
                        })
                        .flatMap(new Func1<BaseResp<CoinDetailWrap>, Observable<Pair<CoinDetailWrap, Bitmap>>>() {
                            @Override
                            public Observable<Pair<CoinDetailWrap, Bitmap>> call(BaseResp<CoinDetailWrap> coinDetailWrapBaseResp) {
                                // No coin data emits null, which the combiner handles. A coin icon
                                // load that fails is not replaced, so it ends the share in
                                // onFailure.
                                if (coinDetailWrapBaseResp.getData() == null) {
                                    return Observable.just(null);
                                } else {
                                    final CoinDetailWrap wrap = coinDetailWrapBaseResp.getData();
                                    String coinIcon = wrap.getCoinWrap().getCoinIcon();
                                    return ImageLoader.loadBitmapFromNetwork(itemView.getContext(), coinIcon)
                                            .map(new Func1<Bitmap, Pair<CoinDetailWrap, Bitmap>>() {
                                                @Override
                                                public Pair<CoinDetailWrap, Bitmap> call(Bitmap bitmap) {
                                                    return new Pair<>(wrap, bitmap);
                                                }
                                            });
                                }
                            }
                        }),
                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.COIN_TOPIC_SINGLE_COMMENT
                        .fetchResource(itemView.getContext(), Collections.singletonMap("comment_id", mData.getId())),
                new Func4<Bitmap, List<Bitmap>, Pair<CoinDetailWrap, Bitmap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap,
                        Triplet<Triplet<Bitmap, List<Bitmap>, Bitmap>, CoinDetailWrap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    public Triplet<Triplet<Bitmap, List<Bitmap>, Bitmap>, CoinDetailWrap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>
                    call(Bitmap bitmap, List<Bitmap> bitmaps, Pair<CoinDetailWrap, Bitmap> coinDetailWrapBitmapPair, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
                        if (coinDetailWrapBitmapPair == null) {
                            return Triplet.of(Triplet.of(bitmap, bitmaps, null), null, qrCodeAndBackgroundBitmapWrap);
                        } else {
                            return Triplet.of(Triplet.of(bitmap, bitmaps, coinDetailWrapBitmapPair.second), coinDetailWrapBitmapPair.first, qrCodeAndBackgroundBitmapWrap);
                        }
                    }
                })
                .compose(RxSchedulers.<Triplet<Triplet<Bitmap, List<Bitmap>, Bitmap>, CoinDetailWrap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>applyIOToMain())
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
                .subscribe(new CommonSubscriber<Triplet<Triplet<Bitmap, List<Bitmap>, Bitmap>, CoinDetailWrap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap>>() {
                    @Override
                    protected void onSuccess(Triplet<Triplet<Bitmap, List<Bitmap>, Bitmap>, CoinDetailWrap, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap> triplet) {
                        // Reports the share to the server without waiting. The result is ignored,
                        // and it is sent as soon as the image data is ready, before the user picks
                        // a channel.
                        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext()).shareTopicComment(mData.getId())
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());

                        Triplet<Bitmap, List<Bitmap>, Bitmap> subTriplet = triplet.first;
                        // qrCodeBitmap is the third bitmap of the inner triplet. The combiner
                        // filled it from the coin-detail pair, or with null when no coin detail
                        // came back.
                        Bitmap qrCodeBitmap = subTriplet.third;
                        CoinDetailWrap coinDetailWrap = triplet.second;
                        ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder(itemView.getContext());
                        // All coin fields come from the "USD" price entry. Each is null when the
                        // coin detail request produced nothing.
                        DiscussTopicCommentShareModel model = new DiscussTopicCommentShareModel(itemView.getContext(),
                                mData, nextTime, subTriplet.first, subTriplet.second, qrCodeBitmap,
                                coinDetailWrap == null ? null : coinDetailWrap.getCoinWrap().getSymbol(),
                                coinDetailWrap == null ? null : coinDetailWrap.getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getPrice(),
                                coinDetailWrap == null ? null : coinDetailWrap.getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getRfRate().get24H().getValue(),
                                coinDetailWrap == null ? null : coinDetailWrap.getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getRfRate().get24H().getState(), triplet.third);
                        // Shows the dialog with a preview. The listener only records analytics for
                        // start, success and failure; cancel records nothing.
                        builder.shareModel(model)
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .put("commentContent", mData.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", true)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", false)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareCancel() {

                                    }
                                }).show();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Falls back to an empty string when the hosting fragment cannot be found.
     */
    private String getNextItemPublishTime(int position) {
        PublicDiscussDetailFragment fragment = getPublicDiscussDetailFragment();
        if (fragment == null) {
            return "";
        } else {
            return fragment.getNextItemPublishTime(position);
        }
    }

    // ============================= MVP VIEW HANDLE  =============================

    @Override
    public void changeSubjectCommentLikeStateStart(String commentId) {
        // Disabled while a request is in flight, which blocks repeated taps from sending
        // overlapping like requests.
        mTvCommentLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String commentId, boolean state) {
        // Re-enabled before the id check, because the button is enabled again even if the holder
        // now shows another comment.
        mTvCommentLikeCount.setEnabled(true);
        if (!mData.getId().equals(commentId)) return;
        mData.setLikeState(state);
        // The local count moves by one in the new direction; for example, liking a comment showing
        // 4 displays the wrap's increased value.
        mTvCommentLikeCount.setText(state ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvCommentLikeCount.setSelected(state);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String commentId) {
        mTvCommentLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String commentId) {
        // Disabled during the request to stop a second delete of the same comment.
        mTvDeleteComment.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String commentId) {
        mTvDeleteComment.setEnabled(true);
        if (!mData.getId().equals(commentId)) return;
        PublicDiscussDetailFragment fragment = getPublicDiscussDetailFragment();
        if (fragment != null && fragment.getRecyclerViewAdapter() != null) {
            // The fragment's removal position includes the adapter's header rows. For example,
            // with one header and adapter position 3, it removes index 4.
            fragment.removeItem(mData, fragment.getRecyclerViewAdapter().getHeaderLayoutCount() + getAdapterPosition());
        }
    }

    @Override
    public void deleteCommentFailure(String commentId) {
        mTvDeleteComment.setEnabled(true);
    }

    /**
     * Call this before binding; the analytics events and the launched detail screens use whatever
     * values are set at that time.
     */
    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }

    /**
     * Tapping anywhere in the reply container logs the event and then opens the comment detail.
     */
    @OnClick(R.id.ll_reply_comment_container)
    public void onReplyCommentContainerClick() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickReplyCommentOverview")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
        PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTopicTitle);
    }

    @Override
    public void onRichTextClick(String rawText, String value) {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickReplyCommentOverview")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "fenxibaoHot")
                .build());
    }

    /**
     * The reply count link and both reply previews all open the same detail screen for this
     * comment.
     */
    @OnClick({R.id.rtv_reply_comment_count, R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2})
    public void jumpToCommentDetail() {
        PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTopicTitle);
    }

    @OnClick(R.id.tv_change_category)
    public void onChangeCategory() {
        // The popup is anchored under the whole daily header rather than under the small switch,
        // so it spans the row width.
        showChangeCategoryPopWindow(mLlDecorationContainer);
    }

    /**
     * The category popup currently shown by this holder, or null. resetCategoryPopWindow keeps at
     * most one of them open.
     */
    private CommonPopupWindow mCommonPopupWindow;

    private void showChangeCategoryPopWindow(View parentView) {
        // The click is logged before the checks, so it is recorded even when no popup can be
        // shown.
        event("fenxibaoHotFilter", createEventParamsBuilder()
                .put("position", "hotFilter")
                .put("operationType", "clickHotFilter")
                .build());
        PublicDiscussDetailFragment fragment = getPublicDiscussDetailFragment();
        if (fragment == null) return;
        List<PublicDiscussCoinWrap> coinWraps = fragment.getPublicDiscussCoinWraps();
        // Nothing is shown when the category list is missing or empty.
        if (CollectionUtil.isEmpty(coinWraps)) return;

        // Closes an earlier popup before building a new one, so repeated taps never stack popups.
        resetCategoryPopWindow();
        // While open, the switch loses its border and shows an up arrow. onDismiss restores both.
        mTvChangeCategory.setBackgroundResource(0);
        mTvChangeCategory.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.icon_normal_up_arrow), null);
        BaseRecyclerViewAdapter<PublicDiscussCoinWrap, BaseViewHolder> adapter = new BaseRecyclerViewAdapter<PublicDiscussCoinWrap, BaseViewHolder>(R.layout.item_discuss_coin_category, coinWraps) {
            @Override
            protected void convert(BaseViewHolder helper, PublicDiscussCoinWrap wrap) {
                // The current category is looked up again each time a chip binds. If the presenter
                // is gone the chip is left without colour or text.
                PublicTopicDetailPresenter presenter = BasePublicTopicCommentViewHolder.this.getPresenter();
                if (presenter == null) return;
                if (presenter.getCoinCategoryId().equals(wrap.getCoinCategoryId())) {
                    // The selected category gets the highlight colour; all others get the normal
                    // one.
                    helper.setTextColor(R.id.tv_coin_symbol, itemView.getResources().getColor(R.color._3f67ff));
                } else {
                    helper.setTextColor(R.id.tv_coin_symbol, helper.itemView.getResources().getColor(R.color._5e6583));
                }
                helper.setText(R.id.tv_coin_symbol, wrap.getCoinCategoryName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublicTopicDetailPresenter presenter = getPresenter();
                if (presenter == null) return;
                PublicDiscussCoinWrap wrap = (PublicDiscussCoinWrap) adapter.getData().get(position);
                // The presenter switches categories and refreshes. Closing the popup afterwards
                // runs onDismiss, which puts the switch back to its closed look.
                presenter.changeCoinCategoryCommentsAndAutoRefresh(wrap.getCoinCategoryId(), wrap.getCoinCategoryName());
                resetCategoryPopWindow();

                event("fenxibaoHotFilter", createEventParamsBuilder()
                        .put("position", "hotFilter")
                        .put("operationType", wrap.getCoinCategoryName())
                        .build());
            }
        });
        // The RecyclerView is wrapped in a transparent frame, so its margins and elevation show
        // inside a full-width popup.
        FrameLayout frameLayout = new FrameLayout(itemView.getContext());
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rv = new RecyclerView(itemView.getContext());
        // Each category chip gets equal 15-unit spacing on every side.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = view.getResources().getDimensionPixelSize(R.dimen.dimen_15);
                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.dimen_15);
                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.dimen_15);
                outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.dimen_15);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dp2px(itemView.getContext(), 20);
        params.topMargin = DisplayUtils.dp2px(itemView.getContext(), 6);
        params.rightMargin = DisplayUtils.dp2px(itemView.getContext(), 20);
        params.bottomMargin = DisplayUtils.dp2px(itemView.getContext(), 10);
        rv.setLayoutParams(params);
        // A row-direction flexbox lets chips flow across and wrap onto new lines, instead of
        // forming a fixed grid.
        rv.setLayoutManager(new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW));
        rv.setAdapter(adapter);
        rv.setBackgroundResource(R.drawable.background_oval_ffffff_r_16);
        rv.setElevation(DisplayUtils.dp2px(itemView.getContext(), 2));
        frameLayout.addView(rv);

        mCommonPopupWindow = new CommonPopupWindow.PopupWindowBuilder(itemView.getContext())
                .setView(frameLayout)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mTvChangeCategory.setBackgroundResource(R.drawable.background_border_a3a7b9_00000000_r_16);
                        mTvChangeCategory.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.icon_normal_down_arrow), null);
                    }
                })
                .create()
                .showAsDropDown(parentView, 0, 0);
    }

    /**
     * Dismisses the open popup, which also runs its dismiss listener, then clears the field so the
     * next call does nothing.
     */
    private void resetCategoryPopWindow() {
        if (mCommonPopupWindow != null) {
            mCommonPopupWindow.dissmiss();
            mCommonPopupWindow = null;
        }
    }
}

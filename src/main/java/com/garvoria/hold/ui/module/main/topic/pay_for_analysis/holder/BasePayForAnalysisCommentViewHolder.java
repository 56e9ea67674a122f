/*
 * Binds one comment row of a paid analysis topic to a recycler item and handles the row's own
 * actions. onBind copies the item into mData and fills the author, comment text, view and like
 * counts, up to two reply previews, moderation state and timeline margins. Clicks on the row can
 * expand the text, like, delete, share, or open the comment detail screen, and most of them log a
 * "TopicReplyOperation" event first. Two presenters are created in the constructor and attached
 * only while the row is on screen; their start, success and failure callbacks update the buttons
 * and mData. setIdAndTitle supplies the topic id and title that the events and detail launches
 * carry, so it should run before onBind.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.ChangeSubjectCommentLikeStatePresenter;
import com.garvoria.hold.common.mvp.presenter.DeleteSubjectCommentPresenter;
import com.garvoria.hold.common.mvp.view.ChangeSubjectCommentLikeStateView;
import com.garvoria.hold.common.mvp.view.DeleteSubjectCommentView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.share.PayForAnalysisIntroduceShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.PayForAnalysisDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.UserInfoView;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Serves as the view for both the like presenter and the delete presenter, and as the click
 * listener for the rich-text reply previews.
 */
public class BasePayForAnalysisCommentViewHolder extends BaseItemViewHolder<PayForAnalysisCommentWrap> implements
        ChangeSubjectCommentLikeStateView, DeleteSubjectCommentView, EllipsizedRichTextView.OnRichTextClickListener{

    /**
     * The item currently shown by this recycled holder, replaced on every onBind. The presenter
     * callbacks compare the returned id against it, because the row may show a different item by
     * the time a request finishes.
     */
    protected PayForAnalysisCommentWrap mData;
    @BindView(R.id.view_timeline) View mViewTimeline;
    @BindView(R.id.view_divider) View mViewDivider;
    @BindView(R.id.uiv_user_info) UserInfoView mUivUserInfo;
    @BindView(R.id.tv_item_views) TextView mTvItemViews;
    @BindView(R.id.tv_publish_time) TextView mTvPublishTime;
    @BindView(R.id.tv_comment_like_count) TextView mTvCommentLikeCount;
    @BindView(R.id.tv_reply_comment) TextView mTvReplyComment;
    @BindView(R.id.etv_comment) EllipsizedTextView mEtvComment;
    @BindView(R.id.rtv_reply_comment_count) EllipsizedRichTextView mRtvReplyCommentCount;
    @BindView(R.id.ll_reply_comment_container) LinearLayout mLlReplyCommentContainer;
    @BindView(R.id.iv_comment_share) ImageView mIvCommentShare;
    @BindView(R.id.tv_delete_comment) TextView mTvDeleteComment;
    @BindView(R.id.tv_modify_comment) TextView mTvModifyComment;
    @BindView(R.id.tv_check_state) TextView mTvCheckState;
    /**
     * The two reply preview views, in order. SET_REPLY_COMMENT fills them by their index in this
     * list.
     */
    @BindViews({R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2})
    List<EllipsizedRichTextView> mRtvReplyComments;

    /**
     * Shows the reply string whose index matches the view's index and hides any view past the end
     * of the list. For example, one reply gives view 1 that text and sets view 2 to GONE, and an
     * empty list hides both views. The list must be non-null because size() is called on it.
     */
    private static final Setter<EllipsizedRichTextView, List<String>> SET_REPLY_COMMENT = new Setter<EllipsizedRichTextView, List<String>>() {
        @Override
        public void set(@NonNull EllipsizedRichTextView view, List<String> value, int index) {
            if(index >= value.size()){
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
                view.setTextForHtmlContent(value.get(index));
            }
        }
    };

    /**
     * Registers the holder as the rich-text click listener on every preview view. The index is not
     * used.
     */
    private static final Setter<EllipsizedRichTextView, BasePayForAnalysisCommentViewHolder> SET_LISTENER = new Setter<EllipsizedRichTextView, BasePayForAnalysisCommentViewHolder>() {
        @Override
        public void set(@NonNull EllipsizedRichTextView view, BasePayForAnalysisCommentViewHolder value, int index) {
            view.setOnRichTextClickListener(value);
        }
    };
    /**
     * Both presenters belong to this holder and are built with the item view's context.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    private DeleteSubjectCommentPresenter mDeleteSubjectCommentPresenter;
    /**
     * Set only through setIdAndTitle. Both values stay null until it is called, and they appear in
     * every analytics event and detail launch.
     */
    private String mPayForAnalysisId;
    private String mTitle;

    public BasePayForAnalysisCommentViewHolder(View itemView) {
        super(itemView);
        // Binding comes first so the @BindView fields are filled before any other code touches
        // them.
        ButterKnife.bind(this, itemView);
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(itemView.getContext());
        mDeleteSubjectCommentPresenter = new DeleteSubjectCommentPresenter(itemView.getContext());
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        // The presenters are attached only while the row is attached, so their callbacks reach a
        // holder that is on screen.
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
        mDeleteSubjectCommentPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Detaches in the reverse order of attachment, before the base class cleanup runs.
        mChangeSubjectCommentLikeStatePresenter.detachView();
        mDeleteSubjectCommentPresenter.detachView();
        super.detachedFromWindow();
    }

    @Override
    public void onBind(PayForAnalysisCommentWrap data) {
        // Must be stored before the exposure event below, because that event reads the comment
        // from mData.
        mData = data;

        // Exposure event for this row. Like every event here, it casts the context to
        // BaseActivity, so the row must live in one. sortId is the current adapter position.
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "exposed")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mPayForAnalysisId)
                .put("topicTitle", mTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());


        renderTimelineDivider();

        mTvPublishTime.setText(data.getPublishTime());
        mUivUserInfo.setUser(data.getUser());
        mUivUserInfo.hideFollowButton(true);
        // The avatar listener only logs a click event. The navigation itself is left to the avatar
        // view.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View v) {
                event("TopicReplyOperation", createEventParamsBuilder()
                        .put("operationType", "clickAvatar")
                        .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                        .put("topicID", mPayForAnalysisId)
                        .put("topicTitle", mTitle)
                        .put("replyContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "paid")
                        .build());
            }
        });

        // The ellipsis state comes from the item, so a comment expanded earlier through
        // onChangeCommentExpandState stays expanded when its row is bound again.
        if(data.isShowEllipsisState()){
            mEtvComment.showEllipsis();
        }else{
            mEtvComment.hideEllipsis();
        }

        mEtvComment.setText(data.getComment());
        // INVISIBLE rather than GONE keeps the view count's space, so the layout does not shift
        // for comments still under review.
        mTvItemViews.setVisibility(data.isPassCheck() ?  View.VISIBLE : View.INVISIBLE);
        mTvItemViews.setText(data.getViews());
        mTvCommentLikeCount.setText(data.getLikeCount(itemView.getContext()));
        mTvCommentLikeCount.setSelected(data.isLike());
        // Re-enabled on every bind, because an earlier item's request may have disabled this
        // button on a reused holder.
        mTvCommentLikeCount.setEnabled(true);
        mTvReplyComment.setText(data.getReplyCommentCount());
        // Fills the previews from the item's reply list. Previews beyond the list are hidden.
        ViewCollections.set(mRtvReplyComments, SET_REPLY_COMMENT, data.getReplyComments());

        // The "more replies" link depends on its own flag, and the whole reply block is hidden
        // when the item has no replies at all.
        mRtvReplyCommentCount.setVisibility(data.needShowMoreReplyComments() ? View.VISIBLE : View.GONE);
        mRtvReplyCommentCount.setTextForHtmlContent(data.getReplyCommentCountJumpText(mTitle));
        mLlReplyCommentContainer.setVisibility(data.hasReplyComment() ? View.VISIBLE : View.GONE);

        // The listeners are set again on every bind so each preview reports to this holder.
        ViewCollections.set(mRtvReplyComments, SET_LISTENER, this);
        mRtvReplyCommentCount.setOnRichTextClickListener(this);

        mTvDeleteComment.setVisibility(data.isCanDelete() ? View.VISIBLE : View.GONE);
        mTvDeleteComment.setEnabled(true);
        // Editing is offered only when the item allows it and it has not passed review. Otherwise
        // the button is INVISIBLE, not GONE.
        mTvModifyComment.setVisibility(data.isCanModify() && data.isNoPassCheck() ? View.VISIBLE : View.INVISIBLE);
        mTvCheckState.setTextColor(mData.getCheckStateTextColor(itemView.getContext()));
        mTvCheckState.setText(mData.getCheckResult());
        mTvCheckState.setVisibility(mData.isNeedShowCheckState() ? View.VISIBLE : View.INVISIBLE);

        // Sends modify clicks to the adapter's item-child click handling, so editing is handled
        // outside this holder.
        addOnClickListener(R.id.tv_modify_comment);
    }

    /**
     * Sets the timeline margins and divider from the item's first/last position in its day's
     * group. The four checks run in order, and each one writes both margins. For an item that is
     * both first and last, the first block sets 30/0 with the divider visible, the second sets
     * 0/20 with it invisible, and the third ends at 30/20 with it invisible. A middle item gets
     * 0/0 with the divider visible. Because every case writes every value, a reused row never
     * keeps stale margins.
     */
    private void renderTimelineDivider(){
        if(mData.isFirstInDailyComments()){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30);
            layoutParams.bottomMargin = 0;
            mViewTimeline.setLayoutParams(layoutParams);
            mViewDivider.setVisibility(View.VISIBLE);
        }

        if(mData.isLastInDailyComments()){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            mViewTimeline.setLayoutParams(layoutParams);
            mViewDivider.setVisibility(View.INVISIBLE);
        }

        if(mData.isFirstInDailyComments() && mData.isLastInDailyComments()){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30);
            layoutParams.bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            mViewTimeline.setLayoutParams(layoutParams);
            mViewDivider.setVisibility(View.INVISIBLE);
        }

        if(!mData.isFirstInDailyComments() && !mData.isLastInDailyComments()){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewTimeline.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            mViewTimeline.setLayoutParams(layoutParams);
            mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the text in place only when it is currently cut off. If the full text is already
     * shown, or no ellipsis is in use, it opens the comment detail screen and logs nothing.
     */
    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        if(mEtvComment.isShowTotalText() || !mEtvComment.isShowEllipsisState()){
            PayForAnalysisCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTitle);
            return;
        }

        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickExpand")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mPayForAnalysisId)
                .put("topicTitle", mTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());

        // Writes the view's new state back into the item so the expansion survives rebinding.
        mEtvComment.hideEllipsis();
        mData.setEllipsisState(mEtvComment.isShowEllipsisState());
    }

    @OnClick({R.id.tv_delete_comment})
    public void onDeleteComment() {
        // The delete request is sent only from the positive button. Cancel closes the dialog and
        // does nothing else.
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

    @OnClick({R.id.tv_comment_like_count})
    public void onLikeComment() {
        // Logged before the login checks, so blocked taps are also counted.
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mPayForAnalysisId)
                .put("topicTitle", mTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());

        // A guest user is offered login, and the login flow then leads on to editing the user
        // info.
        if(!UserLoader.isLogin(itemView.getContext())){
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

        // A logged-in user who does not meet the subject-action requirement is sent to edit their
        // user info instead.
        if(!UserLoader.isCanJoinSubjectAction(itemView.getContext())){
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

        // Asks for the opposite of the current like state. The count and selection change only in
        // the success callback.
        mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mData.getId(), !mData.isLike());
    }

    @OnClick(R.id.tv_reply_comment)
    public void onReplyComment(){
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "replyComment")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mPayForAnalysisId)
                .put("topicTitle", mTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());

        PayForAnalysisCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTitle);
    }

    /**
     * Fetches the topic's share info, then loads its image as a bitmap and pairs the two. Both
     * requests run on IO and are delivered on the main thread. The share content is the topic
     * introduction. The comment text appears only in the shareClick event. getData() is used
     * without a check, so the response is expected to carry data.
     */
    @OnClick(R.id.iv_comment_share)
    public void onShareComment() {
        WrapDataRepositoryFactory.getCommunityDataSource(itemView.getContext())
                .fetchPayForAnalysisIntroduceShareInfo()
                .flatMap(new Func1<BaseResp<PayForAnalysisIntroduceShareWrap>, Observable<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>>() {
                    @Override
                    public Observable<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>> call(BaseResp<PayForAnalysisIntroduceShareWrap> payForAnalysisIntroduceShareWrapBaseResp) {
                        final PayForAnalysisIntroduceShareWrap data = payForAnalysisIntroduceShareWrapBaseResp.getData();
                        return ImageLoader.loadBitmapFromNetwork(itemView.getContext(), data.getImageUrl())
                                .compose(RxSchedulers.<Bitmap>applyIOToMain())
                                .map(new Func1<Bitmap, Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>() {
                                    @Override
                                    public Pair<PayForAnalysisIntroduceShareWrap, Bitmap> call(Bitmap bitmap) {
                                        return new Pair<>(data, bitmap);
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>applyIOToMain())
                .subscribe(new CommonSubscriber<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>() {

                    @Override
                    protected void onSuccess(Pair<PayForAnalysisIntroduceShareWrap, Bitmap> pair) {
                        // Uses the host activity's fragment manager, so the context must again be
                        // a BaseActivity.
                        new ShareDialogFragment.Builder(((BaseActivity)itemView.getContext()).getSupportFragmentManager())
                                .shareModel(new PayForAnalysisIntroduceShareModel(
                                        itemView.getContext(), pair.first.getTitle(),pair.first.getSummary(),
                                        pair.first.getWebUrl(), pair.second))
                                .showCopyLinkInTopLevel(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType type) {
                                        // Start of a share attempt. pageType and screenID both
                                        // take the screen name, and isSnapScreenshot is always 0
                                        // here.
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .put("shareTunnel", type.getEnDesc())
                                                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .put("commentContent", mData.getComment())
                                                .put("isSnapScreenshot", 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType type) {
                                        // Success and failure log the same event and differ only
                                        // in the status flag.
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", true)
                                                .put("shareTunnel", type.getEnDesc())
                                                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType type) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", false)
                                                .put("shareTunnel", type.getEnDesc())
                                                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                                                .build());
                                    }

                                    // A cancelled share logs nothing.
                                    @Override
                                    public void shareCancel() {

                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Returns the hosting detail fragment, or null when the activity is not a title-bar fragment
     * activity or its content fragment is another type.
     */
    public PayForAnalysisDetailFragment getOriginalFragment(){
        Context context = itemView.getContext();
        if(!(context instanceof BasicTitleBarFragmentActivity)){
            return null;
        }

        BasicTitleBarFragmentActivity activity = (BasicTitleBarFragmentActivity) context;
        Fragment fragment = activity.getContentFragment();
        if(!(activity.getContentFragment() instanceof PayForAnalysisDetailFragment)){
            return null;
        }

        return (PayForAnalysisDetailFragment)fragment;
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String id) {
        // Disables the button while a request is in flight to block repeated taps.
        mTvCommentLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String id, boolean targetState) {
        // Re-enables the button for any id, but updates the item only if it still shows the
        // comment that was liked. For example, if a like is sent for A and the row is rebound to B
        // before the reply arrives, the ids differ and B is left unchanged.
        mTvCommentLikeCount.setEnabled(true);

        if(!mData.getId().equals(id)){
            return;
        }

        mData.setLikeState(targetState);
        // The item's count is raised when it becomes liked and lowered when it is unliked, and the
        // text shows the returned value.
        mTvCommentLikeCount.setText(targetState ? mData.likeCountIncreaseAndGet(itemView.getContext()) : mData.likeCountDecreaseAndGet(itemView.getContext()));
        mTvCommentLikeCount.setSelected(targetState);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String id) {
        mTvCommentLikeCount.setEnabled(true);
    }

    @Override
    public void deleteCommentStart(String commentId) {
        // Blocks a second delete while one is pending.
        mTvDeleteComment.setEnabled(false);
    }

    @Override
    public void deleteCommentSuccess(String commentId) {
        // Re-enabled first so the button recovers even when one of the early returns below is
        // taken.
        mTvDeleteComment.setEnabled(true);

        // Ignores results for a comment this row no longer shows.
        if(!mData.getId().equals(commentId)){
            return;
        }

        // Removal works only when the row is hosted by a title-bar activity whose content fragment
        // is the detail fragment with an adapter. In any other case the row stays in place.
        Context context = itemView.getContext();
        if(!(context instanceof BasicTitleBarFragmentActivity)){
            return;
        }

        BasicTitleBarFragmentActivity activity = (BasicTitleBarFragmentActivity) context;
        Fragment fragment = activity.getContentFragment();
        if(!(fragment instanceof PayForAnalysisDetailFragment)){
            return;
        }

        PayForAnalysisDetailFragment detailFragment = (PayForAnalysisDetailFragment) fragment;
        BaseRecyclerViewAdapter<PayForAnalysisCommentWrap, BaseViewHolder> adapter = detailFragment.getRecyclerViewAdapter();
        if(adapter == null){
            return;
        }

        // The position passed to removeItem adds the adapter's header count to this holder's
        // adapter position. For example, 1 header and position 3 give 4.
        detailFragment.removeItem(mData, adapter.getHeaderLayoutCount() + getAdapterPosition());
    }

    @Override
    public void deleteCommentFailure(String commentId) {
        // On failure, only the button is restored. The row stays in the list.
        mTvDeleteComment.setEnabled(true);
    }

    /**
     * Tapping the reply block logs the overview click and opens the comment detail screen.
     */
    @OnClick({R.id.ll_reply_comment_container})
    public void onReplyCommentContainerClick() {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickReplyCommentOverview")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mPayForAnalysisId)
                .put("topicTitle", mTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());

        PayForAnalysisCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTitle);
    }

    /**
     * The previews and the "more replies" link open the same detail screen without logging
     * anything here. Their link taps are logged separately through onRichTextClick.
     */
    @OnClick({R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2, R.id.rtv_reply_comment_count})
    public void jumpToCommentDetail() {
        PayForAnalysisCommentDetailFragment.launch(itemView.getContext(), mData.getId(), mTitle);
    }

    /**
     * Logs the same operation type as a click on the reply block. The clicked text and url are not
     * used.
     */
    @Override
    public void onRichTextClick(String text, String url) {
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "clickReplyCommentOverview")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mPayForAnalysisId)
                .put("topicTitle", mTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());
    }

    /**
     * Should run before onBind, because the exposure event and the "more replies" text built there
     * read these values.
     */
    public void setIdAndTitle(String mPayForAnalysisId, String mTitle) {
        this.mPayForAnalysisId = mPayForAnalysisId;
        this.mTitle = mTitle;
    }
}

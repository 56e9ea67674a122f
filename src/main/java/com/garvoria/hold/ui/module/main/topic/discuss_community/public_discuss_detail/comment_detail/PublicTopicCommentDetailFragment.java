/*
 * Shows one discussion-topic comment as a header and a paged list of its replies below it, and
 * handles liking, replying to and sharing that comment. getParams reads the comment id from the
 * arguments, and createPresenter hands that id to the list presenter. Both the first load and
 * pull-to-refresh fetch the original comment first. Its success callback stores the comment, fills
 * the title bar and header, resets the sort header and only then asks the presenter to refresh the
 * reply list. Its failure callback ends the refresh as an error instead. A separate like
 * presenter, kept from onCreate to onDestroy, reports like changes through the
 * changeSubjectCommentLikeState callbacks. The header's click handlers read the stored comment and
 * return early while it is still null.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.DiscussTopicCommentShareModel;
import com.garvoria.hold.data.source.model.DiscussTopicComment;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.hold.ui.widget.UserInfoView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func5;

/**
 * 主题评论详情页面（看评论的回复）
 */
public class PublicTopicCommentDetailFragment extends OnlyLoadRemoteBaseListFragment<DiscussTopicCommentDetailReplyWrap>
        implements PublicTopicCommentDetailView<List<DiscussTopicCommentDetailReplyWrap>>,
        ChangeTopicCommentSortHeaderHolder.ChangeSortTypeListener, ChangeSubjectCommentLikeStateView,
        TopicDetailCommentDialogFragment.OnPostCommentSuccessListener, PicturesView.OnItemClickListener {
    /**
     * ButterKnife binds these views from the layout returned by getLayoutResId. They render the
     * original comment above the reply list.
     */
    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;
    @BindView(R.id.uiv_user_info)
    UserInfoView mUivUserInfo;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_comment_summary)
    TextView mTvCommentSummary;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.pv_topic_comment_picture)
    PicturesView mPvTopicCommentPicture;
    @BindView(R.id.tv_item_views)
    TextView mTvItemViews;
    /**
     * This view is both the like count and the like button. Its selected state shows whether the
     * user has liked the comment, and it is disabled while a like request is running.
     */
    @BindView(R.id.tv_comment_like_count)
    TextView mTvCommentLikeCount;
    @BindView(R.id.tv_reply_comment)
    TextView mTvReplyComment;
    @BindView(R.id.iv_reply_comment)
    ImageView mIvReplyComment;
    @BindView(R.id.iv_comment_share)
    ImageView mIvCommentShare;
    /**
     * Holds the sort header's view, which initOtherViews adds at runtime.
     */
    @BindView(R.id.fl_change_comment_sort_container)
    FrameLayout mFlChangeCommentSortContainer;
    @BindView(R.id.cl_original_topic_comment_container)
    ConstraintLayout mClOriginalTopicCommentContainer;

    /**
     * Read in getParams from the "TOPIC_COMMENT_ID" argument. It is used to build the presenter,
     * as the target when replying to the original comment, and in the share report.
     */
    private String mTopicCommentId;
    /**
     * Created in initOtherViews and destroyed and cleared in onDestroyView, so each new view gets
     * a fresh holder.
     */
    private ChangeTopicCommentSortHeaderHolder mChangeTopicCommentSortHeaderHolder;
    /**
     * Holds at most one reply dialog at a time. Starting a new reply dismisses and drops the
     * previous one.
     */
    private TopicDetailCommentDialogFragment mTopicDetailCommentDialogFragment;
    /**
     * Stays null until fetchOriginalTopicCommentSuccess runs. After that it is the shared source
     * for analytics fields, reply targets, like state and sharing.
     */
    private DiscussTopicCommentDetailWrap mDiscussTopicCommentDetailWrap;

    /**
     * Created in onCreate and released in onDestroy, so it outlives any single view of this
     * fragment.
     */
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachView registers this fragment as the target of the like callbacks defined near the
        // end of the class.
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(getContext());
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // The holder is released before the base class tears down the view. It is nulled so that
        // the next view creation builds a new one.
        if (mChangeTopicCommentSortHeaderHolder != null) {
            mChangeTopicCommentSortHeaderHolder.onDestroy();
            mChangeTopicCommentSortHeaderHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaching here stops like callbacks from reaching a destroyed fragment. Nulling it makes
        // a repeated onDestroy a no-op.
        if (mChangeSubjectCommentLikeStatePresenter != null) {
            mChangeSubjectCommentLikeStatePresenter.detachView();
            mChangeSubjectCommentLikeStatePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // This fragment is passed as the ChangeSortTypeListener, so sort changes the user picks
        // arrive in onChangeSortType.
        mChangeTopicCommentSortHeaderHolder = new ChangeTopicCommentSortHeaderHolder(getContext(), this);
        mFlChangeCommentSortContainer.addView(mChangeTopicCommentSortHeaderHolder.getItemView());
        // 标题居中显示
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getActivityEx().getTvTitle().getLayoutParams();
        // The cast above requires the title view's parent to be a FrameLayout. Wrap-content on
        // both axes together with CENTER gravity centres the title text within the bar.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getActivityEx().getTvTitle().setLayoutParams(layoutParams);
        // The page content starts hidden. onRefreshDone reveals it, whether the refresh succeeded
        // or failed.
        changeViewToHide(rootView);
    }

    public static void launch(Context context, String topicCommentId) {
        // Convenience overload that passes an empty source screen name.
        launch(context, topicCommentId, "");
    }

    public static void launch(Context context, String topicCommentId, String sourceScreenName) {
        // Opens the titled host activity with this fragment class. The id is stored under
        // "TOPIC_COMMENT_ID", the same key getParams checks.
        StartActivityTools.launchBasicTitle(context, PublicTopicCommentDetailFragment.class, sourceScreenName,
                BundleBuilder
                        .create()
                        .putString("TOPIC_COMMENT_ID", topicCommentId)
                        .build());
    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<DiscussTopicCommentDetailReplyWrap, BaseViewHolder> createRecyclerViewAdapter() {
        // fetchOriginalTopicCommentSuccess later passes the topic id and title to this adapter
        // through setTopicInfo.
        return new PublicTopicCommentDetailAdapter();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<DiscussTopicCommentDetailReplyWrap>, DiscussTopicCommentDetailReplyWrap> createPresenter() {
        // mTopicCommentId is captured here at creation time, so it only carries the id if
        // getParams has already run.
        return new PublicTopicCommentDetailPresenter(getContext(), mTopicCommentId);
    }

    @Override
    public PublicTopicCommentDetailPresenter getPresenter() {
        // The cast matches the presenter type built in createPresenter.
        return (PublicTopicCommentDetailPresenter) super.getPresenter();
    }

    @Override
    protected View createEmptyViewComponent(View rootView) {
        // Inflated without a parent; the base list fragment decides where to place it.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_discuss_topic_comment_detail, null);
    }

    @Override
    public void onRefreshDone(Throwable error, List<DiscussTopicCommentDetailReplyWrap> newDatas) {
        // The base class handles the list result first. The header is then shown for both success
        // and error, which the header-failure path depends on.
        super.onRefreshDone(error, newDatas);
        // 显示主题评论内容
        changeViewToShow(getView());
    }

    @Override
    protected void getParams() {
        // If the arguments or the key are missing, the host activity is force-finished and the id
        // stays null.
        if (getArguments() == null || !getArguments().containsKey("TOPIC_COMMENT_ID")) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mTopicCommentId = getArguments().getString("TOPIC_COMMENT_ID");
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    protected void initializeFragmentData() {
        // The first load requests only the original comment. The reply list is requested from
        // fetchOriginalTopicCommentSuccess.
        getPresenter().fetchOriginalTopicComment();
    }

    @Override
    public String providerScreenName() {
        // This name is sent as "screenID" in every event here and is passed to the reply dialogs.
        return "FenxibaoHotReplyDetail";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reply control inside a reply row is handled; every other child click is
        // ignored.
        switch (view.getId()) {
            case R.id.tv_reply_comment:
                DiscussTopicCommentDetailReplyWrap discussTopicCommentDetailReplyWrap = (DiscussTopicCommentDetailReplyWrap) adapter.getData().get(position);
                // Logs the reply tap. "sortId" is the row's adapter position, and the topic fields
                // come from the stored original comment.
                event("ReplyCommentOperation",
                        createEventParamsBuilder()
                                .put("operationType", "replyComment")
                                .put("screenID", providerScreenName())
                                .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                                .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                                .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                                .put("sortId", position)
                                .put("topicType", "fenxibaoHot")
                                .build());
                // A reply that has its own replies opens another instance of this page with that
                // reply's id. For example, a count of 3 relaunches the page, while a count of 0
                // falls through to the reply dialog.
                if (((DiscussTopicCommentDetailReplyWrap) adapter.getData().get(position)).getCommentReplayCountNumber() > 0) {// 如果有评论的回复，点击跳转至回复详情
                    launch(getContext(), ((DiscussTopicCommentDetailReplyWrap) adapter.getData().get(position)).getId());
                } else {
                    // The login check comes before the profile check. For each check, the dialog's
                    // OK button navigates to the login page or the profile editor respectively.
                    if (!UserLoader.isLogin(getContext())) {
                        new MaterialDialog.Builder(getContext())
                                .content(R.string.hint_need_login_and_modify_nickname)
                                .positiveText(R.string.ok)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // 去登录页面
                                        LoginFragment.launchWithAfterModifyUserInfo(getContext());
                                    }
                                }).show();
                    } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
                        // 无法进行相关操作需要先去修改用户信息
                        new MaterialDialog.Builder(getContext())
                                .content(R.string.hint_need_modify_nickname)
                                .positiveText(R.string.ok)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // 去跳转到编辑用户信息
                                        EditUserInfoFragment.launch(getContext());
                                    }
                                }).show();
                    } else {
                        // 回复此条回复
                        if (mTopicDetailCommentDialogFragment != null) {
                            // A dialog that is still showing is dismissed allowing state loss,
                            // which avoids an exception if state is already saved. The reference
                            // is then dropped before a new one is built.
                            if (mTopicDetailCommentDialogFragment.isShowing()) {
                                mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                            }
                            mTopicDetailCommentDialogFragment = null;
                        }
                        // The sub-reply dialog targets the topic id, the tapped reply's id and
                        // that reply author's user name.
                        mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment.newInstanceWithReplySubComment(
                                mDiscussTopicCommentDetailWrap.getTopicInfo().getId(), discussTopicCommentDetailReplyWrap.getId(),
                                discussTopicCommentDetailReplyWrap.getUser().getUserName(), providerScreenName(), "fenxibaoHot");
                        // A successful post calls back into onPostCommentSuccess, which inserts
                        // the new reply at the top of the list.
                        mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
                        // Shown through the child fragment manager, so the dialog is tied to this
                        // fragment.
                        mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
                    }
                }
                // Every branch above ends here, so each tap opens at most one page or dialog.
                break;
            default:
                break;
        }
    }

    /**
     * 获取原评论信息成功回调
     *
     * @param discussTopicCommentDetailWrap 原评论信息
     */
    @Override
    public void fetchOriginalTopicCommentSuccess(DiscussTopicCommentDetailWrap discussTopicCommentDetailWrap) {
        // Stored first, because the title click listener and the header handlers all read this
        // field.
        mDiscussTopicCommentDetailWrap = discussTopicCommentDetailWrap;
        // The title bar shows the topic title, with the topic icon to its left and 4-dimen padding
        // between them.
        getActivityEx().getTvTitle().setText(discussTopicCommentDetailWrap.getTopicInfo().getTitle());
        getActivityEx().getTvTitle().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_4));
        getActivityEx().getTvTitle().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_topic), null, null, null);
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
        // 显示topic跳转至topic详情
        getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        // 隐藏分享
        getActivityEx().getBtnActionRight2AndVisible().setVisibility(View.INVISIBLE);
        // Tapping the title opens the topic's community detail page, using the id captured from
        // this callback's argument.
        getActivityEx().getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscussCommunityDetailFragment.launch(view.getContext(), discussTopicCommentDetailWrap.getTopicInfo().getId());
            }
        });

        // Guarded against a null adapter; when it is null, the topic info is simply not passed on.
        PublicTopicCommentDetailAdapter publicTopicCommentDetailAdapter = (PublicTopicCommentDetailAdapter) getRecyclerViewAdapter();
        // 设置recycler view主题信息
        if (publicTopicCommentDetailAdapter != null) {
            // The adapter needs the topic id and title for its reply rows.
            publicTopicCommentDetailAdapter.setTopicInfo(discussTopicCommentDetailWrap.getTopicInfo().getId(), discussTopicCommentDetailWrap.getTopicInfo().getTitle());
        }

        // 改变评论区评论排序相关view状态
        mChangeTopicCommentSortHeaderHolder.resetSortViewState(getPresenter().getCurrentSortType());
        // 渲染原评论信息
        renderOriginalCommentDataToView(discussTopicCommentDetailWrap);
        // 刷新数据
        getPresenter().refresh();
    }

    /**
     * 渲染原评论信息
     *
     * @param discussTopicCommentDetailWrap 主题评论信息
     */
    private void renderOriginalCommentDataToView(DiscussTopicCommentDetailWrap discussTopicCommentDetailWrap) {
        // 设置用户信息（头像、昵称、头衔）
        mUivUserInfo.setUser(discussTopicCommentDetailWrap.getUser());
        // The avatar listener only sends the "clickAvatar" analytics event.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View view) {
                // 点击头像
                event("ReplyCommentOperation",
                        createEventParamsBuilder()
                                .put("operationType", "clickAvatar")
                                .put("screenID", providerScreenName())
                                .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                                .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                                .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                                .put("topicType", "fenxibaoHot")
                                .build());
            }
        });
        // 设置评论发表时间
        mTvPublishTime.setText(discussTopicCommentDetailWrap.getPublishTime());
        // 显示评论简述，带修饰
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The point text goes first, and the badge span covers exactly its characters. If getPoint
        // returns four characters, the span covers indexes 0 to 4 and the summary starts at index
        // 4.
        spannableStringBuilder.append(discussTopicCommentDetailWrap.getPoint());
        // Builds a rounded badge with white 12sp text, 2sp horizontal padding, a 4dp right margin
        // and a 3dp top margin. Its background colour comes from the comment.
        RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan.Builder(getContext())
                .setBackgroundColor(discussTopicCommentDetailWrap.getPointBackgroundColor(getContext()))
                .setTextColor(Color.WHITE)
                .setTextSize(DisplayUtils.sp2px(getContext(), 12))
                .setPaddingX(DisplayUtils.sp2px(getContext(), 2))
                .setMarginRight(DisplayUtils.dp2px(getContext(), 4))
                .setMarginTop(DisplayUtils.dp2px(getContext(), 3))
                .build();
        // With INCLUSIVE_EXCLUSIVE, text inserted after the span's end does not extend it, so the
        // summary appended next stays unstyled.
        spannableStringBuilder.setSpan(roundedBackgroundSpan, 0, discussTopicCommentDetailWrap.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(SpannableString.valueOf(discussTopicCommentDetailWrap.getCommentSummary()));
        mTvCommentSummary.setText(spannableStringBuilder);
        // Visibility depends only on the summary. An empty summary hides the whole line, including
        // the badge.
        mTvCommentSummary.setVisibility(TextUtils.isEmpty(discussTopicCommentDetailWrap.getCommentSummary()) ? View.GONE : View.VISIBLE);
        // 显示评论内容
        mEtvComment.setText(discussTopicCommentDetailWrap.getComment());
        // 显示图片
        mPvTopicCommentPicture.setImagesUrl(discussTopicCommentDetailWrap.getCommentPictures());
        // Picture taps go to onPicturesItemClick, which opens the full-screen viewer.
        mPvTopicCommentPicture.setOnItemClickListener(this);
        // 浏览数
        mTvItemViews.setVisibility(discussTopicCommentDetailWrap.isPassVerification() ? View.VISIBLE : View.INVISIBLE);
        // The view count appears only for comments that passed verification. INVISIBLE keeps its
        // space in the layout.
        mTvItemViews.setText(discussTopicCommentDetailWrap.getViews());
        // 设置点赞
        mTvCommentLikeCount.setText(discussTopicCommentDetailWrap.getLikeCount(getContext()));
        // The selected state is what marks the like button as already liked.
        mTvCommentLikeCount.setSelected(discussTopicCommentDetailWrap.isLike());
    }

    /**
     * 获取原评论信息失败回调
     */
    @Override
    public void fetchOriginalTopicCommentFailure() {
        // The reply list is never requested on this path.
        ToastWrap.showMessage("加载失败，请重试");
        // The list is not requested, so end the pull and uncover the page here as a failed refresh.
        onRefreshDone(new Exception("header failed"), null);
    }

    /**
     * Nothing needs to happen when the header fetch starts.
     */
    @Override
    public void fetchOriginalTopicCommentStart() {

    }

    @Override
    protected int getLayoutResId() {
        // The bound views above must exist in this layout.
        return R.layout.fragment_public_topic_comment_detail;
    }

    /**
     * 切换评论的折叠状态
     */
    @OnClick({R.id.etv_comment})
    public void onChangeCommentExpandState() {
        // Header taps before the first successful fetch are ignored.
        if (mDiscussTopicCommentDetailWrap == null) return;
        // Expands only when the text is currently cut off with an ellipsis. Tapping
        // already-expanded text does nothing, so there is no collapse.
        if (!mEtvComment.isShowTotalText() && mEtvComment.isShowEllipsisState()) {
            event("ReplyCommentOperation",
                    createEventParamsBuilder()
                            .put("operationType", "clickExpand")
                            .put("screenID", providerScreenName())
                            .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                            .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                            .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                            .put("topicType", "fenxibaoHot")
                            .build());
            // hideEllipsis reveals the full comment text.
            mEtvComment.hideEllipsis();
        }
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_comment_share)
    public void onCommentShare() {
        // Ignores taps until the comment has loaded.
        if (mDiscussTopicCommentDetailWrap == null) return;
        // Only verified comments can be shared; otherwise a toast explains why.
        if (!mDiscussTopicCommentDetailWrap.isPassVerification()) {
            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
        } else {
            // First fetches the coin details for the comment's coin. It then loads the avatar, the
            // comment pictures, the coin icon and the QR/background resource in parallel and zips
            // them into one five-slot array.
            WrapDataRepositoryFactory.getCoinDataSource(getContext())
                    .fetchTokenDetail(mDiscussTopicCommentDetailWrap.getOriginalObject().getCoinId(), 0)
                    .flatMap(new Func1<BaseResp<CoinDetailWrap>, Observable<? extends Object[]>>() {
                        @Override
                        public Observable<? extends Object[]> call(final BaseResp<CoinDetailWrap> coinDetailWrapBaseResp) {
                            // zip emits a single result only after all five sources have emitted.
                            // An error from any source without a fallback fails the whole share.
                            return Observable.zip(ImageLoader.loadBitmapFromNetwork(getContext(),
                                    mDiscussTopicCommentDetailWrap.getUser().getAvatarUrl())
                                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                                @Override
                                                public Observable<? extends Bitmap> call(Throwable throwable) {
                                                    // An avatar load failure falls back to the bundled
                                                    // default avatar, so it never fails the share.
                                                    return Observable.just(BitmapUtils.getResourceBitmap(getContext(),
                                                            R.drawable.icon_default_user_avatar));
                                                }
                                            }),
                                    Observable.from(mDiscussTopicCommentDetailWrap.getCommentPictures())
                                            .concatMapEager(new Func1<String, Observable<Bitmap>>() {
                                                // concatMapEager starts every picture load at once
                                                // but emits results in URL order, and toList gathers
                                                // them. For URLs a, b and c, the list is [a, b, c]
                                                // even if b finishes first. An empty URL list yields
                                                // an empty list.
                                                @Override
                                                public Observable<Bitmap> call(String imageUrl) {
                                                    return ImageLoader.loadBitmapFromNetwork(getContext(), imageUrl);
                                                }
                                            }).toList(),
                                    ImageLoader.loadBitmapFromNetwork(getContext(), coinDetailWrapBaseResp.getData().getCoinWrap().getCoinIcon())
                                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                                @Override
                                                public Observable<? extends Bitmap> call(Throwable throwable) {
                                                    // A failed coin-icon load yields a null bitmap in
                                                    // slot 2 rather than an error.
                                                    return Observable.just(null);
                                                }
                                            }),
                                    Observable.just(coinDetailWrapBaseResp),
                                    ShareDynamicQrCodePageImageActivityManager
                                            .ShareOfActivityLocation
                                            .COIN_TOPIC_SINGLE_COMMENT
                                            .fetchResource(getContext(),
                                                    Collections.singletonMap("comment_id", mDiscussTopicCommentDetailWrap.getId())),
                                    new Func5<Bitmap, List<Bitmap>, Bitmap, BaseResp<CoinDetailWrap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Object[]>() {
                                        @Override
                                        public Object[] call(Bitmap userAvatarBitmap, List<Bitmap> pictures,
                                                             Bitmap coinIconBitmap, BaseResp<CoinDetailWrap> coinDetailWrapBaseResp,
                                                             ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
                                            // The slot order is: 0 avatar, 1 pictures, 2 coin
                                            // icon, 3 coin response, 4 QR/background. onSuccess
                                            // casts by these indexes, so both places must change
                                            // together.
                                            return new Object[]{userAvatarBitmap, pictures, coinIconBitmap, coinDetailWrapBaseResp, qrCodeAndBackgroundBitmapWrap};
                                        }
                                    });
                        }
                    })
                    .compose(RxSchedulers.<Object[]>applyIOToMain())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The blocking loading dialog appears when the chain is subscribed.
                            BlockLoadingDialog.showLoading(getContext(), "正在生成图片");
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Both unsubscribe and termination dismiss the loading dialog, so it
                            // closes on success, on error and on cancellation.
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
                        // Runs on the main thread because of applyIOToMain above, so it can build
                        // UI directly.
                        @Override
                        protected void onSuccess(Object[] objects) {
                            // 上报服务器一次分享
                            WrapDataRepositoryFactory.getCommunityDataSource(getContext()).shareTopicComment(mTopicCommentId)
                                    .compose(RxSchedulers.applyIoToIo())
                                    .subscribe(NoActionSubscriber.newInstance());
                            // 数据转换
                            DiscussTopicComment discussTopicComment = JsonUtil.fromJsonToObject(JsonUtil.toJson(mDiscussTopicCommentDetailWrap.getSource()), DiscussTopicComment.class);
                            // The raw source is round-tripped through JSON into a
                            // DiscussTopicComment so that a DiscussTopicCommentWrap can be built
                            // for the share model.
                            DiscussTopicCommentWrap discussTopicCommentWrap = new DiscussTopicCommentWrap(discussTopicComment);
                            // Slot 3 holds the coin response passed through the zip by
                            // Observable.just.
                            CoinDetailWrap coinDetailWrap = ((BaseResp<CoinDetailWrap>) objects[3]).getData();
                            String symbol = coinDetailWrap.getCoinWrap().getSymbol();
                            // The price, the 24-hour change value and the 24-hour change state are
                            // all read from the "USD" currency entry.
                            String currentPrice = coinDetailWrap.getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getPrice();
                            String percentageChange24H = coinDetailWrap.getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getRfRate().get24H().getValue();
                            String percentageImage24H = coinDetailWrap.getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getRfRate().get24H().getState();
                            // Opens the share dialog with a preview and the NONE dynamic share
                            // style, passing the loaded bitmaps and coin figures to the share
                            // model.
                            new ShareDialogFragment.Builder(getContext())
                                    .shareModel(new DiscussTopicCommentShareModel(getContext(), discussTopicCommentWrap, "",
                                            (Bitmap) objects[0],
                                            (List<Bitmap>) objects[1],
                                            (Bitmap) objects[2],
                                            symbol,
                                            currentPrice,
                                            percentageChange24H,
                                            percentageImage24H,
                                            (ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap) objects[4]))
                                    .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                    .showPreview(true)
                                    .show();
                        }
                    });
        }
    }

    /**
     * 点赞
     */
    @OnClick(R.id.tv_comment_like_count)
    public void onCommentLike() {
        // Ignores taps until the comment has loaded.
        if (mDiscussTopicCommentDetailWrap == null) return;
        // The event is logged before the login checks, so taps by logged-out users are counted
        // too.
        event("ReplyCommentOperation",
                createEventParamsBuilder()
                        .put("operationType", "clickUp")
                        .put("screenID", providerScreenName())
                        .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                        .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                        .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                        .put("topicType", "fenxibaoHot")
                        .build());
        // Uses the same login-then-profile gate as the reply paths.
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 去登录页面
                            LoginFragment.launchWithAfterModifyUserInfo(getContext());
                        }
                    }).show();
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            // 无法进行相关操作需要先去修改用户信息
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 去跳转到编辑用户信息
                            EditUserInfoFragment.launch(getContext());
                        }
                    }).show();
        } else {
            // Requests the opposite of the current like state. The view only changes when the like
            // callbacks arrive.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mDiscussTopicCommentDetailWrap.getId(), !mDiscussTopicCommentDetailWrap.isLike());
        }
    }

    /**
     * Handles both the reply text and the reply icon of the original comment.
     */
    @OnClick({R.id.tv_reply_comment, R.id.iv_reply_comment})
    public void onReplyComment(View view) {
        // Ignores taps until the comment has loaded.
        if (mDiscussTopicCommentDetailWrap == null) return;
        // Only the icon logs the "replyComment" event; the text view does not.
        if (view.getId() == R.id.iv_reply_comment) {
            // 点击回复图标
            event("ReplyCommentOperation",
                    createEventParamsBuilder()
                            .put("operationType", "replyComment")
                            .put("screenID", providerScreenName())
                            .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                            .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                            .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                            .put("topicType", "fenxibaoHot")
                            .build());
        }

        // Same login-then-profile gate as the like button.
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 去登录页面
                            LoginFragment.launchWithAfterModifyUserInfo(getContext());
                        }
                    }).show();
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            // 无法进行相关操作需要先去修改用户信息
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // 去跳转到编辑用户信息
                            EditUserInfoFragment.launch(getContext());
                        }
                    }).show();
        } else {
            // A reply needs a non-empty topic id and title. Otherwise the tap does nothing.
            if (!availableTopicIdAndTitle()) return;

            // 回复此条原评论
            if (mTopicDetailCommentDialogFragment != null) {
                // Any previous dialog is dismissed and dropped before a new one is created.
                if (mTopicDetailCommentDialogFragment.isShowing()) {
                    mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                }
                mTopicDetailCommentDialogFragment = null;
            }
            // Here the reply target is the original comment, identified by mTopicCommentId and its
            // author's user name.
            mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment.newInstanceWithReplyOriginalComment(
                    mDiscussTopicCommentDetailWrap.getTopicInfo().getId(), mTopicCommentId,
                    mDiscussTopicCommentDetailWrap.getUser().getUserName(), providerScreenName(), "fenxibaoHot");
            // A successful post inserts the new reply at the top of the list through
            // onPostCommentSuccess.
            mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
            // Shown through the child fragment manager, so the dialog is tied to this fragment.
            mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
        }
    }

    /**
     * 判断主题相关信息是否可用
     *
     * @return 是否可用
     */
    private boolean availableTopicIdAndTitle() {
        // getTopicInfo is called without a null check, so it must return an object whenever the
        // comment is set.
        return mDiscussTopicCommentDetailWrap != null
                && !TextUtils.isEmpty(mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                && !TextUtils.isEmpty(mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // While the presenter is busy, a pull is ignored. Otherwise the refresh starts again from
        // the header fetch, whose success then reloads the list.
        if (getPresenter().isBusy()) return;
        getPresenter().fetchOriginalTopicComment();
    }

    /**
     * 评论成功回调
     *
     * @param subjectCommentWrap 评论信息
     */
    @Override
    public void onPostCommentSuccess(SubjectCommentWrap subjectCommentWrap) {
        // A null reply or a missing adapter leaves the list unchanged.
        if (getRecyclerViewAdapter() != null && subjectCommentWrap != null) {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            // Whether the list was at its top is recorded before the insert, because inserting
            // shifts the first visible position.
            boolean isLayoutTop = false;
            if (layoutManager instanceof LinearLayoutManager) {
                isLayoutTop = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
            }
            // The new reply is wrapped and inserted at index 0, ahead of all loaded replies.
            getRecyclerViewAdapter().addData(0, DiscussTopicCommentDetailReplyWrap.create(subjectCommentWrap));
            // 当前展示数据没有填充充满整个列表时不开启加载更多，否则会自动触发加载更多回调
            getRecyclerViewAdapter().disableLoadMoreIfNotFullPage();
            // Scrolls only if the first visible item was position 0. If the user had scrolled to
            // position 5, the list stays where it is.
            if (isLayoutTop) {
                // 如果原来在顶部，则自动滚动显示新添加的数据
                getRecyclerView().scrollToPosition(0);
            }
        }
    }

    /**
     * 改变回复排序回调
     *
     * @param sortType 排序类型
     */
    @Override
    public void onChangeSortType(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        // 刷新评论列表
        getPresenter().changeTopicDetailCommentSortAndAutoRefresh(sortType);
    }

    /**
     * 评论排序
     *
     * @return 评论排序
     */
    @Override
    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        // The sort state lives in the presenter; this only forwards it.
        return getPresenter().getCurrentSortType();
    }

    /**
     * Exchange-pair results from the like presenter are not used on this page.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangeDetailWrap) {
        // 不需要处理
    }

    /**
     * Failures for the exchange pair are likewise ignored.
     */
    @Override
    public void fetchExchangeDetailPairFailure() {
        // 不需要处理
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String targetLikeCommentId) {
        // Disabling the button blocks repeated taps while a request is in flight.
        mTvCommentLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String targetLikeCommentId, boolean likeStateAfterSuccessAction) {
        mTvCommentLikeCount.setEnabled(true);
        // The header is updated only when the callback's id matches the stored comment's id.
        if (this.mDiscussTopicCommentDetailWrap.getId().equals(targetLikeCommentId)) {
            // The stored like state is updated first, so the next tap requests the opposite state.
            this.mDiscussTopicCommentDetailWrap.setLikeState(likeStateAfterSuccessAction);
            // 更新点赞显示信息
            mTvCommentLikeCount.setText(likeStateAfterSuccessAction ? this.mDiscussTopicCommentDetailWrap.likeCountIncreaseAndGet(getContext()) : this.mDiscussTopicCommentDetailWrap.likeCountDecreaseAndGet(getContext()));
            // The selected state follows the new like state, and the count above moves by one in
            // the same direction.
            mTvCommentLikeCount.setSelected(likeStateAfterSuccessAction);
        }
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String targetLikeCommentId) {
        // On failure the button is re-enabled, and the count and selection stay unchanged.
        mTvCommentLikeCount.setEnabled(true);
    }

    /**
     * 查看图片详情
     *
     * @param view     图片容器
     * @param position 位置
     */
    @Override
    public void onPicturesItemClick(View view, int position) {
        // Ignores taps until the comment has loaded.
        if (mDiscussTopicCommentDetailWrap == null) return;
        // Opens the viewer on the comment's picture list at the tapped position.
        PictureViewerActivity.launch(getContext(), mDiscussTopicCommentDetailWrap.getCommentPictures(), position);
    }
}

/*
 * Shows one discussion-topic comment as a header above a paged list of its replies, and lets the
 * user expand, like, share and reply to it or to any reply. Loading runs in a fixed order: the
 * first load or a pull-to-refresh asks the presenter for the original comment. Its success
 * callback stores the comment wrap, fills the title bar and header, and only then asks the
 * presenter to refresh the reply list. onRefreshDone finally reveals the page that initOtherViews
 * hid. The stored mDiscussTopicCommentDetailWrap is shared by the click handlers, most of which
 * return early while it is still null, and a second presenter reports like changes back through
 * the changeSubjectCommentLikeState callbacks.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Acts as the view for several collaborators at once: the detail presenter, the sort header, the
 * like presenter, the reply dialog (post success) and the picture grid (item clicks).
 */
public class DiscussTopicCommentDetailFragment extends OnlyLoadRemoteBaseListFragment<DiscussTopicCommentDetailReplyWrap>
        implements DiscussTopicCommentDetailView<List<DiscussTopicCommentDetailReplyWrap>>,
        ChangeTopicCommentSortHeaderHolder.ChangeSortTypeListener, ChangeSubjectCommentLikeStateView, TopicDetailCommentDialogFragment.OnPostCommentSuccessListener, PicturesView.OnItemClickListener {
    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;
    @BindView(R.id.cl_original_topic_comment_container)
    ConstraintLayout mClOriginalTopicCommentContainer;
    @BindView(R.id.uiv_user_info)
    UserInfoView mUivUserInfo;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    /**
     * Holds the comment's point badge followed by its summary text, built as one spannable in
     * renderOriginalCommentDataToView.
     */
    @BindView(R.id.tv_comment_summary)
    TextView mTvCommentSummary;
    @BindView(R.id.etv_comment)
    EllipsizedTextView mEtvComment;
    @BindView(R.id.pv_topic_comment_picture)
    PicturesView mPvTopicCommentPicture;
    @BindView(R.id.tv_item_views)
    TextView mTvItemViews;
    @BindView(R.id.iv_comment_share)
    ImageView mIvCommentShare;
    /**
     * Doubles as the like button; it is disabled while a like request is running and re-enabled by
     * either result callback.
     */
    @BindView(R.id.tv_comment_like_count)
    TextView mTvCommentLikeCount;
    /**
     * Empty container in the layout that receives the sort header view created in initOtherViews.
     */
    @BindView(R.id.fl_change_comment_sort_container)
    FrameLayout mFlChangeCommentSortContainer;
    @BindView(R.id.iv_reply_comment)
    ImageView mIvReplyComment;

    /**
     * Read from the arguments in getParams and handed to the presenter in createPresenter, so it
     * must already be set when the presenter is created. It is also sent with the share counter
     * call and used as the target of replies to the original comment.
     */
    private String mTopicCommentId;
    private ChangeTopicCommentSortHeaderHolder mChangeTopicCommentSortHeaderHolder;
    /**
     * Null until the first successful fetch, and replaced on every later success, including
     * pull-to-refresh; handlers read it rather than any copy.
     */
    private DiscussTopicCommentDetailWrap mDiscussTopicCommentDetailWrap;
    private ChangeSubjectCommentLikeStatePresenter mChangeSubjectCommentLikeStatePresenter;
    /**
     * At most one reply dialog is kept; each new reply dismisses and drops the previous one before
     * creating another.
     */
    private TopicDetailCommentDialogFragment mTopicDetailCommentDialogFragment;

    public static void launch(Context context, String commentId) {
        // An empty title is shown until the comment loads and fetchOriginalTopicCommentSuccess
        // puts the topic title into the title bar.
        launch(context, commentId, "");
    }

    public static void launch(Context context, String commentId, String title) {
        // The id is stored under "TOPIC_COMMENT_ID", the same key getParams looks for.
        StartActivityTools.launchBasicTitle(context, DiscussTopicCommentDetailFragment.class,
                title, BundleBuilder.create()
                        .putString("TOPIC_COMMENT_ID", commentId)
                        .build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discuss_topic_comment_detail;
    }

    @Override
    protected void getParams() {
        // Without the id the screen cannot load anything, so the host activity is finished with an
        // error and mTopicCommentId stays null.
        if (getArguments() != null && getArguments().containsKey("TOPIC_COMMENT_ID")) {
            mTopicCommentId = getArguments().getString("TOPIC_COMMENT_ID");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<DiscussTopicCommentDetailReplyWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new DiscussTopicCommentDetailAdapter();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The sort header is created per view and released in onDestroyView, matching the view's
        // lifetime.
        mChangeTopicCommentSortHeaderHolder = new ChangeTopicCommentSortHeaderHolder(getContext(), this);
        mFlChangeCommentSortContainer.addView(mChangeTopicCommentSortHeaderHolder.getItemView());
        // The page stays hidden until the first reply refresh finishes; onRefreshDone shows it
        // again.
        changeViewToHide(view);
    }

    @Override
    public void onDestroyView() {
        // Released here and not in onDestroy because the holder's view was added to this
        // fragment's view, which is being torn down.
        if (mChangeTopicCommentSortHeaderHolder != null) {
            mChangeTopicCommentSortHeaderHolder.onDestroy();
            mChangeTopicCommentSortHeaderHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The like presenter lives from onCreate to onDestroy, so it survives view recreation;
        // attachView routes its callbacks to this fragment.
        mChangeSubjectCommentLikeStatePresenter = new ChangeSubjectCommentLikeStatePresenter(getContext());
        mChangeSubjectCommentLikeStatePresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mChangeSubjectCommentLikeStatePresenter != null) {
            mChangeSubjectCommentLikeStatePresenter.detachView();
            mChangeSubjectCommentLikeStatePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // The title-bar calls in fetchOriginalTopicCommentSuccess rely on this cast; a host of
        // another activity type would throw ClassCastException here.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    protected View createEmptyViewComponent(View view) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied at
        // inflation time.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_discuss_topic_comment_detail, null);
    }

    @Override
    protected void initializeFragmentData() {
        // Only the original comment is requested first; the reply list is started from
        // fetchOriginalTopicCommentSuccess once the header data exists.
        getPresenter().fetchOriginalTopicComment();
    }

    @Override
    public void fetchOriginalTopicCommentStart() {
    }

    /**
     * Stores the wrap before anything else because the click handlers read the field; then sets up
     * the title bar, gives the adapter the topic info, syncs the sort header, renders the header,
     * and last starts the reply refresh.
     */
    @Override
    public void fetchOriginalTopicCommentSuccess(final DiscussTopicCommentDetailWrap discussTopicCommentDetailWrap) {
        mDiscussTopicCommentDetailWrap = discussTopicCommentDetailWrap;
        FrameLayout.LayoutParams tvTitleLp = (FrameLayout.LayoutParams) getActivityEx().getTvTitle().getLayoutParams();
        // Wrap-content size with centre gravity lets the title shrink to its text so the topic
        // icon drawn beside it sits next to the words.
        tvTitleLp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        tvTitleLp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        tvTitleLp.gravity = Gravity.CENTER;
        getActivityEx().getTvTitle().setLayoutParams(tvTitleLp);
        getActivityEx().getTvTitle().setText(discussTopicCommentDetailWrap.getTopicInfo().getTitle());
        getActivityEx().getTvTitle().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_4));
        getActivityEx().getTvTitle().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_topic), null, null, null);
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
        getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the right button's space in the title bar while hiding
        // it.
        getActivityEx().getBtnActionRight2AndVisible().setVisibility(View.INVISIBLE);
        // The listener uses the final parameter, so a tap opens the topic from this fetch even if
        // the field is later replaced.
        getActivityEx().getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscussCommunityDetailFragment.launch(v.getContext(), discussTopicCommentDetailWrap.getTopicInfo().getId());
            }
        });
        DiscussTopicCommentDetailAdapter recyclerViewAdapter = (DiscussTopicCommentDetailAdapter) getRecyclerViewAdapter();
        if (recyclerViewAdapter != null) {
            // Reply rows need the topic id and title; the null check skips this when the adapter
            // has not been created yet.
            recyclerViewAdapter.setTopicInfo(discussTopicCommentDetailWrap.getTopicInfo().getId(),
                    discussTopicCommentDetailWrap.getTopicInfo().getTitle());
        }

        // The header is resynced with the presenter's sort type on every load, so a refresh never
        // shows a stale sort choice.
        mChangeTopicCommentSortHeaderHolder.resetSortViewState(getPresenter().getCurrentSortType());
        renderOriginalCommentDataToView(discussTopicCommentDetailWrap);
        // Starting the list only here guarantees replies are loaded after, never without, a
        // successful header load.
        getPresenter().refresh();
    }

    private void renderOriginalCommentDataToView(DiscussTopicCommentDetailWrap discussTopicCommentDetailWrap) {
        mUivUserInfo.setUser(discussTopicCommentDetailWrap.getUser());
        // A tap on the avatar only records an analytics event in this handler; the event data
        // comes from the stored field, which is the same object as the parameter after a
        // successful fetch.
        mUivUserInfo.getUserAvatarView().setOnClickExListener(new UserAvatarView.OnClickExListener() {
            @Override
            public void onClick(View view) {
                event("ReplyCommentOperation", createEventParamsBuilder()
                        .put("operationType", "clickAvatar")
                        .put("screenID", providerScreenName())
                        .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                        .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                        .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                        .put("topicType", "fenxibao").build());
            }
        });
        mTvPublishTime.setText(discussTopicCommentDetailWrap.getPublishTime());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The point text goes first so the badge span can start at index 0 and cover exactly its
        // length.
        spannableStringBuilder.append(discussTopicCommentDetailWrap.getPoint());
        // White text at 12sp with horizontal padding and a right margin separating the badge from
        // the summary; sp and dp values are converted to pixels first.
        RoundedBackgroundSpan rbs = new RoundedBackgroundSpan.Builder(getContext())
                .setBackgroundColor(discussTopicCommentDetailWrap.getPointBackgroundColor(getContext()))
                .setTextColor(0xFFFFFFFF)
                .setTextSize(DisplayUtils.sp2px(getContext(), 12f))
                .setPaddingX(DisplayUtils.sp2px(getContext(), 2f))
                .setMarginRight(DisplayUtils.dp2px(getContext(), 4f))
                .setMarginTop(DisplayUtils.dp2px(getContext(), 3f))
                .build();
        // The span ends at the point's length with an exclusive end, so text appended afterwards
        // stays unstyled: a 2-character point gives a badge over indices 0 and 1, and the summary
        // starts at index 2 as plain text.
        spannableStringBuilder.setSpan(rbs, 0, discussTopicCommentDetailWrap.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(SpannableString.valueOf(discussTopicCommentDetailWrap.getCommentSummary()));
        mTvCommentSummary.setText(spannableStringBuilder);
        // Only the summary decides visibility; with an empty summary the whole view, including the
        // badge, is hidden.
        int summaryVisibility = TextUtils.isEmpty(discussTopicCommentDetailWrap.getCommentSummary()) ? View.GONE : View.VISIBLE;
        mTvCommentSummary.setVisibility(summaryVisibility);
        mEtvComment.setText(discussTopicCommentDetailWrap.getComment());
        mPvTopicCommentPicture.setImagesUrl(discussTopicCommentDetailWrap.getCommentPictures());
        mPvTopicCommentPicture.setOnItemClickListener(this);

        // The view count is shown only for comments that passed verification; INVISIBLE keeps its
        // space so the row layout does not shift.
        mTvItemViews.setVisibility(discussTopicCommentDetailWrap.isPassVerification() ? View.VISIBLE : View.INVISIBLE);
        mTvItemViews.setText(discussTopicCommentDetailWrap.getViews());
        mTvCommentLikeCount.setText(discussTopicCommentDetailWrap.getLikeCount(getContext()));
        // The selected state mirrors the like flag, the same flag the like success callback later
        // toggles.
        mTvCommentLikeCount.setSelected(discussTopicCommentDetailWrap.isLike());
    }

    /**
     * The stored wrap is left as it was, so after a failed pull-to-refresh the header and handlers
     * keep the previously loaded comment.
     */
    @Override
    public void fetchOriginalTopicCommentFailure() {
        ToastWrap.showMessage("加载失败，请重试");
        // The list is not requested, so end the pull and uncover the page here as a failed refresh.
        onRefreshDone(new Exception("header failed"), null);
    }

    @OnClick(R.id.etv_comment)
    public void onChangeCommentExpandState() {
        if (mDiscussTopicCommentDetailWrap == null) {
            return;
        }
        // Expands only when the text is cut off and not yet shown in full; there is no collapse
        // path, so later taps do nothing.
        if (!mEtvComment.isShowTotalText() && mEtvComment.isShowEllipsisState()) {
            event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "clickExpand")
                    .put("screenID", providerScreenName())
                    .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                    .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                    .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                    .put("topicType", "fenxibao").build());
            mEtvComment.hideEllipsis();
        }
    }

    @OnClick(R.id.iv_comment_share)
    public void onCommentShare() {
        if (mDiscussTopicCommentDetailWrap == null) {
            return;
        }
        // Comments that have not passed verification cannot be shared; a message explains this and
        // no request is made.
        if (!mDiscussTopicCommentDetailWrap.isPassVerification()) {
            ToastWrap.showMessage(R.string.text_subject_comment_need_share_but_no_pass_verification);
            return;
        }
        // Fetches the coin detail for the comment's coin, then flatMaps it into a zip of five
        // sources whose results are packed, in order, into an Object array at indices 0 to 4.
        // onSuccess casts by those indices, so changing the zip order requires matching changes
        // there.
        WrapDataRepositoryFactory.getCoinDataSource(getContext())
                .fetchTokenDetail(mDiscussTopicCommentDetailWrap.getCoinId(), 0)
                .flatMap(new Func1<BaseResp<CoinDetailWrap>, Observable<? extends Object[]>>() {
                    @Override
                    public Observable<? extends Object[]> call(final BaseResp<CoinDetailWrap> data) {
                        // An avatar load failure falls back to the default avatar resource, so it
                        // does not cancel the share.
                        return Observable.zip(ImageLoader.loadBitmapFromNetwork(getContext(), mDiscussTopicCommentDetailWrap.getUser().getAvatarUrl())
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                            @Override
                                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                                return Observable.just(BitmapUtils.getResourceBitmap(getContext(),  R.drawable.icon_default_user_avatar));
                                            }
                                        }),
                                Observable.from(mDiscussTopicCommentDetailWrap.getCommentPictures())
                                        .concatMapEager(new Func1<String, Observable<Bitmap>>() {
                                            @Override
                                            public Observable<Bitmap> call(String s) {
                                                return ImageLoader.loadBitmapFromNetwork(getContext(), s);
                                            }
                                        }).toList(),
                                ImageLoader.loadBitmapFromNetwork(getContext(), data.getData().getCoinWrap().getCoinIcon())
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                                            @Override
                                            public Observable<? extends Bitmap> call(Throwable throwable) {
                                                return Observable.just(null);
                                            }
                                        })
                                , Observable.just(data),
                                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.COIN_TOPIC_SINGLE_COMMENT
                                        .fetchResource(getContext(), Collections.singletonMap("comment_id", mDiscussTopicCommentDetailWrap.getId()))
                                , new Func5<Bitmap, List<Bitmap>, Bitmap, BaseResp<CoinDetailWrap>, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap, Object[]>() {
                                    @Override
                                    public Object[] call(Bitmap avatarBitmap, List<Bitmap> bitmaps, Bitmap avatarPendantBitmap, BaseResp<CoinDetailWrap> kLineWrapBaseResp, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap shareBitmap) {
                                        return new Object[]{avatarBitmap, bitmaps, avatarPendantBitmap, kLineWrapBaseResp, shareBitmap};
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(getContext(), "正在生成图片");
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
                .subscribe(new CommonSubscriber<Object[]>() {
                    @Override
                    protected void onSuccess(Object[] objects) {
                        // Reports the share to the server and ignores the outcome; it runs once
                        // the image material is ready, before the user picks a share target.
                        WrapDataRepositoryFactory.getCommunityDataSource(DiscussTopicCommentDetailFragment.this.getContext()).shareTopicComment(mTopicCommentId)
                                .compose(RxSchedulers.applyIoToIo())
                                .subscribe(NoActionSubscriber.newInstance());

                        // A JSON round trip converts the wrap's source object into a
                        // DiscussTopicComment so a DiscussTopicCommentWrap can be built for the
                        // share model.
                        DiscussTopicComment discussTopicComment = JsonUtil.fromJsonToObject(
                                JsonUtil.toJson(mDiscussTopicCommentDetailWrap.getSource()), DiscussTopicComment.class);
                        DiscussTopicCommentWrap discussTopicCommentWrap = new DiscussTopicCommentWrap(discussTopicComment);

                        BaseResp<CoinDetailWrap> coinWrapBaseResp = (BaseResp<CoinDetailWrap>) objects[3];
                        String coinSymbol = coinWrapBaseResp.getData().getCoinWrap().getSymbol();
                        // Price and 24-hour change value and state are all read from the "USD"
                        // currency entry of the coin price.
                        String price = coinWrapBaseResp.getData().getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getPrice();
                        String changePercent24h = coinWrapBaseResp.getData().getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getRfRate().get24H().getValue();
                        String changeType24h = coinWrapBaseResp.getData().getCoinWrap().getPrice().getCoinCurrencyWrap("USD").getRfRate().get24H().getState();
                        // The array slots are cast back to the types the Func5 received: avatar,
                        // picture list, coin icon, then the QR and background wrap at index 4.
                        new ShareDialogFragment.Builder(DiscussTopicCommentDetailFragment.this.getContext())
                                .shareModel(new DiscussTopicCommentShareModel(DiscussTopicCommentDetailFragment.this.getContext(), discussTopicCommentWrap, "", (Bitmap) objects[0],
                                        (List<Bitmap>) objects[1], (Bitmap) objects[2], coinSymbol, price, changePercent24h, changeType24h, (ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap) objects[4]))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .show();
                    }
                });
    }

    @OnClick(R.id.tv_comment_like_count)
    public void onCommentLike() {
        if (mDiscussTopicCommentDetailWrap == null) {
            return;
        }
        // The tap is logged before the login checks, so it is recorded even when the user cannot
        // like.
        event("ReplyCommentOperation", createEventParamsBuilder()
                .put("operationType", "clickUp")
                .put("screenID", providerScreenName())
                .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                .put("topicType", "fenxibao").build());
        // A logged-out user gets a dialog leading to login; a logged-in user who fails
        // isCanJoinSubjectAction gets one leading to profile editing; only the rest reach the
        // presenter.
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            LoginFragment.launchWithAfterModifyUserInfo(getContext());
                        }
                    })
                    .show();
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            EditUserInfoFragment.launch(getContext());
                        }
                    })
                    .show();
        } else {
            // Requests the opposite of the current like flag; the result arrives in the
            // changeSubjectCommentLikeState callbacks.
            mChangeSubjectCommentLikeStatePresenter.changeToTargetState(mDiscussTopicCommentDetailWrap.getId(), !mDiscussTopicCommentDetailWrap.isLike());
        }
    }

    @OnClick({R.id.iv_reply_comment, R.id.tv_open_comment_post})
    public void onReplyComment(View v) {
        if (mDiscussTopicCommentDetailWrap == null) {
            return;
        }
        // Both views share this handler, but only the icon logs an event; the text entry opens the
        // dialog without one.
        if (v.getId() == R.id.iv_reply_comment) {
            event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "replyComment")
                    .put("screenID", providerScreenName())
                    .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                    .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                    .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                    .put("topicType", "fenxibao").build());
        }

        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            LoginFragment.launchWithAfterModifyUserInfo(getContext());
                        }
                    })
                    .show();
        } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            EditUserInfoFragment.launch(getContext());
                        }
                    })
                    .show();
        } else if (availableTopicIdAndTitle()) {
            if (mTopicDetailCommentDialogFragment != null) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // fragment state has been saved.
                if (mTopicDetailCommentDialogFragment.isShowing()) {
                    mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                }
                mTopicDetailCommentDialogFragment = null;
            }
            // Replies from here target the page's own comment id and quote its author's name.
            mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment.newInstanceWithReplyOriginalComment(
                    mDiscussTopicCommentDetailWrap.getTopicInfo().getId(), mTopicCommentId,
                    mDiscussTopicCommentDetailWrap.getUser().getUserName(), providerScreenName(), "fenxibao");
            // A successful post calls onPostCommentSuccess, which inserts the new reply into the
            // list.
            mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
            mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
        }
    }

    private boolean availableTopicIdAndTitle() {
        // Only the wrap itself is null-checked; getTopicInfo() is used as non-null.
        return mDiscussTopicCommentDetailWrap != null &&
                !TextUtils.isEmpty(mDiscussTopicCommentDetailWrap.getTopicInfo().getId()) &&
                !TextUtils.isEmpty(mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle());
    }

    /**
     * Every end of the reply refresh, successful or failed, and the header failure path all land
     * here to reveal the page.
     */
    @Override
    public void onRefreshDone(Throwable e, List<DiscussTopicCommentDetailReplyWrap> list) {
        super.onRefreshDone(e, list);
        changeViewToShow(getView());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ignored while the presenter is still working, so overlapping refreshes are not started.
        if (getPresenter().isBusy()) {
            return;
        }
        // A pull refreshes the header first; the list follows from
        // fetchOriginalTopicCommentSuccess, keeping the header-then-list order.
        getPresenter().fetchOriginalTopicComment();
    }

    @Override
    public void onPostCommentSuccess(SubjectCommentWrap data) {
        BaseRecyclerViewAdapter<DiscussTopicCommentDetailReplyWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter != null && data != null) {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            // Measured before inserting: if the list was at the top (first visible position 0) it
            // scrolls back to 0 to show the new row; if the first visible row was, say, 5, the
            // scroll position is left alone.
            boolean scrollTopWhenDone = layoutManager instanceof LinearLayoutManager &&
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
            recyclerViewAdapter.addData(0, DiscussTopicCommentDetailReplyWrap.create(data));
            // Rechecked after the insert because the item count changed.
            getRecyclerViewAdapter().disableLoadMoreIfNotFullPage();
            if (scrollTopWhenDone) {
                getRecyclerView().scrollToPosition(0);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.tv_reply_comment) {
            // Only taps on a row's reply control are handled; other child views fall through.
            final DiscussTopicCommentDetailReplyWrap discussTopicCommentDetailReplyWrap = (DiscussTopicCommentDetailReplyWrap) adapter.getData().get(position);
            event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "replyComment")
                    .put("screenID", providerScreenName())
                    .put("ReplyID", mDiscussTopicCommentDetailWrap.getTopicInfo().getId())
                    .put("ReplyTitle", mDiscussTopicCommentDetailWrap.getTopicInfo().getTitle())
                    .put("replyCommentContent", mDiscussTopicCommentDetailWrap.getComment())
                    .put("sortId", position)
                    .put("topicType", "fenxibao").build());
            // A reply that already has replies opens this same screen for that reply, for example
            // a count of 3 launches it; a count of 0 opens the reply dialog instead.
            if (((DiscussTopicCommentDetailReplyWrap) adapter.getData().get(position)).getCommentReplayCountNumber() > 0) {
                // The two-argument launch is used, so the nested screen starts with an empty title
                // until its comment loads.
                launch(getContext(), ((DiscussTopicCommentDetailReplyWrap) adapter.getData().get(position)).getId());
            } else {
                if (!UserLoader.isLogin(getContext())) {
                    new MaterialDialog.Builder(getContext())
                            .content(R.string.hint_need_login_and_modify_nickname)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    LoginFragment.launchWithAfterModifyUserInfo(getContext());
                                }
                            })
                            .show();
                } else if (!UserLoader.isCanJoinSubjectAction(getContext())) {
                    new MaterialDialog.Builder(getContext())
                            .content(R.string.hint_need_modify_nickname)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    EditUserInfoFragment.launch(getContext());
                                }
                            })
                            .show();
                } else {
                    if (mTopicDetailCommentDialogFragment != null) {
                        if (mTopicDetailCommentDialogFragment.isShowing()) {
                            mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                        }
                        mTopicDetailCommentDialogFragment = null;
                    }
                    // The dialog targets the tapped reply's id and author, while the topic id
                    // comes from the page's comment.
                    mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment.newInstanceWithReplySubComment(mDiscussTopicCommentDetailWrap.getTopicInfo().getId(),
                            discussTopicCommentDetailReplyWrap.getId(),
                            discussTopicCommentDetailReplyWrap.getUser().getUserName(), providerScreenName(), "fenxibao");
                    mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
                    mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
                }
            }
        }
    }

    /**
     * Callbacks required by the view interface; this screen does nothing with exchange pair data.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<DiscussTopicCommentDetailReplyWrap>, DiscussTopicCommentDetailReplyWrap> createPresenter() {
        // Uses mTopicCommentId from getParams; a null id would be passed straight to the
        // presenter.
        return new DiscussTopicCommentDetailPresenter(getContext(), mTopicCommentId);
    }

    @Override
    public DiscussTopicCommentDetailPresenter getPresenter() {
        // Narrowed so the fragment can call fetchOriginalTopicComment, refresh and the sort
        // methods.
        return (DiscussTopicCommentDetailPresenter) super.getPresenter();
    }

    @Override
    public void onChangeSortType(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        // The presenter owns the sort type; getCurrentSortType and the header reset both read it
        // back from there.
        getPresenter().changeTopicDetailCommentSortAndAutoRefresh(sortType);
    }

    @Override
    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return getPresenter().getCurrentSortType();
    }

    @Override
    public void changeSubjectCommentLikeStateStart(String commentId) {
        // Disabling blocks repeated taps while a request is in flight.
        mTvCommentLikeCount.setEnabled(false);
    }

    @Override
    public void changeSubjectCommentLikeStateSuccess(String topicCommentId, boolean targetState) {
        mTvCommentLikeCount.setEnabled(true);
        // Only the comment on screen is updated; a result for any other id changes nothing beyond
        // re-enabling the button.
        if (!mDiscussTopicCommentDetailWrap.getId().equals(topicCommentId)) {
            return;
        }
        mDiscussTopicCommentDetailWrap.setLikeState(targetState);
        // The flag is set first, then the count text comes from the increase or decrease helper
        // chosen by the target state.
        mTvCommentLikeCount.setText(targetState ? mDiscussTopicCommentDetailWrap.likeCountIncreaseAndGet(getContext()) : mDiscussTopicCommentDetailWrap.likeCountDecreaseAndGet(getContext()));
        mTvCommentLikeCount.setSelected(targetState);
    }

    @Override
    public void changeSubjectCommentLikeStateFailure(String topicCommentId) {
        // On failure the like flag, count and selected state stay as they were.
        mTvCommentLikeCount.setEnabled(true);
    }

    @Override
    public void onPicturesItemClick(View itemView, int position) {
        if (mDiscussTopicCommentDetailWrap == null) {
            return;
        }
        // Opens the full picture list starting at the tapped index.
        PictureViewerActivity.launch(getContext(), mDiscussTopicCommentDetailWrap.getCommentPictures(), position);
    }

    @Override
    public String providerScreenName() {
        // Sent as screenID in every analytics event here and passed to the reply dialog.
        return "FenxibaoReplyDetail";
    }
}

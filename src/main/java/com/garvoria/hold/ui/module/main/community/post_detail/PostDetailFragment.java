/*
 * Shows one piece of community content (a post, an article or a single comment) as a web page
 * loaded from the URL passed at launch, and lays native title-bar and bottom-bar controls over it.
 * The content's data reaches the fragment through the receivePostDetail, receiveArticleDetail and
 * receiveCommentDetail callbacks, which store it in mCommunityContentInfo and post the native
 * rendering to the UI thread. Until one of them stores non-null data, most actions return early.
 * Like, fav and share-count changes go through CommunityContentActionsPresenter, share data comes
 * from PostDetailPresenter, and both report back through this fragment's view callbacks. The
 * fragment also calls JavaScript functions in the page by name, and reacts to fav and delete
 * events from Bus.
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.BuglyHelper;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.share.ThirdPartySharePresenter;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.component.share.action.ShareItemsFactory;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.event.OnChangeCommunityContentFavStatusEvent;
import com.garvoria.hold.data.event.OnDeleteCommunityContentEvent;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.data.event.RefreshNewsEvent;
import com.garvoria.hold.data.model.share.PostCommentShareModel;
import com.garvoria.hold.data.model.share.PostDetailShareModel;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.hold.data.wrap.model.CommunityCommentWrap;
import com.garvoria.hold.data.wrap.model.CommunityContentInfo;
import com.garvoria.hold.data.wrap.model.NewArticleDetailWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.data.wrap.model.TopicTagShareWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldChromeListener;
import com.garvoria.hold.ui.base.web.HoldWebChromeClient;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.community.reply.CommunityContentReplyDialogFragment;
import com.garvoria.hold.ui.module.main.community.report.CommunityContentReportFragment;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.BadgeView;
import com.garvoria.thirdparty.share.ShareType;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;

public class PostDetailFragment extends AbstractBaseWebViewFragment implements HoldChromeListener, OnNotifyRequestStatusListener, CommunityContentActionsView, PostDetailJavaScriptBridge.PostDetailJavaScriptCallbackListener, CommunityContentReplyDialogFragment.OnReplyListener, BasicTitleBarFragmentActivity.OnBackClickListener, PostDetailView {
    /**
     * Bundle key under which launch stores the page URL and getParams reads it back.
     */
    private static final String URL = "URL";

    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_post_comment)
    TextView mTvPostComment;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.bv_comment_count)
    BadgeView mBvCommentCount;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    /**
     * Set only by getParams; initializeFragmentData loads it into the WebView.
     */
    private String mUrl;
    /**
     * Title-bar button taken from the host in initOtherViews. It is hidden and disabled when a
     * page starts loading, enabled on success, and shown with the settings icon once a post or
     * article has been rendered.
     */
    private Button mBtnActionRight;

    /**
     * Null until a receive callback stores the detail. It can hold a PostWrap,
     * NewArticleDetailWrap or CommunityCommentWrap, and isPost, isArticle and isComment tell which
     * kind, so every type-specific branch checks those first.
     */
    private CommunityContentInfo mCommunityContentInfo;
    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;
    private PostDetailPresenter mPostDetailPresenter;
    private ThirdPartySharePresenter mThirdPartySharePresenter;

    /**
     * Opens this fragment inside a BasicTitleBar host with an empty title and the URL in the
     * arguments; getActivityEx casts to that host type.
     */
    public static void launch(Context context, String url) {
        StartActivityTools.launchBasicTitle(context, PostDetailFragment.class, R.string.empty_title, BundleBuilder.create().putString(URL, url).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are attached to this fragment, so their results come back through the
        // view callbacks below; onDestroy detaches them.
        mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(getContext());
        mCommunityContentActionsPresenter.attachView(this);
        mPostDetailPresenter = new PostDetailPresenter(getContext());
        mPostDetailPresenter.attachView(this);
        // The share presenter has no view to attach; doShareArticle uses it to share directly
        // without a dialog.
        mThirdPartySharePresenter = new ThirdPartySharePresenter();
    }

    @Override
    public void onDestroy() {
        // Each presenter is detached and nulled before super.onDestroy. The share presenter has
        // nothing to detach, so it is only dropped.
        if (mCommunityContentActionsPresenter != null) {
            mCommunityContentActionsPresenter.detachView();
            mCommunityContentActionsPresenter = null;
        }
        if (mPostDetailPresenter != null) {
            mPostDetailPresenter.detachView();
            mPostDetailPresenter = null;
        }
        if (mThirdPartySharePresenter != null) {
            mThirdPartySharePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void getParams() {
        // With no arguments or no URL key, the host is forced to finish and mUrl stays null.
        if (getArguments() == null || !getArguments().containsKey(URL)) {
            getActivityEx().errorForcedFinish();
        } else {
            mUrl = getArguments().getString(URL);
        }
    }

    @Override
    protected void initializeFragmentData() {
        // Only the page is requested here; the native bars stay as laid out until a receive
        // callback delivers the content.
        mWvContent.loadUrl(mUrl);
    }

    @Override
    protected void initOtherViews(View parent) {
        super.initOtherViews(parent);
        // The host's back button is routed to onBackClick, which calls goBack.
        getActivityEx().setOnBackClickListener(this);

        mBtnActionRight = getActivityEx().getBtnActionRight2AndVisible();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_post_detail;
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected Object createJavaScriptBridge() {
        // The bridge gets this fragment as its callback listener, so calls from the page land in
        // the click…, receive… and share methods below, possibly off the main thread.
        return new PostDetailJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // Page start and finish are reported back through loadWebPageStart and loadWebPageSuccess.
        return new HoldWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        // Loading progress is reported back through onProgressChange.
        return new HoldWebChromeClient(this);
    }

    @Override
    public String providerScreenName() {
        // Gives null before data arrives and for content that is none of the three kinds.
        if (isDataNotAvailable()) return null;
        if (mCommunityContentInfo.isPost()) {
            return "post_detail";
        } else if (mCommunityContentInfo.isArticle()) {
            return "ArticleDetail";
        } else if (mCommunityContentInfo.isComment()) {
            return "post_reply_detail";
        }
        return null;
    }

    @Override
    public void loadWebPageError() {
    }

    @Override
    public void onProgressChange(int newProgress) {
        // Progress can arrive before the views are bound or after they are gone, so nothing is
        // drawn then.
        if (mPbProgress == null) return;
        // Progress below 10 is shown as 10 and anything above 90 is treated as done. For example,
        // 5 gives a visible bar at 10, 50 stays 50, 90 stays 90 and visible, and 91 becomes 100,
        // which hides the bar.
        newProgress = newProgress < 10 ? 10 : (newProgress > 90 ? 100 : newProgress);
        if (newProgress == 100) {
            mPbProgress.setVisibility(View.GONE);
        } else {
            mPbProgress.setVisibility(View.VISIBLE);
            mPbProgress.setProgress(newProgress);
        }
    }

    @Override
    public void loadWebPageStart(String url) {
        // Visibility is not restored on success; only renderNativeViewsFromPostOrArticle makes the
        // button visible again.
        mBtnActionRight.setVisibility(View.INVISIBLE);
        mBtnActionRight.setEnabled(false);
    }

    @Override
    public void loadWebPageSuccess(String url) {
        mBtnActionRight.setEnabled(true);
    }

    @OnClick(R.id.tv_post_comment)
    public void onReplyPost() {
        if (isDataNotAvailable()) return;
        // When a comment is shown, its author is passed so the reply is addressed to them; for a
        // post or article no user is passed.
        CommunityContentReplyDialogFragment.reply(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType(), mCommunityContentInfo.isComment() ? mCommunityContentInfo.getUser() : null, this, getFragmentManager());
    }

    @OnClick(R.id.iv_comment)
    public void onScrollToComments() {
        // Runs the page's scroll function even before any content data has arrived.
        execJavaScriptMethod("scroll_to_comments()");
    }

    @OnClick(R.id.iv_like)
    public void onLike() {
        if (isDataNotAvailable()) return;
        // A logged-out user is sent to the login screen and no request is made.
        if (!UserLoader.isLogin(getContext())) {
            LoginFragment.launch(getContext());
            return;
        }
        // The current like state is passed in and the icon is not changed here. It changes only
        // when the presenter reports success through changeCommunityContentLikeStatusSuccess.
        mCommunityContentActionsPresenter.changeLikeStatus(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType(), mCommunityContentInfo.isLike());
    }

    @OnClick(R.id.iv_fav)
    public void onFav() {
        if (isDataNotAvailable()) return;
        if (!UserLoader.isLogin(getContext())) {
            LoginFragment.launch(getContext());
            return;
        }
        // As with like, the icon updates only in changeCommunityContentFavStatusSuccess.
        mCommunityContentActionsPresenter.changeFavStatus(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType(), mCommunityContentInfo.isFav());
    }

    @OnClick(R.id.iv_share)
    public void onShareOrActions(View view) {
        if (isDataNotAvailable()) return;
        if (mCommunityContentInfo.isArticle()) {
            execJavaScriptMethod("clientWillBeShare()");
        } else if (mCommunityContentInfo.isPost()) {
            TopicTagShareWrap shareInfo = mCommunityContentInfo.getShareInfo();
            // A post still under review shows its reason mark as a toast, or a fixed message when
            // the mark is empty, and no dialog opens.
            if (mCommunityContentInfo.isPendingReview()) {
                ToastWrap.showMessage(TextUtils.isEmpty(mCommunityContentInfo.getReasonMark()) ? "帖子正在审核中，暂时无法操作" : mCommunityContentInfo.getReasonMark());
                return;
            }
            ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder(getContext(), new PostDetailShareModel(getContext(), shareInfo));
            // The share icon only shows share targets; the title bar button also adds content actions
            if (view.getId() != R.id.iv_share) {
                // The content's own author gets a delete action and anyone else gets a report
                // action. Copy link and system share both use the share info's web URL.
                builder.shareAction(ShareItemsFactory.createChangeCommunityContentFavStatus(getContext(), mCommunityContentInfo))
                        .shareAction(ShareItemsFactory.createCopyLink(getContext(), mCommunityContentInfo.getShareInfo().getWebUrl()))
                        .shareAction(UserLoader.isSelf(getContext(), mCommunityContentInfo.getUser().getUserId()) ? ShareItemsFactory.createDeleteCommunityContent(getContext(), mCommunityContentInfo) : ShareItemsFactory.createReportCommunityContent(getContext(), mCommunityContentInfo))
                        .shareAction(ShareItemsFactory.createSystemShare(getContext(), mCommunityContentInfo.getShareInfo().getTitle(), mCommunityContentInfo.getShareInfo().getWebUrl()));
            }
            builder.onShareListener(new ShareDialogFragment.OnShareListener() {
                @Override
                public void shareStart(ShareType shareType) {
                    // Only returns; a share start changes nothing.
                    if (isDataNotAvailable()) return;
                }

                @Override
                public void shareSuccess(ShareType shareType) {
                    // Counts the share against the displayed content, not against the share
                    // target.
                    mCommunityContentActionsPresenter.increaseShareCount(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType());
                }

                @Override
                public void shareCancel() {

                }

                @Override
                public void shareFailure(ShareType shareType) {

                }

            })
                    .show();
        }
    }

    @Override
    public void changeCommunityContentLikeStatusSuccess(String communityContentId, boolean isLike) {
        if (isDataNotAvailable()) return;
        // A result for any id other than the displayed one is dropped, so a late answer for other
        // content cannot change this screen.
        if (!TextUtils.equals(mCommunityContentInfo.getId(), communityContentId)) {
            return;
        }
        mCommunityContentInfo.changeLikeStatus(isLike);
        // The icon is set from the model after the update rather than from the isLike argument.
        mIvLike.setSelected(mCommunityContentInfo.isLike());
    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String communityContentId, boolean isFav) {
        if (isDataNotAvailable()) return;
        if (!TextUtils.equals(mCommunityContentInfo.getId(), communityContentId)) {
            return;
        }
        // Only articles get a toast; posts just update the fav icon.
        if (mCommunityContentInfo.isArticle()) {
            if (isFav) {
                ToastWrap.showMessage("收藏成功，您可以去“我的——浏览与收藏”里查看收藏历史");
            } else {
                ToastWrap.showMessage("已取消收藏");
            }
        }
        mCommunityContentInfo.changeFavStatus(isFav);
        mIvFav.setSelected(mCommunityContentInfo.isFav());
    }

    @Override
    public void receivePostDetail(PostWrap postWrap) {
        // The field is assigned before the null check, so a null argument clears the current
        // content and later actions return early.
        this.mCommunityContentInfo = postWrap;
        if (isDataNotAvailable()) return;
        // Rendering is posted to the view's queue. If the view is already gone, the data is still
        // stored but nothing is drawn.
        runMethodOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderNativeViewsFromPostOrArticle(postWrap);
            }
        });
    }

    /**
     * The title shows "#" plus the topic name, or the app name when the topic is empty. For
     * example, topic "Gold" gives "#Gold". Tapping the title opens the topic page only when a
     * topic id exists.
     */
    private void renderNativeViewsFromPostOrArticle(CommunityContentInfo communityContentInfo) {
        getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
        getActivityEx().getTvTitle().setText(TextUtils.isEmpty(communityContentInfo.getTopicName()) ? getResources().getString(R.string.app_name_release) : String.format("#%s", communityContentInfo.getTopicName()));
        getActivityEx().getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(communityContentInfo.getTopicId())) {
                    TopicTagFragment.launch(v.getContext(), communityContentInfo.getTopicId());
                }
            }
        });
        mBtnActionRight.setVisibility(View.VISIBLE);
        mBtnActionRight.setBackgroundResource(R.drawable.icon_community_content_settings);
        // The click passes the title-bar button itself, whose id is not iv_share, so
        // onShareOrActions adds the content actions to the dialog.
        mBtnActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareOrActions(v);
            }
        });
        // Failures while setting up the bottom bar, such as layout params of another type, are
        // reported through BuglyHelper instead of crashing. The title and button setup above is
        // outside this try.
        try {
            mTvPostComment.setText("写评论");
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvPostComment.getLayoutParams();
            // The reply box takes 55% of the width to leave room for the icons; the comment view
            // widens it to 100%.
            layoutParams.matchConstraintPercentWidth = 0.55f;
            mIvComment.setVisibility(View.VISIBLE);
            mBvCommentCount.setNum(communityContentInfo.getCommentsCount());
            mIvLike.setVisibility(View.VISIBLE);
            mIvLike.setSelected(communityContentInfo.isLike());
            mIvShare.setVisibility(View.VISIBLE);
            mIvFav.setVisibility(View.VISIBLE);
            mIvFav.setSelected(communityContentInfo.isFav());
        } catch (Exception e) {
            BuglyHelper.postCatchException(e);
        }
    }

    @Override
    public void clickReplyInPostDetail() {
        // A reply started from inside the post page passes no target user, unlike onReplyPost on a
        // comment.
        if (isDataNotAvailable()) return;
        runMethodOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommunityContentReplyDialogFragment.reply(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType(), PostDetailFragment.this, getFragmentManager());
            }
        });
    }

    @Override
    public void clickCommentShareInPostDetail(CommunityCommentWrap communityCommentWrap) {
        // A null comment from the page is ignored; clickCommentShareInComments passes its argument
        // on without this check.
        if (communityCommentWrap == null) return;
        shareComment(communityCommentWrap);
    }

    private void shareComment(CommunityCommentWrap communityCommentWrap) {
        // The presenter gathers the share data, and the result comes back through doShareComment.
        mPostDetailPresenter.fetchShareCommentData(communityCommentWrap);
    }

    @Override
    public void clickCommentMoreActionsInPostDetail(CommunityCommentWrap communityCommentWrap) {
        commentReport(communityCommentWrap);
    }

    private void commentReport(final CommunityCommentWrap communityCommentWrap) {

        // Builds a bottom sheet with a single report item. It opens the report screen for the
        // comment's id and data type, then dismisses with state loss allowed, so the dismiss does
        // not throw after the state has been saved.
        new BottomActionDialogFragment.Builder(getFragmentManager())
                .addParam(new BottomActionDialogFragment.Param.Builder(getResources().getString(R.string.report))
                        .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                            @Override
                            public void onClickListener(BottomActionDialogFragment fragment, View v, int index) {
                                CommunityContentReportFragment.launch(v.getContext(), communityCommentWrap.getId(), communityCommentWrap.getDataType());
                                fragment.dismissAllowingStateLoss();
                            }
                        }).build())
                .launch();
    }

    @Override
    public void receiveCommentDetail(CommunityCommentWrap communityCommentWrap) {
        // As with posts, the field is set before the null check and rendering is posted to the UI
        // thread.
        this.mCommunityContentInfo = communityCommentWrap;
        if (isDataNotAvailable()) return;
        runMethodOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderNativeViewsFromComment(communityCommentWrap);
            }
        });
    }

    /**
     * In comment mode the title is fixed and its click handler is removed, and the right button
     * loses its icon and listener and is hidden. The bottom bar keeps only the reply box, at full
     * width. The badge is reset to 0, and like and fav keep their selection state while hidden.
     */
    private void renderNativeViewsFromComment(CommunityCommentWrap communityCommentWrap) {
        getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
        getActivityEx().getTvTitle().setText("评论详情");
        getActivityEx().getTvTitle().setOnClickListener(null);
        // Resource 0 removes the settings icon that post or article rendering set.
        mBtnActionRight.setBackgroundResource(0);
        mBtnActionRight.setOnClickListener(null);
        mBtnActionRight.setVisibility(View.INVISIBLE);
        mTvPostComment.setText("回复评论");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvPostComment.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 1f;
        mIvComment.setVisibility(View.GONE);
        mBvCommentCount.setNum(0);
        mIvLike.setVisibility(View.GONE);
        mIvLike.setSelected(communityCommentWrap.isLike());
        mIvShare.setVisibility(View.GONE);
        mIvFav.setVisibility(View.GONE);
        mIvFav.setSelected(communityCommentWrap.isFav());
    }

    @Override
    public void clickReplyInCommentDetail() {
        runMethodOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same target rule as onReplyPost: the comment's author is passed only when the
                // content is a comment.
                CommunityContentReplyDialogFragment.reply(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType(), mCommunityContentInfo.isComment() ? mCommunityContentInfo.getUser() : null, PostDetailFragment.this, getFragmentManager());
            }
        });
    }

    @Override
    public void clickShareInCommentDetail() {
        // Acts only in comment mode, where the stored content is the CommunityCommentWrap from
        // receiveCommentDetail, so the cast holds.
        if (mCommunityContentInfo.isComment()) {
            shareComment((CommunityCommentWrap) mCommunityContentInfo);
        }
    }

    @Override
    public void clickMoreActionsInCommentDetail() {
        if (mCommunityContentInfo.isComment()) {
            commentReport((CommunityCommentWrap) mCommunityContentInfo);
        }
    }

    @Override
    public void clickCommentShareInComments(CommunityCommentWrap communityCommentWrap) {
        shareComment(communityCommentWrap);
    }

    @Override
    public void clickCommentMoreActionsInComments(CommunityCommentWrap communityCommentWrap) {
        commentReport(communityCommentWrap);
    }

    @Override
    public void receiveArticleDetail(NewArticleDetailWrap articleDetailWrap) {
        this.mCommunityContentInfo = articleDetailWrap;
        if (isDataNotAvailable()) return;
        runMethodOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderNativeViewsFromPostOrArticle(articleDetailWrap);
            }
        });
    }

    /**
     * Posts to the view's message queue so UI work runs on the main thread. When the view does not
     * exist yet or is already destroyed, the runnable is silently dropped.
     */
    private void runMethodOnUiThread(@Nonnull Runnable runnable) {
        View view = getView();
        if (view != null)
            view.post(runnable);
    }

    @Override
    public void doShareActionFromWebPage(int type, ArticleDetailShareWrap articleDetailShareWrap, boolean isShareToHolder) {
        // Turns the page's int type into a ShareType. When the share data allows program sharing
        // and the target is WECHAT_SESSION, the request uses WECHAT_SESSION_PROGRAM instead. The
        // presenter answers through doShareArticle.
        ShareType platformShareType = ShareType.getRealTypeWithIntType(type);
        mPostDetailPresenter.fetchShareModel(articleDetailShareWrap, articleDetailShareWrap.canShareProgram() && platformShareType == ShareType.WECHAT_SESSION ? ShareType.WECHAT_SESSION_PROGRAM : platformShareType, isShareToHolder);
    }

    @Override
    public void updateQuotationList() {//刷新行情列表
        Bus.post(new RefreshNewsEvent(false));
    }

    @Override
    public void updateTopicTagsList() {//刷新社区列表
        // Both the community list and the news list are asked to refresh.
        Bus.post(RefreshCommunityEvent.class);
        Bus.post(new RefreshNewsEvent(false));
    }

    @Override
    public void repeatDetailReply(final String replyId, final SimpleUserWrap user) {
        runMethodOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies to one reply inside the current content: the content's id and type are
                // combined with the replyId and user from the page.
                CommunityContentReplyDialogFragment.reply(mCommunityContentInfo.getId(), replyId, mCommunityContentInfo.getDataType(), user, PostDetailFragment.this, getFragmentManager());
            }
        });
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // The cast holds because launch always opens this fragment in a BasicTitleBar host.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    private boolean isDataNotAvailable() {
        // True until a receive callback stores non-null content; nearly every action checks it
        // first.
        return mCommunityContentInfo == null;
    }

    @Override
    public void onCrateReplySuccess(boolean isNoVerify) {
        // After a reply is created, the page is told to refresh through publish_callback for posts
        // and articles, or repeat_callback for a comment.
        if (mCommunityContentInfo.isPost() || mCommunityContentInfo.isArticle()) {
            execJavaScriptMethod("publish_callback()");
        } else if (mCommunityContentInfo.isComment()) {
            execJavaScriptMethod("repeat_callback()");
        }
    }

    @Subscribe
    public void onEvent(OnChangeCommunityContentFavStatusEvent event) {
        if (isDataNotAvailable()) return;
        if (event == null) return;
        // Fav changes posted on Bus apply only when the event's id matches the displayed content.
        if (!TextUtils.equals(mCommunityContentInfo.getId(), event.getPostId())) {
            return;
        }
        mCommunityContentInfo.changeFavStatus(event.isFav());
        if (mCommunityContentInfo.isPost()) {
            // Posts and articles re-render the whole native bar to show the new fav state. A
            // comment only updates the model, since its fav icon is hidden.
            renderNativeViewsFromPostOrArticle(mCommunityContentInfo);
        } else if (mCommunityContentInfo.isArticle()) {
            renderNativeViewsFromPostOrArticle(mCommunityContentInfo);
        }
    }

    @Subscribe
    public void onEvent(OnDeleteCommunityContentEvent event) {
        if (isDataNotAvailable()) return;
        if (event == null) return;
        // Deleting the displayed content anywhere closes the host activity.
        if (!TextUtils.equals(mCommunityContentInfo.getId(), event.getPostId())) {
            return;
        }
        getActivityEx().finish();
    }

    @Override
    public void onBackClick(View view) {
        goBack();
    }

    @Override
    public void showBlockLoadingDialog(String msg) {
        // Blocking loading dialog, shown and dismissed when a presenter asks for it.
        BlockLoadingDialog.showLoading(getContext(), msg);
    }

    @Override
    public void dismissBlockLoadingDialog() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void doShareArticle(BaseShareModel shareModel, final ArticleDetailShareWrap articleDetailShareWrap, ShareType realType, boolean isShareToHolder) {
        // Missing share data, or content not loaded yet, drops the request silently.
        if (shareModel == null) return;
        if (articleDetailShareWrap == null) return;
        if (isDataNotAvailable()) return;
        // Sharing to the holder sends the model straight to the chosen platform with no dialog.
        if (isShareToHolder) {
            mThirdPartySharePresenter.setShareModel(shareModel);
            mThirdPartySharePresenter.share(getContext(), realType);
        } else {
            ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder(getContext(), shareModel);
            // The article dialog offers fav and report only, never delete. Picture sharing is
            // offered only for alerts when the type is not LINK_SHARE, and program sharing follows
            // the share data's flag.
            builder.shareAction(ShareItemsFactory.createChangeCommunityContentFavStatus(getContext(), mCommunityContentInfo))
                    .shareAction(ShareItemsFactory.createReportCommunityContent(getContext(), mCommunityContentInfo))
                    .sharePicture(articleDetailShareWrap.isAlerts() && !ShareType.LINK_SHARE.equals(realType))
                    .shareProgram(articleDetailShareWrap.canShareProgram())
                    .onShareListener(new ShareDialogFragment.OnShareListener() {
                        @Override
                        public void shareStart(ShareType shareType) {
                            if (isDataNotAvailable()) return;
                        }

                        @Override
                        public void shareSuccess(ShareType shareType) {
                            mCommunityContentActionsPresenter.increaseShareCount(mCommunityContentInfo.getId(), mCommunityContentInfo.getDataType());
                        }

                        @Override
                        public void shareCancel() {

                        }

                        @Override
                        public void shareFailure(ShareType shareType) {

                        }

                    })
                    .show();
        }
    }

    @Override
    public void doShareComment(final PostCommentShareModel.PostCommentShareData postCommentShareData) {
        // A comment under review shows its reason mark, or a fixed message when the mark is empty,
        // and no dialog opens.
        if (postCommentShareData.getCommunityCommentWrap().isPendingReview()) {
            ToastWrap.showMessage(TextUtils.isEmpty(postCommentShareData.getCommunityCommentWrap().getReasonMark()) ? "评论正在审核中，暂时无法操作" : postCommentShareData.getCommunityCommentWrap().getReasonMark());
            return;
        }
        PostCommentShareModel postCommentShareModel = new PostCommentShareModel(getContext(), postCommentShareData);
        // Comment sharing always offers picture sharing, and a successful share is counted against
        // the shared comment rather than the displayed content.
        new ShareDialogFragment.Builder(getContext(), postCommentShareModel)
                .sharePicture(true)
                .onShareListener(new ShareDialogFragment.OnShareListener() {
                    @Override
                    public void shareStart(ShareType shareType) {
                        if (isDataNotAvailable()) return;
                    }

                    @Override
                    public void shareSuccess(ShareType shareType) {
                        mCommunityContentActionsPresenter.increaseShareCount(postCommentShareData.getCommunityCommentWrap().getId(), postCommentShareData.getCommunityCommentWrap().getDataType());
                    }

                    @Override
                    public void shareCancel() {

                    }

                    @Override
                    public void shareFailure(ShareType shareType) {

                    }

                })
                .show();
    }

    /**
     * The presenter result callbacks from here to the end take no action. This screen closes only
     * on OnDeleteCommunityContentEvent and updates after a reply only through onCrateReplySuccess.
     */
    @Override
    public void communityContentDeleteFailure() {

    }

    @Override
    public void communityContentDeleteSuccess(String communityContentId) {

    }

    @Override
    public void communityContentReportFailure() {

    }

    @Override
    public void communityContentReportSuccess(String communityContentId) {

    }

    @Override
    public void createPostFailure() {

    }

    @Override
    public void createPostStart() {

    }

    @Override
    public void createPostSuccess(PostWrap post) {

    }

    @Override
    public void createReplyFailure() {

    }

    @Override
    public void createReplyStart() {

    }

    @Override
    public void createReplySuccess() {

    }
}

/*
 * Hosts a web page whose URL arrives in the fragment arguments and reacts to calls that the page
 * makes through its JavaScript bridge. Bridge callbacks set the title-bar text and add a share
 * button, open login, comment-posting or screenshot screens, and build share images. To build a
 * share image, the code fetches picture URLs, downloads the bitmaps in parallel and renders a QR
 * code, then shows a share dialog with a preview. Reply requests open a comment dialog; after a
 * successful post, the fragment calls back into the page with the JS id that repeatActivityComment
 * stored. An event-bus event for a newly posted activity comment makes the page run its own reload
 * function.
 */
package com.garvoria.hold.ui.module.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.ClassicOnSubscribe;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.PostNewActivityCommentEvent;
import com.garvoria.hold.data.model.share.ActivityCommentShareModel;
import com.garvoria.hold.data.model.share.ActivityShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ActivitySharePicturesWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldChromeListener;
import com.garvoria.hold.ui.base.web.HoldWebChromeClient;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;
import com.garvoria.hold.ui.module.activity.post_comment.PostActivityCommentFragment;
import com.garvoria.hold.ui.module.activity.return_screenshot.ReturnScreenshotFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.functions.Func5;

/**
 * Implements four listener interfaces so one instance serves as the status listener of both web
 * clients, the callback target of the JavaScript bridge and the success listener of the reply
 * dialog.
 */
public class ActivityWebViewFragment extends AbstractBaseWebViewFragment implements HoldChromeListener,
        OnNotifyRequestStatusListener, ActivityWebViewJavaScriptBridge.ActivityJavaScriptCallbackListener,
        TopicDetailCommentDialogFragment.OnPostCommentSuccessListener {

    /**
     * Argument key under which launch stores the page URL and getParams reads it back.
     */
    private static final String URL = "URL";

    /**
     * Filled by the generated view binding from the wv_content view of the common web-view layout.
     */
    @BindView(R.id.wv_content)
    WebView mWvContent;

    private String mUrl;
    /**
     * The reply dialog currently on screen, if any; each new reply request dismisses it and
     * creates a new one.
     */
    private TopicDetailCommentDialogFragment mTopicDetailCommentDialogFragment;
    /**
     * Id the page handed over with its last reply request; onPostCommentSuccess passes it back
     * once and then clears it.
     */
    private String mBackJsId;

    /**
     * Opens the fragment in a title-bar activity with an empty title resource; the page later sets
     * the visible title through fetchActivityInfo.
     */
    public static void launch(Context context, String url) {
        StartActivityTools.launchBasicTitle(context, ActivityWebViewFragment.class, R.string.empty_title, BundleBuilder.create()
                .putString(URL, url)
                .build());
    }

    @Override
    protected void getParams() {
        // Without a URL argument, the host activity is closed through errorForcedFinish and mUrl
        // stays null.
        if (getArguments() != null && getArguments().containsKey(URL)) {
            mUrl = getArguments().getString(URL);
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_web_view;
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected void initializeFragmentData() {
        // Loads the address that getParams read from the arguments.
        mWvContent.loadUrl(mUrl);
    }

    /**
     * The bridge receives this fragment as its listener, so page calls arrive at the callback
     * methods below.
     */
    @Override
    protected Object createJavaScriptBridge() {
        return new ActivityWebViewJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new HoldWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new HoldWebChromeClient(this);
    }

    /**
     * Page-load status and progress callbacks take no action in this fragment.
     */
    @Override
    public void loadWebPageStart(String url) {
    }

    @Override
    public void loadWebPageSuccess(String url) {
    }

    @Override
    public void loadWebPageError() {
    }

    @Override
    public void onProgressChange(int progress) {
    }

    /**
     * Called from the page. It does nothing unless the host is a BasicTitleBarFragmentActivity. In
     * that case it always updates the title and builds the share button only on the first call.
     */
    @Override
    public void fetchActivityInfo(String subjectId, String title, boolean showReward) {
        BaseActivity activityEx = getActivityEx();
        if (!(activityEx instanceof BasicTitleBarFragmentActivity)) {
            return;
        }
        BasicTitleBarFragmentActivity activity = (BasicTitleBarFragmentActivity) activityEx;

        TextView tvTitle = activity.getTvTitle();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

        // The share button is only added once to the title bar
        if (activity.getLlTitleBarContainer().findViewById(R.id.fl_activity_share) != null) {
            return;
        }

        // The view returned by getBtnActionRight2AndVisible is taken out of the container before
        // the share frame is appended.
        activity.getLlTitleBarContainer().removeView(activity.getBtnActionRight2AndVisible());

        // Share frame of 46 by 29 dimen with a 20 dimen right margin; the share icon sits at its
        // bottom-right and the optional reward badge at its top-left.
        FrameLayout flShare = new FrameLayout(getContext());
        flShare.setId(R.id.fl_activity_share);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
               getContext().getResources().getDimensionPixelSize(R.dimen.dimen_46),
               getContext().getResources().getDimensionPixelSize(R.dimen.dimen_29));
        layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
        flShare.setLayoutParams(layoutParams);
        flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On click, fetches the share picture URLs for subjectId. It then downloads the
                // background, body and footer and generates a QR code for the share URL. zip emits
                // only after all four bitmaps exist, so any single failure ends in onFailure.
                WrapDataRepositoryFactory.getCommunityDataSource(v.getContext())
                        .fetchActivitySharePictures(subjectId)
                        .flatMap(new Func1<BaseResp<ActivitySharePicturesWrap>, Observable<ActivityShareModel.BitmapsWrap>>() {
                            @Override
                            public Observable<ActivityShareModel.BitmapsWrap> call(BaseResp<ActivitySharePicturesWrap> response) {
                                // An empty response becomes an error, so the subscriber shows the
                                // failure message instead of a share dialog.
                                if (ResponseUtil.isEmptyResponse(response)) {
                                    return Observable.error(new IllegalStateException());
                                }
                                final ActivitySharePicturesWrap data = response.getData();
                                return Observable.zip(ImageLoader.loadBitmapFromNetwork(v.getContext(), data.getSubjectBackground()),
                                        ImageLoader.loadBitmapFromNetwork(v.getContext(), data.getSubjectBody()),
                                        ImageLoader.loadBitmapFromNetwork(v.getContext(), data.getSubjectFooter()),
                                        Observable.create(new ClassicOnSubscribe<Bitmap>() {
                                            @Override
                                            protected Bitmap onAction() {
                                                return BitmapUtils.createQRCode(v.getContext(), data.getActivityShareUrl(),
                                                        v.getResources().getDimensionPixelSize(R.dimen.dimen_100));
                                            }
                                        }),
                                        new Func4<Bitmap, Bitmap, Bitmap, Bitmap, ActivityShareModel.BitmapsWrap>() {
                                            @Override
                                            public ActivityShareModel.BitmapsWrap call(Bitmap background, Bitmap body, Bitmap footer, Bitmap qrCode) {
                                                return new ActivityShareModel.BitmapsWrap(background, body, footer, qrCode);
                                            }
                                        });
                            }
                        })
                        .compose(ActivityWebViewFragment.this.<ActivityShareModel.BitmapsWrap>bindUntilEvent(FragmentEvent.DESTROY))
                        .compose(RxSchedulers.<ActivityShareModel.BitmapsWrap>applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                BlockLoadingDialog.showLoading(getContext(), "正在加载资源");
                            }
                        })
                        .subscribe(new CommonSubscriber<ActivityShareModel.BitmapsWrap>() {
                            @Override
                            protected void onSuccess(ActivityShareModel.BitmapsWrap bitmaps) {
                                // The loading dialog is dismissed before the share dialog opens
                                // with a preview and no dynamic share style.
                                BlockLoadingDialog.dismissDialog();
                                new ShareDialogFragment.Builder(v.getContext())
                                        .shareModel(new ActivityShareModel(v.getContext(), bitmaps))
                                        .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                        .showPreview(true)
                                        .show();
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                // Base failure handling runs first; then the loading dialog
                                // switches to a failure message.
                                super.onFailure(e);
                                BlockLoadingDialog.showFailure(getContext(), "资源加载失败，请重试");
                            }
                        });
            }
        });
        // Appended at the end of the title-bar container, after the views already there.
        activity.getLlTitleBarContainer().addView(flShare);

        ImageView ivBottomRight = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24),
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ivBottomRight.setLayoutParams(layoutParams1);
        ivBottomRight.setBackgroundResource(R.drawable.icon_share_article);
        flShare.addView(ivBottomRight);

        // The reward badge is decided only on the first call, because later calls return at the
        // existing-frame check before reaching this line.
        if (showReward) {
            ImageView ivTopLeft = new ImageView(getContext());
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_26),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen_13));
            layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
            ivTopLeft.setLayoutParams(layoutParams2);
            ivTopLeft.setBackgroundResource(R.drawable.icon_activity_share_reward);
            flShare.addView(ivTopLeft);
        }
    }

    /**
     * Login gate: a logged-out user is sent to the login screen, and nothing here reopens the
     * requested screen afterwards.
     */
    @Override
    public void jumpToPostActivityComment(String activityType, String subjectId) {
        if (UserLoader.isLogin(getContext())) {
            PostActivityCommentFragment.launch(getContext(), activityType, subjectId);
        } else {
            LoginFragment.launch(getContext());
        }
    }

    /**
     * Same login gate as comment posting, here guarding the return-screenshot screen for one
     * activity comment.
     */
    @Override
    public void jumpToReturnScreenshot(String activityCommentId) {
        if (UserLoader.isLogin(getContext())) {
            ReturnScreenshotFragment.launch(getContext(), activityCommentId);
        } else {
            LoginFragment.launch(getContext());
        }
    }

    /**
     * Builds the comment share image in four stages. First it fetches the picture URLs. Next it
     * zips five base bitmaps: background, header, body, footer and a QR code for this comment.
     * Then it adds the user's avatar and finally the comment's pictures. One wrap object is
     * mutated at each stage, and its text fields are filled on success.
     */
    @Override
    public void shareActivityComment(final SimpleUserWrap user,
                                     final String subjectId,
                                     final String activityCommentId,
                                     final String tagName,
                                     final String message,
                                     final List<String> pictures) {
        WrapDataRepositoryFactory.getCommunityDataSource(getContext())
                .fetchActivitySharePictures(subjectId)
                .flatMap(new Func1<BaseResp<ActivitySharePicturesWrap>, Observable<ActivityCommentShareModel.ViewDataWrap>>() {
                    @Override
                    public Observable<ActivityCommentShareModel.ViewDataWrap> call(BaseResp<ActivitySharePicturesWrap> response) {
                        // An empty response turns into an error, so the subscriber shows the
                        // failure message.
                        if (ResponseUtil.isEmptyResponse(response)) {
                            return Observable.error(new IllegalStateException());
                        }
                        final ActivitySharePicturesWrap data = response.getData();
                        return Observable.zip(ImageLoader.loadBitmapFromNetwork(getContext(), data.getCommentBackground()),
                                ImageLoader.loadBitmapFromNetwork(getContext(), data.getCommentHeader()),
                                ImageLoader.loadBitmapFromNetwork(getContext(), data.getCommentBody()),
                                ImageLoader.loadBitmapFromNetwork(getContext(), data.getCommentFooter()),
                                Observable.create(new ClassicOnSubscribe<Bitmap>() {
                                    @Override
                                    protected Bitmap onAction() {
                                        // The QR code encodes the share URL of this particular
                                        // comment, built from activityCommentId.
                                        return BitmapUtils.createQRCode(getContext(), data.getActivityCommentShareUrl(activityCommentId),
                                                getResources().getDimensionPixelSize(R.dimen.dimen_100));
                                    }
                                }),
                                new Func5<Bitmap, Bitmap, Bitmap, Bitmap, Bitmap, ActivityCommentShareModel.ViewDataWrap>() {
                                    @Override
                                    public ActivityCommentShareModel.ViewDataWrap call(Bitmap background, Bitmap header, Bitmap body, Bitmap footer, Bitmap qrCode) {
                                        ActivityCommentShareModel.ViewDataWrap viewDataWrap = new ActivityCommentShareModel.ViewDataWrap();
                                        viewDataWrap.setBackground(background);
                                        viewDataWrap.setHeader(header);
                                        viewDataWrap.setBody(body);
                                        viewDataWrap.setFooter(footer);
                                        viewDataWrap.setQrCode(qrCode);
                                        return viewDataWrap;
                                    }
                                });
                    }
                })
                .flatMap(new Func1<ActivityCommentShareModel.ViewDataWrap, Observable<ActivityCommentShareModel.ViewDataWrap>>() {
                    @Override
                    public Observable<ActivityCommentShareModel.ViewDataWrap> call(final ActivityCommentShareModel.ViewDataWrap wrap) {
                        // A null or empty avatar URL uses the bundled default avatar and skips the
                        // network load.
                        if (TextUtils.isEmpty(user.getAvatarUrl())) {
                            wrap.setUserAvatar(BitmapUtils.getResourceBitmap(getContext(), R.drawable.icon_default_user_avatar));
                            return Observable.just(wrap);
                        } else {
                            return ImageLoader.loadBitmapFromNetwork(getContext(), user.getAvatarUrl())
                                    .map(new Func1<Bitmap, ActivityCommentShareModel.ViewDataWrap>() {
                                        @Override
                                        public ActivityCommentShareModel.ViewDataWrap call(Bitmap userAvatar) {
                                            wrap.setUserAvatar(userAvatar);
                                            return wrap;
                                        }
                                    });
                        }
                    }
                })
                .flatMap(new Func1<ActivityCommentShareModel.ViewDataWrap, Observable<ActivityCommentShareModel.ViewDataWrap>>() {
                    @Override
                    public Observable<ActivityCommentShareModel.ViewDataWrap> call(final ActivityCommentShareModel.ViewDataWrap wrap) {
                        // A null or empty list becomes an empty list, so toList still emits an
                        // empty list and the chain continues. concatMapEager loads every picture
                        // at once but emits them in input order. For pictures [a, b], if b
                        // finishes first, the result is still [bitmapA, bitmapB].
                        return Observable.from(CollectionUtil.isEmpty(pictures) ? Collections.<String>emptyList() : pictures)
                                .concatMapEager(new Func1<String, Observable<Bitmap>>() {
                                    @Override
                                    public Observable<Bitmap> call(String picture) {
                                        return ImageLoader.loadBitmapFromNetwork(getContext(), picture);
                                    }
                                })
                                .toList()
                                .map(new Func1<List<Bitmap>, ActivityCommentShareModel.ViewDataWrap>() {
                                    @Override
                                    public ActivityCommentShareModel.ViewDataWrap call(List<Bitmap> bitmap) {
                                        wrap.setCommentPicture(bitmap);
                                        return wrap;
                                    }
                                });
                    }
                })
                .compose(this.<ActivityCommentShareModel.ViewDataWrap>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.<ActivityCommentShareModel.ViewDataWrap>applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(getContext(), "正在加载资源");
                    }
                })
                .subscribe(new CommonSubscriber<ActivityCommentShareModel.ViewDataWrap>() {
                    @Override
                    protected void onSuccess(ActivityCommentShareModel.ViewDataWrap wrap) {
                        BlockLoadingDialog.dismissDialog();
                        // The text fields are set only after all bitmaps are ready, just before
                        // the share model is built.
                        wrap.setUser(user);
                        wrap.setSubjectId(subjectId);
                        wrap.setTagName(tagName);
                        wrap.setMessage(message);
                        new ShareDialogFragment.Builder(getContext())
                                .shareModel(new ActivityCommentShareModel(getContext(), wrap))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .show();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        BlockLoadingDialog.showFailure(getContext(), "资源加载失败，请重试");
                    }
                });
    }

    /**
     * The JS id is stored before the login check, so it is kept even when the user is sent to log
     * in.
     */
    @Override
    public void repeatActivityComment(String subjectId, String commentId, String passBackJsId, SimpleUserWrap user) {
        mBackJsId = passBackJsId;

        if (UserLoader.isLogin(getContext())) {

            // Only one reply dialog exists at a time. Dismissing with state loss allowed avoids an
            // exception when this runs after the host state has been saved.
            if (mTopicDetailCommentDialogFragment != null) {
                mTopicDetailCommentDialogFragment.dismissAllowingStateLoss();
                mTopicDetailCommentDialogFragment = null;
            }

            // Replies to commentId within subjectId, addressed to the user's name. It uses
            // providerScreenName, which is null here, and the source label "activity".
            mTopicDetailCommentDialogFragment = TopicDetailCommentDialogFragment
                    .newInstanceWithReplySubComment(commentId, subjectId, user.getUserName(), providerScreenName(), "activity");

            mTopicDetailCommentDialogFragment.setOnPostCommentSuccessListener(this);
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            mTopicDetailCommentDialogFragment.show(getChildFragmentManager(), TopicDetailCommentDialogFragment.TAG);
        } else {
            LoginFragment.launch(getContext());
        }
    }

    @Override
    public void onPostCommentSuccess(SubjectCommentWrap wrap) {
        // Skips when the view is unbound or no id is pending. For id c1, the page receives
        // reloadPageForCommentSuccess('c1').
        if (getWebView() == null || TextUtils.isEmpty(mBackJsId)) {
            return;
        }
        execJavaScriptMethod("reloadPageForCommentSuccess('" + mBackJsId + "')");
        // Clearing the id makes the callback one-shot: a second success without a new reply
        // request returns early.
        mBackJsId = null;
    }

    /**
     * Called by EventBus for a PostNewActivityCommentEvent while this instance is registered; it
     * asks the page to reload via reloadPageForPublicSuccess.
     */
    @Subscribe
    public void onEvent(PostNewActivityCommentEvent event) {
        if (getWebView() == null) {
            return;
        }
        execJavaScriptMethod("reloadPageForPublicSuccess()");
    }

    /**
     * Returns null, which the reply dialog receives as its screen name.
     */
    @Override
    public String providerScreenName() {
        return null;
    }
}

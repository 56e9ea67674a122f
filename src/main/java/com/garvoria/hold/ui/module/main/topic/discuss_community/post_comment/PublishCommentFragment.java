/*
 * Hosts a screen for writing a comment, either a discussion comment or a paid analysis, in create
 * or edit mode. Static launchers pack ids, a title and, for edits, the existing comment into a
 * Bundle with a TYPE code and start the screen for a result. getParams reads that bundle back, and
 * initTitle turns the host's title bar into Cancel and Post buttons and attaches the child editor
 * that matches the type. Analysts opening a discussion that has a paid-analysis id get two tabs
 * that swap the children. Post and save calls go to mCurrentFragment, and opening, cancelling and
 * publishing each log a CreateTopicReply event tagged with mType.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

/**
 * <p/>
 * 发布评论Fragment 包含发布讨论评论和付费分析，需要类型并在 getArguments 中携带
 *
 * @see #PUBLISH_TYPE_DISCUSS
 * @see #PUBLISH_TYPE_PAY
 * @see #PUBLISH_TYPE_EDIT_DISCUSS
 * @see #PUBLISH_TYPE_EDIT_PAY
 */
public class PublishCommentFragment extends BaseFragment {

    /**
     * 创建一个发布讨论评论类型
     */
    public static final int PUBLISH_TYPE_DISCUSS = 1000;
    /**
     * 创建一个发布付费分析类型
     */
    public static final int PUBLISH_TYPE_PAY = 1001;
    /**
     * 编辑一个发布讨论
     */
    public static final int PUBLISH_TYPE_EDIT_DISCUSS = 1002;
    /**
     * 编辑一个发布付费分析
     */
    public static final int PUBLISH_TYPE_EDIT_PAY = 1003;

    /**
     * 打开编辑评论界面的请求码
     */
    public static final int REQUEST_CODE_EDIT_COMMENT = 1000;

    //启动发布评论界面
    public static final int REQUEST_CODE_POST_COMMENT = 2000;


    /**
     * 打开图库的请求码
     */
    public static final int REQUEST_CODE_GALLERY = 20001;

    /**
     * Filled by the generated binding class; the same id fl_container is the container that
     * initTitle and the tab listener add child editors into.
     */
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Created only when the two-tab header is shown and null otherwise, which is why
     * setSelectedCoin checks it before renaming tab 0.
     */
    TabLayout mTabLayout;
    /**
     * Right-hand title-bar button fetched in initTitle; a click logs a publish event and hands off
     * to the current child's postComment.
     */
    Button mBtnPost;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_comment;
    }

    /**
     * 跳转到发布讨论评论界面
     *
     * @param fragment          启动的发起界面
     * @param topicId           讨论ID
     * @param payForAnalysisId  付费分析ID
     * @param topicTitle        讨论标题
     * @param requestCode       请求码
     */
    public static void launchForResult(Fragment fragment, String topicId, String payForAnalysisId, String topicTitle, String screenId, int requestCode, String defaultCoin) {
        // Create-discussion mode; of the four launchers only this one puts DEFAULT_COIN, which
        // getParams uses to choose between fenxibao (BTC) and fenxibaoHOT.
        BundleBuilder builder = BundleBuilder.create()
                .putString("TOPIC_ID", topicId)
                .putString("PAY_FOR_ANALYSIS_ID", payForAnalysisId)
                .putString("TOPIC_TITLE", topicTitle)
                .putString("SCREEN_ID", screenId)
                .putString("DEFAULT_COIN", defaultCoin)
                .putInt("TYPE", PUBLISH_TYPE_DISCUSS);

        StartActivityTools.launchBasicTitleForResult(fragment, PublishCommentFragment.class, R.string.empty_title, builder.build(), requestCode);
    }

    /**
     * 跳转到发布付费分析界面
     *
     * @param fragment          启动的发起界面
     * @param payForAnalysisId  付费分析ID
     * @param topicTitle        讨论标题
     * @param requestCode       请求码
     */
    public static void launchForResult(Fragment fragment, String payForAnalysisId, String topicTitle, String screenId, int requestCode) {
        // Create-paid-analysis mode; no TOPIC_ID or DEFAULT_COIN is put, so getParams leaves
        // mTopicId null and tags events as paid.
        BundleBuilder builder = BundleBuilder.create()
                .putString("PAY_FOR_ANALYSIS_ID", payForAnalysisId)
                .putString("TOPIC_TITLE", topicTitle)
                .putString("SCREEN_ID", screenId)
                .putInt("TYPE", PUBLISH_TYPE_PAY);

        StartActivityTools.launchBasicTitleForResult(fragment, PublishCommentFragment.class, R.string.empty_title, builder.build(), requestCode);
    }

    /**
     * 启动一个讨论,进入编辑状态，需要填写一些相关信息
     *
     * @param fragment
     * @param topicId
     * @param payForAnalysisId
     * @param topicTitle
     * @param wrap
     * @param requestCode
     */
    public static void launchForResult(Fragment fragment, String topicId, String payForAnalysisId, String topicTitle, DiscussTopicCommentWrap wrap, int requestCode, String screenId) {
        // Edit-discussion mode; the screen starts only when wrap is non-null, otherwise the call
        // does nothing. Because no DEFAULT_COIN is put, getParams tags events fenxibaoHOT.
        BundleBuilder builder = BundleBuilder.create()
                .putString("TOPIC_ID", topicId)
                .putString("PAY_FOR_ANALYSIS_ID", payForAnalysisId)
                .putString("TOPIC_TITLE", topicTitle)
                .putString("SCREEN_ID", screenId)
                .putInt("TYPE", PUBLISH_TYPE_EDIT_DISCUSS);
        if (wrap != null) {
            // This class never reads the COMMENT_ keys or coin_id itself; they reach the child
            // editors because both children are built from these arguments.
            builder.putString("COMMENT_ID", wrap.getId())
                    .putString("COMMENT_IDEA", wrap.getCommentSummary())
                    .putString("COMMENT_CONTENT", wrap.getComment())
                    .putStringList("COMMENT_IMAGE", wrap.getImageList())
                    .putString("COMMENT_POINT", wrap.getRawPoint())
                    .putString("coin_id", String.valueOf(wrap.getDiscussCoinData().getCoinId()));
            StartActivityTools.launchBasicTitleForResult(fragment, PublishCommentFragment.class, R.string.empty_title, builder.build(), requestCode);
        }
    }

    /**
     * 编辑状态编辑的是付费分析
     *
     * @param fragment
     * @param payForAnalysisId
     * @param topicTitle
     * @param wrap
     * @param requestCode
     * @param screenId
     */
    public static void launchForResult(Fragment fragment, String payForAnalysisId, String topicTitle, PayForAnalysisCommentWrap wrap, int requestCode, String screenId) {
        // Edit-paid-analysis mode; like the discussion edit launcher, it does nothing when wrap is
        // null.
        BundleBuilder builder = BundleBuilder.create()
                .putString("PAY_FOR_ANALYSIS_ID", payForAnalysisId)
                .putString("TOPIC_TITLE", topicTitle)
                .putString("SCREEN_ID", screenId)
                .putInt("TYPE", PUBLISH_TYPE_EDIT_PAY);

        if (wrap != null) {
            // COMMENT_IDEA is sent empty and COMMENT_POINT as -1 rather than values taken from
            // wrap.
            builder.putString("COMMENT_ID", wrap.getId())
                    .putString("COMMENT_IDEA", "")
                    .putString("COMMENT_CONTENT", wrap.getComment())
                    .putStringList("COMMENT_IMAGE", wrap.getCommentPictures())
                    .putString("COMMENT_POINT", "-1");
            // Unlike the other three launchers, this one passes the config's discussion
            // post-comment title instead of R.string.empty_title; initTitle later sets the title
            // text by type anyway.
            StartActivityTools.launchBasicTitleForResult(fragment, PublishCommentFragment.class,
                    UserSettingsLoader.getAppConfig(fragment.getContext()).getAppInit().getDiscussPostCommentTitle(),
                    builder.build(), requestCode);
        }
    }

    /**
     * Both children are built in onCreate from this fragment's arguments. Only the one matching
     * the type is added at first; the other is added only when its tab is picked.
     */
    BasePublishCommentFragment mPublishDiscussCommentFragment;
    BasePublishCommentFragment mPublishPayForAnalysisCommentFragment;

    /**
     * Receives the post, needSaveContent and saveContent calls. It is set in initTitle from the
     * type and switched by the tab listener, and stays null when TYPE matches none of the four
     * codes.
     */
    BasePublishCommentFragment mCurrentFragment;

    //发布评论类型
    private int mPublishType;

    private String mTopicId;
    private String mPaymentAnalysisTopicId;
    private String mTopicTitle;

    /**
     * Topic-type tag for analytics events: fenxibao, fenxibaoHOT or paid, or null when TYPE
     * matches no known code.
     */
    private String mType;

    //记录切换时所选币种
    private String mCoinName;

    private boolean mIsSaveContent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both children are given this fragment's arguments, which carry TYPE and any prefilled
        // comment fields.
        mPublishDiscussCommentFragment = PublishDiscussCommentFragment.getInstance(getArguments());
        mPublishPayForAnalysisCommentFragment = PublishPayForAnalysisFragment.getInstance(getArguments());

        // Logs the open as a create operation; the topic fields it sends are the ones getParams
        // fills.
        event("CreateTopicReply", createEventParamsBuilder()
                .put("topicID", mTopicId)
                .put("topicTitle", mTopicTitle)
                .put("portalType", "")
                .put("operationType", "create")
                .put("screenID", providerScreenName())
                .put("topicType", mType)
                .build());
    }

    @Override
    protected void getParams() {
        super.getParams();
        // With no arguments there is no type to show, so the activity is force-finished and the
        // fields keep their defaults.
        if (getArguments() == null) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mTopicId = getArguments().getString("TOPIC_ID");
        mPaymentAnalysisTopicId = getArguments().getString("PAY_FOR_ANALYSIS_ID");
        mTopicTitle = getArguments().getString("TOPIC_TITLE");
        // getInt yields 0 when TYPE is missing, and 0 matches none of the four codes.
        mPublishType = getArguments().getInt("TYPE");
        String defaultCoin = getArguments().getString("DEFAULT_COIN");
        // Example: a create-discussion launch with DEFAULT_COIN ETH gives fenxibaoHOT and BTC
        // gives fenxibao; a null coin, as from the edit launcher, also gives fenxibaoHOT.
        if (mPublishType == PUBLISH_TYPE_DISCUSS || mPublishType == PUBLISH_TYPE_EDIT_DISCUSS) {
            if ("BTC".equals(defaultCoin)) {
                mType = "fenxibao";
            } else {
                mType = "fenxibaoHOT";
            }
        } else if (mPublishType == PUBLISH_TYPE_PAY || mPublishType == PUBLISH_TYPE_EDIT_PAY) {
            mType = "paid";
        }
    }

    @Override
    protected void initOtherViews(View view) {
        // Shows the keyboard on entry and resizes the window so the editor stays visible above it.
        getActivityEx().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initTitle();
    }

    public void initTitle() {
        // Reuses the activity's back button as a plain text Cancel button: wrap-content size, no
        // background or padding, and size-16 text.
        Button btnCancel = getActivityEx().getBtnBack();
        btnCancel.setText(R.string.cancel);
        ViewGroup.LayoutParams lp = btnCancel.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnCancel.setLayoutParams(lp);
        btnCancel.setBackground(null);
        btnCancel.setPadding(0, 0, 0, 0);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
        btnCancel.setTextColor(getResources().getColor(R.color._9b9b9b));
        // Cancel logs its event before the save check, so the event is logged even when the save
        // dialog is then shown.
        getActivityEx().setOnBackClickListener(new BasicTitleBarFragmentActivity.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                event("CreateTopicReply", createEventParamsBuilder()
                        .put("topicID", mTopicId)
                        .put("topicTitle", mTopicTitle)
                        .put("portalType", "")
                        .put("operationType", "cancel")
                        .put("screenID", providerScreenName())
                        .put("topicType", mType)
                        .build());
                onBackClickedCheckNeedSaveContent();
            }
        });

        // The second right action button is made visible and becomes Post; its text color comes
        // from a selector keyed on the enabled state.
        mBtnPost = getActivityEx().getBtnActionRight2AndVisible();
        mBtnPost.setText(R.string.post);
        mBtnPost.setTextColor(getResources().getColorStateList(R.color.selector_enable_5076ee_9b9b9b));
        mBtnPost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16));
        ViewGroup.LayoutParams lpPost = mBtnPost.getLayoutParams();
        lpPost.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpPost.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBtnPost.setLayoutParams(lpPost);
        mBtnPost.setOnClickListener(v -> {
            event("CreateTopicReply", createEventParamsBuilder()
                    .put("topicID", mTopicId)
                    .put("topicTitle", mTopicTitle)
                    .put("portalType", "")
                    .put("operationType", "publish")
                    .put("screenID", providerScreenName())
                    .put("topicType", mType)
                    .build());
            // Publishing goes to whichever child is current, so after a tab switch the other form
            // is the one posted.
            mCurrentFragment.postComment();
        });
        // Children go through the child manager so they live inside this fragment's fl_container.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (mPublishType == PUBLISH_TYPE_DISCUSS || mPublishType == PUBLISH_TYPE_EDIT_DISCUSS) {
            FragmentUtil.addFragmentsToManager(fragmentManager, R.id.fl_container, mPublishDiscussCommentFragment);
            mCurrentFragment = mPublishDiscussCommentFragment;
        } else if (mPublishType == PUBLISH_TYPE_PAY || mPublishType == PUBLISH_TYPE_EDIT_PAY) {
            FragmentUtil.addFragmentsToManager(fragmentManager, R.id.fl_container, mPublishPayForAnalysisCommentFragment);
            mCurrentFragment = mPublishPayForAnalysisCommentFragment;
        }

        // The two-tab header appears only for analysts on a discussion type when a paid-analysis
        // id is present; every other case keeps the plain title text.
        if (UserLoader.isAnalysts(getContext()) && !TextUtils.isEmpty(mPaymentAnalysisTopicId)) {
            if (mPublishType == PUBLISH_TYPE_DISCUSS || mPublishType == PUBLISH_TYPE_EDIT_DISCUSS) {
                getActivityEx().getLlTitleBarContainer().setBackgroundColor(getResources().getColor(R.color.ffffff));
                getActivityEx().getTvTitle().setVisibility(View.GONE);
                // Inflated without a parent, then centered in the title bar's center container in
                // place of the hidden title text.
                mTabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_post_comment_tab, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                mTabLayout.setLayoutParams(params);
                getActivityEx().getFlTitleBarCenterContainer().addView(mTabLayout, params);

                // Tab 0 is the discussion form and tab 1 the paid-analysis form. Labels come from
                // the app config, and setSelectedCoin later prefixes tab 0 with the coin name.
                final TabLayout.Tab tab1 = mTabLayout.newTab().setText(UserSettingsLoader.getAppConfig(getContext()).getAppInit().getDiscussPostCommentTitle());
                final TabLayout.Tab tab2 = mTabLayout.newTab().setText(UserSettingsLoader.getAppConfig(getContext()).getAppInit().getPaymentAnalysisPostCommentTitle());

                mTabLayout.addTab(tab1);
                mTabLayout.addTab(tab2);

                // Attached after both tabs exist, so selecting the first tab on add does not reach
                // it; the discussion child added above is already current.
                mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Each branch adds its child on first use, then passes the chosen child
                        // and the one it replaces to switchContent. Tab 0 recomputes mType from
                        // the last chosen coin, while tab 1 forces paid.
                        if (tab.getPosition() == 0) {
                            applyType();
                            mCurrentFragment = mPublishDiscussCommentFragment;
                            if (!mPublishDiscussCommentFragment.isAdded())
                                FragmentUtil.addFragmentsToManager(fragmentManager, R.id.fl_container, mPublishDiscussCommentFragment);
                            FragmentUtil.switchContent(fragmentManager, mPublishDiscussCommentFragment, mPublishPayForAnalysisCommentFragment);
                        } else {
                            mType = "paid";
                            mCurrentFragment = mPublishPayForAnalysisCommentFragment;
                            if (!mPublishPayForAnalysisCommentFragment.isAdded())
                                FragmentUtil.addFragmentsToManager(fragmentManager, R.id.fl_container, mPublishPayForAnalysisCommentFragment);
                            FragmentUtil.switchContent(fragmentManager, mPublishPayForAnalysisCommentFragment, mPublishDiscussCommentFragment);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
            }
        } else {
            getActivityEx().getTvTitle().setVisibility(View.VISIBLE);
        }
        // The title text is set by type even in tab mode, where it stays hidden.
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
        if (mPublishType == PUBLISH_TYPE_DISCUSS || mPublishType == PUBLISH_TYPE_EDIT_DISCUSS) {
            String topicTitle = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getDiscussPostCommentTitle();
            getActivityEx().getTvTitle().setText(topicTitle);
        } else if (mPublishType == PUBLISH_TYPE_PAY || mPublishType == PUBLISH_TYPE_EDIT_PAY) {
            String topicTitle = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getPaymentAnalysisPostCommentTitle();
            getActivityEx().getTvTitle().setText(topicTitle);
        }
    }

    public void setSelectedCoin(String coinName) {

        // Stores the coin so that a later return to tab 0 recomputes the right tag; for example,
        // ETH renames tab 0 to ETH followed by the discussion title.
        this.mCoinName = coinName;
        if (mTabLayout != null) {
            String discussPostCommentTitle = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getDiscussPostCommentTitle();
            mTabLayout.getTabAt(0).setText(coinName + discussPostCommentTitle);
        }
        applyType();
    }

    public void applyType() {
        // Maps the stored coin to a tag: null, empty or BTC give fenxibao, and any other coin such
        // as ETH gives fenxibaoHOT. Unlike getParams, a missing coin counts as fenxibao here.
        if (TextUtils.isEmpty(mCoinName)) {
            mType = "fenxibao";
        } else if ("BTC".equals(mCoinName)) {
            mType = "fenxibao";
        } else {
            mType = "fenxibaoHOT";
        }
    }

    @Override
    public boolean onBackPressed() {
        // Runs the save check and returns false whatever the outcome; closing happens through
        // finish in the check or in its dialog.
        onBackClickedCheckNeedSaveContent();
        return false;
    }

    private void onBackClickedCheckNeedSaveContent() {
        // When the current child has unsaved input, a dialog asks whether to keep it: No calls
        // saveContent(false), Save calls saveContent(true), and either then finishes the activity.
        // Only those two buttons finish it. With no pending input, the activity finishes at once.
        if (mCurrentFragment.needSaveContent()) {
            new MaterialDialog.Builder(getContext())
                    .content("是否保存编辑内容？")
                    .negativeText(R.string.no)
                    .onNegative((dialog, which) -> {
                        mCurrentFragment.saveContent(false);
                        getActivityEx().finish();
                    })
                    .positiveText(R.string.save)
                    .onPositive((dialog, which) -> {
                        mCurrentFragment.saveContent(true);
                        getActivityEx().finish();
                    })
                    .show();
        } else {
            getActivityEx().finish();
        }
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // Narrows the host to the title-bar activity whose back, action and title views initTitle
        // restyles; any other host would fail this cast.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    public String providerScreenName() {
        // Fixed screen name, sent as screenID in every event this class logs.
        return "CreateAnalysis";
    }
}

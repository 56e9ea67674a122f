/*
 * Shows one topic tag's page: a collapsing header with title, description, article count and two
 * follow buttons, above a paged article list that the base list fragment loads through
 * TopicTagPresenter. The tag id arrives in the arguments built by launch, is read in getParams and
 * passed to the presenter. Each page response also pushes header data back through
 * fetchTopicTagInfoSuccess, which stores the title and share info that later clicks and scroll
 * changes read. Follow taps send the current selected state to the presenter, and its success
 * callback restyles both follow buttons together. App bar offset changes swap the top-bar title
 * between the default text and the tag title.
 */
package com.garvoria.hold.ui.module.topic_tag;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.data.model.share.TopicTagShareModel;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.TopicTagShareWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.news_feed.IndexNewsTimelineAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 专题标签 fragment
 */
public class TopicTagFragment extends OnlyLoadRemoteBaseListFragment<NewsWrap> implements AppBarLayout.OnOffsetChangedListener, TopicTagView<List<NewsWrap>> {
    /**
     * 进入 fragment 必传参数专题标签 id
     */
    private static final String TOPIC_TAG_ID = "TOPIC_TAG_ID";

    @BindView(R.id.abl_app_bar)
    AppBarLayout mAblAppBar;
    @BindView(R.id.ctl_toolbar)
    CollapsingToolbarLayout mCtlToolbar;
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.btn_topic_follow)
    Button mBtnTopicFollow;
    @BindView(R.id.tv_article_count)
    TextView mTvArticleCount;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_topic_title_in_top_bar)
    TextView mTvTopicTitleInTopBar;
    @BindView(R.id.btn_topic_follow_in_top_bar)
    Button mBtnTopicFollowInTopBar;
    @BindView(R.id.btn_topic_share_in_top_bar)
    Button mBtnTopicShareInTopBar;
    @BindView(R.id.tv_topic_desc)
    TextView mTvTopicDesc;
    @BindView(R.id.iv_create_post)
    ImageView mIvCreatePost;
    /**
     * Both follow buttons, top bar first, so one ViewCollections.set call keeps them in the same
     * state; the same two views are also bound singly above.
     */
    @BindViews({R.id.btn_topic_follow_in_top_bar, R.id.btn_topic_follow})
    List<Button> mBtnFollows;
    /**
     * 改变专题标签关注状态
     */
    private static final Setter<Button, Boolean> ON_CHANGE_TOPIC_TAG_FOLLOW_STATUS = new Setter<Button, Boolean>() {
        @Override
        public void set(Button button, Boolean isFollow, int index) {
            // The selected state doubles as the follow flag: onFollow reads isSelected() back to
            // decide which way to toggle, so this flag and the label must be changed together. The
            // index argument is not used.
            button.setSelected(isFollow);
            button.setText(isFollow ? R.string.followed : R.string.follow);
        }
    };

    /**
     * Shown in the top bar while the header is at most half collapsed; see onOffsetChanged.
     */
    private String mDefaultTopicTagTitle = "专题";
    private String mTopicTagId;
    /**
     * Null until the first fetchTopicTagInfoSuccess; read for the collapsed top-bar title and
     * passed on to the post screen.
     */
    private String mTopicTagTitle;
    /**
     * Null until header data arrives, and onShare returns early while it is null.
     */
    private TopicTagShareWrap mShareInfo;

    /**
     * 跳转到专题页
     *
     * @param context    用于启动跳转的 Context
     * @param topicTagId 专题 ID
     */
    public static void launch(Context context, String topicTagId) {
        // Only the id is passed in; the title and other header data are fetched later by the
        // presenter.
        Bundle bundle = BundleBuilder.create().putString(TopicTagFragment.TOPIC_TAG_ID, topicTagId).build();
        StartActivityTools.launchNoHaveTitle(context, TopicTagFragment.class, bundle);
    }

    @Override
    protected void getParams() {
        // Without an id the page cannot load, so the host activity is finished and mTopicTagId
        // stays null.
        if (getArguments() == null || !getArguments().containsKey(TopicTagFragment.TOPIC_TAG_ID)) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mTopicTagId = getArguments().getString(TopicTagFragment.TOPIC_TAG_ID);
    }

    @Override
    protected void initOtherViews(View inflateView) {
        super.initOtherViews(inflateView);
        // Shortens the fade of the collapsing toolbar's scrim to 100 ms.
        mCtlToolbar.setScrimAnimationDuration(100);
        // 给 AppBar 添加Offset 变化的监听器
        mAblAppBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected View createEmptyViewComponent(View parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_article, null);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses. With a total scroll range of 400, an offset of -250 passes 200 and switches
        // to the collapsed look, while -150 keeps the expanded one. Integer division rounds the
        // half down for odd ranges.
        if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 2) {
            mBtnTopicFollowInTopBar.setVisibility(View.VISIBLE);
            mTvTopicTitleInTopBar.setGravity(Gravity.CENTER);
            mTvTopicTitleInTopBar.setText(String.format("#%s", mTopicTagTitle));
        } else {
            mBtnTopicFollowInTopBar.setVisibility(View.GONE);
            mTvTopicTitleInTopBar.setGravity(Gravity.CENTER);
            mTvTopicTitleInTopBar.setText(mDefaultTopicTagTitle);
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before the views go away so the app bar stops calling back into a fragment whose
        // bound views are being cleared.
        mAblAppBar.removeOnOffsetChangedListener(this);
        super.onDestroyView();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap> createPresenter() {
        // Takes whatever mTopicTagId holds at the moment it is called, which getParams sets.
        return new TopicTagPresenter(getContext(), mTopicTagId);
    }

    @Override
    public TopicTagPresenter getPresenter() {
        // Narrows the base presenter type so changeTopicTagFollowState can be called without
        // casting at each use.
        return (TopicTagPresenter) super.getPresenter();
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new IndexNewsTimelineAdapter(NewsFeedShowTagStrategy.HIDE_ALL);
    }

    @Override
    public void onLoadMoreDone(Throwable error, List<NewsWrap> allData) {
        super.onLoadMoreDone(error, allData);
        // Checked after the base has handled the page, so the footer appears once the presenter
        // reports there are no more pages.
        if (getPresenter().isEnd()) {
            addEndFooter();
        }
    }

    /**
     * 添加 RecyclerView 列表尾部布局
     */
    private void addEndFooter() {
        if (getRecyclerViewAdapter() == null) {
            return;
        }
        // Clearing first stops repeated calls from stacking several end footers.
        getRecyclerViewAdapter().removeAllFooterView();
        final TextView textView = new TextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.f5f5f9));
        textView.setTextColor(getResources().getColor(R.color._9b9b9b));
        textView.setText("刷到底啦～");
        // The dimension is read in pixels, so it is applied as px and not scaled again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        textView.setPadding(padding, padding, padding, padding);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        getRecyclerViewAdapter().addFooterView(textView);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap entity) {
        //empty
    }

    @Override
    public void fetchExchangeDetailPairFailure() {
        //empty
    }

    @Override
    public void fetchTopicTagInfoSuccess(String title, String desc, boolean isFollow, String articleCount, TopicTagShareWrap shareInfo) {
        // Runs for every page fetched, on refresh and on load-more, so the header text and follow
        // state are rewritten each time.
        mTopicTagTitle = title;
        mShareInfo = shareInfo;
        // The top-bar title set here is replaced on the next app bar offset change by
        // onOffsetChanged.
        mTvTopicTitleInTopBar.setText(title);
        mTvTopicTitle.setText(title);
        mTvTopicDesc.setText(desc);
        // articleCount is a string and is inserted unchanged, e.g. "12" becomes "12篇内容".
        mTvArticleCount.setText(String.format("%s篇内容", articleCount));
        ViewCollections.set(mBtnFollows, ON_CHANGE_TOPIC_TAG_FOLLOW_STATUS, isFollow);
    }

    @OnClick({R.id.btn_topic_follow_in_top_bar, R.id.btn_topic_follow})
    public void onFollow(View view) {
        // Guests are sent to login and the follow state is left unchanged.
        if (!UserLoader.isLogin(getContext())) {
            LoginFragment.launch(getContext());
            return;
        }
        // isSelected() is true when the tag is currently followed; the presenter inverts it for
        // the request, so a tap on a selected button asks to unfollow.
        getPresenter().changeTopicTagFollowState(mTopicTagId, view.isSelected());
    }

    @Override
    public void changeTopicTagFollowStatusSuccess(boolean isFollow) {
        // Only unfollowing shows a toast; a successful follow is visible only through the button
        // change.
        if (!isFollow) {
            ToastWrap.showMessage("取消关注成功");
        }
        // The buttons change only after the server call succeeds; if it fails this method is not
        // called and they keep their old state.
        ViewCollections.set(mBtnFollows, ON_CHANGE_TOPIC_TAG_FOLLOW_STATUS, isFollow);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        getActivityEx().finish();
    }

    @OnClick(R.id.btn_topic_share_in_top_bar)
    public void onShare() {
        // Share info arrives with the header data, so taps before the first successful fetch are
        // ignored.
        if (mShareInfo == null) {
            return;
        }
        new ShareDialogFragment.Builder(getContext())
                .shareModel(new TopicTagShareModel(getContext(), mShareInfo))
                .canShareProgram(mShareInfo.canShareProgram())
                .showCopyLinkInTopLevel(true)
                .onShareListener(new ShareDialogFragment.OnShareListener() {

                    // All four share callbacks are empty, so the dialog's outcome does not affect
                    // this screen.
                    @Override
                    public void shareStart(ShareType shareType) {

                    }

                    @Override
                    public void shareSuccess(ShareType shareType) {
                    }

                    @Override
                    public void shareFailure(ShareType shareType) {
                    }

                    @Override
                    public void shareCancel() {
                    }
                }).show();
    }

    /**
     * 快速发帖
     */
    @OnClick(R.id.iv_create_post)
    public void onCreatePost() {
        // The title is still null here if header data has not arrived yet.
        CreatePostFragment.launchToCreateSpecialTag(getContext(), mTopicTagId, mTopicTagTitle, "theme");
    }

    @Subscribe
    public void onEvent(RefreshCommunityEvent event) {
        // Any community refresh event reloads the list through the presenter, and that request
        // also delivers the header data again.
        getPresenter().refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_tag;
    }

    @Override
    public String providerScreenName() {
        return "new_topic_detail";
    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }
}

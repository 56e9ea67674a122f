/*
 * Shows the comments of one public discussion topic in a refreshable, paged list. The topic id
 * comes from the TOPIC_ID argument and goes to the presenter. Every load starts with the topic
 * detail. On success the detail and coin list are stored, the title goes to the adapter, and only
 * then is the comment list refreshed. On failure a toast is shown and the refresh is ended as
 * failed. Posting or editing a comment opens PublishCommentFragment for a result, and an OK result
 * reloads the list from the top. EventBus events reload the detail after login and update follow
 * state on the loaded rows.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeFollowUserStateEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishCommentFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.PublicTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The onShare method of DiscussCommunityDetailFragment.OnShareListener is a no-op here, and so are
 * the exchange-pair and detail-start callbacks of PublicTopicDetailView.
 */
public class PublicDiscussDetailFragment extends OnlyLoadRemoteBaseListFragment<DiscussTopicCommentWrap>
        implements PublicTopicDetailView<List<DiscussTopicCommentWrap>>,
        DiscussCommunityDetailFragment.OnShareListener {
    /**
     * Set by getParams from the arguments and read by createPresenter, so the presenter gets null
     * if it is built before getParams has run.
     */
    private String mTopicId;
    /**
     * Null until the first successful detail fetch; onOpenCommentPostFragment returns without
     * doing anything while it is null.
     */
    private DiscussTopicDetailWrap mDiscussTopicDetailWrap;
    /**
     * Coin list delivered by the same detail fetch and exposed through getPublicDiscussCoinWraps;
     * it is null before the first success.
     */
    private List<PublicDiscussCoinWrap> mPublicDiscussCoinWraps;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_public_discuss_detail_fragment;
    }

    @Override
    protected void initializeFragmentData() {
        // The initial load asks for the topic detail, not the list; the list refresh is chained
        // from fetchDiscussTopicDetailSuccess.
        getPresenter().fetchDiscussTopicDetail();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<DiscussTopicCommentWrap>, DiscussTopicCommentWrap> createPresenter() {
        return new PublicTopicDetailPresenter(getContext(), mTopicId);
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The content stays hidden until the first refresh finishes, whether it succeeds or fails,
        // and onRefreshDone reveals it.
        changeViewToHide(view);
    }

    @Override
    protected BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new PublicTopicDetailAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public PublicTopicDetailPresenter getPresenter() {
        return (PublicTopicDetailPresenter) super.getPresenter();
    }

    @Override
    public String providerScreenName() {
        // This name is also passed to PublishCommentFragment from both launch paths below.
        return "FenxibaoHotDetail";
    }

    @Override
    public void onRefreshDone(Throwable e, List<DiscussTopicCommentWrap> list) {
        super.onRefreshDone(e, list);
        changeViewToShow(getView());
    }

    @Override
    public void onLoadMoreDone(Throwable e, List<DiscussTopicCommentWrap> list) {
        super.onLoadMoreDone(e, list);
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter != null) {
            // Rebinds every row, not just the appended range, after each load-more page.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list directly, and the topic title comes from
        // the stored detail.
        DiscussTopicCommentWrap wrap = (DiscussTopicCommentWrap) adapter.getData().get(position);
        PublicTopicCommentDetailFragment.launch(getContext(), wrap.getId(),
                mDiscussTopicDetailWrap.getTitle());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.tv_modify_comment:
                // Only the edit action on a comment row is handled here; other child clicks are
                // left to the base class.
                DiscussTopicCommentWrap wrap = (DiscussTopicCommentWrap) adapter.getData().get(position);
                // onActivityResult listens for the same request code.
                PublishCommentFragment
                        .launchForResult(PublicDiscussDetailFragment.this, mTopicId, null,
                                mDiscussTopicDetailWrap.getTitle(), wrap,
                                PublishCommentFragment.REQUEST_CODE_EDIT_COMMENT, providerScreenName());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_open_comment_post)
    public void onOpenCommentPostFragment(View view) {
        if (mDiscussTopicDetailWrap == null) {
            return;
        }
        // There are three outcomes: a logged-out user is offered login followed by profile
        // editing; a logged-in user for whom isCanJoinSubjectAction is false is sent to edit user
        // info; anyone else opens the comment editor.
        if (!UserLoader.isLogin(getContext())) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.hint_need_login_and_modify_nickname)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction
                                which) {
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
                        public void onClick(MaterialDialog dialog, DialogAction
                                which) {
                            EditUserInfoFragment.launch(getContext());
                        }
                    })
                    .show();
        } else {
            // The pay-for-analysis id is only supplied when the parent fragment is a
            // DiscussCommunityDetailFragment; otherwise null is passed on.
            String payForAnalysisId = null;
            if (getParentFragment() instanceof DiscussCommunityDetailFragment) {
                payForAnalysisId = ((DiscussCommunityDetailFragment) getParentFragment())
                        .getPayForAnalysisId();
            }
            // onActivityResult listens for the same request code.
            PublishCommentFragment
                    .launchForResult(PublicDiscussDetailFragment.this, mTopicId, payForAnalysisId,
                            mDiscussTopicDetailWrap.getTitle(), providerScreenName(),
                            PublishCommentFragment.REQUEST_CODE_POST_COMMENT, "");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // While the presenter reports busy, a pull starts no second detail fetch.
        if (getPresenter().isBusy()) {
            return;
        }
        // A pull goes through the same chain as the first load: topic detail first, then the list.
        getPresenter().fetchDiscussTopicDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads user info each time the page returns, for example after the login or edit-info
        // screens opened from the dialogs above.
        if (UserLoader.isLogin(getContext())) {
            UserLoader.updateUserInfo(getContext());
        }
    }

    @Override
    protected void getParams() {
        // Without a TOPIC_ID argument the page has nothing to load, so the host activity is ended.
        if(getArguments() != null && getArguments().containsKey("TOPIC_ID")) {
            mTopicId = getArguments().getString("TOPIC_ID");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed publish leaves the list as it is.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == PublishCommentFragment.REQUEST_CODE_EDIT_COMMENT
                || requestCode == PublishCommentFragment.REQUEST_CODE_POST_COMMENT) {
            // Scrolls to the top before reloading, so the list is shown from its first page after
            // a post or edit.
            getRecyclerView().scrollToPosition(0);
            getPresenter().refresh();
        }
    }

    @Override
    public void fetchDiscussTopicDetailSuccess(DiscussTopicDetailWrap wrap, List<PublicDiscussCoinWrap> coinWraps) {
        // Both fields are stored before the list refresh so that anything reading them while rows
        // bind sees the new values.
        mPublicDiscussCoinWraps = coinWraps;
        mDiscussTopicDetailWrap = wrap;
        PublicTopicDetailAdapter adapter = (PublicTopicDetailAdapter) getRecyclerViewAdapter();
        if (adapter != null) {
            // Topic id and title reach the adapter before the refresh below, so rows bound from
            // the new list receive them.
            adapter.setTopicInfo(mTopicId, mDiscussTopicDetailWrap.getTitle());
        }
        // Chains the comment list load after the detail has arrived.
        getPresenter().refresh();
    }

    @Override
    public void fetchDiscussTopicDetailFailure() {
        ToastWrap.showMessage("加载失败，请重试");
        // The list is not requested, so end the pull and uncover the page here as a failed refresh.
        onRefreshDone(new Exception("header failed"), null);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {
        // 本Fragment可以不实现
    }

    @Override
    public void fetchExchangeDetailPairFailure() {
        // 本Fragment可以不实现
    }

    @Override
    public void fetchDiscussTopicDetailStart() {
        // do nothing
    }

    @Override
    public void onShare() {
        // do nothing
    }

    public void removeItem(DiscussTopicCommentWrap wrap, int position) {
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter =
                getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        // Removes the row from the adapter and the same wrap from the presenter, so both hold the
        // same list; the full redraw that follows rebinds the shifted rows.
        adapter.remove(position);
        getPresenter().removeItem(wrap);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        // After a login the whole page reloads through the detail fetch.
        getPresenter().fetchDiscussTopicDetail();
    }

    public List<PublicDiscussCoinWrap> getPublicDiscussCoinWraps() {
        return mPublicDiscussCoinWraps;
    }

    /**
     * Returns the publish time of the row after the given position, or an empty string when there
     * is none. For example, with 3 items, position 1 returns item 2's time, while position 2 or 3
     * returns an empty string.
     */
    public String getNextItemPublishTime(int position) {
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return "";
        }
        int dataCount = adapter.getData().size();
        if (dataCount == 0) {
            return "";
        }
        if (position == dataCount - 1) {
            return "";
        }
        if (position + 1 > dataCount) {
            return "";
        }
        DiscussTopicCommentWrap wrap = adapter.getData().get(position + 1);
        return wrap.getPublishTime();
    }

    @Subscribe
    public void onEvent(ChangeFollowUserStateEvent event) {
        BaseRecyclerViewAdapter<DiscussTopicCommentWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        List<DiscussTopicCommentWrap> wraps = adapter.getData();
        // Nothing is done if there are no rows, no event, or no user id in the event.
        if (CollectionUtil.isEmpty(wraps) || event == null || TextUtils.isEmpty(event.getUserId())) {
            return;
        }

        String userId = event.getUserId();
        int actionType = event.getFollowActionType();
        // The loop does not stop at the first match, because one user may have written several
        // comments and each of them is updated.
        for (DiscussTopicCommentWrap wrap : wraps) {
            if (wrap == null
                    || wrap.getUser() == null
                    || TextUtils.isEmpty(wrap.getUser().getUserId())) {
                continue;
            }

            if (userId.equals(wrap.getUser().getUserId())) {
                // An action type of 1 marks the user as followed and 2 marks them as not followed;
                // any other value leaves the user unchanged.
                if (actionType == 1) {
                    wrap.getUser().changeStateToFollow();
                    continue;
                }
                if (actionType == 2) {
                    wrap.getUser().changeStateToUnFollow();
                }
            }
        }
    }
}

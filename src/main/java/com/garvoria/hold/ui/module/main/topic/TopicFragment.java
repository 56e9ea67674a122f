package com.garvoria.hold.ui.module.main.topic;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.event.NotifyUnreadMessageCountUpdateEvent;
import com.garvoria.hold.data.event.RefreshNotificationUnreadingCount;
import com.garvoria.hold.data.event.RefreshTopicEvent;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.SuperTopicWrap;
import com.garvoria.hold.data.wrap.model.TopicWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.AddUsernameAndAvatarDialogFragment;
import com.garvoria.hold.ui.module.main.news.timeline.header.DiscussTopicHolder;
import com.garvoria.hold.ui.module.main.topic.holder.SuperTopicHolder;
import com.garvoria.hold.ui.module.main.topic.holder.TopicAdBannerHeaderHolder;
import com.garvoria.hold.ui.module.main.topic.notify_message.NotifyMessageFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailFragment;
import com.garvoria.hold.ui.widget.BadgeView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 社区 Tab
 */
public class TopicFragment extends FirstLoadCacheBaseListFragment<TopicWrap> implements TopicView<List<TopicWrap>>, TopicAdBannerHeaderHolder.OnAdBannerCloseListener {
    @BindView(R.id.bv_num)
    BadgeView mBvNum;

    /**
     * 顶部广告栏
     */
    private TopicAdBannerHeaderHolder mTopicAdBannerHeaderHolder;
    /**
     * 讨论区
     */
    private DiscussTopicHolder mDiscussTopicHolder;
    /**
     * 超级话题
     */
    private SuperTopicHolder mSuperTopicHolder;
    /**
     * 广告栏之后的间隔空间
     */
    private View mSpaceView_1;
    /**
     * 超级话题之后的间隔空间
     */
    private View mSpaceView_2;

    @BindView(R.id.iv_notify_message)
    ImageView mIvNotifyMessage;

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<TopicWrap>, TopicWrap> createPresenter() {
        return new TopicPresenter(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void onDestroyView() {
        // Each holder is released and nulled before the base class tears down the view. A
        // recreated view then gets fresh holders from initOtherViews, and the discuss holder is
        // recreated on demand.
        if (mTopicAdBannerHeaderHolder != null) {
            mTopicAdBannerHeaderHolder.onDestroy();
            mTopicAdBannerHeaderHolder = null;
        }
        if (mDiscussTopicHolder != null) {
            mDiscussTopicHolder.onDestroy();
            mDiscussTopicHolder = null;
        }
        if (mSuperTopicHolder != null) {
            mSuperTopicHolder.onDestroy();
            mSuperTopicHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);

        // Icon visibility follows login state when the view is built; the login and logout events
        // keep it in sync afterwards.
        mIvNotifyMessage.setVisibility(UserLoader.isLogin(getContext()) ? View.VISIBLE : View.GONE);

        // Two spacer views are needed because one View can have only one parent and so cannot fill
        // two header slots.
        mSpaceView_1 = new View(getContext());
        mSpaceView_1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8)));
        mSpaceView_1.setBackgroundColor(getContext().getResources().getColor(R.color.f5f5f9));

        mSpaceView_2 = new View(getContext());
        mSpaceView_2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8)));
        mSpaceView_2.setBackgroundColor(getContext().getResources().getColor(R.color.f5f5f9));

        // The close listener lets the banner remove itself and its spacer through onAdBannerClose.
        mTopicAdBannerHeaderHolder = new TopicAdBannerHeaderHolder(getContext());
        mTopicAdBannerHeaderHolder.setOnAdBannerCloseListener(this);

        mSuperTopicHolder = new SuperTopicHolder(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<TopicWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new TopicAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        final int space = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The adapter position counts headers too. When headers exist, position 0 is the
                // first header and the first topic sits at the header count.
                int viewAdapterPosition = params.getViewAdapterPosition();

                boolean hasHeaderView = false;
                if (parent.getAdapter() instanceof BaseRecyclerViewAdapter) {
                    BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) parent.getAdapter();
                    if (adapter.getHeaderLayoutCount() > 0) {
                        hasHeaderView = true;
                    }
                }
                // With no headers, the first topic gets a gap above and below. With headers, the
                // first header gets no gap. Every other row gets only a bottom gap.
                if (!hasHeaderView && viewAdapterPosition == 0) {
                    outRect.set(0, space, 0, space);
                } else if (hasHeaderView && viewAdapterPosition == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, space);
                }
            }
        };
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<TopicWrap> data) {
        super.onRefreshDone(throwable, data);

        BaseRecyclerViewAdapter<TopicWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        // Headers are rebuilt from scratch on every refresh. Their order then always follows the
        // current holder state, and a second refresh cannot stack duplicates.
        adapter.removeAllHeaderView();

        // location counts header slots in order: banner, its spacer, discuss area, super topic,
        // its spacer. With no banner and no discuss topic, the super topic header lands at 0.
        int location = 0;
        // The banner and its spacer are added or skipped as a pair, which is the pair
        // onAdBannerClose removes.
        if (mTopicAdBannerHeaderHolder.needShow()) {
            adapter.addHeaderView(mTopicAdBannerHeaderHolder.getItemView(), location++);
            adapter.addHeaderView(mSpaceView_1, location++);
        }
        // The discuss holder is non-null only after fetchTabDiscussTopicSuccess received a topic.
        // The presenter delivers that before the topic list, so it is settled by the time the
        // refresh finishes.
        if (mDiscussTopicHolder != null) {
            adapter.setHeaderView(mDiscussTopicHolder.getItemView(), location++);
        }
        if (mSuperTopicHolder != null) {
            adapter.setHeaderView(mSuperTopicHolder.getItemView(), location++);
            adapter.setHeaderView(mSpaceView_2, location++);
        }
    }

    @Override
    public void fetchTopicTimelineAdBannerSuccess(boolean useCache, BannerResourceWrap bannerResource) {
        mTopicAdBannerHeaderHolder.setData(useCache, bannerResource);
    }

    @Override
    public void fetchTabDiscussTopicSuccess(DiscussTopicWrap discussTopic) {
        // A null or empty discuss topic drops the holder, so the next onRefreshDone leaves the
        // discuss header out.
        if (discussTopic == null || discussTopic.isOriginalObjectNull()) {
            if (mDiscussTopicHolder != null) {
                mDiscussTopicHolder.onDestroy();
                mDiscussTopicHolder = null;
            }
        } else {
            // The holder is reused across refreshes and created only on the first non-empty
            // result.
            if (mDiscussTopicHolder == null) {
                mDiscussTopicHolder = new DiscussTopicHolder(getContext());
            }
            mDiscussTopicHolder.setData(discussTopic);
        }
    }

    @Override
    public void fetchSuperTopicSuccess(List<SuperTopicWrap> superTopics) {
        // The presenter passes an empty list, never null, when there are no super topics. The
        // holder still becomes a header in onRefreshDone.
        mSuperTopicHolder.onBind(superTopics);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePair) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRecyclerViewAdapter<TopicWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        List<TopicWrap> dataList = recyclerViewAdapter.getData();
        TopicWrap topic = dataList.get(position);
        event("TopicOperation", createEventParamsBuilder()
                .put("operationType", "click")
                .put("topicType", "ordinary")
                .put("screenID", providerScreenName())
                .put("sortId", position)
                .put("topicID", topic.getTopicId())
                .put("topicTitle", topic.getTopicTitle())
                .build());
        TopicDetailFragment.launch(getContext(), topic.getTopicId());
    }

    @Override
    public String providerScreenName() {
        return "Topic";
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The badge is reread each time the tab becomes visible, since the count can change while
        // it is hidden.
        mBvNum.setNum(UnreadMessageManager.getInstance(getContext()).getTotalUnreadMessageCount());

        // The profile dialog is offered only when the tab is really shown, not on every onVisible
        // call.
        if (getUserVisibleHint() && !isHidden()) {
            AddUsernameAndAvatarDialogFragment.launch(getChildFragmentManager(), getContext(), "TopicList");
        }
    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        mIvNotifyMessage.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(LoggedOutSuccessEvent event) {
        mIvNotifyMessage.setVisibility(View.GONE);

        // Logout hides the badge as well as the icon; login shows only the icon again.
        mBvNum.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(RefreshTopicEvent event) {
        // Scrolls to the top first so the rebuilt headers and the first rows are in view.
        getRecyclerView().scrollToPosition(0);
        getPresenter().refresh();
    }

    @Subscribe
    public void onEvent(RefreshNotificationUnreadingCount event) {
        // The badge is not touched here. It is set from the manager's count in the
        // NotifyUnreadMessageCountUpdateEvent handler.
        UnreadMessageManager.getInstance(getContext()).fetchNotifyMessageCount();
    }

    @Subscribe
    public void onEvent(NotifyUnreadMessageCountUpdateEvent event) {
        mBvNum.setNum(UnreadMessageManager.getInstance(getContext()).getTotalUnreadMessageCount());
    }

    @OnClick(R.id.iv_notify_message)
    public void onJumpNotifyMessageCenter() {
        NotifyMessageFragment.launch(getContext());
    }

    @Override
    public void onAdBannerClose() {
        BaseRecyclerViewAdapter<TopicWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        // Removes the same banner and spacer pair that onRefreshDone added. A later refresh adds
        // them again if needShow() still returns true.
        adapter.removeHeaderView(mTopicAdBannerHeaderHolder.getItemView());
        adapter.removeHeaderView(mSpaceView_1);

        // A full rebind makes the item decoration recompute offsets, since position 0 may now hold
        // a different header.
        adapter.notifyDataSetChanged();
    }
}

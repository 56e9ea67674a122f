/*
 * Community feed screen, built on a list fragment that first loads from cache and then refreshes.
 * CommunityPresenter loads the posts. View callbacks fill three header holders, which are created
 * lazily and reused across refreshes. After each successful refresh, onRefreshDone rebuilds the
 * headers in a fixed order: ad banner, new notice, then topic tags. A separately fetched ads
 * banner is inserted above them when its request returns. Bus events trigger a scroll to the top
 * with a refresh, or a new unread count, and the holders are released in onDestroyView.
 */
package com.garvoria.hold.ui.module.main.community;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.data.event.RefreshNotificationUnreadingCount;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewNoticeWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.FirstLoadCacheBaseListFragment;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.main.community.holder.AdBannerHolder;
import com.garvoria.hold.ui.module.main.community.holder.NewNoticeHolder;
import com.garvoria.hold.ui.module.main.community.holder.TopicTagsHolder;
import com.garvoria.hold.ui.module.news_feed.holders.BannerHolder;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.youth.banner.Banner;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityFragment extends FirstLoadCacheBaseListFragment<PostWrap>
        implements CommunityView<List<PostWrap>>, AdBannerHolder.OnAdBannerCloseListener {

    @BindView(R.id.iv_create_post)
    ImageView mIvCreatePost;

    private TopicTagsHolder mTopicTagsHolder;
    private AdBannerHolder mAdBannerHolder;
    private NewNoticeHolder mNewNoticeHolder;
    /**
     * The ads banner header inflated last. It is kept so the next successful ads fetch can remove
     * it before adding a new one.
     */
    private View mAdsBannerView;
    /**
     * Cached in onRefreshDone and used by the ads callback. It stays null until the first refresh
     * completes.
     */
    BaseQuickAdapter<PostWrap, BaseViewHolder> recyclerViewAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community;
    }

    @Override
    public String providerScreenName() {
        return "Community";
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<PostWrap>, PostWrap> createPresenter() {
        return new CommunityPresenter(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<PostWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new CommunityAdapter();
    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }

    /**
     * Each refresh, pull-to-refresh included, also refreshes the unread notification count.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        UnreadMessageManager.getInstance(getContext()).fetchNotifyMessageCount();
    }

    @Override
    public void onDestroyView() {
        // The holders are destroyed and cleared before super. Presenter callbacks after the next
        // view creation then build fresh ones.
        if (mAdBannerHolder != null) {
            mAdBannerHolder.onDestroy();
            mAdBannerHolder = null;
        }
        if (mNewNoticeHolder != null) {
            mNewNoticeHolder.onDestroy();
            mNewNoticeHolder = null;
        }
        if (mTopicTagsHolder != null) {
            mTopicTagsHolder.onDestroy();
            mTopicTagsHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // skipLast leaves no divider after the final item.
        return new VerticalDividerItemDecoration.Builder(getContext())
                .dividerDrawableResId(R.drawable.background_divder_f3f4f9_10)
                .skipLast()
                .build();
    }

    @Override
    public void onRefreshDone(Throwable e, List<PostWrap> postWraps) {
        super.onRefreshDone(e, postWraps);
        recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) return;
        // Every refresh starts from no headers, so repeated refreshes never add the same header
        // twice.
        recyclerViewAdapter.removeAllHeaderView();

        // After a failed refresh the headers stay removed until a later refresh succeeds.
        if (e != null) return;
        // Next insert position. For example, a shown ad banner with a hidden notice puts the ad at
        // 0 and the tags at 1. When the ads banner arrives at 0, they shift to 1 and 2.
        int pos = 0;
        // The request is async. When it returns with ads, its callback puts the ads banner at 0,
        // above the headers added below.
        getAdsBanner("7");
        // The ad banner is added only once its data has arrived and needShow is true.
        if (mAdBannerHolder != null && mAdBannerHolder.needShow()) {
            recyclerViewAdapter.addHeaderView(mAdBannerHolder.getItemView(), pos);
            pos++;
        }
        if (mNewNoticeHolder != null && mNewNoticeHolder.needShow()) {
            recyclerViewAdapter.addHeaderView(mNewNoticeHolder.getItemView(), pos);
            pos++;
        }
        if (mTopicTagsHolder != null) {
            recyclerViewAdapter.addHeaderView(mTopicTagsHolder.getItemView(), pos);
        }
    }

    /**
     * Fetches the ads banner items for the given position and shows them as the top header.
     */
    protected void getAdsBanner(String position) {
        WrapDataRepositoryFactory.getPublicDataSource(getContext())
                .fetchAdsBannerItem("android", position)
                .compose(RxSchedulers.applyIOToMain())
                .compose(this.<BaseResp<AdsBannerWrap>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<AdsBannerWrap>(getContext()) {
                    @Override
                    protected void onSuccess(AdsBannerWrap bannerWrap) {
                        // An empty list leaves any current ads banner in place.
                        if (bannerWrap.getAdsList().size()==0)return;
                        // Removes the previous ads banner first, so only one is ever in the header
                        // list.
                        if (recyclerViewAdapter != null && mAdsBannerView != null) {
                            recyclerViewAdapter.removeHeaderView(mAdsBannerView);
                        }

                        mAdsBannerView = getLayoutInflater().inflate(R.layout.item_ads_banner, null);
                        Banner banner = mAdsBannerView.findViewById(R.id.ads_banner);
                        new BannerHolder(banner).onBind(bannerWrap);
                        // Inserted at 0, ahead of the headers added synchronously in
                        // onRefreshDone.
                        recyclerViewAdapter.addHeaderView(mAdsBannerView, 0);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<AdsBannerWrap> resp) {
                        super.onServiceFailure(resp);
                    }
                });
    }

    @Override
    public void fetchTopicTagsSuccess(List<TopicTagWrap> topicTags) {
        // The holder is created on the first result and only gets new data on later results.
        if (mTopicTagsHolder == null) {
            mTopicTagsHolder = new TopicTagsHolder(getContext());
        }
        mTopicTagsHolder.setData(topicTags);
    }

    @Override
    public void fetchAdBannerSuccess(BannerResourceWrap adBanner) {
        if (mAdBannerHolder == null) {
            // The close listener is attached once, at creation.
            mAdBannerHolder = new AdBannerHolder(getContext());
            mAdBannerHolder.setOnAdBannerCloseListener(this);
        }
        mAdBannerHolder.setData(adBanner);
    }

    @Override
    public void fetchNewNoticeSuccess(NewNoticeWrap newNotice) {
        if (mNewNoticeHolder == null) {
            mNewNoticeHolder = new NewNoticeHolder(getContext());
        }
        mNewNoticeHolder.setData(newNotice);
    }

    @Override
    public void onAdBannerClose() {
        // Removes only the ad banner header. The other headers and the posts stay.
        BaseQuickAdapter adapter = getRecyclerViewAdapter();
        if (adapter == null) return;
        adapter.removeHeaderView(mAdBannerHolder.getItemView());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_create_post)
    public void onCreatePost() {
        // 从社区 icon 过去
        CreatePostFragment.launchToCreateDefaultTag(getContext(), "community");
    }

    @Subscribe
    public void onEvent(RefreshCommunityEvent event) {
        // Scrolls to the top before refreshing, so the new first items are in view.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        getPresenter().refresh();
    }

    @Subscribe
    public void onEvent(RefreshNotificationUnreadingCount event) {
        UnreadMessageManager.getInstance(getContext()).fetchNotifyMessageCount();
    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrapDto) {

    }
}

/*
 * Shows a remotely loaded, paged list of topic tags and opens a tag's page when one is tapped.
 * Refresh and load-more both call fetchTopicTags with the presenter's lastId and the base
 * fragment's last time. After every refresh the fragment asks for an ad banner, and a non-empty
 * answer replaces the adapter's headers with a freshly inflated banner view. The adapter cached in
 * onRefreshDone is the state shared with that asynchronous banner callback, so a banner can only
 * be placed after a refresh. Setup also hides the title bar's right-hand buttons and centres the
 * title.
 */
package com.garvoria.hold.ui.module.main.community.topic_tag_list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.news_feed.holders.BannerHolder;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.youth.banner.Banner;

import java.util.List;

import rx.Observable;

public class TopicTagListFragment extends OnlyLoadRemoteBaseListFragment<TopicTagWrap> {
    /**
     * Set in onRefreshDone and read by the banner callback to swap header views.
     */
    private BaseQuickAdapter<TopicTagWrap, BaseViewHolder> recyclerViewAdapter;

    /**
     * Opens the list in a basic title-bar host with a literal title string.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, TopicTagListFragment.class,
                "全部专题");
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);
        // GONE removes the first right button from layout, while INVISIBLE hides the second but
        // keeps its space.
        getActivityEx().getBtnActionRight1AndVisible().setVisibility(View.GONE);
        getActivityEx().getBtnActionRight2AndVisible().setVisibility(View.INVISIBLE);
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<TopicTagWrap> topicTagListBeans) {
        // The banner request follows every refresh, including one that failed, because throwable
        // is not checked here.
        super.onRefreshDone(throwable, topicTagListBeans);
        recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        getAdsBanner("5");
    }

    protected void getAdsBanner(String pos) {
        // The compose call runs the request off the main thread and delivers the result on the
        // main thread, where header views are changed.
        WrapDataRepositoryFactory.getPublicDataSource(getContext()).fetchAdsBannerItem("android", pos)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<AdsBannerWrap>(getContext()) {
                    @Override
                    protected void onServiceFailure(BaseResp<AdsBannerWrap> baseResp) {
                        super.onServiceFailure(baseResp);
                    }

                    @Override
                    protected void onSuccess(AdsBannerWrap adsBannerWrap) {
                        // An empty ad list leaves any banner header from an earlier refresh in
                        // place.
                        if (adsBannerWrap.getAdsList().size() == 0) {
                            return;
                        } else {
                            if (recyclerViewAdapter != null) {
                                // Clearing the headers first stops repeated refreshes from
                                // stacking several banners.
                                recyclerViewAdapter.removeAllHeaderView();
                            }
                            // Inflating with a null parent means the XML root's layout parameters
                            // are not applied to the view.
                            View view = TopicTagListFragment.this.getLayoutInflater().inflate(R.layout.item_ads_banner, null);
                            Banner adsBanner = (Banner) view.findViewById(R.id.ads_banner);
                            BannerHolder bannerHolder = new BannerHolder(adsBanner);
                            bannerHolder.onBind(adsBannerWrap);
                            // Index 0 puts the banner first among the headers, and
                            // notifyDataSetChanged redraws the list with it.
                            recyclerViewAdapter.addHeaderView(view, 0);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<TopicTagWrap>, TopicTagWrap> createPresenter() {
        return new RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<TopicTagWrap>, TopicTagWrap>() {

            @Override
            protected Observable<BaseResp<BaseListResp<TopicTagWrap>>> doRefresh(String lastId) {
                // Refresh and load-more make the same request, so paging depends only on the
                // lastId the presenter passes and on getLastTime.
                return WrapDataRepositoryFactory.getCommunityDataSource(TopicTagListFragment.this.getContext()).fetchTopicTags(lastId, getLastTime());
            }

            @Override
            protected Observable<BaseResp<BaseListResp<TopicTagWrap>>> doLoadMore(String lastId) {
                return WrapDataRepositoryFactory.getCommunityDataSource(TopicTagListFragment.this.getContext()).fetchTopicTags(lastId, getLastTime());
            }
        };
    }

    @Override
    protected BaseRecyclerViewAdapter<TopicTagWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new BaseRecyclerViewAdapter<TopicTagWrap, BaseViewHolder>(R.layout.item_select_topic_tag) {
            @Override
            protected void convert(final BaseViewHolder helper, final TopicTagWrap item) {
                helper.setText(R.id.tv_topic_tag_title, item.getTopicName());
                helper.setText(R.id.tv_content_count, item.getContentDesc());
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only TopicTagWrap items open a topic page; any other item is ignored.
        Object obj = adapter.getData().get(position);
        if (obj instanceof TopicTagWrap) {
            TopicTagFragment.launch(getContext(), ((TopicTagWrap) obj).getTopicId());
        } else {
            return;
        }
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // Narrows the host type so initOtherViews can reach the title-bar accessors; a host of
        // another type would throw ClassCastException here.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    /**
     * Both exchange-pair callbacks are left empty, since this list never uses exchange-pair data.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }
}

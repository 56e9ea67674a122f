/*
 * View contract for the recommended feed: besides the paging callbacks it receives the top banner
 * before each article load and the ads item after a successful refresh.
 */
package com.garvoria.hold.ui.module.main.news.timeline.recommend;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;

public interface NewsRecommendView <M> extends RefreshAndLoadMoreView<M> {

    /**
     * 获取首页信息流上部的运营位资源
     * @param bannerResource
     */
    void fetchFeedTimelineTopAdBannerInfoSuccess(BannerResourceWrap bannerResource);

    /**
     * 获取广告位内容
     * @param AdsBannerWrap
     */

    void fetchAdsBannerSuccess(AdsBannerWrap AdsBannerWrap);
}

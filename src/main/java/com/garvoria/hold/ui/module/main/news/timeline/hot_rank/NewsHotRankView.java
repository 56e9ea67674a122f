/*
 * Extends the refresh and load-more view contract with the callback that receives a fetched ad
 * banner.
 */
package com.garvoria.hold.ui.module.main.news.timeline.hot_rank;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;

public interface NewsHotRankView<M> extends RefreshAndLoadMoreView<M>{
    void fetchAdsBannerSuccess(AdsBannerWrap adsBannerWrap);
}

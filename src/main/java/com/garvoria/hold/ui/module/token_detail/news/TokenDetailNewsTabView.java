/*
 * Adds to the refresh-and-load-more view a callback that receives the banner fetched during a
 * refresh.
 */
package com.garvoria.hold.ui.module.token_detail.news;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;

public interface TokenDetailNewsTabView<M> extends RefreshAndLoadMoreView<M> {

    void fetchSingleBannerInFeedTimelineSuccess(BannerResourceWrap data);
}

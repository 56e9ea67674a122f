/*
 * Callbacks TimelinePresenter uses to push header, banner and follow-section results to the
 * screen; fetchNewHeaderCardData asks the view to start an uncached header load.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import com.garvoria.hold.data.source.model.HomeShowBean;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface TimelineView extends MvpView {
    void fetchHeaderCardDataSuccess();

    void fetchHeaderCardDataFailure();

    void fetchNewHeaderCardData();

    void fetchTopicTagsSuccess(List<TopicTagWrap> topicTagWrapList);

    void fetchAdsBannerSuccess(AdsBannerWrap adsBannerWrap);

    void showHomeFollow(HomeShowBean data);

    void hideHomeFollow();
}

/*
 * Callbacks the topic detail presenter uses for the header load (start, success with the three
 * fetched parts, and failure), on top of the list refresh and load-more callbacks.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalInfoWrap;

public interface DiscussTopicDetailView<M> extends RefreshAndLoadMoreView<M> {
    void fetchDiscussTopicDetailStart();
    void fetchDiscussTopicDetailSuccess(DiscussTopicDetailWrap discussTopicDetailWrap, CoinPropertiesWrap coinPropertiesWrap, PayForAnalysisPortalInfoWrap payForAnalysisPortalInfoWrap);
    void fetchDiscussTopicDetailFailure();
}

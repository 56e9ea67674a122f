/*
 * Callbacks the topic detail presenter makes during a refresh: detail first, then banner data,
 * next to the inherited list callbacks.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.SubjectWrap;

public interface TopicDetailView<M> extends RefreshAndLoadMoreView<M> {

    void fetchSubjectDetailSuccess(SubjectWrap subjectResp);

    void fetchTopicDetailAdBannerSuccess(BannerResourceWrap data);
}

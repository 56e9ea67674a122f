/*
 * Contract for the topic detail screen: the base refresh and load-more list callbacks, plus three
 * callbacks for the detail fetch, called as start and then either success with the topic and coin
 * list, or failure.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;

import java.util.List;

public interface PublicTopicDetailView<M> extends RefreshAndLoadMoreView<M> {
    void fetchDiscussTopicDetailStart();
    void fetchDiscussTopicDetailSuccess(DiscussTopicDetailWrap detailWrap, List<PublicDiscussCoinWrap> coinWrapList);
    void fetchDiscussTopicDetailFailure();
}

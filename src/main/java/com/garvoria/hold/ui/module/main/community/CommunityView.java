/*
 * Declares the three list-header callbacks that CommunityPresenter calls on the main thread during
 * each refresh, in addition to the inherited list callbacks.
 */
package com.garvoria.hold.ui.module.main.community;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.NewNoticeWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;

import java.util.List;

/**
 * 社区帖子列表：在刷新和加载更多之外，还接收列表头部的广告条、新通知和专题标签
 */
public interface CommunityView<M> extends RefreshAndLoadMoreView<M> {

    /**
     * Unlike the other two callbacks, this one can receive null data.
     */
    void fetchAdBannerSuccess(BannerResourceWrap adBanner);

    void fetchNewNoticeSuccess(NewNoticeWrap newNotice);

    void fetchTopicTagsSuccess(List<TopicTagWrap> topicTags);
}

package com.garvoria.hold.ui.module.main.topic;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicWrap;
import com.garvoria.hold.data.wrap.model.SuperTopicWrap;

import java.util.List;

/**
 * 社区主题视图
 */
public interface TopicView<M> extends RefreshAndLoadMoreView<M> {
    /**
     * 成功获取到讨论区话题
     *
     * @param discussTopic 讨论区话题，没有时为 null
     */
    void fetchTabDiscussTopicSuccess(DiscussTopicWrap discussTopic);

    /**
     * 成功获取超级话题
     *
     * @param superTopics 超级话题的列表
     */
    void fetchSuperTopicSuccess(List<SuperTopicWrap> superTopics);

    /**
     * 成功获取坑位的广告栏信息
     *
     * @param bannerResources 广告栏坑位
     */
    void fetchTopicTimelineAdBannerSuccess(boolean needUseCache, BannerResourceWrap bannerResources);
}

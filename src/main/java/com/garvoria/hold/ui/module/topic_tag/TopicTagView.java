package com.garvoria.hold.ui.module.topic_tag;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.TopicTagShareWrap;

/**
 * M is the item type. The fragment implements this with a List type while the presenter is typed
 * with single items.
 */
public interface TopicTagView<M> extends RefreshAndLoadMoreView<M> {
    /**
     * 获取到专题信息成功
     *
     * @param title      专题标题
     * @param desc       专题描述
     * @param isFollow   是否关注
     * @param count      文章数量
     * @param shareModel 分享信息
     */
    void fetchTopicTagInfoSuccess(String title, String desc, boolean isFollow, String count, TopicTagShareWrap shareModel);

    /**
     * 改变专题关注状态成功
     *
     * @param isFollow 是否关注
     */
    void changeTopicTagFollowStatusSuccess(boolean isFollow);
}

/*
 * Callbacks SearchSubjectPresenter uses on its host: it reads the key, delivers first and later
 * post pages plus load-more states, and hands over the topic tag list.
 */
package com.garvoria.hold.ui.module.main.search.subject;

import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface SearchSubjectView extends MvpView {

    /**
     * 获取搜索文字
     */
    String getSearchKey();

    /**
     * 设置搜索结果
     */
    void setData(List<PostWrap> newList);

    /**
     * 加载下页数据成功，添加数据
     */
    void addData(List<PostWrap> newList);

    /**
     * 加载下页数据失败
     */
    void loadMoreFail();

    /**
     * 加载下页数据完成
     */
    void loadMoreComplete();

    /**
     * 加载下页数据, 全部加载完成
     */
    void loadMoreEnd();

    /**
     * Receives the topic tag list fetched by getTopTag, called only while the view is attached.
     */
    void fetchTopicTagsSuccess(List<TopicTagWrap> topicTagWraps);
}

/*
 * Wraps a topic tag group: its id and text fields, a share wrapper created on first use, and its
 * news list converted into NewsWrap items on demand. The page reference, time and end flag are
 * returned unchanged from the source.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.TopicTagGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述 ：TopicTagGroup 包装器
 */
public class TopicTagGroupWrap extends BaseWrap<TopicTagGroup> {
    /**
     * Cached news wrappers. This stays null until the source list first has entries.
     */
    private List<NewsWrap> mNews;
    private TopicTagShareWrap mTopicTagShareWrap;

    public TopicTagGroupWrap(TopicTagGroup sourceData) {
        super(sourceData);
    }

    public String getId() {
        return getOriginalObject().getTopicTagId();
    }

    public String getTitle() {
        return getOriginalObject().getName();
    }

    public String getDesc() {
        return getOriginalObject().getDescription();
    }

    public boolean isFollow() {
        return getOriginalObject().isFollow();
    }

    public String getArticleCount() {
        return getOriginalObject().getCount();
    }

    public TopicTagShareWrap getShareInfo() {
        if (mTopicTagShareWrap == null) {
            mTopicTagShareWrap = new TopicTagShareWrap(getOriginalObject().getShareInfo());
        }
        return mTopicTagShareWrap;
    }

    /**
     * Rebuilds whenever the cache is null or empty. If the source list is null or empty, it
     * returns an immutable empty list without caching it, so callers cannot add to that result.
     * Once the cache is built, later source changes are not seen.
     */
    public List<NewsWrap> getNews() {
        if (CollectionUtil.isEmpty(mNews)) {
            List<News> sourceData = getOriginalObject().getList();
            if (CollectionUtil.isEmpty(sourceData)) {
                return Collections.emptyList();
            } else {
                mNews = new ArrayList<>();
                for (News news : sourceData) {
                    mNews.add(new NewsWrap(news));
                }
            }
        }
        return mNews;
    }

    public String getLastId() {
        return getOriginalObject().getPageRefer();
    }

    public String getLastTime() {
        return getOriginalObject().getTime();
    }

    /**
     * Returns the raw integer flag, not a boolean.
     */
    public int isEnd() {
        return getOriginalObject().getIsEnd();
    }
}

/*
 * Adapts a TopicTag to the tag-item interfaces of two tag views, supplying its id, name and jump
 * URL, plus a content description.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.data.source.model.TopicTag;
import com.garvoria.hold.ui.widget.CommunityTopicTagsView;
import com.garvoria.hold.ui.widget.TagsView;

/**
 * 描述 ：TopicTag 包装器
 */
public class TopicTagWrap extends BaseWrap<TopicTag> implements TagsView.TagItem, CommunityTopicTagsView.TagItem {

    public TopicTagWrap(TopicTag sourceData) {
        super(sourceData);
    }

    @Override
    public String getJumpUrl() {
        return getOriginalObject().getUrl();
    }

    @Override
    public String getTopicId() {
        return getOriginalObject().getTopicTagId();
    }

    public String getContentDesc() {
        return getOriginalObject().getContent();
    }

    @Override
    public String getTopicName() {
        return getOriginalObject().getName();
    }

    /**
     * True only when the topic id is exactly "0". A null id gives false, because TextUtils.equals
     * accepts null.
     */
    public boolean isMoreTopic() {
        return TextUtils.equals("0", getTopicId());
    }

}

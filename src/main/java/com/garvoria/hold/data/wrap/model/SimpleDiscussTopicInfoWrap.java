package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SimpleDiscussTopicInfo;

/**
 * Id and title of a discussion topic.
 */
public class SimpleDiscussTopicInfoWrap extends BaseWrap<SimpleDiscussTopicInfo> {
    public SimpleDiscussTopicInfoWrap(SimpleDiscussTopicInfo object) {
        super(object);
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }
}

/*
 * Maps a topic data model to the coin icon URL, the coin symbol (read from title) and the topic id
 * (read from subjectId).
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.DiscussTopicData;

public class DiscussTopicDataWrap extends BaseWrap<DiscussTopicData> {

    public DiscussTopicDataWrap(DiscussTopicData original) {
        super(original);
    }

    public String getCoinIconUrl() {
        return getOriginalObject().getIcon();
    }

    public String getCoinSymbol() {
        return getOriginalObject().getTitle();
    }

    public String getTopicId() {
        return getOriginalObject().getSubjectId();
    }
}

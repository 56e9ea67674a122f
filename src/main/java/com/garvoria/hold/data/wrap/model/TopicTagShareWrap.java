/*
 * Supplies share details for a topic tag straight from a TopicTagShare record: web link, image,
 * title, summary, timeline title, and mini-program path and image.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.data.source.model.TopicTagShare;

/**
 * 描述 ：TopicTagShare 包装器
 */
public class TopicTagShareWrap extends BaseWrap<TopicTagShare> {

    public TopicTagShareWrap(TopicTagShare sourceData) {
        super(sourceData);
    }

    /**
     * True when the mini-program path is neither null nor "", since TextUtils.isEmpty covers both.
     */
    public boolean canShareProgram() {
        return !TextUtils.isEmpty(getOriginalObject().getMiniProgramPath());
    }

    public String getWebUrl() {
        return getOriginalObject().getUrl();
    }

    public String getImageUrl() {
        return getOriginalObject().getImg();
    }

    public String getSummary() {
        return getOriginalObject().getSummary();
    }

    public String getProgramPath() {
        return getOriginalObject().getMiniProgramPath();
    }

    /**
     * Reads the record's mini image field, which is separate from the general share image returned
     * by getImageUrl.
     */
    public String getProgramImage() {
        return getOriginalObject().getMiniImg();
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getTimelineTitle() {
        return getOriginalObject().getCircleOfFriendsTitle();
    }
}

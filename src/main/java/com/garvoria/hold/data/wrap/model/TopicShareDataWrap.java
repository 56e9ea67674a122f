/*
 * Gives share screens the title, summary, image, link and mini-program fields of a TopicShareData
 * record. canShareProgram decides whether the mini-program form can be offered.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.data.source.model.TopicShareData;

public class TopicShareDataWrap extends BaseWrap<TopicShareData> {
    public TopicShareDataWrap(TopicShareData sourceData) {
        super(sourceData);
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getDesc() {
        return getOriginalObject().getSummary();
    }

    public String getMiniProgramPath() {
        return getOriginalObject().getMiniProgramPath();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value turns off the
     * mini-program share.
     */
    public boolean canShareProgram() {
        return !TextUtils.isEmpty(getOriginalObject().getMiniProgramPath());
    }

    public String getProgramThumbnail() {
        return getOriginalObject().getMiniProgramImage();
    }

    public String getShareThumbnail() {
        return getOriginalObject().getImg();
    }

    public String getShareUrl() {
        return getOriginalObject().getUrl();
    }

    public String getTopicShareToWeChatMomentTitle() {
        return getOriginalObject().getCircleOfFriendsTitle();
    }
}

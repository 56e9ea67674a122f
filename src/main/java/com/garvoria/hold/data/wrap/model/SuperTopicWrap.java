/*
 * Maps a SuperTopic record to display getters. The description comes from the record's title
 * field, and the topic id comes from its subject id field.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SuperTopic;

public class SuperTopicWrap extends BaseWrap<SuperTopic> {

    public SuperTopicWrap(SuperTopic SuperTopic) {
        super(SuperTopic);
    }

    /**
     * 币种icon
     *
     * @return
     */
    public String getCoinIcon() {
        return getOriginalObject().getIcon();
    }

    /**
     * 币种symbol
     *
     * @return
     */
    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    /**
     * 简介
     *
     * @return
     */
    public String getDesc() {
        return getOriginalObject().getTitle();
    }

    /**
     * 星星个数
     *
     * @return
     */
    public int getStarCount() {
        return getOriginalObject().getStars();
    }

    /**
     * Reads the subject id field, since the record has no separate topic id here.
     */
    public String getTopicId() {
        return getOriginalObject().getSubjectId();
    }
}

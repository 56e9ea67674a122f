/*
 * Exposes one day's vote summary for a topic: its timestamp, its display time, and the long,
 * middle and short vote counts as the model names them. The decrease methods let a count be
 * lowered in place on the wrapped model.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.DiscussTopicDailyCommentsInfo;

public class DiscussTopicDailyCommentsInfoWrap extends
        BaseWrap<DiscussTopicDailyCommentsInfo> {
    public DiscussTopicDailyCommentsInfoWrap(
            DiscussTopicDailyCommentsInfo original) {
        super(original);
    }

    public int getDailyTimestamp() {
        return getOriginalObject().getPostTime();
    }

    public int getLongVoteCount() {
        return getOriginalObject().getLongX();
    }

    public int getMiddleVoteCount() {
        return getOriginalObject().getMiddle();
    }

    public int getShortVoteCount() {
        return getOriginalObject().getShortX();
    }

    public String getDailyTime() {
        return getOriginalObject().getTime();
    }

    public void decreaseLongValue() {
        // Counts never go below zero: 0 stays 0, while 3 becomes 2. The middle and short decreases
        // follow the same rule.
        if (getOriginalObject().getLongX() == 0) {
            return;
        }
        getOriginalObject().setLongX(getOriginalObject().getLongX() - 1);
    }

    public void decreaseMiddleValue() {
        if (getOriginalObject().getMiddle() == 0) {
            return;
        }
        getOriginalObject().setMiddle(getOriginalObject().getMiddle() - 1);
    }

    public void decreaseShortValue() {
        if (getOriginalObject().getShortX() == 0) {
            return;
        }
        getOriginalObject().setShortX(getOriginalObject().getShortX() - 1);
    }

    public boolean isAvailable() {
        // False when the wrap was created around a null model.
        return isOriginalObjectNonNull();
    }
}

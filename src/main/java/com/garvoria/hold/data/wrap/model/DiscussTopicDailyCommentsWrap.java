/*
 * Pairs a day's list of topic comments with that day's vote summary, converting both into wrappers
 * on first request. The comment wrappers are cached, so per-row state set on them survives later
 * calls to getList. That state includes the ellipsis flag and the day-group flags.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.DiscussTopicComment;
import com.garvoria.hold.data.source.model.DiscussTopicDailyComments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscussTopicDailyCommentsWrap extends
        BaseWrap<DiscussTopicDailyComments> {

    private List<DiscussTopicCommentWrap> mDiscussTopicCommentWraps = new
            ArrayList<>();
    private DiscussTopicDailyCommentsInfoWrap
            mDiscussTopicDailyCommentsInfoWrap;

    public DiscussTopicDailyCommentsWrap(DiscussTopicDailyComments original) {
        super(original);
    }

    public List<DiscussTopicCommentWrap> getList() {
        // An empty source returns the shared immutable empty list and caches nothing. Otherwise
        // the first call fills the cache from the source list, and every later call returns that
        // same list. Changes made to the source list after the first call are therefore not seen.
        if (CollectionUtil.isEmpty(getOriginalObject().getList())) {
            return Collections.emptyList();
        } else {
            if (!CollectionUtil.isEmpty(mDiscussTopicCommentWraps)) {
                return mDiscussTopicCommentWraps;
            }

            List<DiscussTopicComment> originalCommentList = getOriginalObject().getList();
            for (DiscussTopicComment discussTopicComment : originalCommentList) {
                mDiscussTopicCommentWraps.add(
                        new DiscussTopicCommentWrap(discussTopicComment));
            }
            return mDiscussTopicCommentWraps;
        }
    }

    public DiscussTopicDailyCommentsInfoWrap getDailyInfo() {
        if (mDiscussTopicDailyCommentsInfoWrap == null) {
            mDiscussTopicDailyCommentsInfoWrap = new
                    DiscussTopicDailyCommentsInfoWrap(
                    getOriginalObject().getDailyList());
        }

        return mDiscussTopicDailyCommentsInfoWrap;
    }
}

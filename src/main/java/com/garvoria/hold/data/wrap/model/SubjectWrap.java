/*
 * Exposes a Subject record to display code through getters. The comment-user list, sponsor and
 * share data are wrapped on first request and kept in fields, so later calls return the same
 * instances. The subject is classified by its numeric type code, and one getter joins the view and
 * reply counts into a single label.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.SimpleUser;
import com.garvoria.hold.data.source.model.Subject;
import com.garvoria.hold.data.source.model.SubjectRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubjectWrap extends BaseWrap<Subject> {
    /**
     * Cache of wrapped comment users. It starts empty and is filled by getCommentUsers.
     */
    private List<SimpleUserWrap> mSimpleUserWraps = new ArrayList<>();
    private SimpleUserWrap mSponsor;
    private TopicShareDataWrap mTopicShareDataWrap;

    public SubjectWrap(Subject sourceData) {
        super(sourceData);
    }

    public String getTitle() {
        return getOriginalObject().getSubject();
    }

    public String getDesc() {
        return getOriginalObject().getSummary();
    }

    public String getActionTipsIconUrl() {
        return getOriginalObject().getButtonImg();
    }

    public String getActionTips() {
        return getOriginalObject().getReward();
    }

    /**
     * Wraps the source users only while the cache is empty. Once the cache is filled, later
     * changes to the source list are not seen. When the source list is null or empty, the same
     * empty cache list is returned.
     */
    public List<SimpleUserWrap> getCommentUsers() {
        if (CollectionUtil.isEmpty(mSimpleUserWraps) && !CollectionUtil.isEmpty(getOriginalObject().getSimpleUsers())) {
            for (SimpleUser simpleUser : getOriginalObject().getSimpleUsers()) {
                mSimpleUserWraps.add(new SimpleUserWrap(simpleUser));
            }
        }
        return mSimpleUserWraps;
    }

    public int getCommentsCount() {
        return getOriginalObject().getCommentTotal();
    }

    public String getSubjectId() {
        return getOriginalObject().getId();
    }

    /**
     * Uses the default locale. For example, 120 views and 8 comments give "120浏览 · 8回帖".
     */
    public String getViewsAndCommentCount() {
        return String.format(Locale.getDefault(), "%d浏览 · %d回帖", getOriginalObject().getViews(), getOriginalObject().getCommentTotal());
    }

    public List<SubjectRule> getRules() {
        return getOriginalObject().getRules();
    }

    public String getShareUrl() {
        return getOriginalObject().getShareUrl();
    }

    public Subject getSource() {
        return getOriginalObject();
    }

    public boolean hasSponsor() {
        return getOriginalObject().getSponsor() != null;
    }

    /**
     * Builds the wrapper even when the source sponsor is null, so callers check hasSponsor first.
     * The first wrapper is kept for later calls.
     */
    public SimpleUserWrap getTopicSponsor() {
        if (mSponsor == null) {
            mSponsor = new SimpleUserWrap(getOriginalObject().getSponsor());
        }
        return mSponsor;
    }

    public String getHasRelateArticlesDesc() {
        return getOriginalObject().getRelateArticles();
    }

    public TopicShareDataWrap getTopicShareDataWrap() {
        if (mTopicShareDataWrap == null) {
            mTopicShareDataWrap = new TopicShareDataWrap(getOriginalObject().getTopicShareData());
        }
        return mTopicShareDataWrap;
    }

    public String getTopicCommentsDefaultOrder() {
        return getOriginalObject().getOrders();
    }

    /**
     * A type of 3 is claimed by isPaymentAnalysisSubject, so this check and that one never both
     * return true.
     */
    public boolean isDiscussSubject() {
        return getOriginalObject().getType() == 2 || getOriginalObject().getType() == 4;
    }

    public boolean isPaymentAnalysisSubject() {
        return getOriginalObject().getType() == 3;
    }
}

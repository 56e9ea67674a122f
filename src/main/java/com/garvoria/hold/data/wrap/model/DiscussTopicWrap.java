/*
 * Wraps a DiscussTopic so callers can read its subject data, its comments, its coin comment block
 * and its long, middle and short point counts through one object. The subject-data wrapper and the
 * comment wrappers are each built on first request and cached in fields, so later calls return the
 * same instances. The coin getters read straight through to the topic's coin comment block on
 * every call.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.DiscussTopic;
import com.garvoria.hold.data.source.model.DiscussTopicCoin;
import com.garvoria.hold.data.source.model.DiscussTopicComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: DiscussTopic的封装对象
 */

public class DiscussTopicWrap extends BaseWrap<DiscussTopic> {
    /**
     * Built on the first call to getDiscussTopicCommentWrap; null means not built yet, and an
     * empty list means the topic had no comments.
     */
    private List<DiscussTopicCommentWrap> mDiscussTopicCommentWraps;
    private DiscussTopicDataWrap mDiscussTopicDataWrap;

    public DiscussTopicWrap(DiscussTopic originalObject) {
        super(originalObject);
    }

    public String getCoinIconUrl() {
        return getDiscussTopicData().getCoinIconUrl();
    }

    /**
     * Creates the subject-data wrapper on first use and caches it; getCoinIconUrl and
     * getCoinSymbol both go through here, so they share one instance.
     */
    public DiscussTopicDataWrap getDiscussTopicData() {
        if (mDiscussTopicDataWrap == null) {
            mDiscussTopicDataWrap = new DiscussTopicDataWrap(getOriginalObject().getSubjectData());
        }
        return mDiscussTopicDataWrap;
    }

    public String getCoinSymbol() {
        return getDiscussTopicData().getCoinSymbol();
    }

    /**
     * Wraps each comment once, in source order; the cached list is returned on later calls and
     * does not reflect later changes to the topic's own comment list.
     */
    public List<DiscussTopicCommentWrap> getDiscussTopicCommentWrap() {
        if (mDiscussTopicCommentWraps == null) {
            mDiscussTopicCommentWraps = new ArrayList<>();
            List<DiscussTopicComment> list = getOriginalObject().getComments();
            for (DiscussTopicComment discussTopicComment : list) {
                DiscussTopicCommentWrap discussTopicCommentWrap = new DiscussTopicCommentWrap(discussTopicComment);
                mDiscussTopicCommentWraps.add(discussTopicCommentWrap);
            }
        }
        return mDiscussTopicCommentWraps;
    }

    /**
     * Takes the symbols of at most the first three coins, appends each followed by a space, then
     * appends the title; for example, symbols BTC and ETH with title "x" give "BTC ETH x".
     */
    public String getCoinsSymbol() {
        List<DiscussTopicCoin> coinsList = getOriginalObject().getCoinsComment().getList();
        StringBuffer sb = new StringBuffer();
        // With fewer than three coins, subList covers the whole list, so two coins give both
        // symbols and an empty list gives only the title.
        List<DiscussTopicCoin> items = coinsList.size() < 3 ? coinsList.subList(0, coinsList.size()) : coinsList.subList(0, 3);
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i).getSymbol());
            if (i != items.size()) {
                sb.append(" ");
            }
        }
        sb.append(getCoinsTitle());
        return sb.toString();
    }

    public String getCoinsTitle() {
        return getOriginalObject().getCoinsComment().getTitle();
    }

    public String getCoinsCount() {
        return getOriginalObject().getCoinsComment().getCount();
    }

    public int getLongValue() {
        return getOriginalObject().getLongPointCount();
    }

    public int getMiddleValue() {
        return getOriginalObject().getMiddlePointCount();
    }

    public int getShortValue() {
        return getOriginalObject().getShortPointCount();
    }

    public String getPublicDiscussId() {
        return getOriginalObject().getCoinsComment().getSubjectId();
    }

}

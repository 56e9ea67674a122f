/*
 * Filter choices for the follow news feed. Each constant pairs a type-name and a tab-name string
 * resource, which are the same resource in every constant, with an event string.
 * NewsFollowPresenter sends the chosen constant with each follow news request.
 */
package com.garvoria.hold.ui.module.main.news.timeline.follow;

import com.garvoria.hold.R;

public enum FollowNewsFilterType {
    TOTAL(R.string.follow_news_filter_tab_total, R.string.follow_news_filter_tab_total, "all"),
    ONLY_NEWS(R.string.follow_news_filter_type_article, R.string.follow_news_filter_type_article, "token"),
    ONLY_ANALYST(R.string.follow_news_filter_type_analyst, R.string.follow_news_filter_type_analyst, "analysis"),
    ONLY_TOPIC(R.string.follow_news_filter_type_topic, R.string.follow_news_filter_type_topic, "theme");

    private int mTypeNameResId;
    private int mTabNameResId;
    private String mEvent;

    FollowNewsFilterType(int typeNameResId, int tabNameResId, String event) {
        mTypeNameResId = typeNameResId;
        mTabNameResId = tabNameResId;
        mEvent = event;
    }

    public int getTypeName() {
        return mTypeNameResId;
    }

    public int getTabName() {
        return mTabNameResId;
    }

    public String getEventValue() {
        return mEvent;
    }
}

/*
 * Defines the news timeline tabs and exposes them through the Tab interface. Each tab pairs a
 * title string, a fragment class, a post-refresh text and an event name.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.module.main.news.timeline.follow.NewsFollowFragment;
import com.garvoria.hold.ui.module.main.news.timeline.news_flash.NewsFlashFragment;
import com.garvoria.hold.ui.module.main.news.timeline.recommend.NewsRecommendFragment;

/**
 * Descriptions:{@link Tab}实现类
 */
public enum IndexNewsTabs implements Tab {
    /**
     * Declaration order sets each tab's index, because getIndex returns ordinal(): RECOMMEND is 0,
     * WEEK_NEWS_FLASH is 1 and FOLLOW is 2.
     */
    RECOMMEND(R.string.tab_news_recommend, NewsRecommendFragment.class,R.string.tab_news_recommend_refresh,"clickRecommendation"),
    WEEK_NEWS_FLASH(R.string.tab_news_week_news_flash, NewsFlashFragment.class,R.string.tab_news_news_flash_refresh,"clickNewsFlash"),
    FOLLOW(R.string.follow, NewsFollowFragment.class, R.string.tab_news_follow_refresh, "clickFollow");

    /**
     * {@link Tab}所显示的Title的资源ID
     */
    private final int mTabNameResId;
    /**
     * {@link Tab}所对应的Fragment的类别
     */
    private final Class mTabClass;

    /**
     * String resource ID returned by getRefreshedAfterText.
     */
    private int mRefreshAfterTextResId;

    /**
     * Event name returned unchanged by getEventValue.
     */
    private String mEvent;

    IndexNewsTabs(int tabNameResId, Class clazz, int refreshResId,String event) {
        mTabNameResId = tabNameResId;
        mTabClass = clazz;
        mRefreshAfterTextResId = refreshResId;
        mEvent = event;
    }

    @Override
    public int getIndex() {
        return ordinal();
    }

    @Override
    public int getFragmentTabNameResId() {
        return mTabNameResId;
    }

    @Override
    public String getFragmentClassName() {
        // Returns the fully qualified name of the fragment class.
        return mTabClass.getName();
    }

    public int getRefreshedAfterText() {
        return mRefreshAfterTextResId;
    }

    public String getEventValue() {
        return mEvent;
    }
}

package com.garvoria.hold.ui.module.news_feed.holders;

/**
 * 信息流中标签的显示策略
 */
public enum NewsFeedShowTagStrategy {
    /**
     * 显示全部标签
     */
    SHOW_ALL,
    /**
     * 隐藏货币信息（币种标签和币种行情），其他标签照常显示
     */
    HIDE_COIN,
    /**
     * 隐藏全部标签
     */
    HIDE_ALL
}

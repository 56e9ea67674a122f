package com.garvoria.hold.ui.module.news_feed.holders;

/**
 * 标记资讯类卡片（文章、快讯、微博）的 Holder
 */
public interface IsNews {
}

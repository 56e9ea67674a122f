/*
 * Records read news IDs in a static in-memory set: a ConcurrentHashMap whose values are all one
 * shared placeholder object. Marking, checking and clearing act on that map directly, and the IDs
 * last only as long as the process.
 */
package com.garvoria.hold.common.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Desc: manage the read status of news.
 */
public class NewsReadHistoryManager {
    private static final ConcurrentHashMap<Integer, Object> sReadNews = new ConcurrentHashMap<>();
    private static final Object sValue = new Object();

    public static void setReadNewsId(int newsId) {
         sReadNews.put(newsId, sValue);
    }

    public static boolean isRead(int newsId) {
        return sReadNews.containsKey(newsId);
    }

    public static void clearReadHistory() {
        sReadNews.clear();
    }
}

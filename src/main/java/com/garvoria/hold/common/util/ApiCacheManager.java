/*
 * Static rules for API response caching: a flag supplied by the caller, a first-page test on the
 * paging cursor, and a wipe of every cache category.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.util.preferences.PreferencesUtils;

/**
 * 接口数据缓存的开关和规则
 */
public class ApiCacheManager {

    /**
     * 第一页缓存的标记，传给保存列表缓存的 Transform 时表示一定是第一页
     */
    public static final String FIRST_CACHE_FLAG = "FIRST_CACHE_FLAG";

    public enum NeedUseCache {
        USE_CACHE,
        NO_USE_CACHE
    }

    private ApiCacheManager() {
    }

    public static boolean isNeedUseCache(NeedUseCache needUseCache) {
        return needUseCache == NeedUseCache.USE_CACHE;
    }

    /**
     * 只缓存第一页：游标为空或者为 FIRST_CACHE_FLAG
     */
    public static boolean isFirstCache(String lastId) {
        // Examples: a null or "" lastId gives true, "FIRST_CACHE_FLAG" gives true, and "123" gives
        // false.
        return TextUtils.isEmpty(lastId) || FIRST_CACHE_FLAG.equals(lastId);
    }

    /**
     * 清除所有接口数据缓存（PreferencesUtils.CacheCategory 对应的文件）
     */
    public static void clearAllCache(Context context) {
        for (PreferencesUtils.CacheCategory category : PreferencesUtils.CacheCategory.values()) {
            // Uses the synchronous clear, so every category is empty by the time this returns.
            PreferencesUtils.getCache(context, category).clearAllImmediately();
        }
    }
}

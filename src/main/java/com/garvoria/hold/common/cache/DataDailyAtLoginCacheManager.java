/*
 * Keeps one DataDailyLinkWrap in a static field in memory only: saveDataDaily overwrites it, clear
 * resets it, and the getter returns null before any save or after clear.
 */
package com.garvoria.hold.common.cache;

import com.garvoria.hold.data.wrap.model.DataDailyLinkWrap;

public class DataDailyAtLoginCacheManager {
    private static DataDailyLinkWrap sDataDailyLinkWrap;

    public static void saveDataDaily(DataDailyLinkWrap dataDailyLinkWrap) {
        sDataDailyLinkWrap = dataDailyLinkWrap;
    }

    public static DataDailyLinkWrap getDataDailyLinkWrap() {
        return sDataDailyLinkWrap;
    }

    public static void clear() {
        sDataDailyLinkWrap = null;
    }
}

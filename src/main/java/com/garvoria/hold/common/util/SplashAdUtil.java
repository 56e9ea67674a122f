/*
 * Caches a splash ad description as JSON in preferences, reads it back, and decides whether to
 * show it from a per-ad show count and last-show time. saveSplashAdCache writes or clears the
 * "SPLASH_AD_INFO" entry, which getSplashAdCache later parses into a SplashAdInfoWrap.
 * isNeedShowSplashAd combines the wrapper's own flag with the stored history, and
 * saveShowSplashAdInfo updates that history, so the once-only and once-per-day strategies take
 * effect only after a show has been recorded. The show count lives in the exit-remove preferences
 * and the last-show time in the exit-not-remove preferences, both keyed by ad id.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.util.preferences.IPreferences;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.storage.TempFileManager;
import com.garvoria.hold.data.source.model.SplashOperatingResource;
import com.garvoria.hold.data.wrap.model.SplashAdInfoWrap;

import java.io.File;

/**
 * Description: 启动页广告工具类
 */
public class SplashAdUtil {

    /**
     * Prefix for resource file names in the temp folder; getSplashResourceFile appends the
     * caller's name to it.
     */
    private static final String SPLASH_RESOURCE_FILE_NAME = "SPLASH_RESOURCE_";

    /**
     * 保存闪屏广告信息
     *
     * @param context       Context
     * @param splashAdData 闪屏广告信息
     */
    public static void saveSplashAdCache(Context context, SplashAdInfoWrap splashAdData) {
        // Only the wrapped SplashOperatingResource is serialized, not the wrapper;
        // getSplashAdCache rebuilds the wrapper around it on read.
        if (splashAdData.hasAd()) {
            PreferencesUtils.getExitRemovePreferences(context).putString("SPLASH_AD_INFO", JsonUtil.toJson(splashAdData.getSplashOperatingResource()));
        } else {
            // 无广告资源则清空缓存信息
            clearSplashAdCache(context);
        }
    }

    /**
     * 清除缓存在preference中的闪屏广告信息
     *
     * @param context Context
     */
    public static void clearSplashAdCache(Context context) {
        PreferencesUtils.getExitRemovePreferences(context).removeKey("SPLASH_AD_INFO");
    }

    /**
     * 获取闪屏资源文件
     *
     * @param context      Context
     * @param fileNameUUID 文件名
     * @return 闪屏资源文件
     */
    public static File getSplashResourceFile(Context context, String fileNameUUID) {
        // For example a name of "abc" gives SPLASH_RESOURCE_abc inside TempFileManager's temp
        // folder; only the path is built, and the file need not exist.
        return new File(TempFileManager.getTempFolder(context), SPLASH_RESOURCE_FILE_NAME + fileNameUUID);
    }

    /**
     * 获取闪屏广告信息
     *
     * @param context Context
     * @return 闪屏广告信息
     */
    public static SplashAdInfoWrap getSplashAdCache(Context context) {
        String splashOperationResourceString = PreferencesUtils.getExitRemovePreferences(context).getString("SPLASH_AD_INFO");
        // A missing or empty entry means nothing is cached, so callers must handle a null result.
        if (TextUtils.isEmpty(splashOperationResourceString)) {
            return null;
        }
        SplashOperatingResource splashOperatingResource = JsonUtil.fromJsonToObject(splashOperationResourceString, SplashOperatingResource.class);
        // If JsonUtil yields null for the stored text, null is returned rather than a wrapper
        // around nothing.
        if (splashOperatingResource == null) return null;
        return new SplashAdInfoWrap(splashOperatingResource);
    }

    /**
     * 判断是否显示闪屏广告
     *
     * @param context          Context
     * @param splashAdInfoWrap 闪屏广告信息
     * @return true:显示；false:不显示
     */
    public static boolean isNeedShowSplashAd(Context context, SplashAdInfoWrap splashAdInfoWrap) {
        // 是否需要显示并且显示策略判断显示
        return splashAdInfoWrap.isNeedShow() && judgeStrategy(context, splashAdInfoWrap.getId(), splashAdInfoWrap.getShowStrategy());
    }

    /**
     * 判断显示策略，显示则返回true,否则返回false
     *
     * @param context      Context
     * @param id           广告id
     * @param showStrategy 显示策略（1:仅显示一次；2:每天显示一次；3:总是显示）
     * @return true:显示；false:不显示
     */
    private static boolean judgeStrategy(Context context, String id, int showStrategy) {
        IPreferences exitRemovePreferences = PreferencesUtils.getExitRemovePreferences(context);
        // Both values are keyed per ad id and default to 0, so an ad with no record counts as
        // never shown.
        int showTimes = exitRemovePreferences.getInt("SPLASH_SHOW_TIMES_" + id, 0);
        IPreferences exitNotRemovePreferences = PreferencesUtils.getExitNotRemovePreferences(context);
        long lastShowTime = exitNotRemovePreferences.getLong("LAST_SPLASH_SHOW_TIME_" + id, 0);

        switch (showStrategy) {
            case 1:
                return showTimes == 0;
            case 2:
                // A never-shown ad has lastShowTime 0 and passes whenever the TimeUtil value is
                // positive; after a show this stays false until that value moves past the recorded
                // time.
                return TimeUtil.getZeroClockFromCurrentDay() > lastShowTime;
            case 3:
                return true;
            // Unknown strategy values fall out of the switch to false, so the ad is not shown.
            default:
                break;
        }
        return false;
    }

    /**
     * 保存闪屏广告显示记录
     *
     * @param context Context
     * @param id      广告id
     */
    public static void saveShowSplashAdInfo(Context context, String id) {
        IPreferences exitRemovePreferences = PreferencesUtils.getExitRemovePreferences(context);
        int showTimes = exitRemovePreferences.getInt("SPLASH_SHOW_TIMES_" + id, 0);
        // Pre-increment stores the new count, so a first show writes 1 and strategy 1 stops
        // passing from then on.
        exitRemovePreferences.putInt("SPLASH_SHOW_TIMES_" + id, ++showTimes);

        IPreferences exitNotRemovePreferences = PreferencesUtils.getExitNotRemovePreferences(context);
        // Wall-clock time of this show, which strategy 2 compares on the next check.
        exitNotRemovePreferences.putLong("LAST_SPLASH_SHOW_TIME_" + id, System.currentTimeMillis());
    }

    private SplashAdUtil() {
    }
}

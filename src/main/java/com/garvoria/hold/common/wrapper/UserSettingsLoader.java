/*
 * Stores chart choices, one-shot UI flags, drafts, app layout config and calendar bookkeeping
 * across four preference stores, and turns a price change into colour or drawable resources. The
 * colour helpers read UserLoader's rise/fall scheme on each call, so a scheme saved there takes
 * effect on the next lookup. Entries written through UserLoader.getUserInfoPreferences are wiped
 * by UserLoader.clear(), while flags in the exit-not-remove and calendar stores sit apart from
 * that store. The layout config is cached in memory after first load and falls back to a bundled
 * asset when nothing has been saved.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.util.AssetsUtils;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.RFUtil;
import com.garvoria.hold.common.util.preferences.IPreferences;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.data.source.model.LayoutConfig;
import com.garvoria.hold.data.source.model.SingleCalendarEvent;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishDiscussCommentFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishPayForAnalysisFragment;

import java.util.ArrayList;
import java.util.Set;

public class UserSettingsLoader {
    /**
     * Assigned only in saveAppConfig and getAppConfig; neither file resets it, so it outlives
     * UserLoader.clear() even though its stored JSON does not.
     */
    private static volatile LayoutConfigWrap sLayoutConfigWrap;

    /**
     * Writes all five chart values together into the chart-setting store; each getter below takes
     * the caller's default for when nothing was saved. The time unit is stored under the key
     * "TIME_UTIL".
     */
    public static void saveChartSettings(Context context,
                                         String mainIndicator, String subIndicator,
                                         String timeUtilName, String timeUtil, boolean isTimeLine) {
        getChartSettingPreferences(context).putString("MAIN_INDICATOR", mainIndicator);
        getChartSettingPreferences(context).putString("SUB_INDICATOR", subIndicator);
        getChartSettingPreferences(context).putString("TIME_UNIT_NAME", timeUtilName);
        getChartSettingPreferences(context).putString("TIME_UTIL", timeUtil);
        getChartSettingPreferences(context).putBoolean("IS_TIME_LINE", isTimeLine);
    }

    static IPreferences getChartSettingPreferences(Context context) {
        return PreferencesUtils.getChartSettingPreferences(context);
    }

    public static String getChartMainIndicator(Context context, String defaultValue) {
        return getChartSettingPreferences(context).getString("MAIN_INDICATOR", defaultValue);
    }

    public static String getChartSubIndicator(Context context, String defaultValue) {
        return getChartSettingPreferences(context).getString("SUB_INDICATOR", defaultValue);
    }

    public static String getChartTimeUnitName(Context context, String defaultValue) {
        return getChartSettingPreferences(context).getString("TIME_UNIT_NAME", defaultValue);
    }

    public static String getChartTimeUnit(Context context, String defaultValue) {
        return getChartSettingPreferences(context).getString("TIME_UTIL", defaultValue);
    }

    public static boolean getChartIsTimeLine(Context context, boolean defaultValue) {
        return getChartSettingPreferences(context).getBoolean("IS_TIME_LINE", defaultValue);
    }

    /**
     * Classifies the delta string with RFUtil.getState and delegates to the RFState overload.
     */
    public static int getRiseAndFallColor(Context context, String deltaValue) {
        return getRiseAndFallColor(context, RFUtil.getState(deltaValue));
    }

    /**
     * 获取涨跌颜色
     */
    public static int getRiseAndFallColor(Context context, RFState rfState) {
        // The scheme only swaps the rise and fall colours. Under RED_RISE_GREEN_FALL a RISE gets
        // DC6363 and a FALL gets _30CBA6, any other scheme reverses them, and every remaining
        // state gets _1A244F in both.
        RiseAndFallColor colorValue = UserLoader.getDisplayRfColor(context);
        switch (colorValue) {
            case RED_RISE_GREEN_FALL:
                switch (rfState) {
                    case RISE:
                        return context.getResources().getColor(R.color.DC6363);
                    case FALL:
                        return context.getResources().getColor(R.color._30CBA6);
                    default:
                        return context.getResources().getColor(R.color._1A244F);
                }
            default:
                switch (rfState) {
                    case RISE:
                        return context.getResources().getColor(R.color._30CBA6);
                    case FALL:
                        return context.getResources().getColor(R.color.DC6363);
                    default:
                        return context.getResources().getColor(R.color._1A244F);
                }
        }
    }

    public static int getRiseAndFallDrawableResId(Context context, String deltaValue) {
        return getRiseAndFallDrawableResId(context, RFUtil.getState(deltaValue));
    }

    /**
     * 获取涨跌背景资源
     */
    public static int getRiseAndFallDrawableResId(Context context, RFState rfState) {
        // Only FALL is special-cased. Under RED_RISE_GREEN_FALL a FALL gets the 2bd0a8 oval, and a
        // RISE or any other state gets the fa6854 oval; other schemes swap the two. Unlike the
        // colour helper, there is no neutral drawable.
        RiseAndFallColor riseOrFallType = UserLoader.getDisplayRfColor(context);
        switch (riseOrFallType) {
            case RED_RISE_GREEN_FALL:
                switch (rfState) {
                    case FALL:
                        return R.drawable.background_oval_2bd0a8_r_4;
                    default:
                        return R.drawable.background_oval_fa6854_r_4;
                }
            default:
                switch (rfState) {
                    case FALL:
                        return R.drawable.background_oval_fa6854_r_4;
                    default:
                        return R.drawable.background_oval_2bd0a8_r_4;
                }
        }
    }

    /**
     * 保存用户资产页是否隐藏敏感数据
     */
    public static void saveUserAssetsHideSensitiveSetting(Context context, boolean hide) {
        // Kept in the user-info store, so it returns to the default false after
        // UserLoader.clear().
        UserLoader.getUserInfoPreferences(context).putBoolean("USER_IS_NEED_HIDE_SENSITIVE_DATA", hide);
    }

    public static boolean getUserAssetsHideSensitiveSetting(Context context) {
        return UserLoader.getUserInfoPreferences(context).getBoolean("USER_IS_NEED_HIDE_SENSITIVE_DATA", false);
    }

    public static void saveNeedShowNewUserGuide(Context context, boolean needShow) {
        // This and the other exit-not-remove flags are outside the store that UserLoader.clear()
        // wipes, so they persist across logout.
        PreferencesUtils.getExitNotRemovePreferences(context).putBoolean("NEED_SHOW_NEW_USER_GUIDE", needShow);
    }

    public static boolean needShowNewUserGuide(Context context) {
        return PreferencesUtils.getExitNotRemovePreferences(context).getBoolean("NEED_SHOW_NEW_USER_GUIDE", true);
    }

    /**
     * One-shot flag: the read defaults to true and this only ever writes false, so once called the
     * tips stay hidden. The new-user recommended-coins flag below follows the same pattern.
     */
    public static void saveNeedShowTokenDetailNotificationTips(Context context) {
        PreferencesUtils.getExitNotRemovePreferences(context).putBoolean("NEED_TOKEN_DETAIL_NOTIFICATION_TIPS_SHOWED", false);
    }

    public static boolean needShowTokenDetailNotificationTips(Context context) {
        return PreferencesUtils.getExitNotRemovePreferences(context).getBoolean("NEED_TOKEN_DETAIL_NOTIFICATION_TIPS_SHOWED", true);
    }

    /**
     * 行情页最后查看的 Tab 下标
     */
    public static void saveCurrentWatchQuotationTab(Context context, int index) {
        PreferencesUtils.getExitNotRemovePreferences(context).putInt("CURRENT_WATCH_QUOTATION_TAB", index);
    }

    public static int getCurrentWatchQuotationTab(Context context) {
        return PreferencesUtils.getExitNotRemovePreferences(context).getInt("CURRENT_WATCH_QUOTATION_TAB", 0);
    }


    /**
     * 未发布的讨论区/深度解读评论草稿，存为 JSON；传 null 即清除
     */
    public static PublishDiscussCommentFragment.SaveLocalContent getDiscussNotPostComment(Context context) {
        return JsonUtil.fromJsonToObject(UserLoader.getUserInfoPreferences(context).getString("DISCUSS_NOT_POST_COMMENT"), PublishDiscussCommentFragment.SaveLocalContent.class);
    }

    public static void saveDiscussNotPostComment(Context context, PublishDiscussCommentFragment.SaveLocalContent content) {
        // Drafts live in the user-info store, so UserLoader.clear() discards them.
        UserLoader.getUserInfoPreferences(context).putString("DISCUSS_NOT_POST_COMMENT", JsonUtil.toJson(content));
    }

    public static PublishPayForAnalysisFragment.SaveLocalContent getPayForAnalysisNotPostComment(Context context) {
        return JsonUtil.fromJsonToObject(UserLoader.getUserInfoPreferences(context).getString("PAY_FOR_ANALYSIS_NOT_POST_COMMENT"), PublishPayForAnalysisFragment.SaveLocalContent.class);
    }

    public static void savePayForAnalysisNotPostComment(Context context, PublishPayForAnalysisFragment.SaveLocalContent content) {
        UserLoader.getUserInfoPreferences(context).putString("PAY_FOR_ANALYSIS_NOT_POST_COMMENT", JsonUtil.toJson(content));
    }

    public synchronized static boolean isAudit(Context context) {
        return UserLoader.getUserInfoPreferences(context).getBoolean("IS_AUDIT", false);
    }

    public synchronized static void saveIsAudit(Context context, boolean isAudit) {
        UserLoader.getUserInfoPreferences(context).putBoolean("IS_AUDIT", isAudit);
    }

    /**
     * Holds the class lock shared with getAppConfig, so a concurrent first load cannot overwrite
     * the freshly saved config with an older copy.
     */
    public synchronized static void saveAppConfig(Context context, LayoutConfig config) {
        sLayoutConfigWrap = new LayoutConfigWrap(config);
        UserLoader.getUserInfoPreferences(context).putString("APP_CONFIG", JsonUtil.toJson(config));
    }

    /**
     * Load order is the cache, then the saved JSON, then the bundled "profile_config.json" asset
     * when the saved string is empty. The asset result is cached but not written back to
     * preferences.
     */
    public synchronized static LayoutConfigWrap getAppConfig(Context context) {
        if (sLayoutConfigWrap != null) {
            return sLayoutConfigWrap;
        }

        String configJson = UserLoader.getUserInfoPreferences(context).getString("APP_CONFIG");
        if (TextUtils.isEmpty(configJson)) {
            configJson = AssetsUtils.getString(context, "profile_config.json");
        }

        sLayoutConfigWrap = new LayoutConfigWrap(JsonUtil.fromJsonToObject(configJson, LayoutConfig.class));
        return sLayoutConfigWrap;
    }

    public static void saveActivityDot(Context context, String activityId) {
        // Read-modify-write of the shown-IDs set: the ID is added and the whole set is stored
        // again. Adding an ID already present leaves the set unchanged.
        Set<String> dots = PreferencesUtils.getExitNotRemovePreferences(context).getStringSet("ALREADY_SHOW_ACTIVITY_IDS");
        dots.add(activityId);
        PreferencesUtils.getExitNotRemovePreferences(context).putStringSet("ALREADY_SHOW_ACTIVITY_IDS", dots);
    }

    public static boolean isNeedShowActivityDot(Context context, String activityId) {
        // True until saveActivityDot has recorded this ID.
        Set<String> dots = PreferencesUtils.getExitNotRemovePreferences(context).getStringSet("ALREADY_SHOW_ACTIVITY_IDS");
        return !dots.contains(activityId);
    }

    public static boolean needShowNewUserRecommendCoins(Context context) {
        return PreferencesUtils.getExitNotRemovePreferences(context).getBoolean("NEED_SHOW_NEW_USER_RECOMMEND_COINS", true);
    }

    public static void saveNeedShowNewUserRecommendCoins(Context context) {
        PreferencesUtils.getExitNotRemovePreferences(context).putBoolean("NEED_SHOW_NEW_USER_RECOMMEND_COINS", false);
    }

    public static void saveAddedCalendarEvent(Context context, String calendarEventId, long calendarEventKey) {
        // Maps an event ID to the key the caller got when adding it. -1 is the "absent" sentinel
        // in the readers below, so a stored -1 reads the same as no entry.
        getCalendarPreferences(context).putLong("CALENDAR_EVENT_" + calendarEventId, calendarEventKey);
    }

    static IPreferences getCalendarPreferences(Context context) {
        return PreferencesUtils.getCalendarPreferences(context);
    }

    public static boolean calendarEventIsExist(Context context, String calendarEventId) {
        return getCalendarPreferences(context).getLong("CALENDAR_EVENT_" + calendarEventId, -1L) != -1L;
    }

    public static long getCalendarEventId(Context context, String calendarEventId) {
        return getCalendarPreferences(context).getLong("CALENDAR_EVENT_" + calendarEventId, -1L);
    }

    /**
     * Keyed by the year string; true until saveCalendarMonthDataShowed is called for that same
     * string.
     */
    public static boolean calendarMonthDataIsFirstShow(Context context, String year) {
        return !getCalendarPreferences(context).getBoolean("CALENDAR_MONTH_SHOWED_" + year, false);
    }

    public static void saveCalendarMonthDataShowed(Context context, String year) {
        getCalendarPreferences(context).putBoolean("CALENDAR_MONTH_SHOWED_" + year, true);
    }

    public static boolean calendarEventIsShowed(Context context, String calendarEventId) {
        return getCalendarPreferences(context).getBoolean("CALENDAR_EVENT_SHOWED_" + calendarEventId, false);
    }

    /**
     * The year string itself is the key that holds the last month-data hash. With nothing stored
     * the comparison is against "", so the first call with any non-empty md5 returns true; md5
     * must be non-null.
     */
    public static boolean calendarMonthDataIsUpdate(Context context, String year, String md5) {
        return !md5.equals(getCalendarPreferences(context).getString(year, ""));
    }

    public static void saveCalendarEventListShowed(Context context, CalendarWrap model) {
        // Marks every event in every inner list as shown, skipping inner lists that are null.
        for (ArrayList<SingleCalendarEvent> singleCalendarEventWraps : model.getList()) {
            if (singleCalendarEventWraps == null) {
                continue;
            }
            for (SingleCalendarEvent singleCalendarEventWrap : singleCalendarEventWraps) {
                saveCalendarEventShowed(context, singleCalendarEventWrap.getId());
            }
        }
    }

    public static void saveCalendarEventShowed(Context context, String calendarEventId) {
        getCalendarPreferences(context).putBoolean("CALENDAR_EVENT_SHOWED_" + calendarEventId, true);
    }

    public static void saveCalendarMonthDataUpdate(Context context, String year, String md5) {
        getCalendarPreferences(context).putString(year, md5);
    }

    public static void saveLastShowAddUsernameAndAvatarDialogShowedPageName(Context context, String name) {
        // The stored value is always ""; the presence of the key for each page name is the flag,
        // which the check method tests with containsKey.
        UserLoader.getUserInfoPreferences(context).putString("LAST_SHOW_ADD_USERNAME_AND_AVATAR_DIALOG_PAGE_NAME_" + name, "");
    }

    public static boolean checkLastShowAddUsernameAndAvatarDialogShowedPageName(Context context, String name) {
        return UserLoader.getUserInfoPreferences(context).containsKey("LAST_SHOW_ADD_USERNAME_AND_AVATAR_DIALOG_PAGE_NAME_" + name);
    }

    public static long getLastShowAddUsernameAndAvatarDialogDate(Context context) {
        // Defaults to 0 when no date has been saved; the unit is whatever the caller stored.
        return UserLoader.getUserInfoPreferences(context).getLong("LAST_SHOW_ADD_USERNAME_AND_AVATAR_DIALOG", 0L);
    }

    public static void saveLastShowAddUsernameAndAvatarDialogDate(Context context, long date) {
        UserLoader.getUserInfoPreferences(context).putLong("LAST_SHOW_ADD_USERNAME_AND_AVATAR_DIALOG", date);
    }
}

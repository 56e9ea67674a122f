/*
 * Keeps the signed-in user's profile, token and display preferences in the user-info preference
 * store. It also holds static volatile caches for the token, install UUID, display currency and
 * rise/fall colour scheme. Login and profile refreshes go through saveLoginInfo or saveUserInfo,
 * which write every field and refresh the caches, while the getters read back with empty-string,
 * zero or false defaults. clear() empties that store and the caches, but the installation UUID
 * lives in the exit-not-remove store and so survives it. getDisplayCurrency blocks on a cached
 * currency list, and updateUserInfo refreshes settings asynchronously from the network.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.preferences.IPreferences;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.SupportCurrency;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;
import com.garvoria.hold.data.wrap.model.UserPermissionWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.widget.UserAvatarView;

import java.util.List;
import java.util.UUID;

import rx.functions.Func1;

public class UserLoader {
    /**
     * Cached login token; the empty string means "not loaded", so getToken goes back to
     * preferences on every call until a non-empty value is stored.
     */
    private static volatile String sToken = "";
    private static volatile String sUUID = "";
    /**
     * Null or empty makes getDisplayCurrencyMark reload from preferences; clear() sets it back to
     * null.
     */
    private static volatile String sCurrentCurrency;// 当前显示的货币
    /**
     * Null until first read or save; clear() resets it to null so the next getDisplayRfColor
     * reloads the stored ordinal.
     */
    private static volatile RiseAndFallColor sCurrentRfColor;

    private static void save(Context context, String key, String value) {
        getUserInfoPreferences(context).putString(key, value);
    }

    /**
     * Lazily loads the UUID from the exit-not-remove store and, if none exists, generates a random
     * one and persists it there. The method is synchronized so two first callers cannot create
     * different IDs. Because clear() only empties the user-info store, the same ID survives
     * logout.
     */
    public static synchronized String getUUID(Context context) {
        if (TextUtils.isEmpty(sUUID)) {
            sUUID = PreferencesUtils.getExitNotRemovePreferences(context).getString("INSTALLATION_UUID", "");
            if (TextUtils.isEmpty(sUUID)) {
                sUUID = UUID.randomUUID().toString();
                PreferencesUtils.getExitNotRemovePreferences(context).putString("INSTALLATION_UUID", sUUID);
            }
        }
        return sUUID;
    }

    /**
     * Stores the token first, which also sets the in-memory token cache, then the new-user flag,
     * then every profile field from the settings object.
     */
    public static void saveLoginInfo(Context context, LoginInfoWrap loginInfoWrap) {
        saveToken(context, loginInfoWrap.getOriginalObject().getToken());
        saveIsNewUser(context, loginInfoWrap.getOriginalObject().isNewUser());
        saveUserInfo(context, loginInfoWrap.getUserSetting());
    }

    /**
     * Overwrites each profile field in turn; the currency and colour setters also update their
     * static caches and HoldChart's colour mode, so later reads see the new values at once.
     */
    public static void saveUserInfo(Context context, UserSettingsWrap userSetting) {
        saveUserId(context, userSetting.getUserId());
        saveNickname(context, userSetting.getNickname());
        saveSummary(context, userSetting.getSummary());
        saveWeChatNickname(context, userSetting.getWeChatNickname());
        saveShareNickname(context, userSetting.getShareNickname());
        saveAvatar(context, userSetting.getAvatar());
        saveMobile(context, userSetting.getMobile());
        saveAppLoginType(context, userSetting.getAppLoginType());
        saveIsBindWx(context, userSetting.isBindWeChat());
        saveIsBindMobile(context, userSetting.isBindPhoneNumber());
        saveDisplayCurrencyMark(context, userSetting.getDisplayCurrencyMark());
        saveDisplayRfColor(context, userSetting.getDisplayRfColor());
        saveMedalType(context, userSetting.getMedalType());
        saveIdentity(context, userSetting.getIdentity());
        saveUserPermission(context, userSetting.getUserPermission());
    }

    private static void saveSummary(Context context, String summary) {
        save(context, "USER_SUMMARY", summary);
    }

    private static void saveMedalType(Context context, int medalType) {
        getUserInfoPreferences(context).putInt("USER_MEDAL_TYPE", medalType);
    }

    private static void saveIdentity(Context mContext, String identity) {
        save(mContext, "USER_IDENTITY", identity);
    }

    public static String getIdentity(Context mContext) {
        return get(mContext, "USER_IDENTITY");
    }

    public static int getMedalType(Context context) {
        return getUserInfoPreferences(context).getInt("USER_MEDAL_TYPE", 0);
    }


    private static void saveUserId(Context context, String userId) {
        save(context, "USER_ID", userId);
    }

    public static String getUserId(Context context) {
        return get(context, "USER_ID");
    }

    /**
     * Updates three places together: the cache, the stored ordinal and HoldChart's global mode.
     * RED_RISE_GREEN_FALL selects COLOR_MODE_GREEN_DROP_RED_UP and every other value selects
     * COLOR_MODE_GREEN_UP_RED_DROP. The ordinal is what is persisted, so reordering the enum
     * constants changes what existing installs read back.
     */
    public static void saveDisplayRfColor(Context context, RiseAndFallColor colorType) {
        sCurrentRfColor = colorType;
        getUserInfoPreferences(context).putInt("USER_RISE_AND_FALL_COLOR", colorType.ordinal());
        HoldChart.setColorMode(colorType == RiseAndFallColor.RED_RISE_GREEN_FALL ? HoldChart.COLOR_MODE_GREEN_DROP_RED_UP : HoldChart.COLOR_MODE_GREEN_UP_RED_DROP);
    }

    /**
     * On a cold cache the stored ordinal indexes values(); with nothing stored it is 0, the first
     * declared constant. This path does not call HoldChart.setColorMode.
     */
    public static RiseAndFallColor getDisplayRfColor(Context context) {
        if (sCurrentRfColor == null) {
            RiseAndFallColor[] values = RiseAndFallColor.values();
            sCurrentRfColor = values[getUserInfoPreferences(context).getInt("USER_RISE_AND_FALL_COLOR", 0)];
        }
        return sCurrentRfColor;
    }

    /**
     * 用户收藏货种数量
     */
    public static void saveUserFavCoinCount(Context context, int count) {
        getUserInfoPreferences(context).putInt("USER_FAV_COIN_COUNT", count);
    }

    public static int getUserFavCoinCount(Context context) {
        return getUserInfoPreferences(context).getInt("USER_FAV_COIN_COUNT", 0);
    }

    /**
     * True only for a strictly positive stored count; nothing stored reads as 0, hence false.
     */
    public static boolean userHasFavCoins(Context context) {
        return getUserFavCoinCount(context) > 0;
    }

    public static void saveUserHoldCoinCount(Context context, int count) {
        getUserInfoPreferences(context).putInt("USER_HOLD_COIN_COUNT", count);
    }

    public static boolean userHasHoldCoins(Context context) {
        return getUserHoldCoinCount(context) > 0;
    }

    /**
     * Package-private so UserSettingsLoader writes into the same user-info store, which clear()
     * wipes.
     */
    static IPreferences getUserInfoPreferences(Context context) {
        return PreferencesUtils.getUserInfoPreferences(context);
    }


    /**
     * 保存显示的货币种类
     *
     * @param currencyMark {@link com.garvoria.hold.data.wrap.model.SupportCurrencyWrap#getCurrency()}
     */
    public static void saveDisplayCurrencyMark(Context context, String currencyMark) {
        sCurrentCurrency = currencyMark;
        save(context, "USER_CURRENT_COIN_TYPE", sCurrentCurrency);
    }

    /**
     * @see SupportCurrencyWrap#getCurrency()
     */
    public static String getDisplayCurrencyMark(Context context) {
        // Falls back from the cache to the stored value, then to "CNY". An empty stored string
        // counts as missing, so a user with no saved mark sees CNY.
        if (TextUtils.isEmpty(sCurrentCurrency)) {
            sCurrentCurrency = get(context, "USER_CURRENT_COIN_TYPE");
            if (TextUtils.isEmpty(sCurrentCurrency)) {
                sCurrentCurrency = "CNY";
            }
        }
        return sCurrentCurrency;
    }

    /**
     * Compares the resolved mark exactly: "CNY" gets its own symbol and every other mark gets "$".
     */
    public static String getDisplayCurrencyMarkSymbol(Context context) {
        if (getDisplayCurrencyMark(context).equals("CNY")) {
            return "\uffe5";
        } else {
            return "$";
        }
    }

    /**
     * Fetches the supported-currency list with the cache allowed and blocks the calling thread
     * until the observable emits; single() expects exactly one emission. The first entry whose
     * getCurrency() equals the display mark wins; if none match, a new CNY object is returned.
     */
    public static SupportCurrencyWrap getDisplayCurrency(Context context) {
        List<SupportCurrencyWrap> data = WrapDataRepositoryFactory.getPublicDataSource(context)
                .fetchSupportCurrency(ApiCacheManager.NeedUseCache.USE_CACHE)
                .map(new Func1<BaseResp<BaseListResp<SupportCurrencyWrap>>, List<SupportCurrencyWrap>>() {
                    @Override
                    public List<SupportCurrencyWrap> call(BaseResp<BaseListResp<SupportCurrencyWrap>> baseListRespBaseResp) {
                        return baseListRespBaseResp.getData().getList();
                    }
                }).toBlocking().single();
        for (SupportCurrencyWrap datum : data) {
            String mark = getDisplayCurrencyMark(context);
            if (datum.getCurrency().equals(mark)) {
                return datum;
            }
        }
        // 默认返回人民币
        return new SupportCurrencyWrap(new SupportCurrency("CNY", "人民币"));
    }

    /**
     * Every string read goes through here with "" as the default, so missing keys read as empty
     * rather than null.
     */
    private static String get(Context context, String key) {
        return getUserInfoPreferences(context).getString(key, "");
    }

    public static void saveIsBindMobile(Context context, boolean isBind) {
        getUserInfoPreferences(context).putBoolean("USER_IS_BIND_MOBILE", isBind);
    }

    public static boolean isBindMobile(Context context) {
        return getUserInfoPreferences(context).getBoolean("USER_IS_BIND_MOBILE", false);
    }

    public static void saveIsBindWx(Context context, boolean isBind) {
        getUserInfoPreferences(context).putBoolean("USER_IS_BIND_WX", isBind);
    }

    public static boolean isBindWeChat(Context context) {
        return getUserInfoPreferences(context).getBoolean("USER_IS_BIND_WX", false);
    }

    public static void saveNickname(Context context, String nickname) {
        save(context, "USER_NICK_NAME", nickname);
    }

    public static String getNickname(Context context) {
        return get(context, "USER_NICK_NAME");
    }

    public static String getSummary(Context context) {
        return get(context, "USER_SUMMARY");
    }

    public static void saveWeChatNickname(Context context, String wechatNick) {
        save(context, "USER_WECHAT_NICK_NAME", wechatNick);
    }

    public static String getWeChatNickname(Context context) {
        return get(context, "USER_WECHAT_NICK_NAME");
    }

    public static void saveAvatar(Context context, String avatar) {
        save(context, "USER_AVATAR", avatar);
    }

    public static String getAvatar(Context context) {
        return get(context, "USER_AVATAR");
    }

    public static void saveMobile(Context context, String mobile) {
        save(context, "USER_MOBILE", mobile);
    }

    public static String getMobile(Context context) {
        return get(context, "USER_MOBILE");
    }

    /**
     * Masks the middle four of eleven digits, so "13812345678" becomes "138****5678". A value with
     * no 3+4+4 digit run, such as "", comes back unchanged.
     */
    public static String getHideMiddleMobile(Context context) {
        String mobile = getMobile(context);
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static void saveAppLoginType(Context context, int appLoginType) {
        getUserInfoPreferences(context).putInt("USER_APP_LOGIN_TYPE", appLoginType);
    }

    /**
     * Login type codes as used here are 0 for not logged in, 1 for phone and 2 for WeChat; with
     * nothing stored the type is 0.
     */
    public static boolean isPhoneLogin(Context context) {
        return getAppLoginType(context) == 1;
    }

    public static int getAppLoginType(Context context) {
        return getUserInfoPreferences(context).getInt("USER_APP_LOGIN_TYPE", 0);
    }

    public static boolean isWeChatLogin(Context context) {
        return getAppLoginType(context) == 2;
    }

    public static boolean isUnlogin(Context context) {
        return getAppLoginType(context) == 0;
    }

    /**
     * Decided by the token, not by the login type, so isLogin and isUnlogin read different keys.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    /**
     * Returns the cached token if non-empty, otherwise rereads the stored one, which may still be
     * "".
     */
    public static synchronized String getToken(Context context) {
        if (TextUtils.isEmpty(sToken)) {
            sToken = get(context, "USER_TOKEN");
        }
        return sToken;
    }

    /**
     * Holds the class lock like getToken and clear, so a concurrent getToken waits instead of
     * reading mid-update.
     */
    private static synchronized void saveToken(Context context, String token) {
        sToken = token;
        save(context, "USER_TOKEN", sToken);
    }

    public static synchronized boolean isNewUser(Context context) {
        return getUserInfoPreferences(context).getBoolean("IS_NEW_USER", false);
    }

    public static synchronized void saveIsNewUser(Context context, boolean isNewUser) {
        getUserInfoPreferences(context).putBoolean("IS_NEW_USER", isNewUser);
    }

    /**
     * Resets the token, currency mark and colour scheme caches, so they are read again from the
     * cleared prefs.
     */
    public static synchronized void clear(Context context) {
        sToken = "";
        sCurrentCurrency = null;
        sCurrentRfColor = null;
        getUserInfoPreferences(context).clearAll();
    }

    public static int getUserHoldCoinCount(Context context) {
        return getUserInfoPreferences(context).getInt("USER_HOLD_COIN_COUNT", 0);
    }
    
    /**
     * Splits installs into two groups from the install UUID: it sums the char codes and returns
     * true when the sum is even. For example, characters "ab" give 97 + 98 = 195, which is odd, so
     * false. An install keeps its group across logout because the UUID persists.
     */
    public static boolean isOpenRandomAbTest(Context context) {
        char[] charArray = UserLoader.getUUID(context).toCharArray();
        int sum = 0;
        for (char c : charArray) {
            sum += c;
        }
        return sum % 2 == 0;
    }

    /**
     * 昵称不为空且不像打码的手机号时,才可参与话题互动
     */
    public static boolean isCanJoinSubjectAction(Context context) {
        return !TextUtils.isEmpty(getNickname(context)) && !isMaybePhoneNumber(getNickname(context));
    }

    /**
     * Recognises an already-masked phone number: exactly 11 chars, first char '1', first three and
     * last four all digits, and the middle four exactly "****". For example, "138****5678" returns
     * true, while "13812345678" returns false because its middle is digits.
     */
    public static boolean isMaybePhoneNumber(String nickName) {
        if (nickName.length() != 11) {
            return false;
        }

        String prefix = nickName.substring(0, 3);
        if (!"1".equals(prefix.substring(0, 1))) {
            return false;
        }

        String middle = nickName.substring(3, 7);
        String last = nickName.substring(7, 11);

        char[] prefixArray = prefix.toCharArray();
        char[] lastArray = last.toCharArray();

        for (char c : prefixArray) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }

        for (char c : lastArray) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }

        return "****".equals(middle);
    }

    /**
     * 判断用户id是当前登录用户
     *
     * @param userId  用户ID
     */
    public static boolean isSelf(Context context, String userId) {
        // An empty argument or no stored user ID, as after clear(), gives false, so two empty IDs
        // never count as the same user.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(getUserId(context))) {
            return false;
        }
        return userId.equals(UserLoader.getUserId(context));
    }

    public static void saveShareNickname(Context context, String shareNickName) {
        save(context, "USER_SHARE_NICK_NAME", shareNickName);
    }

    public static String getShareNickname(Context context) {
        return get(context, "USER_SHARE_NICK_NAME");
    }

    private static void saveUserPermission(Context context, UserPermissionWrap userPermissionWrap) {
        getUserInfoPreferences(context).putBoolean("USER_PERMISSION_PAY_FOR_ANALYSIS",
                userPermissionWrap.isPayForAnalysisUser());
    }

    /**
     * 是否是付费分析观点用户权限
     */
    public static boolean isPayForAnalysisUser(Context context) {
        return getUserInfoPreferences(context).getBoolean("USER_PERMISSION_PAY_FOR_ANALYSIS", false);
    }

    /**
     * 是否是分析师身份
     */
    public static boolean isAnalysts(Context context) {
        // True only for a stored MEDAL_PAY_FOR_ANALYSTS. With nothing stored, the default of 1
        // (unlike getMedalType's 0) still yields false.
        return getUserInfoPreferences(context).getInt("USER_MEDAL_TYPE", 1)
                == UserAvatarView.MEDAL_PAY_FOR_ANALYSTS;
    }

    /**
     * 用户是否阅读过交易风险播报,true=读过,false=没读过
     */
    public static void saveReadTradingRisks(Context context, String tag, boolean isReadTradingRisks) {
        // The key joins the current user ID and the tag; ID "42" and tag "btc" give
        // "IS_READ_TRADING_RISKS42btc", so each user and tag is tracked separately. It lives in
        // the user-info store and disappears on clear().
        getUserInfoPreferences(context).putBoolean("IS_READ_TRADING_RISKS" + getUserId(context) + tag, isReadTradingRisks);
    }

    public static boolean isReadTradingRisks(Context context, String tag) {
        return getUserInfoPreferences(context).getBoolean("IS_READ_TRADING_RISKS" + getUserId(context) + tag, false);
    }

    /**
     * Fetches fresh settings with the cache bypassed and the RxSchedulers composition applied,
     * then saves them through saveUserInfo on success. The call returns at once and stores nothing
     * until the response arrives.
     */
    public static void updateUserInfo(final Context context) {
        WrapDataRepositoryFactory.getUserDataSource(context)
                .fetchUserSettings(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.<BaseResp<UserSettingsWrap>>applyIOToMain())
                .subscribe(new ApiSubscriber<UserSettingsWrap>(context) {
                    @Override
                    protected void onSuccess(UserSettingsWrap data) {
                        UserLoader.saveUserInfo(getContext(), data);
                    }
                });
    }
}

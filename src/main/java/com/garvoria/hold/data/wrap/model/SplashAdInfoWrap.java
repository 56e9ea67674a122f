/*
 * Wraps a splash screen resource and decides whether it should be shown now. hasAd is the one
 * null-tolerant check: it needs a non-null resource with a non-empty id. The other getters read
 * the original without a null check.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.data.source.model.SplashOperatingResource;

public class SplashAdInfoWrap extends BaseWrap<SplashOperatingResource> {
    /**
     * Strategy codes; getShowStrategy returns the raw rate value, tagged with ShowStrategy.
     */
    public static final int ONLY_SHOW_ONCE = 1;
    public static final int SHOW_ONCE_A_DAY = 2;
    public static final int LAUNCH_APP_SHOW = 3;

    public @interface ShowStrategy {

    }

    public SplashAdInfoWrap(SplashOperatingResource original) {
        super(original);
    }

    public boolean hasAd() {
        return getOriginalObject() != null && !TextUtils.isEmpty(getOriginalObject().getId());
    }

    public String getResourceUrl() {
        return getOriginalObject().getPicUrl();
    }

    public SplashOperatingResource getSplashOperatingResource() {
        return getOriginalObject();
    }

    public String getJumpUrl() {
        return getOriginalObject().getUrl();
    }

    public boolean isNeedShow() {
        // Both ends are exclusive: the ad shows only strictly after the start time and strictly
        // before the end time. TimeUtil converts both times before they are compared with the
        // current clock.
        return TimeUtil.unixTimestampConvertToJavaTimestamp(getOriginalObject().getStartTime()) < System.currentTimeMillis() && System.currentTimeMillis() < TimeUtil.unixTimestampConvertToJavaTimestamp(getOriginalObject().getEndTime());
    }

    public int getShowTime() {
        return getOriginalObject().getLoopTime();
    }

    public @ShowStrategy
    int getShowStrategy() {
        return getOriginalObject().getRate();
    }

    public String getId() {
        return getOriginalObject().getId();
    }
}

/*
 * Wraps a BannerResource for display, exposing its URLs, pictures and flags. It formats a time
 * label from a caller-set time, the current clock or the banner's start time.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.data.source.model.BannerResource;

import java.util.List;

public class BannerResourceWrap extends BaseWrap<BannerResource> {

    /**
     * Zero means no time has been set; once set, by setCurrentTime or by getTime, it takes
     * priority over the start time.
     */
    private long mCurrentTime;

    public BannerResourceWrap(BannerResource originalObject) {
        super(originalObject);
    }

    public boolean hasBannerData() {
        return getOriginalObject() != null && !TextUtils.isEmpty(getOriginalObject().getId());
    }

    public String getJumpUrl(){
        return getOriginalObject().getUrl();
    }

    public String getId(){
        return getOriginalObject().getId();
    }

    public boolean isSingleAdBanner() {
        return getOriginalObject().getPicUrls().size() == 1 ;
    }

    /**
     * A set mCurrentTime uses the timeline format. An empty start time stamps the current clock
     * into mCurrentTime, so later calls reuse that same instant. Otherwise the unix start time is
     * converted and shown in the banner format.
     */
    public String getTime(Context context) {
        if (mCurrentTime > 0) {
            return TimeUtil.getFeedTimelineDateFormat(context, mCurrentTime);
        }
        if (TextUtils.isEmpty(getOriginalObject().getStartTime())) {
            return TimeUtil.getFeedTimelineDateFormat(context, (mCurrentTime = System.currentTimeMillis()));
        }
        return TimeUtil.getFeedBannerDateFormat(TimeUtil.unixTimestampConvertToJavaTimestamp(getOriginalObject().getStartTime()));
    }

    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
    }

    public String getSource() {
        return getOriginalObject().getSource();
    }

    public String getAdDesc() {
        return getOriginalObject().getDesc();
    }

    public String getPic(){
        return getOriginalObject().getPicUrls().get(0);
    }

    public List<String> getPics(){
        return getOriginalObject().getPicUrls();
    }

    public boolean isCanClose(){
        return getOriginalObject().getIsClose() == 1;
    }

    public boolean isOnlyShowOnce(){
        return getOriginalObject().getRate() == 1;
    }
}

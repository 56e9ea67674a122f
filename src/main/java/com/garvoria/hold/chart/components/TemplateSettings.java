/*
 * Holds the display options for a chart template, created with defaults and then read or changed
 * through getters and setters with no checks or side effects. The defaults are a monospace
 * typeface, the volume indicator shown, a 900000 ms time interval, timeline scale 7, and indicator
 * names "MA" and "I". The timeline flags stay false until a setter changes them.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Typeface;

public class TemplateSettings {

    private Typeface mTypeface;
    private int mTimeInterval;
    private boolean isTimeLine;
    private boolean isLockTimeline;
    private int mTimelineScale;
    private String mMainIndicName;
    private String mIndicName;
    private boolean isShowVolumeIndicator; // volume indicator

    public TemplateSettings()
    {
        isShowVolumeIndicator = true;
        mTypeface = Typeface.MONOSPACE;
        // 900000 ms is 15 minutes.
        mTimeInterval = 900000; // in millisecond
        // The scale is stored as given. Timeline.setScale clamps any scale into 0–15, the range of
        // its width tables.
        mTimelineScale = 7;
        mMainIndicName = "MA";
        mIndicName = "I";
    }

    public Typeface getTypeface()
    {
        return mTypeface;
    }

    public void setTypeface(Typeface typeface)
    {
        this.mTypeface = typeface;
    }

    public int getTimeInterval()
    {
        return mTimeInterval;
    }

    public void setTimeInterval(int timeInterval)
    {
        this.mTimeInterval = timeInterval;
    }

    public boolean isTimeLine()
    {
        return isTimeLine;
    }

    public void setTimeLine(boolean timeLine)
    {
        isTimeLine = timeLine;
    }

    public boolean isLockTimeline()
    {
        return isLockTimeline;
    }

    /**
     * Sets both timeline flags together. The lock flag has no setter of its own, so this is the
     * only way to change it.
     */
    public void setTimeLine(boolean isTimeLine, boolean isLockTimeline)
    {
        this.isTimeLine = isTimeLine;
        this.isLockTimeline = isLockTimeline;
    }

    public int getTimelineScale()
    {
        return mTimelineScale;
    }

    public void setTimelineScale(int timelineScale)
    {
        this.mTimelineScale = timelineScale;
    }

    public String getMainIndicatorName()
    {
        return mMainIndicName;
    }

    public void setMainIndicatorName(String mainIndicName)
    {
        this.mMainIndicName = mainIndicName;
    }

    public String getIndicatorName()
    {
        return mIndicName;
    }

    public void setIndicatorName(String indicName)
    {
        mIndicName = indicName;
    }


    public boolean isShowVolumeIndicator() {
        return isShowVolumeIndicator;
    }

    public void setShowVolumeIndicator(boolean showVolumeIndicator) {
        isShowVolumeIndicator = showVolumeIndicator;
    }
}

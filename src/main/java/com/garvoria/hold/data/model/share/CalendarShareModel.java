/*
 * Shares a calendar as an image. CalendarShareView is built and filled with the day and month data
 * once, in the constructor.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.hold.ui.widget.share.CalendarShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

/**
 * 功能：日历分享
 */

public class CalendarShareModel extends BaseShareModel {
    CalendarShareView mCalendarShareView;

    public CalendarShareModel(Context context,
                              CalendarWrap calendarWrap,
                              CalendarMonthWrap calendarMonthWrap) {
        super(context);
        mCalendarShareView = new CalendarShareView(context);
        mCalendarShareView.setViewData(calendarWrap, calendarMonthWrap);
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // Unlike the models that cache a bitmap, this asks the view for its bitmap each time a
        // builder is made.
        return new ShareModel.Builder(shareType)
                .imageBitmap(mCalendarShareView.getBitmap());
    }
}

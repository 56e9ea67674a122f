/*
 * Callbacks through which CalendarPresenter reports start, success and failure for one month's
 * events, and success or failure for the list of months.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface CalendarView extends MvpView {

    void fetchCalendarDataStart();

    void fetchCalendarDataSuccess(long monthTimestamp, CalendarWrap calendarData);

    void fetchCalendarDataFailure();

    void fetchCalendarMonthDataSuccess(List<CalendarMonthWrap> date);

    void fetchCalendarMonthDataFailure();
}

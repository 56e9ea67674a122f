/*
 * Callbacks the calendar presenter drives: a start, then success or failure for one month's data,
 * plus success or failure for the month list.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface CalendarView extends MvpView {

    void fetchCalendarDataSuccess(long monthTimestamp, CalendarWrap calendar);

    void fetchCalendarDataFailure();

    void fetchCalendarDataStart();

    void fetchCalendarMonthDataSuccess(List<CalendarMonthWrap> calendarMonthDatas);

    void fetchCalendarMonthDataFailure();
}

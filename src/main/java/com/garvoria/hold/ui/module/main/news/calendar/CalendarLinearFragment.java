/*
 * Shows a month's calendar events as one vertical list grouped by day. launch opens it with the
 * per-day event lists, the month and the day to start on, and getParams reads those arguments
 * back. initOtherViews flattens the days into adapter items while recording where each day starts,
 * scrolls to the chosen day and draws a day header at each start. It also reports an analytics
 * event when the list reaches the bottom. On destroy, the opened day's events are marked as shown
 * and a CalendarEventReadEvent is posted on Bus.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.chart.util.DateUtil;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.event.CalendarEventReadEvent;
import com.garvoria.hold.data.source.model.Calendar;
import com.garvoria.hold.data.source.model.CalendarMonth;
import com.garvoria.hold.data.source.model.SingleCalendarEvent;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.decoration.StickyItemDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class CalendarLinearFragment extends BaseFragment {
  @BindView(R.id.rv_list)
  RecyclerView mRvList;
  /**
   * Holds one entry per day in order; an index into this list is a day offset from the month
   * start.
   */
  private ArrayList<Calendar.SingleCalendarEventList> mSingleCalendarEventList;
  private CalendarLinearAdapter mCalendarAdapter;
  private CalendarMonthWrap mCalendarMonthWrap;
  /**
   * Index of the day the screen was opened on; it picks both the scroll target and the day that
   * gets marked as read.
   */
  private int mItemPosition;

  /**
   * The bundle keys here are the same ones getParams reads back.
   */
  public static void launch(Context context, ArrayList<Calendar.SingleCalendarEventList> list, CalendarMonth calendarMonth, int position) {
    StartActivityTools.launchBasicTitle(context, CalendarLinearFragment.class, R.string.title_calendar,
        BundleBuilder.create()
            .putParcelableArrayList("CALENDAR_DATA", list)
            .putParcelable("CALENDAR_MONTH", calendarMonth)
            .putInt("CALENDAR_ITEM_POSITION", position)
            .build());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_calendar_linear;
  }

  @Override
  public String providerScreenName() {
    return null;
  }

  @Override
  public void onDestroy() {
    // Marking events as read runs before the base class's destroy handling.
    saveEventToRead();
    super.onDestroy();
  }

  @Override
  protected void initOtherViews(View view) {
    super.initOtherViews(view);
    // adapter positions where each day's group starts; an empty day takes one placeholder item
    final LinkedList<Integer> indexList = new LinkedList<>();
    indexList.add(0);
    // For example, days with 2, 0 and 3 events give items e,e,null,e,e,e and indexList [0,2,3,6],
    // where the last entry equals the item count and is not a real row. Order holds because each
    // inner Observable emits synchronously, and toBlocking().single() waits until indexList is
    // complete before it is used.
    List<SingleCalendarEvent> allSingleCalendarEvent = Observable.from(mSingleCalendarEventList).flatMap(eventList -> {
          if (CollectionUtil.isEmpty(eventList)) {
            indexList.add(indexList.getLast() + 1);
            // The null becomes a placeholder item, so an empty day still has a row that can carry
            // its header.
            return Observable.just(null);
          } else {
            indexList.add(indexList.getLast() + eventList.size());
            return Observable.from(eventList);
          }
        }
    ).toList().toBlocking().single();
    mCalendarAdapter = new CalendarLinearAdapter(allSingleCalendarEvent, mCalendarMonthWrap.getMonthDate(), mCalendarMonthWrap.getUpdateTime());
    mRvList.setAdapter(mCalendarAdapter);
    // mItemPosition selects that day's start position; in the example above, day index 2 scrolls
    // to item 3.
    mRvList.scrollToPosition(indexList.get(mItemPosition));
    StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(getContext(), R.layout.item_calendar_decoration,
        new StickyItemDecoration.StickyItemCallback() {
          @Override
          public boolean isNeedShowStickyDecoration(int position) {
            // Any recorded day start gets a header, including the trailing entry.
            return indexList.contains(position);
          }

          @Override
          public boolean isOpenSticky() {
            return false;
          }

          @Override
          public boolean isShowLine() {
            return false;
          }

          @Override
          public int[] getStickyDecorationIndex() {
            int[] positions = new int[indexList.size()];
            for (int i = 0; i < indexList.size(); i++) {
              positions[i] = indexList.get(i);
            }
            return positions;
          }

          @Override
          public void setDataToStickyDecoration(View view, int position) {
            TextView tvDay = view.findViewById(R.id.tv_day);
            TextView tvMonth = view.findViewById(R.id.tv_month);
            TextView tvWeek = view.findViewById(R.id.tv_week);
            // indexOf turns a row position back into a day offset; in the example, position 3
            // gives offset 2, which is the month's third day.
            long location = indexList.indexOf(position);
            // The header time is the month start plus that many calendar days.
            java.util.Calendar instance = java.util.Calendar.getInstance();
            instance.setTimeInMillis(mCalendarMonthWrap.getTimestamp());
            instance.add(java.util.Calendar.DAY_OF_MONTH, (int) location);
            long time = instance.getTimeInMillis();
            int dayOfWeek = instance.get(java.util.Calendar.DAY_OF_WEEK);
            String day = TimeUtil.formatDate("dd", time);
            String month = TimeUtil.formatDate("MM月", time);
            // Leading zeros are stripped, so "05" shows as 5 and "03月" as 3月.
            tvDay.setText(day.charAt(0) == '0' ? day.substring(1) : day);
            tvMonth.setText(month.charAt(0) == '0' ? month.substring(1) : month);
            tvWeek.setText(DateUtil.getWeek(dayOfWeek));
          }
        });
    mRvList.addItemDecoration(stickyItemDecoration);
    mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Every scroll callback that finds the list unable to move further down sends the
        // slideBottom event.
        if (!recyclerView.canScrollVertically(1)) {
          event("calendarDetailListOperation",
              createEventParamsBuilder()
                  .put("operationType", "slideBottom")
                  .build());
        }
        Logger.e("canScrollVertically = " + recyclerView.canScrollVertically(1));
      }
    });
  }

  @Override
  protected void getParams() {
    // Without arguments the activity is finished and the fields stay null.
    if (getArguments() == null) {
      getActivityEx().errorForcedFinish();
      return;
    }
    mSingleCalendarEventList = getArguments().getParcelableArrayList("CALENDAR_DATA");
    mCalendarMonthWrap = new CalendarMonthWrap((CalendarMonth) getArguments().getParcelable("CALENDAR_MONTH"));
    mItemPosition = getArguments().getInt("CALENDAR_ITEM_POSITION");
  }

  private void saveEventToRead() {
    if (mSingleCalendarEventList != null) {
      // Only the day the screen opened on is marked shown, even if the user scrolled through other
      // days. An empty day marks nothing but still posts the event.
      for (SingleCalendarEvent singleCalendarEvent : mSingleCalendarEventList.get(mItemPosition)) {
        UserSettingsLoader.saveCalendarEventShowed(getContext(), singleCalendarEvent.getId());
      }
      Bus.post(CalendarEventReadEvent.class);
    }
  }
}

/*
 * Shows one month's calendar events as a single scrolling list grouped by day, opened at a chosen
 * day. launch packs the per-day event lists, the month and the chosen day index into arguments.
 * getParams reads them back into fields. initOtherViews flattens the days into one list, records
 * where each day starts, scrolls to the chosen day and draws a date header at each day start. When
 * the fragment is destroyed, the chosen day's events are marked as shown and a read event is
 * posted on the bus.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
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
import com.garvoria.thirdparty.util.DateUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CalendarLinearFragment extends BaseFragment {

    /**
     * Read by the header code as indexed by day offset from the month start; any entry may be
     * empty.
     */
    private ArrayList<Calendar.SingleCalendarEventList> mSingleCalendarEventList;
    private CalendarMonthWrap mCalendarMonthWrap;
    /**
     * Index into mSingleCalendarEventList of the day to open at, and of the day whose events get
     * marked as read.
     */
    private int mItemPosition;
    private CalendarLinearAdapter mCalendarAdapter;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * These argument keys must match the ones read back in getParams, or the fragment opens
     * without data.
     */
    public static void launch(Context context, ArrayList<Calendar.SingleCalendarEventList> data, CalendarMonth monthDate, int itemPosition) {
        StartActivityTools.launchBasicTitle(context, CalendarLinearFragment.class, R.string.title_calendar, BundleBuilder.create().putParcelableArrayList("CALENDAR_DATA", data).putParcelable("CALENDAR_MONTH", monthDate).putInt("CALENDAR_ITEM_POSITION", itemPosition).build());
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Only the chosen day's events are marked as shown, whichever days the user scrolled
        // through.
        saveEventToRead();
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // Start index of each day's group in the flattened list; empty days take one placeholder row
        final LinkedList<Integer> indexList = new LinkedList<>();
        indexList.add(0);

        // Flattening runs synchronously through toBlocking, so indexList is fully built, in day
        // order, before the scroll and the headers use it. Each empty day adds one null event,
        // which the adapter receives as its placeholder row. Example: days with 2, 0 and 3 events
        // give 6 rows with a null at row 2, and indexList [0, 2, 3, 6].
        List<SingleCalendarEvent> events = Observable.from(mSingleCalendarEventList)
                .flatMap(new Func1<ArrayList<SingleCalendarEvent>, Observable<SingleCalendarEvent>>() {
                    @Override
                    public Observable<SingleCalendarEvent> call(ArrayList<SingleCalendarEvent> singleCalendarEventList) {
                        if (CollectionUtil.isEmpty(singleCalendarEventList)) {
                            indexList.add(indexList.getLast() + 1);
                            return Observable.just(null);
                        } else {
                            indexList.add(indexList.getLast() + singleCalendarEventList.size());
                            return Observable.from(singleCalendarEventList);
                        }
                    }
                }).toList().toBlocking().single();
        mCalendarAdapter = new CalendarLinearAdapter(events, mCalendarMonthWrap.getMonthDate(), mCalendarMonthWrap.getUpdateTime());
        mRvList.setAdapter(mCalendarAdapter);
        // mItemPosition picks the start row of its day; with the example above, item position 1
        // scrolls to row 2.
        mRvList.scrollToPosition(indexList.get(mItemPosition));

        mRvList.addItemDecoration(new StickyItemDecoration(getContext(), R.layout.item_calendar_decoration, new StickyItemDecoration.StickyItemCallback() {
            @Override
            public boolean isNeedShowStickyDecoration(int position) {
                // Header rows are exactly the positions recorded in indexList.
                return indexList.contains(position);
            }

            @Override
            public int[] getStickyDecorationIndex() {
                // Copies the boxed list into the int array the decoration expects.
                int[] temp = new int[indexList.size()];
                for (int i = 0; i < indexList.size(); i++) {
                    temp[i] = indexList.get(i);
                }
                return temp;
            }

            @Override
            public void setDataToStickyDecoration(View decorationView, int position) {

                TextView mTvDay = decorationView.findViewById(R.id.tv_day);
                TextView mTvMouth = decorationView.findViewById(R.id.tv_month);
                TextView mTvWeek = decorationView.findViewById(R.id.tv_week);

                // The day index is the position's index in indexList. Entries are strictly
                // increasing, so indexOf finds exactly one match. The header time is the month
                // start plus that many calendar days. For example, the row starting day index 4
                // shows the month start plus 4 days.
                java.util.Calendar   cd   = java.util.Calendar.getInstance();
                cd.setTimeInMillis(mCalendarMonthWrap.getTimestamp());
                // Calendar.add carries over into the next month if the offset passes the month's
                // last day.
                cd.add(java.util.Calendar.DAY_OF_MONTH, indexList.indexOf(position));
                long ti = cd.getTimeInMillis();
                // DAY_OF_WEEK is Calendar's 1-based value, Sunday being 1, and it is passed to
                // DateUtil.getWeek unchanged.
                int week = cd.get(java.util.Calendar.DAY_OF_WEEK);

                String day = TimeUtil.formatDate("dd", ti);
                String month = TimeUtil.formatDate("MM月", ti);
                // Leading zeros are stripped by hand, so "05" shows as "5" and "03月" as "3月".
                if (day.charAt(0) == '0') {
                    day = day.substring(1);
                }
                mTvDay.setText(day);
                if (month.charAt(0) == '0') {
                    month = month.substring(1);
                }
                mTvMouth.setText(month);
                mTvWeek.setText(DateUtil.getWeek(week));
            }

            @Override
            public boolean isOpenSticky() {
                return false;
            }

            @Override
            public boolean isShowLine() {
                return false;
            }
        }));
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Logs, on every scroll step, whether the list can still scroll further down.
                Logger.e("canScrollVertically = " + recyclerView.canScrollVertically(1));

            }
        });
    }

    @Override
    protected void getParams() {
        // Without arguments the host activity is forced to finish and the fields stay null;
        // initOtherViews dereferences them, so it relies on this method having filled them first.
        if (getArguments() != null) {
            mSingleCalendarEventList = getArguments().getParcelableArrayList("CALENDAR_DATA");
            mCalendarMonthWrap = new CalendarMonthWrap((CalendarMonth) getArguments().getParcelable("CALENDAR_MONTH"));
            mItemPosition = getArguments().getInt("CALENDAR_ITEM_POSITION");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    /**
     * Records each event id of the chosen day as shown in user settings, then posts
     * CalendarEventReadEvent once. Does nothing if the list was never set from the arguments.
     */
    private void saveEventToRead() {
        if (null != mSingleCalendarEventList) {
            for (SingleCalendarEvent calendarEvent : mSingleCalendarEventList.get(mItemPosition)) {
                UserSettingsLoader.saveCalendarEventShowed(getContext(), calendarEvent.getId());
            }
            Bus.post(CalendarEventReadEvent.class);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_calendar_linear;
    }
}

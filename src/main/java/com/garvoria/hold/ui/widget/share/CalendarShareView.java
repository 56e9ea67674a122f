/*
 * Builds a shareable month-calendar card. setViewData parses the month key, fills a seven-column
 * grid adapter with the month's events, shifts the first cell so weeks begin on Monday, and sets a
 * header naming the next two months. When the wrap carries month notes, they are split on
 * semicolons and added as a footer whose segments alternate between two colors.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.hold.ui.module.main.find.calendar.CalendarGridAdapter;
import com.garvoria.hold.ui.widget.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarShareView extends BaseShareView {

    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_share_desc)
    TextView mTvShareDesc;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    public CalendarShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_calendar_share;
    }

    /**
     * Expects the month date in yyyyMM form; the same string goes to the adapter, so the grid
     * offset and the adapter's month come from one value.
     */
    public void setViewData(CalendarWrap calendarWrap, CalendarMonthWrap calendarMonthWrap) {
        Date date = TimeUtil.parserDate("yyyyMM", calendarMonthWrap.getMonthDate());
        long timeInMillis = date.getTime();
        String monthDate = calendarMonthWrap.getMonthDate();
        String monthFileDate = calendarMonthWrap.getMonthFileDate();

        CalendarGridAdapter calendarAdapter = new CalendarGridAdapter();
        // Seven columns, one per weekday, matching the span count given to the decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mRvList.setLayoutManager(gridLayoutManager);
        mRvList.setAdapter(calendarAdapter);
        mRvList.addItemDecoration(new GridSpacingItemDecoration(7,
            getResources().getDimensionPixelSize(R.dimen.dimen_1), true, true,
            mRvList.getResources().getColor(R.color.e8e8e8)));

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so (month + 1) % 12 + 1 is the month after the parsed one,
        // wrapping at year end: December has month 11 and gives 1 and 2, January has month 0 and
        // gives 2 and 3.
        mTvShareDesc.setText(String.format("%d月、%d月区块链大事", (month + 1) % 12 + 1, (month + 2) % 12 + 1));
        // Number of leading empty cells so that the grid starts on Monday
        int offset = 0;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so Sunday needs six blank cells and
        // other days need dayOfWeek - 2: Monday gives 0 and Saturday gives 5.
        if (dayOfWeek == 1) {
            offset = 6;
        } else {
            offset = dayOfWeek - 2;
        }

        ArrayList<com.garvoria.hold.data.source.model.Calendar.SingleCalendarEventList> list = calendarWrap.getList();
        calendarAdapter.setOffset(offset);
        calendarAdapter.setMonthDate(monthDate, calendarMonthWrap.getUpdateTime());
        calendarAdapter.addData(list);

        String monthData = calendarWrap.getMonthData();
        mTvMonth.setText(monthFileDate);
        // With no month notes the card ends at the grid; the month title is already set and no
        // footer is added.
        if (TextUtils.isEmpty(monthData)) {
            return;
        }

        TextView footerTextView = new TextView(getContext());
        footerTextView.setTextSize(10);
        footerTextView.setPadding(16, 16, 16, 16);
        String[] data = monthData.split(";");
        List<Pair<Integer, Integer>> pairList = new ArrayList<>();
        List<ForegroundColorSpan> spanList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Each span runs from the segment's start to one past its end, covering the segment
            // and the space after it; for "ab;cd" the text is "ab ; cd ; " with spans 0–3 and 5–8,
            // so the semicolons stay uncolored.
            pairList.add(new Pair<>(stringBuilder.length(), stringBuilder.length() + data[i].length() + 1));
            stringBuilder.append(data[i]);
            stringBuilder.append(" ; ");
            ForegroundColorSpan foregroundColorSpan;
            // Even-indexed segments take the first color and odd-indexed ones the second, so
            // neighbours always differ.
            if (i % 2 == 0) {
                int color = getResources().getColor(R.color._5076ee);
                foregroundColorSpan = new ForegroundColorSpan(color);
            } else {
                int color = getResources().getColor(R.color._40c057);
                foregroundColorSpan = new ForegroundColorSpan(color);
            }
            spanList.add(foregroundColorSpan);
        }
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        for (int i = 0; i < spanList.size(); i++) {
            spannableString.setSpan(spanList.get(i), pairList.get(i).first, pairList.get(i).second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        footerTextView.setText(spannableString);
        calendarAdapter.addFooterView(footerTextView);
    }
}

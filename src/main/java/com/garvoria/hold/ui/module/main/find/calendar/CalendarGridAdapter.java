/*
 * Renders one day cell of a month grid, where each item is that day's event list and null marks a
 * filler cell. The day number is the adapter position minus mOffset plus 1, so setOffset and
 * setMonthDate need to be called before binding. A cell shows up to two event titles in
 * alternating colours, marks the current day, and shows a "new" badge when the month has an update
 * and one of its events is not recorded as shown.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BigDecimalUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.SingleCalendarEvent;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalendarGridAdapter extends BaseRecyclerViewAdapter<List<SingleCalendarEvent>,BaseViewHolder> {
    /**
     * This is the number of filler cells before day 1; with an offset of 3, position 3 shows day
     * 1.
     */
    private int mOffset;
    /**
     * The day number is appended to this prefix without padding, and the result is parsed with the
     * pattern yyyyMMdd.
     */
    private String mMonthDate;
    private String mUpdateTimestamp;

    public CalendarGridAdapter() {
        super(R.layout.item_grid_calendar);
    }


    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setMonthDate(String monthDate,String updateTimestamp) {
        mMonthDate = monthDate;
        mUpdateTimestamp = updateTimestamp;
    }

    @Override protected void convert(BaseViewHolder helper, List<SingleCalendarEvent> item) {
        // Cells are recycled, so a filler cell must clear its text and hide both markers.
        if (item == null) {
            helper.setText(R.id.tv_date, "");
            helper.setText(R.id.tv_event, "");
            helper.setGone(R.id.view_current, false);
            helper.setGone(R.id.fl_new, false);
            return;
        }
        if(item.size() == 0){
            helper.setGone(R.id.fl_new,false);
        }
        boolean isFirstShow = UserSettingsLoader.calendarMonthDataIsFirstShow(helper.itemView.getContext(),mMonthDate);
        boolean hasUpdate = UserSettingsLoader.calendarMonthDataIsUpdate(helper.itemView.getContext(),mMonthDate,mUpdateTimestamp);

        // The badge stays hidden on the month's first show or when the stored timestamp shows no
        // update.
        if (isFirstShow || !hasUpdate) {
            helper.setGone(R.id.fl_new, false);
        }

        helper.setText(R.id.tv_date, String.valueOf(helper.getAdapterPosition() - mOffset + 1));
        long date = TimeUtil.parserDate("yyyyMMdd", mMonthDate + (helper.getAdapterPosition() - mOffset + 1)).getTime();
        long currentTime = System.currentTimeMillis();
        // The marker shows only when the current time falls strictly after this day's parsed start
        // and before that start plus 86400000 ms, which is one day.
        helper.setGone(R.id.view_current, date < currentTime && currentTime < date + 86400000);
        TextView eventTextView = helper.getView(R.id.tv_event);
        StringBuilder str = new StringBuilder();
        List<ForegroundColorSpan> spans = new ArrayList<>();
        List<Pair<Integer, Integer>> starAndEnd = new ArrayList<>();
        int color = helper.itemView.getResources().getColor(R.color._5076ee);

        Point point = DisplayUtils.getScreenSize(helper.itemView.getContext());
        if (point == null) {
            point = new Point(1080, 1920);
        }
        // Estimates the cell width as one seventh of the screen minus 6 px. On the 1080 px
        // fallback this gives 1080 / 7 - 6 = 148.
        int width = point.x / 7 - 6;
        int lines = 0;
        // At most two titles are shown. lines adds up an estimate from measured title width
        // divided by cell width, and the loop stops early once it reaches 4.
        for (int i = 0; i < item.size() && i < 2 && lines < 4; i++) {
            SingleCalendarEvent singleCalendarEvent = item.get(i);
            float lastTextWidth = eventTextView.getPaint().measureText(singleCalendarEvent.getTitle());
            lines += (int) BigDecimalUtil.formatValue(lastTextWidth / width,0,1);
            // The span range covers only the title, not the newline appended after it.
            starAndEnd.add(new Pair<>(str.length(), str.length() + singleCalendarEvent.getTitle().length()));
            str.append(singleCalendarEvent.getTitle());
            str.append("\n");
            // Even indexes get colour _5076ee and odd indexes get _40c057, so the two titles
            // differ.
            if (i % 2 == 0) {
                color = helper.itemView.getResources().getColor(R.color._5076ee);
                spans.add(new ForegroundColorSpan(color));
            } else {
                color = helper.itemView.getResources().getColor(R.color._40c057);
                spans.add(new ForegroundColorSpan(color));
            }
        }

        // The badge check runs only when the month has an update and this is not its first show;
        // the break leaves the badge visible at the first unseen event.
        for (int i = 0; i < item.size(); i++) {
            if (!isFirstShow && hasUpdate) {
                if (!UserSettingsLoader.calendarEventIsShowed(helper.itemView.getContext(),item.get(i).getId())) {
                    helper.setGone(R.id.fl_new, true);
                    break;
                }else{
                    helper.setGone(R.id.fl_new,false);
                }
            }

        }

        SpannableString spannableString = new SpannableString(str.toString());
        for (int i = 0; i < spans.size(); i++) {
            // Each span lines up by index with the range recorded in the first loop.
            spannableString.setSpan(spans.get(i), starAndEnd.get(i).first, starAndEnd.get(i).second, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // color holds the last title's colour, or _5076ee when there are no events; it affects
        // only text that no span covers.
        helper.setTextColor(R.id.tv_event, color);
        helper.setText(R.id.tv_event, spannableString);
    }
}

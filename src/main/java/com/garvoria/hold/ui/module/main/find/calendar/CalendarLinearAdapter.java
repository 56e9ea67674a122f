package com.garvoria.hold.ui.module.main.find.calendar;

import android.Manifest;
import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.common.util.calendar.CalendarUtils;
import com.garvoria.hold.common.util.calendar.CreateEventParams;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.SingleCalendarEvent;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;

import java.util.Date;
import java.util.List;

public class CalendarLinearAdapter extends BaseRecyclerViewAdapter<SingleCalendarEvent, BaseViewHolder> {

    String mMonthDate;
    private String mUpdateTimestamp;

    public CalendarLinearAdapter(List<SingleCalendarEvent> data, String monthData, String updateTimestamp) {
        super(R.layout.item_linear_calendar, data);
        mMonthDate = monthData;
        mUpdateTimestamp = updateTimestamp;
    }


    @Override
    protected void convert(BaseViewHolder helper, SingleCalendarEvent item) {
        // 空数据时隐藏卡片
        helper.setGone(R.id.rl_card, item != null);
        helper.setGone(R.id.fl_new, item != null);

        if (item == null) {
            return;
        }

        boolean isMonthDataFirstShow = UserSettingsLoader.calendarMonthDataIsFirstShow(helper.itemView.getContext(), mMonthDate);
        boolean isMonthDataUpdate = UserSettingsLoader.calendarMonthDataIsUpdate(helper.itemView.getContext(), mMonthDate, mUpdateTimestamp);
        // 显示新加入事件的红点
        if (!UserSettingsLoader.calendarEventIsShowed(helper.itemView.getContext(), item.getId()) &&
                !isMonthDataFirstShow &&
                isMonthDataUpdate) {
            helper.setGone(R.id.fl_new, true);
        } else {
            helper.setGone(R.id.fl_new, false);
        }

        helper.setGone(R.id.ll_article, !CollectionUtil.isEmpty(item.getArticleList()));
        helper.setText(R.id.tv_title, item.getTitle());
        // 绑定关联文章
        LinearLayout llArticle = helper.getView(R.id.ll_article);
        llArticle.removeAllViews();
        for (SingleCalendarEvent.Article article : item.getArticleList()) {
            TextView tvLine = new TextView(helper.itemView.getContext());
            tvLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.itemView.getResources().getDimensionPixelSize(R.dimen.text_size_14));
            tvLine.setTextColor(helper.itemView.getResources().getColor(R.color._5076ee));
            tvLine.setText(article.getTitle());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            llArticle.addView(tvLine, layoutParams);
            tvLine.setOnClickListener(v -> {
                try {
                    PostDetailFragment.launch(v.getContext(), article.getH5Url());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            });
        }

        if (UserSettingsLoader.calendarEventIsExist(helper.itemView.getContext(), item.getId())) {
            helper.setImageResource(R.id.iv_notice, R.drawable.icon_calendar_event_added);
        } else {
            helper.setImageResource(R.id.iv_notice, R.drawable.icon_notice);
        }
        helper.getView(R.id.iv_notice).setOnClickListener(v -> {
            String[] params = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            ((BaseActivity) helper.itemView.getContext()).getRxPermissions().request(params)
                    .compose(RxSchedulers.applyIOToMain())
                    .subscribe(new CommonSubscriber<Boolean>() {

                        @Override
                        protected void onSuccess(Boolean response) {
                            if (response) {
                                // 通知是否已经加入则删除该通知，否则添加该通知
                                if (UserSettingsLoader.calendarEventIsExist(helper.itemView.getContext(), item.getId())) {
                                    removeCalendarEvent((ImageView) v, item);

                                } else {
                                    addCalendarEvent((ImageView) v, item);

                                }
                            } else {
                                onPermissionFailure(helper.itemView.getContext());
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            super.onFailure(e);
                            onPermissionFailure(helper.itemView.getContext());
                        }
                    });


        });
    }

    /**
     * 添加日历事件
     */
    final void addCalendarEvent(ImageView ivNotice, SingleCalendarEvent item) {
        long calendarId = CalendarUtils.getCalendarId(ivNotice.getContext(), CalendarUtils.createCalendarParams());
        Date date = TimeUtil.parserDate("yyyyMMdd", item.getDate());
        long startDate = date.getTime() + 9 * 60 * 60 * 1000;
        CreateEventParams createEventParams = new CreateEventParams();
        createEventParams.setCalendarId(calendarId);
        createEventParams.setTitle(item.getTitle());
        createEventParams.setDescription("");
        createEventParams.setStatus(0);
        createEventParams.setStartDate(startDate);
        createEventParams.setEndDate(startDate + 15 * 60 * 60 * 1000);
        createEventParams.setTimezone("Asia/Shanghai");
        createEventParams.setHasAlarm(true);
        long eventId = CalendarUtils.addEventToCalendar(ivNotice.getContext(), createEventParams);
        if (CalendarUtils.addEventRemind(ivNotice.getContext(), eventId, 30)) {

            ToastWrap.showMessage("系统日历加入成功");
            UserSettingsLoader.saveAddedCalendarEvent(ivNotice.getContext(), item.getId(), eventId);
            ivNotice.setImageResource(R.drawable.icon_calendar_event_added);
        } else {
            ToastWrap.showMessage("系统日历加入失败");
        }
    }

    /**
     * 删除日历事件
     */
    final void removeCalendarEvent(ImageView ivNotice, SingleCalendarEvent item) {
        long eventId = UserSettingsLoader.getCalendarEventId(ivNotice.getContext(), item.getId());
        ivNotice.setImageResource(R.drawable.icon_notice);
        CalendarUtils.deleteEventInCalendar(ivNotice.getContext(), eventId);
        CalendarUtils.deleteEventInCalendar(ivNotice.getContext(), item.getTitle());
        UserSettingsLoader.saveAddedCalendarEvent(ivNotice.getContext(), item.getId(), -1L);
        ToastWrap.showMessage("删除系统日历成功");
    }

    final void onPermissionFailure(Context context) {
        ToastWrap.showMessage(R.string.permission_error_default);
    }
}

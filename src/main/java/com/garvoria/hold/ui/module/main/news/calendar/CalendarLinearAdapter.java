/*
 * Renders one row per calendar event in a month list; a null item stands for a day without events
 * and hides the card and badge. A bound row shows a "new" badge worked out from stored per-month
 * and per-event flags, a grid of coin chips, a column of article links that open detail screens,
 * and a bell icon. Tapping the bell asks for calendar permissions and then adds the event to the
 * system calendar with a reminder, or removes it. The event-to-system-id mapping is kept in
 * UserSettingsLoader so the icon stays correct on later binds. Coin, article and bell actions
 * report analytics through the hosting BaseActivity, so the row context must be a BaseActivity.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import android.Manifest;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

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
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.SingleCalendarEvent;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;

import java.util.List;

public class CalendarLinearAdapter extends BaseRecyclerViewAdapter<SingleCalendarEvent, BaseViewHolder> {
  /**
   * The month data's update time, passed with mMonthDate to UserSettingsLoader to decide whether
   * the month counts as updated.
   */
  private String mUpdateTimestamp;
  String mMonthDate;

  public CalendarLinearAdapter(List<SingleCalendarEvent> data, String monthDate, String updateTimestamp) {
    super(R.layout.item_linear_calendar, data);
    mMonthDate = monthDate;
    mUpdateTimestamp = updateTimestamp;
  }

  @Override
  protected void convert(BaseViewHolder helper, SingleCalendarEvent item) {
    // setGone shows the view when the flag is true. A null item is the placeholder for a day with
    // no events, so the card and badge are hidden and nothing else is bound.
    helper.setGone(R.id.rl_card, item != null);
    helper.setGone(R.id.fl_new, item != null);
    if (item == null) {
      return;
    }
    boolean isFirstShow = UserSettingsLoader.calendarMonthDataIsFirstShow(helper.itemView.getContext(), mMonthDate);
    boolean isUpdate = UserSettingsLoader.calendarMonthDataIsUpdate(helper.itemView.getContext(), mMonthDate, mUpdateTimestamp);
    // The badge shows only when all three hold: the event was never marked shown, this is not the
    // month's first display, and the month data is updated. For example, an unseen event in a
    // month shown before whose data changed gets the badge, while every event in a month shown for
    // the first time does not.
    if (UserSettingsLoader.calendarEventIsShowed(helper.itemView.getContext(), item.getId())
        || isFirstShow || !isUpdate) {
      helper.setGone(R.id.fl_new, false);
    } else {
      helper.setGone(R.id.fl_new, true);
    }
    helper.setGone(R.id.ll_coin, !CollectionUtil.isEmpty(item.getCoinList()));
    helper.setGone(R.id.ll_article, !CollectionUtil.isEmpty(item.getArticleList()));
    helper.setText(R.id.tv_title, item.getTitle());

    // Rows are recycled, so both containers are emptied and then refilled with this item's coins
    // and articles.
    final GridLayout coinContainer = helper.getView(R.id.ll_coin);
    coinContainer.removeAllViews();
    if (coinContainer.getChildCount() == 0) {
      for (SingleCalendarEvent.Coin coin : item.getCoinList()) {
        View coinView = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.item_coin, coinContainer, false);
        TextView tvCoinName = coinView.findViewById(R.id.tv_coin_name);
        tvCoinName.setText(coin.getName());
        ImageView ivCoinIcon = coinView.findViewById(R.id.iv_coin_icon);
        ImageLoader.load(ivCoinIcon, coin.getCoinIcon());
        // Each chip gets its own layout params, spaced by dimen_10 on the left and dimen_6 below.
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.leftMargin = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dimen_10);
        layoutParams.bottomMargin = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dimen_6);
        coinContainer.addView(coinView, layoutParams);
        // The lambda captures this iteration's coin, so each chip opens token detail with its own
        // coin and pair ids.
        coinView.setOnClickListener(v -> {
          TokenDetailActivity.launch(v.getContext(), coin.getCoinId(), coin.getPairId());
          ((BaseActivity) v.getContext()).event("calendarDetailListOperation",
              createEventParamsBuilder()
                  .put("operationType", "clickToken")
                  .build());
        });
      }
    }

    final LinearLayout articleContainer = helper.getView(R.id.ll_article);
    articleContainer.removeAllViews();
    for (SingleCalendarEvent.Article article : item.getArticleList()) {
      TextView tvArticle = new TextView(helper.itemView.getContext());
      // The size is given in pixels because getDimensionPixelSize has already converted the dimen.
      tvArticle.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.itemView.getResources().getDimensionPixelSize(R.dimen.text_size_14));
      tvArticle.setTextColor(helper.itemView.getResources().getColor(R.color._5076ee));
      tvArticle.setText(article.getTitle());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.bottomMargin = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dimen_8);
      articleContainer.addView(tvArticle, layoutParams);
      tvArticle.setOnClickListener(v -> {
        // A NumberFormatException from launching the detail screen is caught and printed. For that
        // tap the analytics event is skipped, but the list keeps working.
        try {
          PostDetailFragment.launch(v.getContext(), article.getH5Url());
          ((BaseActivity) v.getContext()).event("calendarDetailListOperation",
              createEventParamsBuilder()
                  .put("operationType", "clickArticle")
                  .build());
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

      });
    }
    // The icon follows whether a system-calendar id is stored for this item id, so it stays
    // correct after a row is recycled.
    if (UserSettingsLoader.calendarEventIsExist(helper.itemView.getContext(), item.getId())) {
      helper.setImageResource(R.id.iv_notice, R.drawable.icon_calendar_event_added);
    } else {
      helper.setImageResource(R.id.iv_notice, R.drawable.icon_notice);
    }
    // Each tap requests both calendar permissions. RxSchedulers.applyIOToMain delivers the result
    // on the main thread before any view is touched.
    helper.getView(R.id.iv_notice).setOnClickListener(v -> {
      String[] permissions = {
          Manifest.permission.READ_CALENDAR,
          Manifest.permission.WRITE_CALENDAR
      };
      ((BaseActivity) helper.itemView.getContext()).getRxPermissions()
          .request(permissions)
          .compose(RxSchedulers.applyIOToMain())
          .subscribe(new CommonSubscriber<Boolean>() {
            @Override
            protected void onSuccess(Boolean granted) {
              if (granted) {
                // Existence is checked again when the grant arrives rather than read from the
                // icon, so the tap toggles from the stored state.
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
   * Adds the item to the system calendar with a reminder. The saved mapping, the icon change and
   * the analytics event happen only when addEventRemind succeeds; otherwise only the failure toast
   * is shown.
   */
  final void addCalendarEvent(ImageView ivNotice, SingleCalendarEvent item) {
    long calId = CalendarUtils.getCalendarId(ivNotice.getContext(), CalendarUtils.createCalendarParams());
    // the event starts 9 hours after the beginning of its day and lasts 15 hours
    long startDate = TimeUtil.parserDate("yyyyMMdd", item.getDate()).getTime() + 32400000L;
    CreateEventParams createEventParams = new CreateEventParams();
    createEventParams.setCalendarId(calId);
    createEventParams.setTitle(item.getTitle());
    createEventParams.setDescription("");
    createEventParams.setStatus(0);
    createEventParams.setStartDate(startDate);
    createEventParams.setEndDate(54000000L + startDate);
    createEventParams.setTimezone("Asia/Shanghai");
    createEventParams.setHasAlarm(true);
    // The returned system event id is used for the reminder and is saved against the item id so
    // removal can find it later.
    long id = CalendarUtils.addEventToCalendar(ivNotice.getContext(), createEventParams);
    boolean success = CalendarUtils.addEventRemind(ivNotice.getContext(), id, 30);
    if (success) {
      ToastWrap.showMessage("系统日历加入成功");
      UserSettingsLoader.saveAddedCalendarEvent(ivNotice.getContext(), item.getId(), id);
      ivNotice.setImageResource(R.drawable.icon_calendar_event_added);
      ((BaseActivity) ivNotice.getContext()).event("calendarDetailListOperation",
          createEventParamsBuilder()
              .put("operationType", "bell")
              .build());
    } else {
      ToastWrap.showMessage("系统日历加入失败");
    }
  }

  /**
   * Deletes by the stored system id and again by the item title, then stores -1 as the item's
   * mapping. The icon, success toast and analytics are applied whatever the deletes do.
   */
  final void removeCalendarEvent(ImageView ivNotice, SingleCalendarEvent item) {
    long id = UserSettingsLoader.getCalendarEventId(ivNotice.getContext(), item.getId());
    ivNotice.setImageResource(R.drawable.icon_notice);
    CalendarUtils.deleteEventInCalendar(ivNotice.getContext(), id);
    CalendarUtils.deleteEventInCalendar(ivNotice.getContext(), item.getTitle());
    UserSettingsLoader.saveAddedCalendarEvent(ivNotice.getContext(), item.getId(), -1L);
    ToastWrap.showMessage("删除系统日历成功");
    ((BaseActivity) ivNotice.getContext()).event("calendarDetailListOperation",
        createEventParamsBuilder()
            .put("operationType", "cancelBell")
            .build());
  }

  /**
   * Called both when permissions are refused and when the permission request fails.
   */
  final void onPermissionFailure(Context context) {
    ToastWrap.showMessage(R.string.permission_error_default);
  }
}

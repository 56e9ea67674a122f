/*
 * Loads one month's calendar data and the list of months, and reports each result to a
 * CalendarView. setMonth must run before fetchCalendarData, because it stores the "yyyyMM" month
 * string and its timestamp that the fetch reads. Each request does its work on an IO thread and
 * delivers to the main thread. Its subscription is added to mCompositeSubscription from the base
 * presenter. On failure the view is told first, then ApiSubscriber's own failure handling runs.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;

import rx.Subscription;

class CalendarPresenter extends RxMvpPresenter<CalendarView> {
    private Context mContext;
    private String mMonth;
    /**
     * Starts at 0 and keeps its previous value when setMonth gets a null or empty month.
     */
    private long mMonthTimestamp;

    public CalendarPresenter(Context context) {
        mContext = context;
    }

    public void setMonth(String month) {
        mMonth = month;
        if(!TextUtils.isEmpty(mMonth)) {
            // Holds the epoch milliseconds of the date parsed from the month string with the
            // "yyyyMM" pattern.
            mMonthTimestamp = TimeUtil.parserDate("yyyyMM", mMonth).getTime();
        }
    }

    public long getMonthTimestamp() {
        return mMonthTimestamp;
    }

    public String getMonthDate() {
        return mMonth;
    }

    protected void fetchCalendarData() {
        final long monthTimestamp = mMonthTimestamp;
        // The view gets fetchCalendarDataStart on subscribe, then exactly one of success or
        // failure.
        Subscription calendarSubscription = WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchCalendarData(mMonth)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().fetchCalendarDataStart())
                .subscribe(new ApiSubscriber<CalendarWrap>(mContext) {
                    @Override
                    protected void onSuccess(CalendarWrap calendar) {
                        // The timestamp is captured when the request starts, so it matches the
                        // month that was fetched.
                        getMvpView().fetchCalendarDataSuccess(monthTimestamp, calendar);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchCalendarDataFailure();
                        // The view is told about the failure before the base subscriber runs its
                        // own failure handling.
                        super.onFailure();
                    }
                });
        mCompositeSubscription.add(calendarSubscription);
    }

    public void fetchCalendarMonthData() {
        // The month list always skips the cache, and unlike fetchCalendarData it sends no start
        // callback.
        Subscription calendarSubscription = WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchCalendarMonth(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<CalendarMonthWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<CalendarMonthWrap> calendarMonthDatas) {
                        // Only the list inside the response wrapper reaches the view.
                        getMvpView().fetchCalendarMonthDataSuccess(calendarMonthDatas.getList());
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchCalendarMonthDataFailure();
                        super.onFailure();
                    }
                });
        mCompositeSubscription.add(calendarSubscription);
    }
}

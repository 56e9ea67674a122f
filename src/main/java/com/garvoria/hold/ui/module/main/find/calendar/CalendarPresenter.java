/*
 * Loads calendar data for CalendarView: the list of available months, and the events of one
 * selected month. setMonth must be called first, because it fixes both the month string sent in
 * the request and the timestamp reported back with the result. Both requests run on the IO
 * scheduler, deliver on the main thread and are added to the presenter's composite subscription.
 * Results and failures reach the view through its matching callbacks.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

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

class CalendarPresenter extends RxMvpPresenter<CalendarView> {
    private String mMonth;
    private Context mContext;
    private long mMonthTimestamp;

    public CalendarPresenter(Context context) {
        mContext = context;
    }

    /**
     * The month string uses the "yyyyMM" form. An empty or null month still overwrites mMonth but
     * leaves the previous timestamp in place, so the two can then disagree.
     */
    public void setMonth(String month) {
        mMonth = month;
        if (!TextUtils.isEmpty(mMonth)) {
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
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext).fetchCalendarData(mMonth)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().fetchCalendarDataStart())
                .subscribe(new ApiSubscriber<CalendarWrap>(mContext) {
                    @Override
                    protected void onSuccess(CalendarWrap data) {
                        // The timestamp is captured when the request starts, so it matches the
                        // month that was fetched.
                        getMvpView().fetchCalendarDataSuccess(monthTimestamp, data);
                    }

                    @Override
                    protected void onFailure() {
                        // The view is notified before the base failure handling runs.
                        getMvpView().fetchCalendarDataFailure();
                        super.onFailure();
                    }
                }));
    }

    public void fetchCalendarMonthData() {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchCalendarMonth(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<CalendarMonthWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<CalendarMonthWrap> data) {
                        getMvpView().fetchCalendarMonthDataSuccess(data.getList());
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchCalendarMonthDataFailure();
                        super.onFailure();
                    }
                }));
    }
}

/*
 * Shared base for paged lists: initialize, refresh and loadMore each put an action code in an
 * android.os.Message and pass it to takeAction, which asks the subclass for a request observable
 * and subscribes to it. The subscriber writes the outcome into message.obj and message.arg2, and
 * after the stream terminates dispatchData reads them back, updates the paging cursor fields
 * (mLastTime, mLastId, mIsEnd, mPairNum) on success and calls the matching onXxxDone view method.
 * mIsBusy turns any call made while a request is in flight into a no-op. Subclasses supply
 * doRefresh and doLoadMore, and may override doInitialize and the two toast flags.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.os.Message;

import com.garvoria.hold.HoldApplication;
import com.garvoria.hold.common.exception.NoNeedLoadMoreException;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;

import rx.Observable;
import rx.functions.Action0;

/**
 * 下拉刷新和上拉加载的通用Present
 * 使用说明：继承后实现doInitialize，doRefresh或者doLoadMore需要自己实现的操作，比如从接口获取数据
 */
public abstract class RefreshAndLoadMorePresenter<V extends RefreshAndLoadMoreView<M>, M> extends RxMvpPresenter<V> {
    public @interface ActionType {

    }

    public @interface LoadDataState {

    }

    /**
     * Action codes stored in Message.what; only these three select a request in takeAction.
     */
    private static final int INITIALIZE = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;
    /**
     * Outcome codes stored in Message.arg2 by the subscriber; an obtained Message starts with arg2
     * 0, which dispatchData treats the same as LOAD_FAILURE.
     */
    private static final int LOAD_FAILURE = 4;
    private static final int LOAD_SUCCESS = 3;
    /**
     * Set when the request is subscribed and cleared on unsubscribe or termination; takeAction
     * drops any call while it is true, so e.g. loadMore during a refresh does nothing.
     */
    private volatile boolean mIsBusy = false;
    /**
     * Paging cursor fields, replaced from each successful response and left untouched on failure,
     * so a failed loadMore can be retried with the same mLastId.
     */
    private volatile boolean mIsEnd;
    private volatile String mLastTime = "";
    private volatile String mLastId = "";
    private volatile int mPairNum = 0;

    private void takeAction(final Message message) {
        // There is no queueing: a rejected call is lost and the caller gets no callback for it.
        if (isBusy()) {
            return;
        }
        Observable<BaseResp<BaseListResp<M>>> p = null;
        if (message.what == INITIALIZE) {
            // Initialize and refresh reset mLastTime and always hand the subclass an empty
            // lastTime, so they start from the first page; mLastId is not reset here but is
            // overwritten on success.
            mLastTime = "";
            p = doInitialize("");
        } else if (message.what == REFRESH) {
            mLastTime = "";
            p = doRefresh("");
        } else if (message.what == LOAD_MORE) {
            // Load more continues from the last id returned by the previous successful response.
            p = doLoadMore(mLastId);
        } else {
            p = Observable.empty();
        }
        // A null observable means the subclass has nothing to request: for load more it becomes a
        // NoNeedLoadMoreException error so the attempt ends on the error path, otherwise an empty
        // stream. With the default doInitialize, initialize() thus completes empty, arg2 stays 0
        // if no subscriber hook fires, and the view gets onInitializeDone(null, null).
        if (p == null) {
            if (message.what == LOAD_MORE) {
                p = Observable.error(new NoNeedLoadMoreException());
            } else {
                p = Observable.empty();
            }
        }

        // Toast flags are read once here, so the subscriber's overrides return the values current
        // when the action started.
        final boolean isShowServerFailureToast = isShowServerFailureToast();
        final boolean isShowNetworkFailureToast = isShowNetworkFailureToast();

        mCompositeSubscription.add(p.compose(RxSchedulers.<BaseResp<BaseListResp<M>>>applyIOToMain())
                .doOnSubscribe(() -> {
                    mIsBusy = true;
                    if (message.what == INITIALIZE) {
                        getMvpView().onInitializeStart();
                    } else if (message.what == LOAD_MORE) {
                        getMvpView().onLoadMoreStart();
                    } else {
                        getMvpView().onRefreshStart();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    // Clears the busy flag when the subscription is cancelled, such as when
                    // mCompositeSubscription is cleared, so the presenter cannot stay busy without
                    // a terminal event.
                    @Override
                    public void call() {
                        mIsBusy = false;
                    }
                })
                .doAfterTerminate(() -> {
                    // The flag is cleared before dispatching, so a view callback can start the
                    // next action (say, loadMore right after onInitializeDone) without being
                    // rejected as busy.
                    mIsBusy = false;
                    dispatchData(message);
                })
                .subscribe(new ApiSubscriber<BaseListResp<M>>(HoldApplication.get().getApplicationContext()) {
                    @Override
                    protected void onSuccess(BaseListResp<M> obj) {
                        message.obj = obj;
                        message.arg2 = LOAD_SUCCESS;
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<BaseListResp<M>> resp) {
                        super.onServiceFailure(resp);
                        // A service failure leaves obj null, so dispatchData passes a null
                        // Throwable to the view together with a null list.
                        message.obj = null;
                        message.arg2 = LOAD_FAILURE;
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return isShowServerFailureToast;
                    }

                    @Override
                    protected void onExceptionFailure(Throwable e) {
                        super.onExceptionFailure(e);
                        // Exception failures keep the Throwable, which dispatchData hands to the
                        // view as the error.
                        message.obj = e;
                        message.arg2 = LOAD_FAILURE;
                    }

                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return isShowNetworkFailureToast;
                    }
                }));
    }

    public boolean isBusy() {
        return mIsBusy;
    }

    public void initialize() {
        Message m = Message.obtain();
        m.what = INITIALIZE;
        takeAction(m);
    }

    public void refresh() {
        Message m = Message.obtain();
        m.what = REFRESH;
        takeAction(m);
    }

    private void dispatchData(Message message) {
        // Results that arrive after the view detached are dropped, and the paging cursor is not
        // updated in that case.
        if (getMvpView() == null) {
            return;
        }
        if (message.what == INITIALIZE) {
            if (message.arg2 == LOAD_SUCCESS) {
                BaseListResp<M> listDataWrap = (BaseListResp<M>) message.obj;
                // The response's paging fields become the new cursor before the list is delivered,
                // so isEnd() and getLastTime() already reflect this page inside onInitializeDone.
                mLastTime = listDataWrap.getLastTime();
                mLastId = listDataWrap.getLastId();
                mIsEnd = listDataWrap.isEnd();
                mPairNum = listDataWrap.getmPairNum();
                ((RefreshAndLoadMoreView) getMvpView()).onInitializeDone(null, listDataWrap.getList());
            } else {
                // Any arg2 other than LOAD_SUCCESS lands here, including 0 when no hook ran; obj
                // is then a Throwable or null.
                getMvpView().onInitializeDone((Throwable) message.obj, null);
            }
        } else if (message.what == LOAD_MORE) {
            if (message.arg2 == LOAD_SUCCESS) {
                BaseListResp<M> more = (BaseListResp<M>) message.obj;
                mLastTime = more.getLastTime();
                mLastId = more.getLastId();
                mIsEnd = more.isEnd();
                mPairNum = more.getmPairNum();
                ((RefreshAndLoadMoreView) getMvpView()).onLoadMoreDone(null, more.getList());
            } else {
                getMvpView().onLoadMoreDone((Throwable) message.obj, null);
            }
        } else {
            // This branch serves REFRESH and any other action code.
            if (message.arg2 == LOAD_SUCCESS) {
                BaseListResp<M> newList = (BaseListResp<M>) message.obj;
                mLastTime = newList.getLastTime();
                mLastId = newList.getLastId();
                mIsEnd = newList.isEnd();
                mPairNum = newList.getmPairNum();
                ((RefreshAndLoadMoreView) getMvpView()).onRefreshDone(null, newList.getList());
            } else {
                getMvpView().onRefreshDone((Throwable) message.obj, null);
            }
        }
    }

    public void loadMore() {
        Message m = Message.obtain();
        m.what = LOAD_MORE;
        takeAction(m);
    }

    /**
     * takeAction does not consult this flag, so callers check it before loadMore to avoid
     * requesting past the end.
     */
    public boolean isEnd() {
        return mIsEnd;
    }

    public String getLastTime() {
        return mLastTime;
    }

    public int getPairNum() {
        return mPairNum;
    }

    /**
     * takeAction always calls this with an empty lastTime.
     */
    protected abstract Observable<BaseResp<BaseListResp<M>>> doRefresh(String lastTime);

    /**
     * Receives mLastId; returning null signals there is no further page, which takeAction turns
     * into a NoNeedLoadMoreException error.
     */
    protected abstract Observable<BaseResp<BaseListResp<M>>> doLoadMore(String lastId);

    /**
     * The default returns null, which takeAction turns into an empty stream; override it to load
     * the first page separately from refresh.
     */
    protected Observable<BaseResp<BaseListResp<M>>> doInitialize(String lastTime) {
        return null;
    }

    /**
     * 是否弹出服务端返回的错误
     *
     * @return false 不弹出，默认不弹出
     */
    protected boolean isShowServerFailureToast() {
        return false;
    }

    /**
     * 是否弹出网络异常
     *
     * @return false 不弹出，默认不弹出
     */
    protected boolean isShowNetworkFailureToast() {
        return false;
    }
}

/*
 * Polls the latest price of one trading pair while the view is attached to a window and hands each
 * result to a listener; the view itself never sets its text. Attaching starts polling, detaching
 * stops it, and setPairId restarts it for the new pair. mSubscription doubles as the running flag:
 * start does nothing while it is set, and pause clears it.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.DexUpdateBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Dex价格自动更新TextView: 在窗口上且设置了交易对时, 定时请求该交易对的最新价格并交给监听器.
 */
public class DexAutoUpdateTextView extends MonospacedFontTextView {
    /**
     * 轮询间隔, 秒
     */
    private static final int POLLING_INTERVAL = 5;

    private String mPairId;
    private OnChangeTickerListener mOnChangeTickerListener;
    private Subscription mSubscription;

    public DexAutoUpdateTextView(Context context) {
        this(context, null);
    }

    public DexAutoUpdateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DexAutoUpdateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing here ends the interval timer, so a detached view stops issuing requests.
        pause();
        super.onDetachedFromWindow();
    }

    /**
     * 换交易对时重新开始轮询
     */
    public void setPairId(String pairId) {
        mPairId = pairId;
        // Pausing first is required: start returns early while a subscription exists, so without
        // this, polling would carry on for the old pair.
        pause();
        if (isAttachedToWindow()) {
            start();
        }
    }

    public void setOnChangeTickerListener(OnChangeTickerListener onChangeTickerListener) {
        mOnChangeTickerListener = onChangeTickerListener;
    }

    public void pause() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * 已在轮询或没有交易对时不做任何事; 单次请求失败不影响下一次
     */
    public void start() {
        if (mSubscription != null || mPairId == null) {
            return;
        }
        // Copied so each stream keeps the pair it was started with, even if mPairId changes before
        // a response arrives.
        final String pairId = mPairId;
        // The first request fires after 5 seconds, not at once, and then every 5 seconds.
        mSubscription = Observable.interval(POLLING_INTERVAL, POLLING_INTERVAL, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<BaseResp<Map<String, DexUpdateBean>>>>() {
                    @Override
                    public Observable<BaseResp<Map<String, DexUpdateBean>>> call(Long aLong) {
                        return WrapDataRepositoryFactory.getCoinDataSource(getContext())
                                .getDexUpdate(pairId)
                                .onErrorResumeNext(Observable.<BaseResp<Map<String, DexUpdateBean>>>empty());
                    }
                })
                .compose(RxSchedulers.<BaseResp<Map<String, DexUpdateBean>>>applyIOToMain())
                .subscribe(new CommonSubscriber<BaseResp<Map<String, DexUpdateBean>>>() {
                    @Override
                    protected void onSuccess(BaseResp<Map<String, DexUpdateBean>> resp) {
                        // If the data is missing or has no entry for the pair, the listener is
                        // skipped for that tick.
                        DexUpdateBean bean = resp.getData() == null ? null : resp.getData().get(pairId);
                        if (bean != null && mOnChangeTickerListener != null) {
                            mOnChangeTickerListener.onChangeTicker(DexAutoUpdateTextView.this, bean);
                        }
                    }
                });
    }

    public interface OnChangeTickerListener {
        void onChangeTicker(DexAutoUpdateTextView view, DexUpdateBean data);
    }
}

/*
 * Adapts Android's millisecond count-down timer to whole seconds, forwarding each tick and the
 * finish to one callback.
 */
package com.garvoria.hold.common.util;

import java.util.concurrent.TimeUnit;

/**
 * @description 实现倒计时和查看是否结束
 */
public class CountDownTimer extends android.os.CountDownTimer {
    private TimerCallback mTimerCallback;

    public CountDownTimer(int duration, int interval, TimerCallback timerCallback) {
        // duration and interval are seconds, converted to milliseconds: (10, 1) runs for 10000 ms
        // with 1000 ms ticks.
        super(TimeUnit.MILLISECONDS.convert(duration, TimeUnit.SECONDS),
                TimeUnit.MILLISECONDS.convert(interval, TimeUnit.SECONDS));
        mTimerCallback = timerCallback;
    }

    @Override
    public void onTick(long l) {
        // The remaining time is truncated, so 2999 ms reports 2.
        mTimerCallback.onCountDownTick((int) TimeUnit.SECONDS.convert(l, TimeUnit.MILLISECONDS));
    }

    @Override
    public void onFinish() {
        mTimerCallback.onCountDownFinish();
    }

    public interface TimerCallback {
        void onCountDownTick(int second);

        void onCountDownFinish();
    }
}

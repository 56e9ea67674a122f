/*
 * Wraps the system vibrator service: both start and stop fetch it through the application context
 * and do nothing when the device has no vibrator. startVibrator uses the waveform effect API on
 * Android O and later and the older pattern call below it.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorUtil {

    private VibratorUtil() {

    }

    /**
     * 震动200毫秒
     *
     * @param context 上下文
     */
    public static void vibratorOnce_200(Context context) {
        // Pattern values alternate off and on times in milliseconds: no delay, then 200 ms of
        // vibration; a repeat of -1 plays it only once.
        long[] pattern = {0, 200};
        startVibrator(context, -1, pattern);
    }

    /**
     * 开启震动
     *
     * @param context Context
     * @param repeat Vibrate模式中开始重复的下标，-1为不重复
     * @param pattern Vibrate模式
     */
    public static void startVibrator(Context context, int repeat, long... pattern) {
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (null != vibrator && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect vibrationEffect = VibrationEffect.createWaveform(pattern, repeat);
                vibrator.vibrate(vibrationEffect);
            } else {
                vibrator.vibrate(pattern, repeat);
            }
        }
    }

    /**
     * 停止Vibrator
     *
     * @param context 上下文
     */
    public static void stopVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (null != vibrator && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }
}

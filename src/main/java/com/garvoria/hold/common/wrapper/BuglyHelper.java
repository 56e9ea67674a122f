/*
 * Configures Bugly crash reporting and sends handled exceptions to it. init builds a UserStrategy
 * covering the upload process, crash callback, channel, version and package, starts Bugly, and
 * only then sets the user id, since values set before Bugly.init are dropped. postCatchException
 * turns a Retrofit HttpException into a text report of status code, request URL and error body,
 * and passes other throwables to Bugly unchanged. On a crash, the nested callback attaches
 * emulator-check results and device information as extra key-value data.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.garvoria.hold.common.util.AppUtils;
import com.garvoria.hold.component.emulator.DeviceManager;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class BuglyHelper {

    public static void init(Context context) {
        Logger.e("BuglyHelper init");
        final String packageName = context.getPackageName();
        final String processName = AppUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 添加额外扩展信息
        strategy.setCrashHandleCallback(new BuglyCrashHandleCallback(context));
        // 设置推广渠道
        strategy.setAppChannel(ChannelWrap.getChannel(context));
        // 设置 App 版本号
        strategy.setAppVersion("2.1.4");
        // 设置 App 包名
        strategy.setAppPackageName("com.garvoria.hold");
        // 初始化
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // 设置当前用户信息（Bugly 初始化之前设置的会被丢弃）
        Bugly.setUserId(context, UserLoader.getUserId(context));
        // The same id is also stored as custom user data under the key HoldUserID.
        CrashReport.putUserData(context, "HoldUserID", UserLoader.getUserId(context));
    }

    public static void initJavaScriptMonitor(WebView webView) {
        CrashReport.setJavascriptMonitor(webView, true);
    }

    /**
     * 自定义，上报错误、异常、堆栈信息
     */
    public static void postCatchException(Throwable throwable) {
        // HTTP errors are flattened into text so the report carries the URL and response body;
        // e.g. a 404 yields lines for code 404, the request URL and, when present, the error body.
        if (throwable instanceof HttpException) {
            String message = null;
            HttpException t = (HttpException) throwable;
            try {
                message = "Manual throws an exception: ";
                message += "\ncode : " + t.code();
                message += "\nurl : " + t.response().raw().request().url();
                ResponseBody body = t.response().errorBody();
                if (body != null) {
                    // string() reads and consumes the response body and can throw IOException,
                    // which is caught below.
                    message += "\nerror body : " + body.string();
                }
            } catch (IOException e) {
                // When reading the body fails, the message already holds the code and URL, so it
                // is still non-empty and still reported.
                isDebugModelPrintExceptionMessage(e);
            }
            if (!TextUtils.isEmpty(message)) {
                postCatchException(message);
            }
        } else {
            CrashReport.postCatchedException(throwable);
        }
    }

    /**
     * 自定义，上报错误、异常、堆栈信息
     */
    public static void postCatchException(String message) {
        // Wraps the text in a new Throwable so Bugly records it as a handled exception; its stack
        // trace is that of this call site.
        CrashReport.postCatchedException(new Throwable("Manual throws an exception: \n" + message));
    }

    /**
     * 打印异常信息
     */
    public static void isDebugModelPrintExceptionMessage(Throwable e) {
        // Null throwables and those with an empty message are ignored; otherwise the stack trace
        // is printed and the message is logged through Logger.
        if (e == null) {
            return;
        }
        if (!TextUtils.isEmpty(e.getMessage())) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    private static class BuglyCrashHandleCallback extends CrashReport.CrashHandleCallback {

        /**
         * Held weakly so this callback does not keep the Context from being collected.
         */
        private WeakReference<Context> mContextWeakReference;

        private BuglyCrashHandleCallback(Context context) {
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            Map<String, String> addInfo = new HashMap<>();
            Context context = mContextWeakReference.get();
            if (context != null) {
                // The emulator flag is added only while the Context is still reachable; the
                // checking-process and device-info entries are added either way.
                addInfo.put("is_virtual_machine", DeviceManager.isMaybeEmulator(context) ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
            }
            addInfo.put("device_is_virtual_machine_checking_process", DeviceManager.getMaybeEmulatorCheckingProcess(context));
            addInfo.put("device_information", DeviceManager.getDeviceInfoJson());
            return addInfo;
        }
    }
}

/*
 * Subscriber for BaseResp API responses that sorts each outcome into three paths. A response with
 * code 1 goes to onSuccess with its data, and any other code goes to onServiceFailure. A stream
 * error goes to onExceptionFailure. Both failure paths call the shared onFailure hook and may show
 * a toast, which subclasses can switch off. Normal completion calls onFinish.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.util.RequestErrorMessageUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.BuglyHelper;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseResp;

import rx.Subscriber;

/**
 * 接口用的Subscriber
 *
 * T            请求成功，返回的data数据实际内容
 *
 * 失败分为服务报错和异常两种
 */
public abstract class ApiSubscriber<T> extends Subscriber<BaseResp<T>> {

    private Context mContext;

    public ApiSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        onExceptionFailure(e);
    }

    @Override
    public void onNext(BaseResp<T> tBaseResp) {
        // For example, code 1 delivers getData() to onSuccess, while code 0 or 1005 goes to
        // onServiceFailure with the whole response.
        if (tBaseResp.getCode() == 1) {
            onSuccess(tBaseResp.getData());
        } else {
            onServiceFailure(tBaseResp);
        }
    }

    /**
     * 成功
     */
    protected abstract void onSuccess(T data);

    /**
     * 失败，当为服务器返回异常信息时，此回调进行处理回调
     */
    protected void onServiceFailure(BaseResp<T> baseResp) {
        // onFailure runs before any toast or logging. A toast appears only if the message is
        // non-empty, the subclass allows it and the code is not 1005. Logging through ResponseUtil
        // happens in every case.
        onFailure();
        if (baseResp != null && !TextUtils.isEmpty(baseResp.getMessage())
                && isShowServiceFailureToast()
                && baseResp.getCode() != 1005) {
            ToastWrap.showMessage(baseResp.getMessage());
        }
        ResponseUtil.printMessage(baseResp);
    }

    /**
     * 失败，当请求出现异常时回调
     */
    protected void onExceptionFailure(Throwable e) {
        // The exception first goes to BuglyHelper, then to onFailure. A toast follows only if the
        // subclass allows it and RequestErrorMessageUtil does not class the error as a no-action
        // error.
        BuglyHelper.isDebugModelPrintExceptionMessage(e);
        onFailure();
        if (!isShowNetworkFailureToast()) {
            return;
        }
        if (!RequestErrorMessageUtil.isNoActionError(e)) {
            ToastWrap.showMessage(RequestErrorMessageUtil.getErrorMessage(e));
        }
    }

    /**
     * Common hook for both failure paths; the default does nothing.
     */
    protected void onFailure() {}

    /**
     * Called only from onCompleted. A stream ends with either onError or onCompleted, so after an
     * error this does not run.
     */
    protected void onFinish() {}

    /**
     * 是否显示服务错误的ToastMessage，默认是显示的
     * @return true: 显示, false: 不显示
     */
    protected boolean isShowServiceFailureToast() {
        return true;
    }

    /**
     * 是否显示网络错误的ToastMessage，默认是显示的
     * @return true: 显示, false: 不显示
     */
    protected boolean isShowNetworkFailureToast() {
        return true;
    }

    protected Context getContext() {
        return mContext;
    }

}

/*
 * Maps request failures to string resource IDs for user messages and flags failures that should
 * show no error toast. getErrorMessage tests the throwable against the timeout, network, JSON and
 * server-error predicates in that order and returns the first match.
 */
package com.garvoria.hold.common.util;

import com.google.gson.JsonSyntaxException;
import com.garvoria.hold.R;
import com.garvoria.hold.common.exception.NoCacheException;
import com.garvoria.hold.common.exception.NoNeedLoadMoreException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * @desc 请求异常提示信息工具集合
 */

public class RequestErrorMessageUtil {

    /**
     * 判断是否不需要执行操作,不需要弹出error toast
     */
    public static boolean isNoActionError(Throwable throwable){
        // NullPointerException is grouped with the two load-control exceptions, so it is also
        // silenced rather than toasted.
        return throwable instanceof NoNeedLoadMoreException
                || throwable instanceof NoCacheException
                || throwable instanceof NullPointerException;
    }

    /**
     * 根据异常类型获取不同的错误提示
     */
    public static int getErrorMessage(Throwable error) {
        // instanceof looks at the throwable itself and not at its cause, so a timeout wrapped in
        // another exception falls through to the unknown message.
        if (isTimeoutException(error)) {
            return R.string.net_status_error_default;
        } else if (isNoNetworkException(error)) {
            return R.string.net_status_error_no_connection;
        } else if(isJsonException(error) || isServerError(error)){
            return R.string.net_status_error_server;
        }else {
            return R.string.net_status_error_unknown;
        }
    }

    /**
     * 判断是否是超时导致的异常
     */
    public static boolean isTimeoutException(Throwable error) {
        return error instanceof SocketTimeoutException || error instanceof ConnectTimeoutException;
    }


    /**
     * 判断网络连接导致的异常
     */
    public static boolean isNoNetworkException(Throwable error) {
        // Subclasses of SocketException, such as ConnectException, also match here, so a refused
        // connection gives the no-connection message.
        return error instanceof UnknownHostException || error instanceof SocketException;
    }

    /**
     * 判断是否是json解析导致的异常
     */
    public static boolean isJsonException(Throwable error){
        return error instanceof JsonSyntaxException;
    }

    /**
     * 判断500错误
     */
    private static boolean isServerError(Throwable error){
        // Only status 500 counts as a server error; other HTTP errors such as 404 or 503 get the
        // unknown message.
        return error instanceof HttpException && ((HttpException)error).code() == 500;
    }

}

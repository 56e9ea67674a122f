/*
 * Gson model of the common response envelope. Each field is matched to its JSON key by
 * @SerializedName, so renaming a Java field has no effect on parsing, but changing an annotation
 * value means that key is no longer read. Any code other than 1 marks a server error.
 */
package com.garvoria.hold.component.net;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 接口返回的外层数据
 * e.g.
 * <pre>{@code
 *     {
 *      "code": 1,
 *      "message": "",
 *      "data": { ...... },
 *      "server": "...",
 *      "exec_time": "0.012",
 *      "server_time": 1533000000
 *  }
 * }</pre>
 * code 为 1 时成功，其它为服务报错，message 为报错信息
 */
public class BaseResp<T> {

    @SerializedName("code")
    private int mCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private T mData;

    @SerializedName("server")
    private String mServer;

    @SerializedName("exec_time")
    private String mExecTime;

    @SerializedName("server_time")
    private long mServerTime;

    /**
     * Gson does not run this constructor when parsing. An instance built in code gets only its
     * data, and its code stays 0, which is not the success value 1.
     */
    public BaseResp(T data) {
        mData = data;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public String getServer() {
        return mServer;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public String getExecTime() {
        return mExecTime;
    }

    public void setExecTime(String execTime) {
        mExecTime = execTime;
    }

    public long getServerTime() {
        return mServerTime;
    }

    public void setServerTime(long serverTime) {
        mServerTime = serverTime;
    }
}

/*
 * Builds BaseResp wrappers in two ways: by copying an existing response's metadata around new
 * data, or by making local responses marked with LOCAL_SERVER and the current Unix time. Local
 * responses carry code 1 when they hold data and -1 when they are empty templates, and
 * isLocalResponse recognizes them by the server field. The is* helpers classify a response as
 * missing, data-less, or holding an empty list.
 */
package com.garvoria.hold.common.util;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 请求返回类工具
 */

public class ResponseUtil<M> {

    /**
     * Written into the server field of every locally built response, and isLocalResponse compares
     * against it.
     */
    public static final String LOCAL_SERVER = "LOCAL_DATA_BASE";

    public static final int SUCCESS_RESPONSE_CODE = 1;

    public static final int EMPTY_LOCAL_RESPONSE_CODE = -1;

    /**
     * Arrays.asList returns a fixed-size list, so set works but add or remove throws.
     */
    public static final List<Integer> PRICE_EXCEPTION_ERROR_CODES = Arrays.asList(4001, 4002, 4003);

    /**
     * oldResponse is raw, so metadata can be copied from a response of any payload type, and only
     * the data is replaced.
     */
    public static <M> BaseResp<M> createNewBodyResponse(BaseResp oldResponse, M data){
        BaseResp<M> baseResp = new BaseResp<>(data);
        baseResp.setCode(oldResponse.getCode());
        baseResp.setExecTime(oldResponse.getExecTime());
        baseResp.setMessage(oldResponse.getMessage());
        baseResp.setServer(oldResponse.getServer());
        baseResp.setServerTime(oldResponse.getServerTime());
        return baseResp;
    }

    public static <M> BaseResp<M> createNewBodyResponse(M data){
        BaseResp<M> baseResp = new BaseResp<>(data);
        baseResp.setCode(SUCCESS_RESPONSE_CODE);
        baseResp.setExecTime("0");
        baseResp.setMessage("");
        baseResp.setServer(LOCAL_SERVER);
        baseResp.setServerTime(TimeUtil.getUnixTimestamp());
        return baseResp;
    }

    public static <O> BaseResp<BaseListResp<O>> createNewListBodyResponse(BaseListResp<O> data){
        // Starts from the empty template to get the local server, zero exec time and timestamp,
        // then replaces its -1 code with the success code.
        BaseResp<BaseListResp<O>> baseResp = createEmptyBodyResponse();
        baseResp.setCode(SUCCESS_RESPONSE_CODE);
        baseResp.setData(data);
        return baseResp;
    }

    public static <O,T> BaseResp<BaseListResp<T>> createNewListBodyResponse(BaseResp<BaseListResp<O>> oldResponse,
                                                                            List<T> data){
        // A list that CollectionUtil.isEmpty rejects is replaced by a new ArrayList.
        List<T> newdata = CollectionUtil.isEmpty(data) ? new ArrayList<>() : data;
        // The paging cursor (last time, last id, end flag, pair count) is carried over from the
        // old list payload, so oldResponse.getData() must not be null or this throws
        // NullPointerException.
        String lastTime = oldResponse.getData().getLastTime();
        String lastId = oldResponse.getData().getLastId();
        int isEnd = oldResponse.getData().getIsEnd();
        int pairNum = oldResponse.getData().getmPairNum();
        BaseListResp<T> newObject = new BaseListResp<>(newdata, lastTime, lastId, isEnd, pairNum);
        BaseResp<BaseListResp<T>> baseResp = new BaseResp<>(newObject);
        baseResp.setCode(oldResponse.getCode());
        baseResp.setExecTime(oldResponse.getExecTime());
        baseResp.setMessage(oldResponse.getMessage());
        baseResp.setServer(oldResponse.getServer());
        baseResp.setServerTime(oldResponse.getServerTime());
        return baseResp;
    }

    public static <M> BaseResp<BaseListResp<M>> createNewListBodyResponseNoLastId(BaseResp oldResponse,
                                                                            List<M> data){
        List<M> newdata = CollectionUtil.isEmpty(data) ? new ArrayList<>() : data;
        // The paging cursor is reset to empty values rather than copied from oldResponse, and the
        // whole list is one page, so it is marked as the end.
        String lastTime = "";
        String lastId = "";
        int pairNum = 0;
        BaseListResp<M> newObject = new BaseListResp<>(newdata, lastTime, lastId, 1, pairNum);
        BaseResp<BaseListResp<M>> baseResp = new BaseResp<>(newObject);
        baseResp.setCode(oldResponse.getCode());
        baseResp.setExecTime(oldResponse.getExecTime());
        baseResp.setMessage(oldResponse.getMessage());
        baseResp.setServer(oldResponse.getServer());
        baseResp.setServerTime(oldResponse.getServerTime());
        return baseResp;
    }

    /**
     * Local list response with code 1, no paging cursor and the end flag set.
     */
    public static <M> BaseResp<BaseListResp<M>> createNewListBodyResponseMoreInfo(List<M> data){
        List<M> newdata = CollectionUtil.isEmpty(data) ? new ArrayList<>() : data;
        String lastTime = "";
        String lastId = "";
        int mPairNum = 0;
        BaseListResp<M> newObject = new BaseListResp<>(newdata, lastTime, lastId, 1, mPairNum);
        BaseResp<BaseListResp<M>> baseResp = new BaseResp<>(newObject);
        baseResp.setCode(SUCCESS_RESPONSE_CODE);
        baseResp.setExecTime("0");
        baseResp.setMessage("");
        baseResp.setServer(LOCAL_SERVER);
        baseResp.setServerTime(TimeUtil.getUnixTimestamp());
        return baseResp;
    }

    public static <M> BaseResp<M> createEmptyBodyResponse(){
        // The -1 code separates this template from the success-coded local responses built by
        // createNewBodyResponse(M).
        BaseResp<M> baseResp = new BaseResp<>(null);
        baseResp.setCode(EMPTY_LOCAL_RESPONSE_CODE);
        baseResp.setExecTime("0");
        baseResp.setMessage("");
        baseResp.setServer(LOCAL_SERVER);
        baseResp.setServerTime(TimeUtil.getUnixTimestamp());
        return baseResp;
    }

    public static <M> BaseResp<BaseListResp<M>> createEmptyListBodyResponse() {
        // Raw types let one template serve any element type. Unlike the other list builders, it
        // calls the four-argument BaseListResp constructor with a null list, empty cursor strings
        // and 0.
        BaseResp<BaseListResp<M>> baseResp = new BaseResp(new BaseListResp(null, "", "", 0));
        baseResp.setCode(EMPTY_LOCAL_RESPONSE_CODE);
        baseResp.setExecTime("0");
        baseResp.setMessage("");
        baseResp.setServer(LOCAL_SERVER);
        baseResp.setServerTime(TimeUtil.getUnixTimestamp());
        return baseResp;
    }

    public static <M> Boolean isEmptyResponse(BaseResp<M> response) {
        // Only the reference is checked, so a response with null data does not count as empty
        // here.
        return response == null;
    }

    public static <M> Boolean isEmptyResponseData(BaseResp<M> response) {
        // The response must not be null, because getData is called on it directly.
        return response.getData() == null;
    }

    public static <M> Boolean isEmptyResponseOrData(BaseResp<M> response) {
        // Evaluated left to right, so a null response or null data returns true before the list
        // check runs. Only a BaseListResp payload is checked for an empty list: a BaseListResp
        // with an empty list gives true, and a String payload gives false.
        return response == null
                || response.getData() == null
                || ((response.getData() instanceof BaseListResp)
                && CollectionUtil.isEmpty(((BaseListResp)response.getData()).getList()));
    }

    public static <M> Boolean isEmptyListResponseData(BaseResp<M> response) {
        // Non-list payloads give false, and the response must not be null.
        if(response.getData() instanceof BaseListResp){
            return CollectionUtil.isEmpty(((BaseListResp)response.getData()).getList());
        }
        return false;
    }

    public static <M> Boolean isEmptyListResponseData(BaseListResp<M> response){
        return CollectionUtil.isEmpty(response.getList());
    }

    public static <M> boolean isLocalResponse(BaseResp<M> response) {
        // Calling equals on the constant makes a null server field return false instead of
        // throwing.
        return LOCAL_SERVER.equals(response.getServer());
    }

    public static void printMessage(BaseResp response){
    }

}

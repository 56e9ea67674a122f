/*
 * Reference-counts string dex parameters in one lazily created instance. Each addParam raises a
 * key's count, each removeParam lowers it and deletes the key on the last removal, and getParams
 * returns the remaining keys as a live view. clear drops every key at once, whatever its count.
 */
package com.garvoria.hold.common.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 更新Dex时所需要的参数管理类
 */
public class UpdateDexRequestParamsManager {

    private static UpdateDexRequestParamsManager UPDATE_DEX_REQUEST_PARAMS_MANAGER;

    public static UpdateDexRequestParamsManager getInstance() {
        if (UPDATE_DEX_REQUEST_PARAMS_MANAGER == null) {
            UPDATE_DEX_REQUEST_PARAMS_MANAGER = new UpdateDexRequestParamsManager();
        }
        return UPDATE_DEX_REQUEST_PARAMS_MANAGER;
    }

    private final Map<String, Integer> mParams;

    private UpdateDexRequestParamsManager() {
        mParams = new ConcurrentHashMap<>();
    }

    public synchronized Set<String> getParams() {
        return mParams.keySet();
    }

    /**
     * 更新Dex参数
     *
     * @param params 参数
     */
    public void addParam(String params) {
        // A first add stores 0 and then increments, so a key's count equals its adds minus its
        // removes; for example, three adds and one remove leave 2.
        if (!mParams.containsKey(params)) {
            mParams.put(params, 0);
        }
        mParams.put(params, mParams.get(params) + 1);
    }

    public void removeParam(String params) {
        if (mParams.containsKey(params)) {
            if (mParams.get(params) > 1) {
                mParams.put(params, mParams.get(params) - 1);
            } else {
                mParams.remove(params);
            }
        }
    }

    public void clear() {
        mParams.clear();
    }
}

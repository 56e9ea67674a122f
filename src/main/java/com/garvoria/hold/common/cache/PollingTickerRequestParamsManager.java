/*
 * Counts how many times each integer ticker parameter has been added, so a parameter stays in the
 * polled set until it has been removed as often as it was added. One lazily created instance holds
 * the counts in a ConcurrentHashMap, and getParams exposes its keys.
 */
package com.garvoria.hold.common.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 轮询Ticker时所需要的参数管理类
 */
public class PollingTickerRequestParamsManager {

    private static PollingTickerRequestParamsManager POLLING_TICKER_REQUEST_PARAMS_MANAGER;

    public static PollingTickerRequestParamsManager getInstance() {
        if (POLLING_TICKER_REQUEST_PARAMS_MANAGER == null) {
            POLLING_TICKER_REQUEST_PARAMS_MANAGER = new PollingTickerRequestParamsManager();
        }
        return POLLING_TICKER_REQUEST_PARAMS_MANAGER;
    }

    private final Map<Integer, Integer> mParams;

    private PollingTickerRequestParamsManager() {
        mParams = new ConcurrentHashMap<>();
    }

    /**
     * Drops entries whose count is 0, which can exist only between the two puts in addParam, then
     * returns the map's live key view, so later adds and removes show through it.
     */
    public synchronized Set<Integer> getParams() {
        Set<Integer> result = Collections.synchronizedSet(new HashSet<Integer>());
        List<Integer> removeKey = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : mParams.entrySet()) {
            if (entry.getValue() == 0) {
                removeKey.add(entry.getKey());
            } else {
                result.add(entry.getKey());
            }
        }
        for (Integer value : removeKey) {
            mParams.remove(value);
        }
        return mParams.keySet();
    }

    /**
     * 更新Ticker参数
     *
     * @param params 参数
     */
    public void addParam(Integer params) {
        // Example: two addParam(7) calls leave 7 mapped to 2; the first removeParam(7) lowers it
        // to 1 and the second deletes the entry.
        if (!mParams.containsKey(params)) {
            mParams.put(params, 0);
        }
        mParams.put(params, mParams.get(params) + 1);
    }

    /**
     * Removing a parameter that was never added does nothing.
     */
    public void removeParam(Integer params) {
        if (mParams.containsKey(params)) {
            if (mParams.get(params) > 1) {
                mParams.put(params, mParams.get(params) - 1);
            } else {
                mParams.remove(params);
            }
        }
    }

    private class InstanceHolder {}
}

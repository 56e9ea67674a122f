/*
 * Caches DataSource instances by name, creating one on a lookup miss; recycle empties the cache.
 */
package com.garvoria.hold.chart.components;

import java.util.WeakHashMap;

public class DataSourcePool {
    /**
     * Keys are weak: an entry may vanish once its key string is unreachable elsewhere.
     */
    private WeakHashMap<String, DataSource> mDataSourceCache = new WeakHashMap<>();

    public void putDataSource(String key, DataSource ds) {
        mDataSourceCache.put(key, ds);
    }

    public DataSource getDataSource(String key) {
        DataSource ds = mDataSourceCache.get(key);
        if (ds == null) {
            ds = new DataSource(key);
            mDataSourceCache.put(key, ds);
        }
        return ds;
    }

    public void recycle() {
        mDataSourceCache.clear();
    }

}

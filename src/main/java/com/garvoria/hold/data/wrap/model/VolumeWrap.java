/*
 * Wraps 24-hour trading volume held per currency mark. getCurrency converts the source map into
 * VolumeCurrencyWrap entries on first access and caches the result. Both getVolume overloads look
 * values up through getCurrency, one by the user's display currency and one by an explicit mark.
 * Because every lookup builds the cache when needed, callers do not have to call the methods in
 * any order.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.Volume;
import com.garvoria.hold.data.source.model.VolumeCurrency;

import java.util.HashMap;
import java.util.Map;

/***********************************************************
 * 功能描述：24交易量模型Wrap类
 ***********************************************************/
public class VolumeWrap extends BaseWrap<Volume> {
    public Map<String, VolumeCurrencyWrap> mCurrency;

    public VolumeWrap(Volume originalObject) {
        super(originalObject);
    }

    /**
     * 获得当前用户设置的货币单位的交易量
     * @param context 上下文
     * @return 交易量模型
     */
    public VolumeCurrencyWrap getVolume(Context context) {
        return getCurrency().get(UserLoader.getDisplayCurrencyMark(context));
    }

    public Map<String, VolumeCurrencyWrap> getCurrency() {
        // Built once; for either getVolume overload, a mark missing from the source map returns
        // null.
        if(mCurrency == null) {
            mCurrency = new HashMap<>();
            Map<String, VolumeCurrency> originCurrency = getOriginalObject().getCurrency();
            for (Map.Entry<String, VolumeCurrency> entry : originCurrency.entrySet()) {
                mCurrency.put(entry.getKey(), new VolumeCurrencyWrap(entry.getValue()));
            }
        }
        return mCurrency;
    }

    public VolumeCurrencyWrap getVolume(String currencyMark) {
        return getCurrency().get(currencyMark);
    }
}

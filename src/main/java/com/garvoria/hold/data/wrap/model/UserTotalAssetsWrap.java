/*
 * Wraps per-currency asset totals keyed by currency mark. The first getAssets call builds a map of
 * AssetsCurrencyWrap entries and caches it, and each call then returns the entry for the user's
 * display currency. getAssetsBtc reads that cache without building it, so getAssets must run
 * first; otherwise mCurrency is null and the lookup throws NullPointerException.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.AssetsCurrency;
import com.garvoria.hold.data.source.model.UserTotalAssets;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：用户总资产
 */

public class UserTotalAssetsWrap extends BaseWrap<UserTotalAssets> {

    private Map<String, AssetsCurrencyWrap> mCurrency;

    public UserTotalAssetsWrap(UserTotalAssets originalObject) {
        super(originalObject);
    }

    public AssetsCurrencyWrap getAssets(Context context) {
        if (mCurrency == null) {
            mCurrency = new HashMap<>();
            Map<String, AssetsCurrency> originCurrency = getOriginalObject().getCurrency();
            for (Map.Entry<String, AssetsCurrency> entry : originCurrency.entrySet()) {
                mCurrency.put(entry.getKey(), new AssetsCurrencyWrap(entry.getValue()));
            }
        }

        // Returns null when the display currency mark has no entry in the map.
        return mCurrency.get(UserLoader.getDisplayCurrencyMark(context));
    }

    public AssetsCurrencyWrap getAssetsBtc() {
        return mCurrency.get("BTC");
    }
}

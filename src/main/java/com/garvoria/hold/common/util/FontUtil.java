/*
 * Caches typefaces loaded from assets in a shared map keyed by asset path, so each font file is
 * created once; the two getters are shortcuts for fixed asset paths.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontUtil {

    private final static Map<String, Typeface> fontMap = new HashMap<>();//缓存用

    //从assets中获取typeface
    public static Typeface getFontTypefaceFromAssert( AssetManager assetManager, String fontPath) {
        Typeface typeface = null;
        try {
            // Lookup and insert share one lock, so concurrent callers create each typeface only
            // once.
            synchronized (fontMap) {
                if (!fontMap.containsKey(fontPath)) {
                    // If creation throws, nothing is cached and null is returned, so the next call
                    // tries again.
                    typeface = Typeface.createFromAsset(assetManager, fontPath);
                    fontMap.put(fontPath, typeface);
                }
                typeface = fontMap.get(fontPath);
            }
        }catch (Exception e){
        }
        return typeface;
    }

    public static Typeface getNormalTypeface(Context context) {
        return getFontTypefaceFromAssert(context.getAssets(), "fonts/hold_regular.ttf");
    }
    public static Typeface getBoldTypeface(Context context) {
        return getFontTypefaceFromAssert(context.getAssets(), "fonts/hold_bold.ttf");
    }

}

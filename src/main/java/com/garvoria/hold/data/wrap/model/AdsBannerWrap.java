/*
 * Wraps an ad banner and converts its item list into AdsBannerItemWrap objects on first use,
 * keeping the converted list.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.AdsBanner;
import com.garvoria.hold.data.source.model.AdsBannerItem;

import java.util.ArrayList;
import java.util.List;

public class AdsBannerWrap extends BaseWrap<AdsBanner> {
    private List<AdsBannerItemWrap> mTabs;
    public AdsBannerWrap(AdsBanner originalObject) {
        super(originalObject);
    }

    /**
     * 获取广告列表
     *
     * @return
     */
    public List<AdsBannerItemWrap> getAdsList() {
        // Rebuilds only while the cached list is empty, so a banner with no items is converted
        // again on every call.
        if (CollectionUtil.isEmpty(mTabs)) {
            mTabs = new ArrayList<>();
            // getmAdsList must return a non-null list here, since the for-each loop dereferences
            // it.
            List<AdsBannerItem> list = getOriginalObject().getmAdsList();
            for (AdsBannerItem Tab : list) {
                mTabs.add(new AdsBannerItemWrap(Tab));
            }
        }
        return mTabs;
    }
}

/*
 * Presents a LayoutConfig: the config's nested layout lists become rows of LayoutWrap, the app
 * init data becomes an AppInitWrap, and the H5 static resource version and zip URL pass through.
 * Both wrapped structures are built on first request and reused. The new user guide condition is
 * read through the cached AppInitWrap.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.Layout;
import com.garvoria.hold.data.source.model.LayoutConfig;

import java.util.ArrayList;
import java.util.List;

public class LayoutConfigWrap extends BaseWrap<LayoutConfig> {
    /**
     * The outer list keeps source order, and each inner list holds one group of layouts, also in
     * source order.
     */
    private List<List<LayoutWrap>> mLayouts;
    private AppInitWrap mAppInitWrap;

    public LayoutConfigWrap(LayoutConfig originalObject) {
        super(originalObject);
    }

    public List<List<LayoutWrap>> getLayout() {
        // Rebuilt while empty, so an empty layout config is rewrapped on every call; inner lists
        // may themselves be empty.
        if (CollectionUtil.isEmpty(mLayouts)) {
            mLayouts = new ArrayList<>();
            for (List<Layout> list : getOriginalObject().getConfig().getLayout()) {
                List<LayoutWrap> list1 = new ArrayList<>();
                for (Layout layout : list) {
                    list1.add(new LayoutWrap(layout));
                }
                mLayouts.add(list1);
            }
        }
        return mLayouts;
    }

    public AppInitWrap getAppInit() {
        if (mAppInitWrap == null) {
            mAppInitWrap = new AppInitWrap(getOriginalObject().getAppInit());
        }
        return mAppInitWrap;
    }

    /**
     * 新用户导航显示条件
     */
    public int needShowNewUserGuideCoinsCount() {
        // Returns whatever AppInitWrap.newUserGuideShowCondition gives, creating the AppInitWrap
        // on first use.
        return getAppInit().newUserGuideShowCondition();
    }

    public String getH5StaticResourceVersion() {
        return getOriginalObject().getH5StaticVer();
    }

    public String getH5StaticResourceDownloadUrl() {
        return getOriginalObject().getH5StaticZipUrl();
    }
}

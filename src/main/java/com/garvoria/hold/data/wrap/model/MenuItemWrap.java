/*
 * Wraps a menu entry for display, passing through its title, subtitle, icon, link, id and version
 * and turning its numeric flags into booleans.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.MenuItem;

/**
 * Description: 菜单item的封装
 */

public class MenuItemWrap extends BaseWrap<MenuItem> {

    public MenuItemWrap(MenuItem originalObject) {
        super(originalObject);
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getSubtitle() {
        return getOriginalObject().getSubtitle();
    }

    public String getMenuIcon() {
        return getOriginalObject().getIcon();
    }

    public String getJumpLink() {
        return getOriginalObject().getUrl();
    }

    /**
     * The red dot shows only when iconRed is 2.
     */
    public boolean needShowDot() {
        return getOriginalObject().getIconRed() == 2;
    }

    /**
     * Writes 1 into the underlying item, so needShowDot returns false from then on, for this
     * wrapper and for any other holder of the same item.
     */
    public void changeDotStateToHide() {
        getOriginalObject().setIconRed(1);
    }

    /**
     * A subtitle style of 2 selects red text; any other value does not.
     */
    public boolean isRedTextStyle() {
        return getOriginalObject().getSubStyle() == 2;
    }

    public int getId() {
        return getOriginalObject().getId();
    }

    public String getVersion() {
        return getOriginalObject().getVersion();
    }
}

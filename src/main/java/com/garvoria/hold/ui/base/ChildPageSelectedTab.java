/*
 * MainActivity calls this with a jump event's child tab index when that index is non-negative.
 */
package com.garvoria.hold.ui.base;

/**
 * 含有子页面的页面, 由外部选中其中一个子Tab
 */
public interface ChildPageSelectedTab {

    void selectedChildTab(int tabIndex);
}

/*
 * Requests a switch of the main screen to a MainTabs entry; jumpToHome picks NEWS and
 * jumpToCommunity picks FIRM_OFFER. Nothing in this class changes the selected position, so it
 * reports -1.
 */
package com.garvoria.hold.data.event;

import com.garvoria.hold.ui.module.main.MainTabs;

/**
 * 控制主界面跳转的 event
 */
public class JumpToTabInMainEvent {
    private MainTabs mMainTabs;
    private int mSelectedTabPosition = -1;

    public static JumpToTabInMainEvent jumpToHome() {
        return new JumpToTabInMainEvent(MainTabs.NEWS);
    }

    public static JumpToTabInMainEvent jumpToCommunity() {
        return new JumpToTabInMainEvent(MainTabs.FIRM_OFFER);
    }

    public JumpToTabInMainEvent(MainTabs mainTabs) {
        mMainTabs = mainTabs;
    }

    public MainTabs getMainTabs() {
        return mMainTabs;
    }

    public int getSelectedTabPosition() {
        return mSelectedTabPosition;
    }
}

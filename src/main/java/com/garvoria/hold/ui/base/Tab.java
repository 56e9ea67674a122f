package com.garvoria.hold.ui.base;

import android.os.Bundle;

/**
 * 分页的一个Tab: 对应的Fragment类名, 位置, 名称与图标.
 * 名称可由 getFragmentTabName 直接给出, 否则取 getFragmentTabNameResId 的字符串.
 */
public interface Tab {

    int getIndex();

    String getFragmentClassName();

    default String getFragmentTabName() {
        return null;
    }

    default int getFragmentTabNameResId() {
        return 0;
    }

    default int getFragmentTabIconResId() {
        return 0;
    }

    /**
     * 传给Fragment的参数, 默认没有
     */
    default Bundle getArguments() {
        return null;
    }
}

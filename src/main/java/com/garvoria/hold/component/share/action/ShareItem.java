/*
 * One entry in the share sheet: its icon, title, visibility and click behaviour, plus the data its
 * click receives.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

public interface ShareItem<T> {
    void onClick(View v, T data, ShareOperation shareOperation);
    boolean isNeedHide(Context context);
    T getItemData();
    boolean isSelected();
    int getTitleResId();
    int getIconResId();
    void onDestroy();
}

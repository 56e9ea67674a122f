/*
 * Base for share-sheet entries: keeps the context and item data given at construction and
 * remembers the ShareOperation from the latest click, so subclass callbacks that arrive later can
 * still dismiss the sheet. By default an item is shown and not selected.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

public abstract class BaseShareItem<T> implements ShareItem<T> {
    private ShareOperation mShareOperation;
    private Context mContext;
    private T mItemData;

    public BaseShareItem(Context context, T itemData) {
        mContext = context;
        mItemData = itemData;
    }

    @Override
    public boolean isNeedHide(Context context) {
        return  false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public T getItemData() {
        return mItemData;
    }

    @Override
    public void onClick(View view, T data, ShareOperation shareOperation) {
        // Subclasses call this first so getShareOperation returns this operation before their own
        // work runs; it stays null until the first click and again after onDestroy.
        mShareOperation = shareOperation;
    }

    @Override
    public void onDestroy() {
        if (mShareOperation != null)
            mShareOperation = null;
    }

    public Context getContext() {
        return mContext;
    }

    public ShareOperation getShareOperation() {
        return mShareOperation;
    }
}

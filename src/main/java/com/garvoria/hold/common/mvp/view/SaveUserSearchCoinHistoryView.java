package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Start, success and failure callbacks for saving a coin search history entry.
 */
public interface SaveUserSearchCoinHistoryView extends MvpView {
    void saveSearchHistoryStart();
    void saveSearchHistorySuccess();
    void saveSearchHistoryFailure();
}

package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.UserCoinsInfoWrap;
import com.garvoria.mvp.MvpView;

/**
 * Start, success and failure callbacks for loading the user's coin summary as a UserCoinsInfoWrap.
 */
public interface FetchUserCoinsInfoView extends MvpView {
    void fetchUserCoinsInfoStart();
    void fetchUserCoinsInfoSuccess(UserCoinsInfoWrap coinsInfoWrap);
    void fetchUserCoinsInfoFailure();
}

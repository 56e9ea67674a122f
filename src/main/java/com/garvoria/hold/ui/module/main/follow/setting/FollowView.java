/*
 * Connects the follow-settings screen to FollowPresenter: the four getters supply the rule values
 * sent by follow, and the setters receive fetched order info, accounts and the success message.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import com.garvoria.hold.data.source.model.DocumentaryLoadOrderBean;
import com.garvoria.hold.data.source.model.RequireAccountsBean;
import com.garvoria.mvp.MvpView;

public interface FollowView extends MvpView {

    String getStopWinning();

    String getStopLoss();

    String getSlidingPoint();

    String getOrdersRequire();


    void setUserInfo(DocumentaryLoadOrderBean info);

    void setAccounts(RequireAccountsBean accountsBean);

    void followSuccess(String text);
}

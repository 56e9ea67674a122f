/*
 * Supplies the notification-coin list by asking the user data source for every coin's notification
 * switch on each refresh.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationWrap;

import rx.Observable;

public class SelfSelectionNotificationSettingPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>,
        QuotationWrap> {
    private Context mContext;
    /**
     * The context is kept only to build the user data source on each refresh.
     */
    public SelfSelectionNotificationSettingPresenter(Context context) {
       mContext=context;
    }

    /**
     * The key argument is not used; every refresh requests the whole list in one call.
     */
    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String key) {
        return WrapDataRepositoryFactory.getUserDataSource(mContext).getAllCoinNotificationSwitch();

    }

    /**
     * The fragment that uses this presenter disables load-more for its list.
     */
    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String key) {
        return null;
    }

}

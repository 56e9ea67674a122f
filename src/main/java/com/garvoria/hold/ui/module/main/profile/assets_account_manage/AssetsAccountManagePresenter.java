/*
 * Loads the user's asset accounts for the manage list and, on each load, broadcasts whether all
 * accounts are in normal state. doRefresh fetches accounts for a cursor from the user data source
 * and routes the stream through sendStateEvent. That step inspects each response before the base
 * RefreshAndLoadMorePresenter receives it.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.AssetsAccountStateChangeEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;

import rx.Observable;
import rx.functions.Action1;

public class AssetsAccountManagePresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<AssetsAccountWrap>, AssetsAccountWrap> {
    private Context mContext;

    public AssetsAccountManagePresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> doRefresh(String cursor) {
        return
                WrapDataRepositoryFactory.getUserDataSource(mContext)
                        .fetchUserAssetsAccounts(cursor)
                        .compose(sendStateEvent());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> doLoadMore(String cursor) {
        return null;
    }

    /**
     * Each response passes through unchanged; the transformer only adds the state broadcast, so
     * downstream code receives the same BaseResp object.
     */
    private Observable.Transformer<BaseResp<BaseListResp<AssetsAccountWrap>>, BaseResp<BaseListResp<AssetsAccountWrap>>> sendStateEvent() {
        return new Observable.Transformer<BaseResp<BaseListResp<AssetsAccountWrap>>, BaseResp<BaseListResp<AssetsAccountWrap>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> call(Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> observable) {
                // The check runs after applyIOToMain, on the thread that transform delivers to;
                // applyIoToIo is then applied to the stream that continues to the caller.
                return observable
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnNext(new Action1<BaseResp<BaseListResp<AssetsAccountWrap>>>() {
                            @Override
                            public void call(BaseResp<BaseListResp<AssetsAccountWrap>> baseListRespBaseResp) {
                                // Posts the normal state only when every account is in normal state
                                boolean normalState = true;
                                // An empty list never enters the loop, so it counts as normal and
                                // posts the normal-state event. With three accounts where the
                                // second is in error, the loop stops at the second and the error
                                // event is posted.
                                for (AssetsAccountWrap assetsAccountWrap :
                                        baseListRespBaseResp.getData().getList()) {
                                    if (!assetsAccountWrap.isNormalState()) {
                                        normalState = false;
                                        break;
                                    }
                                }
                                if (normalState) {
                                    Bus.post(AssetsAccountStateChangeEvent.createNormalStateEvent());
                                } else {
                                    Bus.post(AssetsAccountStateChangeEvent.createErrorStateEvent());
                                }
                            }
                        })
                        .compose(RxSchedulers.applyIoToIo());
            }
        };
    }
}

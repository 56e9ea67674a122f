/*
 * Loads one firm-offer account's assets, positions and paged operations and hands each result to
 * HomePageView. Every request is composed with RxSchedulers.applyIOToMain and added to the shared
 * composite subscription, so the fragment can cancel all of them in one step. Operations are paged
 * by the cursor mLastId: a null cursor asks for the first page, which replaces the feed, and any
 * other value asks for the following page, which is appended. Results reach the view only while it
 * is attached.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.home;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.FirmOfferAssetsBean;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

public class HomePagePresenter extends RxMvpPresenter<HomePageView> {
    Context mContext;
    /**
     * Cursor returned with the last loaded operations page; null means the next request is for the
     * first page.
     */
    String mLastId;

    public HomePagePresenter(Context context) {
        mContext = context;
    }

    public void refresh(String id) {
        // Clearing the cursor before the call makes getOperation capture null, so the answer
        // replaces the feed instead of being appended.
        mLastId = null;
        getOperation(id);
    }

    public void getAssets(String id) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getAssets(id)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<FirmOfferAssetsBean>(mContext) {
                    @Override
                    protected void onSuccess(FirmOfferAssetsBean data) {
                        if (isViewAttached()) {
                            getMvpView().setAssetsView(data);
                        }
                    }
                })
        );
    }

    public void getPosition(String id) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getUserPosition(id, null)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<UserPositionBean>(mContext) {
                    @Override
                    protected void onSuccess(UserPositionBean data) {
                        if (isViewAttached()) {
                            // Code 1 means the position list came back; any other code is shown as
                            // a no-permission message taken from getMsg.
                            if(data.getCode() == 1) {
                                if (data.getList() == null || data.getList().size() == 0) {
                                    getMvpView().showPositionEmptyView();
                                } else {
                                    getMvpView().showPositionData(data.getList());
                                }
                            } else {
                                getMvpView().showNoPermission(data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // super keeps ApiSubscriber's own failure handling; the position section
                        // is then hidden.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().showPositionEmptyView();
                        }
                    }
                })
        );
    }

    public void getOperation(String id) {
        // Example: the first page answers with lastId "a", so mLastId becomes "a"; a load-more
        // then captures "a"; if refresh runs before that answer arrives, mLastId is null and the
        // "a" page is dropped.
        final String requestLastId = mLastId;
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getOperation(id, mLastId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<FrimOfferOperationBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<FrimOfferOperationBean> data) {
                        // A page asked for under another cursor is stale: a refresh has reset the
                        // cursor since, or an earlier answer has moved it on.
                        if (isViewAttached() && TextUtils.equals(requestLastId, mLastId)) {
                            // Here mLastId still equals the captured cursor, so null means this
                            // answer is a first page.
                            if(mLastId == null) {
                                if (data == null || data.getList() == null || data.getList().size() == 0) {
                                    getMvpView().showOperationEmptyView();
                                } else {
                                    getMvpView().showOperationData(data.getList());
                                }
                            } else {
                                getMvpView().addOperationData(data.getList());
                            }
                            // The next load-more continues from the lastId this answer carries; a
                            // null answer resets the cursor to the first page.
                            mLastId = data == null ? null : data.getLastId();
                        }
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        // Feed failures show no toasts and are reported through the view instead.
                        return false;
                    }

                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return false;
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // A stale page's failure is dropped as its answer would be.
                        if (!TextUtils.equals(requestLastId, mLastId)) {
                            return;
                        }
                        // Only a failed first page shows the empty view. A failed later page
                        // leaves the loaded items in place and lets load-more retry.
                        if (isViewAttached() && mLastId == null) {
                            getMvpView().showOperationEmptyView();
                        } else if (isViewAttached()) {
                            getMvpView().operationLoadMoreFail();
                        }
                    }
                })
        );
    }
}

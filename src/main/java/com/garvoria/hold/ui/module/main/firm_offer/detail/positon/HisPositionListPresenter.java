/*
 * Loads a user's historical positions one page at a time for a PositionListView. mLastId is the
 * paging cursor shared between calls: refreshHisPosition clears it to request the first page, each
 * successful reply stores the server's next cursor, and getHisPosition sends whatever cursor is
 * stored. Requests are added to the composite subscription so the view can cancel them.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.source.model.UserHisPositionBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

public class HisPositionListPresenter extends RxMvpPresenter<PositionListView> {
    Context mContext;
    String mLastId;

    public HisPositionListPresenter(Context context) {
        mContext = context;
    }

    public void refreshHisPosition(String id) {
        mLastId = null;
        // The cursor must be null before the request so onSuccess treats the reply as a first
        // page.
        getHisPosition(id);
    }

    public void getHisPosition(String id) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .getUserHisPosition(id, mLastId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<UserHisPositionBean>(mContext) {
                    @Override
                    protected void onSuccess(UserHisPositionBean t) {
                        if (isViewAttached()) {
                            if (t.getCode() == 1) {
                                // A null cursor means this reply is the first page, so it replaces
                                // the list; otherwise it is appended.
                                if (mLastId == null) {
                                    if (t.getList() == null || t.getList().size() == 0) {
                                        getMvpView().showPositionEmptyView();
                                    } else {
                                        getMvpView().showPositionData(t.getList());
                                    }
                                } else {
                                    getMvpView().addPositionData(t.getList());
                                }
                                // The cursor is stored only on a code-1 success, so a failed or
                                // refused page is asked for again with the same cursor.
                                mLastId = t.getLastId();
                            } else {
                                getMvpView().showNoPermission(t.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // A failed later page releases load-more so it can retry.
                        if (isViewAttached() && mLastId != null) {
                            getMvpView().loadMoreFail();
                        }
                    }
                }));
    }
}

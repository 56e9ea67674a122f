/*
 * Loads one account's lead orders page by page and builds its share card. Both requests are added
 * to mCompositeSubscription, so clearing it, as OrderFragment.setId does, drops any reply still
 * pending. mLastId is shared between refresh and load-more: null means replace the list, anything
 * else means append. getShareInfo brackets its work with a blocking loading dialog.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.order;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.LoadBean;
import com.garvoria.hold.data.source.model.ShareFirmOfferBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferShareModel;

import rx.Observable;

/**
 * Pages one account's lead orders (带单) and builds the trader's share card.
 */
public class OrderPresenter extends RxMvpPresenter<OrderView> {
    /**
     * Used for repository lookups, subscriber setup, the loading dialog and the share model.
     */
    Context mContext;
    /**
     * Page cursor: null means the next reply replaces the list.
     */
    String mLastId;

    public OrderPresenter(Context context) {
        mContext = context;
    }

    public void refresh(String exchangeApiId) {
        mLastId = null;
        // For example, refresh sets the cursor to null, and the reply goes to setData with the
        // cursor becoming its lastId, say "a". The next load-more sends "a", and its reply goes to
        // addData.
        getLoadList(exchangeApiId);
    }

    public void getLoadList(String exchangeApiId) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .getLoadList(exchangeApiId, mLastId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<LoadBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<LoadBean> data) {
                        if (isViewAttached()) {
                            if (mLastId == null) {
                                getMvpView().setData(data.getList());
                            } else {
                                getMvpView().addData(data.getList());
                            }
                            // The cursor only advances while the view is attached. A reply that
                            // arrives after detach leaves it unchanged.
                            mLastId = data.getLastId();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // The cursor is unchanged on failure, so the next call requests the same
                        // page again.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * The card shows the trader's avatar; a failed avatar load still shares with the default one.
     */
    public void getShareInfo(String exchangeApiId, String avatar) {
        // Shown before the request starts and dismissed in both outcomes below.
        BlockLoadingDialog.showLoading(mContext, "图片生成中...");
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .getShareUserInfo(exchangeApiId)
                .flatMap(resp -> resp.getData() == null ? Observable.just(resp)
                        : ImageLoader.loadAvaterBitmapFromNetwork(mContext, avatar)
                        .map(bitmap -> {
                            // Modifies the response's data in place and passes the same response
                            // object on.
                            resp.getData().setAvatarBitmap(bitmap);
                            return resp;
                        })
                        .onErrorReturn(throwable -> resp))
                .compose(RxSchedulers.<BaseResp<ShareFirmOfferBean>>applyIOToMain())
                .subscribe(new ApiSubscriber<ShareFirmOfferBean>(mContext) {
                    @Override
                    protected void onSuccess(ShareFirmOfferBean data) {
                        // Dismissed even when the view has detached, so the dialog does not stay
                        // on screen.
                        BlockLoadingDialog.dismissDialog();
                        if (isViewAttached()) {
                            getMvpView().doShare(new FirmOfferShareModel(mContext, data));
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                }));
    }
}

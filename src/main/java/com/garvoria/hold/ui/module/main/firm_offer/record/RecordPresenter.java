/*
 * Loads the history detail of one position page by page, and builds a shareable image of it,
 * passing both results to a RecordView. getData keeps a cursor, mLastId, across calls: null asks
 * for the first page, and each success replaces it with the server's next cursor. getShareInfo
 * fetches the avatar bitmap behind a blocking loading dialog and hands a share model to the view.
 * Both subscriptions go into mCompositeSubscription, and results reach the view only while it is
 * attached.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import rx.Subscriber;

public class RecordPresenter extends RxMvpPresenter<RecordView> {
    Context mContext;
    /**
     * This is the paging cursor sent with each request. It is null before the first load and
     * becomes null again once the server reports no later page. If getData is called after that
     * point, the response is treated as a first page and replaces the list.
     */
    String mLastId;

    public RecordPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * With a null cursor the header is filled and the list replaced; otherwise the page is
     * appended. A null lastId from the server means there is no later page, so load-more ends.
     */
    public void getData(String id) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .getHisDetail(id, mLastId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<HisPositionDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(HisPositionDetailBean data) {
                        // If the view is gone when the response arrives, the result is dropped.
                        if (isViewAttached()) {
                            if (mLastId == null) {
                                getMvpView().setTopData(data);
                                getMvpView().setList(data.getList());
                            } else {
                                getMvpView().addList(data.getList());
                            }
                            // For example, the first call sends null, fills the header and sets
                            // the list. If the response's lastId is "42", the next call sends "42"
                            // and appends its page instead.
                            mLastId = data.getLastId();
                            if (mLastId == null) {
                                getMvpView().addList(null);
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

    public void getShareInfo(HisPositionDetailBean bean) {
        // The dialog opens before subscribing and closes on completion or on error, so every
        // outcome closes it.
        BlockLoadingDialog.showLoading(mContext, "图片生成中...");
        mCompositeSubscription.add(ImageLoader.loadAvaterBitmapFromNetwork(mContext, bean.getAvatar()).compose(RxSchedulers.<Bitmap>applyIOToMain()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
                BlockLoadingDialog.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                BlockLoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(Bitmap bitmap) {
                // The bitmap may arrive after the view detaches, and in that case no share model
                // is built.
                if (isViewAttached()) {
                    OperationRecordShareModel model = new OperationRecordShareModel(mContext, bean, bitmap);
                    getMvpView().doShare(model);
                }
            }
        }));
    }

}

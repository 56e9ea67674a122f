/*
 * Loads data for the follow-detail screen and sends it to a FollowDetailView. Positions come from
 * one request. Operation records are paged with a cursor, mLastId, which is null for the first
 * page and set from each response's lastId. Each subscription is added to mCompositeSubscription.
 * Every view callback first checks isViewAttached. Sharing first loads the position's avatar
 * bitmap, then builds the share model with or without it.
 */
package com.garvoria.hold.ui.module.main.follow.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.firm_offer.detail.positon.PositionListShareModel;

import rx.Subscriber;

public class FollowDetailPresenter extends RxMvpPresenter<FollowDetailView> {

  private Context mContext;
  /**
   * Paging cursor for operation records; null means the next request fetches the first page.
   */
  String mLastId;

  public FollowDetailPresenter(Context context) {
    this.mContext = context;
  }

  /**
   * There is no onFailure override here, so a failed position request gets ApiSubscriber's default
   * handling and setPosition is not called.
   */
  public void getPosition(String exchangeApiId, String followId) {
    mCompositeSubscription.add(WrapDataRepositoryFactory
        .getFirmOfferDataSource(mContext)
        .getUserPosition(exchangeApiId, followId)
        .compose(RxSchedulers.applyIOToMain())
        .subscribe(new ApiSubscriber<UserPositionBean>(mContext) {
          @Override
          protected void onSuccess(UserPositionBean data) {
            if (isViewAttached()) {
              getMvpView().setPosition(data.getList());
            }
          }
        }));
  }

  public void refresh(String exchangeApiId, String followId) {
    getPosition(exchangeApiId, followId);
    // The cursor is reset before getOperation so the request fetches the first page and its result
    // goes to showOperationData.
    mLastId = null;
    getOperation(followId);
  }

  public void getOperation(String followId) {
    // Snapshot of the cursor, used to drop stale pages. Example: a load-more goes out with cursor
    // "A", then a refresh resets mLastId to null. When the "A" page returns, "A" no longer matches
    // null, so it is dropped instead of appended to the fresh list.
    final String requestLastId = mLastId;
    mCompositeSubscription.add(WrapDataRepositoryFactory
        .getFirmOfferDataSource(mContext)
        .getFollowOperation(followId, mLastId)
        .compose(RxSchedulers.applyIOToMain())
        .subscribe(new ApiSubscriber<BaseListResp<FrimOfferOperationBean>>(mContext) {
          @Override
          protected void onSuccess(BaseListResp<FrimOfferOperationBean> data) {
            if (!TextUtils.equals(requestLastId, mLastId)) {
              return;
            }
            if (isViewAttached()) {
              // A null snapshot means this was the first page, so it replaces the list; any other
              // value appends.
              if (requestLastId == null) {
                getMvpView().showOperationData(data.getList());
              } else {
                getMvpView().addOperationData(data.getList());
              }
              // The cursor advances only when the view was attached and has received the page.
              mLastId = data.getLastId();
            }
          }

          @Override
          protected void onFailure() {
            super.onFailure();
            // A failed first page or later page both reach the view, so load-more can retry.
            if (isViewAttached()) {
              getMvpView().loadError();
            }
          }

          @Override
          protected boolean isShowNetworkFailureToast() {
            // Failure toasts are turned off here; loadError gives the feedback instead.
            return false;
          }

          @Override
          protected boolean isShowServiceFailureToast() {
            return false;
          }
        }));
  }

  public void getShareInfo(UserPositionBean.Position bean) {
    // The blocking dialog stays up until the avatar load completes or fails.
    BlockLoadingDialog.showLoading(mContext, "图片生成中...");
    mCompositeSubscription.add(ImageLoader
        .loadAvaterBitmapFromNetwork(mContext, bean.getAvatar())
        .compose(RxSchedulers.applyIOToMain())
        .subscribe(new Subscriber<Bitmap>() {
          @Override
          public void onCompleted() {
            BlockLoadingDialog.dismissDialog();
          }

          @Override
          public void onError(Throwable e) {
            // A failed avatar load still opens sharing, with a null bitmap in the share model.
            BlockLoadingDialog.dismissDialog();
            if (isViewAttached()) {
              PositionListShareModel shareModel = new PositionListShareModel(mContext, bean, null);
              getMvpView().doShare(shareModel);
            }
          }

          @Override
          public void onNext(Bitmap bitmap) {
            if (isViewAttached()) {
              PositionListShareModel shareModel = new PositionListShareModel(mContext, bean, bitmap);
              getMvpView().doShare(shareModel);
            }
          }
        }));
  }
}

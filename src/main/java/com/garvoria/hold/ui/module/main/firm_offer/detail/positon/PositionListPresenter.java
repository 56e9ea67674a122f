/*
 * Loads a user's positions and builds shareable position images, reporting each outcome to the
 * attached position view. getPosition fetches through the firm-offer data source on an IO thread
 * and sorts the reply into data, empty or no-permission states. getShareInfo shows a blocking
 * dialog, downloads the holder's avatar, then hands a rendered share model to the view. Both
 * subscriptions go into the base presenter's composite subscription, and every callback checks
 * that a view is still attached before touching it.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import rx.Subscriber;

public class PositionListPresenter extends RxMvpPresenter<PositionListView<UserPositionBean.Position>> {

  /**
   * Context used for the data source lookup, the API subscriber, the loading dialog and the share
   * model.
   */
  Context mContext;

  public PositionListPresenter(Context context) {
    mContext = context;
  }

  /**
   * Requests positions for the given user id; results arrive on the main thread because of the
   * IO-to-main transform.
   */
  public void getPosition(String userId) {
    mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getUserPosition(userId, null)
                                                        .compose(RxSchedulers.applyIOToMain())
                                                        .subscribe(new ApiSubscriber<UserPositionBean>(mContext) {
                                                          @Override
                                                          protected void onSuccess(UserPositionBean userPositionBean) {
                                                            // The response can land after the view has detached,
                                                            // so nothing is shown in that case.
                                                            if (isViewAttached()) {
                                                              // A code of 1 is treated as success; any other code
                                                              // shows the server message as a no-permission state.
                                                              if (userPositionBean.getCode() == 1) {
                                                                // A null list and an empty list both fall through to
                                                                // the empty view.
                                                                if (userPositionBean.getList() != null && userPositionBean.getList()
                                                                                                                                         .size()
                                                                    != 0) {
                                                                  getMvpView().showPositionData(userPositionBean.getList());
                                                                } else {
                                                                  getMvpView().showPositionEmptyView();
                                                                }
                                                              } else {
                                                                getMvpView().showNoPermission(userPositionBean.getMsg());
                                                              }
                                                            }
                                                          }

                                                          @Override
                                                          protected void onFailure() {
                                                            // Base failure handling runs first, then the view
                                                            // shows the empty state, the same as an empty reply.
                                                            super.onFailure();
                                                            if (isViewAttached()) {
                                                              getMvpView().showPositionEmptyView();
                                                            }
                                                          }
                                                        }));
  }

  /**
   * 分享
   */
  public void getShareInfo(final UserPositionBean.Position bean) {
    BlockLoadingDialog.showLoading(mContext, "图片生成中...");
    mCompositeSubscription.add(ImageLoader.loadAvaterBitmapFromNetwork(mContext, bean.getAvatar())
                                          .compose(RxSchedulers.applyIOToMain())
                                          .subscribe(new Subscriber<Bitmap>() {
                                            @Override
                                            public void onCompleted() {
                                              // In the normal path onNext has already delivered
                                              // the share model before completion closes the
                                              // dialog.
                                              BlockLoadingDialog.dismissDialog();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                              // If the avatar download fails, the dialog is closed
                                              // and sharing still goes ahead with a null bitmap,
                                              // which makes the share view draw the default
                                              // avatar.
                                              BlockLoadingDialog.dismissDialog();
                                              if (isViewAttached()) {
                                                PositionListShareModel shareModel = new PositionListShareModel(mContext, bean, null);
                                                getMvpView().doShare(shareModel);
                                              }
                                            }

                                            @Override
                                            public void onNext(Bitmap bitmap) {
                                              // The bean is captured as final, so the same
                                              // position feeds the share image whether or not the
                                              // avatar arrives.
                                              if (isViewAttached()) {
                                                PositionListShareModel shareModel = new PositionListShareModel(mContext, bean, bitmap);
                                                getMvpView().doShare(shareModel);
                                              }
                                            }
                                          }));
  }
}

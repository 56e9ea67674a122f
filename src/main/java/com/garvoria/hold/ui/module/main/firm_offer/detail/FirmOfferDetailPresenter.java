/*
 * Loads the detail screen's data and pushes it to the attached FirmOfferDetailView; also sends
 * notify settings and builds share content. Each request comes from the firm-offer data source, is
 * composed with RxSchedulers.applyIOToMain, and its subscription joins mCompositeSubscription.
 * Callbacks check isViewAttached before calling the view, because a response can arrive after the
 * screen is gone.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.source.model.FirmOfferDetailBean;
import com.garvoria.hold.data.source.model.ShareFirmOfferBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.functions.Func1;

public class FirmOfferDetailPresenter extends RxMvpPresenter<FirmOfferDetailView> {

    /**
     * Used to build the data source and each ApiSubscriber, and as Glide's context when loading
     * the share avatar.
     */
    private Context mContext;

    public FirmOfferDetailPresenter(Context context){
        this.mContext = context;
    }

    /**
     * Fetches the user's offers and chooses the one the screen opens on. The view receives the
     * user info, then the chosen offer and its follow/notify state, then the full list. A null or
     * empty list, or a failed request, closes the screen.
     */
    public void getData(String firmOfferuserId,String exchangeApiId){
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).firmOfferInfo(firmOfferuserId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<FirmOfferDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(FirmOfferDetailBean data) {
                        if(isViewAttached()){
                            //用户信息
                            if(data!=null){
                                // User info is pushed even when the list then turns out empty and
                                // the screen is closed below.
                                getMvpView().setUserInfo(data.getUser());
                            }
                            if(data==null||data.getList()==null||data.getList().size()<=0){
                                getMvpView().finishThisActivity();
                                return;
                            }
                            // 默认显示第一个；传了 exchangeApiId 时显示最后一个匹配的实盘
                            int jinShowNumber = 0;
                            if (TextUtils.isEmpty(exchangeApiId)) {
                                jinShowNumber = 0;
                            } else {
                                // The loop never breaks, so with ids A, B, A and exchangeApiId A
                                // the index ends at 2; with no match it stays 0.
                                for (int i = 0; i < data.getList().size(); i++) {
                                    ContractRankBean dataDatum = data.getList().get(i);
                                    // exchangeApiId is the receiver, so an item whose id is null
                                    // simply does not match.
                                    if (exchangeApiId.equals(dataDatum.getExchangeApiId())) {
                                        jinShowNumber = i;
                                    }
                                }
                            }

                            //1、设置首页
                            ContractRankBean bean = data.getList().get(jinShowNumber);
                            // setFragment and setFollow run before setData, so the view has the
                            // selected offer before it gets the whole list.
                            getMvpView().setFragment(bean);
                            // Both flags arrive as strings; only "1" counts as true, so null or
                            // any other value means off.
                            getMvpView().setFollow("1".equals(bean.isFollow()), "1".equals(bean.isPush()));
                            //2、设置所有的内容
                            getMvpView().setData(data.getList());
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // super.onFailure keeps ApiSubscriber's own failure handling before the
                        // screen is closed.
                        super.onFailure();
                        if(isViewAttached()){
                            getMvpView().finishThisActivity();
                        }
                    }
                })
        );
    }

    /**
     * Sends the push setting for the offer's exchangeApiId. Only on success is push stored on the
     * bean; on failure the bean keeps its old value and the view is not told.
     */
    public void setNotify(ContractRankBean bean,String push){
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).settingFollow(bean.getExchangeApiId(),push)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        // Updates the bean even if the view has detached, since no view call is
                        // made here.
                        bean.setPush(push);
                    }
                })
        );
    }

    /**
     * Fetches share data for the user, attaches the avatar as a bitmap, then builds the share
     * image and hands it to the view for sharing.
     */
    public void getShareInfo(String userId){
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getShareUserInfo(userId)
                .flatMap(new Func1<BaseResp<ShareFirmOfferBean>, Observable<BaseResp<ShareFirmOfferBean>>>() {
                    @Override
                    public Observable<BaseResp<ShareFirmOfferBean>> call(BaseResp<ShareFirmOfferBean> baseResp) {
                        try {
                            // Glide's submit(200, 200).get() blocks the calling thread until the
                            // bitmap is ready, so this step must not run on the main thread.
                            baseResp.getData().setAvatarBitmap(Glide.with(mContext)
                                    .asBitmap()
                                    .load(baseResp.getData().getAvatar())
                                    .submit(200, 200)
                                    .get());
                            return Observable.just(baseResp);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Throwable throwable) {
                            return Observable.just(baseResp);
                        }
                        // Every path returns the response, so a failed avatar load only leaves
                        // avatarBitmap unset, and the share view then draws its default avatar.
                        return Observable.just(baseResp);
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ShareFirmOfferBean>(mContext) {
                    @Override
                    protected void onSuccess(ShareFirmOfferBean data) {
                        if(isViewAttached()){
                            // Building the model inflates and renders the share view, so it
                            // happens here on the delivery thread and not in the flatMap above.
                            FirmOfferShareModel model = new FirmOfferShareModel(mContext,data);
                            getMvpView().doShare(model);
                        }
                    }
                })
        );
    }
}

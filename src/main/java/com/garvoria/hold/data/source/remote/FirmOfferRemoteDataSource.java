/*
 * Implements FirmOfferSource by handing every method straight to a FirmOfferService proxy and
 * returning its rx Observable unchanged. The proxy is created from the shared HoldRetrofit
 * instance. The class is a lazily built process-wide singleton, so all callers share the one proxy
 * held in mFirmOfferService. Only deleteAccess and modifyAccess do anything beyond a same-named
 * pass-through: deleteAccess adds a fixed argument, and modifyAccess routes to a firmOfferAccess
 * overload. The class adds no mapping, scheduling or error handling of its own.
 */
package com.garvoria.hold.data.source.remote;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.net.HoldRetrofit;
import com.garvoria.hold.data.model.FollowOrderBean;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.source.model.DocumentaryBean;
import com.garvoria.hold.data.source.model.DocumentaryLoadOrderBean;
import com.garvoria.hold.data.source.model.FirmOfferAssetsBean;
import com.garvoria.hold.data.source.model.FirmOfferDetailBean;
import com.garvoria.hold.data.source.model.FollowCheckBean;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.GetAccessListBean;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;
import com.garvoria.hold.data.source.model.HomeShowBean;
import com.garvoria.hold.data.source.model.LoadBean;
import com.garvoria.hold.data.source.model.RequireAccountsBean;
import com.garvoria.hold.data.source.model.SetFollowOrderBean;
import com.garvoria.hold.data.source.model.ShareFirmOfferBean;
import com.garvoria.hold.data.source.model.UserHisPositionBean;
import com.garvoria.hold.data.source.model.UserNoticeBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.data.source.remote.service.FirmOfferService;
import com.garvoria.hold.data.source.source.FirmOfferSource;

import rx.Observable;

public class FirmOfferRemoteDataSource implements FirmOfferSource {
    /**
     * Volatile so that a thread reading INSTANCE outside the lock sees a fully constructed object,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile FirmOfferRemoteDataSource INSTANCE;
    /**
     * Service proxy created once in the constructor and used by every method; it is never
     * reassigned.
     */
    private FirmOfferService mFirmOfferService;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one. The return type is
     * the FirmOfferSource interface, so callers see only that contract.
     */
    public static FirmOfferSource getInstance() {
        if (INSTANCE == null) {
            synchronized (FirmOfferRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FirmOfferRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so instances come only through getInstance; the service proxy is therefore created
     * once, on the first getInstance call, not per request.
     */
    private FirmOfferRemoteDataSource() {
        mFirmOfferService = HoldRetrofit.getInstance().get().create(FirmOfferService.class);

    }

    /**
     * The credentials and account fields are sent exactly as given, with no checks or trimming
     * here, so empty or null values reach the service unchanged.
     */
    @Override
    public Observable<BaseResp<Void>> firmOfferAccess(String name, String apiKey, String apiSecret, String passphrase, String remark, String ip, String exchange, String market, String uid, String tag, String extra) {
        return mFirmOfferService.firmOfferAccess(name, apiKey, apiSecret, passphrase, remark, ip, exchange, market, uid, tag, extra);
    }

    /**
     * This no-argument overload returns a GetAccessListBean, while the eleven-argument one above
     * returns no data; both call firmOfferAccess on the service and are told apart only by their
     * parameters.
     */
    @Override
    public Observable<BaseResp<GetAccessListBean>> firmOfferAccess() {
        return mFirmOfferService.firmOfferAccess();
    }

    /**
     * Routes to the six-argument firmOfferAccess overload on the service, not a modifyAccess
     * method. The access id goes first, followed by the creation fields without ip, exchange,
     * market, uid, tag and extra.
     */
    @Override
    public Observable<BaseResp<Void>> modifyAccess(String accessId, String name, String apiKey, String apiSecret, String passphrase, String remark) {
        return mFirmOfferService.firmOfferAccess(accessId, name, apiKey, apiSecret, passphrase, remark);
    }

    @Override
    public Observable<BaseResp<Void>> deleteAccess(String accessId) {
        // Adds the fixed second argument "1" to every delete request, so callers supply only the
        // access id.
        return mFirmOfferService.deleteAccess(accessId, "1");
    }

    /**
     * Symbol, period and the paging values page and size are all strings passed through untouched;
     * no range or format check is done here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(String symbol, String period, String page, String size) {
        return mFirmOfferService.contractRank(symbol, period, page, size);
    }

    @Override
    public Observable<BaseResp<Void>> follow(String userId) {
        return mFirmOfferService.follow(userId);
    }

    @Override
    public Observable<BaseResp<Void>> deleteFollow(String userId) {
        return mFirmOfferService.deleteFollow(userId);
    }

    @Override
    public Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(String firmOfferId) {
        return mFirmOfferService.firmOfferInfo(firmOfferId);
    }

    /**
     * Returns the same FrimOfferOperationBean list type as getFollowOperation below; this one is
     * keyed by firm offer id, that one by follow id.
     */
    @Override
    public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(String firmOfferId, String page) {
        return mFirmOfferService.getOperation(firmOfferId, page);
    }

    @Override
    public Observable<BaseResp<Void>> settingFollow(String userId, String setting) {
        return mFirmOfferService.settingFollow(userId, setting);
    }

    @Override
    public Observable<BaseResp<FirmOfferAssetsBean>> getAssets(String firmOfferId) {
        return mFirmOfferService.getAssets(firmOfferId);
    }

    @Override
    public Observable<BaseResp<UserPositionBean>> getUserPosition(String firmOfferId, String userId) {
        return mFirmOfferService.getUserPosition(firmOfferId, userId);
    }

    @Override
    public Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(String firmOfferId, String userId) {
        return mFirmOfferService.getUserHisPosition(firmOfferId, userId);
    }

    @Override
    public Observable<BaseResp<HisPositionDetailBean>> getHisDetail(String firmOfferId, String positionId) {
        return mFirmOfferService.getHisDetail(firmOfferId, positionId);
    }

    @Override
    public Observable<BaseResp<UserNoticeBean>> getUserNotice() {
        return mFirmOfferService.getUserNotice();
    }

    @Override
    public Observable<BaseResp<Void>> setUserNotice(String notice) {
        return mFirmOfferService.setUserNotice(notice);
    }

    @Override
    public Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(String userId) {
        return mFirmOfferService.getShareUserInfo(userId);
    }

    /**
     * All eleven order fields travel as strings, including numeric ones such as price, quantity
     * and leverage, so their formatting is whatever the caller built. followOrder below takes the
     * same fields minus stopPrice and takePrice.
     */
    @Override
    public Observable<BaseResp<Void>> createOrder(String firmOfferId, String symbol, String side, String type, String price, String quantity, String leverage, String margin, String stopPrice, String takePrice, String remark) {
        return mFirmOfferService.createOrder(firmOfferId, symbol, side, type, price, quantity, leverage, margin, stopPrice, takePrice, remark);
    }

    @Override
    public Observable<BaseResp<Void>> riskSetting(String firmOfferId, String maxLoss, String maxPosition, String stopLoss) {
        return mFirmOfferService.riskSetting(firmOfferId, maxLoss, maxPosition, stopLoss);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(String symbol, String period, String page, String size, String firmOfferId) {
        return mFirmOfferService.getDocumentary(symbol, period, page, size, firmOfferId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(String page, String size) {
        return mFirmOfferService.getLoadList(page, size);
    }

    @Override
    public Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(String userId, String page) {
        return mFirmOfferService.getLoadOrders(userId, page);
    }

    /**
     * followMode is a string passed straight through alongside the firm offer id.
     */
    @Override
    public Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(String firmOfferId, String followMode) {
        return mFirmOfferService.getRequireAccounts(firmOfferId, followMode);
    }

    @Override
    public Observable<BaseResp<Void>> followOrder(String firmOfferId, String symbol, String side, String type, String price, String quantity, String leverage, String margin, String remark) {
        return mFirmOfferService.followOrder(firmOfferId, symbol, side, type, price, quantity, leverage, margin, remark);
    }

    @Override
    public Observable<BaseResp<FollowOrderBean>> getMyFollowOrder() {
        return mFirmOfferService.getMyFollowOrder();
    }

    @Override
    public Observable<BaseResp<Void>> cancelFollow(String orderId, String followId) {
        return mFirmOfferService.cancelFollow(orderId, followId);
    }

    @Override
    public Observable<BaseResp<FollowCheckBean>> checkApi(String symbol, String firmOfferId) {
        return mFirmOfferService.checkApi(symbol, firmOfferId);
    }

    @Override
    public Observable<BaseResp<Void>> bindOrder(String bindId, String firmOfferId) {
        return mFirmOfferService.bindOrder(bindId, firmOfferId);
    }

    /**
     * First of two setFollowOrder overloads: this one takes only the follow id and returns a
     * SetFollowOrderBean. The six-argument one below sends the settings fields and returns no
     * data.
     */
    @Override
    public Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(String followId) {
        return mFirmOfferService.setFollowOrder(followId);
    }

    @Override
    public Observable<BaseResp<Void>> setFollowOrder(String followId, String followPayLimit, String followFixedAmount, String tplStrategy, String slStrategy, String rsFlag) {
        return mFirmOfferService.setFollowOrder(followId, followPayLimit, followFixedAmount, tplStrategy, slStrategy, rsFlag);
    }

    @Override
    public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(String followId, String page) {
        return mFirmOfferService.getFollowOperation(followId, page);
    }

    @Override
    public Observable<BaseResp<HomeShowBean>> getHomeShow() {
        return mFirmOfferService.getHomeShow();
    }

    /**
     * Keyed by orderId rather than firmOfferId. It returns a list of the same UserPositionBean
     * that getUserPosition returns singly.
     */
    @Override
    public Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(String orderId) {
        return mFirmOfferService.getFirmOfferSub(orderId);
    }
}

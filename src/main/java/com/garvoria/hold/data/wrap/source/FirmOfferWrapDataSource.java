/*
 * Declares the live-trading operations as RxJava 1 Observables of BaseResp envelopes: placing and
 * following orders, managing exchange API access, follow settings, positions and trading records.
 * Payloads are bean classes from the data.source.model and data.model packages rather than wrap
 * models, and no method takes a NeedUseCache argument. Nearly every argument is a String,
 * including quantities, prices, ratios and flags. The signatures therefore check no numbers or
 * booleans, and the meaning rests on argument order alone.
 */
package com.garvoria.hold.data.wrap.source;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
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

import rx.Observable;

public interface FirmOfferWrapDataSource {
    /**
     * Carries the same fields as createOrder from symbolKey through clientOrderId, preceded by
     * followId and followed directly by apiId, without stopPrice, timeInForce or visibleAmount.
     */
    Observable<BaseResp<Void>> followOrder(String followId, String symbolKey, String orderType, String side, String quantity, String price, String tradePassword, String clientOrderId, String apiId);

    /**
     * Eleven Strings: stopPrice and timeInForce sit between clientOrderId and apiId, and
     * visibleAmount comes last.
     */
    Observable<BaseResp<Void>> createOrder(String symbolKey, String orderType, String side, String quantity, String price, String tradePassword, String clientOrderId, String stopPrice, String timeInForce, String apiId, String visibleAmount);

    Observable<BaseResp<Void>> bindOrder(String passcode, String orderId);

    /**
     * Overloaded with the one-argument setFollowOrder below: this form emits Void, while the
     * followId form emits a SetFollowOrderBean.
     */
    Observable<BaseResp<Void>> setFollowOrder(String orderType, String ratio, String isRiskOn, String tradePassword, String maxLoss, String apiId);

    Observable<BaseResp<FollowOrderBean>> getMyFollowOrder();

    Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(String lastId, String order, String orderBy, String period);

    Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(String lastId, String period);

    Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(String followId);

    /**
     * data is an opaque String whose format this interface does not define.
     */
    Observable<BaseResp<Void>> settingFollow(String followId, String data);

    /**
     * Overloaded with the no-argument firmOfferAccess below, which emits the GetAccessListBean;
     * this eleven-String form emits only Void.
     */
    Observable<BaseResp<Void>> firmOfferAccess(String exchange, String nickName, String accessKey, String secretKey, String phrase, String signature, String timestamp, String timeOffset, String proxy, String tradeChannel, String tradeAddons);

    Observable<BaseResp<GetAccessListBean>> firmOfferAccess();

    /**
     * Takes fewer fields than firmOfferAccess: no signature, timestamp, timeOffset, proxy or trade
     * channel settings.
     */
    Observable<BaseResp<Void>> modifyAccess(String accessId, String exchange, String nickName, String accessKey, String secretKey, String phrase);

    /**
     * The id is named apiId here but accessId in modifyAccess.
     */
    Observable<BaseResp<Void>> deleteAccess(String apiId);

    Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(String markType, String resourceId);

    /**
     * The position queries all take userId last, after a keyword, date or standardId.
     */
    Observable<BaseResp<UserPositionBean>> getUserPosition(String keyword, String userId);

    Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(String date, String userId);

    Observable<BaseResp<HisPositionDetailBean>> getHisDetail(String standardId, String userId);

    /**
     * All four risk values are Strings, with followId last.
     */
    Observable<BaseResp<Void>> riskSetting(String maxLoss, String maxEarn, String riskToken, String followId);

    Observable<BaseResp<FollowCheckBean>> checkApi(String accountId, String userId);

    Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(String userId);

    /**
     * follow and deleteFollow take only followId, while cancelFollow also takes userId.
     */
    Observable<BaseResp<Void>> follow(String followId);

    Observable<BaseResp<Void>> deleteFollow(String followId);

    Observable<BaseResp<Void>> cancelFollow(String followId, String userId);

    /**
     * Same signature and payload as getOperation; the two differ only by method.
     */
    Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(String keyword, String userId);

    Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(String keyword);

    Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(String keyword, String userId);

    Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(String keyword);

    /**
     * setUserNotice takes a single keyword String rather than a UserNoticeBean.
     */
    Observable<BaseResp<UserNoticeBean>> getUserNotice();

    Observable<BaseResp<Void>> setUserNotice(String keyword);

    Observable<BaseResp<FirmOfferAssetsBean>> getAssets(String userId);

    /**
     * startTime and endTime are Strings whose format this interface does not fix.
     */
    Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(String keyword, String userId, String startTime, String endTime, String source);

    /**
     * Emits a single DocumentaryLoadOrderBean, while getLoadList emits a BaseListResp of LoadBean.
     */
    Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(String lastId, String userId);

    Observable<BaseResp<HomeShowBean>> getHomeShow();
}

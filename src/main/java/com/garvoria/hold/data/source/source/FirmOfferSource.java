/*
 * Declares the firm-offer operations: linking exchange API accounts, reading offers, assets,
 * positions and operation history, ranking contracts, following offers, and recording or following
 * orders. Every call returns an rx Observable of BaseResp. Every parameter, including quantities,
 * prices and risk values, is typed as String, so callers format numbers themselves.
 */
package com.garvoria.hold.data.source.source;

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

public interface FirmOfferSource {
    Observable<BaseResp<HomeShowBean>> getHomeShow();

    /**
     * Overloaded: this no-argument form returns the access list, while the eleven-argument
     * firmOfferAccess below creates an access and returns no body.
     */
    Observable<BaseResp<GetAccessListBean>> firmOfferAccess();

    Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(String offerID);

    /**
     * Pages by a String lastId with a String limit, alongside userID, symbol and type.
     */
    Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(String userID, String symbol, String type,
                                                                       String lastId, String limit);

    Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(String day, String offerId);

    Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(String orderId, String lastId);

    Observable<BaseResp<UserNoticeBean>> getUserNotice();

    Observable<BaseResp<Void>> setUserNotice(String noticeState);

    Observable<BaseResp<FirmOfferAssetsBean>> getAssets(String offerId);

    Observable<BaseResp<Void>> deleteAccess(String accessKey);

    Observable<BaseResp<Void>> settingFollow(String offerId, String followId);

    /**
     * follow takes only offerId; settingFollow adds a followId, and cancelFollow adds an
     * accessKey.
     */
    Observable<BaseResp<Void>> follow(String offerId);

    /**
     * riskNum is a String, so the caller formats the risk value.
     */
    Observable<BaseResp<Void>> riskSetting(String offerId, String type, String riskNum, String accessKey);

    Observable<BaseResp<Void>> cancelFollow(String offerId, String accessKey);

    Observable<BaseResp<Void>> deleteFollow(String offerId);

    /**
     * Takes eleven String arguments in a fixed order. Neighbouring arguments share a type, so a
     * swapped pair still compiles, and only the declared order guards it.
     */
    Observable<BaseResp<Void>> firmOfferAccess(String accessName, String accountType, String accessKey, String accessSecrect, String passPhrase,
                                               String requireAccountId, String riskNum, String firmOfferType, String broker, String isFollower, String offerId);

    /**
     * Takes accessKey and accessKeyValue as distinct parameters, plus the secret, passphrase and
     * requireAccountId, all as Strings.
     */
    Observable<BaseResp<Void>> modifyAccess(String accessKey, String accessName, String accessKeyValue, String secret, String passphrease,
                                            String requireAccountId);

    Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(String num, String income, String limit, String lastId);

    Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(String userId, String lastId);

    Observable<BaseResp<UserPositionBean>> getUserPosition(String userId, String lastId);

    Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(String userId, String lastId);

    Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(String userId);

    Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(String userId, String lastId);

    Observable<BaseResp<HisPositionDetailBean>> getHisDetail(String offerId, String logId);

    /**
     * Parameter names here use snake_case, while the similar followOrder and setFollowOrder use
     * camelCase. The values, including quantity, price and protect_price, are all Strings.
     */
    Observable<BaseResp<Void>> createOrder(String user_id, String symbol, String client_order_id, String order_state, String quantity, String price, String order_type, String
            protect_price, String profit, String offer_id, String extra);

    Observable<BaseResp<Void>> bindOrder(String clientOrderId, String offerId);

    Observable<BaseResp<Void>> followOrder(String userId, String symbol, String clientOrderId, String orderState, String quantity, String price, String profit, String offerId, String extra);

    /**
     * Overloaded with the one-argument setFollowOrder at the end. This form sends order details
     * and returns no body; the other takes only userId and returns a SetFollowOrderBean.
     */
    Observable<BaseResp<Void>> setFollowOrder(String userId, String symbol, String clientOrderId, String orderState, String profit, String extra);

    /**
     * FollowOrderBean comes from com.garvoria.hold.data.model, not from data.source.model like the
     * other beans here.
     */
    Observable<BaseResp<FollowOrderBean>> getMyFollowOrder();

    Observable<BaseResp<FollowCheckBean>> checkApi(String tradeType, String apiKey);

    Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(String broker, String tradeType);

    Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(String userId);

    Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(String userId);

}

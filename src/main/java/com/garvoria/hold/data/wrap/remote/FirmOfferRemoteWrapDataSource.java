/*
 * Forwards every firm-offer request to the source returned by
 * RealDataRepositoryFactory.getFirmOfferDataSource and returns that source's Observable as is.
 * Arguments pass through unchanged, and this layer adds no mapping, error handling or caching.
 * getInstance hands out one shared instance, and the only state is the Context captured at
 * construction, which goes to the factory on every call. The factory is asked again inside each
 * method, so whatever source it returns at call time handles the request. Callers subscribe to the
 * returned Observable to run the request and receive its BaseResp.
 */
package com.garvoria.hold.data.wrap.remote;

import android.content.Context;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.FollowOrderBean;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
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
import com.garvoria.hold.data.wrap.source.FirmOfferWrapDataSource;

import rx.Observable;

/**
 * Implements FirmOfferWrapDataSource purely by delegation, so each response type here matches the
 * underlying source's type one to one, and any BaseResp wrapping comes from that source.
 */
public class FirmOfferRemoteWrapDataSource implements FirmOfferWrapDataSource {
    /**
     * Set only in the constructor and never reassigned, so the same Context reaches the factory
     * for every request and must stay valid for as long as this object is used.
     */
    private Context mContext;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once an instance exists, and
     * the second check inside the lock stops two threads that both saw null from each building
     * one. Only the Context of the first successful call is kept, so calling with A and then B
     * leaves the instance holding A.
     */
    public static FirmOfferRemoteWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FirmOfferRemoteWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FirmOfferRemoteWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * volatile makes the double-checked locking in getInstance correct under the Java memory
     * model: a thread that reads a non-null value also sees the fully constructed object and its
     * mContext.
     */
    private static volatile FirmOfferRemoteWrapDataSource INSTANCE = null;

    /**
     * The constructor is public, so instances can also be created outside getInstance; each keeps
     * its own Context but delegates in the same way.
     */
    public FirmOfferRemoteWrapDataSource(Context context) {
        mContext = context;
    }


    /**
     * All eleven values are Strings forwarded in this exact order, so swapping two arguments still
     * compiles; keep the order in step with the underlying source's signature.
     */
    @Override
    public Observable<BaseResp<Void>> firmOfferAccess(String apiKey, String secretKey, String name, String password, String apiName,
                                                      String accessType, String operationAssets, String category,
                                                      String autoDraw, String source, String founder) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).firmOfferAccess(apiKey, secretKey, name, password, apiName, accessType, operationAssets, category, autoDraw, source, founder);
    }

    /**
     * The no-argument overload of firmOfferAccess reads data back as a GetAccessListBean, while
     * the eleven-argument form returns no body; the two are chosen by argument count.
     */
    @Override
    public Observable<BaseResp<GetAccessListBean>> firmOfferAccess() {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).firmOfferAccess();
    }

    @Override
    public Observable<BaseResp<Void>> modifyAccess(String accessId, String apiKey, String secretKey, String name, String password, String autoDraw) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).modifyAccess(accessId, apiKey, secretKey, name, password, autoDraw);
    }

    @Override
    public Observable<BaseResp<Void>> deleteAccess(String id) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).deleteAccess(id);
    }

    /**
     * endAt, type and limit are forwarded as text without parsing or range checks, so formatting
     * and validation are up to the caller.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(String accessId, String endAt, String type, String limit) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).contractRank(accessId, endAt, type, limit);
    }

    @Override
    public Observable<BaseResp<Void>> follow(String id) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).follow(id);
    }

    @Override
    public Observable<BaseResp<Void>> deleteFollow(String id) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).deleteFollow(id);
    }

    @Override
    public Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(String accountID) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).firmOfferInfo(accountID);
    }

    @Override
    public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(String accountID, String endAt) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getOperation(accountID, endAt);
    }

    /**
     * The status string is passed through unchanged; this layer does not check its value.
     */
    @Override
    public Observable<BaseResp<Void>> settingFollow(String accountId, String status) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).settingFollow(accountId, status);
    }

    @Override
    public Observable<BaseResp<FirmOfferAssetsBean>> getAssets(String account) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getAssets(account);
    }

    @Override
    public Observable<BaseResp<UserPositionBean>> getUserPosition(String account, String source) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getUserPosition(account, source);
    }

    @Override
    public Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(String status, String endAt) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getUserHisPosition(status, endAt);
    }

    @Override
    public Observable<BaseResp<HisPositionDetailBean>> getHisDetail(String account, String code) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getHisDetail(account, code);
    }

    @Override
    public Observable<BaseResp<UserNoticeBean>> getUserNotice() {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getUserNotice();
    }

    @Override
    public Observable<BaseResp<Void>> setUserNotice(String model) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).setUserNotice(model);
    }

    @Override
    public Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(String userId) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getShareUserInfo(userId);
    }

    /**
     * Prices, volume and client_order_id all travel as Strings in positional order, so numeric
     * values must already be formatted before this call.
     */
    @Override
    public Observable<BaseResp<Void>> createOrder(String accountId, String apiId, String symbol, String productClass, String orderType, String type,
                                                  String volume, String client_order_id, String open_price, String close_price, String free_open_long_limit) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).createOrder(accountId, apiId, symbol, productClass, orderType, type, volume, client_order_id, open_price, close_price, free_open_long_limit);
    }

    @Override
    public Observable<BaseResp<Void>> riskSetting(String accountId, String withdrawal,
                                                  String standard_margin, String warning_margin_ratio) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).riskSetting(accountId, withdrawal, standard_margin, warning_margin_ratio);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(String loadOrderType, String orderType, String accountId, String rankBy, String ascending) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getDocumentary(loadOrderType, orderType, accountId, rankBy, ascending);
    }

    @Override
    public Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(String loadOrderType, String orderType) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getLoadList(loadOrderType, orderType);
    }

    @Override
    public Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(String loadOrderType, String orderType) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getLoadOrders(loadOrderType, orderType);
    }

    @Override
    public Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(String loadOrderType, String orderType) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getRequireAccounts(loadOrderType, orderType);
    }

    /**
     * The nine follow-order settings, including the profit and loss ratios, are forwarded
     * positionally as Strings with no conversion here.
     */
    @Override
    public Observable<BaseResp<Void>> followOrder(String accountId, String amountType, String amountTypeValue, String targetPrice, String profitRatio,
                                                  String lossRatio, String floating, String openOrderId, String userId) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).followOrder(accountId, amountType, amountTypeValue, targetPrice, profitRatio, lossRatio, floating, openOrderId, userId);
    }

    @Override
    public Observable<BaseResp<FollowOrderBean>> getMyFollowOrder() {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getMyFollowOrder();
    }

    @Override
    public Observable<BaseResp<Void>> cancelFollow(String accountId, String id) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).cancelFollow(accountId, id);
    }

    @Override
    public Observable<BaseResp<FollowCheckBean>> checkApi(String accountId, String accessId) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).checkApi(accountId, accessId);
    }

    @Override
    public Observable<BaseResp<Void>> bindOrder(String accountId, String accessId) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).bindOrder(accountId, accessId);
    }

    /**
     * The one-argument overload yields a SetFollowOrderBean body, while the six-argument overload
     * below yields no body.
     */
    @Override
    public Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(String accountId) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).setFollowOrder(accountId);
    }

    @Override
    public Observable<BaseResp<Void>> setFollowOrder(String accountId, String value, String openLimit, String followNum, String closeNum, String status) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).setFollowOrder(accountId, value, openLimit, followNum, closeNum, status);
    }

    /**
     * Has the same shape as getOperation: an account ID plus an endAt string, returning a list of
     * FrimOfferOperationBean.
     */
    @Override
    public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(String accountID, String endAt) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getFollowOperation(accountID, endAt);
    }

    @Override
    public Observable<BaseResp<HomeShowBean>> getHomeShow() {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getHomeShow();
    }


    /**
     * Unlike getUserPosition, which yields a single UserPositionBean, this returns a BaseListResp
     * of them for the given account.
     */
    @Override
    public Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(String accountId) {
        return RealDataRepositoryFactory.getFirmOfferDataSource(mContext).getFirmOfferSub(accountId);
    }

}

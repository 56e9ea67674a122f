/*
 * Forwards each FirmOfferWrapDataSource call to one data source supplied through getInstance and
 * returns its Observable unchanged, with no caching, transforming or checking of arguments. The
 * only state is that source reference and the shared instance.
 */
package com.garvoria.hold.data.wrap.repository;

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
import com.garvoria.hold.data.wrap.source.FirmOfferWrapDataSource;

import rx.Observable;

/**
 * 所有FirmOffer相关的Repository
 */
public class FirmOfferWrapRepository implements FirmOfferWrapDataSource {

    /** 单例实例 */
    private volatile static FirmOfferWrapRepository INSTANCE = null;

    /** RemoteDataSource */
    private FirmOfferWrapDataSource mRemoteDataSource;

    /**
     * Double-checked locking on a volatile field: the outer test avoids the lock after the first
     * call, and the inner test stops two racing threads from building two instances. Only the
     * first argument passed is kept; later calls ignore theirs.
     */
    public static FirmOfferWrapRepository getInstance(FirmOfferWrapDataSource wrapDataSource) {
        if (INSTANCE == null) {
            synchronized (FirmOfferWrapRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FirmOfferWrapRepository(wrapDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The constructor is private, so getInstance is the only way to get a repository and every
     * caller shares the same source.
     */
    private FirmOfferWrapRepository(FirmOfferWrapDataSource wrapDataSource) {
        mRemoteDataSource = wrapDataSource;
    }


    /**
     * Eleven String arguments pass through by position; because they share one type, swapping two
     * at a call site compiles without warning.
     */
    @Override
    public Observable<BaseResp<Void>> firmOfferAccess(String firm_offer_id, String exchange, String name, String phone, String email, String id_type, String id_num, String source, String birth, String commcode, String remark) {
        return mRemoteDataSource.firmOfferAccess(firm_offer_id, exchange, name, phone, email, id_type, id_num, source, birth, commcode, remark);
    }

    /**
     * This overload takes no arguments, returns GetAccessListBean and is a separate remote call
     * from the eleven-argument version above.
     */
    @Override
    public Observable<BaseResp<GetAccessListBean>> firmOfferAccess() {
        return mRemoteDataSource.firmOfferAccess();
    }

    @Override
    public Observable<BaseResp<Void>> modifyAccess(String id, String full_name, String full_phone, String email, String remark, String source) {
        return mRemoteDataSource.modifyAccess(id, full_name, full_phone, email, remark, source);
    }

    @Override
    public Observable<BaseResp<Void>> deleteAccess(String id) {
        return mRemoteDataSource.deleteAccess(id);
    }

    /**
     * contract_id, id, sort and sortB are all forwarded as given; empty values are not replaced
     * with defaults here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(String contract_id, String id, String sort, String sortB) {
        return mRemoteDataSource.contractRank(contract_id, id, sort, sortB);
    }

    /**
     * follow is keyed by user_id, while deleteFollow below takes a token; callers have to supply
     * the matching identifier for each.
     */
    @Override
    public Observable<BaseResp<Void>> follow(String user_id) {
        return mRemoteDataSource.follow(user_id);
    }

    @Override
    public Observable<BaseResp<Void>> deleteFollow(String token) {
        return mRemoteDataSource.deleteFollow(token);
    }

    @Override
    public Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(String firm_offer_id) {
        return mRemoteDataSource.firmOfferInfo(firm_offer_id);
    }

    @Override
    public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(String firm_offer_id, String contract_id) {
        return mRemoteDataSource.getOperation(firm_offer_id, contract_id);
    }

    /**
     * free_swap travels as a String, so any formatting of that value is up to the caller.
     */
    @Override
    public Observable<BaseResp<Void>> settingFollow(String id, String free_swap) {
        return mRemoteDataSource.settingFollow(id, free_swap);
    }

    @Override
    public Observable<BaseResp<FirmOfferAssetsBean>> getAssets(String firm_offer_id) {
        return mRemoteDataSource.getAssets(firm_offer_id);
    }

    /**
     * getUserPosition takes id as its first argument, while the history methods below take
     * firm_offer_id.
     */
    @Override
    public Observable<BaseResp<UserPositionBean>> getUserPosition(String id, String user_id) {
        return mRemoteDataSource.getUserPosition(id, user_id);
    }

    @Override
    public Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(String firm_offer_id, String user_id) {
        return mRemoteDataSource.getUserHisPosition(firm_offer_id, user_id);
    }

    @Override
    public Observable<BaseResp<HisPositionDetailBean>> getHisDetail(String firm_offer_id, String sortB) {
        return mRemoteDataSource.getHisDetail(firm_offer_id, sortB);
    }

    @Override
    public Observable<BaseResp<UserNoticeBean>> getUserNotice() {
        return mRemoteDataSource.getUserNotice();
    }

    /**
     * switchX is a String rather than a boolean; the value is passed on without being checked.
     */
    @Override
    public Observable<BaseResp<Void>> setUserNotice(String switchX) {
        return mRemoteDataSource.setUserNotice(switchX);
    }

    @Override
    public Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(String user_id) {
        return mRemoteDataSource.getShareUserInfo(user_id);
    }

    /**
     * Eleven String arguments go out in this exact order; price, stop and callback_rate are not
     * parsed or range-checked at this layer.
     */
    @Override
    public Observable<BaseResp<Void>> createOrder(String symbol, String new_position_side, String order_type, String quantity, String price, String close_position, String time_in_force, String stop, String callback_rate, String token, String remark) {
        return mRemoteDataSource.createOrder(symbol, new_position_side, order_type, quantity, price, close_position, time_in_force, stop, callback_rate, token, remark);
    }

    /**
     * switchX, risk and bottom_price arrive as Strings and are forwarded unchanged with
     * firm_offer_id.
     */
    @Override
    public Observable<BaseResp<Void>> riskSetting(String firm_offer_id, String switchX, String risk, String bottom_price) {
        return mRemoteDataSource.riskSetting(firm_offer_id, switchX, risk, bottom_price);
    }

    /**
     * start and sortB are passed as Strings; this class keeps no state between successive calls.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(String firm_offer_id, String token, String sort, String sortB, String start) {
        return mRemoteDataSource.getDocumentary(firm_offer_id, token, sort, sortB, start);
    }

    @Override
    public Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(String firm_offer_id, String id) {
        return mRemoteDataSource.getLoadList(firm_offer_id, id);
    }

    @Override
    public Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(String sort, String order_id) {
        return mRemoteDataSource.getLoadOrders(sort, order_id);
    }

    @Override
    public Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(String firm_offer_id, String operate) {
        return mRemoteDataSource.getRequireAccounts(firm_offer_id, operate);
    }

    /**
     * Nine String arguments pass through by position, with no check that they are consistent with
     * one another.
     */
    @Override
    public Observable<BaseResp<Void>> followOrder(String operate, String unit, String direction, String trigger_type, String start_price, String per_currency, String fix_futures, String fix_futures_num, String risk) {
        return mRemoteDataSource.followOrder(operate, unit, direction, trigger_type, start_price, per_currency, fix_futures, fix_futures_num, risk);
    }

    @Override
    public Observable<BaseResp<FollowOrderBean>> getMyFollowOrder() {
        return mRemoteDataSource.getMyFollowOrder();
    }

    @Override
    public Observable<BaseResp<Void>> cancelFollow(String token, String user_id) {
        return mRemoteDataSource.cancelFollow(token, user_id);
    }

    @Override
    public Observable<BaseResp<FollowCheckBean>> checkApi(String firm_offer_id, String type_name) {
        return mRemoteDataSource.checkApi(firm_offer_id, type_name);
    }

    @Override
    public Observable<BaseResp<Void>> bindOrder(String operate, String user_id) {
        return mRemoteDataSource.bindOrder(operate, user_id);
    }

    /**
     * The one-argument overload returns a SetFollowOrderBean, while the six-argument one below
     * returns Void; the compiler picks between them by argument count.
     */
    @Override
    public Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(String firm_offer_id) {
        return mRemoteDataSource.setFollowOrder(firm_offer_id);
    }

    /**
     * This overload takes no firm_offer_id; its six Strings go out in the order shown.
     */
    @Override
    public Observable<BaseResp<Void>> setFollowOrder(String unit, String direction, String trigger_type, String start_price, String per_currency, String fix_futures) {
        return mRemoteDataSource.setFollowOrder(unit, direction, trigger_type, start_price, per_currency, fix_futures);
    }

    /**
     * Same arguments and result type as getOperation, but forwarded to a separate remote method.
     */
    @Override
    public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(String firm_offer_id, String contract_id) {
        return mRemoteDataSource.getFollowOperation(firm_offer_id, contract_id);
    }

    @Override
    public Observable<BaseResp<HomeShowBean>> getHomeShow() {
        return mRemoteDataSource.getHomeShow();
    }

    /**
     * Returns a list of UserPositionBean, unlike getUserPosition, which returns a single one.
     */
    @Override
    public Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(String sortB) {
        return mRemoteDataSource.getFirmOfferSub(sortB);
    }
}

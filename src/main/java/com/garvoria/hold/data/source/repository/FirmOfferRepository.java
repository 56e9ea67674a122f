/*
 * Gives callers one object for the firm-offer and follow-order requests: access settings,
 * rankings, positions, orders, notices and sharing. Each method forwards its arguments unchanged
 * and in order to the FirmOfferSource supplied at creation. It returns that source's Observable
 * directly, adding no caching, validation or threading. The constructor is private, so other
 * classes can only get the instance through getInstance, and the source passed on its first call
 * serves every later caller.
 */
package com.garvoria.hold.data.source.repository;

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
import com.garvoria.hold.data.source.source.FirmOfferSource;

import rx.Observable;

public class FirmOfferRepository implements FirmOfferSource {

  /**
   * volatile lets the unlocked first check in getInstance see either null or a fully constructed
   * repository. It is never cleared once set.
   */
  private static volatile FirmOfferRepository INSTANCE = null;

  /**
   * The outer null test skips the lock after creation; the inner test stops two threads that both
   * saw null from creating two instances. Only the first call's argument is used. If that argument
   * is null, every later call gets a repository whose methods throw NullPointerException when
   * called.
   */
  public static FirmOfferRepository getInstance(FirmOfferSource firmOfferSource){
    if (INSTANCE == null){
      synchronized (FirmOfferRepository.class){
        if (INSTANCE == null){
          INSTANCE = new FirmOfferRepository(firmOfferSource);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Private, so all code outside this class shares the single instance made by getInstance.
   */
  private FirmOfferRepository(FirmOfferSource firmOfferSource){
    this.mFirmOfferSource = firmOfferSource;
  }

  /**
   * Declared after the constructor, which Java allows because field order does not restrict
   * assignment in a constructor. It is set once there and read by every method.
   */
  private FirmOfferSource mFirmOfferSource;

  /**
   * This eleven-argument overload submits access settings and returns no body, while the
   * no-argument overload below fetches a GetAccessListBean. Every parameter is a String, so
   * swapping two of them, for example ratio and feeRatio, still compiles and hands the source the
   * wrong values.
   */
  @Override
  public Observable<BaseResp<Void>> firmOfferAccess(String multiple, String riskRatio, String maxFollow, String followRule,
      String follow_mode, String ratio, String followsetting, String maxVolume, String loss, String feeRatio, String instrument) {
    return mFirmOfferSource.firmOfferAccess(multiple, riskRatio, maxFollow, followRule, follow_mode,ratio,followsetting,maxVolume,loss,feeRatio,instrument);
  }

  @Override
  public Observable<BaseResp<GetAccessListBean>> firmOfferAccess() {
    return mFirmOfferSource.firmOfferAccess();
  }

  @Override
  public Observable<BaseResp<Void>> modifyAccess(String id,String type, String reviseValue, String multiple,
      String riskRatio, String maxFollow) {
    return mFirmOfferSource.modifyAccess(id,type,reviseValue,multiple,riskRatio,maxFollow);
  }

  @Override
  public Observable<BaseResp<Void>> deleteAccess(String id) {
    return mFirmOfferSource.deleteAccess(id);
  }

  @Override
  public Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(String type,String currency,String page,String size) {
    return mFirmOfferSource.contractRank(type,currency,page,size);
  }

  @Override
  public Observable<BaseResp<Void>> follow(String strategy_id) {
    return mFirmOfferSource.follow(strategy_id);
  }

  @Override
  public Observable<BaseResp<Void>> deleteFollow(String leader) {
    return mFirmOfferSource.deleteFollow(leader);
  }

  @Override
  public Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(String id) {
    return mFirmOfferSource.firmOfferInfo(id);
  }

  @Override
  public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(String id,String page) {
    return mFirmOfferSource.getOperation(id,page);
  }

  @Override
  public Observable<BaseResp<Void>> settingFollow(String leader_id, String follow_mode) {
    return mFirmOfferSource.settingFollow(leader_id,follow_mode);
  }

  @Override
  public Observable<BaseResp<FirmOfferAssetsBean>> getAssets(String strategy_id) {
    return mFirmOfferSource.getAssets(strategy_id);
  }

  @Override
  public Observable<BaseResp<UserPositionBean>> getUserPosition(String accesslist_id,String accountInstrument) {
    return mFirmOfferSource.getUserPosition(accesslist_id,accountInstrument);
  }

  @Override
  public Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(String accesslist_id,String accountInstrument) {
    return mFirmOfferSource.getUserHisPosition(accesslist_id,accountInstrument);
  }

  @Override
  public Observable<BaseResp<HisPositionDetailBean>> getHisDetail(String hold_id,String trade_id) {
    return mFirmOfferSource.getHisDetail(hold_id,trade_id);
  }

  @Override
  public Observable<BaseResp<UserNoticeBean>> getUserNotice() {
    return mFirmOfferSource.getUserNotice();
  }

  @Override
  public Observable<BaseResp<Void>> setUserNotice(String isNotice) {
    return mFirmOfferSource.setUserNotice(isNotice);
  }

  @Override
  public Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(String token) {
    return mFirmOfferSource.getShareUserInfo(token);
  }

  @Override
  public Observable<BaseResp<Void>> createOrder(String contract, String price, String stopPrice, String amount,String
      take_profit_price,String take_losses_price,
      String orderType, String side, String strategyId, String allClose, String extra) {
    // All eleven arguments are Strings passed by position, with take_profit_price and
    // take_losses_price between amount and orderType. No parsing happens here, so a number given
    // as text reaches the source exactly as written.
    return mFirmOfferSource.createOrder(contract,price,stopPrice,amount,take_profit_price,take_losses_price,orderType,
        side,strategyId,allClose,
        extra);
  }

  @Override
  public Observable<BaseResp<Void>> riskSetting(String leader, String risk, String view_proportion,
      String follow_amount) {
    return mFirmOfferSource.riskSetting(leader,risk,view_proportion,follow_amount);
  }

  @Override
  public Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(String min_amount,String max_amount,String currency, String last_id,String last_created_at) {
    // Unlike contractRank, which takes page and size, this method and getLoadOrders take last_id
    // and last_created_at. Both are forwarded as given.
    return mFirmOfferSource.getDocumentary(min_amount,max_amount,currency, last_id,last_created_at);
  }

  @Override
  public Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(String leader,String type) {
    return mFirmOfferSource.getLoadList(leader,type);
  }

  @Override
  public Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(String last_id,String last_created_at) {
    return mFirmOfferSource.getLoadOrders(last_id,last_created_at);
  }

  @Override
  public Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(String contractId, String
      instrumentId) {
    return mFirmOfferSource.getRequireAccounts(contractId,instrumentId);
  }

  @Override
  public Observable<BaseResp<Void>> followOrder(String access_list, String strategy, String front_order, String order_id,String
      amount, String side, String position_side,String trader_status,String order_type) {
    // Nine String arguments are passed in declaration order with no checks. An empty amount or
    // side is forwarded as it is.
    return mFirmOfferSource.followOrder(access_list,strategy,front_order,order_id,amount,side,position_side,trader_status,order_type);
  }

  @Override
  public Observable<BaseResp<FollowOrderBean>> getMyFollowOrder() {
    return mFirmOfferSource.getMyFollowOrder();
  }

  @Override
  public Observable<BaseResp<Void>> cancelFollow(String id, String strategy_id) {
    return mFirmOfferSource.cancelFollow(id,strategy_id);
  }

  @Override
  public Observable<BaseResp<FollowCheckBean>> checkApi(String apiId, String accountId) {
    return mFirmOfferSource.checkApi(apiId,accountId);
  }

  @Override
  public Observable<BaseResp<Void>> bindOrder(String single_id, String bond_id) {
    return mFirmOfferSource.bindOrder(single_id,bond_id);
  }

  @Override
  public Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(String id) {
    // Java picks between the two setFollowOrder overloads by argument count. The id-only form
    // returns a SetFollowOrderBean; the six-argument form below returns no body. Each must match
    // its declaration in FirmOfferSource for @Override to compile.
    return mFirmOfferSource.setFollowOrder(id);
  }

  @Override
  public Observable<BaseResp<Void>> setFollowOrder(String id, String allClosePosition, String amount, String orderType,
      String position_side, String price) {
    return mFirmOfferSource.setFollowOrder(id,allClosePosition,amount,orderType,position_side,price);
  }

  @Override
  public Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(String order_id, String page) {
    return mFirmOfferSource.getFollowOperation(order_id,page);
  }

  @Override
  public Observable<BaseResp<HomeShowBean>> getHomeShow() {
    return mFirmOfferSource.getHomeShow();
  }

  @Override
  public Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(
      String strategy) {
    return mFirmOfferSource.getFirmOfferSub(strategy);
  }
}

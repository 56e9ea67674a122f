/*
 * Declares a Retrofit interface for the login, device, sharing, banner, currency, calendar, QR
 * code and ad endpoints. Each call returns an RxJava 1 Observable that emits the parsed BaseResp
 * envelope, and results with no payload are typed BaseResp<Void>. Login and phone binding use
 * paired calls on one path: a POST that takes only the mobile number, then a PUT to the same path
 * that adds verify_code. Form-encoded methods send their arguments as body fields, while GET
 * methods send them as query parameters.
 */
package com.garvoria.hold.data.source.remote.service;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.AdsBanner;
import com.garvoria.hold.data.source.model.BannerResource;
import com.garvoria.hold.data.source.model.Calendar;
import com.garvoria.hold.data.source.model.CalendarMonth;
import com.garvoria.hold.data.source.model.LoginInfo;
import com.garvoria.hold.data.source.model.QrCode;
import com.garvoria.hold.data.source.model.ShareInfo;
import com.garvoria.hold.data.source.model.SharePagePictureActivity;
import com.garvoria.hold.data.source.model.SplashOperatingResource;
import com.garvoria.hold.data.source.model.SupportCurrency;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 公共API服务
 */

public interface PublicService {
    /**
     * This method shares its path with loginFromSMS, so only the verb tells the two requests
     * apart. POST here sends the mobile number alone, and PUT there adds the code and the device
     * fields.
     */
    @FormUrlEncoded
    @POST("/v1/Public/Mobile/Token")
    Observable<BaseResp<Void>> fetchLoginSms(@Field("mobile") String phoneNumber);

    /**
     * Retrofit writes the int in decimal, so 1 is sent as is_virtual_machine=1. Unlike the Void
     * result of the code request, this reply carries LoginInfo.
     */
    @FormUrlEncoded
    @PUT("/v1/Public/Mobile/Token")
    Observable<BaseResp<LoginInfo>> loginFromSMS(@Field("mobile") String phoneNumber,
                                                 @Field("verify_code") String authCode,
                                                 @Field("is_virtual_machine") int boolEnum,
                                                 @Field("device_information") String deviceInformation);

    /**
     * This GET has no parameters, so the request is the bare path, and its envelope carries no
     * payload.
     */
    @GET("/v1/Public/Mobile/CancelBindWx")
    Observable<BaseResp<Void>> unBindWeChat();

    /**
     * The eight profile values are sent as form pairs. Retrofit leaves out any field whose String
     * is null rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/v1/Public/Mobile/BindWx")
    Observable<BaseResp<LoginInfo>> bindWeChat(@Field("openid") String openid,
                                         @Field("unionid") String unionid,
                                         @Field("avatar") String avatar,
                                         @Field("city") String city,
                                         @Field("province") String province,
                                         @Field("country") String country,
                                         @Field("nickname") String nickname,
                                         @Field("sex") String sex);

    /**
     * This takes the same eight profile fields as bindWeChat plus the two device fields that
     * loginFromSMS also sends. It returns LoginInfo, as both login calls do.
     */
    @FormUrlEncoded
    @POST("/v1/Public/Mobile/WxLogin")
    Observable<BaseResp<LoginInfo>> loginFromWeChat(@Field("openid") String openid,
                                               @Field("unionid") String unionid,
                                               @Field("avatar") String avatar,
                                               @Field("city") String city,
                                               @Field("province") String province,
                                               @Field("country") String country,
                                               @Field("nickname") String nickname,
                                               @Field("sex") String sex,
                                               @Field("is_virtual_machine") int boolEnum,
                                               @Field("device_information") String deviceInformation);

    /**
     * This pairs with fetchBindSms on the same path in the same way as the Token pair: PUT here
     * carries verify_code, and POST there carries the number alone.
     */
    @FormUrlEncoded
    @PUT("/v1/Public/Mobile/BindMobile")
    Observable<BaseResp<Void>> bindPhone(@Field("mobile") String phoneNumber, @Field("verify_code") String authCode);

    @FormUrlEncoded
    @POST("/v1/Public/Mobile/BindMobile")
    Observable<BaseResp<Void>> fetchBindSms(@Field("mobile") String phoneNumber);

    /**
     * The push token goes out under the field name getui, next to two int flags written in
     * decimal, for example push_status=0.
     */
    @FormUrlEncoded
    @PUT("/v1/Public/Devices/Set")
    Observable<BaseResp<Void>> registerDeviceInfo(@Field("getui") String token,
                                                  @Field("push_status") int pushStatus,
                                                  @Field("is_virtual_machine") int isVirtualMachine,
                                                  @Field("device_information") String deviceInformation);


    @GET("/v1/Public/Activity/share_code")
    Observable<BaseResp<SharePagePictureActivity>> fetchSharePagePictureActivity(@Query("page_type") String type, @QueryMap Map<String, String> params);

    @GET("/v1/Public/Activity/invitation")
    Observable<BaseResp<ShareInfo>> fetchShareInfo(@Query("id") String userId);

    @GET("/v1/User/Info/CurrencyList")
    Observable<BaseResp<BaseListResp<SupportCurrency>>> fetchSupportCurrency();

    /**
     * The fixed type=2 stays in the URL, and Retrofit appends the other parameters after it, for
     * example ?type=2&coin_id=btc&topic_id=7&pos=0. fetchSplashOperationResource calls the same
     * path with type=1.
     */
    @GET("/v1/Banner/Info/Index?type=2")
    Observable<BaseResp<BannerResource>> fetchAdBanner(@Query("coin_id") String symbol, @Query("topic_id") String topicId, @Query("pos") int pos);

    @GET("/v1/Banner/Info/Index?type=1")
    Observable<BaseResp<SplashOperatingResource>> fetchSplashOperationResource();

    /**
     * The annotation holds an absolute URL, so Retrofit ignores the configured base URL for this
     * call only.
     */
    @FormUrlEncoded
    @POST("https://api.example/app/qrcode/")
    Observable<BaseResp<QrCode>> fetchQrCode(@Field("url") String url, @Field("appid") String appid);

    @GET("/v1/Coin/Calendar/month_list")
    Observable<BaseResp<BaseListResp<CalendarMonth>>> fetchCalendarMonth();

    /**
     * A null month is dropped from the query, so the request then goes out with no month parameter
     * at all.
     */
    @GET("/v1/Coin/Calendar/date_list")
    Observable<BaseResp<Calendar>> fetchCalendarData(@Query("month") String month);

    /**
     * This path has no version prefix. ids is a single String, so any list of ids reaches the
     * server as the one string the caller built.
     */
    @GET("/ad/list")
    Observable<BaseResp<AdsBanner>> fetchAdsBannerItem(@Query("platform") String platform, @Query("ads_id") String ids);
}

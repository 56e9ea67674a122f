/*
 * Builds the WeChat login request from an authorised WeChatUser. The static factory is the only
 * way to construct it, since the constructor is private. It copies eight profile values into
 * private fields exposed by getters. The values are not put into the inherited map, so the map
 * stays empty unless a caller adds entries.
 */
package com.garvoria.hold.data.model.request;

import com.garvoria.thirdparty.auth.user.WeChatUser;

public class WeChatLoginRequestParams extends BaseRequestBody {

    /**
     * The user's getUserId value becomes the openid. The other seven values are passed through in
     * the constructor's parameter order.
     */
    public static WeChatLoginRequestParams createParams(WeChatUser weChatUser) {
        return new WeChatLoginRequestParams(weChatUser.getUserId(), weChatUser.getUnionid(), weChatUser.getAvatar(),
                weChatUser.getCity(), weChatUser.getProvince(), weChatUser.getCountry(),
                weChatUser.getNickname(), weChatUser.getSex());
    }

    /**
     * Stores each argument as given; null values are kept as null.
     */
    private WeChatLoginRequestParams(String openid, String unionid, String avatar, String city,
                                     String province, String country, String nickname, String sex) {
        mOpenid = openid;
        mUnionid = unionid;
        mAvatar = avatar;
        mCity = city;
        mProvince = province;
        mCountry = country;
        mNickname = nickname;
        mSex = sex;
    }

    private String mOpenid;
    private String mUnionid;
    private String mAvatar;
    private String mCity;
    private String mProvince;
    private String mCountry;
    private String mNickname;
    private String mSex;

    public String getOpenid() {
        return mOpenid;
    }

    public String getUnionid() {
        return mUnionid;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getCity() {
        return mCity;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getSex() {
        return mSex;
    }
}

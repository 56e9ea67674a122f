/*
 * Holds a WeChat user profile that Gson fills from JSON through the serialized field names, plus
 * the access token that was used to fetch it. The profile is exposed through the shared User view,
 * with WeChat-only fields available through extra getters.
 */
package com.garvoria.thirdparty.auth.user;

import com.google.gson.annotations.SerializedName;
import com.garvoria.thirdparty.util.Utils;
import com.garvoria.thirdparty.util.wechat.WeChatAccessToken;

import java.util.List;

public class WeChatUser implements User {
	@SerializedName("headimgurl")
	private String avatar;
	@SerializedName("city")
	private String city;
	@SerializedName("country")
	private String country;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("openid")
	private String openId;
	@SerializedName("privilege")
	private List<String> privilege;
	@SerializedName("province")
	private String province;
	@SerializedName("sex")
	private String sex;
	@SerializedName("unionid")
	private String unionid;

	/**
	 * Not part of the JSON; only parse sets it, from the token object.
	 */
	private String accessToken;

	/**
	 * Returns null when Utils.fromJson yields null, and the token object is then never read; a
	 * non-null result requires a non-null accessToken.
	 */
	public static WeChatUser parse(WeChatAccessToken accessToken, String string) {
		WeChatUser user = Utils.fromJson(string, WeChatUser.class);
		if (user != null) {
			user.accessToken = accessToken.getAccessToken();
		}
		return user;
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}

	@Override
	public String getUserId() {
		return openId;
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public String getAvatar() {
		return avatar;
	}

	/**
	 * Returns the raw sex value from the JSON, the same value as getSex.
	 */
	@Override
	public String getGender() {
		return sex;
	}

	public String getSex() {
		return sex;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}

	public String getUnionid() {
		return unionid;
	}
}

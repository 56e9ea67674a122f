/*
 * Common view of a signed-in third-party account, with string codes for gender.
 */
package com.garvoria.thirdparty.auth.user;

public interface User {

	String MALE = "1";
	String FEMALE = "0";

	String getAccessToken();

	String getUserId();

	String getNickname();

	String getAvatar();

	String getGender();
}

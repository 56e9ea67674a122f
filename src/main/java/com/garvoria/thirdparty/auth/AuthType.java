/*
 * Platforms that authorize accepts; WECHAT is the only one.
 */
package com.garvoria.thirdparty.auth;

public enum AuthType {
    WECHAT
}

package com.garvoria.hold.component.net.base;

/**
 * 接口地址
 */
public interface ApiEndpoint {
    String getBaseUrl();
}

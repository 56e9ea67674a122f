package com.garvoria.thirdparty;

public final class BuildConfig {

    /**
     * 应用名称的字符串资源 id，保存图片时用作图片名
     */
    public static final int APP_NAME = com.garvoria.thirdparty.R.string.app_name;

    private BuildConfig() {
    }
}

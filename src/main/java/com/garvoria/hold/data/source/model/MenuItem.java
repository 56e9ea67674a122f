package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 菜单item；icon_red 为 2 时显示红点，sub_style 为 2 时副标题为红色
 */
public class MenuItem {
    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("subtitle")
    private String mSubtitle;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("version")
    private String mVersion;
    @SerializedName("icon_red")
    private int mIconRed;
    @SerializedName("sub_style")
    private int mSubStyle;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getIconRed() {
        return mIconRed;
    }

    public void setIconRed(int iconRed) {
        mIconRed = iconRed;
    }

    public int getSubStyle() {
        return mSubStyle;
    }

}

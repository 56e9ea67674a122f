/*
 * Gson maps the JSON fields name and value onto two string fields, exposed only through getters.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * 某一计价货币的成交量
 */
public class VolumeCurrency {
    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

}

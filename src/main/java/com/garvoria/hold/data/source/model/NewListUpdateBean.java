/*
 * Gson fills update by field name, since it has no @SerializedName annotation.
 */
package com.garvoria.hold.data.source.model;

public class NewListUpdateBean {

    private int update;

    public int getUpdate() {
        return update;
    }
}

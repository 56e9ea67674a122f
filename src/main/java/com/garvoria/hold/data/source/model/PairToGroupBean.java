/*
 * Holds a list of group objects and an integer pair status read from the response.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PairToGroupBean {

    /**
     * This field is unannotated, so Gson maps it from the key "list".
     */
    private List<ExchangeOptionaBean> list;

    @SerializedName("pair_status")
    private int pairStstus;

    public List<ExchangeOptionaBean> getList() {
        return list;
    }

    public int getPairStstus() {
        return pairStstus;
    }
}

/*
 * Parses a response with a list of FirmOfferAccessBean under key list and a JSON object under key
 * exchange. The object's member names become the map keys and its values become ContractCodeBean
 * instances.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class GetAccessListBean {

    @SerializedName("list")
    private List<FirmOfferAccessBean> mList;
    @SerializedName("exchange")
    private Map<String, ContractCodeBean> mExchange;

    public List<FirmOfferAccessBean> getList() {
        return mList;
    }

    public Map<String, ContractCodeBean> getExchange() {
        return mExchange;
    }
}

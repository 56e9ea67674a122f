/*
 * Pairs one group object, read from the JSON key "gourp", with the pair ids found under
 * "need_follow_pair_id_list". Either getter returns null when its key is missing.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PairIdListToUserGroupBean {

    @SerializedName("gourp")
    private ExchangeOptionaBean group;

    @SerializedName("need_follow_pair_id_list")
    private List<Integer> needFollowPairIdList;

    public ExchangeOptionaBean getGroup() {
        return group;
    }

    public List<Integer> getNeedFollowPairIdList() {
        return needFollowPairIdList;
    }
}

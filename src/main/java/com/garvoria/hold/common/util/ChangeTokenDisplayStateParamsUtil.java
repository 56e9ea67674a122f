/*
 * Builds the JSON request body that sets the display state of tokens: each (id, state) pair
 * becomes a Param, and the whole list is serialized by JsonUtil.toJson, so even a single token
 * goes out as a one-element list.
 */
package com.garvoria.hold.common.util;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChangeTokenDisplayStateParamsUtil {

    public static String getSingleTokenParams(String tokenStateId, Integer tokenState) {
        return getMultipleTokenParams(Collections.singletonList(new Pair<>(tokenStateId, tokenState)));
    }

    public static String getMultipleTokenParams(List<Pair<String, Integer>> tokenStateList) {
        List<Param> params = new ArrayList<>();
        for (Pair<String, Integer> tokenState : tokenStateList) {
            // The Integer state is unboxed into Param's int constructor, so a pair whose second
            // value is null throws NullPointerException.
            params.add(new Param(tokenState.first, tokenState.second));
        }
        return JsonUtil.toJson(params);
    }

    public static class Param {
        @SerializedName("coin_id")
        private String mCoinId;

        @SerializedName("status")
        private int mStatus;

        public Param(String coinId, int status) {
            mCoinId = coinId;
            mStatus = status;
        }

        public String getCoinId() {
            return mCoinId;
        }

        public void setCoinId(String coinId) {
            mCoinId = coinId;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }
    }
}

/*
 * Gson model for a holder ranking response: top-level address fields plus two lists. position_data
 * gives named share slices, and position_rank gives one row per address with rank, quantity,
 * percentage and change. Gson sets every field and nothing else writes to them, and an absent list
 * stays null rather than empty.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description：持仓排名
 */

public class DexPositionBean {

    @SerializedName("addr_eth")
    private String mAddrEth;
    @SerializedName("addr_sum")
    private String mAddrSum;
    @SerializedName("addr_url")
    private String mAddrUrl;
    @SerializedName("position_data")
    private List<PositionDataBean> mPositionData;
    @SerializedName("position_rank")
    private List<PositionRankBean> mPositionRank;

    public String getAddrEth() {
        return mAddrEth;
    }

    public String getAddrSum() {
        return mAddrSum;
    }

    public List<PositionDataBean> getPositionData() {
        return mPositionData;
    }

    public List<PositionRankBean> getPositionRank() {
        return mPositionRank;
    }

    public String getAddrUrl() {
        return mAddrUrl;
    }

    /**
     * One named slice. rf is a boxed Float, so a missing or null rf key yields null, which callers
     * must check before unboxing, while rf_rate stays the raw string.
     */
    public static class PositionDataBean {

        @SerializedName("name")
        private String mName;
        @SerializedName("rf_rate")
        private String mRfRate;
        @SerializedName("rf")
        private Float mRf;

        public String getName() {
            return mName;
        }

        public String getRfRate() {
            return mRfRate;
        }

        public Float getRf() {
            return mRf;
        }
    }

    /**
     * One ranked holder. holder_rank is a primitive int, so a missing key reads as 0, while
     * quantity, percentage, the diff and its status remain strings.
     */
    public static class PositionRankBean {

        @SerializedName("address")
        private String mAddress;
        @SerializedName("holder_rank")
        private int mHolderRank;
        @SerializedName("percent_diff")
        private String mPercentDiff;
        @SerializedName("percentage")
        private String mPercentage;
        @SerializedName("contract")
        private String mContract;
        @SerializedName("quantity")
        private String mQuantity;
        @SerializedName("percent_diff_status")
        private String mPercentDiffStatus;

        public String getContract() {
            return mContract;
        }

        public String getAddress() {
            return mAddress;
        }

        public int getHolderRank() {
            return mHolderRank;
        }

        public String getPercentDiff() {
            return mPercentDiff;
        }

        public String getQuantity() {
            return mQuantity;
        }

        public String getPercentage() {
            return mPercentage;
        }

        public String getPercentDiffStatus() {
            return mPercentDiffStatus;
        }
    }
}

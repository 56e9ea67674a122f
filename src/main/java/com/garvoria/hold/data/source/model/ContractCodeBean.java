/*
 * Describes contract choices as Gson reads them from JSON: a list of standards, each holding a
 * list of cycles, each holding a list of contract pairs, plus two capital ranges. Standard, Cycle
 * and Pair each implement SelectItemPopWin.ItemData, so each level can be offered as a list of
 * choices whose label comes from getValue. Unlike the other models here, nothing is Parcelable and
 * there are no setters.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.ui.module.main.follow.SelectItemPopWin;

import java.util.List;

public class ContractCodeBean {

    @SerializedName("fixed_sheet")
    private Range fixedSheet;
    @SerializedName("fixed_ratio")
    private Range fixedRatio;
    @SerializedName("contract_code")
    private List<Standard> contractCode;

    public List<Standard> getContractCode() {
        return contractCode;
    }

    public Range getFixedSheet() {
        return fixedSheet;
    }

    public Range getFixedRatio() {
        return fixedRatio;
    }

    /**
     * Its label is the standard_cn value, while getStandard returns the standard value itself.
     */
    public class Standard implements SelectItemPopWin.ItemData {
        @SerializedName("standard")
        private String mStandard;
        @SerializedName("standard_cn")
        private String mStandardCn;
        @SerializedName("contracts_t")
        private List<Cycle> mContractsT;

        public String getStandard() {
            return mStandard;
        }

        public List<Cycle> getContractsT() {
            return mContractsT;
        }

        @Override
        public String getValue() {
            return mStandardCn;
        }
    }

    /**
     * copywriting has no SerializedName, so Gson fills it from a JSON key of that exact field
     * name; getValue returns it as the label.
     */
    public class Cycle implements SelectItemPopWin.ItemData {
        private String copywriting;

        @SerializedName("contract_t")
        private String contractT;
        @SerializedName("contract_code")
        private List<Pair> contractCode;

        public String getContractT() {
            return contractT;
        }

        public List<Pair> getContractCode() {
            return contractCode;
        }

        @Override
        public String getValue() {
            return copywriting;
        }
    }

    /**
     * contract_val is a double and stays 0.0 when the key is absent; copywriting and currency are
     * read under their own field names.
     */
    public class Pair implements SelectItemPopWin.ItemData {
        private String copywriting;
        private String currency;
        @SerializedName("contract_code")
        private String contractCode;
        @SerializedName("contract_val")
        private double contractVal;

        public String getContractCode() {
            return contractCode;
        }

        public String getCurrency() {
            return currency;
        }

        @Override
        public String getValue() {
            return copywriting;
        }

        public double getContractVal() {
            return contractVal;
        }
    }

    /**
     * Both bounds are kept as strings exactly as received; no parsing or range check happens here.
     */
    public class Range {
        @SerializedName("min_capital")
        private String minCapital;
        @SerializedName("max_capital")
        private String maxCapital;

        public String getMaxCapital() {
            return maxCapital;
        }

        public String getMinCapital() {
            return minCapital;
        }
    }

}

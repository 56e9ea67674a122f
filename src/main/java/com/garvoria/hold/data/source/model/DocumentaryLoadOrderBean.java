/*
 * Holds one followed trader's profile and trade settings, parsed by Gson, along with a list of
 * that follower's per-order configurations. Inside this file, the name DocumentaryBean resolves to
 * the nested class, not the top-level DocumentaryBean, so getLoadOrders returns the nested type.
 * No field has a setter, and most values that look numeric, such as capital limits and slippage,
 * are plain strings.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的跟单bean
 */
public class DocumentaryLoadOrderBean {

    @SerializedName("exchange")
    private Exchange exchange;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("summary")
    private String summary;
    /**
     * An int, so a missing type key reads as 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("sliding_point")
    private String slidingPoint;
    @SerializedName("stop_loss")
    private String stopLoss;
    @SerializedName("stop_winning")
    private String stopWinning;
    /**
     * The list is read from this key exactly as it is spelled here. If the key is absent, Gson
     * leaves the field null, so getLoadOrders can return null.
     */
    @SerializedName("load_oredrs")
    private List<DocumentaryBean> loadOrders;

    public Exchange getExchange() {
        return exchange;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getSlidingPoint() {
        return slidingPoint;
    }

    public String getStopLoss() {
        return stopLoss;
    }

    public String getStopWinning() {
        return stopWinning;
    }

    public List<DocumentaryBean> getLoadOrders() {
        return loadOrders;
    }

    /**
     * Declared static so Gson can build each list element without an outer instance. From outside
     * this file, refer to it as DocumentaryLoadOrderBean.DocumentaryBean to tell it apart from the
     * top-level class with the same simple name.
     */
    public static class DocumentaryBean {

        @SerializedName("id")
        private String id;
        @SerializedName("exchange_api_id")
        private String exchangeApiId;
        @SerializedName("standard")
        private String standard;
        /**
         * An int, so an element without load_order_choose reads as 0.
         */
        @SerializedName("load_order_choose")
        private int loadOrderChoose;
        @SerializedName("currency")
        private String currency;
        @SerializedName("contract_code")
        private String contractCode;
        @SerializedName("contract_type")
        private String contractType;
        @SerializedName("orders_type") //自己交易类型，上面用的是对方类型
        private String ordersType;
        @SerializedName("orders_max_require")
        private String ordersMaxRequire;
        @SerializedName("orders_min_require")
        private String ordersMinRequire;
        /**
         * Capital bounds are strings, so comparing them as numbers needs an explicit parse by the
         * caller.
         */
        @SerializedName("max_capital")
        private String maxCapital;
        @SerializedName("min_capital")
        private String minCapital;
        @SerializedName("lead_capital")
        private String leadCapital;
        /**
         * A String here, while LoadOrderBean in DocumentaryBean parses the same key as an int.
         */
        @SerializedName("last_lead_capital")
        private String lastLeadCapital;
        @SerializedName("orders_status")
        private String ordersStatus;
        /**
         * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double,
         * a Boolean, a List, a Map, or null. getAuditMsg returns it without any cast.
         */
        @SerializedName("audit_msg")
        private Object auditMsg;
        @SerializedName("audit_status")
        private String auditStatus;
        @SerializedName("orders_assets_top_show")
        private String ordersAssetsTopShow;
        //合约全称
        @SerializedName("contract_code_show")
        private String contractCodeShow;
        //合约类型全称
        @SerializedName("contract_type_show")
        private String contractTypeShow;
        //合约类型
        @SerializedName("contract_t")
        private String contractT;

        public String getId() {
            return id;
        }

        public String getMaxCapital() {
            return maxCapital;
        }

        public String getMinCapital() {
            return minCapital;
        }

        public String getLeadCapital() {
            return leadCapital;
        }

        public String getContractType() {
            return contractType;
        }

        public String getContractT() {
            return contractT;
        }

        public String getCurrency() {
            return currency;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getOrdersType() {
            return ordersType;
        }

        public String getOrdersMaxRequire() {
            return ordersMaxRequire;
        }

        public String getOrdersMinRequire() {
            return ordersMinRequire;
        }

        public String getExchangeApiId() {
            return exchangeApiId;
        }

        public String getStandard() {
            return standard;
        }

        public String getOrdersStatus() {
            return ordersStatus;
        }

        public Object getAuditMsg() {
            return auditMsg;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getLastLeadCapital() {
            return lastLeadCapital;
        }

        public String getContractCodeShow() {
            return contractCodeShow;
        }

        public String getContractTypeShow() {
            return contractTypeShow;
        }

        public int getLoadOrderChoose() {
            return loadOrderChoose;
        }

        public String getOrdersAssetsTopShow() {
            return ordersAssetsTopShow;
        }
    }
}

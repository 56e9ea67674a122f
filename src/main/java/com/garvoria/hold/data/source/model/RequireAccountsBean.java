/*
 * Carries a Gson-parsed reply with a required amount, a previously chosen amount and a list of
 * account objects. The outer class has getters and no setters. Each nested AccountBean mirrors one
 * element of that list and keeps its amounts, ratios and statuses as strings, so callers must
 * parse them before comparing or computing. The only state meant to change after parsing is each
 * account's selection flag, which callers toggle through setSelect.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequireAccountsBean {

    @SerializedName("lead_capital")
    private String leadCapital;//研究所最低要求金额
    @SerializedName("last_lead_capital")
    private String lastLeadCapital;//用户上次选择的研究所初始合约金额
    @SerializedName("exchange_accounts")
    private List<AccountBean> exchangeAccounts;//用户当前轮跟单账户合约账户

    public List<AccountBean> getExchangeAccounts() {
        return exchangeAccounts;
    }

    public String getLastLeadCapital() {
        return lastLeadCapital;
    }

    public String getLeadCapital() {
        return leadCapital;
    }

    public static class AccountBean {

        /**
         * Has no serialized name, so Gson matches it only to a JSON key spelled exactly isSelect.
         * Otherwise it starts false and only callers set it.
         */
        private boolean isSelect;


        @SerializedName("id")
        private String id;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("status")
        private String status;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("update_time")
        private String updateTime;
        @SerializedName("sort")
        private String sort;

        @SerializedName("exchange_id")
        private String exchangeId;
        @SerializedName("exchange_api_id")
        private String exchangeApiId;
        @SerializedName("account_status")
        private String accountStatus;//跟单状态
        @SerializedName("account_msg")
        private String accountMsg;//账户状态
        @SerializedName("assets")
        private String assets;//合约资产
        @SerializedName("api_key_permission")
        private String apiKeyPermission;//api key权限

        @SerializedName("identity")
        private String identity;//跟单账户是否是外链的账户
        @SerializedName("stop_winning")
        private String stopWinning;//最大止盈比例
        @SerializedName("stop_loss")
        private String stopLoss;//最大止损比例
        @SerializedName("sliding_point")
        private String slidingPoint;//滑点

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public String getStopWinning() {
            return stopWinning;
        }

        public String getSlidingPoint() {
            return slidingPoint;
        }

        public String getStopLoss() {
            return stopLoss;
        }

        public String getAccountStatus() {
            return accountStatus;
        }


        public String getAccountMsg() {
            return accountMsg;
        }

        public String getId() {
            return id;
        }

        public String getAssets() {
            return assets;
        }

        public String getExchangeApiId() {
            return exchangeApiId;
        }
    }


}

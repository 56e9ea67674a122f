/*
 * Wraps an AssetsAccount, turning its integer status into a normal or sync state and choosing an
 * address field by the account's string type code.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.AssetsAccount;

public class AssetsAccountWrap extends BaseWrap<AssetsAccount> {
    public AssetsAccountWrap(AssetsAccount originalObject) {
        super(originalObject);
    }

    public String getAssetsIcon() {
        return getOriginalObject().getLogo();
    }

    public String getAssetsName() {
        return getOriginalObject().getName();
    }

    public String getLastUpdateTime() {
        return getOriginalObject().getLastUpdateTime();
    }

    /**
     * Status 1 means normal; setSyncState writes 1 on success and 0 on failure, so this reflects
     * the last recorded sync.
     */
    public boolean isNormalState() {
        return getOriginalObject().getStatus() == 1;
    }

    public String getType() {
        return getOriginalObject().getType();
    }

    /**
     * Converts the key id to its decimal string form.
     */
    public String getAssetsId() {
        return String.valueOf(getOriginalObject().getKeyId());
    }

    public String getErrorMessage() {
        return getOriginalObject().getMessage();
    }

    public void setSyncState(boolean isSyncSuccess) {
        int syncState = isSyncSuccess ? 1 : 0;
        getOriginalObject().setStatus(syncState);
    }

    /**
     * Type "3" (isExchange) returns the API key and type "4" (isWallet) returns the wallet
     * address. Any other type, including null, returns an empty string.
     */
    public String getAddress(){
        if (isExchange()){
            return  getOriginalObject().getApikey();
        } else if (isWallet()){
            return getOriginalObject().getAddr();
        } else {
            return "";
        }
    }

    public boolean isExchange() {
        return "3".equals(getOriginalObject().getType());
    }

    public boolean isWallet() {
        return "4".equals(getOriginalObject().getType());
    }

    public String getRemark(){
        return getOriginalObject().getRemark();
    }
}

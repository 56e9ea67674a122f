package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PayForAnalysisPermission;

/**
 * Permission info for the paid analysis feature.
 */
public class PayForAnalysisPermissionWrap extends BaseWrap<PayForAnalysisPermission> {

    public PayForAnalysisPermissionWrap(PayForAnalysisPermission object) {
        super(object);
    }

    public String getLabel() {
        return getOriginalObject().getTitle();
    }

    /**
     * 获取权益提示语
     */
    public String getPermissionHint() {
        // The hint text comes from getGobalBuyer().
        return getOriginalObject().getGobalBuyer();
    }

    /**
     * 获取权益到期时间
     */
    public String getExpirationTime() {
        return getOriginalObject().getExpireTime();
    }

    /**
     * 获取权益奖励
     */
    public String getReward() {
        return getOriginalObject().getInvitationReward();
    }

    /**
     * The invite copy comes from getBetween().
     */
    public String getInvitesCopy() {
        return getOriginalObject().getBetween();
    }
}

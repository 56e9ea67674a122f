package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PayForAnalysisPortal;
import com.garvoria.hold.data.source.model.PayForAnalysisPortalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Portal header with its list of users.
 */
public class PayForAnalysisPortalInfoWrap extends BaseWrap<PayForAnalysisPortalInfo> {
    private List<PayForAnalysisPortalWrap> mList;

    public PayForAnalysisPortalInfoWrap(PayForAnalysisPortalInfo object) {
        super(object);
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public List<PayForAnalysisPortalWrap> getPortalUsers() {
        // Built once from the source list and reused. Later changes to the source list are not
        // reflected.
        if (mList == null) {
            mList = new ArrayList<>();
            for (PayForAnalysisPortal  portal : getOriginalObject().getList()) {
                mList.add(new PayForAnalysisPortalWrap(portal));
            }
        }

        return mList;
    }
}

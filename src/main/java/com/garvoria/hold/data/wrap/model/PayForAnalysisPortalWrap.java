package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PayForAnalysisPortal;

/**
 * One portal entry: a user and its text.
 */
public class PayForAnalysisPortalWrap extends BaseWrap<PayForAnalysisPortal> {
    private SimpleUserWrap mSimpleUserWrap;
    public PayForAnalysisPortalWrap(PayForAnalysisPortal object) {
        super(object);
    }

    public SimpleUserWrap getUser() {
        // Wraps getUserData() once and reuses it.
        if (mSimpleUserWrap == null) {
            mSimpleUserWrap = new SimpleUserWrap(getOriginalObject().getUserData());
        }

        return mSimpleUserWrap;
    }

    public String getDescription() {
        // The description is the source's text field.
        return getOriginalObject().getText();
    }
}

package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PayForAnalysisIntroduceShare;

/**
 * Share payload for the introduce page.
 */
public class PayForAnalysisIntroduceShareWrap extends BaseWrap<PayForAnalysisIntroduceShare> {
    public PayForAnalysisIntroduceShareWrap(PayForAnalysisIntroduceShare object) {
        super(object);
    }

    /**
     * 获取分享的封面图片url
     */
    public String getImageUrl() {
        // The cover image is the source's icon field.
        return getOriginalObject().getIcon();
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getSummary() {
        return getOriginalObject().getSummary();
    }

    public String getWebUrl() {
        // The link to share is the source's share URL.
        return getOriginalObject().getShareUrl();
    }

}

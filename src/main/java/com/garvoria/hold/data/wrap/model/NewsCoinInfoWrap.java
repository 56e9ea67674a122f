/*
 * Wraps coin info attached to news so it can serve as a TagsView.TagItem. It passes through the
 * name, icon, getRf and getRfRate values and returns the numeric coin and pair ids as strings.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.NewsCoinInfo;
import com.garvoria.hold.ui.widget.TagsView;

/**
 * Description: 声讯币种信息的封装
 */

public class NewsCoinInfoWrap extends BaseWrap<NewsCoinInfo> implements TagsView.TagItem {
    public NewsCoinInfoWrap(NewsCoinInfo originalObject) {
        super(originalObject);
    }

    public String getCoinName() {
        return getOriginalObject().getCoinName();
    }

    public String getRfRate() {
        return getOriginalObject().getRfRate();
    }

    public String getRf() {
        return getOriginalObject().getRf();
    }

    /**
     * String.valueOf turns the numeric id into text; for example, 1027 becomes "1027".
     */
    public String getCoinId() {
        return String.valueOf(getOriginalObject().getCoinId());
    }

    /**
     * Implements TagsView.TagItem, so the tag view reads the pair id as a string.
     */
    @Override
    public String getPairId() {
        return String.valueOf(getOriginalObject().getPairId());
    }

    public String getCoinIcon() {
        return getOriginalObject().getCoinIcon();
    }
}

/*
 * Wraps a K-line series: the item list is wrapped into KLineItemWrap objects on first request and
 * cached, while the date list is passed through as is.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.KLine;
import com.garvoria.hold.data.source.model.KLineItem;

import java.util.ArrayList;
import java.util.List;

public class KLineWrap extends BaseWrap<KLine> {
    private List<KLineItemWrap> mItems;

    public KLineWrap(KLine originalObject) {
        super(originalObject);
    }

    public List<KLineItemWrap> getList() {
        // The cache is rebuilt whenever it is empty, so a series with no items is walked again on
        // every call.
        if (CollectionUtil.isEmpty(mItems)) {
            mItems = new ArrayList<>();
            for (KLineItem kLineItem : getOriginalObject().getList()) {
                KLineItemWrap kLineItemWrap = new KLineItemWrap(kLineItem);
                mItems.add(kLineItemWrap);
            }
        }
        return mItems;
    }

    public List<Long> getDate() {
        return getOriginalObject().getDate();
    }
}

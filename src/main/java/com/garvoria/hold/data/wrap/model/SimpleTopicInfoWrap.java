/*
 * Forwards a topic's id, title and orders strings from a SimpleTopicInfo; unlike SimpleUserWrap,
 * it does not check for a null original.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SimpleTopicInfo;

public class SimpleTopicInfoWrap extends BaseWrap<SimpleTopicInfo> {
    public SimpleTopicInfoWrap(SimpleTopicInfo original) {
        super(original);
    }

    public String getId(){
        return getOriginalObject().getId();
    }

    public String getTitle(){
        return getOriginalObject().getTitle();
    }

    public String getOrders(){
        return getOriginalObject().getOrders();
    }
}

/*
 * Wraps a content filter tab and has no members of its own beyond the BaseWrap constructor.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.IndexContentFilterTab;

/**
 * Description: 话题广场筛选tab
 */

public class IndexContentFilterTabWrap extends BaseWrap<IndexContentFilterTab> {

    public IndexContentFilterTabWrap(IndexContentFilterTab originalObject) {
        super(originalObject);
    }

}

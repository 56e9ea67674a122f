/*
 * Wraps an IndexTab and adds nothing beyond the constructor that passes it to BaseWrap.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.IndexTab;

/**
 * 指数类型
 */
public class IndexTabWrap extends BaseWrap<IndexTab> {

    public IndexTabWrap(IndexTab originalObject) {
        super(originalObject);
    }

}

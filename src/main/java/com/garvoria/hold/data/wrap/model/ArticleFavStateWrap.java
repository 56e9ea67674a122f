/*
 * Wraps an ArticleFavState and reports it as favourited only when its status equals exactly 1.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ArticleFavState;

public class ArticleFavStateWrap extends BaseWrap<ArticleFavState> {
    public ArticleFavStateWrap(ArticleFavState originalObject) {
        super(originalObject);
    }

    public boolean isFav() {
        return getOriginalObject().getStatus() == 1;
    }
}

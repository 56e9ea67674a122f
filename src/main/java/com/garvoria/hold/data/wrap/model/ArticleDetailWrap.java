/*
 * Wraps an ArticleDetail and exposes its hold tag by delegating to the wrapped object.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ArticleDetail;

public class ArticleDetailWrap extends BaseWrap<ArticleDetail> {
    public ArticleDetailWrap(ArticleDetail originalObject) {
        super(originalObject);
    }

    public String getArticleHoldTag() {
        return getOriginalObject().getArticleHoldTag();
    }
}

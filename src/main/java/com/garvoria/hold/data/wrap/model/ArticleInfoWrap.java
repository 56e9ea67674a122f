/*
 * Exposes the title, source, publish time and HTML content of an ArticleInfo's nested detail by
 * reading through the wrapped object on every call.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ArticleInfo;

public class ArticleInfoWrap extends BaseWrap<ArticleInfo> {

    private ArticleDetailWrap mArticleDetailWrap;

    public ArticleInfoWrap(ArticleInfo originalObject) {
        super(originalObject);
    }

    public String getTitle() {
        return getOriginalObject().getArticleDetail().getTitle();
    }

    public String getSource() {
        return getOriginalObject().getArticleDetail().getSource();
    }

    public String getTime() {
        return getOriginalObject().getArticleDetail().getPublishTime();
    }

    public String getHtmlContent() {
        return getOriginalObject().getArticleDetail().getContent();
    }

    /**
     * Built on the first call and cached, so repeated calls return the same ArticleDetailWrap even
     * if the wrapped object's detail is later replaced.
     */
    public ArticleDetailWrap getArticleDetail() {
        if (mArticleDetailWrap == null) {
            mArticleDetailWrap = new ArticleDetailWrap(getOriginalObject().getArticleDetail());
        }
        return mArticleDetailWrap;
    }
}

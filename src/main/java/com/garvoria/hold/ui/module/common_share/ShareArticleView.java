/*
 * Callback through which the presenter delivers the finished share model together with the raw
 * share data.
 */
package com.garvoria.hold.ui.module.common_share;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.mvp.MvpView;

public interface ShareArticleView extends MvpView {
    void doShareArticle(BaseShareModel shareModel, ArticleDetailShareWrap articleShareData);
}

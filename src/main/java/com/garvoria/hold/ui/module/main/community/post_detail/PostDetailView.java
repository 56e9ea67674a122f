/*
 * Screen contract that the presenter drives. It toggles a blocking loading dialog while share
 * content is prepared, then receives the finished article or comment share data.
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.model.share.PostCommentShareModel;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.mvp.MvpView;
import com.garvoria.thirdparty.share.ShareType;

public interface PostDetailView extends MvpView {

  /**
   * Can be called more than once per request, and also when no dialog is showing.
   */
  void dismissBlockLoadingDialog();

  void showBlockLoadingDialog(String message);

  void doShareArticle(BaseShareModel baseShareModel, ArticleDetailShareWrap articleDetailShareWrap, ShareType shareType,boolean isImmediateShare);

  void doShareComment(PostCommentShareModel.PostCommentShareData postCommentShareData);

}

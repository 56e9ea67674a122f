/*
 * Receives calls from JavaScript in the post detail web page and forwards them to a
 * PostDetailJavaScriptCallbackListener supplied at construction. Each @JavascriptInterface method
 * takes a JSON string. Methods that need data parse it into a model, wrap it, and drop the call
 * silently when parsing yields null, while plain click events ignore the payload. WebView invokes
 * these methods on its own background thread rather than the main thread, so the listener receives
 * every callback there.
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.data.source.model.CommunityComment;
import com.garvoria.hold.data.source.model.NewArticleDetail;
import com.garvoria.hold.data.source.model.Post;
import com.garvoria.hold.data.source.model.SimpleUser;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.hold.data.wrap.model.CommunityCommentWrap;
import com.garvoria.hold.data.wrap.model.NewArticleDetailWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.web.HoldWebViewJavaScriptBridge;

import org.json.JSONObject;

public class PostDetailJavaScriptBridge extends HoldWebViewJavaScriptBridge {

  /**
   * The listener passed here must implement PostDetailJavaScriptCallbackListener; otherwise the
   * cast in getBaseJavaScriptBridgeInterface fails on the first page call.
   */
  public PostDetailJavaScriptBridge(BaseJavaScriptBridgeInterface javaScriptCallbackListener) {
    super(javaScriptCallbackListener);
  }

  @JavascriptInterface
  public void receivePostDetail(String data) {
    // When JsonUtil returns null, the page's call ends here without reaching the listener.
    Post post = JsonUtil.fromJsonToObject(data, Post.class);
    if (post == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface().receivePostDetail(new PostWrap(post));
  }

  /**
   * The payload is not read; only the fact of the click is forwarded.
   */
  @JavascriptInterface
  public void postingOpenCommentInput(String data) {
    getBaseJavaScriptBridgeInterface().clickReplyInPostDetail();
  }

  /**
   * Share and more-actions clicks come in two families, postingRepeats* from the post detail view
   * and repeatComment* from the comment list. Each family is mapped to its own listener method,
   * with the same null check.
   */
  @JavascriptInterface
  public void postingRepeatsShare(String data) {
    CommunityComment communityComment = JsonUtil.fromJsonToObject(data, CommunityComment.class);
    if (communityComment == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface()
        .clickCommentShareInPostDetail(new CommunityCommentWrap(communityComment));
  }

  @JavascriptInterface
  public void postingRepeatsCtrl(String data) {
    CommunityComment communityComment = JsonUtil.fromJsonToObject(data, CommunityComment.class);
    if (communityComment == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface()
        .clickCommentMoreActionsInPostDetail(new CommunityCommentWrap(communityComment));
  }

  @JavascriptInterface
  public void receiveCommentDetail(String data) {
    CommunityComment communityComment = JsonUtil.fromJsonToObject(data, CommunityComment.class);
    if (communityComment == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface().receiveCommentDetail(new CommunityCommentWrap(communityComment));
  }

  /**
   * Like the two comment-detail clicks below, this forwards no data from the page.
   */
  @JavascriptInterface
  public void repeatDetailPublish(String data) {
    getBaseJavaScriptBridgeInterface().clickReplyInCommentDetail();
  }

  @JavascriptInterface
  public void repeatDetailShare(String data) {
    getBaseJavaScriptBridgeInterface().clickShareInCommentDetail();
  }

  @JavascriptInterface
  public void repeatDetailCtrl(String data) {
    getBaseJavaScriptBridgeInterface().clickMoreActionsInCommentDetail();
  }

  @JavascriptInterface
  public void repeatCommentShare(String data) {
    CommunityComment communityComment = JsonUtil.fromJsonToObject(data, CommunityComment.class);
    if (communityComment == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface().clickCommentShareInComments(new CommunityCommentWrap(communityComment));
  }

  @JavascriptInterface
  public void repeatCommentCtrl(String data) {
    CommunityComment communityComment = JsonUtil.fromJsonToObject(data, CommunityComment.class);
    if (communityComment == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface().clickCommentMoreActionsInComments(new CommunityCommentWrap(communityComment));
  }

  @JavascriptInterface
  public void receiveArticleDetail(String data) {
    NewArticleDetail newArticleDetail = JsonUtil.fromJsonToObject(data, NewArticleDetail.class);
    if (newArticleDetail == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface().receiveArticleDetail(new NewArticleDetailWrap(newArticleDetail));
  }

  @JavascriptInterface
  public void posterShareConstruct(String data) {
    // shareType falls back to -1 when missing, and from falls back to 0 through optInt, so only an
    // explicit 1 sets the flag. For example, {"shareType":2,"from":1} gives shareType 2 and
    // fromFlag true, while {"from":"x"} gives -1 and false.
    int shareType = JsonUtil.getJsonObject(data).optInt("shareType", -1);
    int from = JsonUtil.getJsonObject(data).optInt("from");
    // The whole payload is parsed again into the share wrap. If that returns null, the numbers
    // read above are discarded and no share happens.
    ArticleDetailShareWrap articleDetailShareWrap = JsonUtil.fromJsonToObject(data, ArticleDetailShareWrap.class);
    if (articleDetailShareWrap == null) {
      return;
    }
    getBaseJavaScriptBridgeInterface().doShareActionFromWebPage(shareType, articleDetailShareWrap, from == 1);
  }

  @JavascriptInterface
  public void changeTokenFollowStatus(String data) {
    getBaseJavaScriptBridgeInterface().updateQuotationList();
  }

  @JavascriptInterface
  public void articleDetailSubjectAttention(String data) {
    getBaseJavaScriptBridgeInterface().updateTopicTagsList();
  }

  @JavascriptInterface
  public void repeatDetailReply(String data) {
    // The listener is called only when the id is non-empty and user_data maps to a SimpleUser;
    // otherwise the call is dropped.
    String commentId = JsonUtil.getJsonObject(data).optString("id");
    JSONObject userDataJsonObject = JsonUtil.getJsonObject(data).optJSONObject("user_data");
    // The nested user_data object is turned back into a JSON string so that the same string-based
    // parser can map it to SimpleUser.
    SimpleUser simpleUser = JsonUtil.fromJsonToObject(userDataJsonObject == null ? null : userDataJsonObject.toString(), SimpleUser.class);
    if (!TextUtils.isEmpty(commentId) && simpleUser != null) {
      getBaseJavaScriptBridgeInterface().repeatDetailReply(commentId, new SimpleUserWrap(simpleUser));
    }
  }

  /**
   * Narrows the base getter's type so that each bridge method can call the post-detail callbacks
   * directly.
   */
  @Override
  protected PostDetailJavaScriptCallbackListener getBaseJavaScriptBridgeInterface() {
    return (PostDetailJavaScriptCallbackListener) super.getBaseJavaScriptBridgeInterface();
  }

  /**
   * Callbacks implemented by the host screen. Each one is called by exactly one bridge method
   * above, on the thread the WebView uses for JavaScript calls.
   */
  public interface PostDetailJavaScriptCallbackListener extends BaseJavaScriptBridgeInterface {

    /**
     * 回调所浏览的帖子
     *
     * @param postWrap {@link PostWrap}
     */
    void receivePostDetail(PostWrap postWrap);

    /**
     * 浏览帖子时点击评论回复
     */
    void clickReplyInPostDetail();

    /**
     * 浏览帖子时点击评论的分享功能
     *
     * @param communityCommentWrap 评论详细信息
     */
    void clickCommentShareInPostDetail(CommunityCommentWrap communityCommentWrap);

    /**
     * 浏览帖子时点击评论的更多功能
     *
     * @param communityCommentWrap 评论详细信息
     */
    void clickCommentMoreActionsInPostDetail(CommunityCommentWrap communityCommentWrap);

    /**
     * 回调所浏览的评论
     *
     * @param communityCommentWrap 评论详细信息
     */
    void receiveCommentDetail(CommunityCommentWrap communityCommentWrap);

    /**
     * 浏览评论时点击评论回复
     */
    void clickReplyInCommentDetail();

    /**
     * 浏览评论时点击评论的分享功能
     */
    void clickShareInCommentDetail();

    /**
     * 浏览评论时点击更多操作
     */
    void clickMoreActionsInCommentDetail();

    /**
     * 评论列表点击评论的分享功能
     *
     * @param communityCommentWrap 评论详细信息
     */
    void clickCommentShareInComments(CommunityCommentWrap communityCommentWrap);

    /**
     * 评论列表点击评论的更多功能
     *
     * @param communityCommentWrap 评论详细信息
     */
    void clickCommentMoreActionsInComments(CommunityCommentWrap communityCommentWrap);

    /**
     * 回调所浏览的文章
     *
     * @param newArticleDetailWrap {@link NewArticleDetailWrap}
     */
    void receiveArticleDetail(NewArticleDetailWrap newArticleDetailWrap);

    /**
     * 文章分享
     *
     * @param shareType  分享类型，网页未提供时为 -1
     * @param shareWrap  {@link ArticleDetailShareWrap}
     * @param fromFlag   网页数据中 from 是否为 1
     */
    void doShareActionFromWebPage(
        int shareType,
        ArticleDetailShareWrap shareWrap,
        boolean fromFlag
    );

    /**
     * 更新行情列表
     */
    void updateQuotationList();

    /**
     * 更新主题标签列表
     */
    void updateTopicTagsList();

    /**
     * 表态详情页面点击了回复
     *
     * @param repeatId 表态Id
     * @param userData 用户数据
     */
    void repeatDetailReply(String repeatId, SimpleUserWrap userData);
  }
}

/*
 * Shows a reply notification: the reply text, an optional reply picture, and the original comment
 * rendered as HTML, on top of what the base holder binds. Tapping the content container opens the
 * reply comment, tapping the rich text opens the original comment, and tapping the picture opens a
 * picture viewer. Both comment taps use the same dispatch: deleted comments do nothing, and the
 * rest pick a detail screen by comment kind. Paid-analysis comments also pass a login and
 * membership gate. The click handlers read the base holder's mData.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.PublicTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview.PayForAnalysisWebViewFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

/**
 * 回复类型的 Message ViewHolder。
 */
public class ReplyNotifyMessageViewHolder extends BaseNotifyMessageViewHolder {

  @BindView(R.id.ll_content_container)
  LinearLayout mLlContentContainer;
  @BindView(R.id.rtv_content)
  EllipsizedRichTextView mRtvContent;
  @BindView(R.id.iv_reply_picture)
  ImageView mIvReplyPicture;
  @BindView(R.id.tv_reply_content)
  TextView mTvReplyContent;

  /**
   * Inflates item_reply_notify_message through the base class's createItemView and wraps the view
   * in a new holder.
   */
  public static ReplyNotifyMessageViewHolder create(ViewGroup viewGroup) {
    View view = createItemView(viewGroup, R.layout.item_reply_notify_message);
    return new ReplyNotifyMessageViewHolder(view);
  }

  public ReplyNotifyMessageViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(NotifyMessageWrap data) {
    // The base class binds its shared parts first, then this method fills in the reply-specific
    // views.
    super.onBind(data);
    mTvReplyContent.setText(data.getNotifyMessageContentWrap().getReplyContent());
    String replyImage = data.getNotifyMessageContentWrap().getReplyPicture();
    // A null or empty URL hides the picture with GONE so it takes no space. The else branch sets
    // VISIBLE again, which matters when a recycled holder last hid the picture.
    if (TextUtils.isEmpty(replyImage)) {
      mIvReplyPicture.setVisibility(View.GONE);
    } else {
      mIvReplyPicture.setVisibility(View.VISIBLE);
      ImageLoader.load(mIvReplyPicture, replyImage);
    }
    // The original comment text is built from a Context and set as HTML content, not plain text.
    mRtvContent.setTextForHtmlContent(data.getNotifyMessageContentWrap().getOriginalComment(itemView.getContext()));
  }

  @OnClick(R.id.ll_content_container)
  public void onOpenReplyCommentDetail() {
    // A deleted reply comment opens nothing.
    if (mData.getNotifyMessageContentWrap().getReplyCommentWrap().isDeletedComment())
      return;
    // The checks run in order, so a comment flagged as several kinds goes to the first match:
    // discuss, then paid analysis, then public discuss, with the plain topic screen as the
    // fallback.
    if (mData.getNotifyMessageContentWrap().getReplyCommentWrap().isDiscussComment())
      DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getReplyCommentId());
    else if (mData.getNotifyMessageContentWrap().getReplyCommentWrap().isPaymentAnalysisComment())
      gotoPayForAnalysisCommentDetailFragment(itemView.getContext(), mData.getNotifyMessageContentWrap().getReplyCommentId());
    else if (mData.getNotifyMessageContentWrap().getReplyCommentWrap().isPublicDiscussComment())
      PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getReplyCommentId());
    else
      TopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getReplyCommentId());
  }

  @OnClick(R.id.iv_reply_picture)
  public void onOpenReplyPicture() {
    // The picture view is GONE when this URL is empty, so this handler runs only for a non-empty
    // URL that onBind showed.
    PictureViewerActivity.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getReplyPicture());
  }

  @OnClick(R.id.rtv_content)
  public void onOpenOriginalCommentDetail() {
    // Same dispatch as onOpenReplyCommentDetail, but keyed on the original comment's wrap and id.
    if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isDeletedComment())
      return;
    if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isDiscussComment())
      DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
    else if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isPaymentAnalysisComment())
      gotoPayForAnalysisCommentDetailFragment(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
    else if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isPublicDiscussComment())
      PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
    else
      TopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
  }

  /**
   * A logged-out user gets the login screen. A logged-in paying user gets the comment detail.
   * Anyone else gets the invite web page, whose URL comes from the app config.
   */
  private void gotoPayForAnalysisCommentDetailFragment(Context context, String commentId) {
    if (!UserLoader.isLogin(context))
      LoginFragment.launch(context);
    else if (UserLoader.isLogin(context) && UserLoader.isPayForAnalysisUser(context))
      PayForAnalysisCommentDetailFragment.launch(context, commentId);
    else PayForAnalysisWebViewFragment.launch(context, UserSettingsLoader.getAppConfig(context).getAppInit().getPayForAnalysisInviteH5Url());
  }
}

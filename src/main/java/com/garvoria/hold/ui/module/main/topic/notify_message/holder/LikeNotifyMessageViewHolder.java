/*
 * Row for like notifications: on top of the base fields it shows the liked comment as HTML and
 * opens that comment's detail screen on tap. The comment's kind picks the screen: discussion, paid
 * analysis, public discussion, or by default a topic comment. Paid-analysis comments first go
 * through a check of login and membership.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.PublicTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview.PayForAnalysisWebViewFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class LikeNotifyMessageViewHolder extends BaseNotifyMessageViewHolder {
    @BindView(R.id.rtv_content)
    EllipsizedRichTextView mRtvContent;
    @BindView(R.id.ll_content_container)
    LinearLayout mLlContentContainer;

    public static LikeNotifyMessageViewHolder create(ViewGroup parent) {
        return new LikeNotifyMessageViewHolder(createItemView(parent, R.layout.item_like_notify_message));
    }

    public LikeNotifyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(NotifyMessageWrap data) {
        super.onBind(data);
        // The HTML text is built from the original comment using the row's context.
        mRtvContent.setTextForHtmlContent(data.getNotifyMessageContentWrap().getOriginalComment(itemView.getContext()));
    }

    /**
     * Tap on the whole row; unlike a tap on the content text, it opens the detail even when the
     * comment is deleted.
     */
    @OnClick(R.id.cl_root_container)
    public void onOpenReplyCommentDetail() {
        // Checks run in order and the first match wins, so a comment flagged as more than one kind
        // goes to the first matching screen.
        if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isDiscussComment()) {
            DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        } else if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isPaymentAnalysisComment()) {
            gotoPayForAnalysisCommentDetailFragment(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        } else if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isPublicDiscussComment()) {
            PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        } else {
            TopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        }
    }

    @OnClick(R.id.rtv_content)
    public void onOpenCommentDetail() {
        // Taps on the text of a deleted comment are ignored, while a tap elsewhere on the row
        // still routes through onOpenReplyCommentDetail.
        if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isDeletedComment()) {
            return;
        }

        if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isDiscussComment()) {
            DiscussTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        } else if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isPaymentAnalysisComment()) {
            gotoPayForAnalysisCommentDetailFragment(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        } else if (mData.getNotifyMessageContentWrap().getOriginalCommentWrap().isPublicDiscussComment()) {
            PublicTopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        } else {
            TopicCommentDetailFragment.launch(itemView.getContext(), mData.getNotifyMessageContentWrap().getOriginalCommentId());
        }
    }

    /**
     * Signed-out users go to login; signed-in paid-analysis users open the comment; any other
     * signed-in user gets a web page whose address is the invite URL from the app config.
     */
    private void gotoPayForAnalysisCommentDetailFragment(Context context, String commentId) {
        if (!UserLoader.isLogin(context)) {
            LoginFragment.launch(context);
        } else if (UserLoader.isLogin(context) && UserLoader.isPayForAnalysisUser(context)) {
            PayForAnalysisCommentDetailFragment.launch(context, commentId);
        } else {
            PayForAnalysisWebViewFragment.launch(context, UserSettingsLoader.getAppConfig(context).getAppInit().getPayForAnalysisInviteH5Url());
        }
    }
}

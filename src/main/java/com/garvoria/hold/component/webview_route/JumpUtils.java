package com.garvoria.hold.component.webview_route;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;

import java.util.Map;

/**
 * 链接跳转：http(s) 链接在 CommonWebViewFragment 中打开，App 内链接（Link）打开对应的页面，其它链接不处理
 */
public class JumpUtils {

    private JumpUtils() {
    }

    public static void jump(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            CommonWebViewFragment.launch(context, url);
            return;
        }
        Link link = LinkInAppUtils.getInstance().getLink(url);
        if (link != null) {
            jump(context, link, LinkInAppUtils.getParams(url), null);
        }
    }

    public static void jump(Context context, Link link, Map<String, String> params, String ref) {
        // An empty value is dropped by LinkInAppUtils.getParams, so a missing title is shown as ""
        String title = params.get("title") == null ? "" : params.get("title");
        switch (link) {
            case MODIFY_USER_INFO:
                if ("1".equals(params.get("NEED_CHECK_HAS_NICKNAME")) && UserLoader.isCanJoinSubjectAction(context)) {
                    return;
                }
                EditUserInfoFragment.launch(context);
                break;
            case NEW_TOPIC_DETAIL:
                TopicTagFragment.launch(context, params.get("topic_id"));
                break;
            case DISCUSS_TOPIC_COMMENT_DETAIL:
                DiscussTopicCommentDetailFragment.launch(context, params.get("comment_id"), title);
                break;
            case PAY_FOR_ANALYSIS_COMMENT_DETAIL:
                PayForAnalysisCommentDetailFragment.launch(context, params.get("comment_id"), title);
                break;
            default:
                break;
        }
    }
}

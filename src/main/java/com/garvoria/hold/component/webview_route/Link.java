package com.garvoria.hold.component.webview_route;

/**
 * App 内链接，JumpUtils 按类型打开对应的页面，参数在链接的 ? 之后
 */
public enum Link {
    /**
     * 只用来给文字上色，不可点击
     */
    SPECIAL_COLOR("hold://special_color"),
    /**
     * 修改用户信息；参数 NEED_CHECK_HAS_NICKNAME=1 时，已有可用昵称则不打开
     */
    MODIFY_USER_INFO("hold://modify_user_info"),
    /**
     * 话题详情，参数 topic_id
     */
    NEW_TOPIC_DETAIL("hold://new_topic_detail"),
    /**
     * 讨论评论详情，参数 comment_id、title
     */
    DISCUSS_TOPIC_COMMENT_DETAIL("hold://discuss_topic_comment_detail"),
    /**
     * 付费分析评论详情，参数 comment_id、title
     */
    PAY_FOR_ANALYSIS_COMMENT_DETAIL("hold://pay_for_analysis_comment_detail");

    private final String mLink;

    Link(String link) {
        mLink = link;
    }

    public String getLink() {
        return mLink;
    }
}

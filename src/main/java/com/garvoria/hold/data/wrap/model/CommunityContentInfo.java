/*
 * Gives posts, comments and articles one common view, with default methods that classify content
 * by data type: 1 is a post, 2 a comment and 3 an article.
 */
package com.garvoria.hold.data.wrap.model;

public interface CommunityContentInfo {

    String getId();

    int getDataType();

    boolean isFav();

    boolean isLike();

    void changeLikeStatus(boolean like);

    void changeFavStatus(boolean fav);

    int getCommentsCount();

    boolean isPendingReview();

    String getReasonMark();

    SimpleUserWrap getUser();

    String getTopicId();

    String getTopicName();

    TopicTagShareWrap getShareInfo();

    default boolean isPost() {
        return getDataType() == 1;
    }

    default boolean isComment() {
        return getDataType() == 2;
    }

    default boolean isArticle() {
        return getDataType() == 3;
    }

    /**
     * Builds the type label. A comment reports "reply" or "comment" only when the implementation
     * is a CommunityCommentWrap. Any other data type, or a comment from another implementation,
     * gives "unknown".
     */
    default String getContentTypeName() {
        String typeName;
        if (isPost()) {
            typeName = "post";
        } else if (isArticle()) {
            typeName = "article";
        } else {
            if (isComment() && this instanceof CommunityCommentWrap) {
                if (((CommunityCommentWrap) this).isReplyContent()) {
                    typeName = "reply";
                } else {
                    typeName = "comment";
                }
            } else {
                typeName = "unknown";
            }
        }
        return typeName;
    }
}

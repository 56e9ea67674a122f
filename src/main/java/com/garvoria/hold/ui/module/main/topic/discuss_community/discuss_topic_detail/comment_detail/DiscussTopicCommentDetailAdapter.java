/*
 * Shows a comment's reply list in which each row takes one of four layouts: a comment or a reply,
 * each with no picture or with one picture. getDefItemViewType reads the type stored on the row's
 * wrap, and onCreateDefViewHolder turns that type into a holder. convert then hands every
 * topic-aware holder the topic id and title before the normal bind. setTopicInfo should run before
 * rows are bound, because convert reads the fields at bind time.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder.BaseDiscussTopicCommentDetailHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder.NoPictureDiscussTopicCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder.OnePictureDiscussTopicCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder.ReplyNoPictureDiscussTopicCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder.ReplyOnePictureDiscussTopicCommentDetailViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DiscussTopicCommentDetailAdapter extends BaseMultipleRecyclerViewAdapter<DiscussTopicCommentDetailReplyWrap> {

    /**
     * 没有图片的帖子
     */
    public static final int NO_PICTURE_TOPIC_COMMENT_TYPE = 1;
    /**
     * 有一张图片的帖子
     */
    public static final int HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE = 2;
    /**
     * 没有图片的帖子回复
     */
    public static final int NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 3;
    /**
     * 有一张图片的帖子回复
     */
    public static final int HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 4;

    /**
     * Both stay null until setTopicInfo is called, so rows bound before that call receive null
     * values.
     */
    private String mTopicId;
    private String mTopicTitle;

    @IntDef({NO_PICTURE_TOPIC_COMMENT_TYPE, HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE, NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE, HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscussTopicCommentViewType {
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The layout type comes from the data, not from the position, so a wrap holding a value
        // outside the four constants reaches onCreateDefViewHolder and fails there.
        DiscussTopicCommentDetailReplyWrap wrap = getData().get(position);
        return wrap.getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NO_PICTURE_TOPIC_COMMENT_TYPE) {
            return NoPictureDiscussTopicCommentDetailViewHolder.create(parent);
        } else if (viewType == HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE) {
            return OnePictureDiscussTopicCommentDetailViewHolder.create(parent);
        } else if (viewType == NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE) {
            return ReplyNoPictureDiscussTopicCommentDetailViewHolder.create(parent);
        } else if (viewType == HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE) {
            return ReplyOnePictureDiscussTopicCommentDetailViewHolder.create(parent);
        } else {
            // Any type other than 1 to 4 throws; for example, a type of 5 gives the message "View
            // type is wrong, type : 5".
            throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussTopicCommentDetailReplyWrap item) {
        // Holders that are not a BaseDiscussTopicCommentDetailHolder skip the topic info and are
        // bound by super.convert only.
        if (helper instanceof BaseDiscussTopicCommentDetailHolder) {
            ((BaseDiscussTopicCommentDetailHolder) helper).setTopicInfo(mTopicId, mTopicTitle);
        }
        super.convert(helper, item);
    }

    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }
}

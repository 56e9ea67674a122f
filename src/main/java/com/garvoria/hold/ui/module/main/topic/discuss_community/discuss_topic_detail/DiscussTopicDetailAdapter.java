/*
 * Binds a topic's comments into a list with four row types, where each DiscussTopicCommentWrap
 * reports its own type. The two no-picture types share one holder and the two one-picture types
 * share another. The adapter holds the topic id, the topic title and a comment-detail title, and
 * pushes them into each holder just before the base class binds the item, so the setters should be
 * called before rows are shown.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder.BaseDiscussTopicCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder.NoPictureDiscussTopicCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder.OnePictureDiscussTopicCommentViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DiscussTopicDetailAdapter extends BaseMultipleRecyclerViewAdapter<DiscussTopicCommentWrap> {
    private String mTopicId;
    private String mTopicTitle;
    private String mCommentDetailTitle;

    @Override
    protected int getDefItemViewType(int position) {
        // The type comes straight from the item, so it must be one of the four constants below or
        // onCreateDefViewHolder throws.
        DiscussTopicCommentWrap item = getData().get(position);
        return item.getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case NO_PICTURE_TOPIC_COMMENT_TYPE:
            case NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE:
                return NoPictureDiscussTopicCommentViewHolder.create(viewGroup);
            case HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE:
            case HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE:
                return OnePictureDiscussTopicCommentViewHolder.create(viewGroup);
            default:
                // Any value outside 1 to 4 fails here, with the bad type in the message.
                throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussTopicCommentWrap item) {
        // The cast assumes each holder created above is a BaseDiscussTopicCommentViewHolder. The
        // topic fields are set before super.convert so they are already in place when the item is
        // bound.
        BaseDiscussTopicCommentViewHolder viewHolder = (BaseDiscussTopicCommentViewHolder) helper;
        viewHolder.setTopicInfo(mTopicId, mTopicTitle);
        viewHolder.setCommentDetailTitle(mCommentDetailTitle);
        super.convert(helper, item);
    }

    public void setCommentDetailTitle(String commentDetailTitle) {
        mCommentDetailTitle = commentDetailTitle;
    }

    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }

    /**
     * SOURCE retention means the annotation only guides lint checks and is gone at runtime.
     */
    @IntDef({
            NO_PICTURE_TOPIC_COMMENT_TYPE,
            HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE,
            NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE,
            HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscussTopicCommentViewType {}

    public static final int NO_PICTURE_TOPIC_COMMENT_TYPE = 1; // 无图纯文评论
    public static final int HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE = 2; // 有图评论
    public static final int NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 3; // 二级无图文字回复评论
    public static final int HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 4; // 二级有图评论
}

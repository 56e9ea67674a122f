/*
 * Binds the reply list of a comment detail screen, choosing one of four holder types for each item
 * from the item's own view type. The topic id and title held by the adapter are pushed into each
 * holder at bind time. setTopicInfo must therefore run before rows are bound, or holders receive
 * nulls.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder.BasePublicTopicCommentDetailHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder.NoPicturePublicTopicCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder.OnePicturePublicTopicCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder.ReplyNoPicturePublicTopicCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder.ReplyOnePicturePublicTopicCommentDetailViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PublicTopicCommentDetailAdapter extends BaseMultipleRecyclerViewAdapter<DiscussTopicCommentDetailReplyWrap> {
    public static final int NO_PICTURE_TOPIC_COMMENT_TYPE = 1;
    public static final int HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE = 2;
    public static final int NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 3;
    public static final int HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 4;

    /**
     * Limits annotated ints to the four type constants at compile time; the annotation is not kept
     * at runtime.
     */
    @IntDef(value = {
            NO_PICTURE_TOPIC_COMMENT_TYPE,
            HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE,
            NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE,
            HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscussTopicCommentViewType{}

    private String mTopicId;
    private String mTopicTitle;

    /**
     * Reads the type from the item itself, so the data model decides which holder is created.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NO_PICTURE_TOPIC_COMMENT_TYPE:
                return NoPicturePublicTopicCommentDetailViewHolder.create(parent);
            case HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE:
                return OnePicturePublicTopicCommentDetailViewHolder.create(parent);
            case NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE:
                return ReplyNoPicturePublicTopicCommentDetailViewHolder.create(parent);
            case HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE:
                return ReplyOnePicturePublicTopicCommentDetailViewHolder.create(parent);
            default:
                break;
        }
        // Any value outside 1 to 4 ends up here and throws an exception naming the bad type.
        throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussTopicCommentDetailReplyWrap item) {
        // Only holders derived from the base comment detail holder receive topic info; other
        // holder types skip this step.
        if (helper instanceof BasePublicTopicCommentDetailHolder) {
            ((BasePublicTopicCommentDetailHolder) helper).setTopicInfo(mTopicId, mTopicTitle);
        }

        // Topic info is set before the base binding runs, so the holder already has it while
        // binding the item.
        super.convert(helper, item);
    }

    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }

}

/*
 * Adapter for a topic's comment list. It picks one of two holder layouts for each row from the
 * view type stored in that row's DiscussTopicCommentWrap. Before the base class binds an item, it
 * passes the topic id and title to the holder. The four type constants map in pairs: comments and
 * replies share a holder and differ only in whether one picture is shown. Rows bound before
 * setTopicInfo is called receive a null id and title.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder.BasePublicTopicCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder.NoPicturePublicTopicCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder.OnePicturePublicTopicCommentViewHolder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class PublicTopicDetailAdapter extends BaseMultipleRecyclerViewAdapter<DiscussTopicCommentWrap> {
    /**
     * This annotation exists only in source, so lint can check that view-type ints come from the
     * four constants below; it adds nothing at runtime.
     */
    @IntDef({NO_PICTURE_TOPIC_COMMENT_TYPE, HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE,
            NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE, HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.LOCAL_VARIABLE, ElementType.FIELD})
    public @interface DiscussTopicCommentViewType {}

    /** 没有图片的话题评论 */
    public static final int NO_PICTURE_TOPIC_COMMENT_TYPE = 1;
    /** 有一张图片的话题评论 */
    public static final int HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE = 2;
    /** 没有图片的话题回复评论 */
    public static final int NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 3;
    /** 有一张图片的话题回复评论 */
    public static final int HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE = 4;

    private String mTopicId;
    private String mTopicTitle;

    @Override
    protected int getDefItemViewType(int position) {
        // The type comes from the data itself; for example, a wrap reporting 2 gets the
        // one-picture holder.
        DiscussTopicCommentWrap wrap = getData().get(position);
        return wrap.getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, @DiscussTopicCommentViewType int viewType) {
        switch (viewType) {
            case NO_PICTURE_TOPIC_COMMENT_TYPE:
            case NO_PICTURE_TOPIC_REPLY_COMMENT_TYPE:
                return NoPicturePublicTopicCommentViewHolder.create(parent);
            case HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE:
            case HAS_ONE_PICTURE_TOPIC_REPLY_COMMENT_TYPE:
                return OnePicturePublicTopicCommentViewHolder.create(parent);
            default:
                // Any other value, for example 5, fails at once with the type in the message
                // instead of producing a row with no layout.
                throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussTopicCommentWrap item) {
        // The cast assumes every holder made by onCreateDefViewHolder is a
        // BasePublicTopicCommentViewHolder. Topic info is set before delegating to super.convert.
        BasePublicTopicCommentViewHolder viewHolder = (BasePublicTopicCommentViewHolder) helper;
        viewHolder.setTopicInfo(mTopicId, mTopicTitle);
        super.convert(helper, item);
    }

    /**
     * Called from the fragment after each successful detail fetch; it affects only rows bound
     * after the call.
     */
    public void setTopicInfo(String topicId, String topicTitle) {
        mTopicId = topicId;
        mTopicTitle = topicTitle;
    }
}

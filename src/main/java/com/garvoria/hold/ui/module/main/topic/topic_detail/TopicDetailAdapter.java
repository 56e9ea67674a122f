/*
 * Lists topic comments in a RecyclerView with four row layouts, chosen per item by the view type
 * each SubjectCommentWrap reports. getDefItemViewType reads that type, onCreateDefViewHolder maps
 * it to a holder class, and convert gives every holder the subject id, title and show location
 * that the adapter holds before the base convert runs. setSubjectInfo and setShowLocation should
 * be called before rows bind, because convert reads the fields at bind time.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.topic_detail.holder.BaseTopicDetailCommentHolder;
import com.garvoria.hold.ui.module.main.topic.topic_detail.holder.NoPictureTopicDetailCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.topic_detail.holder.OnePictureTopicDetailCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.topic_detail.holder.ReplyNoPictureTopicDetailCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.topic_detail.holder.ReplyOnePictureTopicDetailCommentViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 话题详情评论列表适配器
 */

public class TopicDetailAdapter extends BaseMultipleRecyclerViewAdapter<SubjectCommentWrap> {

    public static final int TOPIC_DETAIL_LOCATION = 64;

    public static final int TOPIC_COMMENT_DETAIL_LOCATION = 122;

    @IntDef(value = {
            TOPIC_DETAIL_LOCATION,
            TOPIC_COMMENT_DETAIL_LOCATION
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowLocation {
    }

    /**
     * getViewType on SubjectCommentWrap must return one of these values; each has a case in
     * onCreateDefViewHolder, and any other value fails there.
     */
    public static final int NO_PICTURE_TOPIC_COMMENT_TYPE = 1;
    public static final int HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE = 2;
    public static final int REPLY_NO_PICTURE_TOPIC_COMMENT_TYPE = 3;
    public static final int REPLY_HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE = 4;

    @IntDef(value = {
            NO_PICTURE_TOPIC_COMMENT_TYPE,
            HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE,
            REPLY_NO_PICTURE_TOPIC_COMMENT_TYPE,
            REPLY_HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopicCommentViewType {
    }

    /**
     * Stays 0, which matches neither location constant, until setShowLocation is called.
     */
    private
    @ShowLocation
    int mLocation;

    private String mSubjectId;
    private String mSubjectTitle;

    /**
     * convert reads these values again for every row bound later; rows already on screen keep the
     * old values until they rebind.
     */
    public void setSubjectInfo(String subjectId, String subjectTitle) {
        mSubjectId = subjectId;
        mSubjectTitle = subjectTitle;
    }

    public void setShowLocation(int location) {
        mLocation = location;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The item itself picks its layout, so the type is fixed when the list data is built, not
        // here.
        return getData().get(position).getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NO_PICTURE_TOPIC_COMMENT_TYPE: {
                return NoPictureTopicDetailCommentViewHolder.create(parent);
            }
            case HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE: {
                return OnePictureTopicDetailCommentViewHolder.create(parent);
            }
            case REPLY_NO_PICTURE_TOPIC_COMMENT_TYPE: {
                return ReplyNoPictureTopicDetailCommentViewHolder.create(parent);
            }
            case REPLY_HAS_ONE_PICTURE_TOPIC_COMMENT_TYPE: {
                return ReplyOnePictureTopicDetailCommentViewHolder.create(parent);
            }
            // An item whose view type is, say, 5 reaches this branch, and creating its row throws
            // "View type is wrong, type : 5".
            default:
                throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectCommentWrap item) {
        // The cast requires every holder returned by onCreateDefViewHolder to be a
        // BaseTopicDetailCommentHolder; otherwise binding throws ClassCastException.
        BaseTopicDetailCommentHolder holder = (BaseTopicDetailCommentHolder) helper;
        holder.setSubjectInfo(mSubjectId, mSubjectTitle);
        holder.setShowLocation(mLocation);

        // Runs after the setters, so the holder already has the subject info and location when the
        // base adapter's convert runs.
        super.convert(helper, item);
    }

}

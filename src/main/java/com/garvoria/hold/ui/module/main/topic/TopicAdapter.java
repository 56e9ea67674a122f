package com.garvoria.hold.ui.module.main.topic;

import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.TopicWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.holder.NoPictureTopicViewHolder;
import com.garvoria.hold.ui.module.main.topic.holder.OnePictureTopicViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主题适配器
 */
public class TopicAdapter extends BaseMultipleRecyclerViewAdapter<TopicWrap> {
    /**
     * 没有图片的主题
     */
    public static final int NO_PICTURE_TOPIC_TYPE = 1;
    /**
     * 有一张图片的主题
     */
    public static final int HAS_ONE_PICTURE_TOPIC_TYPE = 2;

    @Override
    protected int getDefItemViewType(int position) {
        // Each item reports its own view type, so every TopicWrap must return one of the two
        // TopicViewType values.
        return getData().get(position).getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, @TopicViewType int viewType) {
        switch (viewType) {
            case NO_PICTURE_TOPIC_TYPE:
                return NoPictureTopicViewHolder.create(parent);
            case HAS_ONE_PICTURE_TOPIC_TYPE:
                return OnePictureTopicViewHolder.create(parent);
            default:
                // Any other type fails here instead of showing a blank row. A new item type needs
                // a case here and an entry in TopicViewType.
                throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    @IntDef({NO_PICTURE_TOPIC_TYPE, HAS_ONE_PICTURE_TOPIC_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopicViewType {
    }
}

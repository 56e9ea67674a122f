/*
 * Binds topic-tag rows. The entry whose topic id is the string "0" is a special row with its own
 * text color and a right arrow, and other topics get an optional tag icon chosen by iconType.
 */
package com.garvoria.hold.ui.module.main.news.timeline.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;

import java.util.Arrays;
import java.util.List;

public class TimeLineTopAdapter extends BaseQuickAdapter<TopicTagWrap, BaseViewHolder> {
    /**
     * Indexed by iconType minus one, so iconType 1 to 5 select icon_top_tag_1 to icon_top_tag_5;
     * for example, iconType 3 reads index 2.
     */
    private List<Integer> drawRes = Arrays.asList(R.drawable.icon_top_tag_1,
            R.drawable.icon_top_tag_2,
            R.drawable.icon_top_tag_3,
            R.drawable.icon_top_tag_4,
            R.drawable.icon_top_tag_5);

    public TimeLineTopAdapter() {
        super(R.layout.item_time_line_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTagWrap item) {
        // The arrow view is made visible on each bind before the branches below, so a recycled row
        // that was hidden for an earlier item shows again when the new item needs it.
        helper.setText(R.id.tv_name, item.getTopicName())
                .setGone(R.id.iv_arrow, true)
                .setImageResource(R.id.iv_icon, R.drawable.icon_subject_share_icon)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, "0".equals(item.getTopicId()) ? R.color._3f67ff : R.color._1A244F));
        if ("0".equals(item.getTopicId())) {
            helper.setImageResource(R.id.iv_arrow, R.drawable.icon_more_topic_right_arrow);
        } else {
            // An iconType of zero or less means no tag, so the arrow view is hidden.
            if (item.getOriginalObject().getIconType() > 0) {
                helper.setImageResource(R.id.iv_arrow, drawRes.get(item.getOriginalObject().getIconType() - 1));
            } else {
                helper.setGone(R.id.iv_arrow, false);
            }
        }
    }
}

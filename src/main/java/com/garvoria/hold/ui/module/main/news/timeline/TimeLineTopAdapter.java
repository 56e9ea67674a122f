/*
 * Binds the timeline's top row items into item_time_line_top. Each item is either a menu entry or
 * a topic tag. TopBean wraps one of the two, and its isMenu flag picks the branch in convert. Menu
 * entries get a dark title, an icon chosen by menu id and a hidden arrow. Tags get the share icon
 * and an arrow image chosen from the topic id and the icon type.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.MenuItemWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;

public class TimeLineTopAdapter extends BaseQuickAdapter<TimeLineTopAdapter.TopBean, BaseViewHolder> {

    public TimeLineTopAdapter() {
        super(R.layout.item_time_line_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopBean item) {
        if (item.isMenu) {
            // menu id 5 shows the analysis icon, every other menu the calendar icon
            helper.setText(R.id.tv_name, item.menuBean.getTitle())
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color._1A244F))
                    .setGone(R.id.iv_arrow, false)
                    .setImageResource(R.id.iv_icon, item.menuBean.getId() == 5 ? R.drawable.icon_fenxibao : R.drawable.icon_rili);
        } else {
            TopicTagWrap bean = item.tagBean;
            helper.setText(R.id.tv_name, bean.getTopicName())
                    .setGone(R.id.iv_arrow, true)
                    .setImageResource(R.id.iv_icon, R.drawable.icon_subject_share_icon)
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, "0".equals(bean.getTopicId())? R.color._3f67ff : R.color._1A244F));
            // Topic id "0" gets both the accent text color and the right-arrow image.
            if ("0".equals(bean.getTopicId())) {
                helper.setImageResource(R.id.iv_arrow, R.drawable.icon_more_topic_right_arrow);
            } else if (item.tagBean.getOriginalObject().getIconType() > 0) {
                // The drawable name is built from the icon type, so type 2 looks up
                // icon_top_tag_2. getIdentifier returns 0 when no drawable has that name.
                int arrowResId = mContext.getResources().getIdentifier("icon_top_tag_" + item.tagBean.getOriginalObject().getIconType(), "drawable", mContext.getPackageName());
                helper.setImageResource(R.id.iv_arrow, arrowResId);
            } else {
                // With no icon type, the arrow that was made visible above is hidden again.
                helper.setGone(R.id.iv_arrow, false);
            }
        }
    }

    public static class TopBean {
        /**
         * Only one of tagBean and menuBean is set, matching this flag.
         */
        boolean isMenu = false;
        TopicTagWrap tagBean;
        MenuItemWrap menuBean;

        public TopBean(TopicTagWrap tagBean) {
            this.tagBean = tagBean;
        }

        public TopBean(MenuItemWrap menu) {
            menuBean = menu;
            isMenu = true;
        }
    }
}

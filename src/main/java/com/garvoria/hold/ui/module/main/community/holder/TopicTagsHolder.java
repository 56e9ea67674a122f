/*
 * Shows a set of topic tags in a community list header and hides itself when there are none. The
 * constructor gives CommunityTopicTagsView three callbacks: one builds a padded, colored TextView
 * for each tag, one sets that view's text to the topic name, and one opens the tag's jump URL on
 * tap. setData passes the list to the view or hides the whole item.
 */
package com.garvoria.hold.ui.module.main.community.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.widget.CommunityTopicTagsView;

import java.util.List;

public class TopicTagsHolder extends BaseLayoutViewHolder {
  @BindView(R.id.cttv_tags) CommunityTopicTagsView mCttvTags;

  /**
   * mCttvTags is used right after super(context), so it must already be non-null when that call
   * returns.
   */
  public TopicTagsHolder(Context context) {
    super(context);
    mCttvTags.setOnItemViewGenerator(new CommunityTopicTagsView.OnItemViewGenerator() {
      @Override
      public View onGenerateItemView(Context context, CommunityTopicTagsView.TagItem itemViewData) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is dimen_6 on the left and right and dimen_4 on the top and bottom, all in
        // pixels.
        textView.setPadding(
                context.getResources().getDimensionPixelSize(R.dimen.dimen_6),
                context.getResources().getDimensionPixelSize(R.dimen.dimen_4),
                context.getResources().getDimensionPixelSize(R.dimen.dimen_6),
                context.getResources().getDimensionPixelSize(R.dimen.dimen_4));
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_16));
        textView.setTextColor(context.getResources().getColor(R.color._3f67ff));
        return textView;
      }
    });
    mCttvTags.setOnRenderedItemListener(new CommunityTopicTagsView.OnRenderedItemListener<TopicTagWrap>() {
      @Override
      public void onRendered(View itemView, TopicTagWrap itemData) {
        // The cast holds because the generator above returns only TextViews.
        TextView textView = (TextView) itemView;
        textView.setText(itemData.getTopicName());
      }
    });
    mCttvTags.setOnItemClickListener(new CommunityTopicTagsView.OnItemClickListener<TopicTagWrap>() {
      @Override
      public void onTagItemClick(Context context, TopicTagWrap itemData) {
        JumpUtils.jump(context, itemData.getJumpUrl());
      }
    });
  }

  public void setData(List<TopicTagWrap> data) {
    // A null or empty list hides the item view and leaves the tags from an earlier call in the
    // widget.
    if (CollectionUtil.isEmpty(data)) {
      getItemView().setVisibility(View.GONE);
      return;
    }
    // Shows the view again after a previous empty call had hidden it.
    getItemView().setVisibility(View.VISIBLE);
    mCttvTags.setNewData(data);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.item_header_community_topic_tags;
  }
}

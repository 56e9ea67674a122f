/*
 * Adapter for news rows whose view type is each item's picture type taken as is. Values 4, 5 and 6
 * all get a NewsNoTagsHolder. Any other value, including WEIBO's 7, makes view holder creation
 * throw.
 */
package com.garvoria.hold.ui.module.news_feed;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsNoTagsHolder;

/**
 * 按图片类型展示新闻的列表适配器
 */
public class CommonNewsTimelineAdapter extends BaseMultipleRecyclerViewAdapter<NewsWrap> {
  public interface ViewType {
    int NO_PICTURE = 4;
    int SINGLE_PICTURE = 5;
    int THREE_PICTURE = 6;
    int WEIBO = 7;
  }

  @Override
  protected int getDefItemViewType(int position) {
    // These numbers match TimelineViewType.PictureType, so here the picture type is not combined
    // with a card type.
    return getData().get(position).getPictureType();
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case ViewType.NO_PICTURE:
      case ViewType.SINGLE_PICTURE:
      case ViewType.THREE_PICTURE:
        return NewsNoTagsHolder.create(parent);
      default:
        throw new IllegalArgumentException("news timeline view type is wrong, view type is : " + viewType);
    }
  }
}

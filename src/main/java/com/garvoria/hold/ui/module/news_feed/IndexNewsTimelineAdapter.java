/*
 * Adapter for the news timeline that picks a holder for each row from the item's card type and
 * picture type. getDefItemViewType gives null items and items with a banner wrapper the banner
 * type, and combines the rest into one key through TimelineViewTypeProvider. onCreateDefViewHolder
 * maps that key back to a TimelineViewType and chooses the holder. The coin tag strategy is pushed
 * into each news holder at bind time, so a change affects only rows bound afterwards.
 */
package com.garvoria.hold.ui.module.news_feed;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.BannerHolder;
import com.garvoria.hold.ui.module.news_feed.holders.BaseNewsHolder;
import com.garvoria.hold.ui.module.news_feed.holders.CommonSubjectReplyHolder;
import com.garvoria.hold.ui.module.news_feed.holders.FenxibaoSubjectReplyHolder;
import com.garvoria.hold.ui.module.news_feed.holders.HasCoinNewsHolder;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;
import com.garvoria.hold.ui.module.news_feed.holders.NewsHolder;
import com.garvoria.hold.ui.module.news_feed.holders.NewsTopicPostHolder;
import com.garvoria.hold.ui.module.news_feed.holders.WeiboHolder;
import com.orhanobut.logger.Logger;

import java.util.Locale;

/**
 * 首页新闻流新闻适配器
 */
public class IndexNewsTimelineAdapter extends BaseMultipleRecyclerViewAdapter<NewsWrap> {
  /**
   * Negative, so it cannot collide with the combined keys, which are positive for every defined
   * type.
   */
  private final int BANNER_VIEW_TYPE = -1;

  /**
   * 货币信息 tag 的显示策略
   */
  private NewsFeedShowTagStrategy mNewsFeedShowTagStrategy;

  public IndexNewsTimelineAdapter(NewsFeedShowTagStrategy newsFeedShowTagStrategy) {
    mNewsFeedShowTagStrategy = newsFeedShowTagStrategy;
  }

  public void setNewsFeedShowTagStrategy(NewsFeedShowTagStrategy newsFeedShowTagStrategy) {
    mNewsFeedShowTagStrategy = newsFeedShowTagStrategy;
  }

  @Override
  protected int getDefItemViewType(int position) {
    NewsWrap newsWrap = getData().get(position);
    if (newsWrap == null || newsWrap.getmAdsBannerWrap() != null) {
      return BANNER_VIEW_TYPE;
    }
    // For example, an article card (1) with a single picture (5) gives 1 ^ (1 << 5) = 33.
    return TimelineViewTypeProvider.calculationViewType(newsWrap.getCardType(), newsWrap.getPictureType());
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsWrap item) {
    try {
      // Set before super.convert so the holder binds with the adapter's current strategy.
      if (helper instanceof BaseNewsHolder) {
        ((BaseNewsHolder) helper).setNewsFeedShowTagStrategy(mNewsFeedShowTagStrategy);
      }
      super.convert(helper, item);
    } catch (Exception e) {
      // binding failures are logged and do not stop the list
      Logger.e(e, "IndexNewsTimelineAdapter.convert() failed.");
    }
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    if (viewType == BANNER_VIEW_TYPE) {
      return BannerHolder.create(parent);
    }

    TimelineViewType timelineViewType = TimelineViewTypeProvider.getViewType(viewType);
    // An item whose card and picture types match no constant ends here, where the key is logged
    // and holder creation throws.
    if (timelineViewType == null) {
      Logger.i(String.format(Locale.getDefault(), "IndexNewsTimelineAdapter.createViewHolder(), ViewType = %d.", viewType));
      throw new IllegalArgumentException(String.format(Locale.getDefault(), "News timeline view type is null. " +
          "IndexNewsTimelineAdapter.createViewHolder(), ViewType = %d.", viewType));
    }
    switch (timelineViewType) {
      case HAS_COIN_ARTICLE_NO_PICTURE:
      case HAS_COIN_ARTICLE_SINGLE_PICTURE:
      case HAS_COIN_ARTICLE_THREE_PICTURE:
        // All three picture variants of a coin article share one holder.
        return HasCoinNewsHolder.create(parent);
      case COMMON_SUBJECT:
        return CommonSubjectReplyHolder.create(parent);
      case COMMUNITY_POST:
        return NewsTopicPostHolder.create(parent);
      case FENXIBAO_COMMENT:
        return FenxibaoSubjectReplyHolder.create(parent);
      case WEIBO:
        return WeiboHolder.create(parent);
      // ARTICLE, NEWS_LETTER and HOT_RANK_ARTICLE rows all fall through to NewsHolder.
      default:
        return NewsHolder.create(parent);
    }
  }
}

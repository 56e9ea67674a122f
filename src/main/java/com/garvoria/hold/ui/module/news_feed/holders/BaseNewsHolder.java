/*
 * Base of the feed card holders: it stores the item given to onBind, keeps a tag display strategy,
 * and sends a tap anywhere on the card to onRootClick. The base click reports a "click" event;
 * subclasses add their own navigation after it.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;

/**
 * 信息流卡片的基类：保存当前绑定的数据和标签显示策略，整条卡片的点击交给 onRootClick。
 */
public abstract class BaseNewsHolder extends BaseItemViewHolder<NewsWrap> {
    private NewsWrap mItemData;
    /**
     * Starts as SHOW_ALL until a caller sets another strategy.
     */
    private NewsFeedShowTagStrategy mNewsFeedShowTagStrategy = NewsFeedShowTagStrategy.SHOW_ALL;

    public BaseNewsHolder(View itemView) {
        super(itemView);
        // 子类的 _ViewBinding 在这里完成绑定，子类构造函数里就能使用已绑定的控件
        ButterKnife.bind(this, itemView);
        // A tap anywhere on the card outside views with their own click listeners goes to
        // onRootClick.
        itemView.setOnClickListener(v -> onRootClick());
    }

    @Override
    public void onBind(NewsWrap newsWrap) {
        // Subclasses call super first so getItemData and doEvent see the current item.
        mItemData = newsWrap;
    }

    public NewsWrap getItemData() {
        return mItemData;
    }

    public NewsFeedShowTagStrategy getNewsFeedShowTagStrategy() {
        return mNewsFeedShowTagStrategy;
    }

    public void setNewsFeedShowTagStrategy(NewsFeedShowTagStrategy newsFeedShowTagStrategy) {
        mNewsFeedShowTagStrategy = newsFeedShowTagStrategy;
    }

    /**
     * 点击整条卡片，子类在 super 之后跳转到各自的详情
     */
    protected void onRootClick() {
        doEvent("click");
    }

    /**
     * 上报卡片操作，operationType 如 "click"
     */
    public void doEvent(String operationType) {
        // sortId is the adapter position, -1 when the holder is no longer in the adapter; url is
        // "" when no item is bound or its original object is null.
        event("articleOperation", createEventParamsBuilder()
                .put("operationType", operationType)
                .put("sortId", getAdapterPosition())
                .put("url", mItemData == null || mItemData.isOriginalObjectNull() ? "" : mItemData.getH5Url())
                .build());
    }
}

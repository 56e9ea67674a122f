/*
 * Reuses NewsHolder's layout and binding but reports HIDE_ALL, so setItemsData passes an empty
 * list and no tag appears.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;

/**
 * 不显示任何标签的资讯卡片，用于只按图片类型展示的列表
 */
public class NewsNoTagsHolder extends NewsHolder {

    public NewsNoTagsHolder(View itemView) {
        super(itemView);
    }

    public static NewsNoTagsHolder create(ViewGroup parent) {
        return new NewsNoTagsHolder(createItemView(parent, R.layout.item_news));
    }

    @Override
    public NewsFeedShowTagStrategy getNewsFeedShowTagStrategy() {
        return NewsFeedShowTagStrategy.HIDE_ALL;
    }
}

/*
 * Stateless static helpers that drive a TagsView in feed cards. init installs three callbacks once
 * per view: one builds a styled TextView per tag, one writes the tag's name into it, and one
 * routes taps by tag type. setItemsData is then called on each bind with the holder's strategy and
 * filters the tags before handing them over. The handled tag types are TopicTagWrap,
 * NewsCoinInfoWrap and FenxibaoSubjectReplyHolder.FenxibaoSubjectTagWrap.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.NewsCoinInfoWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.hold.ui.widget.TagsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流卡片中 TagsView 的公共逻辑：生成标签视图、按显示策略过滤、点击跳转
 */
public class NewsTagViewInFeedDelegate {

    /**
     * 每个 Holder 只调用一次，onBind 时只需 setItemsData
     */
    public static void init(TagsView tagsView) {
        tagsView.setOnItemViewGenerator((context, object) -> createTagView(context));
        tagsView.setOnRenderItemDataToViewListener((view, data) -> ((TextView) view).setText(getTagName(data)));
        tagsView.setOnItemClickListener(NewsTagViewInFeedDelegate::onTagClick);
    }

    /**
     * HIDE_ALL 不显示任何标签，HIDE_COIN 去掉币种标签；列表为空时 TagsView 自己隐藏
     */
    public static void setItemsData(TagsView tagsView, NewsFeedShowTagStrategy strategy, List<? extends TagsView.TagItem> items) {
        // A fresh list is built on each call, so the caller's list is never changed, and HIDE_ALL
        // or null input still passes an empty list rather than null.
        List<TagsView.TagItem> showItems = new ArrayList<>();
        if (strategy != NewsFeedShowTagStrategy.HIDE_ALL && items != null) {
            for (TagsView.TagItem item : items) {
                // Example with HIDE_COIN: [topic, coin, topic] becomes [topic, topic]; under
                // SHOW_ALL all three pass.
                if (strategy == NewsFeedShowTagStrategy.HIDE_COIN && item instanceof NewsCoinInfoWrap) {
                    continue;
                }
                showItems.add(item);
            }
        }
        tagsView.setItemsData(showItems);
    }

    private static TextView createTagView(Context context) {
        Resources resources = context.getResources();
        TextView tagView = new TextView(context);
        // The dimension is read in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_12));
        tagView.setTextColor(resources.getColor(R.color._3b5e9c));
        tagView.setBackgroundResource(R.drawable.background_oval_f5f7ff_r_2);
        int padding = resources.getDimensionPixelSize(R.dimen.dimen_4);
        // Padding is on the sides only; the right margin below keeps tags apart, so the last tag
        // also carries trailing space.
        tagView.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_8);
        tagView.setLayoutParams(params);
        return tagView;
    }

    private static String getTagName(TagsView.TagItem item) {
        if (item instanceof TopicTagWrap) {
            return ((TopicTagWrap) item).getTopicName();
        } else if (item instanceof NewsCoinInfoWrap) {
            return ((NewsCoinInfoWrap) item).getCoinName();
        } else if (item instanceof FenxibaoSubjectReplyHolder.FenxibaoSubjectTagWrap) {
            return ((FenxibaoSubjectReplyHolder.FenxibaoSubjectTagWrap) item).getTagName();
        }
        // Types not matched above show an empty label and onTagClick ignores them, so a new tag
        // type needs a branch in both methods.
        return "";
    }

    /**
     * 专题标签进专题页，币种标签进币种详情，分析宝标签进评论详情
     */
    private static void onTagClick(Context context, TagsView.TagItem item) {
        if (item instanceof TopicTagWrap) {
            TopicTagFragment.launch(context, ((TopicTagWrap) item).getTopicId());
        } else if (item instanceof NewsCoinInfoWrap) {
            TokenDetailActivity.launch(context, ((NewsCoinInfoWrap) item).getCoinId(), ((NewsCoinInfoWrap) item).getPairId());
        } else if (item instanceof FenxibaoSubjectReplyHolder.FenxibaoSubjectTagWrap) {
            DiscussTopicCommentDetailFragment.launch(context, ((FenxibaoSubjectReplyHolder.FenxibaoSubjectTagWrap) item).getFenxibaoId());
        }
    }
}

/*
 * Fills a card for a topic item from the feed: the topic title, the latest reply shown as
 * "user：summary", an optional first picture, and the publish time. It hides the coin info and
 * tags. A tap reports the base click event and then follows the topic's jump link.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.TopicBannerWrap;
import com.garvoria.hold.ui.widget.NewsPicturesView;

/**
 * 话题卡片：话题标题、最新回复（回复人：内容）、首图和时间，点击按话题链接跳转
 */
public class CommonSubjectReplyHolder extends BaseNewsHolder {
    /**
     * Adapted topic data from the last bind; onRootClick reads its link.
     */
    private TopicBannerWrap mData;

    public CommonSubjectReplyHolder(View itemView) {
        super(itemView);
    }

    public static CommonSubjectReplyHolder create(ViewGroup parent) {
        return new CommonSubjectReplyHolder(createItemView(parent, R.layout.item_news));
    }

    @Override
    public void onBind(NewsWrap newsWrap) {
        // The base bind runs first so click events report this item.
        super.onBind(newsWrap);
        mData = TopicBannerWrap.adapt(newsWrap);
        setText(R.id.tv_title, mData.getTitle());
        // 有回复人时显示为 "回复人：内容"
        setGone(R.id.tv_content, !TextUtils.isEmpty(mData.getSummary()));
        // With a comment present the text becomes userName, a full-width colon, then the summary;
        // otherwise it is the summary alone.
        setText(R.id.tv_content, mData.hasComment() ? String.format("%s：%s", mData.getUser().getUserName(), mData.getSummary()) : mData.getSummary());
        NewsPicturesView picture = getView(R.id.iv_news_picture);
        // The picture view is shown only when the topic has a picture, and URLs are set only then.
        setGone(R.id.iv_news_picture, mData.getPicture() != null);
        if (mData.getPicture() != null) {
            picture.setImagesUrl(mData.getPicture());
        }
        setText(R.id.tv_source_time, mData.getPublishTime());
        // Topic cards always hide the coin info row and the tag strip from the shared item layout.
        setGone(R.id.ll_coin_info_container, false);
        setGone(R.id.tsv_tags, false);
    }

    @Override
    protected void onRootClick() {
        super.onRootClick();
        // Opens the link after the base click event has been reported.
        JumpUtils.jump(itemView.getContext(), mData.getJumpLink());
    }
}

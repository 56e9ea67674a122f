/*
 * Presents one news feed item from a News model to list and detail screens, reading values from
 * the wrapped model on each call. Tag items are the exception: they are built once and cached. The
 * card code picks a display label, and the article's own coin becomes a one-entry related-coin
 * list. Topic tags become either one joined name string or items for a tag view, and author-based
 * getters return null when the model has no author.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.NewsCoinInfo;
import com.garvoria.hold.data.source.model.TopicTag;
import com.garvoria.hold.ui.widget.TagsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsWrap extends BaseWrap<News> {
    /**
     * Tag items built by getNewsTags. They are kept only while non-empty, so an item with no topic
     * tags goes through the build step again on every call.
     */
    private List<TagsView.TagItem> mNewsTags;
    /**
     * Ad banner attached through the setter; this class neither fills nor reads it in any other
     * way.
     */
    private AdsBannerWrap mAdsBannerWrap;

    public AdsBannerWrap getmAdsBannerWrap() {
        return mAdsBannerWrap;
    }

    public void setmAdsBannerWrap(AdsBannerWrap adsBannerWrap) {
        mAdsBannerWrap = adsBannerWrap;
    }

    public NewsWrap(News originalObject) {
        super(originalObject);
    }

    /**
     * 图片显示类型
     */
    public int getPictureType() {
        return getOriginalObject().getItemType();
    }

    /**
     * 获取该item对应的symbol
     */
    public String getSymbol() {
        return getOriginalObject().getCoinName();
    }

    /**
     * 获取 rf 之后计算出的比率
     * rf_rate
     */
    public String getRfRate() {
        return getOriginalObject().getRfRate();
    }

    /**
     * 获取原始rise和fall的数值
     * rf
     */
    public String getRf() {
        return getOriginalObject().getRf();
    }

    /**
     * 是否是置顶、精选
     */
    public String getTag() {
        // A non-empty label name wins. Only when it is null or empty does the special style text
        // stand in, and that may itself be empty, which makes isNeedShowTag false.
        if (!TextUtils.isEmpty(getOriginalObject().getLabelName())) {
            return getOriginalObject().getLabelName();
        }
        return getOriginalObject().getSpecialStyle();
    }

    /**
     * 发表时间
     */
    public String getTime() {
        return getOriginalObject().getPublishTime();
    }

    /**
     * 获取来源
     */
    public String getSource() {
        return getOriginalObject().getSource();
    }

    /**
     * 快讯标题
     */
    public String getNewsTitle() {
        return getOriginalObject().getTitle();
    }

    /**
     * 获取图片url
     */
    public List<String> getPictures() {
        return getOriginalObject().getThumb();
    }

    /**
     * 获取作者姓名
     */
    public String getUserName() {
        return getOriginalObject().getAuthor() == null ? null : getOriginalObject().getAuthor().getName();
    }

    /**
     * 获取文章链接
     */
    public String getH5Url() {
        return getOriginalObject().getH5Url();
    }

    public boolean isArticle() {
        // Reads the model's article type field, which is separate from the card code that
        // getArticleType maps to a label.
        return getOriginalObject().getArticleType() == 2;
    }

    /**
     * 获取文章类型
     */
    public String getArticleType() {
        // Maps the card code to a label: card 12 gives "post", and any code not listed, such as 1,
        // falls through to "Article".
        switch (getCardType()) {
            case 2: //快讯--新快讯
                return "Express";
            case 8: //专题
                return "Topic";
            case 10:
                return "analysis";
            case 12: // 话题
                return "post";
            case 99: //微博
                return "Weibo";
            default:
                return "Article";
        }
    }

    /**
     * 获取列表类型
     */
    public int getCardType() {
        return getOriginalObject().getCard();
    }

    public int getArticleId() {
        return getOriginalObject().getId();
    }

    public String getCoinIcon() {
        return getOriginalObject().getCoinIcon();
    }

    public int getCoinId() {
        return getOriginalObject().getCoinId();
    }

    public int getPairId() {
        return getOriginalObject().getPairId();
    }

    /**
     * 发布时间（publish_timestamp，秒）是否在 48 小时之内
     */
    public boolean isWithin48H() {
        // The age is compared against 172800 seconds. With both values in seconds, an item
        // published 100000 seconds ago is within and one published 200000 seconds ago is not. A
        // publish time in the future gives a negative age and also counts as within.
        return TimeUtil.getUnixTimestamp() - getOriginalObject().getPublishTimestamp() <= 48 * 60 * 60;
    }

    /**
     * 标签类型 label_key
     */
    public String getLabelType() {
        return getOriginalObject().getLabelKey();
    }

    /**
     * 关联币种名称 coin_name
     */
    public String getRelateTokenName() {
        return getOriginalObject().getCoinName();
    }

    /**
     * 微博卡片：作者头像、作者主页、正文和关联币种（文章自身的币种，coin_id 为 0 时没有）
     */
    public String getUserAvatar() {
        return getOriginalObject().getAuthor() == null ? null : getOriginalObject().getAuthor().getHeadImg();
    }

    public String getWeiboUserDetailUrl() {
        return getOriginalObject().getAuthor() == null ? null : getOriginalObject().getAuthor().getProfileUrl();
    }

    public String getWeiboContent() {
        return getOriginalObject().getSummary();
    }

    public boolean isNeedShowTag() {
        return !TextUtils.isEmpty(getTag());
    }

    public List<NewsCoinInfoWrap> getRelatedCoins() {
        // A coin id of 0 means the article has no coin, so an empty immutable list comes back.
        // Otherwise a fresh single-entry list is built on each call from the article's own coin
        // fields.
        if (getOriginalObject().getCoinId() == 0) {
            return Collections.emptyList();
        }
        NewsCoinInfo coinInfo = new NewsCoinInfo();
        coinInfo.setCoinName(getOriginalObject().getCoinName());
        coinInfo.setCoinId(getOriginalObject().getCoinId());
        coinInfo.setPairId(getOriginalObject().getPairId());
        coinInfo.setRf(getOriginalObject().getRf());
        coinInfo.setRfRate(getOriginalObject().getRfRate());
        return Collections.singletonList(new NewsCoinInfoWrap(coinInfo));
    }

    public String getNewsTagNames() {
        List<TopicTag> newsTags = getOriginalObject().getTopicTags();
        // The tag from getTopicTagData is added after the topic tags, but only when it has a
        // non-empty id. It goes into a copy, so the model's own list stays as it is.
        if (getOriginalObject().getTopicTagData() != null && !TextUtils.isEmpty(getOriginalObject().getTopicTagData().getTopicTagId())) {
            newsTags = CollectionUtil.isEmpty(newsTags) ? new ArrayList<>() : new ArrayList<>(newsTags);
            newsTags.add(getOriginalObject().getTopicTagData());
        }
        // Reached with null or empty topic tags and no usable tag data; the result is an empty
        // string, never null.
        if (CollectionUtil.isEmpty(newsTags)) {
            return "";
        }
        StringBuilder newsTagNamesBuilder = new StringBuilder();
        // Names are joined with no separator, so tags named A and B plus tag data named C give
        // "ABC".
        for (TopicTag topicTag : newsTags) {
            newsTagNamesBuilder.append(topicTag.getName());
        }
        return newsTagNamesBuilder.toString();
    }

    public List<TagsView.TagItem> getNewsTags() {
        // Only the topic tags become items here; the extra tag from getTopicTagData that
        // getNewsTagNames appends is left out.
        if (CollectionUtil.isEmpty(mNewsTags)) {
            mNewsTags = new ArrayList<>();
            List<TopicTag> newsTags = getOriginalObject().getTopicTags();
            if (CollectionUtil.isEmpty(newsTags)) {
                // Returns a shared empty list while mNewsTags stays an empty ArrayList, so the
                // next call passes the emptiness check again and rebuilds.
                return Collections.emptyList();
            }
            for (TopicTag topicTag : newsTags) {
                // Each TopicTag is wrapped as a TopicTagWrap, which the list's element type
                // requires to be a TagsView.TagItem.
                mNewsTags.add(new TopicTagWrap(topicTag));
            }
        }
        return mNewsTags;
    }
}

/*
 * Presents a TopicBanner as community content, and adapt can build one from a news item. Like
 * state lives in the source object: changeLikeStatus sets the rates flag and moves the like
 * counter by one, and getLikeCount and isLike read these back. Several interface methods return
 * fixed values: isFav is false, the reason mark and topic name are empty, share info is null, and
 * isPendingReview is true. The author wrapper is created on first use and reused.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.TopicBanner;

public class TopicBannerWrap extends BaseWrap<TopicBanner> implements CommunityContentInfo {
    private SimpleUserWrap mUser;

    /**
     * Copies the listed fields from the news source into a new TopicBanner, turning the news id
     * into a string with String.valueOf. Any TopicBanner field not set here keeps its default.
     */
    public static TopicBannerWrap adapt(NewsWrap news) {
        TopicBanner topicBanner = new TopicBanner();
        News originalObject = news.getOriginalObject();
        topicBanner.setId(String.valueOf(originalObject.getId()));
        topicBanner.setSubject(originalObject.getSubject());
        topicBanner.setUser(originalObject.getUser());
        topicBanner.setMessage(originalObject.getMessage());
        topicBanner.setLastPostTime(originalObject.getLastPostTime());
        topicBanner.setRates(originalObject.getRates());
        topicBanner.setCreateTime(originalObject.getCreateTime());
        topicBanner.setComments(originalObject.getComments());
        topicBanner.setViews(originalObject.getViews());
        topicBanner.setIsNew(originalObject.getIsNew());
        topicBanner.setType(originalObject.getType());
        topicBanner.setImgList(originalObject.getImgList());
        topicBanner.setUrl(originalObject.getUrl());
        topicBanner.setDataType(originalObject.getDataType());
        topicBanner.setIsRates(originalObject.getIsRates());
        return new TopicBannerWrap(topicBanner);
    }

    public TopicBannerWrap(TopicBanner sourceData) {
        super(sourceData);
    }

    public String getTitle() {
        return getOriginalObject().getSubject();
    }

    public String getSummary() {
        return getOriginalObject().getMessage();
    }

    public String getLikeCount() {
        return String.valueOf(getOriginalObject().getRates());
    }

    public String getViews() {
        return getOriginalObject().getViews();
    }

    public String getPublishTime() {
        return getOriginalObject().getLastPostTime();
    }

    /**
     * True only when the author wrapper has a source user whose id is non-empty. This call also
     * creates the cached author wrapper if it does not exist yet.
     */
    public boolean hasComment() {
        return getUser().isOriginalObjectNonNull() && !TextUtils.isEmpty(getUser().getUserId());
    }

    @Override
    public String getId() {
        return getOriginalObject().getId();
    }

    @Override
    public int getDataType() {
        return getOriginalObject().getDataType();
    }

    @Override
    public boolean isLike() {
        return getOriginalObject().getIsRates() == 1;
    }

    @Override
    public boolean isFav() {
        return false;
    }

    @Override
    public void changeFavStatus(boolean isFav) {
        // no fav
    }

    @Override
    public String getReasonMark() {
        return "";
    }

    @Override
    public boolean isPendingReview() {
        return true;
    }

    @Override
    public void changeLikeStatus(boolean isLike) {
        // Writes the flag first, then moves the counter by one; for example, rates of 10 become 11
        // on like and 9 on unlike. Each call moves the count whatever the previous flag was, so
        // two like calls add two.
        getOriginalObject().setIsRates(isLike ? 1 : 0);

        if (isLike) {
            increaseLikeCount();
        } else {
            decreaseLikeCount();
        }
    }

    public void increaseLikeCount() {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
    }

    public void decreaseLikeCount() {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
    }

    @Override
    public String getTopicId() {
        return getOriginalObject().getId();
    }

    @Override
    public int getCommentsCount() {
        return getOriginalObject().getComments();
    }

    @Override
    public String getTopicName() {
        return "";
    }

    @Override
    public SimpleUserWrap getUser() {
        // Wraps the source user once, even if it is null, and reuses that wrapper. hasComment
        // relies on this.
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mUser;
    }

    @Override
    public TopicTagShareWrap getShareInfo() {
        return null;
    }

    /**
     * get 跳转链接
     *
     * @return
     */
    public String getJumpLink() {
        return getOriginalObject().getUrl();
    }

    /**
     * get 图片
     *
     * @return
     */
    public String getPicture() {
        // Returns the first image URL, or null when the list is null or empty.
        return CollectionUtil.isEmpty(getOriginalObject().getImgList()) ? null : getOriginalObject().getImgList().get(0);
    }

}

/*
 * Wraps a community post as CommunityContentInfo, so screens can read its title, text, counts,
 * topic tag, author and pictures and can change like and favourite state. adapt builds such a
 * wrapper from a news item by copying its post fields into a new Post. The author, topic tag,
 * share info and picture wrappers are created on first use and reused. Like and favourite changes
 * are written into the wrapped Post itself.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.ImageInfo;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostWrap extends BaseWrap<Post> implements CommunityContentInfo{
    private SimpleUserWrap mUser;
    private TopicTagWrap mTopicTagWrap;
    private TopicTagShareWrap mShareInfo;
    /**
     * Picture wrappers, reused only while non-empty; an empty result is built again on each call.
     */
    private List<ImageInfoWrap> mPictures;

    public PostWrap(Post originalObject) {
        super(originalObject);
    }

    /**
     * 将NewsWrap转换为PostWrap
     */
    public static PostWrap adapt(NewsWrap newsWrap) {
        News originalObject = newsWrap.getOriginalObject();
        Post post = new Post();
        // The news id is an int and the post id is a string, so 42 becomes "42".
        post.setId(String.valueOf(originalObject.getId()));
        post.setTitle(originalObject.getTitle());
        post.setContent(originalObject.getContent());
        post.setViews(originalObject.getViews());
        post.setComments(originalObject.getComments());
        post.setRates(originalObject.getRates());
        post.setIsRates(originalObject.getIsRates());
        post.setShareCount(Integer.valueOf(originalObject.getShareCount()));
        post.setUrl(originalObject.getUrl());
        post.setCreateTime(originalObject.getCreateTime());
        post.setUserData(originalObject.getUser());
        post.setTopicTagData(originalObject.getTopicTagData());
        post.setReasonMark(originalObject.getReasonMark());
        post.setStatus(originalObject.getStatus());
        post.setDataType(originalObject.getDataType());
        post.setImgList(originalObject.getImgList());
        post.setShareInfo(originalObject.getShareInfo());
        post.setIsFav(originalObject.getIsFavor());
        // Fields not copied above keep the defaults of a new Post. Only the image URL list is set,
        // not the image data list that getPictures reads.
        return new PostWrap(post);
    }

    public TopicTagWrap getTag() {
        // A missing tag, or one with an empty id, yields null; getTopicName and getTopicId turn
        // that null into empty strings.
        if (getOriginalObject().getTopicTagData() == null || TextUtils.isEmpty(getOriginalObject().getTopicTagData().getTopicTagId())) {
            return null;
        }
        if (mTopicTagWrap == null) {
            mTopicTagWrap = new TopicTagWrap(getOriginalObject().getTopicTagData());
        }
        return mTopicTagWrap;
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getComment() {
        return getOriginalObject().getContent();
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    public String getUserName() {
        return getUser().getUserName();
    }

    public String getLikeCount() {
        // Zero likes give an empty string, so nothing is shown, and 12 likes give "12". The
        // comment and share counts below follow the same rule.
        return String.valueOf(getOriginalObject().getRates() == 0 ? "" : getOriginalObject().getRates());
    }

    public void increaseLikeCount() {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
    }

    public void decreaseLikeCount() {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
    }

    @Override
    public boolean isLike() {
        return getOriginalObject().getIsRates() == 1;
    }

    public String getCommentCount() {
        return String.valueOf(getOriginalObject().getComments() == 0 ? "" : getOriginalObject().getComments());
    }

    public String getShareCount() {
        return String.valueOf(getOriginalObject().getShareCount() == 0 ? "" : getOriginalObject().getShareCount());
    }

    public String getJumpLink() {
        return getOriginalObject().getUrl();
    }

    @Override
    public void changeLikeStatus(boolean isLike) {
        // Sets the flag and moves the count by one, so 5 likes become 6 on true and 4 on false.
        // Calling twice with the same value moves the count twice, so call it only when the state
        // really changes.
        getOriginalObject().setIsRates(isLike ? 1 : 0);
        if (isLike) {
            increaseLikeCount();
        } else {
            decreaseLikeCount();
        }
    }

    @Override
    public TopicTagShareWrap getShareInfo() {
        if (mShareInfo == null) {
            mShareInfo = new TopicTagShareWrap(getOriginalObject().getShareInfo());
        }
        return mShareInfo;
    }

    @Override
    public boolean isPendingReview() {
        // Pending means no reason mark and a status other than 1. Status 0 with an empty mark is
        // pending, while any non-empty mark rules it out whatever the status.
        return TextUtils.isEmpty(getOriginalObject().getReasonMark()) && getOriginalObject().getStatus() != 1;
    }

    @Override
    public String getReasonMark() {
        return getOriginalObject().getReasonMark();
    }

    @Override
    public void changeFavStatus(boolean isFav) {
        getOriginalObject().setIsFav(isFav ? 1 : 0);
    }

    @Override
    public String getTopicName() {
        TopicTagWrap topicTagWrap = getTag();
        if (topicTagWrap == null) {
            return "";
        }
        return topicTagWrap.getTopicName();
    }

    @Override
    public String getTopicId() {
        TopicTagWrap topicTagWrap = getTag();
        if (topicTagWrap == null) {
            return "";
        }
        return topicTagWrap.getTopicId();
    }

    @Override
    public int getCommentsCount() {
        return getOriginalObject().getComments();
    }

    @Override
    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUserData());
        }
        return mUser;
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
    public boolean isFav() {
        return getOriginalObject().getIsFav() == 1;
    }

    public String getUserId() {
        return getUser().getUserId();
    }

    public String getUserIdentity() {
        return getUser().getIdentity();
    }

    public List<String> getPicturesUrl() {
        return getOriginalObject().getImgList();
    }

    public List<ImageInfoWrap> getPictures() {
        // The cache is used only when non-empty; otherwise the image data list is read and wrapped
        // again.
        if (CollectionUtil.isEmpty(mPictures)) {
            if (CollectionUtil.isEmpty(getOriginalObject().getImgDataList())) {
                // Stores and returns the shared immutable empty list, which callers cannot add to.
                return mPictures = Collections.emptyList();
            }
            mPictures = new ArrayList<>();
            for (ImageInfo imageInfo : getOriginalObject().getImgDataList()) {
                mPictures.add(new ImageInfoWrap(imageInfo));
            }
        }
        return mPictures;
    }

    /**
     * Scans every picture once. It reports "both" when GIFs and other images are mixed, "gif" or
     * "jpg" when only one kind is present, and an empty string when there are no pictures. One GIF
     * and two other images give "both".
     */
    public String getIamgeType() {
        boolean hasGif = false;
        boolean hasNonGif = false;
        for (ImageInfoWrap imageInfo : getPictures()) {
            if (imageInfo.isGif()) {
                hasGif = true;
            } else {
                hasNonGif = true;
            }
        }
        if (hasGif && hasNonGif) {
            return "both";
        } else if (hasGif) {
            return "gif";
        } else if (hasNonGif) {
            return "jpg";
        }
        return "";
    }

    public String getReadCount() {
        // Formats the view count followed by the word for views, so 300 views give "300浏览".
        return String.format("%s浏览", getOriginalObject().getViews());
    }

    public int getViewType() {
        // Always 0; this class produces no other view type.
        return 0;
    }
}

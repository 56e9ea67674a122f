/*
 * Wraps a community comment or reply as CommunityContentInfo, exposing like and favourite state,
 * counts, author, images, share icon and publish date. Like and favourite changes are written
 * straight into the wrapped record, and each like change also moves the like count by one. The
 * author wrap is cached on first use, while image wraps are rebuilt on every call. Comments have
 * no topic or share info, so those getters return null.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.data.source.model.CommunityComment;
import com.garvoria.hold.data.source.model.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityCommentWrap extends BaseWrap<CommunityComment> implements CommunityContentInfo {

    private SimpleUserWrap mUser;
    private List<ImageInfoWrap> mPictures;

    public CommunityCommentWrap(CommunityComment communityComment) {
        super(communityComment);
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
        return getOriginalObject().getIsFavor() == 1;
    }

    @Override
    public boolean isLike() {
        return getOriginalObject().getIsRates() == 1;
    }

    /**
     * Sets the flag, then moves the count on every call, whatever the previous flag was. For
     * example, a count of 5 followed by two calls with true ends at 7.
     */
    @Override
    public void changeLikeStatus(boolean like) {
        getOriginalObject().setIsRates(like ? 1 : 0);
        if (like) {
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
    public void changeFavStatus(boolean fav) {
        getOriginalObject().setIsFavor(fav ? 1 : 0);
    }

    @Override
    public int getCommentsCount() {
        return getOriginalObject().getComments();
    }

    /**
     * Any status other than 1 counts as pending review.
     */
    @Override
    public boolean isPendingReview() {
        return getOriginalObject().getStatus() != 1;
    }

    @Override
    public String getReasonMark() {
        return getOriginalObject().getReasonMark();
    }

    /**
     * Returns an immutable empty list when the record has no images. Otherwise the cached list is
     * cleared and refilled with new wraps on every call, so a list returned earlier changes its
     * contents as well.
     */
    public List<ImageInfoWrap> getCommentPicturesInfo() {
        List<ImageInfo> imgDataList = getOriginalObject().getImgDataList();
        if (CollectionUtil.isEmpty(imgDataList)) {
            return Collections.emptyList();
        }
        if (CollectionUtil.isEmpty(mPictures)) {
            mPictures = new ArrayList<>();
        }
        mPictures.clear();
        for (ImageInfo imageInfo : imgDataList) {
            mPictures.add(new ImageInfoWrap(imageInfo));
        }
        return mPictures;
    }

    @Override
    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUserData());
        }
        return mUser;
    }

    public String getCommentContent() {
        return getOriginalObject().getMessage();
    }

    /**
     * A reply comment id of "0" marks a top-level comment. Any other value, including null, marks
     * a reply, and isReplyContent always returns the opposite of this method.
     */
    public boolean isCommentContent() {
        return TextUtils.equals("0", getOriginalObject().getReplyCommentId());
    }

    public boolean isReplyContent() {
        return !TextUtils.equals("0", getOriginalObject().getReplyCommentId());
    }

    /**
     * Comments carry no share info or topic, so this getter and the two topic getters return null,
     * and callers must handle null.
     */
    @Override
    public TopicTagShareWrap getShareInfo() {
        return null;
    }

    @Override
    public String getTopicId() {
        return null;
    }

    @Override
    public String getTopicName() {
        return null;
    }

    public String getTitle() {
        return getOriginalObject().getShareTitle();
    }

    /**
     * Maps the share tag type to a drawable: 2 gives the news flash icon, 1 the news article icon
     * and 4 the topic icon. Any other value, including 3, gives the post icon.
     */
    public int getShareIcon() {
        int shareTagType = getOriginalObject().getShareTagType();
        int iconId;
        if (shareTagType == 2) {
            iconId = R.drawable.icon_community_comment_share_news_flash;
        } else if (shareTagType == 1) {
            iconId = R.drawable.icon_community_comment_share_news_article;
        } else if (shareTagType == 4) {
            iconId = R.drawable.icon_community_comment_share_topic;
        } else {
            iconId = R.drawable.icon_community_comment_share_post;
        }
        return iconId;
    }

    /**
     * Converts the record's unix timestamp to a Java timestamp and formats it with the weekday,
     * the date and the 24-hour time.
     */
    public String getPublishDate() {
        return TimeUtil.formatDate("EEEE yyyy.MM.dd HH:mm",
                TimeUtil.unixTimestampConvertToJavaTimestamp(getOriginalObject().getStrToTime()));
    }
}

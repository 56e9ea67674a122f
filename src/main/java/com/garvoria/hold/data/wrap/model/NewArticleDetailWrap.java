/*
 * Adapts a NewArticleDetail to CommunityContentInfo. Favorite and like states are stored on the
 * wrapped object as 1 or 0 and read back as booleans, and changing the like state also moves the
 * stored like count. Topic tags are wrapped lazily into TopicTagWrap objects, and the topic name
 * and id come from the first tag.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.NewArticleDetail;
import com.garvoria.hold.data.source.model.TopicTag;

import java.util.ArrayList;
import java.util.List;

public class NewArticleDetailWrap extends BaseWrap<NewArticleDetail> implements CommunityContentInfo {
    /**
     * Cached tag wrappers; the list stays empty and is rebuilt on each call while the source has
     * no tags.
     */
    private List<TopicTagWrap> mTags;

    public NewArticleDetailWrap(NewArticleDetail originalObject) {
        super(originalObject);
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
        // Only 1 counts as favorited; any other value is false.
        return getOriginalObject().getIsFavor() == 1;
    }

    @Override
    public boolean isLike() {
        return getOriginalObject().getIsRates() == 1;
    }

    @Override
    public void changeLikeStatus(boolean isLike) {
        // Flag and count change together, and the count moves by one per call whatever the
        // previous state: with 5 likes, changeLikeStatus(true) gives 6, and a second call with
        // true gives 7.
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
    public void changeFavStatus(boolean isFav) {
        getOriginalObject().setIsFavor(isFav?1:0);
    }

    @Override
    public boolean isPendingReview() {
        return true;
    }

    @Override
    public String getTopicName() {
        // hasTag is true when there are no tags, so this returns an empty string for an untagged
        // article and otherwise the first tag's name.
        if (hasTag()) {
            return "";
        }
        return getTags().get(0).getTopicName();
    }

    @Override
    public String getTopicId() {
        if (hasTag()) {
            return "";
        }
        return getTags().get(0).getTopicId();
    }

    @Override
    public SimpleUserWrap getUser() {
        return null;
    }

    /**
     * Returns true for an empty tag list, the case in which getTopicName and getTopicId return an
     * empty string.
     */
    public boolean hasTag() {
        return CollectionUtil.isEmpty(getTags());
    }

    public List<TopicTagWrap> getTags() {
        if (CollectionUtil.isEmpty(mTags)) {
            mTags = new ArrayList<>();
            List<TopicTag> mTopicTagList = getOriginalObject().getTopicTagList();
            // An empty source list leaves mTags empty, and the early return skips the loop.
            if (CollectionUtil.isEmpty(mTopicTagList)) {
                return mTags;
            }
            for (TopicTag tag : mTopicTagList) {
                mTags.add(new TopicTagWrap(tag));
            }
        }
        return mTags;
    }

    @Override
    public int getCommentsCount() {
        return getOriginalObject().getComments();
    }

    public Object getTitle() {
        return getOriginalObject().getTitle();
    }

    @Override
    public String getReasonMark() {
        return "";
    }

    @Override
    public TopicTagShareWrap getShareInfo() {
        return null;
    }
}

/*
 * Turns a Topic record into row text: title, last reply content and time, counts, the first image,
 * and the last replier's avatar, name and identity. Count strings of "0" come back empty so the
 * row can show nothing. One user wrapper is created and shared by all the user getters.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.Topic;

import java.util.List;

public class TopicWrap extends BaseWrap<Topic> {
    private SimpleUserWrap mSimpleUserWrap;

    public TopicWrap(Topic sourceData) {
        super(sourceData);
    }

    /**
     * Hides user info when the wrapper has no source user, or when the avatar and name are both
     * null or empty. Having either one is enough to show it.
     */
    public boolean noShowUserInfo() {
        return getSimpleUserWrap().isOriginalObjectNull() || (TextUtils.isEmpty(getLastReplyUserAvatar()) && TextUtils.isEmpty(getLastReplyUserName()));
    }

    public int getViewType() {
        return getOriginalObject().getType();
    }

    public boolean isNewTopic() {
        return getOriginalObject().getIsNew() == 1;
    }

    public String getTopicTitle() {
        return getOriginalObject().getSubject();
    }

    public String getLastReplyContent() {
        return getOriginalObject().getMessage();
    }

    public String getLastReplyPublishTime() {
        return getOriginalObject().getLastPostTime();
    }

    public String getTopicLickCount() {
        return getEmptyCountText(getOriginalObject().getRates());
    }

    /**
     * Only the exact string "0" becomes "". Null and other values, such as "00", pass through
     * unchanged.
     */
    private String getEmptyCountText(String count) {
        return "0".equals(count) ? "" : count;
    }

    public String getTopicCommentCount() {
        return getEmptyCountText(getOriginalObject().getComments());
    }

    public String getTopicViewCount() {
        return getEmptyCountText(getOriginalObject().getViews());
    }

    /**
     * Returns the first image URL, or null for a null or empty list.
     */
    public String getLastReplyPicture() {
        List<String> imgList = getOriginalObject().getImgList();
        if (CollectionUtil.isEmpty(imgList) || imgList.size() < 1) {
            return null;
        }
        return imgList.get(0);
    }

    /**
     * Wraps the source user once, even when it is null, so later calls get the same wrapper and
     * noShowUserInfo can test isOriginalObjectNull.
     */
    public SimpleUserWrap getSimpleUserWrap() {
        if (mSimpleUserWrap == null) {
            mSimpleUserWrap = new SimpleUserWrap(getOriginalObject().getSimpleUser());
        }
        return mSimpleUserWrap;
    }

    public String getLastReplyUserAvatar() {
        return getSimpleUserWrap().getAvatarUrl();
    }

    public String getLastReplyUserName() {
        return getSimpleUserWrap().getUserName();
    }

    public String getTopicId() {
        return getOriginalObject().getId();
    }

    public String getIdentity() {
        return getSimpleUserWrap().getIdentity();
    }
}

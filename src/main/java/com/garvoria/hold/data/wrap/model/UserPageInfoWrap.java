/*
 * Adapts a UserPageInfo for a personal home page, mostly passing fields straight through but
 * turning raw integer codes into booleans: a follow flag of 1 means followed, and type codes 0, 1
 * and 6 are tested by the isX methods. The setters and counters write back into the same wrapped
 * object, so anything else holding that object sees the new follow state, avatar and counts.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.UserPageInfo;

/***********************************************************
 * 功能描述：个人主页信息
 ***********************************************************/
public class UserPageInfoWrap extends BaseWrap<UserPageInfo> {
    public UserPageInfoWrap(UserPageInfo originalObject) {
        super(originalObject);
    }

    public String getUserAvatar() {
        return getOriginalObject().getUserAvatar();
    }

    /**
     * 用户昵称
     */
    public String getNickname() {
        return getOriginalObject().getNickname();
    }

    public int getType() {
        return getOriginalObject().getType();
    }

    public String getSummary() {
        return getOriginalObject().getSummary();
    }

    public String getUserId() {
        return getOriginalObject().getUserId();
    }

    public String getIdentity() {
        return getOriginalObject().getIdentity();
    }

    public boolean isFollow() {
        // Only the exact value 1 reads as followed; 0 or any other code, e.g. 2, reads as not
        // followed.
        return getOriginalObject().getIsFollow() == 1;
    }

    public int getUserUpCount() {
        return getOriginalObject().getUserUpCount();
    }

    public int getUserFansCount() {
        return getOriginalObject().getUserFansCount();
    }

    public int getUserFollowCount() {
        return getOriginalObject().getUserFollowCount();
    }

    public int getUserBrowseCount() {
        return getOriginalObject().getUserBrowseCount();
    }

    public void setIsFollow(boolean isFollow) {
        // Stores true as 1 and false as 0, so a value set here reads back unchanged through
        // isFollow.
        getOriginalObject().setIsFollow(isFollow ? 1 : 0);
    }

    public void increaseFansCount() {
        // Adds one to the stored count, e.g. 10 becomes 11; each decrease below subtracts one in
        // the same way.
        getOriginalObject().setUserFansCount(getOriginalObject().getUserFansCount() + 1);
    }

    public void decreaseFansCount() {
        getOriginalObject().setUserFansCount(getOriginalObject().getUserFansCount() - 1);
    }

    public void increaseFollowCount() {
        getOriginalObject().setUserFollowCount(getOriginalObject().getUserFollowCount() + 1);
    }

    public void decreaseFollowCount() {
        getOriginalObject().setUserFollowCount(getOriginalObject().getUserFollowCount() - 1);
    }

    public void setNewUserAvatarPicUrl(String newAvatarPicUrl) {
        getOriginalObject().setUserAvatar(newAvatarPicUrl);
    }

    public boolean isPayForAnalysts() {
        return getOriginalObject().getType() == 6;
    }

    public boolean isVip() {
        return getOriginalObject().getType() == 1;
    }

    public boolean isCommonUser() {
        return getOriginalObject().getType() == 0;
    }

    public boolean needShowArticle() {
        // True for every type except 0, so codes 1 and 6 show articles, and so does a code with no
        // isX method here, such as 3.
        return !isCommonUser();
    }
}

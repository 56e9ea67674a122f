/*
 * Presents a topic comment to views. It derives display strings from the wrapped SubjectComment,
 * such as the time-and-views line, the like label and the stance label. It also lazily builds and
 * caches wraps for the author, the topic and the replied-to comment. The like count and like flag
 * change in place on the original, while the ellipsis state lives only on this wrap.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.SubjectComment;

import java.util.List;
import java.util.Locale;

public class SubjectCommentWrap extends BaseWrap<SubjectComment> {
    /**
     * Each of these three wraps is created on first access and reused afterwards.
     */
    private SubjectCommentWrap mReplyCommentWrap;
    private SimpleTopicInfoWrap mSimpleTopicInfoWrap;
    private SimpleUserWrap mSimpleUserWrap;
    /**
     * Starts true and changes only through setEllipsisState.
     */
    private boolean mShowEllipsisState = true;

    public SubjectCommentWrap(SubjectComment original) {
        super(original);
    }

    public String getUserAvatarUrl() {
        return getSimpleUserWrap().getAvatarUrl();
    }

    public SimpleUserWrap getSimpleUserWrap(){
        if (mSimpleUserWrap == null) {
            // SimpleUserWrap tolerates a null user and returns empty values for it.
            mSimpleUserWrap = new SimpleUserWrap(getOriginalObject().getSimpleUser());
        }
        return mSimpleUserWrap;
    }

    public String getUserName() {
        return getSimpleUserWrap().getUserName();
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    public int getBrowse() {
        return getOriginalObject().getBrowse();
    }

    public String getPublishTimeAndBrowse() {
        // With 0 views only the time is returned; with 12 views the result is the time followed by
        // " · 浏览12".
        if (getBrowse() == 0) {
            return getPublishTime();
        } else {
            return getPublishTime() + " · 浏览" + getBrowse();
        }
    }

    public boolean isPassVerification() {
        // Reads the invisible flag; a value of 1 counts as passed.
        return getOriginalObject().getInvisible() == 1;
    }

    public boolean isLike() {
        return getOriginalObject().getIsLike() == 1;
    }

    public String getReplyId() {
        return getOriginalObject().getId();
    }

    public String likeCountIncreaseAndGet(Context context) {
        // Changes the count on the wrapped object and then formats it, so the new value persists
        // for later getLikeCount calls.
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
        return getLikeCount(context);
    }

    public String getLikeCount(Context context) {
        // A count of 0 uses a string resource; a count of 5 gives "赞(5)", formatted with the
        // default locale.
        if (getOriginalObject().getRates() == 0) {
            return context.getString(R.string.text_empty_comment_like);
        } else {
            return String.format(Locale.getDefault(), "赞(%d)", getOriginalObject().getRates());
        }
    }

    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
        return getLikeCount(context);
    }

    public boolean isGoodReply() {
        return getOriginalObject().getIsGood() == 1;
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public String getNicknameAndComment() {
        return getOriginalObject().getMessageText();
    }

    public void setEllipsisState(boolean showState) {
        mShowEllipsisState = showState;
    }

    public boolean isShowEllipsisState() {
        return mShowEllipsisState;
    }

    public void setLikeState(boolean isLike) {
        // Unlike is stored as -1, not 0; isLike tests only for 1, so both values read as not
        // liked.
        getOriginalObject().setIsLike(isLike ? 1 : -1);
    }

    public boolean isCanDelete(){
        // Only the delete flag is checked here, while isDeletedComment also needs an id of "0".
        return getOriginalObject().getIsDelete() == 1;
    }

    public boolean needShowNumber() {
        return !TextUtils.isEmpty(getOriginalObject().getRanking());
    }

    public boolean needShowReward() {
        // Both lottery and coin must be non-empty, though getRewardCount returns only lottery.
        return !TextUtils.isEmpty(getOriginalObject().getLottery()) && !TextUtils.isEmpty(getOriginalObject().getCoin());
    }

    public String getNumber() {
        return getOriginalObject().getRanking();
    }

    public String getRewardCount() {
        return getOriginalObject().getLottery();
    }

    public String getTopicCommentSinglePicture(){
        List<String> imgs = getOriginalObject().getImgList();
        // Returns null when there are no images, otherwise the first one.
        if (CollectionUtil.isEmpty(imgs) || imgs.size() < 1) {
            return null;
        }
        return imgs.get(0);
    }

    public List<String> getImageLsit() {
        return getOriginalObject().getImgList();
    }

    public int getViewType() {
        return getOriginalObject().getType();
    }

    public SubjectCommentWrap getReplyCommentWrap() {
        if (mReplyCommentWrap == null) {
            // Built from the original's reply comment; the nested wrap caches its own children in
            // the same way.
            mReplyCommentWrap = new SubjectCommentWrap(getOriginalObject().getReplyComment());
        }
        return mReplyCommentWrap;
    }

    public String getHasLinkMessage() {
        // Returns the same message text as getNicknameAndComment.
        return getOriginalObject().getMessageText();
    }

    public String getTopicId(){
        return getTopicInfo().getId();
    }

    public SimpleTopicInfoWrap getTopicInfo(){
        if (mSimpleTopicInfoWrap==null) {
            mSimpleTopicInfoWrap = new SimpleTopicInfoWrap(getOriginalObject().getSubject());
        }
        return mSimpleTopicInfoWrap;
    }

    public String getTopicTitle(){
        return getTopicInfo().getTitle();
    }

    public String getCommentReplyCount() {
        int comments = getOriginalObject().getComments();
        if (comments == 0) {
            // Zero gives an empty string; 3 gives "3".
            return "";
        } else {
            return String.valueOf(comments);
        }
    }

    public int getCommentReplayCountNumber() {
        return getOriginalObject().getComments();
    }

    public boolean isDeletedComment() {
        // A deleted placeholder has id "0" and delete flag 1; either condition alone is not
        // enough.
        return "0".equals(getOriginalObject().getId()) && 1 == getOriginalObject().getIsDelete();
    }

    /**
     * subject_type 2 讨论区议题，3 深度解读议题，4 公共讨论区议题 (same codes as DiscussCommunityDetailFragment)
     */
    public boolean isDiscussComment() {
        return getOriginalObject().getSubjectType() == 2;
    }

    public boolean isPaymentAnalysisComment() {
        return getOriginalObject().getSubjectType() == 3;
    }

    public boolean isPublicDiscussComment() {
        return getOriginalObject().getSubjectType() == 4;
    }

    public String getIdea(){
        return getOriginalObject().getIdea();
    }

    public String getCommentSummary(){
        // Returns the same idea text as getIdea.
        return getOriginalObject().getIdea();
    }

    public String getPoint(){
        // Point "1" maps to 多, "2" to 观望 and "3" to 空, and anything else to an empty string; a
        // null point makes the string switch throw NullPointerException.
        switch (getOriginalObject().getPoint()){
            case "1":
                return "多";
            case "2":
                return "观望";
            case "3":
                return "空";
            default:
                return "";
        }
    }

    public int getPointBackgroundColor(Context context){
        // Uses the same point codes as getPoint; any other value gets the fallback color resource.
        switch (getOriginalObject().getPoint()){
            case "1":
                return context.getResources().getColor(R.color._30CBA6);
            case "2":
                return context.getResources().getColor(R.color._5e6583);
            case "3":
                return context.getResources().getColor(R.color.DC6363);
            default:
                return context.getResources().getColor(R.color._00000000);
        }
    }

    public String getTopicCommentsDefaultOrder(){
        // Delegates to the cached topic wrap's orders value.
        return getTopicInfo().getOrders();
    }
}

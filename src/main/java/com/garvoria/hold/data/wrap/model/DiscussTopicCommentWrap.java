/*
 * Wraps a DiscussTopicComment, one entry of a topic's comment feed, and turns it into what the
 * list rows need: stance labels and colors, review state, like counts and a link to the full reply
 * thread. adapt builds the same model from a NewsWrap so that news items can be shown with this
 * row code. The class also keeps row-layout state of its own. That state covers whether the text
 * shows an ellipsis and whether the item opens or closes a day's group. Like changes act directly
 * on the shared model, and the user and coin wrappers are built lazily from it.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;
import android.content.res.Resources;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.RichTextLinkUtil;
import com.garvoria.hold.data.source.model.DiscussTopicComment;
import com.garvoria.hold.data.source.model.News;

import java.util.List;
import java.util.Locale;

public class DiscussTopicCommentWrap extends BaseWrap<DiscussTopicComment> {
    private DiscussCoinDataWrap mDiscussCoinDataWrap;

    // 这个字段表示当前评论是否需要展示省略号
    private boolean mShowEllipsisState = true;
    private boolean mIsFirstInDailyComments = false;
    private boolean mIsLastInDailyComments = false;

    public static DiscussTopicCommentWrap adapt(NewsWrap wrap) {
        News news = wrap.getOriginalObject();
        DiscussTopicComment comment = new DiscussTopicComment();
        // Converted with String.valueOf because this comment model keys comments by a String id.
        comment.setId(String.valueOf(news.getId()));
        comment.setMessage(news.getMessage());
        comment.setRates(news.getRates());
        comment.setComments(news.getComments());
        comment.setIdea(news.getIdea());
        comment.setPoint(news.getPoint());
        comment.setType(news.getType());
        comment.setReplyTime(news.getReplyTime());
        comment.setUser(news.getUser());
        comment.setReplyNum(news.getReplyNum());
        comment.setImgList(news.getImgList());
        comment.setReplyComment(news.getReplyComment());
        // Adapted comments always get 0 here, so isCanDelete and isCanModify return false for
        // them. The review reason is likewise left blank, so getCheckResult returns "".
        comment.setIsDelete(0);
        comment.setIsLike(news.getIsLike());
        comment.setCreateTime(news.getCreateTime());
        comment.setInvisible(news.getInvisible());
        comment.setReason("");
        comment.setReviewStatus(news.getReviewStatus());
        comment.setBrowse(news.getBrowse());
        comment.setCoinData(news.getCoinData());
        return new DiscussTopicCommentWrap(comment);
    }

    private SimpleUserWrap mSimpleUserWrap;

    public DiscussTopicCommentWrap(DiscussTopicComment original) {
        super(original);
    }

    public int getViewType() {
        return getOriginalObject().getType();
    }

    public String getContent() {
        return getOriginalObject().getMessage();
    }

    public String getPublishTime() {
        return getOriginalObject().getReplyTime();
    }

    public SimpleUserWrap getUser() {
        if (mSimpleUserWrap == null) {
            mSimpleUserWrap = new SimpleUserWrap(getOriginalObject().getUser());
        }

        return mSimpleUserWrap;
    }

    public String getReplyCommentCount() {
        return "";
    }

    public String getRawPoint() {
        return getOriginalObject().getPoint();
    }

    public String getPoint() {
        switch (getOriginalObject().getPoint()) {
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

    public int getPointBackgroundResId() {
        // Uses the same stance codes as getPoint. Unknown codes reuse the drawable for code "1"
        // instead of returning none.
        switch (getOriginalObject().getPoint()) {
            case "1":
                return R.drawable.background_oval_30cba6_r_2;
            case "2":
                return R.drawable.background_oval_5e6583_r_2;
            case "3":
                return R.drawable.background_oval_dc6363_r_2;
            default:
                return R.drawable.background_oval_30cba6_r_2;
        }
    }

    public int getPointBackgroundColor(Context context) {
        switch (getOriginalObject().getPoint()) {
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

    public String getCommentSummary() {
        return getOriginalObject().getIdea();
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public boolean isShowEllipsisState() {
        return mShowEllipsisState;
    }

    /**
     * The flag starts true in this class, so rows report the ellipsis as shown until this is
     * called with false.
     */
    public void setEllipsisState(boolean showEllipsisState) {
        mShowEllipsisState = showEllipsisState;
    }

    /**
     * The threshold is more than two, so 3 replies gives true and 2 gives false. hasReplyComment
     * needs only one reply.
     */
    public boolean needShowMoreReplyComments() {
        return getOriginalObject().getReplyNum() > 2;
    }

    public boolean hasReplyComment() {
        return getOriginalObject().getReplyNum() > 0;
    }

    public String getReplyCommentCountJumpText(String type) {
        // Builds the detail-page link for this comment id and type, then wraps it as an anchor
        // whose text carries the reply count formatted in the default locale. For example, 7
        // replies gives "查看全部7条".
        String link = RichTextLinkUtil.buildJumpToDiscussTopicCommentDetailLink(getOriginalObject().getId(), type);
        int replyCount = getOriginalObject().getReplyNum();
        return RichTextLinkUtil.wrapLinkToATag(link,
                String.format(Locale.getDefault(), "查看全部%d条", replyCount));
    }

    public List<String> getReplyComments() {
        return getOriginalObject().getReplyComment();
    }

    public List<String> getCommentPictures() {
        return getOriginalObject().getImgList();
    }

    public String getFirstCommentPicture() {
        if (CollectionUtil.isEmpty(getOriginalObject().getImgList())) {
            return "";
        }
        return getOriginalObject().getImgList().get(0);
    }

    /**
     * The day-group flags are only set here and cleared by setIsNormalInDailyComments. A reused
     * wrap keeps its old values until that method is called. A lone comment in a day can be both
     * first and last.
     */
    public void setIsFirstInDailyComments() {
        mIsFirstInDailyComments = true;
    }

    public boolean isFirstInDailyComments() {
        return mIsFirstInDailyComments;
    }

    public void setIsLastInDailyComments() {
        mIsLastInDailyComments = true;
    }

    public boolean isLastInDailyComments() {
        return mIsLastInDailyComments;
    }

    public boolean isCanDelete() {
        return 1 == getOriginalObject().getIsDelete();
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public boolean isLike() {
        return 1 == getOriginalObject().getIsLike();
    }

    public void setLikeState(boolean like) {
        // 1 means liked and -1 not liked; isLike checks for 1.
        getOriginalObject().setIsLike(like ? 1 : -1);
    }

    /**
     * Writes the new rate into the model before formatting, so 0 becomes 1 and returns "1".
     * Decreasing from 1 returns "" because getLikeCount hides zero.
     */
    public String likeCountIncreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
        return getLikeCount(context);
    }


    public String getLikeCount(Context context) {
        if (getOriginalObject().getRates() == 0) {
            return "";
        }
        return String.valueOf(getOriginalObject().getRates());
    }

    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
        return getLikeCount(context);
    }

    public void setIsNormalInDailyComments() {
        mIsFirstInDailyComments = false;
        mIsLastInDailyComments = false;
    }

    public String getCheckResult() {
        return getOriginalObject().getReason();
    }

    public boolean isNeedShowCheckState() {
        // Any review status other than 1 shows the check state, including -1, 2 and any unlisted
        // value.
        return !isPassCheck();
    }

    public boolean isPassCheck() {
        return getOriginalObject().getReviewStatus() == 1;
    }

    public int getCheckStateTextColor(Context context) {
        Resources resources = context.getResources();
        // Starts at 0, so passed or unknown statuses return a color int of 0. Checking (-1) gets
        // _9b9b9b and rejected (2) gets e03131.
        int ret = 0;
        if (isChecking()) {
            ret = resources.getColor(R.color._9b9b9b);
        } else if (isNoPassCheck()) {
            ret = resources.getColor(R.color.e03131);
        }
        return ret;
    }

    public boolean isChecking() {
        return getOriginalObject().getReviewStatus() == -1;
    }

    public boolean isNoPassCheck() {
        return getOriginalObject().getReviewStatus() == 2;
    }

    public boolean isCanModify() {
        // Editing follows the same server flag as deleting.
        return isCanDelete();
    }

    public DiscussTopicComment getSource() {
        return getOriginalObject();
    }
    public String getViews (){
        return getOriginalObject().getBrowse();
    }

    public List<String> getImageList() {
        return getOriginalObject().getImgList();
    }

    public DiscussCoinDataWrap getDiscussCoinData() {
        // Created on first request from the model's coin data and cached afterwards.
        if (mDiscussCoinDataWrap == null) {
            mDiscussCoinDataWrap = new DiscussCoinDataWrap(getOriginalObject().getCoinData());
        }
        return mDiscussCoinDataWrap;
    }
}

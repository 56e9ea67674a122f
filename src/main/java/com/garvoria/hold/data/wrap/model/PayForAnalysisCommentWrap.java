package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.RichTextLinkUtil;
import com.garvoria.hold.data.source.model.PayForAnalysisComment;

import java.util.List;
import java.util.Locale;

/**
 * Wraps one comment and adds view state the source model lacks: fold state and first/last position
 * within its day. This state lives only in this wrapper, so a new wrapper starts folded and with
 * neither flag set.
 */
public class PayForAnalysisCommentWrap extends BaseWrap<PayForAnalysisComment> {


    /**
     * Starts true, so a new comment shows folded until setEllipsisState(false).
     */
    private boolean mShowEllipsisState = true;//真表示要显示折叠状态，假表示已展开

    private boolean mIsFirstInDailyComments = false;//是否是当天第一条评论
    private boolean mIsLastInDailyComments = false;//是否是当天最后一条评论

    private SimpleUserWrap mUser;

    public PayForAnalysisCommentWrap(PayForAnalysisComment object) {
        super(object);
    }

    /**
     * Only ever sets the flag to true. Call setIsNormalInDailyComments first when reusing a
     * wrapper so an old flag does not stick.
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

    /**
     * Clears both flags. This is the only way to unset first/last.
     */
    public void setIsNormalInDailyComments() {
        mIsFirstInDailyComments = false;
        mIsLastInDailyComments = false;
    }

    public int getViewType() {
        return getOriginalObject().getType();
    }

    /**
     * 获取评论发表时间戳
     */
    public String getPublishTime() {
        return getOriginalObject().getReplyTime();
    }

    public SimpleUserWrap getUser() {
        // Built once and reused, so callers get the same SimpleUserWrap each time.
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }

        return mUser;
    }

    /**
     * 显示评论为折叠或者展开
     * @return 默认显示折叠状态
     */
    public boolean isShowEllipsisState() {
        return mShowEllipsisState;
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public String getCheckResult() {
        return getOriginalObject().getReason();
    }

    public boolean isNeedShowCheckState() {
        // True for every status except 1, so a status outside -1/1/2 also shows a check state.
        return !isPassCheck();
    }

    public boolean isPassCheck() {
        return getOriginalObject().getReviewStatus() == 1;
    }

    public int getCheckStateTextColor(Context context) {
        // -1 is under review and 2 is rejected. Any other status, including passed (1), returns 0.
        if (isChecking()) {
            return context.getResources().getColor(R.color._9b9b9b);
        } else if (isNoPassCheck()) {
            return context.getResources().getColor(R.color.e03131);
        }
        return 0;
    }

    public boolean isChecking() {
        return getOriginalObject().getReviewStatus() == -1;
    }

    public boolean isNoPassCheck() {
        return getOriginalObject().getReviewStatus() == 2;
    }

    /**
     * 是否能修改
     */
    public boolean isCanModify(){
        // Same rule as delete: allowed only when isDelete is 1.
        return isCanDelete();
    }

    public boolean isCanDelete() {
        return 1 == getOriginalObject().getIsDelete();
    }

    public String getViews() {
        return getOriginalObject().getBrowse();
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public boolean isLike() {
        return 1 == getOriginalObject().getIsLike();
    }

    public void setLikeState(boolean like) {
        // Stores 1 for liked and -1 for not liked. isLike treats only 1 as liked.
        getOriginalObject().setIsLike(like ? 1 : -1);
    }

    public String likeCountIncreaseAndGet(Context context) {
        // Changes only the local count, so the label updates without a reload.
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);

        return getLikeCount(context);
    }

    public String getLikeCount(Context context) {
        String temp = context.getString(R.string.text_empty_comment_like);
        // With 3 likes this gives "label(3)". With 0 likes it gives the bare label.
        return getOriginalObject().getRates() != 0 ? String.format(Locale.getDefault(), "%s(%d)", temp, getOriginalObject().getRates()) : temp;
    }

    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);

        return getLikeCount(context);
    }

    public String getReplyCommentCount() {
        // Zero gives "" so no count is shown. For example, 5 gives "5".
        return getOriginalObject().getComments() == 0 ? "" : String.valueOf(getOriginalObject().getComments());
    }

    public List<String> getReplyComments() {
        return getOriginalObject().getReplyComment();
    }

    /**
     * 是否需要显示“查看全部评论”
     */
    public boolean needShowMoreReplyComments() {
        // True only when there are more than two replies, for example 3.
        return getOriginalObject().getReplyNum() > 2;
    }

    public String getReplyCommentCountJumpText(String orderId) {
        // The link is built from this comment's id and the given order id. The text carries the
        // full reply count.
        return RichTextLinkUtil.wrapLinkToATag(RichTextLinkUtil.buildJumpToPayForAnalysisCommentDetailLink(getOriginalObject().getId(), orderId),
                String.format(Locale.getDefault(), "共%d条回复 >", getOriginalObject().getReplyNum()));
    }

    /**
     * 判断report是否有被回复
     */
    public boolean hasReplyComment() {
        return getOriginalObject().getReplyNum() > 0;
    }

    public void setEllipsisState(boolean ellipsisState) {
        mShowEllipsisState = ellipsisState;
    }

    public List<String> getCommentPictures() {
        return getOriginalObject().getImgList();
    }

    public String getFirstCommentPicture() {
        // Returns "" rather than null when there are no pictures.
        return CollectionUtil.isEmpty(getOriginalObject().getImgList()) ? "" : getOriginalObject().getImgList().get(0);
    }
}

/*
 * Presents a single topic comment detail to the view layer, turning DiscussTopicCommentDetail
 * fields into labels, colors and strings. The user wrapper and the topic info wrapper are created
 * lazily and cached. Like state and rate count are written back into the wrapped model, so the
 * change is visible wherever that model is shared. The stance code in point drives both getPoint
 * and getPointBackgroundColor, so the two switches must be kept in step.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.DiscussTopicCommentDetail;

import java.util.List;

public class DiscussTopicCommentDetailWrap extends
        BaseWrap<DiscussTopicCommentDetail> {
    private SimpleUserWrap mUser;
    private SimpleDiscussTopicInfoWrap mSimpleDiscussTopicInfoWrap;

    public DiscussTopicCommentDetailWrap(DiscussTopicCommentDetail original) {
        super(original);
    }

    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mUser;
    }

    public String getCommentSummary() {
        return getOriginalObject().getIdea();
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    public boolean isLike() {
        return 1 == getOriginalObject().getIsLike();
    }

    public void setLikeState(boolean like) {
        // 1 marks liked and -1 not liked; isLike tests for 1 only.
        getOriginalObject().setIsLike(like ? 1 : -1);
    }

    public String likeCountIncreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
        return getLikeCount(context);
    }

    public String getLikeCount(Context context) {
        // Zero rates render as ""; any other value renders as its decimal text, e.g. 3 becomes
        // "3".
        if (getOriginalObject().getRates() == 0) {
            return "";
        }
        return String.valueOf(getOriginalObject().getRates());
    }


    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
        return getLikeCount(context);
    }

    public String getPoint() {
        // Maps stance codes "1", "2" and "3" to their labels; any other code gives an empty label.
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

    public int getPointBackgroundColor(Context context) {
        // Uses the same codes as getPoint, so each labelled stance gets its matching color.
        // Unknown codes fall back to the _00000000 color resource.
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

    public List<String> getCommentPictures() {
        return getOriginalObject().getImgList();
    }

    public String getFirstCommentPicture() {
        if (CollectionUtil.isEmpty(getOriginalObject().getImgList())) {
            return "";
        }
        return getOriginalObject().getImgList().get(0);
    }

    public SimpleDiscussTopicInfoWrap getTopicInfo() {
        if (mSimpleDiscussTopicInfoWrap == null) {
            mSimpleDiscussTopicInfoWrap = new SimpleDiscussTopicInfoWrap(
                    getOriginalObject().getSubject());
        }
        return mSimpleDiscussTopicInfoWrap;
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public boolean isPassVerification() {
        return getOriginalObject().getInvisible() == 1;
    }

    public Object getSource() {
        return getOriginalObject();
    }

    public int getCoinId() {
        // Reads through the subject model, the same object getTopicInfo wraps, so the subject must
        // be present in the model.
        return getOriginalObject().getSubject().getCoinId();
    }

    public String getViews() {
        return getOriginalObject().getBrowse();
    }
}

/*
 * Exposes a screenshot review for display: picture URL, reward text, and a ReviewState derived
 * from the numeric status. ReviewState pairs a color resource with a string resource and resolves
 * them against a Context only when asked. The reward text color depends on whether the state is
 * PASS.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.ScreenshotReview;

public class ScreenshotReviewWrap extends BaseWrap<ScreenshotReview> {
    public ScreenshotReviewWrap(ScreenshotReview original) {
        super(original);
    }

    public String getPictureUrl() {
        return getOriginalObject().getImg();
    }

    public ReviewState getState() {
        // Recomputed from the status on every call; nothing is cached.
        return ReviewState.getState(getOriginalObject().getStatus());
    }

    public String getStateDesc(Context context) {
        return getState().getStateDesc(context);
    }

    public String getReward() {
        return getOriginalObject().getMsg();
    }

    public int getRewardDescColor(Context context) {
        // Only PASS gets the first color; REVIEWING, NO_PASS and unknown statuses share the
        // second.
        if (getState() == ReviewState.PASS) {
            return context.getResources().getColor(R.color._5e6583);
        } else {
            return context.getResources().getColor(R.color.a3a7b9);
        }
    }

    public enum ReviewState {
        PASS(R.color._30CBA6, R.string.review_pass), REVIEWING(R.color.a3a7b9, R.string.reviewing), NO_PASS(R.color.DC6363, R.string.review_no_pass);
        private int mStateColorResId;
        private int mStateDescResId;

        ReviewState(int stateColorResId, int stateDescResId) {
            mStateColorResId = stateColorResId;
            mStateDescResId = stateDescResId;
        }

        public static ReviewState getState(int stateType) {
            // Status 1 is REVIEWING, 2 is PASS and 3 is NO_PASS; any other value, such as 0 or 4,
            // falls back to REVIEWING.
            switch (stateType) {
                case 1:
                    return REVIEWING;
                case 2:
                    return PASS;
                case 3:
                    return NO_PASS;
                default:
                    return REVIEWING;
            }
        }

        public int getStateColor(Context context) {
            return context.getResources().getColor(mStateColorResId);
        }

        public String getStateDesc(Context context) {
            return context.getResources().getString(mStateDescResId);
        }
    }
}

/*
 * Holds a report reason with a checked flag that starts false and flips on each reverseChecked
 * call.
 */
package com.garvoria.hold.data.wrap.model;

public class ReportWrap {
    private String mReason;
    private boolean mIsChecked;

    public ReportWrap(String reason) {
        mReason = reason;
    }

    public String getReason() {
        return mReason;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void reverseChecked() {
        mIsChecked = !mIsChecked;
    }
}

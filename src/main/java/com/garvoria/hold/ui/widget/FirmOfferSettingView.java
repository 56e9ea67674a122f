/*
 * Presents five settings as radio groups, with an online/offline choice held by this view itself
 * and four nested groups bound from the inflated layout, and converts each selection to and from a
 * status string of "1", "2" or "3". Setters check the matching button with the change listener
 * removed, so restoring saved values does not report back. A user change in any of the five groups
 * reaches onCheckedChanged, which re-reads all five values and passes them together to the
 * registered OnSettingLisenter. setAuditStatus only relabels the two online/offline buttons.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoria.hold.R;

/**
 * The view is both the outer RadioGroup and the one listener shared by itself and the four inner
 * groups.
 */
public class FirmOfferSettingView extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_position)
    RadioGroup mRgPosition;

    @BindView(R.id.rg_operation)
    RadioGroup mRgOperation;

    @BindView(R.id.rg_assets)
    RadioGroup mRgAssets;

    @BindView(R.id.rg_multiple)
    RadioGroup mRgMultiple;

    @BindView(R.id.rb_online)
    RadioButton mRbOnline;
    @BindView(R.id.rb_offline)
    RadioButton mRbOffline;

    /**
     * Receives all five status strings after each user change; while it is null, changes are not
     * reported.
     */
    private OnSettingLisenter mListenr;

    public FirmOfferSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views as children of this group,
        // which must happen before ButterKnife.bind can find the bound ids.
        LayoutInflater.from(context).inflate(R.layout.view_firm_offer_setting, this, true);
        ButterKnife.bind(this);
        // One listener is shared by the outer group and all four inner groups, so a change
        // anywhere produces a full snapshot.
        setOnCheckedChangeListener(this);
        mRgPosition.setOnCheckedChangeListener(this);
        mRgOperation.setOnCheckedChangeListener(this);
        mRgMultiple.setOnCheckedChangeListener(this);
        mRgAssets.setOnCheckedChangeListener(this);
    }

    /**
     * Follow gives "2" and close gives "3"; the open button, or no selection at all, falls through
     * to the default "1".
     */
    public String getPositionStatus() {
        String status = "1";
        switch (mRgPosition.getCheckedRadioButtonId()) {
            case R.id.rb_position_follow:
                status = "2";
                break;
            case R.id.rb_position_close:
                status = "3";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * status must not be null, since a switch on a null String throws NullPointerException; any
     * value other than "2" or "3", for example "1" or "", checks the open button.
     */
    public void setPositionStatus(String status) {
        // Removing the listener first keeps check() from calling onModify while a stored value is
        // restored; it is set again afterwards.
        mRgPosition.setOnCheckedChangeListener(null);
        switch (status) {
            case "2":
                mRgPosition.check(R.id.rb_position_follow);
                break;
            case "3":
                mRgPosition.check(R.id.rb_position_close);
                break;
            default:
                mRgPosition.check(R.id.rb_position_open);
                break;
        }
        mRgPosition.setOnCheckedChangeListener(this);
    }

    /**
     * Same mapping as getPositionStatus, applied to the operation group.
     */
    public String getOperationStatus() {
        String status = "1";
        switch (mRgOperation.getCheckedRadioButtonId()) {
            case R.id.rb_operation_follow:
                status = "2";
                break;
            case R.id.rb_operation_close:
                status = "3";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Same rules as setPositionStatus: null is not accepted, unknown values select open, and no
     * onModify is sent.
     */
    public void setOperationStatus(String status) {
        mRgOperation.setOnCheckedChangeListener(null);
        switch (status) {
            case "2":
                mRgOperation.check(R.id.rb_operation_follow);
                break;
            case "3":
                mRgOperation.check(R.id.rb_operation_close);
                break;
            default:
                mRgOperation.check(R.id.rb_operation_open);
                break;
        }
        mRgOperation.setOnCheckedChangeListener(this);
    }

    /**
     * Same mapping as getPositionStatus, applied to the multiple group.
     */
    public String getMultipeStatus() {
        String status = "1";
        switch (mRgMultiple.getCheckedRadioButtonId()) {
            case R.id.rb_multiple_follow:
                status = "2";
                break;
            case R.id.rb_multiple_close:
                status = "3";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Same rules as setPositionStatus for the multiple group.
     */
    public void setMultipeStatus(String status) {
        mRgMultiple.setOnCheckedChangeListener(null);
        switch (status) {
            case "2":
                mRgMultiple.check(R.id.rb_multiple_follow);
                break;
            case "3":
                mRgMultiple.check(R.id.rb_multiple_close);
                break;
            default:
                mRgMultiple.check(R.id.rb_multiple_open);
                break;
        }
        mRgMultiple.setOnCheckedChangeListener(this);
    }

    /**
     * Same mapping as getPositionStatus, applied to the assets group.
     */
    public String getAssetstatus() {
        String status = "1";
        switch (mRgAssets.getCheckedRadioButtonId()) {
            case R.id.rb_assets_follow:
                status = "2";
                break;
            case R.id.rb_assets_close:
                status = "3";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Same rules as setPositionStatus for the assets group.
     */
    public void setAssetsStatus(String status) {
        mRgAssets.setOnCheckedChangeListener(null);
        switch (status) {
            case "2":
                mRgAssets.check(R.id.rb_assets_follow);
                break;
            case "3":
                mRgAssets.check(R.id.rb_assets_close);
                break;
            default:
                mRgAssets.check(R.id.rb_assets_open);
                break;
        }
        mRgAssets.setOnCheckedChangeListener(this);
    }

    public String isOnline() {
        // Returns "1" only when rb_online is checked. Offline or no selection both give "2".
        return getCheckedRadioButtonId() == R.id.rb_online ? "1" : "2";
    }

    /**
     * Only the exact string "1" selects online; null or any other value selects offline, and no
     * onModify is sent for it.
     */
    public void setOnline(String isOnline) {
        setOnCheckedChangeListener(null);
        check("1".equals(isOnline) ? R.id.rb_online : R.id.rb_offline);
        setOnCheckedChangeListener(this);
    }

    /**
     * Both labels are reset first so an earlier suffix does not remain. Audit "2" adds a colored
     * suffix to the online label, while "3" with a non-empty remark appends the remark to the
     * offline label. Other values leave the plain labels. auditStatus must not be null.
     */
    public void setAuditStatus(String auditStatus, String remark) {
        mRbOnline.setText("上线（公开）");
        mRbOffline.setText("下线（仅自己可见）");
        switch (auditStatus) {
            case "2":
                SpannableString text = new SpannableString("上线（公开）（审核中）");
                // The base label is six characters and the added bracketed part is five, so the
                // range 6 to 11 colors exactly that suffix.
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.ff4b3d)), 6, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mRbOnline.setText(text);
                break;
            case "3":
                if (!TextUtils.isEmpty(remark)) {
                    text = new SpannableString("下线（仅自己可见） （" + remark + "）");
                    // The base label is nine characters, followed by a space and an opening
                    // bracket, so coloring from index 11 covers the remark and the closing
                    // bracket.
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color._5f6683)), 11, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mRbOffline.setText(text);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mListenr != null) {
            mListenr.onModify(isOnline(), getPositionStatus(), getOperationStatus(), getMultipeStatus(), getAssetstatus());
        }
    }

    public void setOnSettingLisenter(OnSettingLisenter listenter) {
        mListenr = listenter;
    }

    public interface OnSettingLisenter {
        void onModify(String isOnline, String positionStatus, String operationStatus, String multipeStatus, String assetStatus);
    }
}

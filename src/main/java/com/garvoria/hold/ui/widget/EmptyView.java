/*
 * Shows a vertical, horizontally centred placeholder built in code, with an image, a message and a
 * button stacked in that order. initAttrs first reads attributes, using dimension resources as
 * fallback margins, and then initView creates each child from those values. Each setter updates
 * its stored field and the matching child. The button is shown or hidden through
 * setEmptyButtonVisible, and setting its text shows it only when that text is not empty.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.garvoria.hold.R;

public class EmptyView extends LinearLayout {
    private ImageView mIvEmptyImage;
    private int mEmptyImageResId;
    private int mEmptyImageTopMargin;

    private CharSequence mEmptyText;
    private TextView mTvEmptyText;
    private int mEmptyTextTopMargin;

    private Button mBtnEmptyButton;
    private CharSequence mEmptyButtonText;
    private int mEmptyButtonTopMargin;
    private boolean mEmptyButtonVisible = false;

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context) {
        this(context, null);
    }

    /**
     * initAttrs must run before initView, since the children are built from the values it stores.
     */
    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs){
        // Default value
        mEmptyImageTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_image_top_margin);
        mEmptyTextTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_text_top_margin);
        mEmptyButtonTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_button_top_margin);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
        mEmptyImageResId = a.getResourceId(R.styleable.EmptyView_emptyImage, 0);
        mEmptyImageTopMargin = a.getDimensionPixelSize(R.styleable.EmptyView_emptyImageTopMargin, mEmptyImageTopMargin);
        mEmptyText = a.getString(R.styleable.EmptyView_emptyText);
        mEmptyTextTopMargin = a.getDimensionPixelSize(R.styleable.EmptyView_emptyTextTopMargin, mEmptyTextTopMargin);
        // The button stays hidden unless the layout sets emptyButtonVisible.
        mEmptyButtonVisible = a.getBoolean(R.styleable.EmptyView_emptyButtonVisible, mEmptyButtonVisible);
        mEmptyButtonText = a.getString(R.styleable.EmptyView_emptyButtonText);
        mEmptyButtonTopMargin = a.getDimensionPixelSize(R.styleable.EmptyView_emptyButtonTopMargin, mEmptyButtonTopMargin);
        a.recycle();
    }

    private void initView() {
        // Children are added in call order, which fixes their top-to-bottom order.
        initSelf();
        initEmptyImage();
        initEmptyText();
        initEmptyButton();
    }

    private void initSelf() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void initEmptyImage() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mEmptyImageTopMargin;

        mIvEmptyImage = new ImageView(getContext());
        // Fixed ids let callers find the image and text; the button gets no id.
        mIvEmptyImage.setId(R.id.iv_empty_image);
        mIvEmptyImage.setLayoutParams(layoutParams);
        mIvEmptyImage.setImageResource(mEmptyImageResId);

        addView(mIvEmptyImage);
    }

    private void initEmptyText() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mEmptyTextTopMargin;

        mTvEmptyText = new TextView(getContext());
        mTvEmptyText.setId(R.id.tv_empty_text);
        mTvEmptyText.setGravity(Gravity.CENTER);
        mTvEmptyText.setLayoutParams(layoutParams);
        // Size comes from a pixel dimension resource; the grey colour is fixed and has no
        // attribute.
        mTvEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_12));
        mTvEmptyText.setTextColor(Color.parseColor("#808080"));
        mTvEmptyText.setText(mEmptyText);

        addView(mTvEmptyText);
    }

    private void initEmptyButton() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mEmptyButtonTopMargin;

        mBtnEmptyButton = new Button(getContext());
        mBtnEmptyButton.setLayoutParams(layoutParams);
        mBtnEmptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14));
        mBtnEmptyButton.setTextColor(getResources().getColor(R.color._000000));
        mBtnEmptyButton.setText(mEmptyButtonText);
        mBtnEmptyButton.setBackgroundResource(R.drawable.background_oval_border_ff0000_r_50);

        addView(mBtnEmptyButton);
        // Applied after addView so the attribute's visibility takes effect on the new button.
        setEmptyButtonVisible(mEmptyButtonVisible);
    }

    public void setEmptyButtonVisible(boolean visible) {
        mEmptyButtonVisible = visible;
        // GONE rather than INVISIBLE, so a hidden button takes no space.
        mBtnEmptyButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEmptyImageTopMargin(int topMargin) {
        mEmptyImageTopMargin = topMargin;
        // Every child was given LinearLayout params in init, so the cast holds; setting them back
        // requests a new layout.
        LayoutParams layoutParams = (LayoutParams) mIvEmptyImage.getLayoutParams();
        layoutParams.topMargin = mEmptyImageTopMargin;
        mIvEmptyImage.setLayoutParams(layoutParams);
    }

    public void setEmptyTextTopMargin(int topMargin) {
        mEmptyTextTopMargin = topMargin;
        LayoutParams layoutParams = (LayoutParams) mTvEmptyText.getLayoutParams();
        layoutParams.topMargin = mEmptyTextTopMargin;
        mTvEmptyText.setLayoutParams(layoutParams);
    }

    public void setEmptyButtonTopMargin(int topMargin) {
        mEmptyButtonTopMargin = topMargin;
        LayoutParams layoutParams = (LayoutParams) mBtnEmptyButton.getLayoutParams();
        layoutParams.topMargin = mEmptyButtonTopMargin;
        mBtnEmptyButton.setLayoutParams(layoutParams);
    }

    public TextView getEmptyTextView() {
        return mTvEmptyText;
    }

    public void setEmptyImage(int mEmptyImageResId) {
        this.mEmptyImageResId = mEmptyImageResId;
        mIvEmptyImage.setImageResource(this.mEmptyImageResId);
    }

    /**
     * The resource is resolved now and stored as a String.
     */
    public void setEmptyText(@StringRes int emptyTextRes) {
        this.mEmptyText = getResources().getString(emptyTextRes);
        this.mTvEmptyText.setText(mEmptyText);
    }

    public void setEmptyText(CharSequence mEmptyText) {
        this.mEmptyText = mEmptyText;
        this.mTvEmptyText.setText(mEmptyText);
    }

    /**
     * Overrides the attribute's visibility: null or empty text hides the button, any other text
     * shows it.
     */
    public void setEmptyButtonText(CharSequence emptyButtonText) {
        this.mEmptyButtonText = emptyButtonText;
        this.mBtnEmptyButton.setText(emptyButtonText);
        setEmptyButtonVisible(!TextUtils.isEmpty(mEmptyButtonText));
    }

    /**
     * Replaces any earlier click listener on the button.
     */
    public void setEmptyButtonClickListener(OnClickListener listener) {
        mBtnEmptyButton.setOnClickListener(listener);
    }

    /**
     * Exposes the button for changes the setters do not cover.
     */
    public Button getEmptyButton() {
        return mBtnEmptyButton;
    }

}

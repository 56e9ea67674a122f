/*
 * Clickable header that shows a sort label with up and down arrows and cycles its sort state on
 * each click. The arrow images are resource ids read from XML attributes. showUp, showDown and
 * resetToNormal swap the images and record the matching SortType. When state change is disabled
 * the arrows are hidden and the listener is not told, but clicks still advance the stored state.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoria.hold.R;

/**
 * the widget for sort type when change coin data
 *
 */
public class ChangeCoinSortTypeView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_sort_type_name)
    TextView mTvSortTypeName;
    @BindView(R.id.iv_sort_type_up)
    ImageView mIvSortTypeUp;
    @BindView(R.id.iv_sort_type_down)
    ImageView mIvSortTypeDown;
    @BindView(R.id.ll_arrows)
    LinearLayout mLlArrows;

    private ChangeCoinSortTypeView.OnStateChangeListener mOnStateChangeListener;
    /**
     * Starts at NORMAL. Every method that changes the arrows also sets this field, so it matches
     * what is shown.
     */
    private ChangeCoinSortTypeView.SortType mCurrentSortType = ChangeCoinSortTypeView.SortType.NORMAL;
    /**
     * Read from XML with a default of true; when false the arrows are hidden and the listener is
     * skipped.
     */
    private boolean mStateChangeEnable = true;
    /**
     * Each of the four arrow resource ids defaults to 0 when its attribute is absent.
     */
    private int mSortUpNormalBackgroundResourceId;
    private int mSortDownNormalBackgroundResourceId;
    private int mSortUpSelectBackgroundResourceId;
    private int mSortDownSelectBackgroundResourceId;

    public ChangeCoinSortTypeView(Context context) {
        this(context, null);
    }

    public ChangeCoinSortTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeCoinSortTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_change_coin_sort_type, this);
        // Binding must come before the attributes are applied, because the code below uses the
        // bound views.
        ButterKnife.bind(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChangeCoinSortTypeView);
        CharSequence text = typedArray.getText(R.styleable.ChangeCoinSortTypeView_sortText);
        mSortUpNormalBackgroundResourceId = typedArray.getResourceId(R.styleable.ChangeCoinSortTypeView_sortUpNormalBackground, 0);
        mSortDownNormalBackgroundResourceId = typedArray.getResourceId(R.styleable.ChangeCoinSortTypeView_sortDownNormalBackground, 0);
        mSortUpSelectBackgroundResourceId = typedArray.getResourceId(R.styleable.ChangeCoinSortTypeView_sortUpSelectBackground, 0);
        mSortDownSelectBackgroundResourceId = typedArray.getResourceId(R.styleable.ChangeCoinSortTypeView_sortDownSelectBackground, 0);
        mStateChangeEnable = typedArray.getBoolean(R.styleable.ChangeCoinSortTypeView_sortStateChangeEnable, true);
        typedArray.recycle();

        setOnClickListener(this);
        mLlArrows.setVisibility(mStateChangeEnable ? VISIBLE : GONE);
        mTvSortTypeName.setText(text);
        resetToNormal();
    }

    @Override
    public void onClick(View v) {

        // get next sort type by current sort type when click
        SortType nextSortType = mCurrentSortType.getNextSortType();
        // Clicks cycle NORMAL, then UP, then DOWN, then back to NORMAL.
        showSpecifiedState(nextSortType);
        if (mOnStateChangeListener != null && mStateChangeEnable) {
            mOnStateChangeListener.onChangeDataSortType(this, nextSortType);
        }
    }

    /**
     * Sets the state without notifying the listener, so callers can restore a state from outside.
     */
    public void showSpecifiedState(SortType sortType) {
        this.mCurrentSortType = sortType;
        renderCurrentSortType();
    }

    /**
     * Also reached from renderCurrentSortType for NORMAL; setting the field here keeps it correct
     * when this is called on its own.
     */
    public void resetToNormal() {
        mIvSortTypeUp.setImageResource(mSortUpNormalBackgroundResourceId);
        mIvSortTypeDown.setImageResource(mSortDownNormalBackgroundResourceId);
        mCurrentSortType = SortType.NORMAL;
    }

    public void setStateChangeEnable(boolean enable) {
        this.mStateChangeEnable = enable;
        mLlArrows.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mOnStateChangeListener = listener;
    }

    public void setText(CharSequence text) {
        mTvSortTypeName.setText(text);
    }

    private void renderCurrentSortType() {
        switch (mCurrentSortType) {
            case UP:
                showUp();
                break;
            case DOWN:
                showDown();
                break;
            case NORMAL:
            default:
                resetToNormal();
                break;
        }
    }

    public SortType getCurrentSortType() {
        return mCurrentSortType;
    }

    public void showUp() {
        mIvSortTypeUp.setImageResource(mSortUpSelectBackgroundResourceId);
        mIvSortTypeDown.setImageResource(mSortDownNormalBackgroundResourceId);
        mCurrentSortType = SortType.UP;
    }

    public void showDown() {
        mIvSortTypeUp.setImageResource(mSortUpNormalBackgroundResourceId);
        mIvSortTypeDown.setImageResource(mSortDownSelectBackgroundResourceId);
        mCurrentSortType = SortType.DOWN;
    }

    public enum SortType {
        /**
         * UP and DOWN carry the sort-direction strings "asc" and "desc", returned by getSortType.
         */
        NORMAL(""), UP("asc"), DOWN("desc");
        private String mSortType;

        SortType(String sortType) {
            this.mSortType = sortType;
        }

        public SortType getNextSortType() {
            int nextOrdinal = ordinal() + 1;
            // Wraps past the last value: DOWN has ordinal 2, and 2 + 1 = 3 exceeds 2, so the next
            // value is NORMAL at 0.
            nextOrdinal = nextOrdinal > values().length - 1 ? 0 : nextOrdinal;
            return values()[nextOrdinal];
        }

        public String getSortType() {
            return mSortType;
        }
    }

    public interface OnStateChangeListener {
        /**
         * Receives the state the view has just switched to.
         */
        void onChangeDataSortType(ChangeCoinSortTypeView changeCoinSortTypeView, SortType currentSortType);
    }
}

/*
 * Shows a grid of selectable text items in a popup and reports selection changes through a Func2
 * callback with the item text and index. The constructor stores its arguments, builds one button
 * per item through initView and createItemView, then sizes the popup to the screen width and a
 * five-per-row row count. Buttons are CheckBoxes when unchecking is allowed and RadioButtons
 * otherwise, and mCurrentRb keeps at most one checked by hand. setSelect changes the selection
 * from code under mIgnoreChange, so it never fires the callback.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.gridlayout.widget.GridLayout;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;

import java.util.List;

import rx.functions.Func2;

/**
 * 图表选择框
 */
public class ChartSelectorPopupWindow extends PopupWindow {
    /**
     * Used only to compute the popup's row count; the grid's own column layout comes from the
     * placeholder's column spec.
     */
    final int columnCount = 5;
    /**
     * The single checked button, or null when nothing is selected.
     */
    CompoundButton mCurrentRb = null;
    private GridLayout mGirdLayout = null;
    private List<String> mItems = null;
    private Func2<String, Integer, Void> mFunc;
    private String mDefaultItem;
    /**
     * While true, check-change events are ignored, so code can change buttons without triggering
     * the callback or re-entering the listener.
     */
    private boolean mIgnoreChange = false;
    private boolean mCanUncheck = false;
    private boolean mLightMode = false;

    /**
     * 构造PopupWindow
     *
     * @param context      上下文
     * @param items        子项数组
     * @param func         选项改变时的触发函数
     * @param defaultItem  默认选项
     * @param canUncheck   可否取消选择
     * @param isLightTheme 是否使用白色主题
     */
    public ChartSelectorPopupWindow(Context context, List<String> items,
                                    Func2<String, Integer, Void> func, String defaultItem,
                                    boolean canUncheck, boolean isLightTheme) {
        mLightMode = isLightTheme;
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.dialog_popup_window_chart_selector, null);
        mGirdLayout = (GridLayout) popupView.findViewById(R.id.gl_items);
        mItems = items;
        mFunc = func;
        mDefaultItem = defaultItem;
        mCanUncheck = canUncheck;
        initView();
        setFocusable(false);
        setOutsideTouchable(true);
        setContentView(popupView);

        // Before API 23 a PopupWindow needs a background drawable for outside touches to dismiss
        // it, so a transparent one is set.
        if (Build.VERSION.SDK_INT < 23) {
            setBackgroundDrawable(new ColorDrawable(0));
        }
        Point point = DisplayUtils.getScreenSize(context);
        // Without a screen size the popup keeps its default width and height and skips the
        // light-mode elevation.
        if (point == null) {
            return;
        }
        setWidth(point.x);
        int itemHeight = mGirdLayout.getResources().getDimensionPixelSize(R.dimen.dimen_30);
        int padding = mGirdLayout.getResources().getDimensionPixelSize(R.dimen.dimen_16) * 2;
        // Rounds up items divided by five: 7 items give 1 + 1 = 2 rows, and 10 items give exactly
        // 2.
        int itemCount = mItems.size() / columnCount + ((mItems.size() % columnCount) > 0 ? 1 : 0);
        setHeight(padding + itemHeight * itemCount + DisplayUtils.dp2px(context, 15f));
        if (mLightMode) {
            mGirdLayout.setElevation(DisplayUtils.dp2px(context, 5f));
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        if (mItems == null) {
            return;
        }
        if (mLightMode) {
            mGirdLayout.setBackgroundColor(mGirdLayout.getResources().getColor(R.color.ffffff));
        }
        for (int i = 0; i < mItems.size(); i++) {
            String text = mItems.get(i);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Each item copies the column spec of the placeholder view in the layout and is
            // inserted at index i, so items fill children 0 to size-1, which setSelect(int) relies
            // on.
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) mGirdLayout.findViewById(R.id.rb_placeholder1).getLayoutParams();
            layoutParams.columnSpec = lp.columnSpec;
            layoutParams.height = mGirdLayout.getResources().getDimensionPixelSize(R.dimen.dimen_30);
            View itemView = createItemView(text, i);
            mGirdLayout.addView(itemView, i, layoutParams);
        }
    }

    /**
     * 创建ItemView
     *
     * @param text 文本
     * @param i    索引
     * @return ItemView
     */
    private View createItemView(String text, final int i) {
        final CompoundButton rb;
        // A CheckBox can be unchecked by tapping it again and a RadioButton cannot be unchecked by
        // the user, which is what canUncheck chooses between.
        if (mCanUncheck) {
            rb = new CheckBox(mGirdLayout.getContext());
        } else {
            rb = new RadioButton(mGirdLayout.getContext());
        }
        rb.setText(text);
        rb.setButtonDrawable(null);
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mGirdLayout.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_12));
        rb.setGravity(Gravity.CENTER);
        rb.setBackgroundResource(R.drawable.selector_background_5076ee);
        if (mLightMode) {
            rb.setTextColor(mGirdLayout.getResources().getColorStateList(R.color.selector_color_333333_ffffff));
        } else {
            rb.setTextColor(mGirdLayout.getResources().getColor(R.color.dddddd));
        }
        //初始化默认选项
        if (text != null && text.equals(mDefaultItem)) {
            rb.setChecked(true);
            mCurrentRb = rb;
        }
        rb.setOnCheckedChangeListener((button, chk) -> {
            if (mIgnoreChange) {
                return;
            }
            if (chk) {
                // The previous button is unchecked under mIgnoreChange, so its own listener
                // returns early and does not report EMPTY.
                if (mCurrentRb != null) {
                    mIgnoreChange = true;
                    mCurrentRb.setChecked(false);
                    mIgnoreChange = false;
                }
                mCurrentRb = button;
                mFunc.call(text, i);
            } else {
                // Only unchecking the current button reports a cleared selection, passing the
                // literal EMPTY with that button's index.
                if (mCurrentRb == button) {
                    mFunc.call("EMPTY", i);
                    mCurrentRb = null;
                }
            }
        });
        return rb;
    }

    public void setSelect(String select) {
        // Text that is not in the list gives index -1, which clears the selection.
        setSelect(mItems.indexOf(select));
    }

    /**
     * A negative value clears the selection, and any other value must be an item index; neither
     * path calls mFunc.
     */
    public void setSelect(int select) {
        mIgnoreChange = true;
        if (select < 0) {
            if (mCurrentRb != null) {
                mCurrentRb.setChecked(false);
                mCurrentRb = null;
            }
            mIgnoreChange = false;
            return;
        }
        if (mCurrentRb != null) {
            mCurrentRb.setChecked(false);
        }
        ((CompoundButton) mGirdLayout.getChildAt(select)).setChecked(true);
        mCurrentRb = (CompoundButton) mGirdLayout.getChildAt(select);
        mIgnoreChange = false;
    }
}

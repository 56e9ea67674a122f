/*
 * Builds a bottom-anchored action sheet: a vertical list of text rows made from Param entries when
 * the view is created, followed by a cancel button. The outer Builder collects the Params and a
 * cancel listener, and its launch method builds the fragment, attaches the cancel listener and
 * shows it. Each Param holds its title, its text color, size and height resources, and its click
 * listener, with defaults supplied by Param.Builder. Tapping a row passes that row's index to its
 * listener, and cancel passes the container's child count to the cancel listener and then
 * dismisses the dialog.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomActionDialogFragment extends BaseDialogFragment {
    /**
     * Filled by setParams before the dialog is shown; onViewCreated reads it to build one row per
     * entry.
     */
    private List<Param> mParams = new ArrayList<>();
    private OnClickListener mOnCancelClickListener;

    @BindView(R.id.ll_actions_container)
    LinearLayout mllActionsContainer;

    public BottomActionDialogFragment() {
    }

    /**
     * Private, so only Builder.launch sets it; a fragment obtained from build() alone has no
     * cancel listener.
     */
    private BottomActionDialogFragment setCancelClickListener(OnClickListener onClickListener) {
        this.mOnCancelClickListener = onClickListener;
        return this;
    }

    /**
     * The entries are copied into this list, so Params added to the Builder after build() don't
     * appear in this dialog.
     */
    private BottomActionDialogFragment setParams(List<Param> params) {
        this.mParams.clear();
        this.mParams.addAll(params);
        return this;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(View v) {
        // The position passed on cancel is the container's child count, which includes the
        // dividers: 3 Params give 3 rows plus 3 dividers, so position 6, past every row index.
        if (this.mOnCancelClickListener != null) {
            this.mOnCancelClickListener.onClickListener(this, v, this.mllActionsContainer.getChildCount());
        }
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The loop index becomes the row position, so row i reports i whatever the dividers do; a
        // divider is added after every row, the last one included.
        for (int i = 0; i < this.mParams.size(); i++) {
            Param p = this.mParams.get(i);
            this.mllActionsContainer.addView(createItem(p, i));
            this.mllActionsContainer.addView(createItemSpace());
        }
    }

    public TextView createItem(final Param p, final int position) {
        TextView tv = new TextView(this.getContext());
        tv.setText(p.getTitle());
        tv.setTextColor(this.getResources().getColor(p.getTextColorResId()));
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
        // dimension to pixels; a scaled unit would scale the size a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(p.getTextSizeResId()));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Param without a listener leaves its row tappable with no effect.
                if (p.getOnClickListener() != null) {
                    p.getOnClickListener().onClickListener(BottomActionDialogFragment.this, v, position);
                }
            }
        });
        // The row fills the container's width, and its height comes from the Param's dimension
        // resource.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(p.getItemHeightResId())));
        return tv;
    }

    public View createItemSpace() {
        View v = new View(this.getContext());
        // The divider is as tall as the dimen_1 resource and fills the width, with the f1f1f1
        // color resource as its background.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.dimen_1)));
        v.setBackgroundResource(R.color.f1f1f1);
        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bottom_action;
    }

    @Override
    public int getDialogBackground() {
        return R.color.ffffff;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Used for both row taps and cancel; position is the row index for a row and the container's
     * child count for cancel.
     */
    public interface OnClickListener {
        void onClickListener(BottomActionDialogFragment fragment, View v, int position);
    }

    public static class Param {
        private String mTitle;
        private int mTextColorResId;
        private int mTextSizeResId;
        private int mItemHeightResId;
        private OnClickListener mOnClickListener;

        public Param(String title, int textColorResId, int textSizeResId, int itemHeightResId, OnClickListener onClickListener) {
            this.mTitle = title;
            this.mTextColorResId = textColorResId;
            this.mTextSizeResId = textSizeResId;
            this.mItemHeightResId = itemHeightResId;
            this.mOnClickListener = onClickListener;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public int getTextColorResId() {
            return this.mTextColorResId;
        }

        public int getTextSizeResId() {
            return this.mTextSizeResId;
        }

        public int getItemHeightResId() {
            return this.mItemHeightResId;
        }

        public OnClickListener getOnClickListener() {
            return this.mOnClickListener;
        }

        public static class Builder {
            private String mTitle;
            /**
             * Defaults for any Param whose Builder doesn't override them: the _29375b color, the
             * text_size_16 size and the dimen_58 row height resources.
             */
            private int mTextColorResId = R.color._29375b;
            private int mTextSizeResId = R.dimen.text_size_16;
            private int mDimenResId = R.dimen.dimen_58;
            private OnClickListener mOnClickListener;

            public Builder(String title) {
                this.mTitle = title;
            }

            public Builder setTextColor(int colorResId) {
                this.mTextColorResId = colorResId;
                return this;
            }

            public Builder setTextSize(int textSizeResId) {
                this.mTextSizeResId = textSizeResId;
                return this;
            }

            public Builder setItemHeight(int dimenResId) {
                this.mDimenResId = dimenResId;
                return this;
            }

            public Builder setOnClickListener(OnClickListener onClickListener) {
                this.mOnClickListener = onClickListener;
                return this;
            }

            /**
             * Each call creates a new Param from the current values, so one Builder can produce
             * several Params.
             */
            public Param build() {
                return new Param(this.mTitle, this.mTextColorResId, this.mTextSizeResId, this.mDimenResId, this.mOnClickListener);
            }
        }
    }

    public static class Builder {
        private FragmentManager mFragmentManager;
        private List<Param> mParams = new ArrayList<>();
        private OnClickListener mOnCancelClickListener;

        public Builder(FragmentManager fragmentManager) {
            this.mFragmentManager = fragmentManager;
        }

        public Builder addParam(Param param) {
            this.mParams.add(param);
            return this;
        }

        public Builder cancelClickListener(OnClickListener onClickListener) {
            this.mOnCancelClickListener = onClickListener;
            return this;
        }

        /**
         * The cancel listener is not attached here; only launch attaches it.
         */
        public BottomActionDialogFragment build() {
            return new BottomActionDialogFragment().setParams(mParams);
        }

        public void launch() {
            // The class name serves as the fragment tag.
            this.build().setCancelClickListener(this.mOnCancelClickListener).show(this.mFragmentManager, BottomActionDialogFragment.class.getName());
        }
    }
}

/*
 * Extends the base list binding with DexListFragment's four sort headers, tip text and tip group.
 * Clicks on the tip close icon go to onViewClicked through a debouncing listener. The superclass
 * binds its own views in the constructor before these fields are set. unbind clears this class's
 * fields and listener before calling the superclass unbind, and throws if called twice.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class DexListFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    private DexListFragment target;

    private View mIvTipView;

    public DexListFragment_ViewBinding(final DexListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCcstvSort1 = Utils.findRequiredViewAsType(source, R.id.ccstv_sort_1, "field 'mCcstvSort1'", ChangeCoinSortTypeView.class);
        target.mCcstvSort3 = Utils.findRequiredViewAsType(source, R.id.ccstv_sort_3, "field 'mCcstvSort3'", ChangeCoinSortTypeView.class);
        target.mCcstvSort2 = Utils.findRequiredViewAsType(source, R.id.ccstv_sort_2, "field 'mCcstvSort2'", ChangeCoinSortTypeView.class);
        target.mCcstvSort4 = Utils.findRequiredViewAsType(source, R.id.ccstv_sort_4, "field 'mCcstvSort4'", ChangeCoinSortTypeView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mGroupTip = Utils.findRequiredViewAsType(source, R.id.group_tip, "field 'mGroupTip'", Group.class);
        View view;
        // The close icon is only a click target with no field. Its view is kept here solely so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClicked'");
        mIvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DexListFragment target = this.target;
        // A cleared target means unbind already ran. Throwing stops a second pass from calling the
        // superclass unbind again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCcstvSort1 = null;
        target.mCcstvSort3 = null;
        target.mCcstvSort2 = null;
        target.mCcstvSort4 = null;
        target.mTvTip = null;
        target.mGroupTip = null;

        mIvTipView.setOnClickListener(null);
        mIvTipView = null;
        super.unbind();
    }
}

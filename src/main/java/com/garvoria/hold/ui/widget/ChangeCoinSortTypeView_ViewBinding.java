/*
 * ButterKnife binding for ChangeCoinSortTypeView. It finds the four child views in the given
 * source by id and assigns them to the target's fields, and unbind clears those fields. A binding
 * can be unbound only once; a second call throws.
 */
package com.garvoria.hold.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

/**
 * ChangeCoinSortTypeView's ButterKnife View Binding
 */
public class ChangeCoinSortTypeView_ViewBinding implements Unbinder {
    private ChangeCoinSortTypeView target;

    public ChangeCoinSortTypeView_ViewBinding(ChangeCoinSortTypeView target) {
        // The view binds against itself, so its own children are searched.
        this(target, target);
    }

    public ChangeCoinSortTypeView_ViewBinding(ChangeCoinSortTypeView target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, makes the lookup fail
        // with the given field description in the error.
        target.mTvSortTypeName = Utils.findRequiredViewAsType(source, R.id.tv_sort_type_name, "field 'mTvSortTypeName'", TextView.class);
        target.mIvSortTypeUp = Utils.findRequiredViewAsType(source, R.id.iv_sort_type_up, "field 'mIvSortTypeUp'", ImageView.class);
        target.mIvSortTypeDown = Utils.findRequiredViewAsType(source, R.id.iv_sort_type_down, "field 'mIvSortTypeDown'", ImageView.class);
        target.mLlArrows = Utils.findRequiredViewAsType(source, R.id.ll_arrows, "field 'mLlArrows'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangeCoinSortTypeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call hits the null check above.
        this.target = null;

        target.mTvSortTypeName = null;
        target.mIvSortTypeUp = null;
        target.mIvSortTypeDown = null;
        target.mLlArrows = null;
    }
}

/*
 * Connects the fragment's annotated view fields to the inflated layout: the constructor looks up
 * each view by id and assigns it, and unbind clears them all. A binding is single-use: once
 * cleared, unbind throws.
 */
package com.garvoria.hold.ui.module.main.quotation.more_sort;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.DragGridView;

public class MoreSortFragment_ViewBinding implements Unbinder {
    private MoreSortFragment target;

    public MoreSortFragment_ViewBinding(MoreSortFragment target, View source) {
        this.target = target;

        // Fails with an exception if the view is missing or has a different type.
        target.mText1 = Utils.findRequiredViewAsType(source, R.id.more_sort_text1, "field 'mText1'", TextView.class);
        target.mText2 = Utils.findRequiredViewAsType(source, R.id.more_sort_text2, "field 'mText2'", TextView.class);
        target.mText3 = Utils.findRequiredViewAsType(source, R.id.more_sort_text3, "field 'mText3'", TextView.class);
        target.mText4 = Utils.findRequiredViewAsType(source, R.id.more_sort_text4, "field 'mText4'", TextView.class);
        target.mDragGridView = Utils.findRequiredViewAsType(source, R.id.more_sort_drag_gridView, "field 'mDragGridView'", DragGridView.class);
        target.mMoreGridView = Utils.findRequiredViewAsType(source, R.id.more_sort_gridView, "field 'mMoreGridView'", GridView.class);
    }

    @Override
    public void unbind() {
        MoreSortFragment target = this.target;
        // A second unbind reaches this check after target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText1 = null;
        target.mText2 = null;
        target.mText3 = null;
        target.mText4 = null;
        target.mDragGridView = null;
        target.mMoreGridView = null;
    }
}

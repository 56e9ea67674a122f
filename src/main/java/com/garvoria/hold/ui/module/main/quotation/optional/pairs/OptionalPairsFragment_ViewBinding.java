/*
 * Binds the fragment's two sort toggles into its mFilters list after the superclass has bound its
 * own list fields. unbind clears that list before passing the call to the superclass.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.pairs;

import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class OptionalPairsFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    private OptionalPairsFragment target;

    public OptionalPairsFragment_ViewBinding(OptionalPairsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each view is looked up by id and must exist with the ChangeCoinSortTypeView type, or
        // binding fails. The resulting list keeps the order ccstv_sort_2, ccstv_sort_3.
        target.mFilters = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ccstv_sort_2, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.findRequiredViewAsType(source, R.id.ccstv_sort_3, "field 'mFilters'", ChangeCoinSortTypeView.class));
    }

    @Override
    public void unbind() {
        OptionalPairsFragment target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilters = null;

        super.unbind();
    }
}

/*
 * ButterKnife binding for PlatformTabAllFragment, layered on the base list bindings. The
 * constructor wires the divider view and a debounced root-view click to showTip. unbind undoes
 * both, then delegates to the superclass.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class PlatformTabAllFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    /**
     * Nulled on the first unbind, which is how a repeated unbind is detected.
     */
    private PlatformTabAllFragment target;

    private View viewSource;

    public PlatformTabAllFragment_ViewBinding(final PlatformTabAllFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout has no view_line, so every layout this fragment
        // uses must define it.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        viewSource = source;
        // The listener goes on the root view passed in as source, so a tap anywhere on the root
        // calls showTip; the debouncing listener drops rapid repeat taps.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTip();
            }
        });
    }

    @Override
    public void unbind() {
        PlatformTabAllFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewLine = null;

        // Detaches the root click listener so the view stops holding a reference back to the
        // fragment.
        viewSource.setOnClickListener(null);
        viewSource = null;

        super.unbind();
    }
}

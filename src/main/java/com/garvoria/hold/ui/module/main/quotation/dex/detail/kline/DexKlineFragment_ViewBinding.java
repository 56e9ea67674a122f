/*
 * Connects the fragment's four annotated view fields to the inflated layout and later releases
 * them. The constructor looks up each view by id, requires it to exist, casts it to the field's
 * type and assigns it. unbind clears the same four fields and the stored target. A second unbind
 * call throws because the target is already null.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.kline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.KlineView;

public class DexKlineFragment_ViewBinding implements Unbinder {
    private DexKlineFragment target;

    public DexKlineFragment_ViewBinding(DexKlineFragment target, View source) {
        this.target = target;

        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
        target.mKlineView = Utils.findRequiredViewAsType(source, R.id.kline_view, "field 'mKlineView'", KlineView.class);
        target.mTvLinePriceException = Utils.findRequiredViewAsType(source, R.id.tv_line_price_exception, "field 'mTvLinePriceException'", TextView.class);
        target.mLlLinePriceException = Utils.findRequiredViewAsType(source, R.id.ll_line_price_exception, "field 'mLlLinePriceException'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DexKlineFragment target = this.target;
        // The null target shows these bindings were already cleared, so a repeated unbind fails
        // here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbProgress = null;
        target.mKlineView = null;
        target.mTvLinePriceException = null;
        target.mLlLinePriceException = null;
    }
}

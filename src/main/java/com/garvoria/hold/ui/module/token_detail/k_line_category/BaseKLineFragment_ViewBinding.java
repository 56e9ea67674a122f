/*
 * Binds the four views of BaseKLineFragment from an inflated layout by id, failing through
 * findRequiredViewAsType if a view is absent or of another type, and clears those fields again on
 * unbind.
 */
package com.garvoria.hold.ui.module.token_detail.k_line_category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.KlineView;

public class BaseKLineFragment_ViewBinding implements Unbinder {
    private BaseKLineFragment target;

    public BaseKLineFragment_ViewBinding(BaseKLineFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the message, so a failed bind reports which view was at
        // fault.
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
        target.mKlineView = Utils.findRequiredViewAsType(source, R.id.kline_view, "field 'mKlineView'", KlineView.class);
        target.mTvLinePriceException = Utils.findRequiredViewAsType(source, R.id.tv_line_price_exception, "field 'mTvLinePriceException'", TextView.class);
        target.mLlLinePriceException = Utils.findRequiredViewAsType(source, R.id.ll_line_price_exception, "field 'mLlLinePriceException'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseKLineFragment target = this.target;
        // Dropping the target here makes a second unbind throw rather than silently repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbProgress = null;
        target.mKlineView = null;
        target.mTvLinePriceException = null;
        target.mLlLinePriceException = null;
    }
}

/*
 * Binds CalendarShareView's month title, description text and event grid by view id, and clears
 * those references on unbind.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CalendarShareView_ViewBinding implements Unbinder {
    private CalendarShareView target;

    public CalendarShareView_ViewBinding(CalendarShareView target) {
        // Uses the share view itself as the root for the id lookups.
        this(target, target);
    }

    public CalendarShareView_ViewBinding(CalendarShareView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch shows up at bind time.
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvShareDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'mTvShareDesc'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CalendarShareView target = this.target;
        // A second unbind throws, since the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMonth = null;
        target.mTvShareDesc = null;
        target.mRvList = null;
    }
}

/*
 * Binds mRvList and the close icon of SubjectActivityRulesDialogFragment and routes close-icon
 * clicks to onViewClicked. Unbind nulls both fields and removes the listener, and throws on a
 * second call.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SubjectActivityRulesDialogFragment_ViewBinding implements Unbinder {
    private SubjectActivityRulesDialogFragment target;

    /**
     * Kept so unbind can remove the click listener after the target is cleared.
     */
    private View closeIconView;

    public SubjectActivityRulesDialogFragment_ViewBinding(final SubjectActivityRulesDialogFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id or a view that is not a RecyclerView makes ButterKnife
        // report an error naming mRvList.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeIconView = view;
        // Debounced, so quick repeated taps on the close icon reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SubjectActivityRulesDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mIvClose = null;

        // The listener captures the final target, so clearing it releases the close icon's hold on
        // the fragment.
        closeIconView.setOnClickListener(null);
        closeIconView = null;
    }
}

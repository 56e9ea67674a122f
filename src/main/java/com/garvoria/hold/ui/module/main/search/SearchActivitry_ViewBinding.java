/*
 * Connects the search activity's two view fields and two click handlers to views found in its
 * layout, and undoes this on unbind. Each view given a listener is kept in a field so that unbind
 * can detach it. unbind may be called only once.
 */
package com.garvoria.hold.ui.module.main.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SearchActivitry_ViewBinding implements Unbinder {
    private SearchActivitry target;

    private View view7f0a019a;
    private View view7f0a037c;

    @UiThread
    public SearchActivitry_ViewBinding(SearchActivitry target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivitry_ViewBinding(final SearchActivitry target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, naming the field or method in
        // the message.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_search_key, "field 'mIvClearSearchKey' and method 'clearEdit'");
        target.mIvClearSearchKey = Utils.castView(view, R.id.iv_clear_search_key, "field 'mIvClearSearchKey'", ImageView.class);
        view7f0a019a = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'finishActivity'");
        view7f0a037c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivitry target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mIvClearSearchKey = null;

        // Listeners are removed so the views no longer reach the activity after unbind.
        view7f0a019a.setOnClickListener(null);
        view7f0a019a = null;
        view7f0a037c.setOnClickListener(null);
        view7f0a037c = null;
    }
}

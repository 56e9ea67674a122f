/*
 * Butter Knife binding for NewUserGuideAFragment. It extends the base list binding, finds the
 * left, right and search views in the inflated layout, and assigns them to the fragment's fields.
 * The search view's clicks are routed to onJumpToSearch through a debouncing listener. unbind
 * clears the fields and the listener and then runs the parent unbind, and a second unbind call
 * throws.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideA;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class NewUserGuideAFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {

    /**
     * Set in the constructor and cleared in unbind. Null means unbind has already run.
     */
    private NewUserGuideAFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was added to.
     */
    private View mSearchCoinView;

    public NewUserGuideAFragment_ViewBinding(NewUserGuideAFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mTvLeftAction = Utils.findRequiredViewAsType(source, R.id.tv_left_action, "field 'mTvLeftAction'", TextView.class);
        target.mTvRightAction = Utils.findRequiredViewAsType(source, R.id.tv_right_action, "field 'mTvRightAction'", TextView.class);
        // A single lookup serves both the field and the click handler. The description string
        // names both in the error if the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_search_coin, "field 'mTvSearchCoin' and method 'onJumpToSearch'");
        target.mTvSearchCoin = Utils.castView(view, R.id.tv_search_coin, "field 'mTvSearchCoin'", TextView.class);
        mSearchCoinView = view;
        // The debouncing listener drops rapid repeat taps. This keeps a double tap from opening
        // the search dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJumpToSearch();
            }
        });
    }

    @Override
    public void unbind() {
        NewUserGuideAFragment target = this.target;
        // Guards against unbinding twice. The fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeftAction = null;
        target.mTvRightAction = null;
        target.mTvSearchCoin = null;

        mSearchCoinView.setOnClickListener(null);
        mSearchCoinView = null;

        // The parent unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}

/*
 * Binds five views to fields of JumpToOtherPageDialog and sends clicks on iv_close, btn_cancel and
 * btn_jump to the single onViewClicked handler, which tells them apart by view id. Each clickable
 * view is also kept in its own field so unbind can remove its listener. unbind sets every bound
 * field to null and throws if it is called a second time.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class JumpToOtherPageDialog_ViewBinding implements Unbinder {
    private JumpToOtherPageDialog target;

    private View view2131362203;
    private View view2131361916;
    private View view2131361921;

    public JumpToOtherPageDialog_ViewBinding(final JumpToOtherPageDialog target, View source) {
        this.target = target;

        View view;
        // The view is found once, cast to the field's type for mIvClose, and the same instance
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view2131362203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and description views get no click listener; they are only looked up and
        // checked for type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        view2131361916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
        target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
        view2131361921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the dialog reachable after this.target is nulled, so all five of its
        // fields can still be cleared.
        JumpToOtherPageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mBtnCancel = null;
        target.mBtnJump = null;
        // The listeners are removed so the views no longer forward clicks to a dialog whose
        // bindings are cleared.
        view2131362203.setOnClickListener(null);
        view2131362203 = null;
        view2131361916.setOnClickListener(null);
        view2131361916 = null;
        view2131361921.setOnClickListener(null);
        view2131361921 = null;
    }
}

/*
 * Wires FirmOfferDetailActivity's layout views into its fields and routes clicks on six views to
 * the activity's onViewClicked, then undoes both in unbind. The constructor looks up each view by
 * id under the source view and stores it on the target. For clickable views it also keeps a
 * private reference so unbind can detach the listener later. Lookups throw if an id is missing or
 * the view has an incompatible type. unbind works once; a second call throws because the target
 * has already been cleared.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;

public class FirmOfferDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private FirmOfferDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners; the back button has a reference here but no
     * field on the target.
     */
    private View tvRightView;
    private View tvFollowView;
    private View tvUnFollowView;
    private View tvNotifySettingView;
    private View ivEditView;
    private View btnBackView;

    public FirmOfferDetailActivity_ViewBinding(FirmOfferDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FirmOfferDetailActivity_ViewBinding(final FirmOfferDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a
        // quick double tap reaches onViewClicked once. Every listener passes the clicked view on,
        // so onViewClicked has to tell the six views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
        target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
        // Bound as a LinearLayout; findRequiredViewAsType throws if the view with this id is of an
        // incompatible type.
        target.mClBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mClBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
        target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_un_follow, "field 'mTvUnFollow' and method 'onViewClicked'");
        target.mTvUnFollow = Utils.castView(view, R.id.tv_un_follow, "field 'mTvUnFollow'", TextView.class);
        tvUnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notify_setting, "field 'mTvNotifySetting' and method 'onViewClicked'");
        target.mTvNotifySetting = Utils.castView(view, R.id.tv_notify_setting, "field 'mTvNotifySetting'", TextView.class);
        tvNotifySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mRefreshLayout'", HoldRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here; the target gets no field for the back button.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FirmOfferDetailActivity target = this.target;
        // Guards against a second unbind, since the first call set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails at the guard above.
        this.target = null;

        // After this the activity's view fields are null, so activity code must not touch them
        // once unbind has run.
        target.mTvRight = null;
        target.mTvTitle = null;
        target.mIvUserAvatar = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mTvInfo = null;
        target.mRvTop = null;
        target.mTlTabs = null;
        target.mVpPager = null;
        target.mClBottom = null;
        target.mTvFollow = null;
        target.mTvUnFollow = null;
        target.mTvNotifySetting = null;
        target.mRefreshLayout = null;
        target.ivEdit = null;

        // Removing the listeners stops clicks on these views from calling back into the activity
        // after unbind.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvUnFollowView.setOnClickListener(null);
        tvUnFollowView = null;
        tvNotifySettingView.setOnClickListener(null);
        tvNotifySettingView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}

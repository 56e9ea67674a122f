/*
 * Binds one profile-page row from a LayoutWrap, choosing what the badge text, icon, extra text and
 * red dot show from the row's behavior string and its behavior detail. onBind stores the row in
 * mLayout and branches on the behavior value: "activity", "normal", or anything else. A "normal"
 * row whose check is "assets" registers the holder on Bus, so that onAssetsStateChange can later
 * toggle the sync-error badge. Because holders are recycled, onBind first drops a registration the
 * new row does not need, and detachedFromWindow unregisters an assets row that is still
 * registered.
 */
package com.garvoria.hold.ui.module.main.profile.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.AssetsAccountStateChangeEvent;
import com.garvoria.hold.data.wrap.model.BehaviorDetailWrap;
import com.garvoria.hold.data.wrap.model.LayoutWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.Subscribe;

/**
 * 展示我的页面布局的ViewHolder
 */
public class ProfileLayoutHolder extends BaseItemViewHolder<LayoutWrap> {
    /**
     * Inflates R.layout.item_profile against parent and wraps the inflated view in a new holder.
     */
    public static ProfileLayoutHolder create(ViewGroup parent) {
        return new ProfileLayoutHolder(createItemView(parent, R.layout.item_profile));
    }

    @BindView(R.id.tv_behavior)
    TextView tvBehavior;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    @BindView(R.id.iv_behavior)
    ImageView ivBehavior;
    @BindView(R.id.view_dot)
    View mViewDot;

    /**
     * Row most recently passed to onBind; null until the first bind, and read later by
     * detachedFromWindow and the Bus callback, which is why both check it.
     */
    LayoutWrap mLayout;

    public ProfileLayoutHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        // 如果是需要监听交易所变化的项，而且已经被注册到了Bus上，说明没有解绑，就解绑
        if (mLayout != null) {
            BehaviorDetailWrap behaviorDetail = mLayout.getBehaviorDetail();
            if (behaviorDetail.isOriginalObjectNonNull() && "assets".equals(behaviorDetail.getCheck())) {
                if (Bus.isRegistered(this)) {
                    Bus.unregister(this);
                }
            }
        }
    }

    @Override
    public void onBind(LayoutWrap data) {
        // Stored before any branching so the detach logic and event callbacks see the row
        // currently shown.
        mLayout = data;
        tvName.setText(data.getTitle());

        // 根据方式处理相应的逻辑
        BehaviorDetailWrap behaviorDetail = data.getBehaviorDetail();
        // A recycled holder may still be registered from an earlier assets row; unless the new row
        // is itself a "normal" assets row, the registration is dropped so events stop changing
        // this row's views.
        if (!(behaviorDetail.isOriginalObjectNonNull() && "normal".equals(data.getBehavior())
                && "assets".equals(behaviorDetail.getCheck())) && Bus.isRegistered(this)) {
            Bus.unregister(this);
        }
        // With no detail object or an empty behavior, everything except the title is hidden in the
        // else branch.
        if (behaviorDetail.isOriginalObjectNonNull() && !TextUtils.isEmpty(data.getBehavior())) {
            // Comes from stored user settings for this detail id; the dot shows only when this and
            // the detail's own showDot flag are both true.
            boolean isNeed = UserSettingsLoader.isNeedShowActivityDot(itemView.getContext(), behaviorDetail.getId());
            switch (data.getBehavior()) {
                case "activity": // 显示活动字样
                    if (TextUtils.isEmpty(behaviorDetail.getIcon())) {
                        // Resource 0 clears any image left over from a previously bound row.
                        ivBehavior.setImageResource(0);
                    } else {
                        ImageLoader.load(ivBehavior, behaviorDetail.getIcon());
                    }
                    tvBehavior.setText(behaviorDetail.getTitle());
                    if (TextUtils.isEmpty(behaviorDetail.getTextColor())) {
                        // Falls back to the e03131 color resource when no text color is given; a
                        // non-empty value goes through Color.parseColor, which throws
                        // IllegalArgumentException on text it cannot parse.
                        tvBehavior.setTextColor(getConvertView().getResources().getColor(R.color.e03131));
                    } else {
                        tvBehavior.setTextColor(Color.parseColor(behaviorDetail.getTextColor()));
                    }
                    if (isNeed && behaviorDetail.isShowDot()) {
                        mViewDot.setVisibility(View.VISIBLE);
                    } else {
                        mViewDot.setVisibility(View.GONE);
                    }
                    tvBehavior.setVisibility(View.VISIBLE);
                    ivBehavior.setVisibility(View.VISIBLE);
                    tvExtra.setVisibility(View.GONE);
                    break;
                case "normal":
                    // 显示对应的版本号或版本更新信息
                    if (TextUtils.isEmpty(behaviorDetail.getTextColor())) {
                        tvBehavior.setTextColor(getConvertView().getResources().getColor(R.color._9b9b9b));
                    } else {
                        tvBehavior.setTextColor(Color.parseColor(behaviorDetail.getTextColor()));
                    }
                    if (isNeed && behaviorDetail.isShowDot()) {
                        mViewDot.setVisibility(View.VISIBLE);
                    } else {
                        mViewDot.setVisibility(View.GONE);
                    }

                    // A "version" row always shows the version text; the badge and icon appear
                    // only when Beta.getUpgradeInfo() returns non-null.
                    if ("version".equals(behaviorDetail.getCheck())) {
                        tvExtra.setVisibility(View.VISIBLE);
                        tvExtra.setText(String.format("Version %s", "2.1.4")); // version

                        // 最后处理版本更新提示信息
                        if (Beta.getUpgradeInfo() != null) {
                            if (TextUtils.isEmpty(behaviorDetail.getIcon())) {
                                // With no icon URL, the sync-error drawable serves as the default
                                // icon here too.
                                ivBehavior.setImageResource(R.drawable.icon_assets_account_sync_error); // 更换配置icon
                            } else {
                                ImageLoader.load(ivBehavior, behaviorDetail.getIcon());
                            }
                            tvBehavior.setText(behaviorDetail.getTitle());

                            tvBehavior.setVisibility(View.VISIBLE);
                            ivBehavior.setVisibility(View.VISIBLE);
                        } else {
                            tvBehavior.setVisibility(View.GONE);
                            ivBehavior.setVisibility(View.GONE);
                        }
                    } else if ("assets".equals(behaviorDetail.getCheck())) { // 处理交易所同步异常提示信息
                        // All hidden at bind time; only an AssetsAccountStateChangeEvent decides
                        // whether the sync-error badge appears.
                        tvExtra.setVisibility(View.GONE);
                        tvBehavior.setVisibility(View.GONE);
                        ivBehavior.setVisibility(View.GONE);

                        // 监听交易所同步状态变化
                        if (!Bus.isRegistered(this)) {
                            Bus.register(this);
                        }
                    }
                    break;
                default:
                    // Unknown behavior values hide every optional view, so state from a recycled
                    // row does not show through.
                    mViewDot.setVisibility(View.GONE);
                    tvExtra.setVisibility(View.GONE);
                    tvBehavior.setVisibility(View.GONE);
                    ivBehavior.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvExtra.setVisibility(View.GONE);
            tvBehavior.setVisibility(View.GONE);
            ivBehavior.setVisibility(View.GONE);
            mViewDot.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered through Bus while the holder is registered. A normal state hides the badge and
     * icon; otherwise the detail's title and icon are shown, defaulting to the sync-error
     * drawable, as on the version-update path.
     */
    @Subscribe
    public void onAssetsStateChange(AssetsAccountStateChangeEvent event) {
        if (mLayout != null && !mLayout.getBehaviorDetail().isOriginalObjectNull()) {
            if (event.isNormal()) {
                tvBehavior.setVisibility(View.GONE);
                ivBehavior.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mLayout.getBehaviorDetail().getIcon())) {
                    ivBehavior.setImageResource(R.drawable.icon_assets_account_sync_error);
                } else {
                    ImageLoader.load(ivBehavior, mLayout.getBehaviorDetail().getIcon());
                }
                tvBehavior.setText(mLayout.getBehaviorDetail().getTitle());

                tvBehavior.setVisibility(View.VISIBLE);
                ivBehavior.setVisibility(View.VISIBLE);
            }
        }
    }
}

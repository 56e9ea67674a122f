/*
 * Connects a TopicDetailFragment's fields to views in its layout and wires four of those views to
 * fragment methods through click listeners. The constructor calls the base binding first, then
 * looks up each view by id in source, casts it to the field's type and assigns it; a missing view
 * or a wrong type throws at once and names the field. unbind undoes the work: it clears the
 * fragment's fields, detaches the four listeners and then lets the base binding clear its own.
 * Each instance can be unbound only once.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class TopicDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    /**
     * unbind sets this to null, which marks the binding as spent; a second unbind call sees null
     * and throws.
     */
    private TopicDetailFragment target;

    /**
     * These are the four views that got click listeners, kept so unbind can remove the listeners
     * without looking the views up again.
     */
    private View view2131756117;
    private View view2131755462;
    private View view2131755465;
    private View view2131755469;

    public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
        // Reused for each view that needs both a field and a listener, so one lookup serves both.
        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onJumpToSponsorUserProfile'");
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        view2131756117 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap calls onJumpToSponsorUserProfile only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpToSponsorUserProfile();
            }
        });
        target.mTvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'mTvUserRole'", TextView.class);
        target.mClSponsorInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_sponsor_info_container, "field 'mClSponsorInfoContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.etv_topic_desc, "field 'mEtvTopicDesc' and method 'onChangeEllipsisState'");
        target.mEtvTopicDesc = Utils.castView(view, R.id.etv_topic_desc, "field 'mEtvTopicDesc'", EllipsizedRichTextView.class);
        view2131755462 = view;
        // The description follows the same pattern as the user name: the fragment method runs
        // through a debounced listener, and the view is stored for unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeEllipsisState();
            }
        });
        target.mLlTopicContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_topic_content_container, "field 'mLlTopicContentContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_action_tips_icon, "field 'mIvActionTipsIcon' and method 'onShowRules'");
        target.mIvActionTipsIcon = Utils.castView(view, R.id.iv_action_tips_icon, "field 'mIvActionTipsIcon'", ImageView.class);
        view2131755465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowRules();
            }
        });
        target.mTvActionTips = Utils.findRequiredViewAsType(source, R.id.tv_action_tips, "field 'mTvActionTips'", TextView.class);
        target.mTvTopicViewsCountAndReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_views_count_and_reply_count, "field 'mTvTopicViewsCountAndReplyCount'", TextView.class);
        target.mLlTopicInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_topic_info_container, "field 'mLlTopicInfoContainer'", LinearLayout.class);
        target.mLlAdBannerContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_banner_container, "field 'mLlAdBannerContainer'", LinearLayout.class);
        target.mFlChangeCommentSortContainer = Utils.findRequiredViewAsType(source, R.id.fl_change_comment_sort_container, "field 'mFlChangeCommentSortContainer'", FrameLayout.class);
        target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reply_topic, "field 'mTvReplyTopic' and method 'onReplyTopic'");
        target.mTvReplyTopic = Utils.castView(view, R.id.tv_reply_topic, "field 'mTvReplyTopic'", TextView.class);
        view2131755469 = view;
        // The reply action is debounced too, so a fast double tap calls onReplyTopic once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplyTopic();
            }
        });
        // Lookups that have no listener, such as this one, keep nothing beyond the fragment's
        // field, so unbind only nulls them.
        target.mRewardContainer = Utils.findRequiredViewAsType(source, R.id.ll_reward_container, "field 'mRewardContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the rest of the method still
        // reaches the fragment.
        TopicDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the fragment no longer references the views after unbind.
        target.mTvTopicTitle = null;
        target.mUavAvatar = null;
        target.mTvUserName = null;
        target.mTvUserRole = null;
        target.mClSponsorInfoContainer = null;
        target.mEtvTopicDesc = null;
        target.mLlTopicContentContainer = null;
        target.mIvActionTipsIcon = null;
        target.mTvActionTips = null;
        target.mTvTopicViewsCountAndReplyCount = null;
        target.mLlTopicInfoContainer = null;
        target.mLlAdBannerContainer = null;
        target.mFlChangeCommentSortContainer = null;
        target.mAblAppBar = null;
        target.mTvReplyTopic = null;
        target.mRewardContainer = null;

        // Removing the listeners drops each view's reference to its anonymous listener, and each
        // listener captures the fragment.
        view2131756117.setOnClickListener(null);
        view2131756117 = null;
        view2131755462.setOnClickListener(null);
        view2131755462 = null;
        view2131755465.setOnClickListener(null);
        view2131755465 = null;
        view2131755469.setOnClickListener(null);
        view2131755469 = null;

        // The base class unbinds last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}

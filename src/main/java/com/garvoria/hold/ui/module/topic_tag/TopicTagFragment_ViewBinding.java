/*
 * Connects TopicTagFragment's annotated fields and click handlers to the views of its inflated
 * layout, after the base list fragment's own bindings. The constructor looks each view up by id,
 * casts it, stores it on the fragment and, for the clickable ones, installs a debouncing listener
 * that forwards to the matching fragment method. It keeps its own reference to each clickable view
 * so that unbind can detach those listeners. unbind nulls the fragment's fields, removes the
 * listeners, then lets the base binding release its part, and can run only once.
 */
package com.garvoria.hold.ui.module.topic_tag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class TopicTagFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private TopicTagFragment target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View btnTopicFollowView;
    private View btnBackView;
    private View btnTopicFollowInTopBarView;
    private View btnTopicShareInTopBarView;
    private View ivCreatePostView;

    public TopicTagFragment_ViewBinding(TopicTagFragment target, View source) {
        // Base bindings are made first, so the base list fragment's views are set before these.
        super(target, source);
        this.target = target;

        // Required lookups throw if the layout lacks the id or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
        target.mCtlToolbar = Utils.findRequiredViewAsType(source, R.id.ctl_toolbar, "field 'mCtlToolbar'", CollapsingToolbarLayout.class);
        target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        View view;
        // The view is found once and used both for the typed field and for the click listener,
        // which is why the description names both the field and onFollow.
        view = Utils.findRequiredView(source, R.id.btn_topic_follow, "field 'mBtnTopicFollow' and method 'onFollow'");
        target.mBtnTopicFollow = Utils.castView(view, R.id.btn_topic_follow, "field 'mBtnTopicFollow'", Button.class);
        btnTopicFollowView = view;
        // The debouncing listener ignores further taps that arrive in quick succession, so a fast
        // double tap sends one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so onFollow can read its selected state.
                target.onFollow(clicked);
            }
        });
        target.mTvArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'mTvArticleCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBack'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBack();
            }
        });
        target.mTvTopicTitleInTopBar = Utils.findRequiredViewAsType(source, R.id.tv_topic_title_in_top_bar, "field 'mTvTopicTitleInTopBar'", TextView.class);
        // The top-bar follow button routes to the same onFollow as the header button.
        view = Utils.findRequiredView(source, R.id.btn_topic_follow_in_top_bar, "field 'mBtnTopicFollowInTopBar' and method 'onFollow'");
        target.mBtnTopicFollowInTopBar = Utils.castView(view, R.id.btn_topic_follow_in_top_bar, "field 'mBtnTopicFollowInTopBar'", Button.class);
        btnTopicFollowInTopBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFollow(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_topic_share_in_top_bar, "field 'mBtnTopicShareInTopBar' and method 'onShare'");
        target.mBtnTopicShareInTopBar = Utils.castView(view, R.id.btn_topic_share_in_top_bar, "field 'mBtnTopicShareInTopBar'", Button.class);
        btnTopicShareInTopBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShare();
            }
        });
        target.mTvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'mTvTopicDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_create_post, "field 'mIvCreatePost' and method 'onCreatePost'");
        target.mIvCreatePost = Utils.castView(view, R.id.iv_create_post, "field 'mIvCreatePost'", ImageView.class);
        ivCreatePostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCreatePost();
            }
        });
        // Collects both follow buttons into one list, top bar first, matching the @BindViews
        // order; both lookups are required, so neither is filtered out.
        target.mBtnFollows = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_topic_follow_in_top_bar, "field 'mBtnFollows'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.btn_topic_follow, "field 'mBtnFollows'", Button.class));
    }

    @Override
    public void unbind() {
        TopicTagFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else so the guard above catches any later call.
        this.target = null;
        target.mAblAppBar = null;
        target.mCtlToolbar = null;
        target.mTvTopicTitle = null;
        target.mBtnTopicFollow = null;
        target.mTvArticleCount = null;
        target.mBtnBack = null;
        target.mTvTopicTitleInTopBar = null;
        target.mBtnTopicFollowInTopBar = null;
        target.mBtnTopicShareInTopBar = null;
        target.mTvTopicDesc = null;
        target.mIvCreatePost = null;
        target.mBtnFollows = null;
        // Listeners are removed so the views no longer reach the fragment through their click
        // callbacks.
        btnTopicFollowView.setOnClickListener(null);
        btnTopicFollowView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnTopicFollowInTopBarView.setOnClickListener(null);
        btnTopicFollowInTopBarView = null;
        btnTopicShareInTopBarView.setOnClickListener(null);
        btnTopicShareInTopBarView = null;
        ivCreatePostView.setOnClickListener(null);
        ivCreatePostView = null;
        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}

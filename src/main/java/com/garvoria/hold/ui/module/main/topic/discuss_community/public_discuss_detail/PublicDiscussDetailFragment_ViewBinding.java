/*
 * Wires PublicDiscussDetailFragment to its layout. After the parent binding runs, the required
 * tv_open_comment_post view is found and given a click listener that forwards to
 * onOpenCommentPostFragment. unbind removes that listener and the view reference before the parent
 * cleans up, and a second unbind call throws.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class PublicDiscussDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    private PublicDiscussDetailFragment target;

    private View tvOpenCommentPost;

    public PublicDiscussDetailFragment_ViewBinding(final PublicDiscussDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        tvOpenCommentPost = Utils.findRequiredView(source, R.id.tv_open_comment_post, "method 'onOpenCommentPostFragment'");
        // The debouncing listener ignores taps that follow the previous one too closely, so one
        // burst of taps runs the handler once.
        tvOpenCommentPost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOpenCommentPostFragment(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from holding the fragment through this anonymous
        // callback after unbinding.
        tvOpenCommentPost.setOnClickListener(null);
        tvOpenCommentPost = null;

        super.unbind();
    }
}

/*
 * Wires the like row on top of the base wiring. The base constructor binds the shared views first,
 * then the content text and its container are looked up. A tap on the text calls
 * onOpenCommentDetail and a tap on the root container calls onOpenReplyCommentDetail. unbind
 * clears these before handing over to the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class LikeNotifyMessageViewHolder_ViewBinding extends BaseNotifyMessageViewHolder_ViewBinding {
    /**
     * Held apart from the base class's target because that one is private; each is cleared by its
     * own unbind.
     */
    private LikeNotifyMessageViewHolder target;

    private View view2131362718;
    private View view2131361997;

    public LikeNotifyMessageViewHolder_ViewBinding(final LikeNotifyMessageViewHolder target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rtv_content, "field 'mRtvContent' and method 'onOpenCommentDetail'");
        target.mRtvContent = Utils.castView(view, R.id.rtv_content, "field 'mRtvContent'", EllipsizedRichTextView.class);
        view2131362718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenCommentDetail();
            }
        });
        target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
        // The root container is looked up only for its click, so no field is set for it.
        view = Utils.findRequiredView(source, R.id.cl_root_container, "method 'onOpenReplyCommentDetail'");
        view2131361997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenReplyCommentDetail();
            }
        });
    }

    @Override
    public void unbind() {
        LikeNotifyMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRtvContent = null;
        target.mLlContentContainer = null;

        view2131362718.setOnClickListener(null);
        view2131362718 = null;
        view2131361997.setOnClickListener(null);
        view2131361997 = null;

        // The base unbind runs last and clears the shared views and the name listener.
        super.unbind();
    }
}

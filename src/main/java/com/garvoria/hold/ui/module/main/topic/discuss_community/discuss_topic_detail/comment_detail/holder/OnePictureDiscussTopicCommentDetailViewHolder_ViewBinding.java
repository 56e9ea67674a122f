/*
 * Binds the picture view of OnePictureDiscussTopicCommentDetailViewHolder on top of the base
 * binding. The constructor lets the base bind the shared views first, then binds the picture and
 * routes its clicks to onOpenPicturePreview. unbind releases the picture first and then hands over
 * to the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OnePictureDiscussTopicCommentDetailViewHolder_ViewBinding extends BaseDiscussTopicCommentDetailHolder_ViewBinding {
    /**
     * Kept separately from the base class's private target so this class can check and clear its
     * own binding state.
     */
    private OnePictureDiscussTopicCommentDetailViewHolder target;

    private View ivTopicCommentPictureView;

    public OnePictureDiscussTopicCommentDetailViewHolder_ViewBinding(final OnePictureDiscussTopicCommentDetailViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenPicturePreview'");
        target.mIvTopicCommentPicture = Utils.castView(view, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
        ivTopicCommentPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenPicturePreview();
            }
        });
    }

    @Override
    public void unbind() {
        OnePictureDiscussTopicCommentDetailViewHolder target = this.target;
        // A second unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTopicCommentPicture = null;

        ivTopicCommentPictureView.setOnClickListener(null);
        ivTopicCommentPictureView = null;

        super.unbind();
    }
}

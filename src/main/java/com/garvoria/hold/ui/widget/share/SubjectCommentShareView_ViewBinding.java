/*
 * ButterKnife binding for SubjectCommentShareView: the constructor looks up each required view in
 * source by id and assigns it to the target's field, and unbind nulls those fields. The
 * one-argument constructor uses the target view itself as the lookup root.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

/**
 * Binds SubjectCommentShareView's views: the title, the author, the comment and its picture, and
 * the activity background with its QR code.
 */
public class SubjectCommentShareView_ViewBinding implements Unbinder {
    private SubjectCommentShareView target;

    public SubjectCommentShareView_ViewBinding(SubjectCommentShareView target) {
        this(target, target);
    }

    public SubjectCommentShareView_ViewBinding(SubjectCommentShareView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another class; the
        // quoted field name goes into that error message.
        target.mTvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'mTvSubjectTitle'", TextView.class);
        target.mIvTopicCommentSinglePicture = Utils.findRequiredViewAsType(source, R.id.iv_topic_comment_single_picture, "field 'mIvTopicCommentSinglePicture'", ImageView.class);
        target.mIvActivityBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_background, "field 'mIvActivityBackground'", ImageView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mSpaceBottom = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'mSpaceBottom'", Space.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    }

    @Override
    public void unbind() {
        SubjectCommentShareView target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast and drops this
        // binding's reference to the view.
        this.target = null;

        target.mTvSubjectTitle = null;
        target.mIvTopicCommentSinglePicture = null;
        target.mIvActivityBackground = null;
        target.mIvQrCode = null;
        target.mSpaceBottom = null;
        target.mTvCommentContent = null;
        target.mIvUserAvatar = null;
        target.mTvUserName = null;
    }
}

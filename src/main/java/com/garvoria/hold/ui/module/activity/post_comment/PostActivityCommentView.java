/*
 * Callbacks the presenter uses to report tag loading and the start, success or failure of posting
 * a comment.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import com.garvoria.hold.data.wrap.model.ActivityCommentTagWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface PostActivityCommentView extends MvpView {
    void fetchCommentTagsSuccess(List<ActivityCommentTagWrap> list);

    void fetchCommentTagsFailure();

    void postActivityCommentStart();

    void postActivityCommentSuccess();

    void postActivityCommentFailure();
}

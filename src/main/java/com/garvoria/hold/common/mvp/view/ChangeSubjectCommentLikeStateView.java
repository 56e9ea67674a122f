/*
 * Callbacks for toggling a subject comment's like state; each one carries the comment id so the
 * matching item can be updated.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

public interface ChangeSubjectCommentLikeStateView extends MvpView {
  void changeSubjectCommentLikeStateStart(String commentId);

  void changeSubjectCommentLikeStateSuccess(String commentId, boolean isLike);

  void changeSubjectCommentLikeStateFailure(String commentId);
}

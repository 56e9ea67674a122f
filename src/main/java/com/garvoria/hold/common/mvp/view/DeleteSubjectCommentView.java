package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Start, success and failure callbacks for deleting a subject comment, each keyed by comment id.
 */
public interface DeleteSubjectCommentView extends MvpView {
  void deleteCommentStart(String commentId);

  void deleteCommentSuccess(String commentId);

  void deleteCommentFailure(String commentId);
}

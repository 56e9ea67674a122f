/*
 * Connects the annotated fields and click methods of NewsTopicPostHolder to the views of its item
 * layout. The constructor first lets the parent binding do its part. It then finds each required
 * view by id, casts it to the field's type and stores it on the holder. For the four clickable
 * views, it also keeps a reference and installs a debouncing listener that calls the matching
 * holder method. unbind clears the holder's fields and removes those four listeners before the
 * parent clears its own bindings; a second unbind throws.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.TagsView;

public class NewsTopicPostHolder_ViewBinding extends BaseNewsHolder_ViewBinding {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NewsTopicPostHolder target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the holder's
   * fields are nulled.
   */
  private View mErtvCommentView;

  private View mLikeContainerView;

  private View mCommentContainerView;

  private View mShareContainerView;

  public NewsTopicPostHolder_ViewBinding(final NewsTopicPostHolder target, View source) {
    // The parent binding handles the views declared for BaseNewsHolder before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with the quoted field and
    // method names. A mismatch between layout and holder therefore shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ertv_comment, "field 'mErtvComment' and method 'onClickCommentText'");
    target.mErtvComment = Utils.castView(view, R.id.ertv_comment, "field 'mErtvComment'", EllipsizedRichTextView.class);
    mErtvCommentView = view;
    // DebouncingOnClickListener drops a rapid second tap, so a double tap does not open the link
    // twice or send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentText();
      }
    });
    // Views with no click method are found and cast in a single call.
    target.mTsvTags = Utils.findRequiredViewAsType(source, R.id.tsv_tags, "field 'mTsvTags'", TagsView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_container, "field 'mLlLikeContainer' and method 'onLike'");
    target.mLlLikeContainer = Utils.castView(view, R.id.ll_like_container, "field 'mLlLikeContainer'", LinearLayout.class);
    mLikeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_container, "field 'mLlCommentContainer' and method 'onComment'");
    target.mLlCommentContainer = Utils.castView(view, R.id.ll_comment_container, "field 'mLlCommentContainer'", LinearLayout.class);
    mCommentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_container, "field 'mLlShareContainer' and method 'onShare'");
    target.mLlShareContainer = Utils.castView(view, R.id.ll_share_container, "field 'mLlShareContainer'", LinearLayout.class);
    mShareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.mClRootContainer = Utils.findRequiredViewAsType(source, R.id.cl_root_container, "field 'mClRootContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NewsTopicPostHolder target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErtvComment = null;
    target.mTsvTags = null;
    target.mTvTitle = null;
    target.mTvPublishTime = null;
    target.mTvUserName = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mLlLikeContainer = null;
    target.mTvComment = null;
    target.mLlCommentContainer = null;
    target.mTvShare = null;
    target.mLlShareContainer = null;
    target.mClRootContainer = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the holder.
    mErtvCommentView.setOnClickListener(null);
    mErtvCommentView = null;
    mLikeContainerView.setOnClickListener(null);
    mLikeContainerView = null;
    mCommentContainerView.setOnClickListener(null);
    mCommentContainerView = null;
    mShareContainerView.setOnClickListener(null);
    mShareContainerView = null;

    // The parent bindings are cleared last, the reverse of the constructor, which calls super
    // first.
    super.unbind();
  }
}

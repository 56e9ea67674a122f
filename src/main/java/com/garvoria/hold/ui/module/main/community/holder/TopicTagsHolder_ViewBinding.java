/*
 * Assigns TopicTagsHolder's single view field from its inflated layout and clears it on unbind. No
 * click handlers are bound, and unbind may run only once.
 */
package com.garvoria.hold.ui.module.main.community.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.CommunityTopicTagsView;

public class TopicTagsHolder_ViewBinding implements Unbinder {
  private TopicTagsHolder target;

  public TopicTagsHolder_ViewBinding(TopicTagsHolder target, View source) {
    this.target = target;

    // Throws if cttv_tags is missing from source or is not a CommunityTopicTagsView.
    target.mCttvTags = Utils.findRequiredViewAsType(source, R.id.cttv_tags, "field 'mCttvTags'", CommunityTopicTagsView.class);
  }

  @Override
  public void unbind() {
    TopicTagsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCttvTags = null;
  }
}

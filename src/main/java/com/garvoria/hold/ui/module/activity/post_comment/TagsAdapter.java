/*
 * Shows each comment tag as a text chip. The item's selected state mirrors the wrap's isSelected
 * flag. The fragment changes that flag and then refreshes the adapter.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.ActivityCommentTagWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class TagsAdapter extends BaseRecyclerViewAdapter<ActivityCommentTagWrap, BaseViewHolder> {
    public TagsAdapter() {
        super(R.layout.item_post_activity_comment_tag);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityCommentTagWrap tagWrap) {
        TextView tvTagName = baseViewHolder.getView(R.id.tv_tag_name);
        tvTagName.setText(tagWrap.getTitle());
        // Setting the view's selected state lets the layout's state-based styling mark the chosen
        // tag.
        tvTagName.setSelected(tagWrap.isSelected());
    }
}

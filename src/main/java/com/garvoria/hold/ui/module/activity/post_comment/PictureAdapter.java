/*
 * Shows the chosen picture files in a list, one image per item with a remove button.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.io.File;

public class PictureAdapter extends BaseRecyclerViewAdapter<File, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_post_activity_comment_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        // Each File is loaded straight into the item's image view; addOnClickListener registers
        // the remove view so that taps on it reach the adapter's item-child click listener.
        ImageLoader.load((ImageView) holder.getView(R.id.iv_select_picture), item);
        holder.addOnClickListener(R.id.iv_remove);
    }
}

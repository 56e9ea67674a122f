/*
 * Row holder for topics without a reply picture: create inflates item_no_picture_topic under
 * parent and wraps it, and all binding comes from BaseTopicViewHolder.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;

public class NoPictureTopicViewHolder extends BaseTopicViewHolder {

    public static BaseViewHolder create(ViewGroup parent) {
        return new NoPictureTopicViewHolder(createItemView(parent, R.layout.item_no_picture_topic));
    }

    public NoPictureTopicViewHolder(View itemView) {
        super(itemView);
    }
}

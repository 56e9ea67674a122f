/*
 * Row holder that adds one reply picture to the base topic row and uses item_one_picture_topic.
 * onBind first runs the base binding and then loads the last reply's picture into the extra image
 * view through ImageLoader.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.TopicWrap;

public class OnePictureTopicViewHolder extends BaseTopicViewHolder {
    @BindView(R.id.iv_last_reply_content_pic)
    ImageView mIvLastReplyContentPic;

    public static BaseViewHolder create(ViewGroup parent) {
        return new OnePictureTopicViewHolder(createItemView(parent, R.layout.item_one_picture_topic));
    }

    public OnePictureTopicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(TopicWrap data) {
        // The base text fields and mData are set first. The picture load does not depend on them.
        super.onBind(data);
        ImageLoader.load(mIvLastReplyContentPic, data.getLastReplyPicture());
    }
}

/*
 * Binds each screenshot review row by loading the item's picture into the image view and filling
 * the review and reward texts. Each text is coloured from the item, all within the row layout
 * given to the base adapter.
 */
package com.garvoria.hold.ui.module.activity.return_screenshot;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.ScreenshotReviewWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class ReturnScreenshotAdapter extends BaseRecyclerViewAdapter<ScreenshotReviewWrap, BaseViewHolder> {
    public ReturnScreenshotAdapter() {
        super(R.layout.item_return_screenshot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenshotReviewWrap item) {
        ImageView imageView = helper.getView(R.id.iv_screenshot);
        ImageLoader.load(imageView, item.getPictureUrl());
        helper.setText(R.id.tv_review, item.getStateDesc(helper.itemView.getContext()));
        // The review text comes from the item, but its colour comes from the item's state object.
        // Both are resolved against the row's own context.
        helper.setTextColor(R.id.tv_review, item.getState().getStateColor(helper.itemView.getContext()));
        helper.setText(R.id.tv_reward, item.getReward());
        helper.setTextColor(R.id.tv_reward, item.getRewardDescColor(helper.itemView.getContext()));
    }
}

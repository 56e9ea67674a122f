/*
 * Pager adapter that gives each page a zoomable BigImageView for one Uri from its list. A tap
 * finishes the hosting activity, and a long press opens PictureViewerActionDialogFragment for the
 * image file the view holds.
 */
package com.garvoria.hold.ui.module.picture_viewer;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.GlideImageViewFactory;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BasePagerAdapter;
import com.garvoria.hold.ui.module.basic.dialog.PictureViewerActionDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面Adapter
 */
public class PictureViewerAdapter extends BasePagerAdapter {
    private ArrayList<Uri> mPictures = new ArrayList<>();

    public PictureViewerAdapter(List<Uri> pictures) {
        // Copies the given list, so later changes the caller makes to it do not alter the pages or
        // the count.
        mPictures.clear();
        mPictures.addAll(pictures);
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_picture_viewer, null);
        final BigImageView bigImageView = itemView.findViewById(R.id.biv_picture);
        bigImageView.setImageViewFactory(new GlideImageViewFactory());
        bigImageView.setProgressIndicator(new ProgressPieIndicator());
        // The same Uri is passed as both the thumbnail and the full image.
        bigImageView.showImage(mPictures.get(position), mPictures.get(position));
        // The handler casts the view's context to Activity, so pages rely on the container
        // carrying an activity context.
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) view.getContext()).finish();
            }
        });
        bigImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Passes the file BigImageView currently holds for the shown image. Returning true
                // consumes the long press so no click follows.
                PictureViewerActionDialogFragment.showDialog(((BaseActivity) view.getContext()).getSupportFragmentManager(),
                        bigImageView.getCurrentImageFile());

                return true;
            }
        });

        return itemView;
    }

    @Override
    public int getCount() {
        return mPictures.size();
    }
}

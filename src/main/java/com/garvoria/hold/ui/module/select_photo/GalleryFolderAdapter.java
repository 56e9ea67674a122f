/*
 * Binds one folder row per GalleryFolder, showing a thumbnail loaded from the folder's first photo
 * path, the folder name and the photo count. SelectPhotoActivity builds the entries from a scan
 * result and handles row clicks.
 */
package com.garvoria.hold.ui.module.select_photo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class GalleryFolderAdapter extends BaseRecyclerViewAdapter<GalleryFolderAdapter.GalleryFolder, BaseViewHolder> {

    public GalleryFolderAdapter(List<GalleryFolder> data) {
        super(R.layout.item_gallery_folder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GalleryFolder item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_folder), item.mFolderFirstPhotoPath);
        helper.setText(R.id.tv_folder, item.mFolderName);
        // The count is wrapped in spaced parentheses, so a count of 12 reads "( 12 )".
        helper.setText(R.id.tv_photo_count, "( " + item.mCount + " )");
    }

    /**
     * Plain holder read directly by the adapter and by the activity's click handler, which uses
     * mFolderName as the key into the scanned folder map.
     */
    public static class GalleryFolder {
        String mFolderFirstPhotoPath;
        String mFolderName;
        int mCount;

        public GalleryFolder(int count, String folderName, String folderFirstPhotoPath) {
            this.mCount = count;
            this.mFolderName = folderName;
            this.mFolderFirstPhotoPath = folderFirstPhotoPath;
        }
    }
}

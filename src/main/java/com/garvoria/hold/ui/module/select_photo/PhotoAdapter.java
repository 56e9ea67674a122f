/*
 * Shows a grid of square photo cells, each with a checkbox, and keeps the ordered list of selected
 * paths that callers read through getSelectedPhoto. Each checked box shows the photo's 1-based
 * position in that list. Once the selection reaches the maximum, every unselected cell shows the
 * view_cannot_select overlay. Selection changes are reported through SelectCallback, and full
 * refreshes renumber and re-cover the cells.
 */
package com.garvoria.hold.ui.module.select_photo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.LinkedList;
import java.util.List;

public class PhotoAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

    private int mMaxSelectCount;
    private int itemSize;
    private SelectCallback mOnSelectCallback;
    private LinkedList<String> mSelectedPhoto = new LinkedList<>();

    PhotoAdapter(Context context, int columnCount, int maxSelectCount) {
        super(R.layout.item_photo);
        mMaxSelectCount = maxSelectCount;
        // Cell side in pixels is the screen width divided by the column count, e.g. 1080 / 4 =
        // 270; columnCount must not be zero.
        itemSize = DisplayUtils.getScreenSize(context).x / columnCount;
    }

    public LinkedList<String> getSelectedPhoto() {
        return mSelectedPhoto;
    }

    public void setOnSelectCallback(SelectCallback onSelectCallback) {
        this.mOnSelectCallback = onSelectCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        ivPhoto.setLayoutParams(params);

        ImageLoader.load(ivPhoto, item);
        CheckBox cbSelected = helper.getView(R.id.cb_selected);
        // The old listener is cleared first, so restoring the checked state on a recycled view
        // does not run the previous binding's handler and change the selection.
        cbSelected.setOnCheckedChangeListener(null);
        final String path = item;
        int index = mSelectedPhoto.indexOf(path);
        if (index >= 0) {
            cbSelected.setChecked(true);
            cbSelected.setText(String.valueOf(index + 1));
        } else {
            cbSelected.setChecked(false);
            cbSelected.setText("");
        }

        // The overlay shows only when the selection is full and this photo is not in it; with a
        // limit of 3 and 3 picks, every other cell is covered.
        helper.setGone(R.id.view_cannot_select, mSelectedPhoto.size() >= mMaxSelectCount && index < 0);
        // View.setOnClickListener marks the overlay clickable even with a null listener, so taps
        // landing on it are consumed there.
        helper.setOnClickListener(R.id.view_cannot_select, null);

        cbSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelectedPhoto.add(path);
                // A new pick is appended, so its number is the new list size; the third pick shows
                // "3".
                cbSelected.setText(String.valueOf(mSelectedPhoto.size()));
            } else {
                mSelectedPhoto.remove(path);
                cbSelected.setText("");
                // Removing from the middle shifts every later position, so all cells are rebound
                // to renumber them and drop overlays.
                notifyDataSetChanged();
            }
            // setChecked(false) runs this listener again with isChecked false, which removes the
            // path, clears the label and refreshes before control returns here.
            if (isChecked && mSelectedPhoto.size() > mMaxSelectCount) {
                ToastWrap.showMessage("最多选择" + mMaxSelectCount + "张图片");
                buttonView.setChecked(false);
                mSelectedPhoto.remove(path);
                cbSelected.setText("");
            }
            if (mOnSelectCallback != null) mOnSelectCallback.onSelect(mSelectedPhoto);
            // At or above the limit every cell is rebound so unselected cells pick up the overlay.
            if (mSelectedPhoto.size() >= mMaxSelectCount) notifyDataSetChanged();
        });
    }

    /**
     * Appends without clearing; because it is called before any data is bound, the first bind
     * already shows these paths checked and numbered in list order.
     */
    public void setSelectPaths(List<String> paths) {
        if (paths != null) mSelectedPhoto.addAll(paths);
    }

    public interface SelectCallback {
        void onSelect(LinkedList<String> selectedPhoto);
    }
}

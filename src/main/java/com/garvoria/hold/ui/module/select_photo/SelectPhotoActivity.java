/*
 * Photo picker screen. It asks for storage read permission, has the presenter scan the media
 * store, and shows the results in a four-column photo grid plus a folder list that tapping the
 * title shows or hides. The limit and any preselected paths come in through the launching intent.
 * The PhotoAdapter's selection drives the label and enabled state of the right-hand button, and
 * tapping that button returns the ordered selection as a SELECTED_PHOTO string list with
 * RESULT_OK. Picking a folder only swaps the grid's data, so earlier picks stay selected across
 * folders.
 */
package com.garvoria.hold.ui.module.select_photo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.decoration.GridSpacingItemDecoration;
import com.garvoria.hold.ui.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectPhotoActivity extends BaseActivity implements SelectPhotoView {
    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_action_right)
    Button mBtnActionRight;
    @BindView(R.id.rv_list_photo)
    RecyclerView mRvListPhoto;
    @BindView(R.id.rv_list_folder)
    RecyclerView mRvListFolder;

    private SelectPhotoPresenter mSelectPhotoPresenter;
    private PhotoAdapter mPhotoAdapter;

    private int mMaxSelectCount;
    List<String> mSelectedPhotoPaths;

    /**
     * The limit passed on adds the already chosen photos, since those are preloaded into the
     * selection. A maxSelectCount of 3 with 2 selected gives 5 slots, which leaves 3 new picks.
     * The result reaches the fragment's onActivityResult under requestCode.
     */
    public static void launch(Fragment fragment, Context context, int maxSelectCount, int requestCode, List<String> selectedPhotos) {
        Intent intent = new Intent(context, SelectPhotoActivity.class);
        intent.putExtra("MAX_SELECT_COUNT", maxSelectCount + (selectedPhotos != null ? selectedPhotos.size() : 0));
        // Copied into an ArrayList because the extra requires that type; null is sent when nothing
        // is preselected, and setSelectPaths ignores null.
        intent.putStringArrayListExtra("SELECTED_PHOTO", selectedPhotos != null ? new ArrayList<>(selectedPhotos) : null);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        // The activity serves both as the Context the presenter uses for its content resolver
        // query and as the view it reports to.
        mSelectPhotoPresenter = new SelectPhotoPresenter(this);
        mSelectPhotoPresenter.attachView(this);
        // A missing extra gives 0, in which case the selection size 0 already meets the limit and
        // every unselected cell is covered from the start.
        mMaxSelectCount = getIntent().getIntExtra("MAX_SELECT_COUNT", 0);
        mSelectedPhotoPaths = getIntent().getStringArrayListExtra("SELECTED_PHOTO");

        // Scanning starts only after the permission is granted, while a denial or an error closes
        // the screen. scanPhotoSuccess uses mPhotoAdapter, so the adapter created below must exist
        // by the time the result arrives.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new CommonSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean granted) {
                        if (granted) {
                            mSelectPhotoPresenter.scannerImage();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        finish();
                    }
                });

        // The column count here must match the GridLayoutManager span below so that each cell's
        // computed width fills exactly one column.
        mPhotoAdapter = new PhotoAdapter(this, 4, mMaxSelectCount);
        mPhotoAdapter.setSelectPaths(mSelectedPhotoPaths);
        // Sets the initial button state by the same rule as the callback below, because the
        // callback fires only on later checkbox changes.
        mBtnActionRight.setEnabled(mPhotoAdapter.getSelectedPhoto().size() > 0);
        if (mPhotoAdapter.getSelectedPhoto().size() <= 0) {
            mBtnActionRight.setText(getString(R.string.done));
        } else {
            mBtnActionRight.setText(getString(R.string.done) + "(" + mPhotoAdapter.getSelectedPhoto().size() + ")");
        }
        mPhotoAdapter.setOnSelectCallback(selectedPhoto -> {
            if (selectedPhoto.size() <= 0) {
                mBtnActionRight.setText(getString(R.string.done));
            } else {
                mBtnActionRight.setText(getString(R.string.done) + "(" + selectedPhoto.size() + ")");
            }
            mBtnActionRight.setEnabled(selectedPhoto.size() > 0);
        });
        mRvListPhoto.setAdapter(mPhotoAdapter);
        mRvListPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mRvListPhoto.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dimen_1), true, true, getResources().getColor(R.color.e8e8e8)));
        // The folder list gets its adapter only in scanPhotoSuccess, once folders are known.
        mRvListFolder.setLayoutManager(new LinearLayoutManager(this));
        mRvListFolder.addItemDecoration(new SpaceItemDecoration.Builder()
                .setLeft(0)
                .setRight(0)
                .setTop(0)
                .setBottom(getResources().getDimensionPixelSize(R.dimen.dimen_1))
                .build());

        mTvTitle.setOnClickListener(v -> {
            if (mRvListFolder.getVisibility() == View.VISIBLE) {
                mRvListFolder.setVisibility(View.GONE);
            } else {
                mRvListFolder.setVisibility(View.VISIBLE);
            }
        });
        mBtnBack.setOnClickListener(v -> {
            finish();
        });

        mBtnActionRight.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Copies the LinkedList into an ArrayList for the extra, keeping the order in which
            // photos were picked.
            intent.putStringArrayListExtra("SELECTED_PHOTO", new ArrayList<>(mPhotoAdapter.getSelectedPhoto()));
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before the presenter was created.
        if (mSelectPhotoPresenter != null) {
            mSelectPhotoPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void scanPhotoStart() {

    }

    @Override
    public void scanPhotoSuccess(List<String> allPhotoPath, Map<String, List<String>> folderPhoto) {
        // The grid starts with every scanned path, most recently modified first.
        mPhotoAdapter.addData(allPhotoPath);
        List<GalleryFolderAdapter.GalleryFolder> folders = new LinkedList<>();
        // Row 0 is the all-photos entry: its count is the total and its thumbnail is the newest
        // photo, or null when nothing was found.
        folders.add(new GalleryFolderAdapter.GalleryFolder(allPhotoPath.size(), getString(R.string.all_photo), allPhotoPath.isEmpty() ? null : allPhotoPath.get(0)));
        // HashMap iteration order is unspecified, so the folder rows after the first appear in no
        // set order.
        for (String key : folderPhoto.keySet()) {
            List<String> paths = folderPhoto.get(key);
            folders.add(new GalleryFolderAdapter.GalleryFolder(paths.size(), key, paths.get(0)));
        }
        GalleryFolderAdapter folderAdapter = new GalleryFolderAdapter(folders);
        mRvListFolder.setAdapter(folderAdapter);

        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows map one-to-one onto the folders list, so a position indexes it directly; with
            // rows [All, Camera, Screenshots], tapping 2 loads folderPhoto.get("Screenshots").
            if (position == 0) {
                // setNewData replaces the grid's list while the adapter's selection stays, so
                // photos checked in other folders still count toward the limit.
                mPhotoAdapter.setNewData(allPhotoPath);
            } else {
                mPhotoAdapter.setNewData(folderPhoto.get(folders.get(position).mFolderName));
            }
            mRvListFolder.setVisibility(View.GONE);
        });
    }
}

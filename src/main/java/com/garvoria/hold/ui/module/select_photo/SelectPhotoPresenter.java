/*
 * Queries the media store for JPEG and PNG images off the main thread, newest modified first. It
 * gives the view both the flat path list and a map from parent folder name to that folder's paths.
 * The map is a field filled during the query and passed by reference, so the presenter and the
 * view share the same instance. scannerImage returns without any callback when external storage is
 * not mounted.
 */
package com.garvoria.hold.ui.module.select_photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.mvp.BaseMvpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SelectPhotoPresenter extends BaseMvpPresenter<SelectPhotoView> {

    /**
     * Keyed by the folder's name alone, so two directories with the same last name segment share
     * one entry.
     */
    Map<String, List<String>> mPhotoFolder = new HashMap<>();
    Context mContext;
    public SelectPhotoPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 扫描外部存储中的图片，并把结果交给视图
     */
    public void scannerImage() {

        // When storage is not mounted, neither scanPhotoStart nor scanPhotoSuccess is called, so
        // the screen stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // Observable.defer runs getAllPhotoPath only on subscription, on the scheduler chosen by
        // applyIOToMain; the result is then delivered on the main thread.
        Observable.defer(() -> Observable.just(getAllPhotoPath()))
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> {
                    getMvpView().scanPhotoStart();
                })
                .subscribe(new CommonSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // Passes the same map instance that getAllPhotoPath filled while building
                        // the list.
                        getMvpView().scanPhotoSuccess(data, mPhotoFolder);
                    }
                });
    }

    /**
     * 获取所有图片的路径，并按文件夹分组
     */
    private List<String> getAllPhotoPath() {
        List<String> scannerPhotoPath = new LinkedList<>();
        //获取所有图片的uri
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //查询条件（图片格式为jpeg的和图片格式为png的）
        String[] selection = new String[]{"image/jpeg", "image/png"};
        // Yields "mime_type=? or mime_type=?", whose placeholders take the two types in order.
        String mSelection = MediaStore.Images.Media.MIME_TYPE
                + "=?" + " or " + MediaStore.Images.Media.MIME_TYPE
                + "=?";
        //最新的图片放到最前面显示
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        //查询
        Cursor mCursor = mContext.getContentResolver().query(mImageUri, null, mSelection, selection, sortOrder);
        // Each row goes into the flat list and into its folder's list, both in descending
        // modified-date order, so each folder's first entry is its newest photo, which serves as
        // the thumbnail.
        while (mCursor.moveToNext()) {
            //图片的路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            //获取文件所在文件夹名称
            File parentFile = new File(path).getParentFile();
            // The key is the last segment of the parent directory, e.g. "Camera" for
            // /storage/emulated/0/DCIM/Camera/a.jpg.
            String folderName = parentFile.getName();
            scannerPhotoPath.add(path);
            //如果文件夹还没有映射表，则新建
            if (!mPhotoFolder.containsKey(folderName)) {
                List<String> list = new ArrayList<>();
                list.add(path);
                mPhotoFolder.put(folderName, list);
            } else {
                mPhotoFolder.get(folderName).add(path);
            }
        }
        //关闭游标
        mCursor.close();
        return scannerPhotoPath;
    }


}

/*
 * Shows a bottom-anchored action sheet for a viewed picture, with save and cancel entries.
 * showDialog passes the file in through setImageFile before showing. Save runs one RxJava chain: a
 * storage permission request, then a copy of the file into a picture file, then a success or
 * failure message. A blocking loading dialog is shown when the chain starts, and the sheet is
 * dismissed once the chain ends. Cancel only dismisses.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.Manifest;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.piasy.biv.metadata.ImageInfoExtractor;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.ClassicOnSubscribe;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.FileUtil;
import com.garvoria.hold.component.storage.PictureFileManager;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class PictureViewerActionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_save_picture)
    TextView mTvSavePicture;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Set only through setImageFile in showDialog; read when the save chain emits after permission
     * is granted.
     */
    private File mImageFile;

    public static void showDialog(FragmentManager fm, File imageFile) {
        new PictureViewerActionDialogFragment().setImageFile(imageFile).show(fm, PictureViewerActionDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_picture_viewer_action;
    }

    private PictureViewerActionDialogFragment setImageFile(File imageFile) {
        mImageFile = imageFile;
        return this;
    }

    @OnClick(R.id.tv_save_picture)
    public void onSavePictureClicked() {
        // Operator order matters here. bindUntilEvent(DESTROY) unsubscribes the chain when the
        // fragment is destroyed. doOnSubscribe shows the loading dialog as soon as subscription
        // starts, before the permission result arrives. doAfterTerminate dismisses this sheet only
        // after onSuccess or onFailure has run.
        getActivityEx().getRxPermissions()
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(new Func1<Boolean, Observable<File>>() {
                    @Override
                    public Observable<File> call(Boolean result) {
                        // A denial becomes an error, so the copy step is skipped and the chain
                        // ends in onFailure.
                        if (result) {
                            return Observable.just(mImageFile);
                        } else {
                            return Observable.error(new RuntimeException("External Storage Permission Denied"));
                        }
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(final File imageFile) {
                        // The copy runs inside ClassicOnSubscribe.onAction. The target file gets a
                        // gif suffix only when ImageInfoExtractor reports type 1; any other value
                        // yields jpg. Only this inner observable gets the
                        // RxSchedulers.applyIOToMain transformer, and the File that copyFile
                        // returns is what onSuccess receives.
                        return Observable.create(new ClassicOnSubscribe<File>() {
                            @Override
                            protected File onAction() throws Throwable {
                                // image type 1 is GIF
                                return FileUtil.copyFile(PictureFileManager.getPictureFile(getContext(), ImageInfoExtractor.getImageType(imageFile) == 1
                                        ? "gif"
                                        : "jpg"), imageFile);
                            }
                        }).compose(RxSchedulers.<File>applyIOToMain());
                    }
                })
                .compose(this.<File>bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BlockLoadingDialog.showLoading(getContext(), "正在保存");
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissAllowingStateLoss();
                    }
                })
                .subscribe(new CommonSubscriber<File>() {
                    @Override
                    protected void onSuccess(File file) {
                        // The fragment can detach while the copy runs. In that case only the
                        // loading dialog is closed, and the file is not added to the gallery.
                        if (getContext() == null) {
                            BlockLoadingDialog.dismissDialog();
                            return;
                        }
                        // The gallery gets the copied file returned by the chain, not mImageFile.
                        PictureFileManager.addPictureToGallery(getContext(), file);
                        BlockLoadingDialog.showSuccess(getContext(), "保存成功");
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Both a denied permission and a failed copy arrive here, after the base
                        // class handles the error.
                        super.onFailure(e);
                        BlockLoadingDialog.showFailure(getContext(), "保存失败");
                    }
                });
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogGravity() {
        // Returned to BaseDialogFragment to place the sheet at the bottom of the window.
        return Gravity.BOTTOM;
    }
}

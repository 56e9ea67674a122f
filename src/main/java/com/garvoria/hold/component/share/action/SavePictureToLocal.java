/*
 * Share-sheet entry that saves the shared picture locally through the ShareOperation once both
 * external-storage permissions are held. If either is missing, both are requested. A grant saves
 * the picture; a denial shows a toast. In every case the sheet is dismissed.
 */
package com.garvoria.hold.component.share.action;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.wrapper.RxPermissionsFactory;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.tbruyelle.rxpermissions.RxPermissions;

public class SavePictureToLocal extends BaseShareItem<BaseShareModel> {
    public SavePictureToLocal(Context context, BaseShareModel itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View view, BaseShareModel data, final ShareOperation shareOperation) {
        super.onClick(view, data, shareOperation);
        // The view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        RxPermissions rxPermissions = RxPermissionsFactory.getInstance((Activity) view.getContext());
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new CommonSubscriber<Boolean>() {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    // The combined request emits true only when every requested permission is
                    // granted.
                    if (aBoolean) {
                        share(shareOperation);
                    } else {
                        ToastWrap.showMessage("权限被拒绝，请重试");
                        shareOperation.dismissAllowingStateLoss();
                    }
                }
            });
        } else {
            share(shareOperation);
        }
    }

    private void share(ShareOperation shareOperation) {
        // Announces the start with SAVE_PICTURE, runs the save with the same type, then dismisses
        // the sheet.
        shareOperation.onShareStart(ShareType.SAVE_PICTURE);
        shareOperation.share(ShareType.SAVE_PICTURE);
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_save_picture;
    }

    @Override
    public int getTitleResId() {
        return R.string.save_picture;
    }
}

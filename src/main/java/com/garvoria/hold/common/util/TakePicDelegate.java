/*
 * Lets a screen get pictures from the system camera or from the Matisse gallery picker through a
 * two-option bottom dialog. A click on an option asks for the matching runtime permissions. Once
 * they are granted, it starts the camera or the picker for a result, using CAMERA or GALLERY as
 * the request code, from the fragment if one was given and otherwise from the activity. The host
 * must then pass its onActivityResult arguments to getTakePictures, which turns them into files.
 * The camera path reads mPicFilePath, set when the camera intent was built, so the same delegate
 * instance must handle the result.
 */
package com.garvoria.hold.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.storage.TempFileManager;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 拍照代理类
 */
public final class TakePicDelegate implements BottomActionDialogFragment.OnClickListener {
    /**
     * Picker limit used when enableMaxSelectorSinglePicture was not called; it becomes the
     * maxSelectable value in the gallery branch of onPermissionSuccess.
     */
    private static final int MAX_SELECTOR_PICTURES_COUNT = 4;
    /**
     * 拍照
     */
    public static final int CAMERA = 20001;
    /**
     * 从相册获取
     */
    public static final int GALLERY = 20002;
    /**
     * 拍照和从相册获取操作文字
     */
    public static final String[] OPTIONS_TEXT = {"拍照", "相册"};
    /**
     * 拍照时申请的权限
     */
    private static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 从相册获取的权限
     */
    private static final String[] GALLERY_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Built once in the constructor and reused by every showDialog call; both of its options
     * report clicks back to this delegate.
     */
    private BottomActionDialogFragment mBottomActionDialogFragment;
    /**
     * Weak references keep the delegate from holding a finished activity or fragment; each use
     * reads them again and stops when the activity is gone.
     */
    private WeakReference<FragmentActivity> mActivityReference;
    private WeakReference<Fragment> mFragmentReference;
    /**
     * Absolute path of the temp file handed to the camera; written by newCameraIntent and read
     * back by getTakePictures for a CAMERA result.
     */
    private String mPicFilePath;
    /**
     * 是否启用最大图片个数为1
     */
    private boolean isMaxSelectorSinglePicture = false;

    private TakePicDelegate(FragmentActivity activity, Fragment fragment) {
        mActivityReference = new WeakReference<>(activity);
        mFragmentReference = new WeakReference<>(fragment);

        // The activity must be non-null here, since its fragment manager is read at once.
        BottomActionDialogFragment.Builder builder = new BottomActionDialogFragment.Builder(activity.getSupportFragmentManager());
        // Order matters: OPTIONS_TEXT[0] is added first, so it arrives as position 0 (camera) in
        // onClickListener, and OPTIONS_TEXT[1] as position 1 (gallery).
        builder.addParam(new BottomActionDialogFragment.Param.Builder(OPTIONS_TEXT[0])
                .setOnClickListener(this)
                .build());
        builder.addParam(new BottomActionDialogFragment.Param.Builder(OPTIONS_TEXT[1])
                .setOnClickListener(this)
                .build());

        mBottomActionDialogFragment = builder.build();
    }

    public TakePicDelegate(FragmentActivity activity) {
        this(activity, null);
    }

    public TakePicDelegate(Fragment fragment) {
        // The fragment must already be attached; otherwise getActivity() returns null and the
        // private constructor fails when it reads the fragment manager.
        this(fragment.getActivity(), fragment);
    }

    /**
     * 图片选择器最大选择个数，设置为1个，如果调用该方法，那么图片选择器最大只能选择1张图片
     */
    public void enableMaxSelectorSinglePicture() {
        // Read only when the gallery picker is built, so it affects pickers opened after this
        // call, and nothing turns it back off.
        isMaxSelectorSinglePicture = true;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The class name serves as the fragment tag.
        mBottomActionDialogFragment.show(fragmentManager, TakePicDelegate.class.getName());
    }

    @Override
    public void onClickListener(BottomActionDialogFragment dialogFragment, View view, int position) {
        // If the activity has been collected, the click does nothing and the dialog is not
        // dismissed.
        FragmentActivity activity = mActivityReference.get();
        if (activity == null) {
            return;
        }
        switch (position) {
            case 0:
                requestPermission(activity, CAMERA);
                break;
            case 1:
                requestPermission(activity, GALLERY);
                break;
            default:
                // Only two options are added in the constructor, so any other position is treated
                // as a programming error.
                throw new IllegalArgumentException("Take picture dialog position is illegal, position : " + position);
        }
        // Dismissed right after the permission request starts; the request's outcome arrives later
        // through the subscriber.
        mBottomActionDialogFragment.dismissAllowingStateLoss();
    }

    /**
     * 权限申请
     *
     * @param activity 基类Activity
     * @param type     此次申请的类型
     */
    private void requestPermission(final FragmentActivity activity, final int type) {
        // Camera needs CAMERA plus WRITE_EXTERNAL_STORAGE, and gallery needs only
        // WRITE_EXTERNAL_STORAGE. The activity is then cast to BaseActivity for its RxPermissions,
        // so a host of any other type throws ClassCastException; the answer is observed on the
        // main thread.
        final String[] requestPermissions;
        if (type == CAMERA) {
            requestPermissions = CAMERA_PERMISSION;
        } else {
            requestPermissions = GALLERY_PERMISSION;
        }
        ((BaseActivity) activity).getRxPermissions()
                .request(requestPermissions)
                .compose(RxSchedulers.<Boolean>applyIOToMain())
                .subscribe(new CommonSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean isAgree) {
                        // RxPermissions emits true only when every requested permission was
                        // granted.
                        if (isAgree) {
                            onPermissionSuccess(type);
                        } else {
                            onPermissionFailure();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // An error in the permission stream is shown to the user the same way as a
                        // denial.
                        onPermissionFailure();
                    }
                });
    }

    /**
     * 权限获取成功
     *
     * @param type 权限类型，GALLERY=从相册获取图片权限申请，CAMERA=拍照权限申请
     */
    private void onPermissionSuccess(int type) {
        FragmentActivity activity = mActivityReference.get();
        // The fragment decides where the result lands: launching from it sends onActivityResult to
        // the fragment, otherwise to the activity.
        Fragment fragment = mFragmentReference.get();
        if (activity == null) {
            return;
        }
        try {
            if (type == CAMERA) {
                if (fragment != null) {
                    fragment.startActivityForResult(newCameraIntent(activity), CAMERA);
                } else {
                    activity.startActivityForResult(newCameraIntent(activity), CAMERA);
                }
            } else {
                Matisse activityOrFragment;
                if (fragment != null) {
                    activityOrFragment = Matisse.from(fragment);
                } else {
                    activityOrFragment = Matisse.from(activity);
                }
                // maxSelectable is 1 after enableMaxSelectorSinglePicture, otherwise
                // MAX_SELECTOR_PICTURES_COUNT, which is 4.
                activityOrFragment
                        .choose(MimeType.ofImage(), false) // 显示的图片类型-图片
                        .countable(true) // 选中的图片显示序号
                        .maxSelectable(isMaxSelectorSinglePicture ? 1 : MAX_SELECTOR_PICTURES_COUNT) // 最多可选择的图片张数
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.dimen_120)) // 图片缩略显示大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 竖直方向，不支持水平反转
                        .thumbnailScale(0.85f) // 图片显示-缩放比例
                        .imageEngine(new GlideEngine()) // 图片加载引擎
                        .theme(R.style.Matisse_HOLD) // 皮肤
                        .showSingleMediaType(true) // 只显示单一类型的媒体
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .autoHideToolbarOnSingleTap(true)
                        .forResult(GALLERY);
            }
        } catch (Exception e) {
            // A failure to launch, such as no app handling the camera intent, ends in a toast
            // instead of a crash.
            e.printStackTrace();
            ToastWrap.showMessage("无法打开相机或相册");
        }
    }

    /**
     * 当用户拒绝该权限申请时，给予Toast提示
     */
    private void onPermissionFailure() {
        // The toast is skipped once the activity is gone.
        FragmentActivity activity = mActivityReference.get();
        if (activity != null) {
            ToastWrap.showMessage(R.string.permission_error_default);
        }
    }

    /**
     * 创建调用系统相机拍照的Intent
     *
     * @param context context
     * @return Intent
     */
    private Intent newCameraIntent(Context context) {
        // Each camera launch gets a new temp file and overwrites mPicFilePath, so only the latest
        // capture can be read back.
        mPicFilePath = TempFileManager.getTempFile(context).getAbsolutePath();
        return IntentUtil.takePictureUseSystemCamera(context, new File(mPicFilePath));
    }

    /**
     * 通过拍照或者从相册获取照片之后回调该方法，如果用户取消了拍照或者选择图片，那么返回空列表
     *
     * @param requestCode 请求code
     * @param resultCode  结果code
     * @param data        Intent data
     * @return 获取到的图片，如果requestCode不是拍照或者相册的code，那么返回空列表
     */
    public List<File> getTakePictures(int requestCode, int resultCode, Intent data) {
        Activity activity = mActivityReference.get();
        // Returns an empty list for an unrelated request code, a cancelled or failed result, or a
        // collected activity.
        if ((requestCode != GALLERY && requestCode != CAMERA) ||
                resultCode != Activity.RESULT_OK ||
                activity == null) {
            return Collections.emptyList();
        }
        List<File> files = new ArrayList<>();
        if (requestCode == CAMERA) {
            // A camera result is a single entry taken from the temp path saved at launch, passed
            // through BitmapUtils.decodeFile; the returned data is not read.
            files.addAll(Collections.singletonList(BitmapUtils.decodeFile(new File(mPicFilePath))));
        } else {
            // A gallery result adds one File for each path the picker returned.
            List<String> list = Matisse.obtainPathResult(data);
            for (String path : list) {
                files.add(new File(path));
            }
        }
        return files;
    }
}

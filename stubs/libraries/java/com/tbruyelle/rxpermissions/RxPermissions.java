/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 API), which no registry
 * serves: request asks Android for the permissions not yet granted (through a headless fragment
 * of the activity) and emits once whether all are granted; isGranted checks one.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks for the permissions through a headless fragment added to the activity, then emits one
 * Boolean and completes; when every permission is already granted, it emits true at once and adds
 * no fragment.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Nothing is logged by this stand-in. */
    public void setLogging(boolean logging) {
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty permissions array emits true in this stub, unlike RxPermissions, which throws
     * IllegalArgumentException when no permission is given.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    emit(subscriber, true);
                    return;
                }
                // Fragments and the permission request belong on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getFragment().request(permissions, new Callback() {
                                @Override
                                public void onResult(boolean granted) {
                                    emit(subscriber, granted);
                                }
                            });
                        } catch (RuntimeException e) {
                            if (!subscriber.isUnsubscribed()) subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) return false;
        }
        return true;
    }

    private static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (subscriber.isUnsubscribed()) return;
        subscriber.onNext(granted);
        subscriber.onCompleted();
    }

    private PermissionsFragment getFragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    interface Callback {
        void onResult(boolean granted);
    }

    /** Receives the answer to the permission requests it makes. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Callback> mCallbacks = new SparseArray<>();
        private int mNextRequestCode = 1;

        void request(String[] permissions, Callback callback) {
            int requestCode = mNextRequestCode++;
            mCallbacks.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback callback = mCallbacks.get(requestCode);
            if (callback == null) return;
            mCallbacks.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            callback.onResult(granted);
        }
    }
}

/*
 * Checks the feedback page's picture upload by calling the WebView's chrome-client file-chooser
 * callback directly. A fake camera app is registered with the shadow package manager. The first
 * chooser call only requests camera and storage permissions. Once those are granted, a second call
 * opens a system chooser whose first initial intent is an image capture. The activity's result is
 * then fed back, and the picked array receives the Uris handed to the callback.
 */
package com.garvoria.hold.ui.module.main.profile.settings.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The feedback web form and its picture upload (file chooser with the camera). */
public class FeedbackWebViewFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void theChooserAsksForCameraAndStorageThenTakesTheCameraPicture() {
        // a camera app is there
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers a target, so an ACTION_IMAGE_CAPTURE intent resolves in the test's package
        // manager.
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        signIn("13800000001");
        FeedbackWebViewFragment.launch(mApp);
        FeedbackWebViewFragment feedback = openNext(FeedbackWebViewFragment.class);
        WebView web = feedback.getWebView();
        // A one-slot holder: the lambda callbacks can only capture effectively final locals, so
        // they store the chosen Uris in here.
        Uri[][] picked = new Uri[1][];

        // the page asks for a picture: first the permissions
        clearStarted();
        // With the permissions missing, the callback returns false and a permission request is
        // started instead of a chooser.
        assertFalse(shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = value, null));
        Intent ask = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // assertArrayEquals also fixes the order: camera, write storage, read storage.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The same call, once all three permissions are granted, goes on to the chooser; its
        // return value is not checked here.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = value, null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Intent capture = (Intent) initial[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera answers without data: the picture is the file it was told to write
        shadowOf(feedback.getActivity()).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(1, picked[0].length);
        assertEquals(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), picked[0][0].getPath());
    }
}

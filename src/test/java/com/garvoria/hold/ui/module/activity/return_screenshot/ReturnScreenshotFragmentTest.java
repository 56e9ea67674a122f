/*
 * Opens the return screenshot screen for campaign 6 as a signed-in user and uploads one picture
 * through the base class's pickPicture. It then checks the adapter data, the success toast, the
 * backend's screenshots rows for user 1 and that the contact footer appears only once.
 */
package com.garvoria.hold.ui.module.activity.return_screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.find.FindTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A campaign's "return" screenshots: the user's list, and an upload that joins it. */
public class ReturnScreenshotFragmentTest extends FindTestCase {

    @Test
    public void uploadedScreenshotJoinsTheListUnderOneContactFooter() throws Exception {
        signIn("13800000001");
        // as the campaign page's bridge opens it (activity_upload_screenshot)
        ReturnScreenshotFragment.launch(RuntimeEnvironment.getApplication(), "6");
        ReturnScreenshotFragment shots = openNext();
        RecyclerView list = shots.getView().findViewById(R.id.rv_list);
        // Waiting for the one existing screenshot row and one footer before picking means the
        // later count of 2 can only come from the upload.
        waitUntil(() -> shots.getRecyclerViewAdapter().getData().size() == 1 && shots.getRecyclerViewAdapter().getFooterLayoutCount() == 1);

        pickPicture(shots.getActivity(), shots.getView().findViewById(R.id.iv_select_picture));
        waitUntil(() -> shots.getRecyclerViewAdapter().getData().size() == 2);
        waitUntil(() -> "上传成功".equals(lastToast()));
        // The user 1 rows in the backend store are the screenshot shown at the start plus the new
        // upload.
        assertEquals(2, sBackend.store.where("screenshots", "user_id", 1).size());
        // the contact footer once, below the last row
        ViewGroup footer = (ViewGroup) row(list, 2);
        assertEquals(1, footer.getChildCount());
        assertTrue(((TextView) footer.getChildAt(0)).getText().toString().startsWith("如有疑问，请添加官方客服微信："));
    }
}

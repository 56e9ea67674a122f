/*
 * Checks the avatar upload chain: uploadUserAvatar first sends the bitmap to /v1/Media/up as a
 * base64 data URL with type avatar. The URL the backend stored for that upload is then the avatar
 * value of the /v1/User/Info/Set request, and the response code is 1. Signing in first gives the
 * settings request a session.
 */
package com.garvoria.hold.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Req;

/** A picture goes up as a data URL of its type before the request that names it. */
public class UploadPictureToServerTransformerTest extends BackendTestCase {

    @Test
    public void avatarIsUploadedThenNamed() {
        Context context = RuntimeEnvironment.getApplication();
        signIn("13800000001");
        // A small 8 by 8 bitmap filled red, enough to encode to a real image.
        Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        BaseResp<UserSettingsWrap> resp = WrapDataRepositoryFactory.getUserDataSource(context).uploadUserAvatar(avatar).toBlocking().first();
        assertEquals(1, resp.getCode());
        Req upload = sBackend.requests("/v1/Media/up").get(0);
        // The image subtype may be any word, and whitespace is allowed in the base64 body, as
        // line-wrapping encoders produce.
        assertTrue(upload.param("image").matches("data:image/\\w+;base64,[A-Za-z0-9+/=\\s]+"));
        assertEquals("avatar", upload.param("type"));
        // The URL is read from the backend's uploads table, tying the second request to the result
        // of the first.
        String url = sBackend.store.find("uploads", "type", "avatar").get("url").getAsString();
        assertEquals(url, sBackend.requests("/v1/User/Info/Set").get(0).param("avatar"));
    }
}

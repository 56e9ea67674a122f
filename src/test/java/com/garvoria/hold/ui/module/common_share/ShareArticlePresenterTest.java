package com.garvoria.hold.ui.module.common_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.thirdparty.share.ShareType;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A news poster carries the server's QR picture when it has one, else a code drawn from the share link. */
public class ShareArticlePresenterTest extends BackendTestCase {

    /** Rows of the saved poster at least this many percent dark (text rows stay under a third). */
    private static int rowsDark(Activity host, BaseShareModel poster, int percent) {
        Bitmap b = poster.getModelBuilder(ShareType.SAVE_PICTURE).build(host).getImageBitmap();
        int rows = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            int dark = 0;
            for (int x = 0; x < b.getWidth(); x++) if (Color.luminance(b.getPixel(x, y)) < 0.2f) dark++;
            if (dark * 100 >= percent * b.getWidth()) rows++;
        }
        return rows;
    }

    @Test
    public void posterTakesTheServersQrPictureElseEncodesTheLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseShareModel> posters = new CopyOnWriteArrayList<>();
        ShareArticlePresenter presenter = new ShareArticlePresenter(host);
        presenter.attachView((model, data) -> posters.add(model));
        presenter.getShareInfo("14");
        waitUntil(() -> posters.size() == 1);
        // no QR picture for the link on the server: a black-and-white code drawn here fills the 120dp spot
        assertEquals(0, rowsDark(host, posters.get(0), 100));
        assertTrue(rowsDark(host, posters.get(0), 40) >= 100);
        String picture = WrapDataRepositoryFactory.getPublicDataSource(host)
                .fetchQrCode("https://m.hold.stub/article/14").toBlocking().first().getData().getQrCodeUrl();
        assertTrue(sBackend.requests(Uri.parse(picture).getPath()).isEmpty());
        presenter.getShareInfo("14");
        waitUntil(() -> posters.size() == 2);
        // the server's picture (the stand-in's code of the link, in a white margin) is fetched and fills it instead
        assertEquals(1, sBackend.requests(Uri.parse(picture).getPath()).size());
        assertTrue(rowsDark(host, posters.get(1), 30) >= 90);
    }
}

/*
 * Checks that ScreenShotListenDelegate, once started on an activity, reports a screenshot's file
 * path when a new image row lands in the media store. The nested Media provider serves the media
 * store's images table under MediaStore.AUTHORITY. Its insert writes to an in-memory SQLite table
 * and then notifies observers of the URI, which is what lets the delegate's observer see the row.
 * The test registers the provider, inits the delegate, sets a listener that collects paths,
 * inserts one row, waits for the listener and then compares the path before calling onDestroy.
 */
package com.garvoria.hold.common.delegate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.garvoria.hold.BackendTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A screenshot saved to the media store is reported with its path. */
public class ScreenShotListenDelegateTest extends BackendTestCase {

    /** The media store's images, as a provider that notifies its observers of each new row. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase mDb;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so each provider instance
            // starts with an empty images table that goes away with it.
            mDb = SQLiteDatabase.create(null);
            // Only the three columns the test row fills exist, so a query projecting any other
            // column would fail in SQLite.
            mDb.execSQL("CREATE TABLE images (_data TEXT, datetaken INTEGER, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: every query reads the single images table, with projection,
            // selection and sort order passed straight to SQLite.
            return mDb.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = mDb.insert("images", null, values);
            // Notifying after the insert is what lets an observer of the images URI learn of the
            // new row; without it the listener would not be called and the list would stay empty.
            getContext().getContentResolver().notifyChange(uri, null);
            // The returned URI ends in the SQLite row id, so the first insert gives the images URI
            // followed by /1.
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aNewScreenshotIsReportedWithItsPath() {
        // Registering the provider first lets the resolver route EXTERNAL_CONTENT_URI queries and
        // notifications to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A copy-on-write list, because the listener may add from a different thread than the one
        // polling it in waitUntil.
        List<String> shots = new CopyOnWriteArrayList<>();
        ScreenShotListenDelegate delegate = new ScreenShotListenDelegate();
        delegate.init(activity);
        delegate.setScreenshotsListener(new ScreenShotListenDelegate.ScreenshotsListener() {
            @Override
            public void onScreenshotsSuccess(String path) {
                shots.add(path);
            }

            @Override
            public void onScreenshotsNoPermission() {
            }
        });
        String path = "/storage/emulated/0/Pictures/Screenshots/Screenshot_20250101-120000.png";
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.ImageColumns.DATA, path);
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, both set to now, as a freshly
        // taken picture would carry them.
        row.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        row.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        waitUntil(() -> !shots.isEmpty());
        assertEquals(path, shots.get(0));
        // onDestroy ends the delegate's listening once the check is done.
        delegate.onDestroy();
    }
}

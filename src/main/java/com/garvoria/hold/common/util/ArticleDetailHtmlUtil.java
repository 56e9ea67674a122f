/*
 * Keeps a local copy of the article-detail H5 bundle. Callers test checkLocalHasHtml and
 * checkVersionIdentical against a server version, and checkVersionIdentical also remembers that
 * version. downloadNewVersionHtmlAndAutoUnZip saves the remembered version only after the zip has
 * been fetched and unpacked, so a failed download keeps the old version on record.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.util.preferences.PreferencesUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * 文章详情 H5 静态资源包：下载 zip 后解压到 files/article_detail_html，记录解压成功的版本号
 */
public class ArticleDetailHtmlUtil {

    private static final String HTML_FOLDER = "article_detail_html";
    private static final String HTML_VERSION = "ARTICLE_DETAIL_HTML_VERSION";

    /**
     * checkVersionIdentical 检查过的最新版本，下载解压成功后才保存
     */
    private static volatile String sCheckedVersion;

    private ArticleDetailHtmlUtil() {
    }

    private static File getHtmlFolder(Context context) {
        return new File(context.getFilesDir(), HTML_FOLDER);
    }

    public static boolean checkLocalHasHtml(Context context) {
        String[] files = getHtmlFolder(context).list();
        // list() returns null when the folder is missing, so a missing folder and an empty one
        // both count as no local copy.
        return files != null && files.length > 0;
    }

    public static boolean checkVersionIdentical(Context context, String version) {
        sCheckedVersion = version;
        // An empty server version never matches, so it always reads as different from the stored
        // one.
        return !TextUtils.isEmpty(version) && version.equals(
                PreferencesUtils.getExitNotRemovePreferences(context).getString(HTML_VERSION));
    }

    /**
     * 下载并解压，完成时发送一个 null；失败走 onError
     */
    public static Observable<Void> downloadNewVersionHtmlAndAutoUnZip(Context context, String url) {
        // fromCallable defers the download until subscription; it runs on whatever thread the
        // subscriber chooses.
        return Observable.fromCallable(() -> {
            File zipFile = new File(FileUtil.getCacheFolder(context), HTML_FOLDER + ".zip");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body becomes an IOException, so the Observable
                // ends in onError and nothing is deleted or unpacked.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("download failure: " + response.code());
                }
                FileUtil.saveInputStreamToFile(response.body().byteStream(), zipFile.getAbsolutePath());
            }
            File folder = getHtmlFolder(context);
            // The old files are deleted before unpacking, so files left out of the new bundle do
            // not remain.
            FileUtil.deleteFiles(folder);
            FileUtil.createDirectory(folder);
            FileUtil.unpackZip(zipFile.getAbsolutePath(), folder.getAbsolutePath());
            zipFile.delete();
            if (sCheckedVersion != null) {
                PreferencesUtils.getExitNotRemovePreferences(context).putString(HTML_VERSION, sCheckedVersion);
            }
            return null;
        });
    }
}

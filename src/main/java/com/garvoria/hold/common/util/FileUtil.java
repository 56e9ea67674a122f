/*
 * Static helpers for local files: getting a file name from a URL, creating, reading, writing,
 * deleting and copying files, saving bitmaps and streams, unpacking zip archives and building
 * shareable URIs. isFileExists is the shared null-and-existence check behind most of them. The
 * writers call createNewFile first and then open a FileOutputStream, which creates or truncates
 * the target. Streams are closed through close, which reports an IOException to BuglyHelper
 * instead of throwing it. unpackZip relies on isInsideDirectory to keep every extracted entry
 * under the target folder.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.github.piasy.biv.utils.IOUtils;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.BuglyHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /**
     * 从文件url路径中 获取文件名
     * <p>
     * eg: https://files.example/xxx/xxAAA.txt?topTime = XX
     *
     * @param url
     */
    public static String getFileNameFromUrl(String url) {
        // Null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(url)) return null;

        String fileName;
        try {
            // Strings the URL class rejects, such as ones without a known protocol, yield null
            // through the catch.
            URL netUrl = new URL(url);
            String path = netUrl.getPath();
            fileName = path.substring(path.lastIndexOf("/") + 1);
            if (!fileName.contains(".")) {
                fileName = null;
            }
        } catch (MalformedURLException e) {
            fileName = null;
        }
        return fileName;
    }

    /**
     * 获取缓存文件夹
     *
     * @return
     */
    public static File getCacheFolder(Context context) {
        File cache = context.getCacheDir();
        return cache;
    }

    /**
     * 删除文件或文件夹
     *
     * @param file
     */
    public static boolean deleteFiles(File file) {
        if (isFileExists(file)) {
            //如果是文件夹
            if (file.isDirectory()) {
                // A null listing means the folder could not be read, so the method stops rather
                // than try to delete a non-empty folder.
                String[] children = file.list();
                if (children == null) {
                    return false;
                }
                for (String aChildren : children) {
                    File child = new File(file, aChildren);
                    // Deletion is depth-first; the first child that fails stops the walk, leaves
                    // the rest in place and returns false.
                    if (!deleteFiles(child)) {
                        return false;
                    }
                }
            }
            //删除
            return file.delete();
        }
        return false;
    }

    public static byte[] readSmallFile(File f) throws IOException {
        if (!isFileExists(f)) {
            return new byte[0];
        }
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            long size = raf.length();
            // The long length is cast to int, so lengths above Integer.MAX_VALUE do not fit one
            // array; a missing file already returned an empty array above.
            byte[] buffer = new byte[(int) size];
            raf.readFully(buffer);
            return buffer;
        } finally {
            raf.close();
        }
    }

    /**
     * 判断文件夹是否存在；不存在则创建
     *
     * @param dir
     * @return
     */
    public static boolean createDirectory(File dir) {
        // True only when this call created the folder; an existing folder returns false.
        return !isDirectory(dir) && dir.mkdirs();
    }

    public static void writeFile(File f, byte[] data) throws IOException {

        // An existing file is deleted so the stream below recreates it; createNewFile makes no
        // parent folders, so a missing parent makes the FileOutputStream constructor throw.
        if (isFileExists(f)) {
            deleteFiles(f);
        } else {
            createNewFile(f);
        }

        FileOutputStream out = new FileOutputStream(f);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public static void saveBitmapToFile(Bitmap bitmap, File bitmapFile) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(bitmapFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // PNG is lossless, so the quality value 100 has no effect. Exceptions while opening or
            // compressing are passed to the caller as an IOException.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
        } catch (Exception e) {
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            // The buffered stream is closed first so its bytes are flushed into the file stream.
            close(bufferedOutputStream);
            close(fileOutputStream);
        }
    }

    /**
     * 安全关闭流
     *
     * @param closeable
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                BuglyHelper.isDebugModelPrintExceptionMessage(e);
            }
        }
    }

    /**
     * 判断文件夹是否存在
     *
     * @param dir
     * @return
     */
    public static boolean isDirectory(File dir){
        return isFileExists(dir) && dir.isDirectory();
    }

    /**
     * 判断文件是否存在
     *
     * @param file
     * @return
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static void saveByteArrayToFile(byte[] bytes, String destFilePath) throws IOException {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            saveInputStreamToFile(bais, destFilePath);
        } finally {
            close(bais);
        }
    }

    public static void saveInputStreamToFile(InputStream inputStream, String destFilePath) throws IOException {

        File file = new File(destFilePath);
        // Its result is ignored; an existing file is truncated by the FileOutputStream below.
        createNewFile(file);

        FileOutputStream output = null;
        try {
            byte[] buffer = new byte[1024];
            output = new FileOutputStream(destFilePath);
            int readBytes;
            while ((readBytes = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, readBytes);
            }
            output.flush();
        } finally {
            close(output);
            // The caller's stream is closed too, so it cannot be reused afterwards.
            close(inputStream);
        }
    }

    public static boolean createNewFile(File file) {
        boolean isSuc = false;
        try {
            // True only when the file was absent and is now created; an existing file or an
            // IOException, such as a missing parent folder, gives false.
            if (!isFileExists(file) && file.createNewFile()) {
                isSuc = true;
            }
        } catch (IOException e) {
        }
        return isSuc;
    }

    public static String getRandomTempFileName(Context context) {
        // The name is the app release name, a dash and a random UUID, with no extension.
        return context.getString(R.string.app_name_release) + "-" + UUID.randomUUID().toString();
    }

    /**
     * 获取URI（解决Android7.0 FileProvider 异常）
     */
    public static Uri getFileUri(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName()
                    + ".fileProvider", new File(filePath));
        } else {
            return Uri.parse("file://" + filePath);
        }
    }

    /**
     * 解压zip文件
     *
     * @param zipFilePath
     * @param dstPath
     * @throws IOException
     */
    public static boolean unpackZip(String zipFilePath, String dstPath) throws
            IOException {
        String filename;

        //保证所有资源均已释放（资源泄露）
        try (InputStream is = new FileInputStream(zipFilePath);
             BufferedInputStream bis = new BufferedInputStream(is);
             //获取zip的所有字节信息
             ZipInputStream zipInputStream = new ZipInputStream(bis)) {
            ZipEntry ze;
            //挨个读取zip信息，如果当前不为空
            while ((ze = zipInputStream.getNextEntry()) != null) {
                //判断是目录还是文件
                if (ze.isDirectory()) {
                    //获取文件名
                    filename = ze.getName();
                    File fmd = new File(dstPath, filename);
                    //跳过指向解压目录之外的条目
                    if (!isInsideDirectory(dstPath, fmd)) {
                        continue;
                    }
                    //多级封装创建文件夹
                    fmd.mkdirs();
                } else {
                    filename = ze.getName();
                    File file = new File(dstPath, filename);
                    //跳过指向解压目录之外的条目
                    if (!isInsideDirectory(dstPath, file)) {
                        continue;
                    }
                    // Parent folders of file entries are not created here, so a file listed before
                    // its folder fails to open and the catch skips it.
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int readBytesCount;
                        while ((readBytesCount = zipInputStream.read(buffer)) != -1) {
                            fout.write(buffer, 0, readBytesCount);
                        }
                        //读取完避免漏读，所以closeEntry
                        zipInputStream.closeEntry();
                    } catch (IOException e) {
                        //单个文件写入失败时跳过，继续解压其余条目
                    }
                }
            }
            // True whenever the loop finishes, even if entries were skipped; failures opening the
            // archive or moving to the next entry propagate as IOException.
            return true;
        }
    }

    /**
     * 判断文件是否位于指定目录之内
     */
    private static boolean isInsideDirectory(String dirPath, File file) throws IOException {
        // Canonical paths resolve ".." and links; the trailing separator stops siblings matching,
        // so with dstPath "/data/out" the path "/data/out2/a" is rejected.
        String dirCanonicalPath = new File(dirPath).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirCanonicalPath);
    }

    /**
     * 复制单个文件
     *
     * @param destFile 目标文件
     * @param srcFile  源文件
     * @return 目标文件
     */
    public static File copyFile(File destFile, File srcFile) throws IOException {
        // Keeps the source's modification time; note the destination comes first.
        return copyFile(destFile, srcFile, true);
    }

    /**
     * 复制单个文件
     *
     * @param destFile         目标文件
     * @param srcFile          源文件
     * @param preserveFileDate 是否保留源文件的修改时间
     * @return 目标文件
     */
    public static File copyFile(File destFile, File srcFile, boolean preserveFileDate) throws IOException {
        // check destination not directory
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            fileInputStream = new FileInputStream(srcFile);
            fileOutputStream = new FileOutputStream(destFile);
            inputChannel = fileInputStream.getChannel();
            outputChannel = fileOutputStream.getChannel();
            // pos advances by the bytes each transferFrom actually moved, in slices of at most 1
            // GB: a 2.5 GB file takes 1 GB, 1 GB, then 0.5 GB.
            long size = inputChannel.size(), pos = 0, count;
            while (pos < size) {
                // 每次最多传输 1GB
                count = size - pos > 1073741824L ? 1073741824L : size - pos;
                pos += outputChannel.transferFrom(inputChannel, pos, count);
            }
        } finally {
            // Every close swallows its own IOException, so a failed close does not mask the copy
            // itself.
            close(outputChannel);
            IOUtils.closeQuietly(fileOutputStream);
            close(inputChannel);
            IOUtils.closeQuietly(fileInputStream);
        }
        // A length mismatch throws but leaves the partial destination in place.
        if (srcFile.length() != destFile.length()) {
            throw new IOException("Failed to copy full contents from '" +
                    srcFile + "' to '" + destFile + "'");
        }
        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
        return destFile;
    }
}

/*
 * Lets Glide load a BigImageModel whose base URI uses the file scheme, yielding either a
 * ParcelFileDescriptor or an InputStream. Glide calls handles to pick this loader and then calls
 * buildLoadData. The resulting FileFetcher opens the file in loadData and closes it in cleanup.
 * Opening, closing and the data type are all delegated to a FileOpener, which the two factory
 * subclasses fill in with a descriptor version and a stream version.
 */
package com.garvoria.hold.component.glide;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class BigImageFileLoader<Data> implements ModelLoader<BigImageModel, Data> {

    private static final String TAG = "FileLoader";
    private final FileOpener<Data> fileOpener;

    public BigImageFileLoader(FileOpener<Data> opener) {
        this.fileOpener = opener;
    }

    @Override
    public LoadData<Data> buildLoadData(BigImageModel bigImageModel, int width, int height, Options options) {
        // The cache key wraps the model itself; BigImageModel does not override equals, so keys
        // match only for the same model instance. Width and height play no part, since the fetcher
        // reads the file as it is.
        return new LoadData<>(new ObjectKey(bigImageModel), new FileFetcher<>(bigImageModel, fileOpener));
    }

    @Override
    public boolean handles(BigImageModel bigImageModel) {
        // Expects the base URI to be set already; schemes other than file are left to other
        // registered loaders, such as the http loader.
        return isFileScheme(bigImageModel.getBaseImageUrl().getScheme());
    }

    private boolean isFileScheme(String scheme) {
        // The comparison is case-insensitive, so FILE matches; a null or empty scheme, as in a
        // bare path, is rejected.
        return !TextUtils.isEmpty(scheme) && TextUtils.equals(scheme.toLowerCase(), "file");
    }

    /**
     * Shares one FileOpener with every loader it builds and holds no resources, so teardown has
     * nothing to release.
     */
    public static class Factory<Data> implements ModelLoaderFactory<BigImageModel, Data> {

        private final FileOpener<Data> opener;

        public Factory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @Override
        public final ModelLoader<BigImageModel, Data> build(MultiModelLoaderFactory multiFactory) {
            return new BigImageFileLoader<>(opener);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }

    public static class FileDescriptorFactory extends Factory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public ParcelFileDescriptor open(BigImageModel model) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(new File(URI.create(model.getBaseImageUrl().toString())),
                            ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    public static class StreamFactory extends Factory<InputStream> {
        public StreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public InputStream open(BigImageModel model) throws FileNotFoundException {
                    // Follows the same URI rule as the descriptor opener; the stream is closed by
                    // FileFetcher.cleanup.
                    return new FileInputStream(new File(URI.create(model.getBaseImageUrl().toString())));
                }

                @Override
                public void close(InputStream stream) throws IOException {
                    stream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * A strategy for one data type: open yields the resource, close releases it, and getDataClass
     * tells Glide which decoders apply.
     */
    public interface FileOpener<Data> {
        void close(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(BigImageModel model) throws FileNotFoundException;
    }

    private static final class FileFetcher<Data> implements DataFetcher<Data> {

        private final BigImageModel mBigImageModel;
        private final FileOpener<Data> opener;
        /**
         * Set by loadData and read by cleanup, so cleanup closes exactly what was opened; it stays
         * null when open fails.
         */
        private Data data;

        FileFetcher(BigImageModel bigImageModel, FileOpener<Data> opener) {
            this.mBigImageModel = bigImageModel;
            this.opener = opener;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            // Only FileNotFoundException is turned into onLoadFailed; other exceptions thrown by
            // open propagate out of loadData.
            try {
                data = opener.open(mBigImageModel);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Failed to open mBigImageModel", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // The null check covers a load that failed or never started; close errors are
            // swallowed so that cleanup never throws.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        /**
         * There is nothing to cancel, because loadData opens the file synchronously before
         * returning.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide that the data came from the device, which feeds its disk-cache
            // decisions.
            return DataSource.LOCAL;
        }
    }
}

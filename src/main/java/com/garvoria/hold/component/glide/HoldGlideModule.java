package com.garvoria.hold.component.glide;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the project's model loaders with Glide: every GlideUrl goes through
 * CommonImageUrlModelLoader (OSS resizing), and BigImageModel, which the picture viewer loads, is
 * served from files or over http(s). Declared in AndroidManifest.xml as meta-data with the value
 * "GlideModule".
 */
public class HoldGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(GlideUrl.class, InputStream.class, new CommonImageUrlModelLoader.Factory());
        registry.append(BigImageModel.class, InputStream.class, new BigImageUrlLoader.Factory());
        registry.append(BigImageModel.class, InputStream.class, new BigImageFileLoader.StreamFactory());
        registry.append(BigImageModel.class, ParcelFileDescriptor.class, new BigImageFileLoader.FileDescriptorFactory());
    }
}

/*
 * Turns a stream of image files into upload responses. Each file is read into bytes, tagged as gif
 * or jpeg from its detected image type, Base64-encoded, and passed together with the type string
 * to the user data source's uploadImage. Both stages use concatMapEager, so files are read and
 * uploaded concurrently while results still come out in the order of the input files. A file whose
 * encoding is empty yields an empty-body response instead of an upload.
 */
package com.garvoria.hold.common.rx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.github.piasy.biv.metadata.ImageInfoExtractor;
import com.garvoria.hold.common.util.FileUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
import com.garvoria.hold.data.source.model.UploadImageResult;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

/**
 * 将图片转码为String以方便网络请求的transformer
 */

public class UploadPictureToServerTransformer implements Observable.Transformer<File, BaseResp<UploadImageResult>> {
    /**
     * Forwarded unchanged as the third argument of uploadImage; getInstance(Context) sets it to an
     * empty string.
     */
    private final String mType;
    private Context mContext;

    public static UploadPictureToServerTransformer getInstance(Context context) {
        return getInstance(context, "");
    }

    public static UploadPictureToServerTransformer getInstance(Context context, String type) {
        return new UploadPictureToServerTransformer(context, type);
    }

    public UploadPictureToServerTransformer(Context context, String type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public Observable<BaseResp<UploadImageResult>> call(Observable<File> fileObservable) {
        return fileObservable.concatMapEager(new Func1<File, Observable<Pair<String, String>>>() {
            @Override
            public Observable<Pair<String, String>> call(final File file) {
                // Wrapping the read in Observable.create holds off the file access until
                // concatMapEager subscribes to this inner Observable.
                return Observable.create(new ClassicOnSubscribe<Pair<byte[], String>>() {
                    @Override
                    protected Pair<byte[], String> onAction() throws Throwable {
                        // image type 1 is a GIF
                        return Pair.create(FileUtil.readSmallFile(file)
                                , ImageInfoExtractor.getImageType(file) == 1
                                        ? "gif" : "jpeg");
                    }
                }).map(new Func1<Pair<byte[], String>, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> call(Pair<byte[], String> pair) {
                        // Base64.DEFAULT breaks its output into lines of 76 characters, so the
                        // string sent is wrapped text; the format label passes through unchanged.
                        return Pair.create(Base64.encodeToString(pair.first, Base64.DEFAULT), pair.second);
                    }
                });
            }
        }).concatMapEager(new Func1<Pair<String, String>, Observable<BaseResp<UploadImageResult>>>() {
            @Override
            public Observable<BaseResp<UploadImageResult>> call(Pair<String, String> pair) {
                // An empty byte array encodes to an empty string, so an empty file skips the
                // network call and yields a BaseResp with an empty body.
                if (TextUtils.isEmpty(pair.first)) {
                    return Observable.just(ResponseUtil.<UploadImageResult>createEmptyBodyResponse());
                }
                // A data source is fetched from the factory for each file, using mContext.
                return RealDataRepositoryFactory.getUserDataSource(mContext)
                        .uploadImage(pair.first, pair.second, mType);
            }
        });
    }
}

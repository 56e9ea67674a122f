/*
 * QRCodeView that decodes with ZXing. The constructor limits one shared MultiFormatReader to QR
 * codes, with extra effort and UTF-8 text, and processBitmapData runs that reader over a bitmap's
 * pixels. Since the single reader keeps state between calls, decoding is synchronized and the
 * reader is reset after every attempt.
 */
package com.garvoria.hold.ui.widget.qr_code_scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 用 ZXing 识别二维码的扫码视图
 */
public class ZXingView extends QRCodeView {
    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        mMultiFormatReader.setHints(hints);
    }

    /**
     * 先用 HybridBinarizer, 识别不出再用 GlobalHistogramBinarizer
     */
    @Override
    protected synchronized String processBitmapData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the ARGB pixels into grey levels that both binarizers read.
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // decodeWithState keeps the hints set in the constructor, whereas decode(image) would
            // reset them.
            return mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            try {
                // GlobalHistogramBinarizer uses one threshold for the whole image, which can
                // succeed where the locally adaptive HybridBinarizer failed.
                return mMultiFormatReader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
            } catch (ReaderException e1) {
                return null;
            }
        } finally {
            // Runs after a result or a null return alike, clearing reader state before the next
            // decode.
            mMultiFormatReader.reset();
        }
    }
}

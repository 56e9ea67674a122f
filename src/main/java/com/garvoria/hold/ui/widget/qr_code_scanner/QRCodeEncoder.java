/*
 * Turns text into a square QR code bitmap with ZXing and can stamp a logo on its centre.
 * syncEncodeQRCode builds the bit matrix, copies it pixel by pixel into an ARGB bitmap and returns
 * null when encoding fails; the class cannot be instantiated.
 */
package com.garvoria.hold.ui.widget.qr_code_scanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QRCodeEncoder {

    private QRCodeEncoder() {
    }

    /**
     * 同步生成 size×size 的二维码, 白底, 码点为 foregroundColor; logo 不为null时画在中央(边长为码的1/5).
     * 生成失败返回null. 较耗时, 不要在主线程调用.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is ZXing's highest error correction, so the code can still scan with its
            // centre covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Zero margin makes the code fill the whole bitmap; any quiet zone has to come from
            // the surrounding layout.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: for size 300, pixel x=10, y=2 lands at 2*300+10 = 610.
                    pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                int logoSize = size / 5;
                // Centres the logo: for size 300, logoSize is 60 and start is 120, so the logo
                // covers 120 to 180 on both axes.
                int start = (size - logoSize) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(start, start, start + logoSize, start + logoSize), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}

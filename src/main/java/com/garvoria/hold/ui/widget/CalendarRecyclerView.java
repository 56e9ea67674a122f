/*
 * RecyclerView that paints a white background covered with a repeating logo pattern tilted by 45
 * degrees. The tile is built once in init and kept as a BitmapShader on mPaint. onDraw uses that
 * paint to fill the whole view.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;

public class CalendarRecyclerView extends RecyclerView {
    /**
     * Holds the rotated, repeating logo shader; every constructor creates it through init.
     */
    Paint mPaint;

    public CalendarRecyclerView(Context context) {
        super(context);
        init();
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo2);
        // Each tile is the logo plus 100 px on every side. With the logo drawn at (100, 100),
        // neighbouring logos are 200 px apart, separated by transparent margin.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth() + 200, bitmap.getHeight() + 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);

        canvas.drawBitmap(bitmap, 100, 100, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Create a shader that is a BitmapShader. The shader
        // draws the bitmap.
        BitmapShader shader = new BitmapShader(bitmap2,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);

        Matrix matrix=new Matrix();
        // Rotates the tiled pattern about the shader's origin, the view's top-left corner.
        matrix.setRotate(-45);

        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // fill the canvas with our drawing
        canvas.drawARGB(255, 255, 255, 255);
        // The white fill goes first so the transparent tile margins show as white.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }


    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);

    }

}

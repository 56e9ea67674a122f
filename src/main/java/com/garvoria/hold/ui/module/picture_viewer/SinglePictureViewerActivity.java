/*
 * Full-screen viewer for a single picture, given either as a URL string or as a Parcelable image
 * reference under the same "source" extra. onCreate recovers whichever form was sent and shows it
 * in a TouchImageView through ImageLoader. The page closes on a tap or when the view calls its
 * finish-page listener.
 */
package com.garvoria.hold.ui.module.picture_viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.TouchImageView;

// 单独打开一个图片
public class SinglePictureViewerActivity extends BaseActivity {
    Object mPictureSource;

    public static void launch(Context context, String url) {
        final Intent intent = IntentUtil.createStartActivityIntent(context, SinglePictureViewerActivity.class);
        intent.putExtra("source", url);
        context.startActivity(intent);
    }

    public static void launch(Context context, Parcelable imageRef) {
        final Intent intent = IntentUtil.createStartActivityIntent(context, SinglePictureViewerActivity.class);
        intent.putExtra("source", imageRef);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getStringExtra yields null when the extra holds a Parcelable, so the string is tried
        // first and the Parcelable is read only as a fallback.
        mPictureSource = getIntent().getStringExtra("source");
        if (mPictureSource == null) {
            mPictureSource = getIntent().getParcelableExtra("source");
        }
        setContentView(R.layout.activity_single_picture_viewer);
        final TouchImageView pictureView = findViewById(R.id.piv_picture);
        pictureView.setBackgroundResource(R.color._111111);
        pictureView.setOnClickListener(v -> {
            finish();
        });
        pictureView.setFinishPageListener(this::finish);
        // mPictureSource is passed as Object, so ImageLoader receives either form unchanged; it is
        // null if the intent carried neither.
        ImageLoader.load(pictureView, mPictureSource);
    }
}

/*
 * Full-screen gallery that pages through pictures given as web URLs or local file paths. The
 * launch overloads funnel into one that puts the list and a start index into the intent. onCreate
 * converts the list to Uris with createPicturesUri and finishes early if nothing usable remains.
 * Otherwise it sets up BigImageViewer with a Glide loader and a ViewPager backed by
 * PictureViewerAdapter, and it listens to page changes itself to keep the "n / total" label in
 * step with the visible page.
 */
package com.garvoria.hold.ui.module.picture_viewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideCustomImageLoader;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.FileUtil;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.component.glide.BigImageModel;
import com.garvoria.hold.ui.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 图片预览界面
 */
public class PictureViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_index)
    TextView mTvIndex;

    public static void launch(Context context, String url) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<String> urls = Collections.singletonList(url);

        launch(context, urls);
    }

    public static void launch(Context context, List<String> urls) {
        launch(context, urls, 0);
    }

    public static void launch(Context context, List<String> urls, int startPageIndex) {
        Intent intent = IntentUtil.createStartActivityIntent(context, PictureViewerActivity.class);
        // The list is copied into an ArrayList because this extra requires one; the singleton list
        // from the single-URL overload is not an ArrayList.
        intent.putStringArrayListExtra("picture_viewer_data", new ArrayList<>(urls));
        intent.putExtra("start_picture_index", startPageIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        List<String> pictures = getIntent().getStringArrayListExtra("picture_viewer_data");
        List<Uri> uriList = new ArrayList<>(createPicturesUri(pictures));

        // Returning before setContentView leaves the views unbound, which is why onDestroy checks
        // mVpPager for null.
        if (CollectionUtil.isEmpty(uriList)) { // 传递过来的数据为空，直接finish
            errorForcedFinish();
            return;
        }

        BigImageViewer.initialize(GlideCustomImageLoader.with(getApplicationContext(), BigImageModel.class));
        setContentView(R.layout.activity_picture_viewer);

        mVpPager.addOnPageChangeListener(this);
        mVpPager.setAdapter(new PictureViewerAdapter(uriList));
        // The index applies to the filtered Uri list, so entries dropped by createPicturesUri
        // shift later pictures down. ViewPager clamps an index outside 0..count-1.
        mVpPager.setCurrentItem(getIntent().getIntExtra("start_picture_index", 0));

        // Sets the label for the starting page, because onPageSelected does not fire when that
        // page is already current, as with index 0.
        showCurrentPosition(mVpPager.getCurrentItem());
    }

    private List<Uri> createPicturesUri(List<String> pictures) {
        if (CollectionUtil.isEmpty(pictures)) {
            return Collections.emptyList();
        }

        List<Uri> uriList = new ArrayList<>();
        Uri uri;

        for (String picture : pictures) {
            if (TextUtils.isEmpty(picture)) {
                continue;
            }

            // Lower-casing is used only for the scheme test; the original string is parsed so the
            // rest of the URL keeps its case.
            String newPicture = picture.toLowerCase();
            uri = null;

            if (newPicture.startsWith("http://") || newPicture.startsWith("https://")) {
                uri = Uri.parse(picture);
            } else {
                File file = new File(picture);

                if (FileUtil.isFileExists(file)) { // 创建本地文件路径
                    uri = Uri.fromFile(file);
                }
            }

            if (uri != null) {
                uriList.add(uri);
            }
        }

        return uriList;
    }

    @Override
    protected void onDestroy() {
        // mVpPager is bound only after BigImageViewer.initialize ran in onCreate.
        if (mVpPager != null) {
            BigImageViewer.imageLoader().cancelAll();
        }

        if (mVpPager != null) {
            mVpPager.removeOnPageChangeListener(this);
        }

        super.onDestroy();
    }

    private void showCurrentPosition(int position) {
        if (mVpPager.getAdapter() != null) {
            // Shows a one-based position: position 2 of 5 pages gives "3 / 5".
            mTvIndex.setText(String.format(Locale.getDefault(), "%d / %d",
                    position + 1, mVpPager.getAdapter().getCount()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close animation with activity_exit for every way the viewer closes,
        // including taps handled by the adapter.
        overridePendingTransition(0, R.anim.activity_exit);
    }
}

/*
 * Shows a three-page swipeable guide, each page a full-screen background drawable, and moves on to
 * the home screen when the last page is tapped. onCreate builds the page list, feeds it to the
 * ViewPager2 through a quick adapter and attaches a click listener. The adapter and the listener
 * both treat position 2 as the final page. Launch extras are forwarded to the home screen.
 */
package com.garvoria.hold.ui.module.splash;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_banner)
    ViewPager2 mBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .transparentBar()
                .init();

        setContentView(R.layout.activity_guide);

        List<Integer> items = new ArrayList<>();
        items.add(R.drawable.bg_guide1);
        items.add(R.drawable.bg_guide2);
        items.add(R.drawable.bg_guide3);
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_guide,
                items) {

            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                // Position 2 is the last of three pages, so the action image shows only there;
                // changing the drawable count means updating this literal and the listener's.
                helper.setBackgroundRes(R.id.iv_guide, item).setVisible(R.id.iv_button, helper.getAdapterPosition() == 2);
            }
        };
        mBanner.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 2) {
                    // The guide is finished after launching home, so Back will not return to it.
                    MainActivity.launch(GuideActivity.this, getIntent().getExtras());
                    finish();
                }
            }
        });
    }
}

/*
 * Home screen with one page per MainTabs value in a ViewPager2 that only the bottom navigation
 * moves. onCreate sets the layout (which binds the views), builds the tabs and pager, then
 * attaches MainActivityPresenter and starts its background fetches. Results come back through the
 * MainView callbacks, which cache the splash ad and the app config. Bus events switch tabs or
 * redraw the red dot on the profile tab, and the pages' visibility hints are kept in step with the
 * selected tab.
 */
package com.garvoria.hold.ui.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.SplashAdUtil;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.event.DotViewClickEvent;
import com.garvoria.hold.data.event.JumpToTabInMainEvent;
import com.garvoria.hold.data.event.ToFirmOfferEvent;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.LayoutWrap;
import com.garvoria.hold.data.wrap.model.SplashAdInfoWrap;
import com.garvoria.hold.ui.base.ChildPageSelectedTab;
import com.garvoria.hold.ui.base.ScreenNameProvider;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 首页: 底部Tab与页面按 MainTabs 的顺序排列, 启动时在后台拉取广告、配置、币种、未读数与用户信息.
 */
public class MainActivity extends BaseActivity implements MainView {
    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;
    @BindView(R.id.bnv_tab)
    BottomNavigationView mBnvTab;

    private MainActivityPresenter mPresenter;

    public static void launch(Context context) {
        // Same as launching with no extras.
        launch(context, null);
    }

    /**
     * extras (如推送带来的数据) 原样放入启动Intent
     */
    public static void launch(Context context, Bundle extras) {
        Intent intent = IntentUtil.createStartActivityIntent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initTabs: BaseActivity binds the @BindView fields inside
        // setContentView, and initTabs uses them right away.
        setContentView(R.layout.activity_main);
        initTabs();

        // The presenter is attached only after the views exist, since fetchAppConfigSuccess
        // redraws the navigation menu icon.
        mPresenter = new MainActivityPresenter(this);
        mPresenter.attachView(this);
        // These calls only start the work; any results arrive later through the MainView
        // callbacks.
        mPresenter.fetchSplashAdInfo();
        mPresenter.fetchAppConfigAndDownloadArticleFramework();
        mPresenter.fetchSupportCurrency();
        mPresenter.fetchUnreadMessageCount();
        mPresenter.downloadShareResource();
        mPresenter.fetchUserInfo();
        mPresenter.pollingUpdateTicker();
    }

    private void initTabs() {
        final MainTabs[] tabs = MainTabs.values();
        // 图标是各自的selector, 不再着色
        mBnvTab.setItemIconTintList(null);
        for (MainTabs tab : tabs) {
            // Each tab's index serves as both item id and menu order, and the selection listener
            // passes the item id straight to the pager as a position. So getIndex must equal the
            // tab's place in MainTabs.values().
            mBnvTab.getMenu().add(Menu.NONE, tab.getIndex(), tab.getIndex(), tab.getFragmentTabNameResId())
                    .setIcon(tab.getFragmentTabIconResId());
        }
        // 页面只随底部Tab切换, 不可左右滑动; 全部保留, 各页只加载一次
        mVpPager.setUserInputEnabled(false);
        mVpPager.setOffscreenPageLimit(tabs.length);
        mVpPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages are built from the same tabs array, so page position i is always tabs[i].
                return Fragment.instantiate(MainActivity.this, tabs[position].getFragmentClassName(), tabs[position].getArguments());
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });
        // ViewPager2 不调用 setUserVisibleHint (当前页 RESUMED, 其余 STARTED): 由此转告各页,
        // BaseFragment 的 onVisible/onInvisible 才随Tab切换触发
        mVpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Hides every other page that still counts as visible; the selected page is marked
                // visible later by the resume callback below.
                for (int i = 0; i < tabs.length; i++) {
                    Fragment page = getPageFragment(i);
                    if (i != position && page instanceof BaseFragment && ((BaseFragment) page).isFragmentVisible()) {
                        page.setUserVisibleHint(false);
                    }
                }
            }
        });
        // Registered with false, so only the pages themselves are watched, not their child
        // fragments. A page is marked visible only when it is the current item and not already
        // visible, which avoids repeat calls.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == getPageFragment(mVpPager.getCurrentItem()) && f instanceof BaseFragment && !((BaseFragment) f).isFragmentVisible()) {
                    f.setUserVisibleHint(true);
                }
            }
        }, false);
        mBnvTab.setOnItemSelectedListener(item -> {
            // false turns off the scroll animation; returning true lets the item show as selected.
            mVpPager.setCurrentItem(item.getItemId(), false);
            return true;
        });
        // Runs after the menu items are added, since it looks up the profile item by id.
        refreshProfileDot();
    }

    public void selectTab(MainTabs tab) {
        // Going through the navigation view fires its selection listener, so the highlighted item
        // and the pager change together.
        mBnvTab.setSelectedItemId(tab.getIndex());
    }

    /**
     * 页面以 FragmentStateAdapter 的默认tag "f" + 位置 加入
     */
    private Fragment getPageFragment(int index) {
        // Returns null for a page the adapter has not created yet; callers rely on instanceof to
        // skip that case.
        return getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    @Override
    public void fetchSplashAdInfoSuccess(SplashAdInfoWrap adInfo) {
        // 下次启动时由闪屏页读取
        SplashAdUtil.saveSplashAdCache(this, adInfo);
    }

    @Override
    public void fetchAppConfigSuccess(LayoutConfigWrap layoutConfig) {
        // The config is saved before the dot is redrawn, because refreshProfileDot reads it back
        // from UserSettingsLoader rather than using this argument.
        UserSettingsLoader.saveAppConfig(this, layoutConfig.getOriginalObject());
        refreshProfileDot();
    }

    /**
     * 我的页配置中有未看过的活动小红点时, 在"我的"Tab图标上显示小红点
     */
    private void refreshProfileDot() {
        boolean show = false;
        LayoutConfigWrap config = UserSettingsLoader.getAppConfig(this);
        if (config != null && config.isOriginalObjectNonNull()) {
            for (List<LayoutWrap> group : config.getLayout()) {
                for (LayoutWrap layout : group) {
                    // One qualifying layout is enough, and it must pass all three checks. For
                    // example, with three layouts where only the second has a non-null detail,
                    // isShowDot true and an id for which isNeedShowActivityDot returns true, show
                    // becomes true.
                    show |= layout.getBehaviorDetail().isOriginalObjectNonNull() && layout.getBehaviorDetail().isShowDot()
                            && UserSettingsLoader.isNeedShowActivityDot(this, layout.getBehaviorDetail().getId());
                }
            }
        }
        // The plain icon is loaded fresh each time, so a false result also removes a dot drawn
        // earlier.
        Drawable icon = ContextCompat.getDrawable(this, MainTabs.PROFILE.getFragmentTabIconResId());
        if (show) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(this, R.color.e03131));
            int size = getResources().getDimensionPixelSize(R.dimen.dimen_6);
            // The dot is layer 1, so the layer size and gravity calls below target index 1 and
            // leave the icon untouched.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{icon, dot});
            layerDrawable.setLayerSize(1, size, size);
            layerDrawable.setLayerGravity(1, Gravity.TOP | Gravity.END);
            icon = layerDrawable;
        }
        mBnvTab.getMenu().findItem(MainTabs.PROFILE.getIndex()).setIcon(icon);
    }

    @Subscribe
    public void onEvent(JumpToTabInMainEvent event) {
        selectTab(event.getMainTabs());
        // The page is looked up after switching. The child step is skipped when the child position
        // is negative, when the page is missing, or when the page does not implement
        // ChildPageSelectedTab.
        Fragment fragment = getPageFragment(event.getMainTabs().getIndex());
        if (event.getSelectedTabPosition() >= 0 && fragment instanceof ChildPageSelectedTab) {
            ((ChildPageSelectedTab) fragment).selectedChildTab(event.getSelectedTabPosition());
        }
    }

    @Subscribe
    public void onEvent(ToFirmOfferEvent event) {
        selectTab(MainTabs.FIRM_OFFER);
    }

    @Subscribe
    public void onEvent(DotViewClickEvent event) {
        // Rebuilds the icon from the stored config and the current per-activity dot state.
        refreshProfileDot();
    }

    @Override
    public String providerScreenName() {
        Fragment fragment = getPageFragment(mVpPager.getCurrentItem());
        // Gives the current page's screen name, or an empty string when that page is missing or
        // provides none.
        return fragment instanceof ScreenNameProvider ? ((ScreenNameProvider) fragment).providerScreenName() : "";
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, which then leaves the Bus and unbinds the views.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}

/*
 * Ties view binding and bus registration to the activity lifecycle, and routes analytics events
 * through AnalysisEventWrap. setContentView binds ButterKnife views, onCreate registers on the
 * Bus, and onDestroy undoes both, so subclasses overriding these must call super. Helpers supply a
 * RxPermissions built on first use and a toast-then-finish exit for pages that cannot continue.
 */
package com.garvoria.hold.ui.base.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.IntentExtra;
import com.garvoria.hold.common.wrapper.AnalysisEventWrap;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.RxPermissionsFactory;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.event.PlaceholderEvent;
import com.garvoria.hold.ui.base.ScreenNameProvider;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * Activity基类, Activity的使用一定要继承此类.
 * 设置布局后自动绑定ButterKnife; onCreate到onDestroy期间注册在Bus上.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ScreenNameProvider {
    private Unbinder mUnbinder;
    private RxPermissions mRxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs right after the layout is set, so @BindView fields are filled by the time
        // the subclass's next line runs; a second call replaces the stored Unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The activity leaves the Bus before its views are unbound and before super.onDestroy. The
        // Unbinder stays null if no layout was ever set, hence the check.
        Bus.unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public RxPermissions getRxPermissions() {
        // Built once per activity on first use, then reused.
        if (mRxPermissions == null) {
            mRxPermissions = RxPermissionsFactory.getInstance(this);
        }
        return mRxPermissions;
    }

    /**
     * 页面缺少必要参数等无法继续时, 提示并关闭页面
     */
    public void errorForcedFinish() {
        ToastWrap.showMessage(R.string.launch_activity_failure);
        finish();
    }

    /**
     * 来源类型, 默认取启动Intent中的 sourceType
     */
    public String getSourceType() {
        return getIntent().getStringExtra(IntentExtra.SOURCE_TYPE);
    }

    /**
     * 是否需要检查剪贴板以打开对应页面, 闪屏等页面返回false
     */
    protected boolean needCheckClipboardIsNeedStartAnPage() {
        return true;
    }

    @Override
    public String providerScreenName() {
        return "";
    }

    @Override
    public void event(String id) {
        // Same as the two-argument form with null attributes.
        event(id, null);
    }

    @Override
    public void event(String id, Map<String, Object> attributes) {
        AnalysisEventWrap.onInit(this).onEventSA(this, id, attributes);
    }

    @Override
    public AnalysisEventWrap.EventParamsBuilder createEventParamsBuilder() {
        return new AnalysisEventWrap.EventParamsBuilder();
    }

    @Subscribe
    public void onEvent(PlaceholderEvent placeholderEvent) {

    }
}

/*
 * Screen that lists the supported display currencies and lets the user pick one. initOtherViews
 * loads the list (allowing cached data), inflates one row per currency tagged with its
 * SupportCurrencyWrap, and checks the row that matches the saved mark. A row click moves the check
 * mark at once and asks CurrencySettingsPresenter to update the server. On success the view
 * callback saves the new mark locally, posts the currency events on Bus and closes the activity.
 * The presenter is created and attached in onCreate and detached in onDestroyView.
 */
package com.garvoria.hold.ui.module.main.profile.coin_type_settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.NeedChangeDisplayCurrencyEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

import java.util.List;

import rx.functions.Func1;

/**
 * 货币类型相关设置页面
 */
public class CurrencySettingsFragment extends BaseFragment implements CurrencySettingsView, View.OnClickListener {
    /**
     * String resource used as the title of the hosting activity opened by launch.
     */
    public static final int TITLE_RES_ID = R.string.coin_type_setting;
    @BindView(R.id.ll_currency_container)
    LinearLayout mLlCurrencyContainer;
    /**
     * Set in onCreate and cleared in onDestroyView.
     */
    CurrencySettingsPresenter mCurrencySettingsPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coin_type_settings;
    }

    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, CurrencySettingsFragment.class, TITLE_RES_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrencySettingsPresenter = new CurrencySettingsPresenter(getContext());
        mCurrencySettingsPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching and dropping the presenter here ties its lifetime to the fragment's view.
        if (mCurrencySettingsPresenter != null) {
            mCurrencySettingsPresenter.detachView();
            mCurrencySettingsPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // 获取支持的货币列表，默认使用缓存
        List<SupportCurrencyWrap> supportCurrencies = WrapDataRepositoryFactory.getPublicDataSource(getContext())
                .fetchSupportCurrency(ApiCacheManager.NeedUseCache.USE_CACHE)
                .map(new Func1<BaseResp<BaseListResp<SupportCurrencyWrap>>, List<SupportCurrencyWrap>>() {
                    @Override
                    public List<SupportCurrencyWrap> call(BaseResp<BaseListResp<SupportCurrencyWrap>> baseListRespBaseResp) {
                        return baseListRespBaseResp.getData().getList();
                    }
                })
                .toBlocking()
                .single();
        // Saved code of the current display currency, compared with each currency's code to pick
        // the row that starts checked.
        String mark = UserLoader.getDisplayCurrencyMark(getContext());

        for (SupportCurrencyWrap currency : supportCurrencies) {
            // With a null root, the row's XML layout params are not applied, and addView gives it
            // default ones.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_select_currency, null);
            // The tag carries the currency, so onClick can identify each row without a separate
            // lookup.
            view.setTag(currency);
            view.setOnClickListener(this);

            TextView tvCurrencyName = view.findViewById(R.id.tv_currency_name);
            tvCurrencyName.setText(String.format("%s(%s)", currency.getName(), currency.getCurrency()));
            // Only a matching row gets the check mark; if no currency matches the saved mark, no
            // row starts checked.
            if (currency.getCurrency().equals(mark)) {
                view.findViewById(R.id.iv_currency_selected).setBackgroundResource(R.drawable.icon_check_mark);
            }
            mLlCurrencyContainer.addView(view);
        }
    }


    /**
     * 单个货币布局点击，用户选择货币类型
     */
    @Override
    public void onClick(View v) {
        // Compares each row's currency code with the clicked row's code, checking the match and
        // clearing the others with resource 0; for example, with rows USD and CNY and CNY clicked,
        // USD clears and CNY is checked.
        int count = mLlCurrencyContainer.getChildCount();
        View view;
        SupportCurrencyWrap tag, clicked;
        for (int i = 0; i < count; i++) {
            view = mLlCurrencyContainer.getChildAt(i);
            tag = (SupportCurrencyWrap) view.getTag();
            clicked = (SupportCurrencyWrap) v.getTag();

            if (tag.getCurrency().equals(clicked.getCurrency())) {
                view.findViewById(R.id.iv_currency_selected).setBackgroundResource(R.drawable.icon_check_mark);
            } else {
                view.findViewById(R.id.iv_currency_selected).setBackgroundResource(0);
            }
        }

        // 到网络更换货币类型
        mCurrencySettingsPresenter.changeCurrency((SupportCurrencyWrap) v.getTag());
    }


    /**
     * Left empty, so no progress indicator is shown.
     */
    @Override
    public void changeCurrencySettingsStart() {

    }

    /**
     * Saves the mark, posts both events, then finishes the hosting activity, in that order.
     */
    @Override
    public void changeCurrencySettingsSuccess(UserSettingsWrap userSettings, SupportCurrencyWrap supportCurrency) {
        // 成功后更新本地保存的用户信息
        UserLoader.saveDisplayCurrencyMark(getContext(), userSettings.getDisplayCurrencyMark());
        // 发送显示货币变更事件
        Bus.post(NeedChangeDisplayCurrencyEvent.createEvent(supportCurrency));
        // 发送货币或涨跌颜色变更事件
        Bus.post(ChangeCurrencyOrRfColorEvent.class);
        // 关闭设置页面
        getActivityEx().finish();
    }

    /**
     * Left empty, so the check mark stays where the click put it.
     */
    @Override
    public void changeCurrencySettingsFailure() {

    }

    @Override
    public String providerScreenName() {
        // Fixed screen name handed to the base fragment.
        return "CurrencyConversion";
    }
}

/*
 * Shows the placeholder row used when there are no held coins. Its add button logs an analytics
 * event and then sends the user either to the add-holding flow or, when not logged in, to the
 * login screen.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.content.Context;

import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

public class NoHoldCoinViewHolder extends BaseLayoutViewHolder {
    public NoHoldCoinViewHolder(Context context) {
        super(context);
    }

    @OnClick(R.id.btn_add_hold_coin)
    public void onAddHoldCoin() {
        // The event is logged before the login check, so it records every tap whether or not the
        // user is logged in.
        event("PortfolioAddGuide");

        // Login state is read on each tap rather than cached, so a login made after the row was
        // built takes effect at once.
        if(UserLoader.isLogin(getContext())) {
            AddHoldCoinMethodFragment.launch(getContext());
        } else {
            LoginFragment.launch(getContext());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_view_no_hold_coin_view_holder;
    }
}

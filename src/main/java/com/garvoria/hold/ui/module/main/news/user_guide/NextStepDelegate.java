/*
 * Decides what happens when a guide page asks to go on, from the login state, the number of coins
 * the user follows and the number cached in the guide. It either shows a dialog urging more picks,
 * opens login, or ends the guide and tells the NewsFragment above. That fragment is found two
 * levels up, through NewUserGuideContainerFragment.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.news.NewsFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.List;

public class NextStepDelegate {

    /**
     * Example with a required count of 5: logged out with 2 followed and 2 cached gives 4 < 5 and
     * the dialog; 3 followed and 2 cached gives 5, which opens login. Logged in, only the cached
     * count is checked, so 4 cached shows the dialog and 5 ends the guide.
     */
    public void onNextStep(BaseFragment fragment) {
        int needNewUserGuideCount = UserSettingsLoader.getAppConfig(fragment.getContext()).needShowNewUserGuideCoinsCount();
        List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps = NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(fragment.getContext());

        int coinsCount = UserLoader.getUserFavCoinCount(fragment.getContext());
        // Logged out, coins already followed count toward the target along with the guide's cached
        // picks.
        if (!UserLoader.isLogin(fragment.getContext()) && coinsCount + coinPairNewUserGuideSearchItemWraps.size() < needNewUserGuideCount) {
            showDialog(fragment, needNewUserGuideCount);
        } else {
            if (UserLoader.isLogin(fragment.getContext())) {
                // Logged in, followed coins are ignored and only the picks made in this guide are
                // compared.
                if (coinPairNewUserGuideSearchItemWraps.size() < needNewUserGuideCount) {
                    showDialog(fragment, needNewUserGuideCount);
                } else {
                    // Ending the guide here only clears the flag and notifies the NewsFragment;
                    // the selections are not sent anywhere.
                    UserSettingsLoader.saveNeedShowNewUserGuide(fragment.getContext(), false);
                    NewsFragment newsFragment = getNewsFragment(fragment);
                    if (newsFragment != null) {
                        newsFragment.autoShowNewUserGuide();
                    }
                }
            } else {
                LoginFragment.launch(fragment.getContext());
            }
        }
    }

    /**
     * The required count is built into the message text.
     */
    private void showDialog(BaseFragment fragment, int needNewUserGuideCount) {
        new MaterialDialog.Builder(fragment.getContext())
                .content("根据我们经验，关注" + needNewUserGuideCount + "个以上币种的定制资讯会更符合您兴趣！")
                .negativeText("跳过")
                .negativeColor(fragment.getResources().getColor(R.color.e8e8e8))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Skipping ends the guide the same way as reaching the target: the flag is
                        // cleared and the NewsFragment is notified.
                        fragment.event("newUserGuideAlertPass");
                        UserSettingsLoader.saveNeedShowNewUserGuide(fragment.getContext(), false);
                        NewsFragment newsFragment = getNewsFragment(fragment);
                        if (newsFragment != null) {
                            newsFragment.autoShowNewUserGuide();
                        }
                        dialog.dismiss();
                    }
                })
                .positiveText("添加币种")
                .positiveColor(fragment.getContext().getResources().getColor(R.color._5076ee))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Choosing to add more only records the event; no setting changes and the
                        // guide stays.
                        fragment.event("newUserGuideAlertAdd");
                    }
                }).show();
    }

    /**
     * Expects the chain page, then NewUserGuideContainerFragment, then NewsFragment; if either
     * link differs it returns null and callers skip the notification.
     */
    private NewsFragment getNewsFragment(BaseFragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (!(parentFragment instanceof NewUserGuideContainerFragment)) {
            return null;
        }
        Fragment grand = parentFragment.getParentFragment();
        if (!(grand instanceof NewsFragment)) {
            return null;
        }
        return (NewsFragment) grand;
    }

}

/*
 * Builds the profile list from the app config stored by UserSettingsLoader, with no network call.
 * fetchLayoutConfig flattens the config's row groups into one list for the view. It then computes
 * each group's starting index in that list and passes those on, always after the rows.
 */
package com.garvoria.hold.ui.module.main.profile;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.LayoutWrap;

import java.util.LinkedList;
import java.util.List;

public class ProfilePresenter extends RxMvpPresenter<ProfileView> {
    Context mContext;

    public ProfilePresenter(Context context) {
        mContext = context;
    }

    public void fetchLayoutConfig() {
        // Reads the locally stored config, which the fragment's onVisible refreshes from the
        // network before calling this.
        LayoutConfigWrap layoutConfig = UserSettingsLoader.getAppConfig(mContext);

        List<LayoutWrap> mergeItems = new LinkedList<>();
        for (List<LayoutWrap> groupItems : layoutConfig.getLayout()) {
            mergeItems.addAll(groupItems);
        }
        getMvpView().fetchLayoutConfig(mergeItems);

        // Index of the first item of each group in the merged list
        LinkedList<Integer> mTabItemGroupIndexs = new LinkedList<>();
        mTabItemGroupIndexs.add(0);
        for (int i = 0; i < layoutConfig.getLayout().size(); i++) {
            // Running sum of group sizes: groups of 3, 0 and 2 rows give [0, 3, 3, 5]. The result
            // holds one more entry than there are groups, and its last entry is the total row
            // count.
            mTabItemGroupIndexs.add(mTabItemGroupIndexs.get(i) + layoutConfig.getLayout().get(i).size());
        }
        getMvpView().fetchTabGroup(mTabItemGroupIndexs);
    }

}

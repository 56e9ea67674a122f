/*
 * Callbacks that ProfilePresenter uses to hand the profile screen its flattened rows and group
 * start indices, on top of the user-info callbacks.
 */
package com.garvoria.hold.ui.module.main.profile;

import com.garvoria.hold.common.mvp.view.FetchUserInfoView;
import com.garvoria.hold.data.wrap.model.LayoutWrap;

import java.util.List;

public interface ProfileView extends FetchUserInfoView {
    void fetchLayoutConfig(List<LayoutWrap> data);

    void fetchTabGroup(List<Integer> tabGroupFirstIndex);
}

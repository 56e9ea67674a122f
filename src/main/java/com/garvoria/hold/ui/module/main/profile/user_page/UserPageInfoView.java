/*
 * Extends the refresh-and-load-more view contract with one callback that receives fetched user
 * page info.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;

public interface UserPageInfoView<M> extends RefreshAndLoadMoreView<M> {
    void fetchUserPageInfoSuccess(UserPageInfoWrap userPageInfo);
}

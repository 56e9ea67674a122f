/*
 * Callbacks for the tab-list request: start when the subscription begins, then success with the
 * list or failure.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community;

import com.garvoria.hold.data.wrap.model.CommunityTabWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface DiscussCommunityDetailView extends MvpView {
    void fetchCommunityTabsStart();

    void fetchCommunityTabsSuccess(List<CommunityTabWrap> tabWrapList);

    void fetchCommunityTabsFailure();
}

/*
 * Callbacks MyFollowPresenter uses to send load results, the end of a refresh, share data and
 * fetched settings back to the screen.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import com.garvoria.hold.data.model.FollowOrderBean;
import com.garvoria.hold.data.source.model.SetFollowOrderBean;
import com.garvoria.mvp.MvpView;

public interface MyFollowView extends MvpView {
    void setData(FollowOrderBean data);

    void finishRefresh();

    void doShare(FollowShareModel model);

    void showSettingDialog(SetFollowOrderBean data);
}

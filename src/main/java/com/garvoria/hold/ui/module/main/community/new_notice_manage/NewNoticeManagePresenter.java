/*
 * Supplies notice pages for the refresh-and-load-more list by asking the community data source for
 * new notices. The base presenter picks doRefresh or doLoadMore and passes the screen name. Both
 * send the same request, the screen plus getLastTime(), so which page comes back depends on the
 * value the base presenter holds at call time.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewNoticeItemWrap;

import rx.Observable;

public class NewNoticeManagePresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<NewNoticeItemWrap>, NewNoticeItemWrap> {
    /**
     * Used on each request to look up the community data source; the fragment passes its own
     * Context.
     */
    private Context mContext;

    public NewNoticeManagePresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewNoticeItemWrap>>> doLoadMore(String screen) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchNewNotice(screen, getLastTime());
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewNoticeItemWrap>>> doRefresh(String screen) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchNewNotice(screen, getLastTime());
    }
}

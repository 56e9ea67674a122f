/*
 * Supplies the fans/follow fragment with pages of users from the user data source. The list type
 * picks the request: FOLLOW_USER_LIST_TYPE calls fetchFollowList, and any other value calls
 * fetchFansList. Both requests use the stored user id and the page token handed in.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.social;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;

import rx.Observable;

public class FansAndFollowUserListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<SimpleUserWrap>, SimpleUserWrap> {
    /**
     * Used on each request to look up the user data source.
     */
    private Context mContext;
    private String mUserId;
    private int mListType;

    public FansAndFollowUserListPresenter(Context context, String userId, int listType) {
        mContext = context;
        mListType = listType;
        mUserId = userId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SimpleUserWrap>>> doRefresh(String nextPageToken) {
        // The type is fixed at construction, so a presenter always queries the same list.
        if (mListType == FansAndFollowUserListFragment.FOLLOW_USER_LIST_TYPE) {
            return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchFollowList(mUserId, nextPageToken);
        } else {
            return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchFansList(mUserId, nextPageToken);
        }
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SimpleUserWrap>>> doLoadMore(String nextPageToken) {
        // Same type switch and request as doRefresh, with the page token passed straight through.
        if (mListType == FansAndFollowUserListFragment.FOLLOW_USER_LIST_TYPE) {
            return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchFollowList(mUserId, nextPageToken);
        } else {
            return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchFansList(mUserId, nextPageToken);
        }
    }
}

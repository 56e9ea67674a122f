/*
 * Loads a user's community posts page by page for a ViewPointView, keeping a cursor of the last
 * post id and time between calls. refresh clears the cursor and then fetches; getData fetches the
 * page after the current cursor. Each result either replaces the list (first page) or is appended
 * to it (later pages). An empty page or a failure is reported to the view's load-more state.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.viewpoint;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PostWrap;

public class ViewPointPresenter extends RxMvpPresenter<ViewPointView> {
    Context mContext;
    /**
     * Cursor of the last page loaded. When both fields are null, the next fetch counts as a first
     * page.
     */
    String mLastId;
    String mLastTime;

    public ViewPointPresenter(Context context) {
        mContext = context;
    }

    public void refresh(String userId) {
        // Clearing the cursor makes the next result replace the list instead of being appended to
        // it.
        mLastId = null;
        mLastTime = null;
        getData(userId);
    }

    public void getData(String userId) {
        // The cache is always bypassed and the current cursor is sent. For example, if a first
        // page returned lastId L and lastTime T, the next call asks for posts after L and T.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchCommunityPosts(ApiCacheManager.NeedUseCache.NO_USE_CACHE, mLastId, mLastTime, userId).compose(RxSchedulers.applyIOToMain()).subscribe(new ApiSubscriber<BaseListResp<PostWrap>>(mContext) {
            @Override
            protected void onSuccess(BaseListResp<PostWrap> baseListResp) {
                if (baseListResp.getList() != null && baseListResp.getList().size() != 0) {
                    // A null mLastId marks a first page, whose list replaces whatever the view
                    // showed.
                    if (mLastId == null) {
                        getMvpView().setData(baseListResp.getList());
                    } else {
                        getMvpView().addData(baseListResp.getList());
                    }
                    // The cursor only advances on a non-empty page, so an empty or failed fetch
                    // leaves the same request to repeat.
                    mLastId = baseListResp.getLastId();
                    mLastTime = baseListResp.getLastTime();
                } else {
                    // An empty first page still replaces the list, so a deleted last post goes away.
                    if (mLastId == null) {
                        getMvpView().setData(baseListResp.getList());
                    }
                    getMvpView().loadEnd();
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                // The cursor is left unchanged, so a load-more retry asks for the same page again.
                getMvpView().loadError();
            }
        }));
    }
}

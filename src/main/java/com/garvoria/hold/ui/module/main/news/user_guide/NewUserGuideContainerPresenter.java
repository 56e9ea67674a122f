/*
 * Adds the guide's cached coin pairs for a logged-in user in three chained server calls. It
 * fetches the user's optional groups and takes the first group's id. It posts the pair IDs as JSON
 * to that group, then adds the same pairs to the watch list as a comma-separated string. Results
 * come back on the main thread and reach the view only while it is attached; the cache is cleared
 * only on success.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import android.content.Context;

import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.PairIdListToUserGroupBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 新手引导容器页面
 */

public class NewUserGuideContainerPresenter extends RxMvpPresenter<NewUserGuideContainerView> {

    private Context mContext;

    public NewUserGuideContainerPresenter(Context context) {
        mContext = context;
    }

    /**
     * Both the ID list and the comma string are built from the cache before the chain starts and
     * captured by the callbacks, so later cache changes do not alter this request.
     */
    public void addPair() {
        List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps = NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(mContext);
        final List<String> pairIds = new ArrayList<>();
        final StringBuffer sb = new StringBuffer();
        for (CoinPairNewUserGuideSearchItemWrap item : coinPairNewUserGuideSearchItemWraps) {
            pairIds.add(item.getPairId());
            sb.append(item.getPairId()).append(",");
        }

        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .userExchangeOptionalGroupList(0)

                .flatMap(new Func1<BaseResp<BaseListResp<ExchangeOptionaBean>>, Observable<BaseResp<PairIdListToUserGroupBean>>>() {
                    @Override
                    public Observable<BaseResp<PairIdListToUserGroupBean>> call(BaseResp<BaseListResp<ExchangeOptionaBean>> listBaseResp) {
                        // The pairs always go into the first group in the returned list.
                        String userGroupId = listBaseResp.getData().getList().get(0).getId();
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext).pairIdListToUserGroup(JsonUtil.toJson(pairIds), userGroupId);
                    }
                })
                .flatMap(new Func1<BaseResp<PairIdListToUserGroupBean>, Observable<BaseResp<Object>>>() {
                    @Override
                    public Observable<BaseResp<Object>> call(BaseResp<PairIdListToUserGroupBean> pairIdListToUserGroupBeanBaseResp) {
                        // The trailing comma is cut, for example "a,b," becomes "a,b"; with no
                        // pairs the length is 0 and max keeps the end index at 0, giving "".
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext).addCoinToWatchList(sb.substring(0, Math.max(0, sb.length() - 1)));
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object object) {
                        if (isViewAttached()) {
                            NewUserGuideSelectionCoinsManager.clearLocalNewUserGuideCache(mContext);
                            getMvpView().addSuccess();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        if (isViewAttached()) {
                            getMvpView().addFail();
                        }
                    }
                });
    }

}

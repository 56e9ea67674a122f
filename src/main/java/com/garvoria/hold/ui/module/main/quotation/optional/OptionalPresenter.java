/*
 * Loads the user's watch groups and recommended pairs through the data sources and pushes the
 * results into OptionalView, checking that the view is still attached before each callback.
 * getOptional chooses between the empty state and the tab pages. The empty state leads the view to
 * getNewGuideTab, which resets the paging cursor before calling getGuideTab. putPairToGroup chains
 * a group assignment with an add-to-watchlist call, and its success makes the view reload. The
 * empty group's id and the recommendation cursor persist between calls.
 */
package com.garvoria.hold.ui.module.main.quotation.optional;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.PairIdListToUserGroupBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OptionalPresenter extends RxMvpPresenter<OptionalView> {

    private Context mContext;
    /**
     * Cursor for recommendation paging; null means the next request fetches the first page.
     */
    private String mLastId;
    /**
     * Id of the single empty group, saved so later adds target it.
     */
    private String mGroupId;

    public OptionalPresenter(Context context) {
        mContext = context;
    }

    public void getOptional(final int pairId) {
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .userExchangeOptionalGroupList(pairId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<ExchangeOptionaBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<ExchangeOptionaBean> resp) {
                        if (isViewAttached()) {
                            // The empty state needs all three conditions: a non-positive argument,
                            // exactly one group, and that group flagged empty; e.g. two groups,
                            // even both flagged empty, go to the tab pages.
                            if (pairId <= 0 && resp.getList().size() == 1 && resp.getList().get(0).getIsEmpty() == 1) {
                                mGroupId = resp.getList().get(0).getId();
                                getMvpView().loadEmpty();
                            } else {
                                getMvpView().loadOptionTab(resp.getList());
                            }
                        }
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<BaseListResp<ExchangeOptionaBean>> resp) {
                        if (isViewAttached()) {
                            // Code 1005 leads to the empty view like an empty group, but mGroupId
                            // is left as it was.
                            if (resp.getCode() == 1005) {
                                getMvpView().loadEmpty();
                            } else if (resp != null && !TextUtils.isEmpty(resp.getMessage()) && isShowServiceFailureToast()) {
                                ToastWrap.showMessage(resp.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取推荐币对
     */
    public void getGuideTab() {
        WrapDataRepositoryFactory.getUserDataSource(mContext)
                .fetchNewUserGuideRecommendCoinsHasLimit(ApiCacheManager.NeedUseCache.NO_USE_CACHE, 4, mLastId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<CoinPairNewUserGuideSearchItemWrap> resp) {
                        // Dismissed before the attach check, so the dialog closes even if the view
                        // is gone.
                        BlockLoadingDialog.dismissDialog();
                        if (isViewAttached()) {
                            // The first page is shown even if it is empty; later pages are shown
                            // only if they are non-empty. E.g. after two pages of four, an empty
                            // third page leaves the second page and its cursor in place.
                            if (mLastId == null || resp.getList().size() > 0) {
                                getMvpView().setEmptyCion(resp.getList());
                                mLastId = resp.getLastId();

                            }
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // Also closes the dialog when the request fails.
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * 请求空界面引导页 tab
     */
    public void getNewGuideTab() {
        mLastId = null;
        getGuideTab();
    }

    /**
     * 添加币到我的自选
     */
    public void putPairToGroup(List<String> pairIds, String groupId) {
        // An empty selection shows a message and makes no request.
        if (pairIds == null || pairIds.size() == 0) {
            ToastWrap.showMessage("您还没有选择关注币种");
            return;
        }
        // The ids go to the group call as a JSON array and to the watchlist call as a
        // comma-separated list.
        String pairIdJsonArr = JsonUtil.toJson(pairIds);

        final StringBuffer sb = new StringBuffer();
        for (String id : pairIds) {
            // The trailing comma is dropped below by cutting the last character, e.g. ids a and b
            // give "a,b"; this relies on the empty case having returned above.
            sb.append(id).append(",");
        }

        WrapDataRepositoryFactory.getCoinDataSource(mContext).pairIdListToUserGroup
                (pairIdJsonArr, groupId).flatMap(new Func1<BaseResp<PairIdListToUserGroupBean>, Observable<BaseResp<Object>>>() {
            @Override
            public Observable<BaseResp<Object>> call(BaseResp<PairIdListToUserGroupBean> pairIdListToUserGroupBeanBaseResp) {
                // A refused group change is handed on as it is, and the pairs are not added.
                if (pairIdListToUserGroupBeanBaseResp.getCode() != ResponseUtil.SUCCESS_RESPONSE_CODE) {
                    return Observable.just(ResponseUtil.createNewBodyResponse(pairIdListToUserGroupBeanBaseResp, null));
                }
                // Runs only after the group call succeeded, so both requests happen in order on
                // one stream.
                return WrapDataRepositoryFactory.getCoinDataSource(mContext).
                        addCoinToWatchList(sb.substring(0, sb.length() - 1));
            }
        }).compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success the view reloads its groups.
                        if (isViewAttached()) {
                            getMvpView().addSuccess();
                        }
                    }
                });
    }

    /**
     * Null until getOptional has seen an empty group.
     */
    public String getGroupId() {
        return mGroupId;
    }
}

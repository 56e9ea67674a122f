/*
 * Adds a trading pair to the user's optional groups or removes it, then keeps a separate coin
 * watch list in step. Each action chains repository calls. The pair's current groups may be
 * fetched first, and the chosen group ids are sent as a JSON array through pairIdToUserGroupList.
 * Then follow() reads the returned pair status to add the coin to the watch list, remove it, or
 * make no request. A blocking loading dialog is shown before each chain and dismissed in its
 * callbacks, and results reach the SetOptionalView only while it is attached.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.view.SetOptionalView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.PairToGroupBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SetOptionalPresenter extends RxMvpPresenter<SetOptionalView> {

    /**
     * Builds the data source for every call and hosts both the loading dialog and each
     * ApiSubscriber.
     */
    private Context mContext;
    /**
     * The group that the single-pair add(String, int) and remove calls insert into or drop from
     * the pair's group list.
     */
    private String mGroupId;

    public SetOptionalPresenter(Context context, String mGroupId) {
        this.mContext = context;
        this.mGroupId = mGroupId;
    }

    /**
     * Adds the pair to mGroupId and keeps its other existing groups; position is only passed back
     * through addSuccess.
     */
    public void add(String pairId, int position) {
        addOrDelete(pairId, position, true);
    }

    /**
     * Replaces the pair's group membership with exactly the beans whose isExist is 1, without
     * fetching the current list first.
     */
    public void add(String pairId, List<ExchangeOptionaBean> optionaBeans) {
        BlockLoadingDialog.showLoading(mContext, "正在操作");
        List<String> followedGroups = new ArrayList<>();
        int followedGroupCount = 0;
        for (ExchangeOptionaBean optionalGroup : optionaBeans) {
            if (optionalGroup.getIsExist() == 1) {
                followedGroups.add(optionalGroup.getId());
                followedGroupCount++;
            }
        }
        // A count, not a list position, goes to addSuccess: beans flagged 1, 0, 1 send two ids and
        // report 2.
        final int finalFollowedGroupCount = followedGroupCount;
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .pairIdToUserGroupList(pairId, JsonUtil.toJson(followedGroups))
                .flatMap(follow(pairId))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object obj) {
                        if (isViewAttached()) {
                            BlockLoadingDialog.dismissDialog();
                            getMvpView().addSuccess(finalFollowedGroupCount);
                        }
                    }

                    // Closes the dialog even when the view has detached, since the attachment
                    // check lives only in onSuccess.
                    @Override
                    protected void onFailure() {
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Drops mGroupId from the pair's groups and keeps the other existing ones; position is echoed
     * to removeSuccess.
     */
    public void remove(String pairId, int position) {
        addOrDelete(pairId, position, false);
    }

    /**
     * Integer.valueOf throws NumberFormatException when pairId is not a decimal integer, so
     * callers must pass a numeric id string.
     */
    private void addOrDelete(final String pairId, final int position, final boolean isAdd) {
        BlockLoadingDialog.showLoading(mContext, "正在操作");
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .userExchangeOptionalGroupList(Integer.valueOf(pairId))
                .flatMap(new Func1<BaseResp<BaseListResp<ExchangeOptionaBean>>, Observable<BaseResp<PairToGroupBean>>>() {
                    @Override
                    public Observable<BaseResp<PairToGroupBean>> call(BaseResp<BaseListResp<ExchangeOptionaBean>> response) {
                        // Example with groups A (isExist 1), B (0) and C (1): adding with mGroupId
                        // B sends [B, A, C], and removing with mGroupId C sends [A].
                        List<String> list = new ArrayList<>();
                        if (isAdd) {
                            list.add(mGroupId);
                            for (ExchangeOptionaBean optionalGroup : response.getData().getList()) {
                                if (optionalGroup.getIsExist() == 1) {
                                    list.add(optionalGroup.getId());
                                }
                            }
                        } else {
                            for (ExchangeOptionaBean optionalGroup : response.getData().getList()) {
                                if (!optionalGroup.getId().equals(mGroupId) && optionalGroup.getIsExist() == 1) {
                                    list.add(optionalGroup.getId());
                                }
                            }
                        }
                        // The rebuilt list replaces the pair's groups as a whole, which is why the
                        // existing groups are copied in on both branches.
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext)
                                .pairIdToUserGroupList(pairId, JsonUtil.toJson(list));
                    }
                })
                .flatMap(follow(pairId))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object obj) {
                        if (isViewAttached()) {
                            BlockLoadingDialog.dismissDialog();
                            if (isAdd) {
                                getMvpView().addSuccess(position);
                            } else {
                                getMvpView().removeSuccess(position);
                            }
                        }
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<Object> response) {
                        if (isViewAttached()) {
                            BlockLoadingDialog.dismissDialog();
                            // Code 1005 closes the dialog with no message. Other codes reach the
                            // superclass handler only when the message is non-empty and toasts are
                            // enabled.
                            switch (response.getCode()) {
                                case 1005:
                                    break;
                                default:
                                    if (response != null && !TextUtils.isEmpty(response.getMessage()) && isShowServiceFailureToast()) {
                                        super.onServiceFailure(response);
                                    }
                                    break;
                            }
                        }
                    }

                    // Dismisses without the attachment check, so the dialog closes even if the
                    // view detached while the chain ran.
                    @Override
                    protected void onFailure() {
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Shared last step of both chains: turns the status returned by pairIdToUserGroupList into the
     * matching watch-list call.
     */
    private Func1<BaseResp<PairToGroupBean>, Observable<BaseResp<Object>>> follow(final String pairId) {
        return new Func1<BaseResp<PairToGroupBean>, Observable<BaseResp<Object>>>() {
            @Override
            public Observable<BaseResp<Object>> call(BaseResp<PairToGroupBean> response) {
                // Status 1 adds the coin and status 2 removes it by numeric id. Any other value
                // makes no request and completes with a locally built response carrying code 1.
                switch (response.getData().getPairStstus()) {
                    case 1:
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext)
                                .addCoinToWatchList(pairId);
                    case 2:
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext)
                                .removeCoinFromWatchList(Integer.valueOf(pairId));
                    default:
                        BaseResp<Object> baseResp = new BaseResp<>(new Object());
                        baseResp.setCode(1);
                        return Observable.just(baseResp);
                }
            }
        };
    }
}

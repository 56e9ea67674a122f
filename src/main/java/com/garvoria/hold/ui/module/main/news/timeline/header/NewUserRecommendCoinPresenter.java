/*
 * Adds a user's chosen trading pairs to the first group returned by
 * userExchangeOptionalGroupList(0) and to the watch list, then broadcasts a refresh event.
 * putPairToGroup chains three requests: fetch the group list, put the pairs into that group, then
 * add the coins to the watch list. Each request starts only after the previous response arrives.
 * The work runs on the IO scheduler, and the result is delivered on the main thread.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.PairIdListToUserGroupBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.mvp.MvpView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NewUserRecommendCoinPresenter extends RxMvpPresenter<MvpView> {
    private Context mContext;

    public NewUserRecommendCoinPresenter(Context context) {
        mContext = context;
    }

    public void putPairToGroup(List<String> list) {
        // A null or empty selection shows a toast and sends no request.
        if (list == null || list.size() == 0) {
            ToastWrap.showMessage("您还没有选择关注币种");
            return;
        }
        // The same ids are sent in two formats: a JSON array for the group call and a comma-joined
        // string for the watch-list call.
        final String pairIds = JsonUtil.toJson(list);
        final StringBuffer sb = new StringBuffer();
        for (String item : list) {
            sb.append(item).append(",");
        }
        WrapDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupList(0)
                .flatMap(new Func1<BaseResp<BaseListResp<ExchangeOptionaBean>>, Observable<BaseResp<PairIdListToUserGroupBean>>>() {
                    @Override
                    public Observable<BaseResp<PairIdListToUserGroupBean>> call(BaseResp<BaseListResp<ExchangeOptionaBean>> resp) {
                        // Only the first group in the response is used as the target.
                        String groupId = resp.getData().getList().get(0).getId();
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext).pairIdListToUserGroup(pairIds, groupId);
                    }
                }).flatMap(new Func1<BaseResp<PairIdListToUserGroupBean>, Observable<BaseResp<Object>>>() {
            @Override
            public Observable<BaseResp<Object>> call(BaseResp<PairIdListToUserGroupBean> beanBaseResp) {
                // Drops the trailing comma: for ids a and b the buffer holds "a,b," and this sends
                // "a,b". The list is non-empty here, so the buffer always ends in a comma. The
                // group call's response body is not inspected.
                return WrapDataRepositoryFactory.getCoinDataSource(mContext).addCoinToWatchList(sb.substring(0, sb.length() - 1));
            }
        }).compose(RxSchedulers.<BaseResp<Object>>applyIOToMain())
                .subscribe(new ApiSubscriber<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object data) {
                        //通知刷新数据
                        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
                    }
                });
    }
}

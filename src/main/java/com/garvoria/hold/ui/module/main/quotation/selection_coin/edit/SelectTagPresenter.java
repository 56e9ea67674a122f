/*
 * Saves the chosen tag ids for the coin origin. The id list becomes a JSON array string and is
 * sent to the coin data source. Work runs on IO with results on the main thread; on success an
 * attached view is finished and a SetCoinEvent is posted.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.edit;

import android.content.Context;

import com.google.gson.Gson;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.SetCoinEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.mvp.BaseMvpPresenter;

import java.util.List;

public class SelectTagPresenter extends BaseMvpPresenter<SelectTagView> {
    private Context mContext;

    public SelectTagPresenter(Context context) {
        mContext = context;
    }

    public void submit(List<String> mNewTags) {
        // Any origin other than COIN does nothing, so save has no effect for it.
        if (SelectTagActivity.TagFrom.COIN == getMvpView().getFrom()) {
            Gson gson = new Gson();
            // Gson turns the list into a JSON array, e.g. [a, b] becomes ["a","b"], keeping the
            // on-screen order.
            String ids = gson.toJson(mNewTags);
            WrapDataRepositoryFactory.getCoinDataSource(mContext)
                    .setMyExchangePairList(ids)
                    .compose(RxSchedulers.applyIOToMain())
                    .subscribe(new ApiSubscriber<Void>(mContext) {
                        @Override
                        protected void onSuccess(Void aVoid) {
                            // Both the finish and the event are skipped when the view was detached
                            // before the response came back.
                            if (isViewAttached()) {
                                getMvpView().submitSuccess();
                                Bus.post(new SetCoinEvent());
                            }
                        }
                    });
        }
    }
}

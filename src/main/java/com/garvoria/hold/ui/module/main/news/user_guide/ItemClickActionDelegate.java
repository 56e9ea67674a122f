/*
 * Handles a tap on a coin or pair item. It logs analytics events through the hosting activity,
 * updates the local new-user-guide selection cache, and then flips the item's selected flag. One
 * entry point finds the item by adapter position and redraws that row; the other takes the item
 * directly and copies its new state onto the tapped view. Events and the cache update both read
 * the state before the flip.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.AnalysisEventWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

import java.util.List;

public class ItemClickActionDelegate {
    /**
     * The BaseActivity given to the constructor is used as the event sink.
     */
    private AnalysisEventWrap.OnEvent mOnEvent;

    public ItemClickActionDelegate(BaseActivity baseActivity) {
        mOnEvent = baseActivity;
        onAttach();
    }


    public void onAttach() {

    }

    public void onDetach() {

    }

    public void onItemClick(BaseQuickAdapter adapter, View v, int position, SearchFragment.LaunchType launchType) {
        List list = adapter.getData();
        if (CollectionUtil.isEmpty(list))
            return;
        // The position must be within the adapter data, and items of any other type are ignored.
        Object obj = list.get(position);
        if (!(obj instanceof CoinPairNewUserGuideSearchItemWrap))
            return;
        doAction(v.getContext(), (CoinPairNewUserGuideSearchItemWrap) obj, launchType);
        // The row is redrawn after doAction, so it shows the flipped state.
        adapter.notifyItemChanged(position);
    }

    public void onItemClick(Context context, View v, CoinPairNewUserGuideSearchItemWrap wrap, SearchFragment.LaunchType launchType) {
        doAction(context, wrap, launchType);
        // The flip has already happened, so the view takes the item's new selection state.
        v.setSelected(wrap.isSelected());
    }


    private void doAction(Context context, CoinPairNewUserGuideSearchItemWrap itemWrap, SearchFragment.LaunchType launchType) {
        String coinId = itemWrap.getCoinId();
        String coinName = itemWrap.getBaseName();
        String pairName = itemWrap.getPairName();
        String exchangeName = itemWrap.getExchangeName();

        // The flip has not happened yet, so an unselected item means this tap follows it, and
        // followAction is true.
        addEvent(coinId, coinName, pairName, exchangeName, itemWrap.isCoin(), !itemWrap.isSelected(), launchType);

        // When logged in, the cache changes only for new-user-guide launches; when logged out, it
        // changes on every tap.
        if (UserLoader.isLogin(context)) { //已经登录
            if (launchType.isNewUserGuide()) {
                // A selected item is removed from the cache and an unselected one is added,
                // matching the flip that follows.
                if (itemWrap.isSelected())
                    NewUserGuideSelectionCoinsManager.removeNewUserGuideSelectedCoinToLocalCache(context, itemWrap);
                else
                    NewUserGuideSelectionCoinsManager.addNewUserGuideSelectedCoinToLocalCache(context, itemWrap);
            }
        } else {
            if (itemWrap.isSelected())
                NewUserGuideSelectionCoinsManager.removeNewUserGuideSelectedCoinToLocalCache(context, itemWrap);
            else
                NewUserGuideSelectionCoinsManager.addNewUserGuideSelectedCoinToLocalCache(context, itemWrap);
        }

        // The flip comes last so that the events and the cache update above read the old state.
        itemWrap.invertSelectedStatus();
    }

    private void addEvent(String coinId, String coinName, String pairName, String exchangeName, boolean isCoin, boolean isSelected, SearchFragment.LaunchType launchType) {
        // A coin logs its name alone, and a pair logs "coinName/pairName".
        mOnEvent.event("WatchlistFollow", mOnEvent.createEventParamsBuilder()
                .put("position", launchType.getTypeName())
                .put("followAction", isSelected)
                .put("tokenName", isCoin ? coinName : coinName + "/" + pairName)
                .put("tokenID",coinId)
                .build());

        // The operation is "add" or "cancel", and tabName separates new-user-guide launches from
        // all others.
        mOnEvent.event("newUserGuideAddOperation",mOnEvent.createEventParamsBuilder()
                .put(isCoin?"addToken":"addPair",isCoin?coinName:coinName+"/"+pairName)
                .put("operationType",isSelected?"add":"cancel")
                .put("tabName",launchType.isNewUserGuide()?"热门":"搜索")
                .build());

        // A pair's label also carries the exchange name after a space; a coin logs only its name.
        mOnEvent.event("searchOperation", mOnEvent.createEventParamsBuilder()
                .put(!isCoin?"addPair":"addToken",!isCoin?coinName+"/"+pairName+" "+exchangeName:coinName)
                .build());
    }
}

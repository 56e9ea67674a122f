/*
 * Loads history pages that arrive grouped by day from the current HistoryMessageTab and flattens
 * them into plain items for the list. While doing so it rebuilds mGroupIndexName, which maps the
 * flat position of each group's first item to that group's date label. Adjacent groups with the
 * same label keep only their first entry. A refresh stamps a new timestamp and clears the
 * accumulated groups, while a load-more reuses the stored timestamp and appends. The fragment
 * reads getGroupIndexName to place its day headers.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.model.DailyHistoryMessageWrap;
import com.garvoria.hold.data.wrap.model.HistoryMessageItemWrap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessageListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<HistoryMessageItemWrap>, HistoryMessageItemWrap> {


    private final Context mContext;
    /**
     * Set only in doRefresh; every later load-more for the same list sends this same value.
     */
    private long lastTimestamp;
    private HistoryMessageTab mHistoryMessageTab;
    /**
     * Holds every day group received since the last refresh, so header positions count items from
     * all loaded pages and not just the newest one.
     */
    private List<DailyHistoryMessageWrap> mAllMessage = new ArrayList<>();
    /**
     * Key is a flat adapter position and value is that position's date label; it is cleared and
     * rebuilt on every page.
     */
    private SparseArray<String> mGroupIndexName = new SparseArray<>();

    public MessageListPresenter(Context context, HistoryMessageTab historyMessageTab) {
        mContext = context;
        mHistoryMessageTab = historyMessageTab;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<HistoryMessageItemWrap>>> doRefresh(String name) {
        lastTimestamp = TimeUtil.getUnixTimestamp();
        return fetchMessage(name, lastTimestamp)
                .compose(calculateDecorationGroup(true));
    }

    @Override
    protected Observable<BaseResp<BaseListResp<HistoryMessageItemWrap>>> doLoadMore(String name) {
        return fetchMessage(name, lastTimestamp)
                .compose(calculateDecorationGroup(false));
    }

    private Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchMessage(String name, long lastTimeStamp) {
        if (mHistoryMessageTab != null) {
            return mHistoryMessageTab.fetchMessage(mContext, name, lastTimeStamp);
        }
        // Without a tab the stream still emits a response, but its list is empty.
        return Observable.just(ResponseUtil.createEmptyListBodyResponse());
    }

    private Observable.Transformer<BaseResp<BaseListResp<DailyHistoryMessageWrap>>, BaseResp<BaseListResp<HistoryMessageItemWrap>>> calculateDecorationGroup(final boolean isRefresh) {
        return new Observable.Transformer<BaseResp<BaseListResp<DailyHistoryMessageWrap>>, BaseResp<BaseListResp<HistoryMessageItemWrap>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<HistoryMessageItemWrap>>> call(Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> baseRespObservable) {
                return baseRespObservable
                        .doOnNext(new Action1<BaseResp<BaseListResp<DailyHistoryMessageWrap>>>() {
                            @Override
                            public void call(BaseResp<BaseListResp<DailyHistoryMessageWrap>> listBaseResp) {
                                if (isRefresh) {
                                    // Only a refresh drops earlier groups; a load-more appends to
                                    // them before the index is rebuilt.
                                    mAllMessage.clear();
                                }
                                mGroupIndexName.clear();
                                mAllMessage.addAll(listBaseResp.getData().getList());
                                int itemNumber = 0;//记录是从这个分组开始的itemView,初始值为0
                                for (DailyHistoryMessageWrap dailyHistoryMessageWrap : mAllMessage) {

                                    // Empty day groups add neither a header nor any positions, so
                                    // the next group's header lands on the correct item.
                                    if (dailyHistoryMessageWrap.getList().size() > 0) {
                                        mGroupIndexName.put(itemNumber, dailyHistoryMessageWrap.getTime());
                                        itemNumber += dailyHistoryMessageWrap.getList().size();
                                    }
                                }
                                // 相邻分组日期相同时只保留第一个，删除后不前进下标
                                String savePostDate = null;
                                int j = 0;
                                // Example: groups Mon(2 items), an empty group, Mon(3) and Tue(1)
                                // give {0:Mon, 2:Mon, 5:Tue}; the loop removes key 2, leaving
                                // {0:Mon, 5:Tue}.
                                while (j < mGroupIndexName.size()) {
                                    if (TextUtils.isEmpty(savePostDate)) {
                                        savePostDate = mGroupIndexName.get(mGroupIndexName.keyAt(j));
                                    } else if (savePostDate.equals(mGroupIndexName.get(mGroupIndexName.keyAt(j)))) {
                                        mGroupIndexName.remove(mGroupIndexName.keyAt(j));
                                        // Removal shifts the next entry down into index j, so j is
                                        // not advanced, which lets that entry be compared against
                                        // the same savePostDate.
                                        continue;
                                    } else {
                                        savePostDate = mGroupIndexName.get(mGroupIndexName.keyAt(j));
                                    }
                                    j++;
                                }
                            }
                        })
                        .map(new Func1<BaseResp<BaseListResp<DailyHistoryMessageWrap>>, BaseResp<BaseListResp<HistoryMessageItemWrap>>>() {
                            @Override
                            public BaseResp<BaseListResp<HistoryMessageItemWrap>> call(BaseResp<BaseListResp<DailyHistoryMessageWrap>> listBaseResp) {
                                // Only this response's groups are flattened, while the header
                                // positions above count items across all accumulated groups.
                                List<HistoryMessageItemWrap> list = new ArrayList<>();
                                for (DailyHistoryMessageWrap dailyHistoryMessageWrap : listBaseResp.getData().getList()) {
                                    list.addAll(dailyHistoryMessageWrap.getList());
                                }
                                // The flattened item list is wrapped back into a list response
                                // with ResponseUtil, so downstream code receives
                                // HistoryMessageItemWrap items.
                                return ResponseUtil.createNewListBodyResponse(listBaseResp, list);
                            }
                        });
            }
        };
    }

    /**
     * Returns the live array, which each refresh or load-more replaces in place.
     */
    public SparseArray<String> getGroupIndexName() {
        return mGroupIndexName;
    }
}

/*
 * Loads inbox pages and, on refresh, splits the returned page into new and old messages. When a
 * page has both, only the new ones are passed on, and the old ones are kept here until the view
 * asks for them through getOldMessage. Load-more requests reuse the time fixed by the last
 * refresh, so all pages are fetched against the same moment.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class NotifyMessagePresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<NotifyMessageWrap>, NotifyMessageWrap> {
    private Context mContext;
    /**
     * 数据刷新时间
     */
    private long mCurrentTime;
    /**
     * 是否需要手动点击查看历史消息
     */
    private boolean mNeedManualLookoverHistoryMessage = false;
    /**
     * 老消息
     */
    private List<NotifyMessageWrap> mOldMessage = new ArrayList<>();

    public NotifyMessagePresenter(Context context) {
        mContext = context;
        mCurrentTime = TimeUtil.getUnixTimestamp();
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NotifyMessageWrap>>> doRefresh(String pageToken) {
        // Taken anew on each refresh and read again by doLoadMore, so paging after a refresh uses
        // the same timestamp as that refresh.
        mCurrentTime = TimeUtil.getUnixTimestamp();
        return WrapDataRepositoryFactory
                .getUserDataSource(mContext)
                .fetchNotifyMessage(mCurrentTime, pageToken)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription, before any response, so a split left from a
                        // previous refresh is dropped even if this request fails or returns an
                        // empty list.
                        mNeedManualLookoverHistoryMessage = false;
                        mOldMessage.clear();
                    }
                })
                .map(new Func1<BaseResp<BaseListResp<NotifyMessageWrap>>, BaseResp<BaseListResp<NotifyMessageWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<NotifyMessageWrap>> call(BaseResp<BaseListResp<NotifyMessageWrap>> baseListRespBaseResp) {
                        List<NotifyMessageWrap> notifyMessages = baseListRespBaseResp.getData().getList();
                        // An empty page is passed through as is, leaving the flag false from
                        // doOnSubscribe.
                        if (CollectionUtil.isEmpty(notifyMessages)) {
                            return baseListRespBaseResp;
                        }

                        List<NotifyMessageWrap> newMessage = new ArrayList<>();
                        for (NotifyMessageWrap notifyMessageWrap : notifyMessages) {
                            if (notifyMessageWrap.isNewMessage()) {
                                newMessage.add(notifyMessageWrap);
                            } else {
                                mOldMessage.add(notifyMessageWrap);
                            }
                        }

                        // Example: a page of 5 with 2 new and 3 old sets the flag, and the
                        // response is rebuilt with just the 2 new. All new or all old leaves the
                        // flag false and the full page goes through, though in the all-old case
                        // the 5 also stay in mOldMessage.
                        mNeedManualLookoverHistoryMessage = !newMessage.isEmpty() && !mOldMessage.isEmpty();
                        if (mNeedManualLookoverHistoryMessage) {
                            return ResponseUtil.createNewListBodyResponse(baseListRespBaseResp, newMessage);
                        }
                        return baseListRespBaseResp;
                    }
                });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NotifyMessageWrap>>> doLoadMore(String pageToken) {
        return WrapDataRepositoryFactory
                .getUserDataSource(mContext)
                .fetchNotifyMessage(mCurrentTime, pageToken);
    }

    /**
     * Returns a copy so the adapter does not share this list, and resets the flag so paging may
     * resume; the held list itself stays until the next refresh.
     */
    public List<NotifyMessageWrap> getOldMessage() {
        mNeedManualLookoverHistoryMessage = false;
        return new ArrayList<>(mOldMessage);
    }

    public boolean isNeedManualLookoverHistoryMessage() {
        return mNeedManualLookoverHistoryMessage;
    }
}

package com.garvoria.hold.component.notify_manager;

import android.content.Context;

import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.preferences.IPreferences;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.NotifyUnreadMessageCountUpdateEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewNoticeWrap;

/**
 * 未读消息数：从接口获取后保存在 USER_UNREAD_MESSAGE_COUNT 中，数量变化时发送 NotifyUnreadMessageCountUpdateEvent
 */
public class UnreadMessageManager {

    private static final String TOTAL_UNREAD_MESSAGE_COUNT = "TOTAL_UNREAD_MESSAGE_COUNT";

    private static volatile UnreadMessageManager INSTANCE;

    private final Context mContext;

    private UnreadMessageManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static UnreadMessageManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (UnreadMessageManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UnreadMessageManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 未登录时不请求
     */
    public void fetchNotifyMessageCount() {
        if (!UserLoader.isLogin(mContext)) {
            return;
        }
        WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchNewNoticeCount(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<NewNoticeWrap>(mContext) {
                    @Override
                    protected void onSuccess(NewNoticeWrap data) {
                        saveTotalUnreadMessageCount(data == null ? 0 : data.getTotalNotReadMessageCount());
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return false;
                    }

                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return false;
                    }
                });
    }

    public int getTotalUnreadMessageCount() {
        return getPreferences().getInt(TOTAL_UNREAD_MESSAGE_COUNT, 0);
    }

    public void clearAll() {
        saveTotalUnreadMessageCount(0);
    }

    private void saveTotalUnreadMessageCount(int count) {
        getPreferences().putInt(TOTAL_UNREAD_MESSAGE_COUNT, count);
        Bus.post(new NotifyUnreadMessageCountUpdateEvent());
    }

    private IPreferences getPreferences() {
        return PreferencesUtils.getUserUnreadMessageCountPreferences(mContext);
    }
}

/*
 * Describes each page of the history screen as an enum constant. Each constant holds its tab
 * title, the fragment class to show and a type code passed as an argument. It also sets per-page
 * behaviour for fetching and deleting items, the load-more footer layout and the empty state. All
 * three constants use MessageListFragment, so the constant's own overrides and its type argument
 * are what set the pages apart. The ordinal doubles as the pager position and the tab index.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.JumpToTabInMainEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.DailyHistoryMessageWrap;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

import rx.Observable;

public enum HistoryMessageTab implements Tab {
    /**
     * Read history: fetches and deletes through the article data source's click-history calls; its
     * empty-state button sends the user to the home tab.
     */
    READ_HISTORY(R.string.read_history, MessageListFragment.class, HistoryMessageFragment.TYPE_CLICK_ARTICLE) {
        @Override
        public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchMessage(Context context, String id, long page) {
            return WrapDataRepositoryFactory.getArticleDataSource(context).fetchClickHistory(id, page);
        }

        @Override
        public Observable<BaseResp<Void>> deleteArticle(Context context, String id) {
            return WrapDataRepositoryFactory.getArticleDataSource(context).deleteClickHistory(id);
        }

        @Override
        public int getLoadMoreViewLayoutResId() {
            // Uses a footer layout of its own, whereas FAV_ARTICLE uses the generic loading-more
            // item.
            return R.layout.item_click_history_message_end;
        }

        @Override
        public int getEmptyImage(Context context) {
            return R.drawable.icon_empty_article;
        }

        @Override
        public String getEmptyText(Context context) {
            return "暂无阅读";
        }

        @Override
        public String getEmptyButtonText(Context context) {
            return "去首页看看";
        }

        @Override
        public View.OnClickListener getEmptyButtonClick(Context context) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks the main screen, through the event bus, to switch to its home tab.
                    Bus.post(JumpToTabInMainEvent.jumpToHome());
                }
            };
        }

        @Override
        public String providerScreenName() {
            return "ReadHistory";
        }
    },
    /**
     * Favourites: same shape as READ_HISTORY but using the favourite-article calls, the generic
     * load-more item and its own empty image.
     */
    FAV_ARTICLE(R.string.fav_article, MessageListFragment.class, HistoryMessageFragment.TYPE_FAV_ARTICLE) {
        @Override
        public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchMessage(Context context, String id, long page) {
            return WrapDataRepositoryFactory.getArticleDataSource(context).fetchFavArticle(id, page);
        }

        @Override
        public Observable<BaseResp<Void>> deleteArticle(Context context, String id) {
            return WrapDataRepositoryFactory.getArticleDataSource(context).deleteFavArticle(id);
        }

        @Override
        public int getLoadMoreViewLayoutResId() {
            return R.layout.item_list_loading_more;
        }

        @Override
        public int getEmptyImage(Context context) {
            return R.drawable.icon_empty_fav_article;
        }

        @Override
        public String getEmptyText(Context context) {
            return "暂无收藏";
        }

        @Override
        public String getEmptyButtonText(Context context) {
            return "去首页看看";
        }

        @Override
        public View.OnClickListener getEmptyButtonClick(Context context) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same home-tab jump as READ_HISTORY's empty-state button.
                    Bus.post(JumpToTabInMainEvent.jumpToHome());
                }
            };
        }

        @Override
        public String providerScreenName() {
            return "FavArticle";
        }
    },
    /**
     * Push history: uses the push-history calls, and is the only constant whose empty-state button
     * depends on device state.
     */
    PUSH_HISTORY(R.string.push_history, MessageListFragment.class, HistoryMessageFragment.TYPE_RECEIVE_NOTICE) {
        @Override
        public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchMessage(Context context, String id, long page) {
            return WrapDataRepositoryFactory.getArticleDataSource(context).fetchPushHistory(id, page);
        }

        @Override
        public Observable<BaseResp<Void>> deleteArticle(Context context, String id) {
            return WrapDataRepositoryFactory.getArticleDataSource(context).deletePushHistory(id);
        }

        @Override
        public int getLoadMoreViewLayoutResId() {
            return R.layout.item_push_history_message_end;
        }

        @Override
        public int getEmptyImage(Context context) {
            return R.drawable.icon_empty_receive_notice;
        }

        @Override
        public String getEmptyText(Context context) {
            return "暂无推送";
        }

        // Shows the empty-state button only while notifications are off for the app; once they are
        // on, the empty page has no button.
        @Override
        public boolean showEmptyButton(Context context) {
            return !NotificationUtils.areNotificationsEnabled(context);
        }

        @Override
        public String getEmptyButtonText(Context context) {
            return "开启推送";
        }

        @Override
        public View.OnClickListener getEmptyButtonClick(Context context) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the clicked view's context rather than the context passed to
                    // getEmptyButtonClick.
                    NotificationUtils.toOpenNotificationPermission(view.getContext());
                }
            };
        }

        @Override
        public String providerScreenName() {
            return "PushHistory";
        }
    };
    /**
     * Set once per constant by the constructor; mType becomes the HISTORY_MESSAGE_TYPE argument of
     * that constant's page.
     */
    private int mNameResId;
    private Class<? extends BaseFragment> mClass;
    private int mType;

    HistoryMessageTab(int fragmentTabNameResId, Class<? extends BaseFragment> clazz, int type) {
        mNameResId = fragmentTabNameResId;
        mClass = clazz;
        mType = type;
    }

    @Override
    public int getIndex() {
        // The index is the declaration order, so reordering the constants moves both tabs and
        // pages.
        return ordinal();
    }

    @Override
    public int getFragmentTabNameResId() {
        return mNameResId;
    }

    @Override
    public int getFragmentTabIconResId() {
        // 0 means the tab has no icon.
        return 0;
    }

    @Override
    public String getFragmentClassName() {
        return mClass.getName();
    }

    @Override
    public Bundle getArguments() {
        // Builds a new Bundle on each call, so each page fragment gets its own bundle holding only
        // the type code.
        Bundle bundle = new Bundle();
        bundle.putInt("HISTORY_MESSAGE_TYPE", mType);
        return bundle;
    }

    public abstract Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchMessage(Context context, String id, long page);
    public abstract Observable<BaseResp<Void>> deleteArticle(Context context, String id);
    public abstract int getLoadMoreViewLayoutResId();
    public abstract int getEmptyImage(Context context);
    public abstract String getEmptyText(Context context);
    public abstract String getEmptyButtonText(Context context);
    public abstract View.OnClickListener getEmptyButtonClick(Context context);
    /**
     * Default used by READ_HISTORY and FAV_ARTICLE; PUSH_HISTORY is the only constant that
     * overrides it.
     */
    public boolean showEmptyButton(Context context){
        return true;
    }
    /**
     * Screen name that HistoryMessageFragment reports while this constant's page is shown.
     */
    public abstract String providerScreenName();
}

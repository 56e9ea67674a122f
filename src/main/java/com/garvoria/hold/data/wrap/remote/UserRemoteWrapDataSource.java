/*
 * Exposes the app's user, settings, notification, follow, new-user-guide search and
 * analysis-portal calls as Observables of wrap models by delegating to the user data source
 * returned by RealDataRepositoryFactory. The methods that reach the server fetch that source with
 * the stored context on every call, invoke the matching method, and usually compose a transformer
 * that turns the source-model body into the named wrap class. Calls that answer with
 * BaseResp<Void> are passed through without conversion. The avatar upload is the one multi-step
 * chain: it writes the bitmap to a temporary file, uploads it, then sends the resulting path as
 * the new avatar. The only state held is the Context.
 */
package com.garvoria.hold.data.wrap.remote;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.rx.ClassicOnSubscribe;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.rx.UploadPictureToServerTransformer;
import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.common.util.FileUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.storage.TempFileManager;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
import com.garvoria.hold.data.source.model.UploadImageResult;
import com.garvoria.hold.data.source.model.UserSettings;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;
import com.garvoria.hold.data.wrap.model.CoinNotificationSwitchWrap;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.CoinSearchWrap;
import com.garvoria.hold.data.wrap.model.HistoryCommentWrap;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.NotifyMessageSettingsWrap;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserCoinsInfoWrap;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.data.wrap.model.UserTotalInvestWrap;
import com.garvoria.hold.data.wrap.source.UserWrapDataSource;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPermissionWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalInfoWrap;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UserRemoteWrapDataSource implements UserWrapDataSource {
    /**
     * Shared instance for getInstance; volatile so a thread that sees it non-null also sees the
     * fully constructed object under double-checked locking.
     */
    private static volatile UserRemoteWrapDataSource INSTANCE;

    /**
     * Context passed to the repository factory, the temp-file manager and the upload transformer;
     * it is the only field every delegating method reads.
     */
    private Context mContext;

    public UserRemoteWrapDataSource(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates the shared instance with double-checked locking: the unsynchronized check
     * skips the lock once INSTANCE is set, and the second check inside the lock stops two racing
     * threads from both constructing. The context from the first successful call is kept; contexts
     * passed on later calls are ignored.
     */
    public static UserRemoteWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (UserRemoteWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserRemoteWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Reads the total investment from the source and converts the body into a UserTotalInvestWrap.
     */
    @Override
    public Observable<BaseResp<UserTotalInvestWrap>> fetchTotalInvestment() {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchTotalInvestment().compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserTotalInvestWrap.class));
    }

    /**
     * Sends the total as the caller's string unchanged; the Void response needs no wrap conversion
     * and is returned as is.
     */
    @Override
    public Observable<BaseResp<Void>> updateTotalInvestment(String totalInvest) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .updateTotalInvestment(totalInvest);
    }

    @Override
    public Observable<BaseResp<Void>> saveUserAssets(NeedUseCache needUseCache,
                                                     UserAssetsWrap needSavedData) {
        return null;
    }

    /**
     * Delegates with an empty string as the source argument and converts the returned assets into
     * a UserAssetsWrap.
     */
    @Override
    public Observable<BaseResp<UserAssetsWrap>> fetchUserAssets(NeedUseCache needUseCache) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserAssets("")
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserAssetsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveUserSettings(NeedUseCache needUseCache,
                                                       UserSettingsWrap needSavedData) {
        return null;
    }

    /**
     * Settings reads and every settings update below share one pattern: the server returns the
     * settings body and it is converted into a UserSettingsWrap, so callers get the refreshed
     * settings from each update.
     */
    @Override
    public Observable<BaseResp<UserSettingsWrap>> fetchUserSettings(NeedUseCache needUseCache) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserSettings()
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserSettingsWrap.class));
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserCurrency(String currencyUnit) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .updateUserCurrency(currencyUnit)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserSettingsWrap.class));
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserRfColor(RiseAndFallColor riseAndFallColor) {
        // The colour is sent as its enum position plus one, so the first constant (ordinal 0) is
        // sent as 1 and the second as 2. Reordering or inserting RiseAndFallColor constants
        // changes the numbers sent to the server.
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .updateUserRfColor(riseAndFallColor.ordinal() + 1)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserSettingsWrap.class));
    }

    /**
     * The coin ids string is forwarded unchanged; the list transformer converts each element of
     * the BaseListResp into an AssetsAccountWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> fetchUserAssetsAccounts(String coinIds) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserAssetsAccounts(coinIds)
                .compose(ConvertSourceListToWrapListTransform.newInstance(AssetsAccountWrap.class));
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserNickname(String nickname) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .updateUserNickname(nickname)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserSettingsWrap.class));
    }

    /**
     * Nothing runs until the result is subscribed to, because Observable.create defers the file
     * write. The chain then runs: write the bitmap to a temp file, upload it under the "avatar"
     * name, pass the returned path to updateUserAvatar, and wrap the settings that come back.
     */
    @Override
    public Observable<BaseResp<UserSettingsWrap>> uploadUserAvatar(Bitmap userAvatarBitmap) {
        return Observable.create(new ClassicOnSubscribe<File>() {
            @Override
            protected File onAction() throws Throwable {
                // The bitmap is written to a temporary file first because the upload transformer
                // takes a File, not a Bitmap; an exception from getTempFile or saveBitmapToFile
                // propagates from onAction, which is declared to throw Throwable.
                File uploadFile = TempFileManager.getTempFile(mContext);
                FileUtil.saveBitmapToFile(userAvatarBitmap, uploadFile);
                return uploadFile;
            }
        }).compose(UploadPictureToServerTransformer.getInstance(mContext, "avatar"))
          .flatMap(new Func1<BaseResp<UploadImageResult>, Observable<BaseResp<UserSettings>>>() {
              // Bridges the upload result to the profile update; flatMap is used because the
              // update is itself an Observable whose response replaces the upload response
              // downstream.
              @Override
              public Observable<BaseResp<UserSettings>> call(BaseResp<UploadImageResult> uploadImageResultBaseResp) {
                  UploadImageResult uploadImageResult = uploadImageResultBaseResp.getData();
                  // A response without data ends the chain with an error instead of sending a null
                  // path to updateUserAvatar.
                  if(uploadImageResult != null) {
                      return RealDataRepositoryFactory.getUserDataSource(mContext)
                              .updateUserAvatar(uploadImageResult.getVirtualPath());
                  }else {
                      return Observable.error(new IllegalStateException("Upload user avatar failure."));
                  }
              }
          }).map(new Func1<BaseResp<UserSettings>, BaseResp<UserSettingsWrap>>() {
              // Converts the settings body by hand with the UserSettingsWrap constructor, since
              // this chain ends in a plain map rather than a compose with the object transformer.
              @Override
              public BaseResp<UserSettingsWrap> call(BaseResp<UserSettings> userSettingsBaseResp) {
                  // createNewBodyResponse builds a response from the original one with the wrapped
                  // settings as its new body.
                  return ResponseUtil.createNewBodyResponse(userSettingsBaseResp, new UserSettingsWrap(userSettingsBaseResp.getData()));
              }
          });
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserIntroduction(String introduction) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .updateUserIntroduction(introduction)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserSettingsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveAppConfig(NeedUseCache needUseCache, LayoutConfigWrap config) {
        return null;
    }

    @Override
    public Observable<BaseResp<LayoutConfigWrap>> fetchAppConfig(NeedUseCache needUseCache) {
        // The app config is read from the profile-layout call and converted into a
        // LayoutConfigWrap.
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchProfileLayout().compose(ConvertSourceObjectToWrapObjectTransform.newInstance(LayoutConfigWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> logout() {
        // Returns the source's logout response unchanged.
        return RealDataRepositoryFactory.getUserDataSource(mContext).logout();
    }

    @Override
    public Observable<BaseResp<UserCoinsInfoWrap>> fetchUserCoinsInfo() {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserCoinsInfo()
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserCoinsInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> setCoinNotificationSwitch(int coinId, boolean isShowNotifyMessage, boolean isOpenPush) {
        // Booleans are encoded as strings for the source call: true becomes "1" and false becomes
        // "0", so (true, false) is sent as "1", "0".
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .setCoinNotificationSwitch(coinId, isShowNotifyMessage?"1":"0", isOpenPush?"1":"0");
    }

    /**
     * Returns the switches for one coin converted into a CoinNotificationSwitchWrap.
     */
    @Override
    public Observable<BaseResp<CoinNotificationSwitchWrap>> getCoinNotificationSwitch(int coinId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .getCoinNotificationSwitch(coinId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(CoinNotificationSwitchWrap.class));
    }

    /**
     * The list of all coins' switch states arrives as list elements converted into QuotationWrap,
     * not CoinNotificationSwitchWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinNotificationSwitch() {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .getAllCoinNotificationSwitch()
                .compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    /**
     * lastId and type are forwarded unchanged for paging and filtering; each message becomes a
     * NotifyMessageWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NotifyMessageWrap>>> fetchNotifyMessage(long lastId, String type) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchNotifyMessage(lastId, type)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NotifyMessageWrap.class));
    }

    @Override
    public Observable<BaseResp<NotifyMessageSettingsWrap>> fetchAllNotifySettings() {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchAllNotifySettings()
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(NotifyMessageSettingsWrap.class));
    }

    @Override
    public Observable<BaseResp<NotifyMessageSettingsWrap>> updateSpecifiedNotifySettings(NotifyMessageSettingsWrap notifyMessageSettingWrap) {
        // Reads the reply, up and follow push values from the wrap's original object and sends
        // them as three separate arguments; a null wrap throws a NullPointerException before any
        // request is built. The settings the server returns are converted back into a wrap.
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .updateSpecifiedNotifySettings(notifyMessageSettingWrap.getOriginalObject().getReplyPush(),
                        notifyMessageSettingWrap.getOriginalObject().getUpPush(), notifyMessageSettingWrap.getOriginalObject().getFollowPush())
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(NotifyMessageSettingsWrap.class));
    }

    @Override
    public Observable<BaseResp<UserPageInfoWrap>> getUserPageInfo(String userId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .getUserPageInfo(userId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserPageInfoWrap.class));
    }

    /**
     * follow and unfollow forward the user id and return the Void response unchanged.
     */
    @Override
    public Observable<BaseResp<Void>> follow(String userId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .follow(userId);
    }

    @Override
    public Observable<BaseResp<Void>> unfollow(String userId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .unfollow(userId);
    }

    /**
     * Follow and fans lists share the same shape: userId and lastId go straight to the source and
     * each entry becomes a SimpleUserWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFollowList(String userId, String lastId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchFollowList(userId, lastId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(SimpleUserWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFansList(String userId, String lastId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchFansList(userId, lastId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(SimpleUserWrap.class));
    }

    /**
     * Forwards limit and market to the source's recommend-coins call and wraps each item;
     * needUseCache does not reach the source call.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoinsHasLimit(NeedUseCache needUseCache, int limit, String market) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchNewUserGuideRecommendCoins(limit, market)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinPairNewUserGuideSearchItemWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveNewUserGuideRecommendCoinsHasLimit(NeedUseCache needUseCache, List<CoinPairNewUserGuideSearchItemWrap> wrapList) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoins(String market) {
        // Uses the same source call as the limited variant, with 0 passed as the limit argument.
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchNewUserGuideRecommendCoins(0, market)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinPairNewUserGuideSearchItemWrap.class));
    }

    @Override
    public Observable<BaseResp<CoinSearchWrap>> fetchCoinPairNewUserGuideSearch(String keyword, String market, String sort) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchCoinPairNewUserGuideSearch(keyword, market, sort)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(CoinSearchWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String coinId, String market, String sort) {
        // The second source argument is fixed at 5 here, so callers choose only coinId, market and
        // sort.
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchCoinPairNewUserGuideSearchSubCoinPairs(coinId, 5, market, sort)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinPairNewUserGuideSearchItemWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveSearchHistory(NeedUseCache needUseCache, CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> clearSearchHistory() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchSearchHistory(NeedUseCache needUseCache) {
        return null;
    }

    /**
     * Forwards userId, actionType and lastId and converts each activity entry into a
     * HistoryCommentWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<HistoryCommentWrap>>> fetchUserActivity(String userId, String actionType, String lastId) {
        return RealDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserActivity(userId, actionType, lastId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(HistoryCommentWrap.class));
    }

    /**
     * The pageRefer value is forwarded unchanged and each analyst entry becomes a SimpleUserWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchAnalystsUsers(String pageRefer) {
        return RealDataRepositoryFactory.getUserDataSource(mContext).fetchAnalystsUsers(pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(SimpleUserWrap.class));
    }

    /**
     * Returns the portal information converted into a PayForAnalysisPortalInfoWrap.
     */
    @Override
    public Observable<BaseResp<PayForAnalysisPortalInfoWrap>> fetchPayForAnalysisPortalUsers() {
        return RealDataRepositoryFactory.getUserDataSource(mContext).fetchPayForAnalysisPortalUsers().compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PayForAnalysisPortalInfoWrap.class));
    }

    /**
     * Returns the server's answer on the current user's permission converted into a
     * PayForAnalysisPermissionWrap.
     */
    @Override
    public Observable<BaseResp<PayForAnalysisPermissionWrap>> fetchUserHasPayForAnalysisPermission() {
        return RealDataRepositoryFactory.getUserDataSource(mContext).fetchUserHasPayForAnalysisPermission().compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PayForAnalysisPermissionWrap.class));
    }
}

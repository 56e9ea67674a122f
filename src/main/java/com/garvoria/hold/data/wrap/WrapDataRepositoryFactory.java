/*
 * Builds the wrap-layer data sources from static calls, so callers get an interface instead of
 * wiring repositories themselves. Five getters pair a remote and a local source for their domain
 * and pass both to that repository's getInstance. The firm-offer getter passes only a remote
 * source. Every getter hands the application context to the sources, never the caller's own
 * context.
 */
package com.garvoria.hold.data.wrap;

import android.content.Context;

import com.garvoria.hold.data.wrap.local.ArticleLocalWrapDataSource;
import com.garvoria.hold.data.wrap.local.CoinLocalWrapDataSource;
import com.garvoria.hold.data.wrap.local.CommunityLocalWrapDataSource;
import com.garvoria.hold.data.wrap.local.PublicLocalWrapDataSource;
import com.garvoria.hold.data.wrap.local.UserLocalWrapDataSource;
import com.garvoria.hold.data.wrap.remote.ArticleRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.remote.CoinRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.remote.CommunityRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.remote.FirmOfferRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.remote.PublicRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.remote.UserRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.repository.ArticleWrapRepository;
import com.garvoria.hold.data.wrap.repository.CoinWrapRepository;
import com.garvoria.hold.data.wrap.repository.CommunityWrapRepository;
import com.garvoria.hold.data.wrap.repository.FirmOfferWrapRepository;
import com.garvoria.hold.data.wrap.repository.PublicWrapRepository;
import com.garvoria.hold.data.wrap.repository.UserWrapRepository;
import com.garvoria.hold.data.wrap.source.ArticleWrapDataSource;
import com.garvoria.hold.data.wrap.source.CoinWrapDataSource;
import com.garvoria.hold.data.wrap.source.CommunityWrapDataSource;
import com.garvoria.hold.data.wrap.source.FirmOfferWrapDataSource;
import com.garvoria.hold.data.wrap.source.PublicWrapDataSource;
import com.garvoria.hold.data.wrap.source.UserWrapDataSource;

public class WrapDataRepositoryFactory {

    /**
     * Returns the UserWrapDataSource interface, so callers do not depend on UserWrapRepository.
     * The remote argument comes before the local one, the same order every paired getter uses.
     */
    public static UserWrapDataSource getUserDataSource(Context context) {
        // getApplicationContext is taken for each source so a long-lived source cannot hold on to
        // an Activity context, which would otherwise keep that Activity in memory after it closes.
        UserWrapDataSource userDataSource = UserWrapRepository.getInstance(UserRemoteWrapDataSource.getInstance(context.getApplicationContext()), UserLocalWrapDataSource.getInstance(context.getApplicationContext()));
        return userDataSource;
    }

    public static PublicWrapDataSource getPublicDataSource(Context context) {
        PublicWrapDataSource publicDataSource = PublicWrapRepository.getInstance(PublicRemoteWrapDataSource.getInstance(context.getApplicationContext()), PublicLocalWrapDataSource.getInstance(context.getApplicationContext()));
        return publicDataSource;
    }

    public static ArticleWrapDataSource getArticleDataSource(Context context) {
        ArticleWrapDataSource articleDataSource = ArticleWrapRepository.getInstance(ArticleRemoteWrapDataSource.getInstance(context.getApplicationContext()), ArticleLocalWrapDataSource.getInstance(context.getApplicationContext()));
        return articleDataSource;
    }

    /**
     * Same remote-then-local construction as the user getter, applied to coin data.
     */
    public static CoinWrapDataSource getCoinDataSource(Context context) {
        CoinWrapDataSource coinDataSource = CoinWrapRepository.getInstance(CoinRemoteWrapDataSource.getInstance(context.getApplicationContext()), CoinLocalWrapDataSource.getInstance(context.getApplicationContext()));
        return coinDataSource;
    }

    public static CommunityWrapDataSource getCommunityDataSource(Context context) {
        CommunityWrapDataSource communityDataSource = CommunityWrapRepository.getInstance(CommunityRemoteWrapDataSource.getInstance(context.getApplicationContext()), CommunityLocalWrapDataSource.getInstance(context.getApplicationContext()));
        return communityDataSource;
    }

    public static FirmOfferWrapDataSource getFirmOfferDataSource(Context context) {
        // Firm offers have no local source here, so this repository's getInstance receives only
        // the remote source.
        FirmOfferWrapDataSource firmOfferDataSource = FirmOfferWrapRepository.getInstance(FirmOfferRemoteWrapDataSource.getInstance(context.getApplicationContext()));
        return firmOfferDataSource;
    }

}

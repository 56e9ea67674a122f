/*
 * Hands callers the data-source interfaces for users, public data, articles, coins, community and
 * firm offers, each one backed by its remote data source. Every getter builds the same two-step
 * chain: it fetches the remote source through that class's static getInstance, passes it into the
 * matching repository's getInstance, and returns the repository typed as the interface. Because
 * callers depend only on the interface, the repository or remote class behind one getter can be
 * swapped without touching them.
 */
package com.garvoria.hold.data.source;

import android.content.Context;

import com.garvoria.hold.data.source.remote.ArticleRemoteDataSource;
import com.garvoria.hold.data.source.remote.CoinRemoteDataSource;
import com.garvoria.hold.data.source.remote.CommunityRemoteDataSource;
import com.garvoria.hold.data.source.remote.FirmOfferRemoteDataSource;
import com.garvoria.hold.data.source.remote.PublicRemoteDataSource;
import com.garvoria.hold.data.source.remote.UserRemoteDataSource;
import com.garvoria.hold.data.source.repository.ArticleRepository;
import com.garvoria.hold.data.source.repository.CoinRepository;
import com.garvoria.hold.data.source.repository.CommunityRepository;
import com.garvoria.hold.data.source.repository.FirmOfferRepository;
import com.garvoria.hold.data.source.repository.PublicRepository;
import com.garvoria.hold.data.source.repository.UserRepository;
import com.garvoria.hold.data.source.source.ArticleDataSource;
import com.garvoria.hold.data.source.source.CoinDataSource;
import com.garvoria.hold.data.source.source.CommunityDataSource;
import com.garvoria.hold.data.source.source.FirmOfferSource;
import com.garvoria.hold.data.source.source.PublicDataSource;
import com.garvoria.hold.data.source.source.UserDataSource;

public class RealDataRepositoryFactory {

    /**
     * The remote source is obtained first because UserRepository.getInstance takes it as its only
     * argument; every other getter here follows the same order.
     */
    public static UserDataSource getUserDataSource(Context context) {
        return UserRepository.getInstance(
                UserRemoteDataSource.getInstance());
    }

    public static PublicDataSource getPublicDataSource(Context context) {
        return PublicRepository.getInstance(
                PublicRemoteDataSource.getInstance());
    }

    public static ArticleDataSource getArticleDataSource(Context context) {
        return ArticleRepository.getInstance(
                ArticleRemoteDataSource.getInstance());
    }

    public static CoinDataSource getCoinDataSource(Context context) {
        return CoinRepository.getInstance(
                CoinRemoteDataSource.getInstance());
    }

    public static CommunityDataSource getCommunityDataSource(Context context) {
        return CommunityRepository.getInstance(
                CommunityRemoteDataSource.getInstance());
    }

    /**
     * The return type is FirmOfferSource rather than a name ending in DataSource, so callers must
     * declare and import that interface.
     */
    public static FirmOfferSource getFirmOfferDataSource(Context context) {
        return FirmOfferRepository.getInstance(
                FirmOfferRemoteDataSource.getInstance());
    }
}

/*
 * Receives the list of search results so they can be checked against the recommended coins.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

import java.util.List;

public interface CheckSearchResultInRecommendCoinsCallback {
    void onCheckSearchResult(List<CoinPairNewUserGuideSearchItemWrap> searchResultList);
}

/*
 * Returns the items shown in a list that are currently marked as selected.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

import java.util.List;

public interface GetShowedSelectedItemsCallback {
    List<CoinPairNewUserGuideSearchItemWrap> getShowedSelectedInList();
}

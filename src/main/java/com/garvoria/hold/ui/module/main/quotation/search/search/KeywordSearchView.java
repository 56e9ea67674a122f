/*
 * Adds to the refresh and load-more view a callback that receives an A/B test result string.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;

public interface KeywordSearchView<M> extends RefreshAndLoadMoreView<M> {

    void uploadAbTestResultToSensorsData(String abTestResult);

}

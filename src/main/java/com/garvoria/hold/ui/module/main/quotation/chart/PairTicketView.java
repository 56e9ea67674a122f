/*
 * Callbacks a pair ticket presenter uses to report fetch start, success, failure, and service
 * error code with message.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import com.garvoria.hold.data.wrap.model.PairDetailWrap;
import com.garvoria.mvp.MvpView;

public interface PairTicketView extends MvpView {
  void fetchPairTicketStart();
  void fetchPairTicketSuccess(PairDetailWrap pairDetailWrap);
  void fetchPairTicketFailure();
  void fetchPairTicketPriceException(int code, String message);
}

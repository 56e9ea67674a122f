package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.KLineWrap;
import com.garvoria.mvp.MvpView;

/**
 * Callbacks for fetching K-line data; failure passes the error code and message on.
 */
public interface KLineView extends MvpView {
  void fetchKLineStart();

  void fetchKLineSuccess(KLineWrap data);

  void fetchKLineFailure(int code, String errorMsg);
}

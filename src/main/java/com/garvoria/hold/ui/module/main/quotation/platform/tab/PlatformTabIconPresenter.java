/*
 * Supplies pages of trading pairs for one exchange and one quote to a refreshable, paginated list.
 * Refresh and load-more both issue the same repository request, passing the exchange id, the quote
 * id, the id of the last loaded item and the current sort settings. The base presenter decides
 * which of the two is called. setSortTypeAutoRefreshData changes the sort fields and reloads at
 * once.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;

import rx.Observable;

public class PlatformTabIconPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> {
  private String mSortType;
  private String mSort;
  private Context mContext;
  private int mExchangeId;
  private String mQuoteId;

  public PlatformTabIconPresenter(Context context, int exchangeId, String quoteId) {
    mContext = context;
    mExchangeId = exchangeId;
    mQuoteId = quoteId;
  }

  /**
   * The new quote id takes effect only on the next refresh or load-more, because no refresh is
   * triggered here.
   */
  public void setmQuoteId(String quoteId) {
    mQuoteId = quoteId;
  }

  @Override
  protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String lastDataId) {
    return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairList(mExchangeId, mQuoteId, lastDataId, mSort, mSortType);
  }

  @Override
  protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String lastDataId) {
    return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairList(mExchangeId, mQuoteId, lastDataId, mSort, mSortType);
  }


  public void setSortTypeAutoRefreshData(QuotationDataSortType sortType) {
    // Empty sort strings become null, so the request receives null rather than an empty value. The
    // same applies to the sequence on the next line.
    mSort = TextUtils.isEmpty(sortType.getSort()) ? null : sortType.getSort();
    mSortType = TextUtils.isEmpty(sortType.getSequ()) ? null : sortType.getSequ();
    // The refresh runs only after both sort fields are set, so the first page already uses the new
    // ordering.
    refresh();
  }
}

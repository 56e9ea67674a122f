/*
 * Loads article search results page by page for a SearchArticleView, using the last id returned by
 * the server as the cursor for the next request. refresh() restarts from the first page and
 * getData() fetches the next one. The view must be attached whenever getData() runs, because the
 * search key is read from it when the request is built. Results are switched to the main thread
 * before they reach the view.
 */
package com.garvoria.hold.ui.module.main.search.article;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;

public class SearchArticlePresenter extends RxMvpPresenter<SearchArticleView> {
  private Context mContext;
  /**
   * Null means the next response is a first page and replaces the list; otherwise the response is
   * appended.
   */
  private String mLastId;
  /**
   * Incremented on refresh so that responses to requests made before it are dropped.
   */
  private int mRefreshSeq;

  public SearchArticlePresenter(Context context) {
    mContext = context;
  }

  public void refresh() {
    mLastId = null;
    mRefreshSeq++;
    getData();
  }

  public void getData() {
    // Captured per request so the callback can compare it with the counter at response time. For
    // example, a load-more sent at 1 and answered after a refresh moved the counter to 2 is
    // ignored.
    final int refreshSeq = mRefreshSeq;
    mCompositeSubscription.add(
        WrapDataRepositoryFactory.getArticleDataSource(mContext).searchArticle(getMvpView().getSearchKey(), mLastId).compose(RxSchedulers
            .applyIOToMain())
            .subscribe(new ApiSubscriber<BaseListResp<NewsWrap>>(mContext) {

              @Override
              protected void onSuccess(BaseListResp<NewsWrap> resp) {
                // Responses that arrive after detachView or after a later refresh are dropped.
                if (isViewAttached() && refreshSeq == mRefreshSeq) {
                  if (mLastId == null) {
                    getMvpView().setData(resp.getList());
                  } else {
                    getMvpView().addData(resp.getList());
                  }
                  if (resp.isEnd()) {
                    getMvpView().loadMoreEnd();
                  } else {
                    getMvpView().loadMoreComplete();
                  }
                  // Updated only after the view calls, because the null test above must still tell
                  // whether this response is a first page.
                  mLastId = resp.getLastId();
                }
              }

              @Override
              protected void onFailure() {
                super.onFailure();
                // Any failure, whether of a first page or a later one, is reported through
                // loadMoreFail.
                if (isViewAttached()) {
                  getMvpView().loadMoreFail();
                }
              }
            }));
  }
}

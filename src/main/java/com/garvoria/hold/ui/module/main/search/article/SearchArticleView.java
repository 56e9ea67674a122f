/*
 * Callbacks SearchArticlePresenter uses to push first pages, appended pages and load-more states
 * to the screen, and to read the current key.
 */
package com.garvoria.hold.ui.module.main.search.article;

import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface SearchArticleView extends MvpView{
  void setData(List<NewsWrap> articles);

  void addData(List<NewsWrap> articles);

  void loadMoreComplete();

  void loadMoreEnd();

  void loadMoreFail();

  String getSearchKey();
}

/*
 * Contract the coin search presenter drives: it pulls the search key from the view, then pushes a
 * first page with setData or later pages with addData, followed by one of loadMoreEnd,
 * loadMoreComplete or loadMoreFail.
 */
package com.garvoria.hold.ui.module.main.search.coin;

import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface SearchCoinListView extends MvpView {

    /**
     * 获取搜索文字
     */
    String getSearchKey();

    /**
     * 设置搜索结果
     */
    void setData(List<CoinPairNewUserGuideSearchWrap> newList);

    /**
     * 加载下页数据成功，添加数据
     */
    void addData(List<CoinPairNewUserGuideSearchWrap> newList);

    /**
     * 加载下页数据失败
     */
    void loadMoreFail();

    /**
     * 加载下页数据完成
     */
    void loadMoreComplete();

    /**
     * 加载下页数据, 全部加载完成
     */
    void loadMoreEnd();
}

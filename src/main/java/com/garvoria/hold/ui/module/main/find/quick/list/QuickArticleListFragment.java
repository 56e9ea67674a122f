/*
 * Lists quick news, reading the "important" argument before loading. An inline presenter subclass
 * pages by cursor, PAGE_SIZE at a time. Each response's day groups are flattened into date-header
 * rows and article rows. A single adapter layout renders both kinds of row, and clicks on article
 * rows open the detail page with the article's H5 URL.
 */
package com.garvoria.hold.ui.module.main.find.quick.list;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.NewArticleBean;
import com.garvoria.hold.data.source.model.NewArticleDateListBean;
import com.garvoria.hold.data.source.model.NewArticleListBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuickArticleItemBean;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 快讯列表。参数 important 为 "1" 时只取重要快讯，"0" 为 24H 全部快讯；同一天的快讯排在一个日期标题下，
 * 点击快讯进入详情。
 */
public class QuickArticleListFragment extends OnlyLoadRemoteBaseListFragment<QuickArticleItemBean> {
    private static final int PAGE_SIZE = 20;
    /**
     * Defaults to "0" only when the argument is absent. If the key is present with a null value,
     * the field becomes null.
     */
    private String mImportant = "0";

    @Override
    protected void getParams() {
        if (getArguments() != null && getArguments().containsKey("important")) {
            mImportant = getArguments().getString("important");
        }
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuickArticleItemBean>, QuickArticleItemBean> createPresenter() {
        return new RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuickArticleItemBean>, QuickArticleItemBean>() {
            /**
             * 已显示的最后一个日期，下一页同一天的快讯不再重复日期标题
             */
            private String mLastDate;

            @Override
            protected Observable<BaseResp<BaseListResp<QuickArticleItemBean>>> doRefresh(String lastId) {
                // Cleared on refresh so the first page always begins with its own date header.
                mLastDate = null;
                return request(lastId);
            }

            @Override
            protected Observable<BaseResp<BaseListResp<QuickArticleItemBean>>> doLoadMore(String lastId) {
                return request(lastId);
            }

            // Receives the base presenter's paging cursor and forwards it with a fixed page size.
            private Observable<BaseResp<BaseListResp<QuickArticleItemBean>>> request(String topId) {
                return WrapDataRepositoryFactory.getArticleDataSource(getContext())
                        .getNewArticleList(mImportant, topId, PAGE_SIZE)
                        .map(resp -> ResponseUtil.createNewBodyResponse(resp, toListResp(resp.getData())));
            }

            /**
             * 按日期展开成 "日期标题 + 快讯" 的列表；没有游标或没有快讯时列表到底
             */
            private BaseListResp<QuickArticleItemBean> toListResp(NewArticleListBean body) {
                List<QuickArticleItemBean> items = new ArrayList<>();
                if (body != null && body.getList() != null) {
                    for (NewArticleDateListBean day : body.getList()) {
                        // Days without articles are skipped entirely, so no header appears with
                        // nothing under it.
                        if (day.getList() == null || day.getList().isEmpty()) {
                            continue;
                        }
                        // For example, if page one ends with day A and page two begins with day A,
                        // no second A header is added. If page two begins with day B, a B header
                        // comes first.
                        if (!TextUtils.equals(mLastDate, day.getDate())) {
                            mLastDate = day.getDate();
                            items.add(new QuickArticleItemBean(true, day.getDate()));
                        }
                        for (NewArticleBean article : day.getList()) {
                            items.add(new QuickArticleItemBean(article));
                        }
                    }
                }
                String lastId = body == null ? "" : body.getLastId();
                // For example, 20 articles with a cursor of "x" give 0, so paging continues. A
                // null body gives an empty cursor and no items, so the value is 1.
                return new BaseListResp<>(items, "", lastId, TextUtils.isEmpty(lastId) || items.isEmpty() ? 1 : 0);
            }
        };
    }

    @Override
    protected BaseRecyclerViewAdapter<QuickArticleItemBean, BaseViewHolder> createRecyclerViewAdapter() {
        return new BaseRecyclerViewAdapter<QuickArticleItemBean, BaseViewHolder>(R.layout.item_quick_article) {
            @Override
            protected void convert(BaseViewHolder helper, QuickArticleItemBean item) {
                // 日期标题和快讯共用一个布局
                helper.setGone(R.id.tv_date, item.isHeader)
                        .setGone(R.id.ll_content_container, !item.isHeader);
                // Header rows only show the date and skip the article fields, whose data holder is
                // not filled for headers.
                if (item.isHeader) {
                    helper.setText(R.id.tv_date, item.header);
                    return;
                }
                helper.setText(R.id.tv_time, item.t.getCreateTime())
                        .setText(R.id.tv_title, item.t.getTitle())
                        .setText(R.id.tv_content, item.t.getContent());
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickArticleItemBean item = (QuickArticleItemBean) adapter.getData().get(position);
        // Taps on date headers do nothing.
        if (!item.isHeader) {
            PostDetailFragment.launch(getContext(), item.t.getH5Url());
        }
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap pairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return "QuickArticle";
    }
}

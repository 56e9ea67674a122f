/*
 * Strips feed items that have no timeline view type from list responses. For each NewsWrap, a view
 * type is computed from the card type and picture type. Items for which TimelineViewTypeProvider
 * has no view type are collected and then removed from the response's own list. The same response
 * object is passed on. One stateless transformer instance is shared by every caller.
 */
package com.garvoria.hold.common.rx;

import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.module.news_feed.TimelineViewTypeProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 过滤不支持的Feed型数据，主要用于同Feed流相关的数据，移除没有对应显示类型的条目
 */

public class FilterNoSupportNewsItemDataTransformer {

    /**
     * Created once when the class loads and reused, since it holds no state.
     */
    private static Observable.Transformer INSTANCE = create();

    /**
     * The cast accepts any M, but the transformer only works on
     * Observable<BaseResp<BaseListResp<NewsWrap>>>. Other types fail with a ClassCastException
     * inside map when items flow.
     */
    public static <M> Observable.Transformer<M, M> apply() {
        return (Observable.Transformer<M, M>) INSTANCE;
    }

    private static Observable.Transformer create() {
        return new Observable.Transformer<BaseResp<BaseListResp<NewsWrap>>, BaseResp<BaseListResp<NewsWrap>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<NewsWrap>>> call(Observable<BaseResp<BaseListResp<NewsWrap>>> responseObservable) {
                return responseObservable.map(new Func1<BaseResp<BaseListResp<NewsWrap>>, BaseResp<BaseListResp<NewsWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<NewsWrap>> call(BaseResp<BaseListResp<NewsWrap>> response) {
                        // When ResponseUtil reports an empty response or empty data, the response
                        // passes through untouched.
                        if (ResponseUtil.isEmptyResponseOrData(response)) {
                            return response;
                        }
                        List<NewsWrap> newsWrapList = response.getData().getList();
                        // Items are collected first and removed afterwards, because removing
                        // inside the for-each loop would throw ConcurrentModificationException.
                        List<NewsWrap> replaceItemList = new ArrayList<>();
                        for (NewsWrap newsWrap : newsWrapList) {
                            int viewType = TimelineViewTypeProvider.calculationViewType(newsWrap.getCardType(), newsWrap.getPictureType());
                            // An item is dropped when getViewType returns null for its computed
                            // type.
                            if (TimelineViewTypeProvider.getViewType(viewType) == null) {
                                replaceItemList.add(newsWrap);
                            }
                        }
                        if (replaceItemList.isEmpty()) {
                            return response;
                        }
                        // This edits the list in place, so anyone else holding the same list sees
                        // the removal. removeAll matches by equals, so every entry equal to a
                        // collected item is removed, duplicates included.
                        newsWrapList.removeAll(replaceItemList);
                        return response;
                    }
                });
            }
        };
    }

}

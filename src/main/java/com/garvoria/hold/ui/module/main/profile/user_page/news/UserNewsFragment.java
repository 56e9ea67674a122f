/*
 * A list screen of the articles a user has posted, loaded only from the network. It reads the user
 * id from the arguments, fetches pages through UserNewsPresenter and shows them with the shared
 * news timeline adapter. Tapping a row opens that article's H5 URL in the post detail screen.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.news;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.news_feed.CommonNewsTimelineAdapter;

public class UserNewsFragment extends OnlyLoadRemoteBaseListFragment<NewsWrap> {
    private String mUserId;

    @Override
    protected void getParams() {
        // Without a USER_ID argument the host activity is closed and mUserId stays null, so the
        // presenter will be built with null.
        if (getArguments() == null || !getArguments().containsKey("USER_ID")) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mUserId = getArguments().getString("USER_ID");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewsWrap>, NewsWrap>
    createPresenter() {
        return new UserNewsPresenter(getContext(), mUserId);
    }

    @Override
    protected BaseRecyclerViewAdapter<NewsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new CommonNewsTimelineAdapter();
    }

    @Override
    protected View createEmptyViewComponent(View containerView) {
        // attachToRoot is false with a null parent, so the view is returned unattached for the
        // base list to place.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_article, null, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list directly, so it must match the row shown.
        // For example, a tap on the third row reads item 2.
        NewsWrap wrap = getRecyclerViewAdapter().getData().get(position);
        PostDetailFragment.launch(getContext(), wrap.getH5Url());
    }

    @Override
    public String providerScreenName() {
        // A null screen name is returned for this screen.
        return null;
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

}

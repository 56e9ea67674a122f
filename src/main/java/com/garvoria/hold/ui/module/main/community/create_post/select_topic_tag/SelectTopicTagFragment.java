package com.garvoria.hold.ui.module.main.community.create_post.select_topic_tag;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;

import rx.Observable;

public class SelectTopicTagFragment extends OnlyLoadRemoteBaseListFragment<TopicTagWrap> {

    public static final String TAG_ID = "TAG_ID";
    public static final String TAG_TITLE = "TAG_TITLE";

    public static void launch(Fragment fragment, int requestCode) {
        StartActivityTools.launchBasicTitleForResult(fragment
                , SelectTopicTagFragment.class, "", requestCode);
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        getActivityEx().getBtnActionRight1AndVisible().setVisibility(View.GONE);
        getActivityEx().getBtnActionRight2AndVisible().setVisibility(View.INVISIBLE);
        getActivityEx().getTvTitle().setGravity(Gravity.CENTER);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<TopicTagWrap>, TopicTagWrap> createPresenter() {
        return new RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<TopicTagWrap>, TopicTagWrap>() {
            @Override
            protected Observable<BaseResp<BaseListResp<TopicTagWrap>>> doRefresh(String s) {
                return WrapDataRepositoryFactory.getCommunityDataSource(SelectTopicTagFragment.this.getContext())
                        .fetchTopicTags(s, getLastTime());
            }

            @Override
            protected Observable<BaseResp<BaseListResp<TopicTagWrap>>> doLoadMore(String s) {
                return WrapDataRepositoryFactory.getCommunityDataSource(SelectTopicTagFragment.this.getContext())
                        .fetchTopicTags(s, getLastTime());
            }
        };
    }

    @Override
    protected BaseRecyclerViewAdapter<TopicTagWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new BaseRecyclerViewAdapter<TopicTagWrap, BaseViewHolder>(R.layout.item_select_topic_tag) {
            @Override
            protected void convert(BaseViewHolder holder, TopicTagWrap item) {
                holder.setText(R.id.tv_topic_tag_title, item.getTopicName());
                holder.setText(R.id.tv_content_count, item.getContentDesc());
            }

        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getData().get(position);
        if (!(o instanceof TopicTagWrap)) return;
        getActivityEx().setResult(Activity.RESULT_OK
                , new Intent().putExtra(TAG_ID, ((TopicTagWrap) o).getTopicId())
                .putExtra(TAG_TITLE, ((TopicTagWrap) o).getTopicName()));
        getActivityEx().finish();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        return ((BasicTitleBarFragmentActivity) super.getActivityEx());
    }

    @Override
    public String providerScreenName() {
        return null;
    }

}

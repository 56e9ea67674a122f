/*
 * Shows post search results plus a set of topic tags, acting both as the search target and as the
 * view of SearchSubjectPresenter. The presenter is created and attached in onCreate, and the tags
 * are requested once when fragment data initializes. A search call stores the key and asks the
 * presenter to refresh; the presenter reads the key back through getSearchKey and returns pages
 * through setData, addData and the load-more callbacks. The adapter's load-more listener requests
 * further pages, and startSearch and setEmpty switch between the progress state and the idle tip
 * and tag state.
 */
package com.garvoria.hold.ui.module.main.search.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.community.CommunityAdapter;
import com.garvoria.hold.ui.module.main.community.holder.TopicTagsHolder;
import com.garvoria.hold.ui.module.main.search.SearchListener;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;
import com.garvoria.hold.ui.widget.tag.FlowTagLayout;
import com.garvoria.hold.ui.widget.tag.OnTagClickListener;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SearchSubjectFragment extends BaseFragment implements SearchListener, SearchSubjectView {
    @BindView(R.id.rv_subject)
    RecyclerView mRvSubject;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tag_view)
    FlowTagLayout mTagsView;

    private TopicTagsHolder mTopicTagsHolder;

    SearchSubjectPresenter mPresenter;
    CommunityAdapter mAdapter;

    /**
     * Key of the latest search; the presenter reads it on every page request, so load-more pages
     * reuse it until search is called again.
     */
    String mSearchKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the views are built, so the listeners set in initOtherViews
        // can reach it; it is detached and cleared in onDestroy.
        mPresenter = new SearchSubjectPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
        mAdapter = new CommunityAdapter();
        mRvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is bound first because the empty view and the load-more listener are both
        // attached against the same RecyclerView.
        mAdapter.bindToRecyclerView(mRvSubject);
        mAdapter.setEmptyView(R.layout.view_empty_coin_pair_new_user_search, mRvSubject);
        mRvSubject.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .leftMargin(20)
                .rightMargin(20)
                .skipLast()
                .dividerDrawableResId(R.drawable.background_divder_d1d3dc)
                .build());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the presenter's stored cursor and current search sequence, so the reply is
                // appended to the current results.
                mPresenter.getData();
            }
        }, mRvSubject);
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        mPresenter.getTopTag();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_subject;
    }

    @Override
    protected boolean isNoLazyLoad() {
        return true;
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void startSearch() {
        // Shows the spinner and hides the idle tip and tags; the results list and empty text are
        // left for setData to settle.
        mProgressBar.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
        mTagsView.setVisibility(View.GONE);
    }

    @Override
    public void setEmpty() {
        // Returns to the idle state: spinner, results and empty text hidden, tip and tags shown.
        mProgressBar.setVisibility(View.GONE);
        mRvSubject.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        mTvTip.setVisibility(View.VISIBLE);
        mTagsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void search(String searchKey) {
        mSearchKey = searchKey;
        // Refresh clears the cursor and bumps the sequence, so replies still pending for an
        // earlier key are ignored.
        mPresenter.refresh();
    }

    @Override
    public String getSearchKey() {
        return mSearchKey;
    }

    @Override
    public void setData(List<PostWrap> newList) {
        mProgressBar.setVisibility(View.GONE);
        // A null or empty first page hides the list and shows the empty text; setNewData still
        // runs so old rows are dropped.
        if (newList == null || newList.size() == 0) {
            mRvSubject.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvSubject.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
        }
        mAdapter.setNewData(newList);
    }

    @Override
    public void addData(List<PostWrap> newList) {
        // Only pages after the first arrive here, so visibility is left as the first page set it.
        mAdapter.addData(newList);
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // The spinner is hidden here too because a first-page failure never reaches setData, which
        // would otherwise hide it.
        mProgressBar.setVisibility(View.GONE);
        mAdapter.loadMoreFail();
    }

    @Override
    public void fetchTopicTagsSuccess(final List<TopicTagWrap> topicTagWraps) {
        // The adapter reads the passed list directly and inflates a new tag view on every getView
        // call, ignoring convertView.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                Logger.t("adapter").i("ssss" + topicTagWraps.size());
                return topicTagWraps.size();
            }

            @Override
            public Object getItem(int position) {
                return topicTagWraps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Logger.t("adapter").i("1111");
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_tag, null);
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setText(topicTagWraps.get(position).getTopicName());
                return view;
            }
        };
        mTagsView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mTagsView.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The click position indexes the same list the adapter shows, so each tag opens
                // its own jump URL.
                JumpUtils.jump(getContext(), topicTagWraps.get(position).getJumpUrl());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks let onDestroy run when the fields were never set or already cleared; nulling
        // drops the presenter and holder references.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mTopicTagsHolder != null) {
            mTopicTagsHolder.onDestroy();
            mTopicTagsHolder = null;
        }
    }
}

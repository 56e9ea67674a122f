/*
 * Shows a paged list of one user's community posts inside a detail screen, backed by
 * ViewPointPresenter. The user id comes from the fragment arguments, and every fetch uses it. The
 * presenter loads pages and calls back setData, addData, loadError or loadEnd, and these drive the
 * adapter's load-more state. The presenter is created and attached in onCreate and detached in
 * onDestroy. A refresh event or a delete event reloads the list from its first page.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.viewpoint;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.data.event.OnDeleteCommunityContentEvent;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.module.main.community.CommunityAdapter;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ViewPointFragment extends FirmOfferDetailFragment implements ViewPointView {
    @BindView(R.id.rv_list)
    RecyclerView mRvCommunity;
    ViewPointPresenter mPresenter;
    CommunityAdapter mAdapter;

    String mUserId;

    @Override
    protected void getParams() {
        super.getParams();
        // The arguments must hold the key userId, because every later refresh and page request
        // sends this value.
        mUserId = getArguments().getString("userId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the views are set up, so the load-more listener and the
        // event handlers can call it at any time.
        mPresenter = new ViewPointPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void setId(String id) {
        // The id passed in is ignored, and each call restarts paging from the first page for
        // mUserId.
        mPresenter.refresh(mUserId);
    }

    @Override
    protected void initOtherViews(View rootView) {
        mRvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommunityAdapter();
        mAdapter.bindToRecyclerView(mRvCommunity);
        mAdapter.setEmptyView(R.layout.layout_empty_no_contract, mRvCommunity);
        // Scrolling to the end asks the presenter for the next page, using the cursor it kept from
        // the last non-empty page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(mUserId);
            }
        });
    }

    /**
     * Both subscribed events clear the cursor and reload, so the list is replaced rather than
     * appended to.
     */
    @Subscribe
    public void onEvent(RefreshCommunityEvent refreshCommunityEvent) {
        mPresenter.refresh(mUserId);
    }

    @Subscribe
    public void onEvent(OnDeleteCommunityContentEvent deleteCommunityContentEvent) {
        mPresenter.refresh(mUserId);
    }

    public void setData(List<PostWrap> posts) {
        // Clears the adapter's loading state so that later scrolls can request more, and then
        // replaces the whole list for a first page.
        mAdapter.loadMoreComplete();
        mAdapter.setNewData(posts);
    }

    public void addData(List<PostWrap> posts) {
        // A follow-up page is appended after the rows already shown.
        mAdapter.loadMoreComplete();
        mAdapter.addData(posts);
    }

    public void loadError() {
        // Puts the adapter into its failed load-more state.
        mAdapter.loadMoreFail();
    }

    public void loadEnd() {
        // Tells the adapter that no further pages exist, so it stops asking for more.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onDestroy() {
        // Detaches here, matching the attach made in onCreate.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_viewpoint;
    }

    @Override
    public String providerScreenName() {
        return "交易员观点";
    }
}

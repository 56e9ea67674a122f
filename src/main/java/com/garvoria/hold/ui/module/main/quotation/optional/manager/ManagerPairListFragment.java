/*
 * Lists the pairs of one group and lets the user follow, unfollow, pin to top and drag-reorder
 * them. ManagerPairListPresenter loads the list into setData and saves the order through sort.
 * SetOptionalPresenter adds or removes a pair and answers with addSuccess or removeSuccess, which
 * then move the row locally. onCreate builds both presenters from mGroup's id, so getParams has to
 * set mGroup before then. Reordering changes the adapter's data list in place, and sortFail, or a
 * rejected drop in onItemDragEnd, puts it back.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.SetOptionalPresenter;
import com.garvoria.hold.common.mvp.view.SetOptionalView;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.OptionalGroupPairBean;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ManagerPairListFragment extends BaseFragment implements ManagerPairListView, SetOptionalView, BaseQuickAdapter.OnItemChildClickListener, OnItemDragListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_pairs)
    RecyclerView mRvPairs;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_pair_list;
    }

    @Override
    protected void getParams() {
        // mGroup is set only when a "group" argument is present; onCreate and providerScreenName
        // both rely on it.
        if (getArguments() != null) {
            if (getArguments().getParcelable("group") != null) {
                mGroup = getArguments().getParcelable("group");
            }
        }
    }

    @Override
    public String providerScreenName() {
        return mGroup.getName();
    }

    private ManagerPairListAdapter mAdapter;

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        mRvPairs.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.background_divder_0c000000_1px));
        mRvPairs.addItemDecoration(divider);
        // The footer is inflated here without a parent and attached only when setData builds the
        // adapter; its add button opens the search screen.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_manager_optional_footer_add_btn, null, false);
        mFooterView.findViewById(R.id.view_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFragment.launch(getContext());
            }
        });
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // The loaded list arrives through setData.
        mPresenter.getPairList();
    }

    private View mFooterView;
    private ExchangeOptionaBean mGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ManagerPairListPresenter(getContext(), mGroup.getId());
        mPresenter.attachView(this);
        mSetPresenter = new SetOptionalPresenter(getContext(), mGroup.getId());
        mSetPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mSetPresenter != null) {
            mSetPresenter.detachView();
            mSetPresenter = null;
        }
    }

    @Override
    public void setData(List<OptionalGroupPairBean> list) {
        // A new adapter is built on the first load, or when the RecyclerView holds a different
        // adapter. Otherwise setNewData only swaps the list and keeps the drag support and footer.
        if (mAdapter == null || mRvPairs.getAdapter() != mAdapter) {
            mAdapter = new ManagerPairListAdapter(list);
            ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mRvPairs);
            // Dragging starts only from the iv_sort handle, and true makes a long press on that
            // handle start it.
            mAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, true);
            mAdapter.setOnItemChildClickListener(this);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemDragListener(this);
            mAdapter.bindToRecyclerView(mRvPairs);
            // The footer is added once, after binding, so the add button stays below the last
            // pair.
            mAdapter.addFooterView(mFooterView);
        } else {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A selected row is removed from the group and an unselected one is added. The position is
        // passed along so the success callback updates the same row.
        if (mAdapter.getItem(position).isSelect()) {
            mSetPresenter.remove(mAdapter.getItem(position).getPaidId(), position);
        } else {
            mSetPresenter.add(mAdapter.getItem(position).getPaidId(), position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_top:
                // Moves the row to index 0; for example, pinning position 3 shifts rows 0 to 2
                // down by one. The new order is then sent with from=position and to=0, so a
                // failure calls sortFail(position, 0).
                mAdapter.getData().add(0, mAdapter.getData().remove(position));
                mAdapter.notifyItemMoved(position, 0);
                mAdapter.notifyDataSetChanged();
                mPresenter.sort(mAdapter.getData(), position, 0);
                break;
            case R.id.iv_follow:
                // The follow icon toggles the pair like a tap on its row.
                onItemClick(adapter, view, position);
                break;
        }
    }

    @Override
    public void addSuccess(int position) {
        mAdapter.getItem(position).setSelect(true);
        // A newly followed pair moves to the top; with a single row there is nothing to move.
        if (mAdapter.getData().size() > 1) {
            mAdapter.getData().add(0, mAdapter.getData().remove(position));
            mAdapter.notifyItemMoved(position, 0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeSuccess(int position) {
        mAdapter.getItem(position).setSelect(false);
        if (mAdapter.getData().size() > 1) {
            mAdapter.getData().add(mAdapter.getData().size() - 1, mAdapter.getData().remove(position));
            mAdapter.notifyItemMoved(position, mAdapter.getData().size() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Start position of the current drag, set in onItemDragStart and used at drag end to undo the
     * move or report it.
     */
    int from = -1;

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        from = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }


    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // tmp is the row just above the drop position. A drop at 4 checks row 3, and a drop at 0
        // has no row above it, so it is always accepted.
        int tmp = pos - 1;
        // An item dropped below an unselected one is moved back to where the drag started
        if (tmp > -1 && !mAdapter.getItem(tmp).isSelect()) {
            mAdapter.getData().add(from, mAdapter.getData().remove(pos));
            mAdapter.notifyItemMoved(pos, from);
            mAdapter.notifyDataSetChanged();
        } else {
            // An accepted drop is saved with its start and end positions, so sortFail can reverse
            // it.
            mPresenter.sort(mAdapter.getData(), from, pos);
        }
    }

    @Override
    public void sortFail(int form, int to) {
        // Reverses a move from form to to by putting the row now at to back at form. For example,
        // after pinning row 3, sortFail(3, 0) moves row 0 back to index 3.
        mAdapter.getData().add(form, mAdapter.getData().remove(to));
        mAdapter.notifyItemMoved(to, form);
        mAdapter.notifyDataSetChanged();
    }

    ManagerPairListPresenter mPresenter;
    SetOptionalPresenter mSetPresenter;

    @Subscribe
    public void onEvent(RefreshSelfSelectionEvent event) {
        // Any refresh event reloads the whole pair list from the data source.
        mPresenter.getPairList();
    }
}

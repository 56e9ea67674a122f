/*
 * Lets the user manage their watchlist groups: a RecyclerView lists each group with rename, delete
 * and drag-to-reorder controls, and a footer row opens a dialog to create a new group. The
 * fragment only forwards user actions to ManagerGroupPresenter, which calls the server and answers
 * through the ManagerGroupView callbacks, and the fragment then updates the adapter. The presenter
 * is created in onCreate before initializeFragmentData asks it for the list, and it is detached
 * and dropped in onDestroy. A reorder is applied locally first and sent afterwards, and sortFail
 * moves the row back if the request fails.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.IntentExtra;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.HoldDialog;

import java.util.List;

public class ManagerGroupFragment extends BaseFragment implements ManagerGroupView, BaseQuickAdapter.OnItemChildClickListener, OnItemDragListener {

    /**
     * Opens this fragment in a titled host activity for a result, under the
     * IntentExtra.TO_MANAGER_GROUP request code.
     */
    public static void launch(Fragment fragment) {
        // Launched for a result, so the calling fragment must check the same request code.
        StartActivityTools.launchBasicTitleForResult(fragment, ManagerGroupFragment.class, "自选管理",
                IntentExtra.TO_MANAGER_GROUP);
    }

    @BindView(R.id.rv_group)
    RecyclerView mRvGroup;
    /**
     * Set in onCreate and nulled in onDestroy; every user action and data load goes through it.
     */
    private ManagerGroupPresenter mPresenter;
    private BaseItemDraggableAdapter<ExchangeOptionaBean, BaseViewHolder> mAdapter;
    /**
     * Footer row holding the "new group" button; because it is attached as an adapter footer it
     * stays below all group rows.
     */
    View mFooterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ManagerGroupPresenter(getContext());
        // Attaching right away means the list requested in initializeFragmentData finds the view
        // attached when it arrives.
        mPresenter.attachView(this);
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // Starts the list load; the groups arrive later through setData.
        mPresenter.getOptional();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Once detached, the presenter's isViewAttached checks fail, so responses that arrive
            // after destruction are not applied to this fragment.
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    protected void initOtherViews(View v) {
        super.initOtherViews(v);
        mRvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.background_divder_0c000000_1px));
        mRvGroup.addItemDecoration(itemDecoration);

        // Inflated without a parent, because the adapter places it below the rows as a footer.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_manager_optional_footer_add_btn, null);
        TextView tvAdd = mFooterView.findViewById(R.id.tv);
        tvAdd.setText("新建分组");
        mFooterView.findViewById(R.id.view_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edit_text, null);
                EditText editText = contentView.findViewById(R.id.edit_text);
                new HoldDialog.Builder(getContext())
                        .setTitle("新建分组")
                        .setStylesRes(R.style.inputDialog)
                        .setContentView(contentView)
                        .setPositiveButtonClickListener((dialogInterface, which) -> {
                            // The typed name is sent exactly as entered, including empty text; on
                            // success add() reloads the whole list rather than inserting a row.
                            mPresenter.add(editText.getText().toString());
                            dialogInterface.dismiss();
                        })
                        .create()
                        .show();
            }
        });
        // The adapter starts with no data; rows appear once setData supplies the list.
        mAdapter = getAdapter();
        mAdapter.addFooterView(mFooterView);
        // The drag callback moves items inside the adapter's own data list while dragging, so by
        // onItemDragEnd that list is already in the new order.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvGroup);
        // Drags start only from the iv_sort handle, and the last argument makes a long press on it
        // begin the drag.
        mAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort, true);
        // Clicks on iv_delete and iv_edit, registered in convert, are routed to onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);

        mAdapter.setOnItemDragListener(this);
        mAdapter.bindToRecyclerView(mRvGroup);
    }

    private BaseItemDraggableAdapter<ExchangeOptionaBean, BaseViewHolder> getAdapter() {
        return new BaseItemDraggableAdapter<ExchangeOptionaBean, BaseViewHolder>(R.layout.item_manger_group, null) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeOptionaBean item) {
                // Only iv_delete and iv_edit are registered for child clicks; the iv_sort handle
                // is handled by drag support instead.
                helper.setText(R.id.tv_name, item.getName())
                        .addOnClickListener(R.id.iv_delete)
                        .addOnClickListener(R.id.iv_edit);
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_group;
    }

    @Override
    public String providerScreenName() {
        return "自选管理-分组";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The id is read once here and captured by both dialog callbacks, so each request names
        // the group that was tapped.
        String id = mAdapter.getItem(position).getId();
        switch (view.getId()) {
            case R.id.iv_delete:
                HoldDialog dialog = new HoldDialog.Builder(getContext())
                        .setTitle("删除确认")
                        .setMessage("温馨提示，分组删除后不可恢复哦~")
                        .setPositiveButton("删除", (dialogInterface, which) -> {
                            // The row is not removed here; it goes only after the server confirms,
                            // through remove(position).
                            mPresenter.delete(id, position);
                            dialogInterface.dismiss();
                        })
                        .create();
                dialog.show();
                break;
            case R.id.iv_edit:
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edit_text, null);
                EditText editText = contentView.findViewById(R.id.edit_text);
                // Prefills the current name so the user edits it instead of retyping it.
                editText.setText(mAdapter.getItem(position).getName());
                dialog = new HoldDialog.Builder(getContext())
                        .setTitle("重命名")
                        .setStylesRes(R.style.inputDialog)
                        .setContentView(contentView)
                        .setPositiveButtonClickListener((dialogInterface, which) -> {
                            // On success the presenter calls reName with this same position and
                            // the new text, updating that row in place.
                            mPresenter.change(id, editText.getText().toString(), position);
                            dialogInterface.dismiss();
                        })
                        .create();
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Position where the current drag began; written in onItemDragStart and read in onItemDragEnd,
     * so it only has meaning between the two.
     */
    int from;

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        from = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // The adapter data is already in its new order, so the presenter sends the full list; from
        // and pos go along only so a failed request can undo the move. Example: dragging row 0
        // down to row 2 gives from = 0 and pos = 2.
        mPresenter.sort(mAdapter.getData(), from, pos);
    }

    @Override
    public void setData(List<ExchangeOptionaBean> data) {
        // Replaces the whole list; it is also the path by which a newly added group appears.
        mAdapter.setNewData(data);
    }

    @Override
    public void add() {
        // Instead of inserting the new group locally, the full list is fetched again, so the new
        // group appears as the server lists it.
        mPresenter.getOptional();
    }

    @Override
    public void reName(int pos, String value) {
        mAdapter.getItem(pos).setName(value);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void remove(int pos) {
        // Called only after the server confirmed the delete; the adapter drops the row and
        // notifies the RecyclerView.
        mAdapter.remove(pos);
    }

    @Override
    public void sortFail(int from, int to) {
        // Undoes a drag by taking the item back out of slot to and reinserting it at from.
        // Example: [A, B, C] dragged from 0 to 2 became [B, C, A]; remove(2) yields A, and add(0,
        // A) restores [A, B, C].
        mAdapter.getData().add(from, mAdapter.getData().remove(to));
        mAdapter.notifyItemMoved(to, from);
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Screen for picking and ordering tags, split into a draggable grid of selected tags above and a
 * grid of unselected tags below. The intent carries the title, the stored ids, all tags, whether
 * to split them, and where the screen was opened from. Tapping an item's icon moves it to the
 * other grid. Save sends the selected ids in their on-screen order through the presenter, which
 * finishes the screen on success.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.OnItemDragListener;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectTagActivity extends BaseActivity implements SelectTagView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.rv_unselect)
    RecyclerView rvUnSelect;

    /**
     * isChange true splits the incoming tags into selected and unselected by the stored ids; false
     * puts them all in the selected list.
     */
    private String mTitle; //标题参数
    private boolean isChange; //是否要做数据交换,上面为选中，下面为未选中

    private SelectTagPresenter mPresenter;
    private List<SelectTagBean> unSelectTag = new ArrayList<>(); //未选中的
    private List<SelectTagBean> selectTag = new ArrayList<>(); //选中的
    private BaseItemDraggableAdapter<SelectTagBean, BaseViewHolder> mDraggableAdapter;
    private BaseQuickAdapter<SelectTagBean, BaseViewHolder> mUnSelectAdapter;
    private TagFrom mFrom;

    /**
     * The tag lists go as Parcelable extras, which is why SelectTagBean extends Parcelable.
     */
    public static void launchForResult(Activity activity, String title, ArrayList<String> selectTags, ArrayList<SelectTagBean> unSelectTags, boolean isChange, TagFrom from) {
        Intent intent = new Intent(activity, SelectTagActivity.class);
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("selectId", selectTags);
        intent.putParcelableArrayListExtra("all", unSelectTags);
        intent.putExtra("isChange", isChange);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is read before super.onCreate, so providerScreenName already returns it while
        // the base class sets up.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        // initData must run first because initView builds the adapters from the two lists, and
        // initListener needs those adapters. The presenter is attached last, before any save click
        // can reach submit.
        initData();
        initView();
        initListener();
        mPresenter = new SelectTagPresenter(this);
        mPresenter.attachView(this);
    }

    private void initData() {
        mFrom = (TagFrom) getIntent().getSerializableExtra("from");
        List<String> temp = getIntent().getStringArrayListExtra("selectId");//存储的id
        List<SelectTagBean> all = getIntent().getParcelableArrayListExtra("all");//所有的标签
        // The screen only exits early when both extras are missing.
        if (temp == null && all == null) {
            ToastWrap.showMessage("出错了，请退出重试");
            finish();
            return;
        }
        isChange = getIntent().getBooleanExtra("isChange", true);//默认是做交换的

        // For each stored id, every tag with that id moves from all into selectTag, so the
        // selected order follows the stored id order. E.g. ids [b, a] and all [a, b, c] give
        // selected [b, a] and unselected [c].
        if (isChange) {
            for (String id : temp) {
                Iterator<SelectTagBean> it = all.iterator();
                while (it.hasNext()) {
                    SelectTagBean next = it.next();
                    if (id.equals(next.getId())) {
                        selectTag.add(next);
                        it.remove();
                    }
                }
            }
            // The remaining tags replace the initial list; this happens before initView, so the
            // adapter is given this list.
            unSelectTag = all;
        } else {
            selectTag.addAll(all);
        }
    }

    private void initView() {
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(mTitle);

        mDraggableAdapter = getDraggableAdapter(selectTag);
        mUnSelectAdapter = getAllAdapter(unSelectTag);

        GridLayoutManager selectLayoutManager = new GridLayoutManager(this, 3);
        rvSelect.setLayoutManager(selectLayoutManager);
        rvSelect.setAdapter(mDraggableAdapter);

        GridLayoutManager allLayoutManager = new GridLayoutManager(this, 3);
        rvUnSelect.setLayoutManager(allLayoutManager);
        rvUnSelect.setAdapter(mUnSelectAdapter);

        // Dragging is attached only to the selected grid, and a drag starts from the ll_drag view
        // inside each item.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mDraggableAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvSelect);
        mDraggableAdapter.enableDragItem(itemTouchHelper, R.id.ll_drag, true);
    }

    private void initListener() {
        mDraggableAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        });

        mDraggableAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected item's icon removes it and appends it to the end of the
                // unselected grid; the other listener does the reverse, appending to the end of
                // the selected list.
                SelectTagBean item = mDraggableAdapter.getItem(position);
                mDraggableAdapter.remove(position);
                mUnSelectAdapter.addData(item);
            }
        });
        mUnSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectTagBean item = mUnSelectAdapter.getItem(position);
                mUnSelectAdapter.remove(position);
                mDraggableAdapter.addData(item);
            }
        });
    }

    private BaseItemDraggableAdapter<SelectTagBean, BaseViewHolder> getDraggableAdapter(List<SelectTagBean> temp) {
        return new BaseItemDraggableAdapter<SelectTagBean, BaseViewHolder>(R.layout.item_tag_selected, temp) {
            @Override
            protected void convert(BaseViewHolder helper, SelectTagBean item) {
                helper.setText(R.id.text_name, item.getName());
                // Icon taps pass only the first click in each 3-second window. The position is
                // read at click time, so it reflects moves since binding; the adapter argument is
                // null, which the listeners above don't use.
                RxView.clicks(helper.getView(R.id.img_icon))
                        .throttleFirst(3, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (getOnItemChildClickListener() != null) {
                                    getOnItemChildClickListener().onItemChildClick(null, helper.getView(R.id.img_icon), helper.getAdapterPosition());
                                }
                            }
                        });
            }
        };
    }

    private BaseQuickAdapter<SelectTagBean, BaseViewHolder> getAllAdapter(List<SelectTagBean> temp) {
        return new BaseQuickAdapter<SelectTagBean, BaseViewHolder>(R.layout.item_tag_unselected, temp) {
            @Override
            protected void convert(BaseViewHolder helper, SelectTagBean item) {
                helper.setText(R.id.text_name, item.getName());
                // Same as the selected grid, but with a 2-second window on the icon view.
                RxView.clicks(helper.getView(R.id.icon))
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (getOnItemChildClickListener() != null) {
                                    getOnItemChildClickListener().onItemChildClick(null, helper.getView(R.id.icon), helper.getAdapterPosition());
                                }
                            }
                        });
            }
        };
    }

    @Override
    public String providerScreenName() {
        return mTitle; //和名字一致
    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // The ids are collected in the selected adapter's current order, so drag
                // reordering decides the saved order.
                List<SelectTagBean> data = mDraggableAdapter.getData();
                ArrayList<String> ids = new ArrayList<>();
                for (SelectTagBean bean : data) {
                    ids.add(bean.getId());
                }
                mPresenter.submit(ids);
                break;
        }
    }

    @Override
    public TagFrom getFrom() {
        return mFrom;
    }

    @Override
    public void submitSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets a late save response see the view as gone and skip finishing or posting.
        if (mPresenter != null) mPresenter.detachView();
    }

    public enum TagFrom {
        /**
         * Only one origin exists, and it is the only value the presenter saves for.
         */
        COIN, //币种
    }
}

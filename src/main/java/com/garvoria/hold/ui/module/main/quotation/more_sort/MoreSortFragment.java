/*
 * Runs one screen in one of two modes, chosen in getParams by which launch arguments are present,
 * and initData branches on the STATE that getParams sets, so getParams must run first. Mode 1
 * shows the chosen platforms in a drag grid, which can be reordered, and the rest in a second
 * grid; tapping moves items between the two, and save uploads the ordered ids through the
 * presenter. Mode 2 hides the drag grid and fills the other grid with pair tabs that the presenter
 * fetches for an exchange id. Save then returns the tapped tab's id and name to the caller.
 */
package com.garvoria.hold.ui.module.main.quotation.more_sort;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.source.model.ExchangePairTab;
import com.garvoria.hold.data.source.model.QuotationExchange;
import com.garvoria.hold.data.wrap.model.ExchangePairTabsWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformBean;
import com.garvoria.hold.ui.widget.DragGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreSortFragment extends BaseFragment implements MoreSortView {
    /**
     * Stays 0 when neither launch key is present, so initData sets nothing up and the save button
     * does nothing; it is 1 for the sorting mode and 2 for the tab-choice mode.
     */
    private int STATE;
    public static final String TAG_ID = "TAG_ID";
    public static final String TAG_NAME = "TAG_NAME";
    /**
     * Filled only by a tap on a tab in mode 2.
     */
    public String TAG_ID_VALUE = "";
    public String TAG_NAME_VALUE = "";
    @BindView(R.id.more_sort_drag_gridView)
    DragGridView mDragGridView;
    @BindView(R.id.more_sort_gridView)
    GridView mMoreGridView;
    @BindView(R.id.more_sort_text1)
    TextView mText1;
    @BindView(R.id.more_sort_text2)
    TextView mText2;
    @BindView(R.id.more_sort_text3)
    TextView mText3;
    @BindView(R.id.more_sort_text4)
    TextView mText4;

    /**
     * The same list object is handed to the drag adapter, so edits made in place here show up
     * after notifyDataSetChanged.
     */
    private List<PlatformBean> mPlatformBeanList;
    MoreSortGridViewAdapter mGridViewAdapter;
    ChangeTabGridViewAdapter mChangeTabAdapter;
    MoreSortDragGridViewAdapter mDragGridViewAdapter;
    /**
     * Entries from MORE_SORT_ALL whose id is not already in mPlatformBeanList.
     */
    private List<PlatformBean> mMorePlatformList = new ArrayList<>();
    MoreSortPresenter mPresenter;
    /**
     * Shared with ChangeTabGridViewAdapter; entries are replaced in place rather than the list
     * being swapped out.
     */
    private List<ExchangePairTabsWrap> tabs = new ArrayList<>();
    public static final int REQUEST_CODE_CHANGE_TAB = 1000;
    public static final int REQUEST_CODE_SORT_LIST = 2000;
    String mTabName;
    int mExchangedId;

    /**
     * Puts copies of both lists in the arguments; the presence of MORE_SORT_LIST is what selects
     * mode 1.
     */
    public static void launchForResult(Fragment fromFragment, List<PlatformBean> list, List<QuotationExchange> list1, int requestCode) {

        StartActivityTools.launchBasicTitleForResult(fromFragment,
                MoreSortFragment.class,
                "栏目管理",
                BundleBuilder.create()
                        .putParcelableArrayList("MORE_SORT_LIST", new ArrayList<>(list))
                        .putParcelableArrayList("MORE_SORT_ALL", new ArrayList<>(list1))
                        .build(),
                requestCode);
    }

    /**
     * The presence of CHANGE_TAB_NAME is what selects mode 2.
     */
    public static void launchForResult(Fragment fromFragment, String tabName, int exchangeId, int requestCode) {

        StartActivityTools.launchBasicTitleForResult(fromFragment,
                MoreSortFragment.class,
                "币种编辑",
                BundleBuilder.create()
                        .putString("CHANGE_TAB_NAME", tabName)
                        .putInt("CHANGE_TAB_ID", exchangeId)
                        .build(),
                requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy; after detachView, getPairTab's callbacks
        // skip the view.
        mPresenter = new MoreSortPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_sort;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        initData();

        // The cast requires the host to be a BasicTitleBarFragmentActivity; its right-hand title
        // text becomes the save button.
        TextView tvRight = ((BasicTitleBarFragmentActivity) getActivityEx()).getTvRightAndVisible();
        tvRight.setText(R.string.save);
        tvRight.setOnClickListener(v -> {
            // In mode 1 the click does not finish the screen: changePlatformListSuccess finishes
            // it, and on failure it stays open with a toast.
            if (STATE == 1) {
                //改变 行情页面数据
                mPresenter.changePlatformList(setJsonString());

            } else if (STATE == 2) {

                // No tab tapped, or an unchanged name, finishes without setResult, so the caller
                // receives RESULT_CANCELED.
                if (TextUtils.isEmpty(TAG_NAME_VALUE) || TAG_NAME_VALUE.equals(mTabName))
                    getActivityEx().finish();
                else {
                    // Returns the chosen quote id and pair name under TAG_ID and TAG_NAME.
                    getActivityEx().setResult(Activity.RESULT_OK, new Intent().putExtra(TAG_ID, TAG_ID_VALUE).putExtra(TAG_NAME, TAG_NAME_VALUE));
                    getActivityEx().finish();
                }
            }

        });
    }

    /**
     * Builds the list with List.toString in the current drag order; for example, ids 3, 7, 1 give
     * "[3, 7, 1]", and an empty list gives "[]".
     */
    private String setJsonString() {
        List<Integer> list = new ArrayList<>();
        for (PlatformBean platformBean : mPlatformBeanList) {
            list.add(platformBean.getId());
        }
        return list.toString();

    }

    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() == null) {
            return;
        }
        // This key is checked first, so if both keys are present, mode 1 wins.
        if (getArguments().containsKey("MORE_SORT_LIST")) {
            STATE = 1;
            mPlatformBeanList = getArguments().getParcelableArrayList("MORE_SORT_LIST");
        } else if (getArguments().containsKey("CHANGE_TAB_NAME")) {
            STATE = 2;
            mTabName = getArguments().getString("CHANGE_TAB_NAME");
            // getInt yields 0 if CHANGE_TAB_ID is absent.
            mExchangedId = getArguments().getInt("CHANGE_TAB_ID");

        }

    }

    private void swap(int first, int second) {
        PlatformBean temp = mPlatformBeanList.get(first);
        mPlatformBeanList.set(first, mPlatformBeanList.get(second));
        mPlatformBeanList.set(second, temp);
    }

    /**
     * Moves the item at fromPosition to toPosition with adjacent swaps, shifting the items
     * between. For [A,B,C,D] moving from 0 to 2, swap(0,1) gives [B,A,C,D] and swap(1,2) gives
     * [B,C,A,D]; equal positions change nothing.
     */
    private void exchangeList(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                swap(i, i + 1);
            }
        } else if (fromPosition > toPosition) {
            for (int i = fromPosition; i > toPosition; i--) {
                swap(i, i - 1);
            }
        }
    }


    private void initData() {
        if (STATE == 1) {

            // Used as a set of the chosen ids so that the remaining grid leaves them out; the
            // Boolean values are never read.
            Map<Integer, Boolean> map = new HashMap<>();
            for (PlatformBean platformBean : mPlatformBeanList) {
                map.put(platformBean.getId(), true);
            }
            mMorePlatformList.clear();
            try {
                // If reading this list throws, the loop stops and the grid shows only the entries
                // added before the exception.
                for (QuotationExchange exchange : getArguments().<QuotationExchange>getParcelableArrayList("MORE_SORT_ALL")) {
                    if (!map.containsKey(exchange.getId())) {
                        mMorePlatformList.add(new PlatformBean(exchange.getName(), exchange.getId()));
                    }
                }
            } catch (Exception e) {
            }

            mGridViewAdapter = new MoreSortGridViewAdapter(mMorePlatformList, getContext());
            mMoreGridView.setAdapter(mGridViewAdapter);
            mDragGridViewAdapter = new MoreSortDragGridViewAdapter(mPlatformBeanList, getContext());
            mDragGridView.setAdapter(mDragGridViewAdapter);
            // The drag grid reports where an item moved from and to; the backing list is reordered
            // to match and then redrawn.
            mDragGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
                @Override
                public void onChange(int form, int to) {
                    exchangeList(form, to);
                    mDragGridViewAdapter.notifyDataSetChanged();
                }
            });

            mDragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tapped chosen item goes to the end of the remaining list; both adapters
                    // are refreshed because both lists changed.
                    mMorePlatformList.add(mPlatformBeanList.remove(position));
                    mDragGridViewAdapter.notifyDataSetChanged();
                    mGridViewAdapter.notifyDataSetChanged();
                }
            });

            mMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The reverse move appends the item to the end of the chosen list, so it
                    // becomes the last in the save order.
                    mPlatformBeanList.add(mMorePlatformList.remove(position));
                    mGridViewAdapter.notifyDataSetChanged();
                    mDragGridViewAdapter.notifyDataSetChanged();
                }
            });
        } else if (STATE == 2) {
            mText1.setText("交易对选择");
            mText2.setText("点击可选中该交易对");
            mText3.setVisibility(View.GONE);
            mDragGridView.setVisibility(View.GONE);
            mText4.setText("选择交易对");
            // The request fires before the adapter is set; the adapter wraps the still-empty
            // shared tabs list, which fetchExchangeDetailPairSuccess fills later.
            mPresenter.getPairTab(mExchangedId);

            mChangeTabAdapter = new ChangeTabGridViewAdapter(tabs, getContext());
            mMoreGridView.setAdapter(mChangeTabAdapter);
            mMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rebuilds each entry with selected set only at the tapped position, giving
                    // single selection; tapping index 2 of 4 leaves only index 2 selected.
                    for (int i = 0; i < tabs.size(); i++) {
                        ExchangePairTabsWrap tabsWrap;
                        if (i == position) {
                            tabsWrap = new ExchangePairTabsWrap(new ExchangePairTab(tabs.get(i).getQuoteId(), tabs.get(i).getPairName()), true);

                        } else {
                            tabsWrap = new ExchangePairTabsWrap(new ExchangePairTab(tabs.get(i).getQuoteId(), tabs.get(i).getPairName()), false);
                        }
                        // Removing and then adding at the same index replaces the entry in place,
                        // so the size and the loop index stay valid.
                        tabs.remove(i);
                        tabs.add(i, tabsWrap);
                    }
                    // Tapping the leading synthetic entry yields quote id "0".
                    TAG_ID_VALUE = tabs.get(position).getQuoteId();
                    TAG_NAME_VALUE = tabs.get(position).getPairName();


                    mChangeTabAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void changePlatformListSuccess() {
        // The constant "1" under TAG_ID marks a successful save; no name is returned in this mode.
        getActivityEx().setResult(Activity.RESULT_OK, new Intent().putExtra(TAG_ID, "1"));
        getActivityEx().finish();

    }


    @Override
    public void changePlatformListFailure() {
        ToastWrap.showMessage("上传失败");
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {
        // Appends to whatever tabs already holds.
        tabs.addAll(exchangePairWrap.getTabs());
        // A synthetic entry with quote id "0" goes at index 0, pre-selected only when the current
        // tab name is "币种筛选".
        ExchangePairTabsWrap tabsWrap = new ExchangePairTabsWrap(new ExchangePairTab());
        tabsWrap.setQuoteId("0");
        tabsWrap.setPairName("全部");
        if (mTabName.equals("币种筛选"))
            tabsWrap.setSelected(true);
        tabs.add(0, tabsWrap);

        // Starting at 1 leaves the synthetic entry's selection as set above; every other entry is
        // selected only if its pair name equals mTabName.
        for (int i = 1; i < tabs.size(); i++) {
            if (tabs.get(i).getPairName().equals(mTabName))
                tabs.get(i).setSelected(true);
            else
                tabs.get(i).setSelected(false);
        }
        mChangeTabAdapter.notifyDataSetChanged();

    }

    /**
     * On failure, tabs and the grid stay as they were.
     */
    @Override
    public void fetchExchangeDetailPairFailure() {

    }


    @Override
    public String providerScreenName() {
        return null;
    }
}

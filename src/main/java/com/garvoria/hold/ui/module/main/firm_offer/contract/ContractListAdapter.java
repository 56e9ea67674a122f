/*
 * Multi-type list adapter for trader records. Each DocumentaryBean's own item type picks the
 * holder: 1 gives ContractOrderHolder and 2 gives ContractNoOrderHolder. Before each bind, the
 * adapter pushes the current month-or-all setting into the holder so it shows figures for the
 * chosen range. setMonthOrAll does not rebind rows by itself, so the fragment refreshes the list
 * after changing it.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.source.model.DocumentaryBean;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.firm_offer.contract.holder.ContractNoOrderHolder;
import com.garvoria.hold.ui.module.main.firm_offer.contract.holder.ContractOrderHolder;

public class ContractListAdapter extends BaseMultipleRecyclerViewAdapter<DocumentaryBean> {
    /**
     * Starts at ALL, matching the fragment's default recommended order with no 30-day restriction.
     */
    private MonthOrAll mMonthOrAll = MonthOrAll.ALL;

    public void setMonthOrAll(MonthOrAll monthOrAll) {
        mMonthOrAll = monthOrAll;
    }


    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Only types 1 and 2 are handled; any other type leaves holder null.
        switch (viewType) {
            case 1:
                holder = ContractOrderHolder.create(parent);
                break;
            case 2:
                holder = ContractNoOrderHolder.create(parent);
                break;
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentaryBean item) {
        if (helper instanceof ContractOrderHolder) {
            ((ContractOrderHolder) helper).setMonthOrAll(mMonthOrAll);
        } else if (helper instanceof ContractNoOrderHolder) {
            ((ContractNoOrderHolder) helper).setMonthOrAll(mMonthOrAll);
        }
        // The range is set before super.convert so the holder's binding already sees it.
        super.convert(helper, item);
    }

    public enum MonthOrAll {
        MONTH, ALL
    }
}

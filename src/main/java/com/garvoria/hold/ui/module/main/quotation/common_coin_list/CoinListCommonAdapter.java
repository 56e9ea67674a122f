/*
 * Supplies the rows of a quotation list for one quotation tab. Every row is built as a
 * CoinListLinearHolder that knows the tab index, and the adapter passes its show-volume flag to
 * each holder before the holder binds its QuotationWrap.
 */
package com.garvoria.hold.ui.module.main.quotation.common_coin_list;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemDraggableAdapter;

public class CoinListCommonAdapter extends BaseItemDraggableAdapter<QuotationWrap, BaseViewHolder> {

    private int mQuotationTabIndex;
    private boolean mIsShowVolume;

    public CoinListCommonAdapter(int quotationTabIndex) {
        // No layout id is supplied here because onCreateDefViewHolder below inflates the row
        // itself through CoinListLinearHolder.create.
        super(0);
        mIsShowVolume = false;
        this.mQuotationTabIndex = quotationTabIndex;
    }

    /**
     * The flag is read only when convert runs. Rows that are already bound keep their old volume
     * or exchange visibility until they are bound again.
     */
    public void setShowVolume(boolean showVolume) {
        this.mIsShowVolume = showVolume;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return CoinListLinearHolder.create(parent, mQuotationTabIndex);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap item) {
        // This cast relies on onCreateDefViewHolder building every default holder as a
        // CoinListLinearHolder.
        CoinListLinearHolder holder = (CoinListLinearHolder) helper;
        // The flag must be set before onBind, because onBind reads it to decide whether the volume
        // or the exchange text is visible.
        holder.setShowVolume(mIsShowVolume);
        holder.onBind(item);
    }
}

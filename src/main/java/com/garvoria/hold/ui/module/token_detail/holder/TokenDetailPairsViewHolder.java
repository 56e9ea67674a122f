/*
 * Shows up to five trading pairs in a horizontal list and opens a pair's detail page when one is
 * tapped. The constructor sets the item spacing, creates the adapter and attaches the click
 * handler, and updateViewData then gives the adapter at most the first five quotations.
 */
package com.garvoria.hold.ui.module.token_detail.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseCommonViewHolder;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailPairHorizontalAdapter;

import java.util.List;

public class TokenDetailPairsViewHolder extends BaseCommonViewHolder {
    @BindView(R.id.rv_pairs)
    RecyclerView mRvPairs;

    public TokenDetailPairsViewHolder(View itemView) {
        super(itemView);
        final int space6 = DisplayUtils.dp2px(getContext(), 6f);
        final int space16 = DisplayUtils.dp2px(getContext(), 16f);
        mRvPairs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 16dp above and below and 6dp to the right; the first item also
                // gets 16dp on the left, and the last item's right gap widens to 16dp. With three
                // items the right gaps are 6, 6 and 16dp; a single item gets 16dp on both sides
                // because it is first and last.
                outRect.top = space16;
                outRect.bottom = space16;
                if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space16;
                }
                outRect.right = space6;
                if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = space16;
                }
            }
        });
        TokenDetailPairHorizontalAdapter pairHorizontalAdapter = new TokenDetailPairHorizontalAdapter();
        pairHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to QuotationWrap, so the adapter's data must hold only that type;
                // the pair id is passed on as a string.
                QuotationWrap quotationWrap = (QuotationWrap) adapter.getData().get(position);
                PairWrap pairWrap = quotationWrap.getPairWrap();
                PairDetailFragment.launch(getContext(), pairWrap.getBaseSymbol(), pairWrap.getPairName(), pairWrap.getExchangeId(), String.valueOf(pairWrap.getPairId()));
            }
        });
        mRvPairs.setAdapter(pairHorizontalAdapter);
    }

    public void updateViewData(List<QuotationWrap> quotationWraps) {
        // Without an adapter the call returns and shows nothing.
        if (mRvPairs.getAdapter() == null) {
            return;
        }
        // Longer lists are cut to five: eight quotations show the first five, three show all
        // three. subList is a view backed by the caller's list, not a copy, and a null list throws
        // NullPointerException here.
        List<QuotationWrap> data = quotationWraps.size() >= 5 ? quotationWraps.subList(0, 5) : quotationWraps;
        TokenDetailPairHorizontalAdapter adapter = (TokenDetailPairHorizontalAdapter) mRvPairs.getAdapter();
        adapter.setNewData(data);
    }
}

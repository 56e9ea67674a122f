/*
 * Binds each coin row of the edit-holdings list and keeps expandable rows consistent when a row is
 * removed. A row can be a parent whose inner coins show as child rows when it is expanded. Tapping
 * a row toggles that expansion, while long-pressing it or tapping its amount is passed to the
 * hosting fragment as a child event. Removing a row first removes its visible children through
 * this same override, then detaches the row from its parent's sub-item list, and only then drops
 * it from the data.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * <p/>
 * 描述：编辑持仓币种列表适配器
 */
public class ModifyHoldTokensAdapter extends BaseRecyclerViewAdapter<CoinAndAssetsWrap, BaseViewHolder> {

    /**
     * Parent rows and inner child rows share this one layout and differ only in the styling
     * applied in convert.
     */
    public ModifyHoldTokensAdapter() {
        super(R.layout.item_modify_hold_tokens);
    }


    /**
     * Trace: a parent at 3 with two expanded children at 4 and 5 calls remove(4) twice, and each
     * child moves into slot 4 in turn, before the parent itself is removed at 3.
     */
    @Override
    public void remove(int position) {
        // A null list or an out-of-range position is ignored without any error.
        if (mData == null) return;
        if (position < 0 || position >= mData.size()) return;
        CoinAndAssetsWrap wrap = mData.get(position);
        if (wrap != null) {
            removeAllChild(wrap, position);
        }
        // Detaching the row from its parent's sub-items keeps a later expand of that parent from
        // inserting it again.
        removeDataFromParent(wrap);
        super.remove(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CoinAndAssetsWrap item) {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because expanding or collapsing earlier rows
                // shifts it after binding.
                int pos = helper.getAdapterPosition();

                if (item.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            }
        };

        helper.getView(R.id.ll_type_data_container).setOnClickListener(onClickListener);
        // A long press on the row container arrives at the fragment's onItemChildLongClick.
        helper.addOnLongClickListener(R.id.ll_type_data_container);

        //若是内部币种，背景色为淡灰色，外部币种为白色以区分
        helper.setBackgroundRes(R.id.ll_type_data_container, (item.isInnerCoin() ? R.color.eeeef2 : R.color.ffffff));

        //显示数字货币图标
        helper.setVisible(R.id.iv_type_icon, !item.isInnerCoin());
        ImageLoader.load((ImageView) helper.getView(R.id.iv_type_icon), item.getCoin().getCoinIcon());

        //显示数字货币名称
        helper.setText(R.id.tv_assets_name, item.getCoin().getSymbol());
        //非手动输入的资产显示类型名称或备注
        helper.setGone(R.id.tv_assets_type, !CoinAndAssetsWrap.CoinType.MANUALLY.equals(item.getType()));

        // Combination rows show their type name, and all other non-manual rows show their remark.
        if (CoinAndAssetsWrap.CoinType.COMBINATION.equals(item.getType())) {
            helper.setText(R.id.tv_assets_type, item.getTypeName());
        } else {
            helper.setText(R.id.tv_assets_type, item.getRemark());
        }

        TextView tvAmount = (TextView) helper.getView(R.id.tv_coin_amount);
        // Taps on the amount go to the fragment's onItemChildClick, and the fragment opens the
        // editor only for manual entries.
        helper.addOnClickListener(R.id.tv_coin_amount);
        tvAmount.setText(String.valueOf(item.getAssets().getAmount()));

        // Manual amounts get the blue underlined, padded look of an editable field.
        if (CoinAndAssetsWrap.CoinType.MANUALLY.equals(item.getType())) {
            tvAmount.setBackgroundResource(R.drawable.background_bottom_border_5076ee_00000000);
            tvAmount.setTextColor(helper.itemView.getResources().getColor(R.color._5076ee));
            int paddingLeft = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dimen_16);
            tvAmount.setPadding(paddingLeft, 0, paddingLeft, 0);
        } else {
            // Every style is reset here because recycled holders may still carry the manual
            // styling.
            tvAmount.setBackgroundResource(0);
            tvAmount.setTextColor(helper.itemView.getResources().getColor(R.color._222222));
            tvAmount.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 移除所有子对象
     *
     * @param item     要移除子对象的对象
     * @param position 要移除子对象的对象位置
     */
    protected void removeAllChild(IExpandable item, int position) {

        // A collapsed item has no child rows in the data, so there is nothing to remove.
        if (!item.isExpanded()) {
            return;
        }

        List subItems = item.getSubItems();
        if (subItems == null || subItems.size() == 0) {
            return;
        }

        // len is captured first because each recursive remove also takes the child out of this
        // subItems list, so the list shrinks during the loop.
        for (int i = 0, len = subItems.size(); i < len; i++) {
            remove(position + 1);
        }
    }

    /**
     * 从父对象中移除当前对象
     *
     * @param item 被移除的对象
     */
    protected void removeDataFromParent(CoinAndAssetsWrap item) {
        // A negative position means the row is top-level and has no parent list to update.
        int parentPos = getParentPosition(item);
        if (parentPos < 0) {
            return;
        }

        // The cast assumes every parent row is an IExpandable holding CoinAndAssetsWrap children.
        IExpandable<CoinAndAssetsWrap> parent = (IExpandable<CoinAndAssetsWrap>) mData.get(parentPos);
        parent.getSubItems().remove(item);
    }


}

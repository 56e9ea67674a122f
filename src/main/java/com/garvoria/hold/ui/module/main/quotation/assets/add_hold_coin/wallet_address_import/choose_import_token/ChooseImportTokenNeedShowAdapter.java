/*
 * Renders each token found at an imported wallet address as a row with icon, symbol, amount and a
 * check mark showing whether the token will stay visible. ChooseImportTokenNeedShowFragment flips
 * an item's checked flag and asks for that row to be redrawn, which runs convert again for it.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.ImportWalletAddressResultWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class ChooseImportTokenNeedShowAdapter extends BaseRecyclerViewAdapter<ImportWalletAddressResultWrap, BaseViewHolder> {

    @BindView(R.id.iv_token_icon)
    ImageView mIvTokenIcon;
    @BindView(R.id.tv_token_symbol)
    TextView mTvTokenSymbol;
    @BindView(R.id.tv_token_amount)
    TextView mTvTokenAmount;
    @BindView(R.id.iv_checked)
    ImageView mIvChecked;

    public ChooseImportTokenNeedShowAdapter() {
        super(R.layout.item_choose_import_token_need_show);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ImportWalletAddressResultWrap wrap) {
        ImageLoader.load((ImageView) viewHolder.getView(R.id.iv_token_icon), wrap.getTokenIcon());
        viewHolder.setText(R.id.tv_token_symbol, wrap.getTokenSymbol());
        // The amount is shown as getTokenAmount returns it, with no formatting here.
        viewHolder.setText(R.id.tv_token_amount, wrap.getTokenAmount());
        // The check mark is drawn by setting the background drawable on every bind, so a recycled
        // row never keeps the previous item's state. Checked means the token will be shown, and
        // unchecked means it will be hidden.
        viewHolder.setBackgroundRes(R.id.iv_checked, wrap.isChecked() ? R.drawable.icon_choose_import_need_show : R.drawable.icon_choose_import_need_hide);
    }

}

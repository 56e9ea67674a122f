/*
 * Binds each wallet entry of the import list to a row of item_wallet_address_import, showing the
 * wallet's icon and name. WalletAddressImportFragment creates it and supplies the WalletsWrap list
 * it renders.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.WalletsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class WalletAddressImportAdapter extends BaseRecyclerViewAdapter<WalletsWrap, BaseViewHolder> {

    public WalletAddressImportAdapter() {
        super(R.layout.item_wallet_address_import);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletsWrap walletsWrap) {
        // Runs for each bound row, so a recycled row always gets the icon and name of the item now
        // at its position.
        ImageLoader.load((ImageView) baseViewHolder.getView(R.id.iv_wallet_icon), walletsWrap.getWalletIcon());
        baseViewHolder.setText(R.id.tv_wallet_symbol, walletsWrap.getWalletName());
    }
}

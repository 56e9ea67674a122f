package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.Wallet;

public class WalletsWrap extends BaseWrap<Wallet> {
    public WalletsWrap(Wallet wallet) {
        super(wallet);
    }

    public String getWalletIcon(){
        return getOriginalObject().getLogo();
    }

    public String getWalletName(){
        return getOriginalObject().getName();
    }

    /**
     * The wallet id is the source's chain id.
     */
    public String getWalletId(){
        return getOriginalObject().getChainId();
    }
}

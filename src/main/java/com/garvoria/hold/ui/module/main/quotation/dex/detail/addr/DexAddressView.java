/*
 * Declares the callbacks DexAddressPresenter uses to push a loaded holder count, contract address,
 * breakdown slots, ranked holders and link URL into the screen.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.addr;

import com.garvoria.hold.data.source.model.DexPositionBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface DexAddressView extends MvpView {
    void setAddrNum(String sum);

    void setAddressUrl(String url);

    void setAddrPosition(List<DexPositionBean.PositionDataBean> list);

    void setPositionRank(List<DexPositionBean.PositionRankBean> list);

    void setUrl(String url);
}

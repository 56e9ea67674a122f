/*
 * Binds each OptionalGroupPairBean to a draggable row showing the icon, base name, an optional
 * "/pair" suffix and the exchange. The follow, top and sort controls change with the pair's
 * selected state.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.OptionalGroupPairBean;

import java.util.List;

public class ManagerPairListAdapter extends BaseItemDraggableAdapter<OptionalGroupPairBean, BaseViewHolder> {
    public ManagerPairListAdapter(List<OptionalGroupPairBean> data) {
        // The list passed in becomes the adapter data, and the fragment changes that list in place
        // when it reorders rows.
        super(R.layout.item_manger_pair_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalGroupPairBean item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_icon), item.getCoinIcon());
        // The "/" plus pair name suffix shows only when getIsCoin() is 0. Selected pairs get the
        // filled follow icon and show both the sort handle and the top button. Taps on iv_top and
        // iv_follow go to the item child click listener.
        helper.setText(R.id.tv_name, item.getBaseName()).setVisible(R.id.tv_pair_name, item.getIsCoin() == 0)
                .setText(R.id.tv_pair_name, new StringBuffer("/").append(item.getPairName()))
                .setText(R.id.tv_exchange, item.getExchange())
                .addOnClickListener(R.id.iv_top)
                .addOnClickListener(R.id.iv_follow)
                .setImageResource(R.id.iv_follow, item.isSelect() ? R.drawable.icon_detail_follow : R.drawable.icon_detail_follow_un)
                .setVisible(R.id.iv_sort, item.isSelect())
                .setVisible(R.id.iv_top, item.isSelect());
    }
}

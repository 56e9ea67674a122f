/*
 * Renders the access entries in the top list. A null item draws an add cell with only tv_add
 * visible. A real item draws its exchange name, "ID:" plus the exchange id and its logo, and is
 * highlighted when its id equals mSelectId.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.FirmOfferAccessBean;

public class AccessTopAdapter extends BaseQuickAdapter<FirmOfferAccessBean, BaseViewHolder> {

    /**
     * Starts as an empty string, so no card is highlighted until an id is set, unless an entry's
     * id is itself empty.
     */
    private String mSelectId = "";

    public AccessTopAdapter() {
        super(R.layout.item_subcribe_access);
    }

    public String getSelectId() {
        return mSelectId;
    }

    /**
     * Only stores the id; rows already on screen keep their old highlight until the adapter is
     * told to rebind them.
     */
    public void setSelectId(String selectId) {
        this.mSelectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmOfferAccessBean item) {
        // The null item is the trailing placeholder that AccessPresenter.getData appends after the
        // real entries.
        if (item == null) {
            helper.setBackgroundRes(R.id.cl_root, R.drawable.background_subcribe_access_add)
                    .setGone(R.id.tv_add, true)
                    .setGone(R.id.iv_icon, false)
                    .setGone(R.id.tv_name, false)
                    .setGone(R.id.tv_num, false);
        } else {
            // Selection is matched on getId, while the text shown is getExchangeID, so the two ids
            // can differ.
            helper.setBackgroundRes(R.id.cl_root, mSelectId.equals(item.getId()) ? R.drawable.background_subcribe_access_selected
                    : R.drawable.background_subcribe_access_unselect)
                    .setGone(R.id.tv_add, false)
                    .setGone(R.id.iv_icon, true)
                    .setGone(R.id.tv_name, true)
                    .setGone(R.id.tv_num, true)
                    .setText(R.id.tv_name, item.getExchangeName())
                    .setText(R.id.tv_num, "ID:" + item.getExchangeID());
            // The text views' selected state follows the same id match as the card background.
            helper.getView(R.id.tv_name).setSelected(mSelectId.equals(item.getId()));
            helper.getView(R.id.tv_num).setSelected(mSelectId.equals(item.getId()));
            ImageLoader.load((ImageView) helper.getView(R.id.iv_icon), item.getExchangeLogo());
        }
    }
}

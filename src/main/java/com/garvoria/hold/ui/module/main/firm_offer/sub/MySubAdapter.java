/*
 * Renders one row for each subscribed user: avatar, a badge chosen by user type, name, exchange
 * label, and either a status message or a nested three-column grid of positions. The showPosition
 * flag, set from outside, decides whether a non-empty position list is shown or replaced by a
 * prompt. A change to the flag takes effect only when rows are bound again. Each grid gets a new
 * SubPositionAdapter, and a list longer than six is cut to five items plus a null entry, which
 * SubPositionAdapter draws as a "more" cell.
 */
package com.garvoria.hold.ui.module.main.firm_offer.sub;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MySubAdapter extends BaseRecyclerViewAdapter<UserPositionBean, BaseViewHolder> {
    /**
     * This defaults to showing positions, and MySubFragment overwrites it from a stored
     * preference.
     */
    private boolean showPosition = true;

    public MySubAdapter() {
        super(R.layout.item_my_sub);
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPositionBean item) {
        ImageLoader.loadCricle((ImageView) helper.getView(R.id.iv_user_avatar), item.getUser().getAvatar());
        // In BaseViewHolder, setGone(id, true) makes the view visible. Only types 1 and 6 get a
        // badge, each with its own drawable, and every other type hides the badge.
        switch (item.getUser().getType()) {
            case 1:
                helper.setGone(R.id.iv_vip, true).setImageResource(R.id.iv_vip, R.drawable.icon_user_avatar_vip_middle);
                break;
            case 6:
                helper.setGone(R.id.iv_vip, true).setImageResource(R.id.iv_vip, R.drawable.icon_pay_for_analysts_metal_middle);
                break;
            default:
                helper.setGone(R.id.iv_vip, false);
                break;
        }
        // The exchange label is the exchange name, then a fixed suffix, then the exchange API id.
        helper.setText(R.id.tv_name, item.getUser().getNickname()).setText(R.id.tv_exchange_name, new StringBuffer(item.getExchangeName()).append("合约#").append(item.getExchangeApiId()));
        // Two cases show a status text and hide the grid: any code other than 1, and code 1 with a
        // null or empty list. The text depends only on the code: code 1 picks the first message
        // and any other code picks the second.
        if (1 != item.getCode() || null == item.getList() || 0 == item.getList().size()) {
            helper.setGone(R.id.tv_status, true).setText(R.id.tv_status, 1 == item.getCode() ? "暂无仓位" : "仓位已隐藏").setGone(R.id.view_line, true).setGone(R.id.rv_position, false).setGone(R.id.view_line1, false);
        } else {
            // When positions are switched off, a non-empty list still shows the status text, with
            // a third message, instead of the grid.
            if (!showPosition) {
                helper.setGone(R.id.tv_status, true).setText(R.id.tv_status, "查看更多").setGone(R.id.view_line, true).setGone(R.id.rv_position, false).setGone(R.id.view_line1, false);
            } else {
                helper.setGone(R.id.tv_status, false).setGone(R.id.view_line, false).setGone(R.id.rv_position, true).setGone(R.id.view_line1, true);
                SubPositionAdapter adapter = new SubPositionAdapter();
                RecyclerView recyclerView = helper.getView(R.id.rv_position);
                // With three columns, six cells fill exactly two rows.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                adapter.bindToRecyclerView(recyclerView);
                // For example, six positions are all shown, while seven positions show items 0 to
                // 4 plus the null cell, which is still six cells.
                if (item.getList().size() <= 6) {
                    adapter.setNewData(item.getList());
                } else {
                    // show the first five positions, the null entry becomes the "more" cell
                    List<UserPositionBean.Position> positions = new CopyOnWriteArrayList<>();
                    positions.add(item.getList().get(0));
                    positions.add(item.getList().get(1));
                    positions.add(item.getList().get(2));
                    positions.add(item.getList().get(3));
                    positions.add(item.getList().get(4));
                    positions.add(null);
                    adapter.setNewData(positions);
                }
            }
        }
    }
}

/*
 * Binds follow-list rows: each row gets a circular avatar, a nickname and a titled data value,
 * plus a badge in the iv_vip view chosen by the adapter-wide isFollow mode. In follow mode the
 * badge depends on the item's type. Otherwise it depends on the row's position and is taken from
 * the images array.
 */
package com.garvoria.hold.ui.module.main.news.timeline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.HomeShowBean;

public class HomeFollowAdapter extends BaseQuickAdapter<HomeShowBean.FollowBean, BaseViewHolder> {
    /**
     * Read on every bind, so after setFollow the rows already on screen keep their old badges
     * until they are bound again.
     */
    private boolean isFollow = true;
    private int[] images = new int[]{R.drawable.icon_wang1, R.drawable.icon_wang2, R.drawable.icon_wang3};

    public HomeFollowAdapter() {
        super(R.layout.item_home_follow);
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShowBean.FollowBean item) {
        ImageLoader.loadCricle(((ImageView) helper.getView(R.id.iv_user_avatar)),
                item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_show, item.getShowDataTitle())
                .setText(R.id.tv_data, item.getShowData());
        if (isFollow) {
            // Here setGone(id, true) shows the view. Type 1 and type 6 each get their own badge
            // (for example, type 6 shows icon_pay_for_analysts_metal_middle), and any other type
            // hides the badge.
            switch (item.getType()) {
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
        } else {
            // In non-follow mode the badge is picked by adapter position, so only positions 0 to 2
            // have an icon; later rows hide it.
            helper.setGone(R.id.iv_vip, helper.getAdapterPosition() < images.length).setImageResource(R.id.iv_vip, helper.getAdapterPosition() < images.length ? images[helper.getAdapterPosition()] : 0);
        }
    }
}

/*
 * Fills a share-card layout with one position's holder, badge, direction, profit and prices so the
 * share model can turn the card into a bitmap. setData returns the view itself, so construction,
 * filling and getBitmap chain in one expression.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.source.model.UserPositionBean;

public class PositionListShareView extends BaseShareView {
    @BindView(R.id.iv_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_exchange_name)
    TextView mTvExchangeName;
    @BindView(R.id.tv_str)
    TextView mTvStr;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_profit_t_pct)
    TextView mTvProfitPct;
    @BindView(R.id.tv_pair_name)
    TextView mTvPairName;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.tv_avg)
    TextView mTvAvg;
    @BindView(R.id.tv_last_pric)
    TextView mTvLastPrice;

    public PositionListShareView(Context context) {
        super(context);
    }

    public PositionListShareView setData(UserPositionBean.Position position, Bitmap avatar) {
        // A null avatar, as passed when the download failed, falls back to the bundled default
        // avatar loaded as a circle through ImageLoader.
        if (avatar == null) {
            ImageLoader.loadCricle(mIvUserAvatar, R.drawable.icon_default_user_avatar, 20, ContextCompat.getColor(getContext(), R.color.ffffff));
        } else {
            mIvUserAvatar.setImageBitmap(avatar);
        }
        // Type 1 gets the VIP badge and type 6 the analyst metal badge; types 2 to 5 and any other
        // value leave the badge image as the layout set it.
        switch (position.getType()) {
            case 1:
                mIvVip.setImageResource(R.drawable.icon_user_avatar_vip_middle);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            case 6:
                mIvVip.setImageResource(R.drawable.icon_pay_for_analysts_metal_middle);
                break;
        }
        mTvName.setText(position.getNickName());
        mTvExchangeName.setText(position.getExchangeName());
        mTvStr.setText(position.getRandomStr());
        mTvStatus.setText(position.getEmptyMultiple());
        // State "1" selects the first border and text colour pair; anything else, including null,
        // selects the second, and the literal-first equals keeps a null state from throwing.
        mTvStatus.setBackgroundResource("1".equals(position.getEmptyMultipleState()) ? R.drawable.background_border_2bd0a8_r_2 : R.drawable.background_border_fa6854_r_2);
        mTvStatus.setTextColor(ContextCompat.getColor(getContext(), "1".equals(position.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854));
        mTvProfitPct.setText(position.getProfitPct());
        // The profit colour is not fixed: it comes from the user's rise-and-fall colour setting
        // for the given profit state.
        mTvProfitPct.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), position.getProfitState()));
        mTvPairName.setText(position.getPairName());
        mTvContractName.setText(position.getContractName());
        mTvAvg.setText(position.getPriceAvg());
        mTvLastPrice.setText(position.getLastPrice());
        return this;
    }

    @Override
    protected int getViewId() {
        return R.layout.view_position_list_share;
    }
}

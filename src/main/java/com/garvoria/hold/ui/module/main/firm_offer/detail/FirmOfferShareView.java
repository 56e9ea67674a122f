/*
 * Share card for a user's offer. setData fills the card with the avatar, badge, name, day count
 * and profit figures, colouring the profit values by their rise or fall status. It returns this,
 * so callers can chain calls; FirmOfferShareModel takes the bitmap right after filling it.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.RFUtil;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.source.model.ShareFirmOfferBean;

public class FirmOfferShareView extends BaseShareView {
    @BindView(R.id.iv_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_account_funds_t)
    TextView mTvAccountFunds;
    @BindView(R.id.tv_profit_t_pct)
    TextView mTvProfitPct;
    @BindView(R.id.tv_profit_t)
    TextView mTvProfitT;
    @BindView(R.id.tv_winning)
    TextView mTvWinning;
    @BindView(R.id.iv_profit_pct)
    ImageView mIvProfitPct;
    @BindView(R.id.iv_profit)
    ImageView mIvProfit;

    public FirmOfferShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        // Layout for this card; each @BindView id above must exist in it, or binding throws.
        return R.layout.view_firm_offer_share;
    }

    public FirmOfferShareView setData(ShareFirmOfferBean bean){

        // When no bitmap was attached, a circular default avatar is drawn instead.
        if(bean.getAvatarBitmap()==null){
            ImageLoader.loadCricle(mIvUserAvatar,R.drawable.icon_default_user_avatar,20, ContextCompat.getColor(getContext(),R.color.ffffff));
        }else{
            mIvUserAvatar.setImageBitmap(bean.getAvatarBitmap());
        }
        //1、vip用户 6、贵金属分析师
        int type = bean.getType();
        // Types other than 1 and 6 set no image, so mIvVip keeps what the layout gives it.
        switch (type){
            case 1:
                mIvVip.setImageResource(R.drawable.icon_user_avatar_vip_big);
                break;
            case 6:
                mIvVip.setImageResource(R.drawable.icon_pay_for_analysts_metal_big);
                break;
        }

        mTvName.setText(bean.getNickName());
        // Joins the fixed prefix, the day count and the suffix, so a day value of 30 appears as 30
        // between the two fixed parts.
        mTvDay.setText(new StringBuffer("已入驻HOLD").append(bean.getDay()).append("天"));
        mTvAccountFunds.setText(bean.getAccountFundsT());
        mTvProfitPct.setText(bean.getProfitTPct());
        // The percentage and the amount get the same colour, which UserSettingsLoader picks from
        // profitStatus.
        mTvProfitPct.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),bean.getProfitStatus()));
        mTvProfitT.setText(bean.getProfitT());
        mTvProfitT.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),bean.getProfitStatus()));
        mTvWinning.setText(bean.getWinningProbability());
        // Both icons follow RFUtil.isFall: sad and cry when it is true, cool and smiling
        // otherwise.
        mIvProfitPct.setImageResource(RFUtil.isFall(bean.getProfitStatus())?R.drawable.icon_emoj_sad:R.drawable.icon_emoj_cool);
        mIvProfit.setImageResource(RFUtil.isFall(bean.getProfitStatus())?R.drawable.icon_emoj_cry:R.drawable.icon_emoj_smiling);

        return this;
    }
}

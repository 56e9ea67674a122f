/*
 * Fills a share card with the profile stored in UserLoader and the figures from one follow order,
 * so the card can be turned into an image. The @BindView fields are assigned by
 * FollowShareView_ViewBinding; setData needs them bound first, or its first setText throws
 * NullPointerException. setData returns the view itself, so a caller can chain straight into
 * getBitmap as FollowShareModel does.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.source.model.MyFollowOrderBean;

public class FollowShareView extends BaseShareView {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_profit_t)
    TextView mTvProfitT;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_profit_t_pct)
    TextView mTvProfitTPct;
    @BindView(R.id.tv_load_name)
    TextView mTvLoadName;
    @BindView(R.id.tv_exchange_name)
    TextView mTvExchangeName;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_type)
    TextView mTvType;

    public FollowShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        // The layout must contain every id bound below, or binding fails.
        return R.layout.view_follow_share;
    }

    /**
     * The name, badge and tip come from UserLoader, not the bean; only the avatar bitmap and the
     * order figures come from the arguments.
     */
    public FollowShareView setData(MyFollowOrderBean bean, Bitmap bitmap) {
        mTvName.setText(UserLoader.getNickname(getContext()));
        mIvAvatar.setImageBitmap(bitmap);
        // Medal 1 and medal 6 each show their own badge; any other value hides the badge with
        // GONE, so it takes no space.
        switch (UserLoader.getMedalType(getContext())) {
            case 1:
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageResource(R.drawable.icon_user_avatar_vip_middle);
                break;
            case 6:
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageResource(R.drawable.icon_pay_for_analysts_metal_middle);
                break;
            default:
                mIvVip.setVisibility(View.GONE);
                break;
        }
        mTvTip.setText(UserLoader.getSummary(getContext()));
        mTvProfitT.setText(bean.getProfitT());
        // The total and the percentage both take their color from the same profit status, so they
        // always match.
        mTvProfitT.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),bean.getProfitStatus()));
        // Label is the prefix followed by the coin unit, e.g. coin "X" gives 总收益（X).
        mTvProfit.setText(new StringBuffer("总收益（").append(bean.getCoinCompany()).append(")"));
        mTvProfitTPct.setText(bean.getProfitPtc());
        mTvProfitTPct.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(),bean.getProfitStatus()));
        mTvLoadName.setText(bean.getNickname());
        // getExchange() must be non-null here, or this line throws.
        mTvExchangeName.setText(bean.getExchange().getName());
        mTvDay.setText(bean.getFollowDay());
        mTvType.setText(bean.getContractCode());
        return this;
    }
}

/*
 * Collects what an asset share card shows: today's overall change in the user's assets, one held
 * coin, text colors, a banner and a random share line. The coin is the one with the highest rate
 * today when assets rose, or the lowest when they fell. The constructor reads today's asset state
 * first and then sorts its own copy of the coin list, so every rise-or-fall choice below follows
 * that one state. The object is its own original object and counts as non-null only when all
 * inputs and derived fields are set.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.RFUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class UserAssetsShareWrap implements Wrap<UserAssetsShareWrap> {
    private Context mContext;
    private UserAssetsWrap mUserAssetsWrap;
    /**
     * Holds a copy of the caller's list, so sorting it leaves the caller's order untouched.
     */
    private List<CoinAndAssetsWrap> mCoinAndAssetsWraps = new ArrayList<>();
    private String mAssetsRf;
    private CoinAndAssetsWrap mCoinAndAssetsWrap;

    public UserAssetsShareWrap(Context context, UserAssetsWrap userAssetsWrap, List<CoinAndAssetsWrap> coinAndAssetsWraps) {
        this.mContext = context;
        this.mUserAssetsWrap = userAssetsWrap;
        mCoinAndAssetsWraps.addAll(coinAndAssetsWraps);

        // Must run before queryMostCoin, because the sort direction reads this state.
        mAssetsRf = mUserAssetsWrap.getAssetsWrap().getAssets(mContext).getRf().getToday().getState();
        mCoinAndAssetsWrap = queryMostCoin();
    }

    /**
     * Sorts by signed rate, descending when assets rose and ascending otherwise, then takes the
     * first entry. For example, rates "+5%" and "-2%" parse to 0.05 and -0.02, so a rise picks the
     * +5% coin and a fall picks the -2% coin. The list must hold at least one coin, or get(0)
     * throws.
     */
    private CoinAndAssetsWrap queryMostCoin() {
        Collections.sort(mCoinAndAssetsWraps, new Comparator<CoinAndAssetsWrap>() {
            @Override
            public int compare(CoinAndAssetsWrap coinAndAssetsWrap1, CoinAndAssetsWrap coinAndAssetsWrap2) {
                double realNum1 = getRealNum(coinAndAssetsWrap1.getCoin().getPrice(mContext).getRfRate().getToday().getValue());
                double realNum2 = getRealNum(coinAndAssetsWrap2.getCoin().getPrice(mContext).getRfRate().getToday().getValue());
                if (realNum1 == realNum2) {
                    return 0;
                } else if (RFUtil.isRise(mAssetsRf)) {
                    return realNum1 > realNum2 ? -1 : 1;
                } else {
                    return realNum1 > realNum2 ? 1 : -1;
                }
            }
        });
        return mCoinAndAssetsWraps.get(0);
    }

    /**
     * Treats the first character as the sign and parses the rest with the default-locale percent
     * format. The result is negated unless the sign was "+", and text the format cannot parse
     * counts as 0. The input must be non-empty for substring to succeed.
     */
    private double getRealNum(String percent) {
        try {
            double v = NumberFormat.getPercentInstance().parse(getRealPercent(percent)).doubleValue();
            return "+".equals(getRealPercentPorN(percent)) ? v : -v;
        } catch (ParseException e) {
            return 0;
        }
    }

    private String getRealPercentPorN(String percent) {
        return percent.substring(0, 1);
    }

    private String getRealPercent(String percent) {
        return percent.substring(1);
    }

    public String getAssetsPriceRfCopy() {
        return mContext.getString(R.string.today_my_floating_income);
    }

    public String getAssetsPriceRf() {
        return mUserAssetsWrap.getAssetsWrap().getAssets(mContext).getRf().getToday().getValueWithSymbol();
    }

    /**
     * A rising state picks the _40c057 color resource and any other state picks e03131.
     * getCoinRfRateTextColor applies the same rule to the chosen coin.
     */
    public int getAssetsPriceRfTextColor() {
        return RFUtil.isRise(mUserAssetsWrap.getAssetsWrap().getAssets(mContext).getRf().getToday().getState()) ?
                mContext.getResources().getColor(R.color._40c057) : mContext.getResources().getColor(R.color.e03131);
    }

    /**
     * Chooses profit or loss wording from the same state that ordered the coins, so the text
     * matches the picked coin.
     */
    public String getMostChangeCopy() {
        if (RFUtil.isRise(mAssetsRf)) {
            return mContext.getString(R.string.today_most_profit_coin_in_my_hold);
        } else {
            return mContext.getString(R.string.today_most_lost_coin_in_my_hold);
        }
    }

    public String getCoinIcon() {
        return mCoinAndAssetsWrap.getCoin().getCoinIcon();
    }

    public String getCoinSymbol() {
        return mCoinAndAssetsWrap.getCoin().getSymbol();
    }

    public String getCoinRfRate() {
        return mCoinAndAssetsWrap.getCoin().getPrice(mContext).getRfRate().getToday().getValueWithSymbol();
    }

    public int getCoinRfRateTextColor() {
        return RFUtil.isRise(mCoinAndAssetsWrap.getCoin().getPrice(mContext).getRfRate().getToday().getState()) ?
                mContext.getResources().getColor(R.color._40c057) : mContext.getResources().getColor(R.color.e03131);
    }


    public int getAssetsShareBanner() {
        return RFUtil.isRise(mAssetsRf) ? R.drawable.banner_assets_rise_share : R.drawable.banner_assets_fall_share;
    }

    /**
     * Picks a random line from the rise or fall array on each call, so repeated calls may differ.
     * The array must be non-empty, because nextInt(0) throws.
     */
    public String getAssetsShareCopy() {
        String[] shareArrays = mContext.getResources().getStringArray(RFUtil.isRise(mAssetsRf) ? R.array.user_share_assets_rise_copy : R.array.user_share_assets_fall_copy);
        return shareArrays[new Random().nextInt(shareArrays.length)];
    }

    @Override
    public boolean isOriginalObjectNonNull() {
        return mContext != null && mUserAssetsWrap != null && !CollectionUtil.isEmpty(mCoinAndAssetsWraps) && mAssetsRf != null && mCoinAndAssetsWrap != null;
    }

    @Override
    public boolean isOriginalObjectNull() {
        return !isOriginalObjectNonNull();
    }

    @Override
    public void clearOriginalObject() {
        // nothing
    }

    /**
     * Returns this, since the object holds its data directly rather than wrapping a source record.
     */
    @Override
    public UserAssetsShareWrap getOriginalObject() {
        return this;
    }
}

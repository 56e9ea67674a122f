/*
 * Wraps a CoinAndAssets record as a node in a two-level expandable list, exposing its coin,
 * assets, type and display strings. A top-level wrap holds a child list with one wrap per inner
 * coin, and each child is flagged as inner so that getLevel and getItemType report the child
 * level. The coin, assets and child wraps are built on first access and then cached, so later
 * changes to the wrapped record do not reach them. A separate boolean records expansion, and
 * canExpand and canCollapse set it.
 */
package com.garvoria.hold.data.wrap.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.CoinAndAssets;

import java.util.ArrayList;
import java.util.List;

public class CoinAndAssetsWrap extends AbstractExpandableItem<CoinAndAssetsWrap> implements MultiItemEntity, Wrap<CoinAndAssets> {

    /**
     * PARENT_TYPE and CHILD_TYPE are the values getItemType returns for top-level wraps and inner
     * wraps.
     */
    public static final int PARENT_TYPE = 0; // 父级
    public static final int CHILD_TYPE = 1; // 子级

    private CoinAndAssets mCoinAndAssets;
    private CoinWrap mCoinWrap;
    private AssetsWrap mAssetsWrap;
    private List<CoinAndAssetsWrap> mInnerCoinAndAssetsWrap;
    /**
     * Separate from the base class state: canCollapse sets it to true, canExpand sets it to false,
     * and isExpandedInRealData reads it.
     */
    private boolean mExpanded = false;

    // 是否是二级列表数据
    private boolean mIsInnerCoin = false;


    public CoinAndAssetsWrap(CoinAndAssets coinAndAssets) {
        mCoinAndAssets = coinAndAssets;
    }

    public CoinWrap getCoin() {
        if (mCoinWrap == null) {
            mCoinWrap = new CoinWrap(mCoinAndAssets.getCoin());
        }
        return mCoinWrap;
    }

    public AssetsWrap getAssets() {
        if (mAssetsWrap == null) {
            mAssetsWrap = new AssetsWrap(mCoinAndAssets.getAssets());
        }
        return mAssetsWrap;
    }

    /**
     * Maps the numeric type id onto a CoinType by comparing it with each constant's token type.
     * Ids 2, 3 and 4 map to their own constants, and any other id, including 1, falls through to
     * COMBINATION. For example, a type id of 3 yields EXCHANGE.
     */
    public CoinType getType() {
        if (mCoinAndAssets.getTypeId() == CoinType.MANUALLY.getTokenType()) {
            return CoinType.MANUALLY;
        } else if (mCoinAndAssets.getTypeId() == CoinType.EXCHANGE.getTokenType()){
            return CoinType.EXCHANGE;
        } else if (mCoinAndAssets.getTypeId() == CoinType.WALLET.getTokenType()) {
            return CoinType.WALLET;
        }
        return CoinType.COMBINATION;
    }

    public String getTypeName() {
        return mCoinAndAssets.getTypeName();
    }

    public boolean hasInner() {
        return !CollectionUtil.isEmpty(getInnerCoinAndAssetsWrap());
    }

    /**
     * The list is built once. The first call wraps every inner CoinAndAssets and marks each wrap
     * as inner, and later calls return that same list, so children keep their identity across
     * calls. hasInner goes through this method, so calling it also triggers the build.
     */
    public List<CoinAndAssetsWrap> getInnerCoinAndAssetsWrap() {
        if (mInnerCoinAndAssetsWrap == null) {
            mInnerCoinAndAssetsWrap = new ArrayList<>();
            List<CoinAndAssets> coinsAndAssetsList = mCoinAndAssets.getInnerCoins();
            for (CoinAndAssets coinAndAssets : coinsAndAssetsList) {
                CoinAndAssetsWrap coinAndAssetsWrap = new CoinAndAssetsWrap(coinAndAssets);
                coinAndAssetsWrap.setInnerCoin(true);
                mInnerCoinAndAssetsWrap.add(coinAndAssetsWrap);
            }
        }
        return mInnerCoinAndAssetsWrap;
    }

    public boolean isExpandedInRealData() {
        return mExpanded;
    }

    public void canExpand() {
        mExpanded = false;
    }

    public void canCollapse() {
        mExpanded = true;
    }

    public boolean isInnerCoin() {
        return mIsInnerCoin;
    }


    /**
     * Private and called only from getInnerCoinAndAssetsWrap, so a wrap is marked inner only when
     * its parent builds the child list.
     */
    private void setInnerCoin(boolean isInnerCoin) {
        mIsInnerCoin = isInnerCoin;
    }

    public String getPriceText() {
        return mCoinAndAssets.getPriceText();
    }

    public String getTypeIcon() {
        return mCoinAndAssets.getTypeIcon();
    }

    /**
     * Compares the current amount with the last-update amount using equals, so any difference
     * between the two values AssetsWrap returns counts as a change.
     */
    public boolean isAmountChanged() {
        return !getAssets().getAmount().equals(getAssets().getLastUpdateAmount());
    }

    public String getRemark() {
        return mCoinAndAssets.getRemark();
    }

    @Override
    public int getLevel() {
        // Inner wraps sit at level 1 under their parent, and top-level wraps sit at level 0.
        return isInnerCoin() ? 1 : 0;
    }

    @Override
    public int getItemType() {
        return isInnerCoin() ? CHILD_TYPE : PARENT_TYPE;
    }

    /**
     * Reads the wrapped record, so call it before clearOriginalObject.
     */
    public String getKeyId() {
        return getOriginalObject().getKeyId();
    }

    @Override
    public CoinAndAssets getOriginalObject() {
        return mCoinAndAssets;
    }

    @Override
    public boolean isOriginalObjectNonNull() {
        return mCoinAndAssets != null;
    }

    @Override
    public boolean isOriginalObjectNull() {
        return mCoinAndAssets == null;
    }

    /**
     * After this call, isOriginalObjectNull returns true, and only wraps that were already cached
     * stay usable.
     */
    @Override
    public void clearOriginalObject() {
        mCoinAndAssets = null;
    }

    /**
     * The token type values match the type id stored on CoinAndAssets, and getType converts from
     * that id to a constant.
     */
    public enum CoinType {
        COMBINATION(1), // 组合
        MANUALLY(2), // 手动添加
        EXCHANGE(3), // 交易所
        WALLET(4); // 钱包

        private int mTokenType;

        CoinType(int tokenType) {
            mTokenType = tokenType;
        }

        public int getTokenType() {
            return mTokenType;
        }
    }

}

/*
 * Renders a holdings table as one TableLayout of coin names plus seven TableLayouts of value
 * columns, and rebuilds every row from the mHoldCoins list on each update. showData clears all
 * tables, adds a header row to each, adds one name row per coin on the left, then offers every
 * coin to all seven cell builders for every content table. Each builder returns unless the table's
 * id is its own column, so each table gains exactly one row per coin, in list order and at the
 * same height, which keeps the separate tables aligned. Every row is a TableRow whose first child
 * carries an Entry tag, and this holder listens for clicks on all of them: a click either expands
 * or collapses a parent coin's inner coins in mHoldCoins and rebuilds, or opens token detail.
 * onCreate must run before showData, since the header labels are built there.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens.ModifyHoldTokensFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 持仓头部
 */

public class MyHoldCoinsViewHolder extends BaseLayoutViewHolder implements View.OnClickListener {

    /**
     * Resolved colour ints: mColor9b9b9b colours every header label, and mColor222222 colours the
     * price-in-BTC, amount and both total value cells.
     */
    @BindColor(R.color._222222)
    int mColor222222;
    @BindColor(R.color._9b9b9b)
    int mColor9b9b9b;

    /**
     * ButterKnife resolves these dimension resources to pixel ints, which is why text sizes are
     * applied with COMPLEX_UNIT_PX and sizes go straight into layout params. mDimen50 is the
     * height of every row in every table, and that shared height is what keeps rows of the eight
     * tables lined up.
     */
    @BindDimen(R.dimen.dimen_16)
    int mDimen16;
    @BindDimen(R.dimen.dimen_10)
    int mDimen10;
    @BindDimen(R.dimen.dimen_50)
    int mDimen50;
    @BindDimen(R.dimen.dimen_74)
    int mDimen74;
    @BindDimen(R.dimen.dimen_28)
    int mDimen28;
    @BindDimen(R.dimen.text_size_12)
    int mTextSize12;
    @BindDimen(R.dimen.text_size_16)
    int mTextSize16;

    private static final int MAX_CONTAINER_COUNT = 3;

    /**
     * Holds the header cell and then one coin-name row per entry of mHoldCoins, in the same order
     * as the content tables.
     */
    @BindView(R.id.tl_0)
    TableLayout mLeftTableLayout;
    /**
     * Order matters: addTopLabel gives table i the header string at index i + 1 of mTopColumnData,
     * so these seven ids must stay in the same order as the last seven strings added in onCreate.
     */
    @BindViews({R.id.tl_current_price, R.id.tl_24h_rf_rate, R.id.tl_24h_rf, R.id.tl_current_price_btc, R.id.tl_coin_amount, R.id.tl_total_value, R.id.tl_total_value_btc})
    List<TableLayout> mContentTableLayout;
    @BindView(R.id.iv_modify_hold_coins)
    ImageView mIvModifyHoldCoins;

    /**
     * Header labels: index 0 heads the name column, indexes 1 to 7 head the content tables in
     * binding order.
     */
    private List<String> mTopColumnData;
    /**
     * Rows currently shown, in display order, including any expanded inner coins; Entry positions
     * index into this list, so it is only changed ahead of a full rebuild.
     */
    private List<CoinAndAssetsWrap> mHoldCoins;

    public MyHoldCoinsViewHolder(Context context) {
        super(context);
        // Created here rather than in onCreate so getHoldCoins and hasData never see null, even
        // before onCreate runs.
        mHoldCoins = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Eight labels are added, one more than the seven content tables, because index 0 heads
        // the left column.
        mTopColumnData = new ArrayList<>();
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_coin_name));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_current_price));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_24h_rf_rate));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_24h_rf));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_current_price_btc));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_coin_amount));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_total_value));
        mTopColumnData.add(getContext().getResources().getString(R.string.user_hold_total_value_btc));
    }

    /**
     * Re-renders the current list. A copy is passed because updateHoldData clears mHoldCoins
     * before adding from its argument, so passing mHoldCoins itself would leave it empty.
     */
    public void notifyDataSetChanged() {
        updateHoldData(new ArrayList<>(getHoldCoins()), false);
    }

    /**
     * Replaces the list contents and redraws at once. Callers must not pass the list returned by
     * getHoldCoins, since the clear runs first; an empty list yields only the header rows.
     */
    public void updateHoldData(List<CoinAndAssetsWrap> coins, boolean notify) {
        getHoldCoins().clear();
        getHoldCoins().addAll(coins);
        showData(getHoldCoins());
    }

    /**
     * Returns the live list, not a copy; changes to it show only after updateHoldData or
     * notifyDataSetChanged.
     */
    public List<CoinAndAssetsWrap> getHoldCoins() {
        return mHoldCoins;
    }

    /**
     * Each coin meets all seven builders in each of the seven tables, but only seven of those
     * calls add a row. For 3 coins that is 147 builder calls, adding 21 content rows to the 7
     * content header rows and 3 name rows.
     */
    public void showData(List<CoinAndAssetsWrap> data) {
        clearAllViews();
        addTopLabel();
        addLeftLabel(data);
        for (int k = 0; k < mContentTableLayout.size(); k++) {
            TableLayout tableLayout = mContentTableLayout.get(k);
            for (int i = 0; i < data.size(); i++) {
                CoinAndAssetsWrap coinAndAssetsWrap = data.get(i);
                addCurrentPriceCell(tableLayout, coinAndAssetsWrap, i);
                add24hRfRateCell(tableLayout, coinAndAssetsWrap, i);
                add24hRfCell(tableLayout, coinAndAssetsWrap, i);
                addCurrentPriceBtcCell(tableLayout, coinAndAssetsWrap, i);
                addCoinAmountCell(tableLayout, coinAndAssetsWrap, i);
                addTotalValueCell(tableLayout, coinAndAssetsWrap, i);
                addTotalValueBtcCell(tableLayout, coinAndAssetsWrap, i);
            }
        }
    }

    @OnClick(R.id.bt_add_hold_coin)
    public void onAddHoldCoin() {
        event("PortfolioAddBottom");
        // Without a login the add-coin screen is not opened; the login screen is launched instead.
        if (UserLoader.isLogin(getContext())) {
            AddHoldCoinMethodFragment.launch(getContext());
        } else {
            LoginFragment.launch(getContext());
        }
    }

    private void clearAllViews() {
        // Removing every row from all eight tables first makes showData a full rebuild; without it
        // each update would append duplicate rows under the old ones.
        mLeftTableLayout.removeAllViews();
        for (TableLayout tableLayout : mContentTableLayout) {
            tableLayout.removeAllViews();
        }
    }

    private void addTopLabel() {
        // Header cells get an Entry with only a value, so their coin and pair ids stay -1 and
        // onClick ignores them. The left header is turned to left alignment with 16 of left
        // padding, while content headers keep createTextView's right alignment.
        Entry titleEntry = Entry.create().setValue(mTopColumnData.get(0));
        TextView tv = createTextView(titleEntry, titleEntry.getValue(), mDimen50, mTextSize12, mColor9b9b9b, false);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setPadding(mDimen16, 0, 0, 0);
        TableRow tr = createCell(mDimen50, tv, false);
        mLeftTableLayout.addView(tr);

        for (int i = 0; i < mContentTableLayout.size(); i++) {
            Entry contentEntry = Entry.create().setValue(mTopColumnData.get(i + 1));
            TextView contentTv = createTextView(contentEntry, contentEntry.getValue(), mDimen50, mTextSize12, mColor9b9b9b, false);
            TableLayout tableLayout = mContentTableLayout.get(i);
            TableRow contentTr = createCell(mDimen50, contentTv, false);
            tableLayout.addView(contentTr);
        }
    }

    private void addLeftLabel(List<CoinAndAssetsWrap> showData) {
        for (int i = 0; i < showData.size(); i++) {
            CoinAndAssetsWrap coinAndAssetsWrap = showData.get(i);
            // Each name row is marked noJumpToTokenDetail, so a click on it toggles inner coins
            // when the coin has any; for a coin without inner coins the click still falls through
            // to token detail.
            Entry titleEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getCoin().getSymbol()).setPositionInList(i).noJumpToTokenDetail();
            View titleView = createTitleWithIcon(titleEntry, mDimen50);
            // Rows of inner coins get the highlighted background in every table, so a coin's row
            // reads the same across all columns.
            TableRow tr = createCell(mDimen50, titleView, coinAndAssetsWrap.isInnerCoin());
            mLeftTableLayout.addView(tr);
        }
    }

    private void addCurrentPriceCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        // Returns at once for every table except the current-price one; the six sibling builders
        // use the same id guard, which is how showData's all-builders loop puts each value only in
        // its own column.
        if (tableLayout.getId() != R.id.tl_current_price) {
            return;
        }
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getCoin().getPrice(getContext()).getPrice()).setPositionInList(i);
        // Unlike the other columns, this cell is an inflated layout showing the price next to a
        // price-type label.
        View view = createCurrentPriceView(contentEntry, mDimen50);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    private void add24hRfRateCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        if (tableLayout.getId() != R.id.tl_24h_rf_rate) {
            return;
        }
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getCoin().getPrice(getContext()).getRfRate().get24H().getValueWithSymbol()).setPositionInList(i);
        // The 24h rate is drawn as a fixed-size button whose background drawable is picked from
        // user settings by the rate's state, so its look follows that setting.
        int riseAndFallDrawableResId = UserSettingsLoader.getRiseAndFallDrawableResId(getContext(), coinAndAssetsWrap.getCoin().getPrice(getContext()).getRfRate().get24H().getState());
        LinearLayout view = createButton(contentEntry, mDimen50, mDimen74, mDimen28, riseAndFallDrawableResId);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    private void add24hRfCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        if (tableLayout.getId() != R.id.tl_24h_rf) {
            return;
        }
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getCoin().getPrice(getContext()).getRf().get24H().getValueWithSymbol()).setPositionInList(i);
        // Here the text colour, not a background, is chosen from user settings by the 24h change
        // state.
        int riseAndFallColor = UserSettingsLoader.getRiseAndFallColor(getContext(), coinAndAssetsWrap.getCoin().getPrice(getContext()).getRf().get24H().getState());
        TextView view = createTextView(contentEntry, contentEntry.getValue(), mDimen50, mTextSize16, riseAndFallColor, false);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    private void addCurrentPriceBtcCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        if (tableLayout.getId() != R.id.tl_current_price_btc) {
            return;
        }
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getCoin().getPriceBtc().getPrice()).setPositionInList(i);
        TextView view = createTextView(contentEntry, contentEntry.getValue(), mDimen50, mTextSize16, mColor222222, false);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    private void addCoinAmountCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        if (tableLayout.getId() != R.id.tl_coin_amount) {
            return;
        }
        // Amount and both total values are read from getAssets, while the price columns are read
        // from getCoin.
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getAssets().getAmount()).setPositionInList(i);
        TextView view = createTextView(contentEntry, contentEntry.getValue(), mDimen50, mTextSize16, mColor222222, false);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    private void addTotalValueCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        if (tableLayout.getId() != R.id.tl_total_value) {
            return;
        }
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getAssets().getPrice(getContext()).getValue()).setPositionInList(i);
        TextView view = createTextView(contentEntry, contentEntry.getValue(), mDimen50, mTextSize16, mColor222222, false);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    private void addTotalValueBtcCell(TableLayout tableLayout, CoinAndAssetsWrap coinAndAssetsWrap, int i) {
        if (tableLayout.getId() != R.id.tl_total_value_btc) {
            return;
        }
        Entry contentEntry = Entry.create().setCoinAndAssetsWrap(coinAndAssetsWrap).setValue(coinAndAssetsWrap.getAssets().getPriceBtc().getValueByBtc()).setPositionInList(i);
        TextView view = createTextView(contentEntry, contentEntry.getValue(), mDimen50, mTextSize16, mColor222222, false);
        TableRow contentTr = createCell(mDimen50, view, coinAndAssetsWrap.isInnerCoin());
        tableLayout.addView(contentTr);
    }

    /**
     * Builds a right-aligned, wrap-width text cell of the given height with mDimen10 margins on
     * both sides; textSize is in pixels. The Entry tag set here is what onClick reads back, so
     * every content view must carry one.
     */
    public TextView createTextView(Entry entry, String value, int height, int textSize, int textColor, boolean bold) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, height);
        layoutParams.leftMargin = mDimen10;
        layoutParams.rightMargin = mDimen10;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.getPaint().setFakeBoldText(bold);
        textView.setText(value);
        textView.setTag(entry);
        return textView;
    }

    /**
     * Wraps one view in a row of the given height and registers this holder as its click listener,
     * so every row, header rows included, reaches onClick. The passed view must be the row's first
     * child, since onClick reads the tag from child 0.
     */
    public TableRow createCell(int height, View view, boolean useHighlight) {
        TableRow contentTr = new TableRow(getContext());
        contentTr.setBackgroundColor(useHighlight ? getContext().getResources().getColor(R.color.f9f9ff) : Color.WHITE);
        contentTr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height));
        contentTr.setOnClickListener(this);
        contentTr.addView(view);
        return contentTr;
    }

    public View createTitleWithIcon(Entry entry, int height) {
        // Inflated with a null parent, so the layout root's own params are not applied; the
        // TableRow params set below replace them. Requires an Entry with a wrap set, since the
        // wrap is read below without a null check.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_hold_coins_name_label, null);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, height);
        layoutParams.leftMargin = mDimen16;
        layoutParams.rightMargin = mDimen10;
        view.setLayoutParams(layoutParams);

        TextView tvCoinName = (TextView) view.findViewById(R.id.tv_coin_name);
        tvCoinName.setText(entry.getValue());
        // The arrow shows only for coins with inner coins, pointing up when expanded and down when
        // collapsed, matching the state onClick toggles.
        if (entry.getCoinAndAssetsWrap().hasInner()) {
            view.findViewById(R.id.iv_expand_state).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_expand_state).setBackgroundResource(entry.getCoinAndAssetsWrap().isExpandedInRealData() ? R.drawable.icon_selected_up_arrow : R.drawable.icon_selected_down_arrow);
        } else {
            view.findViewById(R.id.iv_expand_state).setVisibility(View.GONE);
        }
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_coin_icon);
        if (entry.getCoinAndAssetsWrap().isInnerCoin()) {
            // The type label is hidden for MANUALLY, shows the type name for COMBINATION and the
            // remark for any other type; the non-inner branch below applies the same rule.
            if (CoinAndAssetsWrap.CoinType.MANUALLY.equals(entry.getCoinAndAssetsWrap().getType())) {
                view.findViewById(R.id.tv_type_name).setVisibility(View.GONE);
            } else if (CoinAndAssetsWrap.CoinType.COMBINATION.equals(entry.getCoinAndAssetsWrap().getType())) {
                TextView tvTypeName = ((TextView) view.findViewById(R.id.tv_type_name));
                tvTypeName.setText(entry.getCoinAndAssetsWrap().getTypeName());
            } else {
                TextView tvTypeName = ((TextView) view.findViewById(R.id.tv_type_name));
                tvTypeName.setText(entry.getCoinAndAssetsWrap().getRemark());
            }
            // INVISIBLE rather than GONE keeps the icon's space, so inner-coin names line up with
            // their parent's, and clearing background and image leaves that space blank.
            view.findViewById(R.id.iv_coin_icon).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.iv_coin_icon).setBackgroundResource(0);
            ivIcon.setImageResource(0);
        } else {
            if (CoinAndAssetsWrap.CoinType.MANUALLY.equals(entry.getCoinAndAssetsWrap().getType())) {
                view.findViewById(R.id.tv_type_name).setVisibility(View.GONE);
            } else if (CoinAndAssetsWrap.CoinType.COMBINATION.equals(entry.getCoinAndAssetsWrap().getType())) {
                TextView tvTypeName = ((TextView) view.findViewById(R.id.tv_type_name));
                tvTypeName.setText(entry.getCoinAndAssetsWrap().getTypeName());
            } else {
                TextView tvTypeName = ((TextView) view.findViewById(R.id.tv_type_name));
                tvTypeName.setText(entry.getCoinAndAssetsWrap().getRemark());
            }
            view.findViewById(R.id.iv_coin_icon).setVisibility(View.VISIBLE);
            // Only coins that are not inner coins load an icon image.
            ImageLoader.load(ivIcon, entry.getCoinAndAssetsWrap().getCoin().getCoinIcon());
        }
        view.setTag(entry);
        return view;
    }

    /**
     * Requires an Entry with a wrap, since the price-type text is read from it.
     */
    public View createCurrentPriceView(Entry entry, int height) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_hold_coins_current_price, null);
        view.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, height));
        TextView tvCoinName = (TextView) view.findViewById(R.id.tv_coin_current_price);
        tvCoinName.setText(entry.getValue());
        TextView tvCoinPriceType = (TextView) view.findViewById(R.id.tv_price_type);
        tvCoinPriceType.setText(entry.getCurrentPriceType());
        view.setTag(entry);
        return view;
    }

    /**
     * width and containerHeight size the outer layout, and height sizes only the button, which
     * sits vertically centred in it; with the 74, 50 and 28 dimens used for the rate column the
     * button is shorter than the row.
     */
    public LinearLayout createButton(Entry entry, int containerHeight, int width, int height, int drawableResId) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(width, containerHeight);
        layoutParams.leftMargin = mDimen10;
        layoutParams.rightMargin = mDimen10;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(getContext());
        button.setText(entry.getValue());
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize12);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // The button is neither focusable nor clickable, so taps on it pass to the enclosing
        // TableRow and reach onClick.
        button.setFocusable(false);
        button.setClickable(false);
        button.setElevation(1);
        button.setPadding(0, 0, 0, 0);
        button.setBackgroundResource(drawableResId);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
        linearLayout.addView(button);
        linearLayout.setTag(entry);
        return linearLayout;
    }

    public boolean hasData() {
        // True when at least one row is held, counting expanded inner coins as rows.
        return !CollectionUtil.isEmpty(getHoldCoins());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_view_my_hold_coins;
    }

    @OnClick(R.id.iv_modify_hold_coins)
    public void onJumpToModifyHoldCoins() {
        ModifyHoldTokensFragment.launchModifyMode(getContext());
    }

    @Override
    public void onClick(View v) {
        // Only rows from createCell register this listener, so v is expected to be one of those
        // TableRows.
        if (v != null && v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            // createCell adds the content view as child 0 and every builder tags that view with
            // its Entry.
            if (viewGroup.getChildAt(0) != null && viewGroup.getChildAt(0).getTag() != null && viewGroup.getChildAt(0).getTag() instanceof Entry) {
                Entry entry = (Entry) viewGroup.getChildAt(0).getTag();
                // Header cells are built without a coin, so their ids keep the -1 default.
                // Clicking a header row never indexes the list.
                if (entry.getCoinId() == -1 || entry.getPairId() == -1) {
                    return;
                }
                // The position was stored when the rows were built; it matches mHoldCoins because
                // each change to the list below is followed by a full rebuild.
                CoinAndAssetsWrap coinAndAssetsWrap = getHoldCoins().get(entry.getPosition());
                if (!entry.isJumpToTokenDetail() && coinAndAssetsWrap.hasInner()) {
                    List<CoinAndAssetsWrap> innerCoin = coinAndAssetsWrap.getInnerCoinAndAssetsWrap();
                    // Collapse removes each inner coin with List.remove, which drops the first
                    // equal element, then switches the wrap's state with canExpand; the expand
                    // branch switches it back with canCollapse.
                    if (coinAndAssetsWrap.isExpandedInRealData()) {
                        for (CoinAndAssetsWrap entity : innerCoin) {
                            getHoldCoins().remove(entity);
                        }
                        coinAndAssetsWrap.canExpand();
                    } else {
                        // each insert goes right below the parent, so insert in reverse to keep the original order
                        List<CoinAndAssetsWrap> reversedInnerCoin = new ArrayList<>(innerCoin);
                        Collections.reverse(reversedInnerCoin);
                        // Example: list [A, B] with A at position 0 holding inner [a1, a2];
                        // reversed is [a2, a1]; inserting a2 at 1 gives [A, a2, B], then a1 at 1
                        // gives [A, a1, a2, B].
                        for (CoinAndAssetsWrap entity : reversedInnerCoin) {
                            getHoldCoins().add(entry.getPosition() + 1, entity);
                        }
                        coinAndAssetsWrap.canCollapse();
                    }
                    // The copy is required because updateHoldData clears mHoldCoins before adding
                    // from its argument.
                    updateHoldData(new ArrayList<>(getHoldCoins()), false);
                } else {
                    // Reached for content cells, which keep the default jump flag, and for name
                    // rows of coins without inner coins.
                    TokenDetailActivity.launch(getContext(), entry.getCoinId(), entry.getPairId());
                }
            }
        }
    }

    /**
     * Per-cell tag holding what onClick needs: coin and pair ids, the row index in mHoldCoins, and
     * whether a click may toggle expansion. Built fluently starting from create().
     */
    public static class Entry {
        private CoinAndAssetsWrap mCoinAndAssetsWrap;
        private String mValue;
        /**
         * -1 marks an Entry without a coin, which onClick treats as a header and ignores.
         */
        private int mCoinId = -1;
        private int mPairId = -1;
        /**
         * Defaults to 0, so a coin Entry must set its position or a click would act on the first
         * row.
         */
        private int mPosition = 0;
        private boolean mJumpToTokenDetail = true;

        public static Entry create() {
            return new Entry();
        }

        public Entry setPositionInList(int position) {
            this.mPosition = position;
            return this;
        }

        public CoinAndAssetsWrap getCoinAndAssetsWrap() {
            return mCoinAndAssetsWrap;
        }

        public Entry setCoinAndAssetsWrap(CoinAndAssetsWrap coinAndAssetsWrap) {
            this.mCoinAndAssetsWrap = coinAndAssetsWrap;
            // Copies the coin and pair ids when the wrap is set; the wrap and its coin must not be
            // null.
            this.mCoinId = this.mCoinAndAssetsWrap.getCoin().getCoinId();
            this.mPairId = this.mCoinAndAssetsWrap.getCoin().getPairId();
            return this;
        }

        public String getValue() {
            return mValue;
        }

        public Entry setValue(String mValue) {
            this.mValue = mValue;
            return this;
        }

        public Entry noJumpToTokenDetail() {
            mJumpToTokenDetail = false;
            return this;
        }

        public int getCoinId() {
            return mCoinId;
        }

        public int getPairId() {
            return mPairId;
        }

        public int getPosition() {
            return mPosition;
        }

        public String getTypeName() {
            // These delegates need setCoinAndAssetsWrap to have been called first; on a header
            // Entry the wrap is null.
            return mCoinAndAssetsWrap.getTypeName();
        }

        public String getRemark() {
            return mCoinAndAssetsWrap.getRemark();
        }

        public String getCurrentPriceType() {
            return mCoinAndAssetsWrap.getPriceText();
        }

        public boolean isJumpToTokenDetail() {
            return mJumpToTokenDetail;
        }
    }

}

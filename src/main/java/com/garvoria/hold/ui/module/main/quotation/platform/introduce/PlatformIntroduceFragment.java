/*
 * Shows an exchange's profile page: icon, name, status, tags, summary, rank, base figures, access
 * links, contacts, agencies, and a card for the exchange's own coin. Data arrives through the
 * presenter in a fixed chain. initializeFragmentData asks for the quotation, and
 * fetchQuotationSuccess builds the base-info grid and then asks for the exchange info.
 * fetchExchangeInfoSuccess fills the rest through setData and, when a platform currency is given,
 * asks for the coin detail that setCoinData renders. The order matters because setData appends to
 * the adapter that fetchQuotationSuccess installs, and coinToDetail reads the coin that
 * setCoinData stores.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.ExchangeInfoMsg;
import com.garvoria.hold.data.source.model.QuotationExchange;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.CoinWrap;
import com.garvoria.hold.data.wrap.model.ExchangeInfoWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.NoScrollGridView;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlatformIntroduceFragment extends BaseFragment implements PlatformIntroduceView {
    @BindView(R.id.platform_icon)
    ImageView mIcon;
    @BindView(R.id.platform_name)
    TextView mName;
    @BindView(R.id.platform_state)
    TextView mState;
    @BindView(R.id.platform_label1)
    TextView mLabel1;
    @BindView(R.id.platform_label2)
    TextView mLabel2;
    @BindView(R.id.platform_label3)
    TextView mLabel3;
    @BindView(R.id.platform_label4)
    TextView mLabel4;
    @BindView(R.id.platform_label5)
    TextView mLabel5;
    @BindView(R.id.platform_label6)
    TextView mLabel6;
    @BindView(R.id.text_summary)
    TextView mSummary;
    @BindView(R.id.iv_icon_icon)
    ImageView mCoinIcon;
    @BindView(R.id.tv_pair_name)
    MonospacedFontTextView mCoinName;
    @BindView(R.id.tv_1)
    MonospacedFontTextView mCoinTv;
    @BindView(R.id.tv_volume)
    MonospacedFontTextView mCoinVolume;
    @BindView(R.id.tv_pair_price)
    MonospacedFontTextView mPairPrice;
    @BindView(R.id.tv_coin_price)
    TickerAutoUpdateTextView mCoinPrice;
    @BindView(R.id.iv_ticker_price_exception)
    ImageView mCoinEx;
    @BindView(R.id.tv_rf_rate)
    TickerAutoUpdateTextView mCoinRate;
    @BindView(R.id.gridView_SIVs)
    NoScrollGridView mSIVsGv;
    @BindView(R.id.gridView_base_info)
    NoScrollGridView mBaseInfoGv;
    @BindView(R.id.gridView_contact)
    NoScrollGridView mContactGv;
    @BindView(R.id.recyclerview_web)
    RecyclerView mWebRv;
    @BindView(R.id.platform_number)
    TextView mNo;
    @BindView(R.id.view_web)
    View mWebView;
    @BindView(R.id.view_contact)
    View mContactView;
    @BindView(R.id.view_sivs)
    View mSivsView;
    @BindView(R.id.view_coin_info)
    View mCoinInfoView;
    /**
     * Built in setData in on-screen order, so tag index 0 goes to mLabel1 and index 5 to mLabel6.
     */
    TextView[] mLabels;
    private PlatformIntroducePresenter mPresenter;
    private IntroduceSIVSAdapter mSIVsAdapter;
    private IntroduceBaseInfoAdapter mBaseInfoAdapter;
    private IntroduceContactAdapter mContactAdapter;
    private IntroduceWebAdapter mWebAdapter;
    /**
     * Set only by setCoinData; coinToDetail reads its coin and pair ids.
     */
    private CoinWrap mCoinWrap;
    /**
     * Read back from the arguments in getParams, so a fragment the system recreates with the
     * no-arg constructor keeps its exchange.
     */
    private int mExchangeId;

    public PlatformIntroduceFragment() {
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    /**
     * The id is held in this field and in the arguments Bundle, under "EXCHANGE_ID".
     */
    public PlatformIntroduceFragment(int exchangeId) {
        this.mExchangeId = exchangeId;
        setArguments(BundleBuilder.create().putInt("EXCHANGE_ID", exchangeId).build());
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments the field keeps what the constructor set, which is 0 after the no-arg
        // constructor.
        if (getArguments() != null) {
            mExchangeId = getArguments().getInt("EXCHANGE_ID");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform_introduce;
    }

    @Override
    protected boolean isNoLazyLoad() {
        return true;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // Starts the chain with the quotation request; the exchange-info request is sent only
        // after that one succeeds.
        mPresenter.getQuotationExchange(mExchangeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here so it exists before initializeFragmentData
        // uses it, and it is detached again in onDestroy.
        mPresenter = new PlatformIntroducePresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Undoes attachView from onCreate; the null check covers a presenter that was never
        // created.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Fills everything except the rank and the coin card from one exchange-info response. Each
     * list-backed section is shown only when its list is non-empty, yet its adapter is installed
     * either way, so an empty section still gets a fresh adapter.
     */
    public void setData(final ExchangeInfoWrap exchangeInfoWrap) {
        mLabels = new TextView[]{mLabel1, mLabel2, mLabel3, mLabel4, mLabel5, mLabel6};

        // Reuses the adapter that fetchQuotationSuccess installed, so this must run after that
        // method has set the grid's adapter; address and time then land after the hot and volume
        // entries.
        List<IntroduceBaseInfoBean> list = ((IntroduceBaseInfoAdapter) mBaseInfoGv.getAdapter()).getData();
        String address = exchangeInfoWrap.getCountry();
        if (address != null && !address.isEmpty()) {
            list.add(new IntroduceBaseInfoBean(getString(R.string.platform_address), address));
        }
        String time = exchangeInfoWrap.getTime();
        if (time != null && !time.isEmpty()) {
            list.add(new IntroduceBaseInfoBean(getString(R.string.platform_time), time));
        }
        ((IntroduceBaseInfoAdapter) mBaseInfoGv.getAdapter()).notifyDataSetChanged();


        Glide.with(getContext())
                .load(exchangeInfoWrap.getLogo())
                .into(mIcon);
        mName.setText(exchangeInfoWrap.getName());

        // Only status "1" gets the selected text, colours and icon; any other value leaves the
        // view as the layout defines it.
        if (exchangeInfoWrap.getStatus().equals("1")) {
            mState.setText(getResources().getString(R.string.platform_selected));
            mState.setBackground(getResources().getDrawable(R.drawable.background_oval_e5f9f4_r_12));
            mState.setTextColor(getResources().getColor(R.color._20D3A8));
            mState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_platform_state_selected), null, null, null);
        }

        // Tag i drives mLabels[i]: codes "1" to "6" pick a string and show the label, and other
        // codes leave it as it was. For tags ["3","1"], mLabel1 shows introduce_tags_3 and mLabel2
        // shows introduce_tags_1.
        if (exchangeInfoWrap.getTags() != null && exchangeInfoWrap.getTags().size() > 0) {
            for (int i = 0; i < exchangeInfoWrap.getTags().size(); i++) {
                switch (exchangeInfoWrap.getTags().get(i)) {
                    case "1":
                        mLabels[i].setVisibility(View.VISIBLE);
                        mLabels[i].setText(getResources().getString(R.string.introduce_tags_1));
                        break;
                    case "2":
                        mLabels[i].setVisibility(View.VISIBLE);
                        mLabels[i].setText(getResources().getString(R.string.introduce_tags_2));
                        break;
                    case "3":
                        mLabels[i].setVisibility(View.VISIBLE);
                        mLabels[i].setText(getResources().getString(R.string.introduce_tags_3));
                        break;
                    case "4":
                        mLabels[i].setVisibility(View.VISIBLE);
                        mLabels[i].setText(getResources().getString(R.string.introduce_tags_4));
                        break;
                    case "5":
                        mLabels[i].setVisibility(View.VISIBLE);
                        mLabels[i].setText(getResources().getString(R.string.introduce_tags_5));
                        break;
                    case "6":
                        mLabels[i].setVisibility(View.VISIBLE);
                        mLabels[i].setText(getResources().getString(R.string.introduce_tags_6));
                        break;
                }
            }
        }

        mSummary.setText(exchangeInfoWrap.getSummary());

        // Web.
        if (exchangeInfoWrap.getAccessWay() != null && exchangeInfoWrap.getAccessWay().size() > 0) {
            mWebView.setVisibility(View.VISIBLE);
        } else {
            mWebView.setVisibility(View.GONE);
        }
        // Each call builds a new adapter from the access-way list, replacing any earlier one.
        mWebAdapter = new IntroduceWebAdapter(exchangeInfoWrap.getAccessWay());
        mWebRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mWebRv.setAdapter(mWebAdapter);
        mWebAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an access-way row copies its URL rather than opening it.
                setClipboard(exchangeInfoWrap.getAccessWay().get(position).getUrl());
            }
        });

        // Contact.
        final List<ExchangeInfoMsg.ContactInfoListBean> contactInfo = exchangeInfoWrap.getContactInfo();
        if (contactInfo != null && contactInfo.size() > 0) {
            mContactView.setVisibility(View.VISIBLE);
        } else {
            mContactView.setVisibility(View.GONE);
        }
        mContactAdapter = new IntroduceContactAdapter(contactInfo, getContext());
        mContactGv.setAdapter(mContactAdapter);
        mContactGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Contact rows open the URL in the in-app web view.
                CommonWebViewFragment.launch(getContext(), contactInfo.get(position).getUrl());
            }
        });

        // Setup SIVs.
        String agency = exchangeInfoWrap.getAgency();
        // The full-width comma is tested first, so a string with both kinds is split only on it.
        // "A，B" gives [A, B], "A,B" gives [A, B], and "A" gives [A]. Null or empty leaves the list
        // empty and hides the section.
        List<String> agencyList = new ArrayList<>();
        if (agency != null && !agency.isEmpty()) {
            if (agency.contains("，")) {
                agencyList = Arrays.asList(agency.split("，"));
            } else if (agency.contains(",")) {
                agencyList = Arrays.asList(agency.split(","));
            } else {
                agencyList.add(agency);
            }
        }
        if (agencyList.size() > 0) {
            mSivsView.setVisibility(View.VISIBLE);
        } else {
            mSivsView.setVisibility(View.GONE);
        }
        mSIVsAdapter = new IntroduceSIVSAdapter(agencyList, getContext());
        mSIVsGv.setAdapter(mSIVsAdapter);
    }

    @Override
    public void fetchExchangeInfoSuccess(ExchangeInfoWrap exchangeInfoWrap) {
        setData(exchangeInfoWrap);
        // A negative platform currency skips the coin request, so setCoinData never runs and the
        // coin card keeps the visibility the layout gives it.
        if (exchangeInfoWrap.getPlatform_currency() >= 0) {
            mPresenter.fetchTokenDetailData(exchangeInfoWrap.getPlatform_currency(), mExchangeId);
        }
    }

    @Override
    public void fetchExchangeInfoFailure() {

    }

    @Override
    public void fetchTokenDetailDataSuccess(CoinDetailWrap coinDetailWrap) {
        setCoinData(coinDetailWrap);
    }

    @Override
    public void fetchTokenDetailDataFailure() {

    }

    /**
     * Shows the coin card and fills it from the coin wrap. Volume and the 24-hour change come from
     * the context-aware price, the pair price from the USD entry, and the coin price from the CNY
     * entry.
     */
    private void setCoinData(CoinDetailWrap coinDetailWrap) {
        mCoinInfoView.setVisibility(View.VISIBLE);
        mCoinWrap = coinDetailWrap.getCoinWrap();

        Glide.with(getContext()).load(mCoinWrap.getCoinIcon()).into(mCoinIcon);
        mCoinName.setText(mCoinWrap.getCoinEnName());
        mCoinTv.setText("24H额");
        mCoinVolume.setText(mCoinWrap.getPrice(getContext()).getVolume());

        mPairPrice.setText(mCoinWrap.getPrice().getCoinCurrencyWrap("USD").getPrice());
        mCoinPrice.setText(mCoinWrap.getPrice().getCoinCurrencyWrap("CNY").getPrice());
        // The warning icon appears only when the price code is in
        // ResponseUtil.PRICE_EXCEPTION_ERROR_CODES, and it is hidden explicitly otherwise.
        if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(mCoinWrap.getPrice().getCode())) {
            mCoinEx.setVisibility(View.VISIBLE);
        } else {
            mCoinEx.setVisibility(View.GONE);
        }

        // Text is white on a background drawable that UserSettingsLoader picks from the 24-hour
        // rise or fall state.
        mCoinRate.setTextColor(getResources().getColor(R.color.ffffff));
        mCoinRate.setText(mCoinWrap.getPrice(getContext()).getRfRate().get24H().getRealValue());
        mCoinRate.setBackgroundResource(UserSettingsLoader.getRiseAndFallDrawableResId(getContext(), mCoinWrap.getPrice(getContext()).getRfRate().get24H().getState()));
    }

    @Override
    public void fetchQuotationSuccess(QuotationExchange quotationExchange) {
        // Builds the base-info list from scratch, adding the hot count only when it is above zero
        // and the volume only when it is non-empty.
        List<IntroduceBaseInfoBean> list = new ArrayList<>();
        // A null quotation sets nothing and never requests the exchange info, so neither setData
        // nor the coin card runs.
        if (quotationExchange != null) {
            if (quotationExchange.getHotNum() > 0)
                list.add(new IntroduceBaseInfoBean(getString(R.string.platform_hot), quotationExchange.getHotNum()));
            String volume = quotationExchange.getVolume(getContext());
            if (volume != null && !volume.isEmpty())
                list.add(new IntroduceBaseInfoBean(getString(R.string.platform_number), volume));
            // Rank 3 displays as "NO.3".
            mNo.setText("NO." + quotationExchange.getRank());
            // setData later appends to this adapter's list, so the adapter must be in place before
            // the exchange-info request below.
            mBaseInfoAdapter = new IntroduceBaseInfoAdapter(list, getContext());
            mBaseInfoGv.setAdapter(mBaseInfoAdapter);

            mPresenter.getExchangeInfo(mExchangeId);
        }
    }

    /**
     * Copies the text as plain clip data under the label "Label" and shows a toast.
     */
    public void setClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastWrap.showMessage("已复制到剪贴板");
    }

    /**
     * Uses mCoinWrap from setCoinData, so tapping the card opens the detail screen for the coin
     * last shown on it.
     */
    @OnClick(R.id.layout_coin)
    public void coinToDetail() {
        TokenDetailActivity.launch(getContext(), mCoinWrap.getCoinId(), mCoinWrap.getPairId());
    }
}

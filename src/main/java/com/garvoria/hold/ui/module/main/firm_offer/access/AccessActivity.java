/*
 * Collects exchange API credentials and hands submission to FirmOfferAccessPresenter, which reads
 * the form back through the FirmOfferAccessView getters. A fixed list of two channels is shown in
 * a grid. The selected index drives the pass-phrase field's visibility, the hint text, the help
 * link and the exchange id returned on submit. An optional exchange_id extra preselects a channel
 * at launch, and on success a dialog closes this screen and opens the detail screen for the
 * current user.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.widget.FirmOfferSettingView;
import com.garvoria.hold.ui.widget.HoldDialog;
import com.garvoria.thirdparty.util.ClipboardUtils;

import java.util.Arrays;
import java.util.List;

public class AccessActivity extends BaseActivity implements FirmOfferAccessView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.rg_identity)
    RadioGroup mRgIdentity;
    @BindView(R.id.tv_ip)
    TextView mTvIp;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_api_key)
    EditText mEtApiKey;
    @BindView(R.id.et_secret_key)
    EditText mEtSecretKey;
    @BindView(R.id.et_pass_phrase)
    EditText mEtPassPhrase;
    @BindView(R.id.view_setting)
    FirmOfferSettingView mViewSetting;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Raw extra from the launching intent; it is null when the one-argument launcher was used.
     */
    String mExchangeId;
    FirmOfferAccessPresenter mPresenter;
    /**
     * Each entry holds an icon, a display name, the id returned by getExchangeId and a help page
     * address. Only the id okex shows the pass-phrase field.
     */
    List<Channel> mChannels = Arrays.asList(
            new Channel(R.drawable.icon_huobi, "火币", "huobipro", "https://docs.example/detail.html?id=code_4132162"),
            new Channel(R.drawable.icon_okex, "OKEx(V5)", "okex", "https://docs.example/detail.html?id=code_4255648")
    );

    BaseQuickAdapter<Channel, BaseViewHolder> mAdapter;
    /**
     * Index into mChannels shared by the grid highlight, the help link and getExchangeId. It
     * defaults to 0, so the first channel is selected when nothing matches.
     */
    int mSelectPosition = 0;

    public static void lanuch(Context context) {
        context.startActivity(new Intent(context, AccessActivity.class));
    }

    public static void lanuch(Context context, String exchangeId) {
        Intent intent = new Intent(context, AccessActivity.class);
        intent.putExtra("exchange_id", exchangeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access);
        mExchangeId = getIntent().getStringExtra("exchange_id");
        for (int i = 0; i < mChannels.size(); i ++) {
            Channel channel = mChannels.get(i);
            // channel.mId is the receiver, so a null extra simply fails to match. With no match
            // the index stays 0, and the pass-phrase field and hint keep their layout state.
            if (channel.mId.equals(mExchangeId)) {
                mSelectPosition = i;
                mEtPassPhrase.setVisibility("okex".equals(channel.mId) ? View.VISIBLE : View.GONE);
                mTvHint.setText(getString(R.string.firm_offer_access_hint, channel.mName));
            }
        }
        // initView builds the adapter from mSelectPosition, so the preselection is settled first
        // and the first bind already highlights the chosen channel.
        initView();
        mPresenter = new FirmOfferAccessPresenter(this);
        mPresenter.attachView(this);
    }

    @Override
    public String getStatisCalRange() {
        return "2";
    }

    private void initView() {
        mTvTitle.setText("接入API");
        mRvTop.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_subcribe_access, mChannels) {
            @Override
            protected void convert(BaseViewHolder helper, Channel channel) {
                // Selection is compared by adapter position on every bind, which is why the click
                // handler calls notifyDataSetChanged to redraw all cells.
                boolean selected = mSelectPosition == helper.getAdapterPosition();
                // tv_num is hidden for every channel on this screen.
                helper.setGone(R.id.tv_num, false)
                        .setImageResource(R.id.iv_icon, channel.mIcon)
                        .setText(R.id.tv_name, channel.mName);
                helper.getView(R.id.tv_name).setSelected(selected);
                helper.getView(R.id.cl_root).setSelected(selected);
            }
        };
        mAdapter.bindToRecyclerView(mRvTop);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the preselection in onCreate. For example, tapping position 1 shows the
                // pass-phrase field and tapping 0 hides it, and the hint names the tapped channel
                // either way.
                mSelectPosition = position;
                mEtPassPhrase.setVisibility("okex".equals(mAdapter.getItem(position).mId) ? View.VISIBLE : View.GONE);
                mTvHint.setText(getString(R.string.firm_offer_access_hint, mAdapter.getItem(position).mName));
                mAdapter.notifyDataSetChanged();
            }
        });
        // Only the tip text changes here; getIdentity reads the checked button again at submit
        // time.
        mRgIdentity.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (checkId == R.id.rb_trader) {
                mTvTip.setText("（填写只读权限的API信息）");
            } else {
                mTvTip.setText("（填写只读+交易权限的API信息）");
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_copy, R.id.tv_commit, R.id.tv_to_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_copy:
                // Copies only when the IP text is non-empty, so an empty label never overwrites
                // the clipboard.
                if (!TextUtils.isEmpty(mTvIp.getText().toString())) {
                    ClipboardUtils.copyingToClipboard(this, mTvIp.getText().toString());
                    ToastWrap.showMessage("复制到剪贴板");
                }
                break;
            case R.id.tv_commit:
                // Submission is fully delegated: the presenter pulls the fields through the
                // getters below, and success is the view callback for a completed access.
                mPresenter.access();
                break;
            case R.id.tv_to_help:
                // Opens the help page of the currently selected channel, not of the launch extra.
                PostDetailFragment.launch(this, mAdapter.getItem(mSelectPosition).mUrl);
                break;
        }
    }

    @Override
    public void success() {
        new HoldDialog.Builder(this)
                .setTitle("实盘创建成功！")
                .setMessage("数据可能会有5~10分钟的延迟，用于整理您的数据，请耐心等待")
                .setShowCancel(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    // finish runs before the detail screen starts, so going back from the detail
                    // does not return to this form.
                    finish();
                    FirmOfferDetailActivity.launch(AccessActivity.this, UserLoader.getUserId(this), null, 1);
                    dialog.dismiss();
                }).create().show();
    }

    @Override
    public String getExchangeId() {
        // Uses the selected index rather than mExchangeId, so a channel picked by tap overrides
        // the launch extra.
        return mAdapter.getItem(mSelectPosition).mId;
    }

    @Override
    public String getIdentity() {
        // Maps the radio choice to a string code: the follow button gives 2, the trader button
        // gives 1, and nothing checked gives null.
        switch (mRgIdentity.getCheckedRadioButtonId()) {
            case R.id.rb_follow:
                return "2";
            case R.id.rb_trader:
                return "1";
            default:
                return null;
        }
    }

    @Override
    public String getApiKey() {
        return mEtApiKey.getText().toString();
    }

    @Override
    public String getSecretKey() {
        return mEtSecretKey.getText().toString();
    }

    @Override
    public String getPassPhrase() {
        return mEtPassPhrase.getText().toString();
    }

    /**
     * This getter and the three after it are read straight from FirmOfferSettingView at call time,
     * with nothing cached here.
     */
    @Override
    public String getPositionStatus() {
        return mViewSetting.getPositionStatus();
    }

    @Override
    public String getOperationStatus() {
        return mViewSetting.getOperationStatus();
    }

    @Override
    public String getMultipeStatus() {
        return mViewSetting.getMultipeStatus();
    }

    @Override
    public String isOnline() {
        return mViewSetting.isOnline();
    }

    @Override
    public String getAssetsStatus() {
        return mViewSetting.getAssetstatus();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter drop its view reference while this activity is
        // still intact.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String providerScreenName() {
        return "接入API";
    }

    /**
     * Plain holder for one channel entry; the adapter and the click handlers read its fields
     * directly.
     */
    static class Channel {
        int mIcon;
        String mName;
        String mId;
        String mUrl;

        public Channel(int icon, String name, String id, String url) {
            mIcon = icon;
            mName = name;
            mId = id;
            mUrl = url;
        }
    }
}

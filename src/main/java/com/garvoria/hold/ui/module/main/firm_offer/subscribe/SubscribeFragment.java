/*
 * Subscription tab built on fragment_subscribe. The top list shows three rows of fixed styled
 * text, and tapping a row opens a dialog for choosing a reminder method. The 全部 link opens
 * NewsActivity. initOtherViews sets up only mRvTop.
 */
package com.garvoria.hold.ui.module.main.firm_offer.subscribe;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.HoldDialog;

import java.util.Arrays;

public class SubscribeFragment extends BaseFragment {
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.rv_subscribe)
    RecyclerView mRvSubscribe;

    @Override
    protected void initOtherViews(View v) {
        super.initOtherViews(v);
        mRvTop.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert ignores its item and always sets the same HTML sentence, so only the list length
        // decides what appears.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_subscribe_top) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_info, Html.fromHtml("<strong>【狐狸】</strong>的实盘账户在【OKEx】以单价<span style=\"color:#3F67FF;\">【$10000】</span><span style=\"color:#2BD0A8;\">【买入】</span><span style=\"color:#3F67FF;\">【BTC次周合约】</span>,成交<span style=\"color:#3F67FF;\">【60000】</span>张"));
            }
        };
        adapter.bindToRecyclerView(mRvTop);
        // Three empty strings give three identical rows.
        adapter.setNewData(Arrays.asList("", "", ""));
        // Every row opens the same dialog; the position is not used.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            //设置提醒方式
            new HoldDialog.Builder(getContext())
                    .setTitle("设置提醒方式")
                    .setContentView(R.layout.dialog_subscribe_remind)
                    .setPositiveButtonClickListener((dialog, which) -> {
                        // The positive button only dismisses the dialog; nothing from its layout
                        // is read here.
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        });
    }

    @OnClick(R.id.tv_all)
    public void onViewClicked() {
        NewsActivity.lanuch(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subscribe;
    }

    @Override
    public String providerScreenName() {
        return "订阅";
    }
}

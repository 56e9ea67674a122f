/*
 * Builds and immediately shows a risk-notice dialog for following a trader. The three passed-in
 * values are shown in fields, and tapping each label explains its formula in a toast. The dialog
 * reports back through TradingRisksListener only when the user confirms, passing whether the
 * acknowledgement checkbox is ticked. The object keeps only the context, so callers need not hold
 * a reference to it.
 */
package com.garvoria.hold.ui.module.main.follow;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.ui.widget.HoldDialog;

public class TradingRisksDialog {
    Context mContext;

    public interface TradingRisksListener {
        void onFollowListener(boolean isChecked);
    }

    /**
     * huadian, zhisun and zhiying receive the presenter's slidingPoint, stopLoss and stopWinning
     * values. They are shown as given, with no parsing.
     */
    public TradingRisksDialog(Context context, String huadian, String zhisun, String zhiying, TradingRisksListener listener) {
        mContext = context;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_trading_risks, null);
        ((TextView) view.findViewById(R.id.et_huadian)).setText(huadian);
        ((TextView) view.findViewById(R.id.et_zhisun)).setText(zhisun);
        ((TextView) view.findViewById(R.id.et_zhiying)).setText(zhiying);

        // Each label shows its formula as a toast rather than a dialog, so the risk dialog stays
        // open underneath.
        view.findViewById(R.id.tv_huadian).setOnClickListener((v) -> {
            ToastWrap.showMessage("滑点=【（交易员买入价-用户买入价）/交易员买入价】*杠杆倍数");
        });
        view.findViewById(R.id.tv_zhisun).setOnClickListener((v) -> {
            ToastWrap.showMessage("损失比例=（用户初始仓位价值-用户当前仓位价值）/用户初始仓位价值");
        });
        view.findViewById(R.id.tv_zhiying).setOnClickListener((v) -> {
            ToastWrap.showMessage("盈利比例=（用户当前仓位价值-用户初始仓位价值）/用户初始仓位价值");
        });
        // Read only at confirm time, so its final state is the one that counts.
        final CheckBox cbKonw = (CheckBox) view.findViewById(R.id.cb_konw);
        new HoldDialog.Builder(mContext)
                .setContentView(view)
                .setTitle("交易员全局风控建议")
                .setCancelButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认跟单", (dialogInterface, i) -> {
                    // Confirming always proceeds, whether the box is ticked or not. The ticked
                    // state is only reported through the listener, and a null listener simply
                    // closes the dialog.
                    if (listener != null) {
                        listener.onFollowListener(cbKonw.isChecked());
                    }
                    dialogInterface.dismiss();
                }).create().show();
    }

    private void showDialog(String msg) {
        new HoldDialog.Builder(mContext)
                .setMessage(msg)
                .setShowCancel(false)
                .setPositiveButton("知道了", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create().show();
    }

}

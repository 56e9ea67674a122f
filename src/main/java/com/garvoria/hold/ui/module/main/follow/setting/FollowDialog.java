/*
 * Builds a risk-notice confirmation dialog for following a trader's orders, with four
 * acknowledgement checkboxes and three text lines. The constructor inflates the layout, wires the
 * cancel and confirm buttons and fills the third line. Callers fill the first and second lines
 * through setName and setNumber, then call show. The caller's listener runs only from the confirm
 * button, and only when all four boxes are ticked.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldDialog;

public class FollowDialog {


    Context mContext;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    HoldDialog mDialog;

    public FollowDialog(Context context, final DialogInterface.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_follow, null);
        // mContext must be set before setText runs at the end of the constructor, because setText
        // reads the title colour through it.
        mContext = context;
        tv1 = (TextView) contentView.findViewById(R.id.tv1);
        tv2 = (TextView) contentView.findViewById(R.id.tv2);
        tv3 = (TextView) contentView.findViewById(R.id.tv3);
        cb1 = (CheckBox) contentView.findViewById(R.id.cb_konw1);
        cb2 = (CheckBox) contentView.findViewById(R.id.cb_konw2);
        cb3 = (CheckBox) contentView.findViewById(R.id.cb_konw3);
        cb4 = (CheckBox) contentView.findViewById(R.id.cb_konw4);
        mDialog = new HoldDialog.Builder(context)
                .setContentView(contentView)
                .setTitle("跟单风险须知")
                .setCancelButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认跟单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // only proceed once every risk notice has been acknowledged
                        if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                            // A null listener is allowed; in that case this click handler does
                            // nothing beyond the checkbox test.
                            if (listener != null) {
                                listener.onClick(dialog, which);
                            }
                        }
                    }
                }).create();

        setText(tv3,"3.不跟此单，等待交易员空仓后再跟随：","不跟交易员已有仓位，仅跟随交易员空仓后的下一单。");
    }

    /**
     * Renders the risk-control line from three percentages, where 0 means not set and gives a
     * fixed phrase instead of a clause. For example, 5, 10, 20 gives
     * 开单滑点>5%，则不跟单；损失超过10%，则仓位止损；盈利超过20%，则仓位止盈；
     */
    public void setNumber(int slidingPoint, int stopLoss, int stopWinning) {
        StringBuffer sb = new StringBuffer();
        if (slidingPoint == 0) {
            sb.append("未设置滑点");
        } else {
            sb.append("开单滑点>");
            sb.append(slidingPoint);
            sb.append("%，则不跟单；");
        }
        if (stopLoss == 0) {
            sb.append("未设置止损");
        } else {
            sb.append("损失超过");
            sb.append(stopLoss);
            sb.append("%，则仓位止损；");
        }
        if (stopWinning == 0) {
            sb.append("未设置止盈");
        } else {
            sb.append("盈利超过");
            sb.append(stopWinning);
            sb.append("%，则仓位止盈；");
        }
        setText(tv2, "2.风险控制：", sb.toString());
    }

    public void setName(String name) {
        setText(tv1, "1.已选跟单合约：", name);
    }

    /**
     * Writes the title followed by the text into the view and colours only the title. The span
     * runs from 0 to title.length(), so for the title used by setName it covers the first nine
     * characters. INCLUSIVE_EXCLUSIVE means text later inserted at the span's end is not coloured.
     */
    private void setText(TextView textView, String title, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        ssb.append(text);
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color._5076ee)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }


    public void show() {
        mDialog.show();
    }

}

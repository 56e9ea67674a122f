/*
 * Runs the checks a user must pass before following a trader, then hands control to the view.
 * check asks the firm-offer data source whether the user has a trading API bound and whether
 * following is activated. A missing API leads to AccessActivity. A missing activation opens an
 * activation-code dialog whose code goes to bind. Both the already-activated path and a successful
 * bind reach showDialogOrToFollow, which may first show the trading-risk dialog before calling
 * FollowCheckView.checkSuccess. The slippage, stop-loss and take-profit strings are only passed
 * through for display in that risk dialog.
 */
package com.garvoria.hold.ui.module.main.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.FollowCheckBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.firm_offer.access.AccessActivity;
import com.garvoria.hold.ui.widget.HoldDialog;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.util.ClipboardUtils;

public class FollowCheckPresenter extends RxMvpPresenter<FollowCheckView> {
    /**
     * Used both to reach the data source and as the host context for every dialog, toast target
     * and launched screen.
     */
    Context mContext;

    public FollowCheckPresenter(Context context) {
        mContext = context;
    }

    /**
     * The result arrives on the main thread because of applyIOToMain, so the dialogs built in
     * onSuccess are created on the UI thread. Failure handling is left to ApiSubscriber's
     * defaults.
     */
    public void check(String userId, String followUserId, String accessId, String slidingPoint, String stopLoss, String stopWinning, String platformName) {
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .checkApi(userId, followUserId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<FollowCheckBean>(mContext) {
                    @Override
                    protected void onSuccess(FollowCheckBean result) {
                        // The API check comes first: if no API is bound, the activation-code state
                        // is not looked at.
                        if (result.getIsBindApi() == 0) { // 需要去绑定
                            new HoldDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage("您尚未接入包含交易权限得API，是否去接入？")
                                    .setCancelButton("取消", null)
                                    .setPositiveButton("确定", (dialogInterface, i) -> {
                                        // platformName is used only here, to open the access
                                        // screen for that platform.
                                        AccessActivity.lanuch(mContext, platformName);
                                        dialogInterface.dismiss();
                                    })
                                    .create()
                                    .show();
                        } else if (result.getIsFollow() == 0) {  // 需要绑定跟单码
                            // Kept final because the click listener below reads it again to pull
                            // out the account ID.
                            final String msg = result.getTipsMessage();
                            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_follow_bind, null);
                            ((TextView)view.findViewById(R.id.tv_message)).setText(msg);
                            // Read only when the positive button is pressed, not while typing.
                            final EditText tvCode = (EditText) view.findViewById(R.id.tv_code);
                            HoldDialog dialog = new HoldDialog.Builder(mContext)
                                    .setTitle("跟单提示")
                                    .setContentView(view)
                                    .setPositiveButton("确定", (dialogInterface, i) -> {
                                        String code = tvCode.getText().toString();
                                        // An empty entry only shows a toast and does not call
                                        // dismiss, so the user can type a code and try again.
                                        if (TextUtils.isEmpty(code)) {
                                            ToastWrap.showMessage("请输入跟单激活码");
                                        } else {
                                            dialogInterface.dismiss();
                                            // The dialog is dismissed before the request starts,
                                            // so the loading dialog shown by bind is not covered
                                            // by it.
                                            bind(code, userId, followUserId, accessId, slidingPoint, stopLoss, stopWinning);
                                        }
                                    })
                                    .create();
                            ((TextView)view.findViewById(R.id.tv_message)).setOnClickListener(v -> {
                                // Tapping the message closes the code dialog. The text between the
                                // first 【 and 】 is taken as the account ID. For example, a message
                                // "…【abc123】…" yields "abc123", because the +1 skips the opening
                                // bracket.
                                dialog.dismiss();
                                // 去微信绑定
                                String wxNum = msg.substring(msg.indexOf("【") + 1, msg.indexOf("】"));
                                toWeiXin(wxNum);
                            });
                            dialog.show();
                        } else {
                            // Both checks passed, so the code goes straight to the risk-notice
                            // step.
                            showDialogOrToFollow(userId, followUserId, accessId, slidingPoint, stopLoss, stopWinning);
                        }
                    }
                });
    }

    /**
     * Copies the ID to the clipboard first, so it is ready to paste once the messaging app opens.
     * Cancel only closes the prompt.
     */
    public void toWeiXin(String wxNum) {
        ClipboardUtils.copyingToClipboard(mContext, wxNum);
        new HoldDialog.Builder(mContext)
                .setMessage("微信号复制成功，去微信搜索添加")
                .setCancelButton("取消", null)
                .setPositiveButton("去微信", (dialogInterface, i) -> {
                    // 跳转到微信
                    ThirdPartyManager.launchWeChatApp(mContext);
                })
                .create()
                .show();
    }

    /**
     * Gates checkSuccess behind the risk notice. The risk dialog is skipped when the per-user read
     * flag is already set.
     */
    public void showDialogOrToFollow(String userId, String followUserId, String accessId, String slidingPoint, String stopLoss, String stopWinning) {
        boolean isRead = UserLoader.isReadTradingRisks(mContext, userId);
        if (isRead) {
            getMvpView().checkSuccess(userId, followUserId, accessId);
        } else {
            // checkSuccess is called only from the dialog's confirm button. Cancelling leaves the
            // flow stopped without notifying the view. The checkbox state is saved for this userId
            // before the view is told.
            new TradingRisksDialog(mContext, slidingPoint, stopLoss, stopWinning, (isChecked) -> {
                UserLoader.saveReadTradingRisks(mContext, userId, isChecked);
                // The qualified this refers to the presenter, not the lambda's enclosing dialog
                // code.
                FollowCheckPresenter.this.getMvpView().checkSuccess(userId, followUserId, accessId);
            });
        }
    }

    public void bind(String code, String userId, String followUserId, String accessId, String slidingPoint, String stopLoss, String stopWinning) {
        // A blocking loading dialog covers the request. Each of the three callbacks below
        // dismisses it, so it cannot stay on screen after any outcome.
        BlockLoadingDialog.showLoading(mContext, "跟单码激活。。。");
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .bindOrder(code, userId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void result) {
                        BlockLoadingDialog.dismissDialog();
                        // Once the code is accepted, the code continues along the same path as a
                        // user who was already activated.
                        showDialogOrToFollow(userId, followUserId, accessId, slidingPoint, stopLoss, stopWinning);
                    }

                    // A server-side rejection shows the server's own message in a single-button
                    // dialog instead of retrying.
                    @Override
                    protected void onServiceFailure(BaseResp<Void> value) {
                        BlockLoadingDialog.dismissDialog();
                        new HoldDialog.Builder(mContext)
                                .setMessage(value.getMessage())
                                .setShowCancel(false)
                                .setPositiveButton("知道了", (dialogInterface, but) -> {
                                    dialogInterface.dismiss();
                                })
                                .create()
                                .show();
                    }

                    @Override
                    protected void onFailure() {
                        // The base handling runs first, and then the loading dialog is removed.
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }
}

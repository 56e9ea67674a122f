/*
 * Shows the user's held coins for editing in one of two modes, chosen by an int argument: the full
 * holdings list or the list of hidden coins. The list is loaded in one request by
 * ModifyHoldTokensPresenter, which receives the mode, and is drawn by ModifyHoldTokensAdapter. A
 * long press on any row that is not a combination opens a bottom action sheet. That sheet offers
 * delete (manual entries only, with a second confirmation sheet) and either hide or show depending
 * on the mode. Delete and visibility results come back through the DeleteTokenView and
 * HideTokenView callbacks, which show a toast and trigger a list refresh directly or through a bus
 * event.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.ChangeTokenVisibilityPresenter;
import com.garvoria.hold.common.mvp.presenter.DeleteTokenPresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.DeleteTokenView;
import com.garvoria.hold.common.mvp.view.HideTokenView;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.SoftInputModeUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.event.ChangeTokenVisibilityEvent;
import com.garvoria.hold.data.event.RefreshModifyTokenListEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.event.RefreshUserAssetsEvent;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.EditHoldTokenAmountDialogFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p/>
 * 描述：编辑持仓币种
 */
public class ModifyHoldTokensFragment extends OnlyLoadRemoteBaseListFragment<CoinAndAssetsWrap> implements HideTokenView, DeleteTokenView {
    /**
     * These values are stored in the launch arguments under "launch_modify_hold_tokens_mode" and
     * passed on to the presenter.
     */
    public static final int MODIFY_MODE = 1;
    public static final int WATCH_HIDE_MODE = 2;

    /**
     * This is a marker annotation with no members, placed on mModifyMode to tag it as holding
     * MODIFY_MODE or WATCH_HIDE_MODE.
     */
    public @interface LaunchType {
    }

    /**
     * This field is assigned and cleared by ModifyHoldTokensFragment_ViewBinding.
     */
    @BindView(R.id.tv_prompt_copywriter)
    TextView mTvPromptCopyWriter;

    /**
     * Created in onCreate and detached and nulled in onDestroy. The action-sheet callbacks call it
     * in between.
     */
    private ChangeTokenVisibilityPresenter mChangeTokenVisibilityPresenter;
    private DeleteTokenPresenter mDeleteTokenPresenter;
    //启动类型，见MODIFY_MODE、WATCH_HIDE_MODE
    @LaunchType
    private int mModifyMode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_hold_token;
    }

    /**
     * 以修改持仓币种的模式打开
     *
     * @param context 环境
     */
    public static void launchModifyMode(Context context) {
        // Opens this fragment in a title-bar host, titled with modify_hold_coins and set to
        // MODIFY_MODE.
        StartActivityTools.launchBasicTitle(context, ModifyHoldTokensFragment.class, R.string.modify_hold_coins,
                BundleBuilder.create().putInt("launch_modify_hold_tokens_mode", MODIFY_MODE).build());
    }

    @Override
    public void onAttach(Activity activity) {
        // The window is set to resize when the soft keyboard opens, rather than using the default
        // mode.
        super.onAttach(activity);
        //设置键盘的模式
        SoftInputModeUtil.setSoftInputMethod(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments the host activity is force-finished, and mModifyMode keeps its default
        // of 0.
        if (getArguments() == null) {
            getActivityEx().errorForcedFinish();
            return;
        }

        // When the key is absent, the screen falls back to MODIFY_MODE.
        mModifyMode = getArguments().getInt("launch_modify_hold_tokens_mode", MODIFY_MODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters take this fragment as their view, so their results arrive at the delete,
        // hide and show callbacks below.
        mChangeTokenVisibilityPresenter = new ChangeTokenVisibilityPresenter(getContext());
        mChangeTokenVisibilityPresenter.attachView(this);
        mDeleteTokenPresenter = new DeleteTokenPresenter(getContext());
        mDeleteTokenPresenter.attachView(this);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<CoinAndAssetsWrap>, CoinAndAssetsWrap> createPresenter() {
        // mModifyMode must already be set by getParams. At 0, the presenter would take its
        // full-list branch.
        return new ModifyHoldTokensPresenter(getContext(), mModifyMode);
    }

    @Override
    public void onDestroy() {
        // Presenters are detached before super.onDestroy so no late result reaches a destroyed
        // view.
        if (mChangeTokenVisibilityPresenter != null) {
            mChangeTokenVisibilityPresenter.detachView();
            mChangeTokenVisibilityPresenter = null;
        }

        if (mDeleteTokenPresenter != null) {
            mDeleteTokenPresenter.detachView();
            mDeleteTokenPresenter = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // Paging and pull-to-refresh are both turned off because the presenter fetches the whole
        // list in one request.
        setEnableRefresh(false);
        setEnableLoadMore(false);

        /*
         展示不同模式对应文案
         */
        if (mModifyMode == MODIFY_MODE) {
            mTvPromptCopyWriter.setText("点击手动输入的币种可编辑持仓个数，长按可删除、隐藏");

            //右上角按钮用于查看已隐藏的持仓币种
            Button btnRight2 = ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible();
            // The title bar's second right button is resized to wrap its content and loses its
            // background, so it shows as a blue text link.
            ViewGroup.LayoutParams lp = btnRight2.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnRight2.setLayoutParams(lp);

            btnRight2.setBackgroundResource(0);
            btnRight2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15));
            btnRight2.setTextColor(getResources().getColor(R.color._5076ee));
            btnRight2.setText(R.string.watch_hide_hold_coins_list);
            // The click opens a second instance of this screen in WATCH_HIDE_MODE.
            btnRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到隐藏列表界面
                    launchWatchHideMode(view.getContext());
                }
            });
        } else if (mModifyMode == WATCH_HIDE_MODE) {
            mTvPromptCopyWriter.setText("点击手动输入的币种可编辑持仓个数，长按可删除、显示");
        }
    }

    /**
     * 以查看已隐藏币种的模式打开
     *
     * @param context 环境
     */
    public static void launchWatchHideMode(Context context) {
        // Opens this fragment titled with watch_hide_hold_coins_list and set to WATCH_HIDE_MODE.
        StartActivityTools.launchBasicTitle(context, ModifyHoldTokensFragment.class, R.string.watch_hide_hold_coins_list,
                BundleBuilder.create().putInt("launch_modify_hold_tokens_mode", WATCH_HIDE_MODE).build());
    }

    @Override
    protected BaseRecyclerViewAdapter<CoinAndAssetsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new ModifyHoldTokensAdapter();
    }

    @Override
    public ModifyHoldTokensPresenter getPresenter() {
        // The cast holds because createPresenter returns a ModifyHoldTokensPresenter.
        return (ModifyHoldTokensPresenter) super.getPresenter();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (getRecyclerViewAdapter() != null) {
            CoinAndAssetsWrap wrap = getRecyclerViewAdapter().getData().get(position);
            if (!CoinAndAssetsWrap.CoinType.COMBINATION.equals(wrap.getType())) {
                showActions((CoinAndAssetsWrap) adapter.getData().get(position));
            }
        }
        return true;
    }

    /**
     * 显示操作
     */
    private void showActions(CoinAndAssetsWrap coinAndAssetsWrap) {
        // Example: a manual coin in MODIFY_MODE gets "删除" and "隐藏", a non-manual coin in
        // WATCH_HIDE_MODE gets only "显示", and a manual coin in WATCH_HIDE_MODE gets "删除" and "显示".
        CoinAndAssetsWrap.CoinType coinType = coinAndAssetsWrap.getType();
        BottomActionDialogFragment.Builder builder = new BottomActionDialogFragment.Builder(getFragmentManager());

        if (coinType.equals(CoinAndAssetsWrap.CoinType.MANUALLY)) {
            builder.addParam(
                    new BottomActionDialogFragment.Param.Builder("删除")
                            .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                                @Override
                                public void onClickListener(BottomActionDialogFragment fragment, View view, int position) {
                                    // Delete opens a second sheet holding a red confirm entry, and
                                    // the first sheet is dismissed right after that sheet is
                                    // launched.
                                    new BottomActionDialogFragment.Builder(getFragmentManager())
                                            .addParam(
                                                    new BottomActionDialogFragment
                                                            .Param.Builder("确认删除")
                                                            .setTextColor(R.color.e03131)
                                                            .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                                                                // On confirm, the coin id and pair id go to the
                                                                // delete presenter, and the outcome comes back
                                                                // through deleteTokenSuccess or deleteTokenFailure.
                                                                @Override
                                                                public void onClickListener(BottomActionDialogFragment fragment, View view, int position) {
                                                                    //执行删除操作
                                                                    mDeleteTokenPresenter.deleteToken(coinAndAssetsWrap.getCoin().getCoinId(), coinAndAssetsWrap.getCoin().getPairId());
                                                                    fragment.dismissAllowingStateLoss();
                                                                }
                                                            })
                                                            .build()
                                            )
                                            .launch();
                                    fragment.dismissAllowingStateLoss();
                                }
                            })
                            .setTextColor(R.color.e03131)
                            .build()
            );
        }
        //可删除所有的手动输入之币种，也可隐藏所有的币种
        if (mModifyMode == MODIFY_MODE) {
            // Hide sends the row type, key id, coin id and pair id, and the result arrives in
            // hideTokenSuccess or hideTokenFailure.
            builder.addParam(
                    new BottomActionDialogFragment.Param.Builder("隐藏")
                            .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                                @Override
                                public void onClickListener(BottomActionDialogFragment fragment, View view, int position) {
                                    //执行隐藏操作
                                    mChangeTokenVisibilityPresenter.hideToken(coinAndAssetsWrap.getType(),
                                            coinAndAssetsWrap.getKeyId(), coinAndAssetsWrap.getCoin().getCoinId(), coinAndAssetsWrap.getCoin().getPairId());
                                    fragment.dismissAllowingStateLoss();
                                }
                            })
                            .build()
            );
        } else {//隐藏列表中可重新显示币种
            // Show sends the same four values as hide, and the result arrives in showTokenSuccess
            // or showTokenFailure.
            builder.addParam(
                    new BottomActionDialogFragment.Param.Builder("显示")
                            .setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                                @Override
                                public void onClickListener(BottomActionDialogFragment fragment, View view, int position) {
                                    //执行显示操作
                                    mChangeTokenVisibilityPresenter.showToken(coinAndAssetsWrap.getType(),
                                            coinAndAssetsWrap.getKeyId(), coinAndAssetsWrap.getCoin().getCoinId(), coinAndAssetsWrap.getCoin().getPairId());
                                    fragment.dismissAllowingStateLoss();
                                }
                            })
                            .build()
            );
        }
        builder.launch();

    }

    @Override
    public String providerScreenName() {
        // This name also goes to the amount-edit dialog in onItemChildClick.
        return mModifyMode == WATCH_HIDE_MODE ? "MyHiddenTokenList" : "PortfolioEdit";
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (getRecyclerViewAdapter() != null) {
            CoinAndAssetsWrap wrap = getRecyclerViewAdapter().getData().get(position);
            if (!CoinAndAssetsWrap.CoinType.COMBINATION.equals(wrap.getType())) {
                showActions((CoinAndAssetsWrap) adapter.getData().get(position));
            }
        }
        return true;
    }

    /**
     * No progress is shown when a delete starts.
     */
    @Override
    public void deleteTokenStart() {

    }

    @Subscribe
    public void onEvent(RefreshModifyTokenListEvent event) {
        // When a RefreshModifyTokenListEvent is delivered, the list reloads through the presenter.
        getPresenter().refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only a tap on the amount of a manual entry opens the edit dialog, which receives the
        // symbol, icon, coin id, pair id and screen name.
        final CoinAndAssetsWrap coinAndAssetsWrap = (CoinAndAssetsWrap) adapter.getData().get(position);
        if (view.getId() == R.id.tv_coin_amount) {
            if (CoinAndAssetsWrap.CoinType.MANUALLY.equals(coinAndAssetsWrap.getType())) {
                EditHoldTokenAmountDialogFragment.launch(getFragmentManager(), coinAndAssetsWrap.getCoin().getSymbol(),
                        coinAndAssetsWrap.getCoin().getCoinIcon(), coinAndAssetsWrap.getCoin().getCoinId(),
                        coinAndAssetsWrap.getCoin().getPairId(), providerScreenName());
            }
        }
    }

    @Override
    public void deleteTokenSuccess() {
        // After a delete, both the self-selection list and the user-assets data are asked to
        // refresh before this list reloads.
        ToastWrap.showMessage("删除成功");
        //自选列表需要刷新
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
        //用户资产数据需刷新
        Bus.post(RefreshUserAssetsEvent.class);
        //本列表刷新
        getPresenter().refresh();
    }

    @Override
    public void deleteTokenFailure() {
        ToastWrap.showMessage("删除失败");
    }

    @Override
    public void hideTokenStart() {

    }

    @Override
    public void hideTokenSuccess() {
        // The hide result reaches this list only through the posted event, not through a direct
        // refresh call.
        ToastWrap.showMessage("隐藏成功");
        //通过事件通知刷新，本界面接收该事件后刷新列表
        Bus.post(ChangeTokenVisibilityEvent.class);
    }

    @Override
    public void hideTokenFailure() {
        ToastWrap.showMessage("隐藏失败");
    }

    @Override
    public void showTokenStart() {

    }

    @Override
    public void showTokenSuccess() {
        ToastWrap.showMessage("显示成功");
        //通过事件通知刷新，本界面接收该事件后刷新列表
        Bus.post(ChangeTokenVisibilityEvent.class);
    }

    @Override
    public void showTokenFailure() {
        ToastWrap.showMessage("显示失败");
    }

    @Subscribe
    public void onEvent(ChangeTokenVisibilityEvent event) {
        getPresenter().refresh();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap pair) {

    }

    /**
     * The view interfaces require this callback, but it does nothing here.
     */
    @Override
    public void fetchExchangeDetailPairFailure() {

    }
}

/*
 * Lets the user pick which tokens found at an imported wallet address stay visible, then saves
 * that choice. launch packs the token list into the arguments, and getParams copies it into
 * mImportWalletAddressResultWraps. The anonymous presenter's refresh hands that list back as a
 * ready response instead of making a network call. Tapping a row flips its checked flag. onUpdate
 * turns every unchecked token into a hide request for ChangeTokenShowOrHideStatePresenter, whose
 * start, success and failure callbacks drive a loading dialog. After a successful save, or when
 * nothing needs hiding, the screen posts events and goes to the home page.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.ChangeTokenShowOrHideStatePresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.ChangeTokenShowOrHideStateView;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.ChooseImportTokenNeedShowSuccessEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.ImportWalletAddressResultWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * <p>
 * Description: 请选择要导入的代币
 * <p>
 */
public class ChooseImportTokenNeedShowFragment extends OnlyLoadRemoteBaseListFragment<ImportWalletAddressResultWrap> implements ChangeTokenShowOrHideStateView {

    /**
     * Argument key shared by launch and getParams; both must use it for the list to arrive.
     */
    private static final String IMPORT_WALLET_ADDRESS_RESULT = "import_wallet_address_result";

    @BindView(R.id.btn_update)
    Button mBtnUpdate;

    /**
     * Holds the passed-in tokens. getParams fills it and the refresh reads it, so getParams has to
     * run before the first refresh or the list shows empty.
     */
    List<ImportWalletAddressResultWrap> mImportWalletAddressResultWraps = new ArrayList<>();

    private ChangeTokenShowOrHideStatePresenter mChangeTokenShowOrHideStatePresenter;

    public static void launch(Context context, List<ImportWalletAddressResultWrap> importWalletAddressResultWraps) {
        // The list is copied into an ArrayList because a bundle stores parcelable lists only as
        // ArrayList, and the caller's list may be another type.
        Bundle bundle = BundleBuilder.create().putParcelableArrayList(IMPORT_WALLET_ADDRESS_RESULT, new ArrayList<>(importWalletAddressResultWraps)).build();
        StartActivityTools.launchNoHaveTitle(context, ChooseImportTokenNeedShowFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second presenter beside the list presenter from createPresenter. It is attached here
        // and detached in onDestroy, so its callbacks reach this fragment only between those two
        // points.
        mChangeTokenShowOrHideStatePresenter = new ChangeTokenShowOrHideStatePresenter(getContext());
        mChangeTokenShowOrHideStatePresenter.attachView(this);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<ImportWalletAddressResultWrap>, ImportWalletAddressResultWrap> createPresenter() {
        return new RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<ImportWalletAddressResultWrap>, ImportWalletAddressResultWrap>() {

            @Override
            protected Observable<BaseResp<BaseListResp<ImportWalletAddressResultWrap>>> doRefresh(String s) {
                // Wraps the held list in a response and emits it at once, so the base list flow
                // shows the passed-in tokens without a request. The refresh argument is ignored.
                return Observable.just(ResponseUtil.createNewListBodyResponseMoreInfo(mImportWalletAddressResultWraps));
            }

            @Override
            protected Observable<BaseResp<BaseListResp<ImportWalletAddressResultWrap>>> doLoadMore(String s) {
                return null;
            }
        };
    }

    @Override
    public void onDestroy() {
        if (mChangeTokenShowOrHideStatePresenter != null) {
            // Detaching first stops a pending save from reporting to this fragment. The null check
            // and the reset make a second call do nothing.
            mChangeTokenShowOrHideStatePresenter.detachView();
            mChangeTokenShowOrHideStatePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    @Override
    protected BaseRecyclerViewAdapter<ImportWalletAddressResultWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new ChooseImportTokenNeedShowAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_import_token_need_show;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @OnClick(R.id.btn_update)
    public void onUpdate() {
        // Without an adapter there is no selection to save, so the host screen is simply closed.
        if (getRecyclerViewAdapter() == null) {
            getActivityEx().finish();
            return;
        }
        List<ImportWalletAddressResultWrap> wrapList = getRecyclerViewAdapter().getData();
        List pairList = new ArrayList<>();
        String keyId;
        // keyId is taken from the first token, so all tokens are treated as sharing one key. For
        // an empty list it stays blank and goes unused, because no hide pair can be built.
        if (CollectionUtil.isEmpty(wrapList)) {
            keyId = "";
        } else {
            keyId = wrapList.get(0).getKeyId();
        }
        // Unchecked tokens are hidden
        for (ImportWalletAddressResultWrap wrap : wrapList) {
            if (!wrap.isChecked()) {
                // Each pair is (token id, hide state type). Checked tokens are not sent, so only
                // hides are requested.
                pairList.add(new Pair<>(wrap.getTokenId(), ChangeTokenShowOrHideStatePresenter.State.HIDE.getStateType()));
            }
        }
        // Example: with three tokens and one unchecked, one pair is sent, and the home page opens
        // only from the success callback. With all three checked, no request is made; the success
        // event is posted and home opens at once, without the RefreshSelfSelectionEvent that only
        // the save path posts.
        if (!CollectionUtil.isEmpty(pairList)) {
            mChangeTokenShowOrHideStatePresenter.changeWalletAddressImportTokensShowOrHideState(keyId, pairList);
        } else {
            Bus.post(ChooseImportTokenNeedShowSuccessEvent.class);
            StartActivityTools.goToHomePage(getActivityEx());
        }
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item object itself is changed, so the adapter data that onUpdate later reads sees
        // the new state. notifyItemChanged redraws only this row.
        ImportWalletAddressResultWrap wrap = (ImportWalletAddressResultWrap) adapter.getData().get(position);
        if (wrap.isChecked()) {
            wrap.uncheck();
        } else {
            wrap.check();
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void changeExchangeTokenShowOrHideStateStart() {

    }

    @Override
    public void changeExchangeTokenShowOrHideStateSuccess() {

    }

    @Override
    public void changeExchangeTokenShowOrHideStateFailure() {

    }

    @Override
    public void changeManualTokenShowOrHideStateStart() {

    }

    @Override
    public void changeManualTokenShowOrHideStateSuccess() {

    }

    @Override
    public void changeManualTokenShowOrHideStateFailure() {

    }

    @Override
    public void changeWalletAddressImportTokensShowOrHideStateStart() {
        // Shows the saving dialog for as long as the hide request runs.
        BlockLoadingDialog.showLoading(getContext(), "正在保存");
    }

    @Override
    public void changeWalletAddressImportTokensShowOrHideStateSuccess() {
        // Order of steps: the success dialog, then the event for listeners of this flow, then a
        // refresh event for the self-selection list (whose visible tokens changed), then
        // navigation home.
        BlockLoadingDialog.showSuccess(getContext(), "保存成功");
        Bus.post(ChooseImportTokenNeedShowSuccessEvent.class);
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
        StartActivityTools.goToHomePage(getActivityEx());
    }

    @Override
    public void changeWalletAddressImportTokensShowOrHideStateFailure() {
        // On failure the screen stays open with the user's choices intact, so Update can be
        // pressed again.
        BlockLoadingDialog.showFailure(getContext(), "保存失败");
    }

    @Override
    protected void getParams() {
        // Without the argument key the screen has nothing to show, so the host is closed through
        // errorForcedFinish. A list that is present but null or empty becomes an empty list
        // instead.
        if (getArguments() != null && getArguments().containsKey(IMPORT_WALLET_ADDRESS_RESULT)) {
            ArrayList<ImportWalletAddressResultWrap> importWalletAddressResultWraps = getArguments().getParcelableArrayList(IMPORT_WALLET_ADDRESS_RESULT);
            mImportWalletAddressResultWraps.clear();
            mImportWalletAddressResultWraps.addAll(CollectionUtil.isEmpty(importWalletAddressResultWraps) ? new ArrayList<ImportWalletAddressResultWrap>() : importWalletAddressResultWraps);
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public String providerScreenName() {
        return "TokenCheckList";
    }
}

/*
 * Shows a user's paid content as a paged list loaded only from the remote source, wiring the
 * presenter, adapter and empty view together. The user id comes from the fragment arguments and is
 * handed to the presenter when it is created. When the presenter reports missing access, the empty
 * view is swapped for an invite layout. Its button, after a login check, asks the presenter for
 * share info, and the result returns to fetchShareDataSuccess, which loads an image and opens a
 * share dialog. The screen name is borrowed from the parent fragment.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.payment_content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;
import com.garvoria.hold.data.wrap.model.PaymentContentWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

import rx.Observable;

public class PaymentContentFragment
        extends OnlyLoadRemoteBaseListFragment<PaymentContentWrap>
        implements PaymentContentView<List<PaymentContentWrap>> {
    private String mUserId;

    @Override
    protected void getParams() {
        // Without a USER_ID argument the host activity is force-finished and mUserId stays null;
        // createPresenter reads mUserId, so the arguments must be parsed before it runs.
        if (getArguments() == null ||
                !getArguments().containsKey("USER_ID")) {
            getActivityEx().errorForcedFinish();
        } else {
            mUserId = getArguments().getString("USER_ID");
        }
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends
            RefreshAndLoadMoreView<PaymentContentWrap>,
            PaymentContentWrap> createPresenter() {
        PaymentContentPresenter presenter = new PaymentContentPresenter(getContext());
        presenter.setUserId(mUserId);
        return presenter;
    }

    @Override
    protected BaseRecyclerViewAdapter<PaymentContentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new PaymentContentAdapter();
    }

    @Override
    public String providerScreenName() {
        // When a parent exists it must be a BaseFragment or the cast fails; a fragment with no
        // parent reports an empty name.
        return getParentFragment() != null ? ((BaseFragment) getParentFragment()).providerScreenName() : "";
    }

    @Override
    protected View createEmptyViewComponent(View parentView) {
        return LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.view_empty_payment_content, null);
    }

    @Override
    public void fetchShareDataSuccess(PayForAnalysisIntroduceShareWrap payForAnalysisIntroduceShareWrap) {
        // If the network image fails to load, the bundled push drawable is decoded instead, so the
        // dialog still opens with a bitmap; that one bitmap serves as both thumbnail and full
        // image.
        ImageLoader.loadBitmapFromNetwork(getContext(), payForAnalysisIntroduceShareWrap.getImageUrl())
                .onErrorResumeNext(throwable -> {
                    return Observable.just(BitmapFactory.decodeResource(getResources(), R.drawable.push));
                }).subscribe(new CommonSubscriber<Bitmap>() {
                    @Override
                    protected void onSuccess(Bitmap bitmap) {
                        new ShareDialogFragment.Builder(getContext()).showPreview(false).shareModel(new BaseShareModel(getContext()) {
                            @Override
                            public ShareModel.Builder getModelBuilder(ShareType type) {
                                return new ShareModel.Builder(type)
                                        .webUrl(payForAnalysisIntroduceShareWrap.getWebUrl())
                                        .title(payForAnalysisIntroduceShareWrap.getTitle())
                                        .summary(payForAnalysisIntroduceShareWrap.getSummary())
                                        .thumbBitmap(bitmap)
                                        .imageBitmap(bitmap)
                                        .imageUrl(payForAnalysisIntroduceShareWrap.getImageUrl());
                            }
                        }).show();
                    }
                });
    }

    @Override
    public void noPermissions() {
        // Logs a show event each time access is denied, with isAccessed set to 1 for a
        // pay-for-analysis user and 0 otherwise.
        event("paidPortalOperation", createEventParamsBuilder()
                .put("screenID", providerScreenName())
                .put("operationType", "show")
                .put("isAccessed", UserLoader.isPayForAnalysisUser(getContext()) ? 1 : 0)
                .build());
        // Replaces the empty view built by createEmptyViewComponent, so an empty list now shows
        // the invite layout.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_payment_content_no_permissions, null);
        getRecyclerViewAdapter().setEmptyView(emptyView);
        emptyView.findViewById(R.id.btn_invite).setOnClickListener(view -> {
            event("paidPortalOperation", createEventParamsBuilder()
                    .put("screenID", providerScreenName())
                    .put("operationType", "click")
                    .put("isAccessed", UserLoader.isPayForAnalysisUser(getContext()) ? 1 : 0)
                    .build());
            // Logged-in users trigger the share-info request; everyone else is sent to login
            // instead, and no share request is made.
            if (UserLoader.isLogin(getContext())) {
                ((PaymentContentPresenter) getPresenter()).fetchPaymentContentShareData();
            } else {
                LoginFragment.launch(getContext());
            }
        });
    }

    @Override
    public void fetchExchangeDetailPairFailure() {
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {
    }
}

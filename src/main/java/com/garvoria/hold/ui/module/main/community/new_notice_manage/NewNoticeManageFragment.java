/*
 * Screen listing the user's new notices. launch opens it in a basic titled container, and view
 * setup calls UnreadMessageManager.clearAll. The inherited list fragment drives refresh and
 * load-more through NewNoticeManagePresenter and renders rows with NewNoticeManageAdapter, with
 * list-level item click listeners turned off.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NewNoticeItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;

public class NewNoticeManageFragment extends OnlyLoadRemoteBaseListFragment<NewNoticeItemWrap> {


    /**
     * Opens the fragment by class through StartActivityTools with the new_notice string as its
     * title, so a caller needs only a Context.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, NewNoticeManageFragment.class, R.string.new_notice);
    }

    @Override
    protected void initOtherViews(View rootView) {
        // super runs first so the base list views exist; clearing comes after, and it resets the
        // unread state each time this view is set up, whether or not any notice is scrolled into
        // view.
        super.initOtherViews(rootView);
        UnreadMessageManager.getInstance(getContext()).clearAll();
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NewNoticeItemWrap>, NewNoticeItemWrap> createPresenter() {
        return new NewNoticeManagePresenter(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<NewNoticeItemWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new NewNoticeManageAdapter();
    }

    @Override
    protected boolean needSetItemClickListeners() {
        return false;
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return null;
    }
}

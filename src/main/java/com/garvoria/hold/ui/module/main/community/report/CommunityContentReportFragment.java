/*
 * Builds a report screen that lists reasons read from a string-array resource as checkable rows
 * and sends the checked ones for the content that was passed in. The launch method packs the id
 * and data type into the arguments, and getParams reads them back or closes the screen. The list
 * presenter's doInitialize turns the local strings into ReportWrap rows, and onInitializeDone then
 * attaches a code-built submit button as the list footer. Tapping a row toggles it and enables
 * submit only while something is checked. Submit passes the checked reasons to the actions
 * presenter, whose success callback shows a toast and closes the screen and whose failure callback
 * only shows a toast.
 */
package com.garvoria.hold.ui.module.main.community.report;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.ReportWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadCacheBaseListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * <p/>
 * 社区中相关内容的举报页面
 */

public class CommunityContentReportFragment extends OnlyLoadCacheBaseListFragment<ReportWrap> implements CommunityContentActionsView {
    /**
     * Argument keys shared by launch and getParams; getParams requires both keys, so renaming only
     * one side makes the screen force-finish.
     */
    private static final String ID = "ID";
    private static final String DATA_TYPE = "DATA_TYPE";

    /**
     * Created and attached in onCreate, detached and nulled in onDestroy; the report result comes
     * back through this fragment's view callbacks.
     */
    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;
    /**
     * Built in initOtherViews but shown only after onInitializeDone adds it as the footer; it
     * starts disabled.
     */
    private TextView mTvSubmitReport;

    private String mPostId;
    private int mDataType;

    /**
     * The id and dataType passed here reach the report call unchanged.
     */
    public static void launch(Context context, String id, int dataType) {
        StartActivityTools.launchBasicTitle(context, CommunityContentReportFragment.class, R.string.report,
                BundleBuilder.create().putString(ID, id).putInt(DATA_TYPE, dataType).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(getContext());
        mCommunityContentActionsPresenter.attachView(this);
    }

    @Override
    protected void getParams() {
        Bundle bundle = getArguments();
        // A missing bundle or either key ends the host via errorForcedFinish and leaves the fields
        // unset; without this check, getInt would quietly return 0 for an absent DATA_TYPE.
        if (bundle == null || !bundle.containsKey(ID) || !bundle.containsKey(DATA_TYPE)) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mPostId = bundle.getString(ID);
        mDataType = bundle.getInt(DATA_TYPE);
    }

    @Override
    public void onDestroy() {
        // Detaches the view attached in onCreate; the null check makes a repeated call harmless.
        if (mCommunityContentActionsPresenter != null) {
            mCommunityContentActionsPresenter.detachView();
            mCommunityContentActionsPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);
        mTvSubmitReport = new TextView(getContext());
        // Full width minus the dimen_20 margin on each side, with a fixed dimen_36 height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dimen_36));
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20);
        mTvSubmitReport.setLayoutParams(params);
        mTvSubmitReport.setText("提交");
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels, so an sp
        // unit would scale the size a second time.
        mTvSubmitReport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17));
        mTvSubmitReport.setTextColor(Color.WHITE);
        mTvSubmitReport.setBackgroundResource(R.drawable.selector_background_enable_3b5e9c_4d3b5e9c_r_24);
        // Stays disabled until onItemClick finds at least one checked reason.
        mTvSubmitReport.setEnabled(false);
        mTvSubmitReport.setGravity(Gravity.CENTER);
        mTvSubmitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the reasons checked at the moment of the click, in adapter order.
                mCommunityContentActionsPresenter.report(mPostId, mDataType, getCheckedReason());
            }
        });
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<ReportWrap>, ReportWrap> createPresenter() {

        // Rows come from a local resource rather than the network; doInitialize is the only method
        // here that returns data.
        return new RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<ReportWrap>, ReportWrap>() {

            @Override
            protected Observable<BaseResp<BaseListResp<ReportWrap>>> doRefresh(String lastId) {
                return null;
            }

            @Override
            protected Observable<BaseResp<BaseListResp<ReportWrap>>> doLoadMore(String lastId) {
                return null;
            }

            @Override
            protected Observable<BaseResp<BaseListResp<ReportWrap>>> doInitialize(String lastId) {
                // For example, an array of three strings yields three ReportWrap items, toList
                // gathers them into one list emission, and the second map wraps that list in a
                // single response, so the base list receives one page.
                return Observable.from(CommunityContentReportFragment.this.getContext().getResources().getStringArray(R.array.community_content_report_reason)).map(new Func1<String, ReportWrap>() {
                    @Override
                    public ReportWrap call(String s) {
                        return new ReportWrap(s);
                    }
                }).toList().map(new Func1<List<ReportWrap>, BaseResp<BaseListResp<ReportWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<ReportWrap>> call(List<ReportWrap> reportWraps) {
                        return ResponseUtil.createNewListBodyResponseMoreInfo(reportWraps);
                    }
                });
            }
        };
    }

    @Override
    protected BaseRecyclerViewAdapter<ReportWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new BaseRecyclerViewAdapter<ReportWrap, BaseViewHolder>(R.layout.item_community_report) {
            @Override
            protected void convert(final BaseViewHolder helper, final ReportWrap wrap) {
                // The selected state of iv_checked follows the wrap's checked flag, so every
                // rebind redraws the tick from the data.
                helper.setText(R.id.tv_reason, wrap.getReason());
                helper.getView(R.id.iv_checked).setSelected(wrap.isChecked());
            }
        };
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseRecyclerViewAdapter<ReportWrap, BaseViewHolder> adapter1 = getRecyclerViewAdapter();
        if (adapter1 == null) {
            return;
        }
        // Position indexes the fragment's own adapter data, which is the list filled by
        // doInitialize.
        ReportWrap wrap = adapter1.getData().get(position);
        // Flips the flag on the shared wrap in place, and notifyItemChanged rebinds just that row
        // through convert.
        wrap.reverseChecked();
        adapter.notifyItemChanged(position);
        // Checking a first reason gives a one-item list and enables submit; unchecking it again
        // gives an empty list and disables submit.
        mTvSubmitReport.setEnabled(!CollectionUtil.isEmpty(getCheckedReason()));
    }

    /**
     * These callbacks belong to actions this screen never starts, so they are left empty; only the
     * two report callbacks act.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void createPostStart() {

    }

    @Override
    public void createPostSuccess(PostWrap wrap) {

    }

    @Override
    public void createPostFailure() {

    }

    @Override
    public void createReplyStart() {

    }

    @Override
    public void createReplySuccess() {

    }

    @Override
    public void createReplyFailure() {

    }

    @Override
    public void communityContentDeleteSuccess(String postId) {

    }

    @Override
    public void communityContentDeleteFailure() {

    }

    @Override
    public void communityContentReportSuccess(String postId) {
        // Closes the host activity on success, while the failure callback keeps the screen open so
        // the same selection can be sent again.
        ToastWrap.showMessage("举报成功");
        getActivityEx().finish();
    }

    @Override
    public void communityContentReportFailure() {
        ToastWrap.showMessage("举报失败，请重试");
    }

    @Override
    public void changeCommunityContentLikeStatusSuccess(String postId, boolean liked) {

    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String postId, boolean fav) {

    }

    @Override
    public void onInitializeDone(Throwable throwable, List<ReportWrap> reportWraps) {
        // The base class handles the loaded rows first, and the footer is added after that.
        super.onInitializeDone(throwable, reportWraps);
        BaseRecyclerViewAdapter<ReportWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        // Removing the footers first keeps a single submit button if initialization completes more
        // than once.
        adapter.removeAllFooterView();
        adapter.addFooterView(mTvSubmitReport);
    }

    /**
     * Collects the reason text of checked rows in list order, so rows A, B and C with B and C
     * checked give [B, C]; with no adapter yet it returns an empty list, which keeps submit
     * disabled.
     */
    private List<String> getCheckedReason() {
        BaseRecyclerViewAdapter<ReportWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return Collections.emptyList();
        }
        List<ReportWrap> reportWraps = adapter.getData();
        List<String> checkedReason = new ArrayList<>();
        for (ReportWrap reportWrap : reportWraps) {
            if (reportWrap.isChecked()) {
                checkedReason.add(reportWrap.getReason());
            }
        }
        return checkedReason;
    }
}

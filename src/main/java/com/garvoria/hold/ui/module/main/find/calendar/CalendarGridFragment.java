package com.garvoria.hold.ui.module.main.find.calendar;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.data.event.CalendarEventReadEvent;
import com.garvoria.hold.data.model.share.CalendarShareModel;
import com.garvoria.hold.data.source.model.Calendar;
import com.garvoria.hold.data.source.model.SingleCalendarEvent;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.decoration.GridSpacingItemDecoration;
import com.garvoria.thirdparty.share.ShareType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CalendarGridFragment extends BaseFragment implements CalendarView {

    public static void launch(Context context) {
        StartActivityTools.launchNoHaveTitle(context, CalendarGridFragment.class);
    }

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tl_month)
    TabLayout mTlMonth;
    /**
     * 月份数据请求类
     */
    private CalendarPresenter mCalendarPresenter;
    /**
     * 日历页面适配器
     */
    private CalendarGridAdapter mCalendarAdapter;

    /**
     * 当前请求的月份信息
     */
    private CalendarMonthWrap mCurrCalendarMonthWrap;

    /**
     * 月份列表数据
     */
    private List<CalendarMonthWrap> mCalendarMonthWrapList;
    /**
     * 日历页面加载完成数据
     */
    private CalendarWrap mData;

    // 表格布局，头部空数据
    int mHeadNullDataCount = 0;
    // 表格布局，尾部空数据
    int mFootNullDataCount = 0;

    /**
     * 当tab为选中状态时，不需要实时清除事件小红点数据，需要在下一次tab返回时候进行小红点数据清除
     * 记录当前tab的对象
     */
    private TabLayout.Tab mWaitingClearTab;

    /**
     * 当用户打开事件详情页面后，需在退出事件时候，需更新当前的红点小红点
     * 当前打开事件的位置
     */
    private int mClickedPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void getParams() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCalendarPresenter = new CalendarPresenter(getContext());
        mCalendarPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mCalendarPresenter != null) {
            mCalendarPresenter.detachView();
            mCalendarPresenter = null;
        }
        saveCurrentDataToRead();
        super.onDestroy();
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        mCalendarPresenter.fetchCalendarMonthData();
    }

    @Override
    protected void initOtherViews(View view) {
        mCalendarAdapter = new CalendarGridAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mRvList.setLayoutManager(gridLayoutManager);
        mRvList.setAdapter(mCalendarAdapter);
        mRvList.addItemDecoration(new GridSpacingItemDecoration(7,
                getResources().getDimensionPixelSize(R.dimen.dimen_1), true, true, getResources().getColor(R.color.e8e8e8)));
        SimpleItemAnimator animator = (SimpleItemAnimator) mRvList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        mCalendarAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ArrayList<Calendar.SingleCalendarEventList> dataList = new ArrayList<>();
            dataList.addAll(mData.getList().subList(mHeadNullDataCount, mData.getList().size() - mFootNullDataCount));
            mClickedPosition = position;
            int defaultPosition = position - mHeadNullDataCount;
            if (defaultPosition < 0) {
                defaultPosition = 0;
            } else if (defaultPosition >= dataList.size()) {
                defaultPosition = dataList.size() - 1;
            }
            CalendarLinearFragment.launch(getContext(), dataList, mCurrCalendarMonthWrap.getOriginalObject(), defaultPosition);
        });
    }

    /**
     * 初始化月份tab页
     */
    private void initTabView() {
        mTlMonth.setVisibility(View.INVISIBLE);
        for (int i = 0; i < mCalendarMonthWrapList.size(); i++) {
            CalendarMonthWrap calendarMonthWrap = mCalendarMonthWrapList.get(i);
            TabLayout.Tab tab = mTlMonth.newTab();
            tab.setTag(calendarMonthWrap);
            tab.setCustomView(R.layout.item_calendar_month);
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
            tvTitle.setText(calendarMonthWrap.getTabTitleMonth());
            View viewDot = tab.getCustomView().findViewById(R.id.view_dot);
            boolean isShowDot = !UserSettingsLoader.calendarMonthDataIsFirstShow(getContext(), calendarMonthWrap.getMonthDate())
                    && UserSettingsLoader.calendarMonthDataIsUpdate(getContext(), calendarMonthWrap.getMonthDate(), calendarMonthWrap.getUpdateTime());
            viewDot.setVisibility(isShowDot ? View.VISIBLE : View.GONE);
            mTlMonth.addTab(tab, "1".equals(calendarMonthWrap.getDefaultX()));
            if ("1".equals(calendarMonthWrap.getDefaultX())) {
                mWaitingClearTab = tab;
                mCurrCalendarMonthWrap = calendarMonthWrap;
                mCalendarPresenter.setMonth(mCurrCalendarMonthWrap.getMonthDate());
                mCalendarPresenter.fetchCalendarData();
            }
        }
        mTlMonth.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color._3f67ff));
                saveCurrentDataToRead();
                CalendarMonthWrap calendarMonthWrap = (CalendarMonthWrap) tab.getTag();
                mCurrCalendarMonthWrap = calendarMonthWrap;
                mCalendarPresenter.setMonth(mCurrCalendarMonthWrap.getMonthDate());
                mCalendarPresenter.fetchCalendarData();
                mWaitingClearTab = tab;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.b2b2b2));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTlMonth.post(() -> {
            if (mTlMonth == null) return;
            mTlMonth.setScrollPosition(mTlMonth.getSelectedTabPosition(), 0f, true);
            TextView tvTitle = mTlMonth.getTabAt(mTlMonth.getSelectedTabPosition()).getCustomView().findViewById(R.id.tv_title);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color._3f67ff));
            mTlMonth.setVisibility(View.VISIBLE);
        });
        mTlMonth.setSmoothScrollingEnabled(false);
    }

    @Override
    public void fetchCalendarDataStart() {

    }

    @Override
    public void fetchCalendarDataSuccess(long requestMonthTimestamp, CalendarWrap data) {
        mData = data;
        mCalendarAdapter.setNewData(null);
        // 计算头部空数据的数量
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(requestMonthTimestamp);
        // 获取请求时间是星期几
        int firstDayOfMonth = calendar.get(java.util.Calendar.DAY_OF_WEEK);
        // 设置日历表格头部空数据的数量。周日要前填充6条数据，周一要前填充0条数据
        if (firstDayOfMonth == java.util.Calendar.SUNDAY) {
            mHeadNullDataCount = 6;
        } else {
            mHeadNullDataCount = firstDayOfMonth - 2;
        }
        List<Calendar.SingleCalendarEventList> dataList = data.getList();
        mFootNullDataCount = (7 - (dataList.size() + mHeadNullDataCount) % 7) % 7;
        Calendar.SingleCalendarEventList[] headNullDataArray = new Calendar.SingleCalendarEventList[mHeadNullDataCount];
        Calendar.SingleCalendarEventList[] footNullDataArray = new Calendar.SingleCalendarEventList[mFootNullDataCount];
        dataList.addAll(0, Arrays.asList(headNullDataArray));
        dataList.addAll(dataList.size(), Arrays.asList(footNullDataArray));

        mCalendarAdapter.setOffset(mHeadNullDataCount);
        mCalendarAdapter.setMonthDate(mCurrCalendarMonthWrap.getMonthDate(), mCurrCalendarMonthWrap.getUpdateTime());
        mCalendarAdapter.addData(dataList);

        String monthPoint = data.getMonthData();
        mCalendarAdapter.removeAllFooterView();
        if (TextUtils.isEmpty(monthPoint)) {
            return;
        }
        TextView tvMonthPoint = new TextView(getContext());
        tvMonthPoint.setTextSize(10);
        int pointSizeOffset = 16;
        tvMonthPoint.setPadding(pointSizeOffset, pointSizeOffset, pointSizeOffset, pointSizeOffset);
        String[] dateList = monthPoint.split(";");

        ForegroundColorSpan colorSpanBlue;
        ForegroundColorSpan colorSpanGreen;
        List<ForegroundColorSpan> spanList = new ArrayList<>();
        List<Pair<Integer, Integer>> startEndList = new ArrayList<>();
        StringBuilder sbText = new StringBuilder();
        for (int i = 0; i < dateList.length; i++) {
            startEndList.add(new Pair<>(sbText.length(), sbText.length() + dateList[i].length() + 1));
            sbText.append(dateList[i]);
            sbText.append(" ;");
            sbText.append(" ");
            if (i % 2 == 0) {
                colorSpanBlue = new ForegroundColorSpan(getResources().getColor(R.color._5076ee));
                spanList.add(colorSpanBlue);
            } else {
                colorSpanGreen = new ForegroundColorSpan(getResources().getColor(R.color._40c057));
                spanList.add(colorSpanGreen);
            }
        }
        SpannableString spanText = new SpannableString(sbText.toString());
        for (int i = 0; i < spanList.size(); i++) {
            spanText.setSpan(spanList.get(i), startEndList.get(i).first, startEndList.get(i).second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvMonthPoint.setText(spanText);
        mCalendarAdapter.addFooterView(tvMonthPoint);
    }

    @Override
    public void fetchCalendarDataFailure() {

    }

    @Override
    public void fetchCalendarMonthDataFailure() {
    }

    @Override
    public void fetchCalendarMonthDataSuccess(List<CalendarMonthWrap> data) {
        mCalendarMonthWrapList = data;
        boolean isTabsFirstShown = true;
        for (CalendarMonthWrap calendarMonthWrap : mCalendarMonthWrapList) {
            if (!UserSettingsLoader.calendarMonthDataIsFirstShow(getContext(), calendarMonthWrap.getMonthDate())) {
                isTabsFirstShown = false;
                break;
            }
        }
        // 当全部tab第一次都被展示，下次红点不需要更新
        if (isTabsFirstShown) {
            for (CalendarMonthWrap calendarMonthWrap : mCalendarMonthWrapList) {
                UserSettingsLoader.saveCalendarMonthDataUpdate(getContext(), calendarMonthWrap.getMonthDate(), calendarMonthWrap.getUpdateTime());
                UserSettingsLoader.saveCalendarMonthDataShowed(getContext(), calendarMonthWrap.getMonthDate());
            }
        }

        initTabView();
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    public void shareAction() {
        if (mData == null || mCurrCalendarMonthWrap == null) {
            return;
        }
        new ShareDialogFragment.Builder(this, new CalendarShareModel(getContext(), mData, mCurrCalendarMonthWrap))
                .sharePicture(true)
                .onShareListener(new ShareDialogFragment.OnShareListener() {
                    @Override
                    public void shareStart(ShareType type) {

                    }

                    @Override
                    public void shareSuccess(ShareType type) {

                    }

                    @Override
                    public void shareFailure(ShareType type) {

                    }

                    @Override
                    public void shareCancel() {

                    }
                }).show();
    }

    /**
     * 保存当前月份的数据为已读状态进行保存
     */
    private void saveCurrentDataToRead() {
        if (mCurrCalendarMonthWrap != null) {
            UserSettingsLoader.saveCalendarMonthDataUpdate(getContext(), mCurrCalendarMonthWrap.getMonthDate(), mCurrCalendarMonthWrap.getUpdateTime());
            UserSettingsLoader.saveCalendarMonthDataShowed(getContext(), mCurrCalendarMonthWrap.getMonthDate());
        }
        if (mData != null) {
            UserSettingsLoader.saveCalendarEventListShowed(getContext(), mData);
        }

        Bus.post(CalendarEventReadEvent.class);
    }

    @Subscribe
    public void onEvent(CalendarEventReadEvent event) {
        checkIsNeedShowDotView();
    }

    /**
     * 刷新点击位置的条目，并更新待清除tab的小红点状态
     */
    private void checkIsNeedShowDotView() {
        if (mClickedPosition >= 0) {
            mCalendarAdapter.notifyItemChanged(mClickedPosition);
        }

        if (mWaitingClearTab == null || mData == null) {
            return;
        }
        List<Calendar.SingleCalendarEventList> dataList = mData.getList();
        CalendarMonthWrap calendarMonthWrap = (CalendarMonthWrap) mWaitingClearTab.getTag();
        View viewDot = mWaitingClearTab.getCustomView().findViewById(R.id.view_dot);
        boolean isShowDot = !UserSettingsLoader.calendarMonthDataIsFirstShow(getContext(), calendarMonthWrap.getMonthDate())
                && UserSettingsLoader.calendarMonthDataIsUpdate(getContext(), calendarMonthWrap.getMonthDate(), calendarMonthWrap.getUpdateTime());
        if (!isShowDot) {
            viewDot.setVisibility(View.GONE);
            return;
        }
        for (ArrayList<SingleCalendarEvent> item : dataList) {
            if (item == null) {
                continue;
            }
            for (SingleCalendarEvent event : item) {
                if (!UserSettingsLoader.calendarEventIsShowed(getContext(), event.getId())) {
                    viewDot.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        viewDot.setVisibility(View.GONE);
    }
}

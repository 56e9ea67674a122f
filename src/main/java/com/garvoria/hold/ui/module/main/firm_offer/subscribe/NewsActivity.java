/*
 * Full-screen list titled 全部动态 with pull-to-refresh. The static launcher starts it, onCreate sets
 * activity_news and configures the header, and each pull simply closes the header again.
 */
package com.garvoria.hold.ui.module.main.firm_offer.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 全部动态
 */
public class NewsActivity extends BaseActivity implements OnRefreshListener {
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.srl_root)
	HoldRefreshLayout mSrlRoot;
	@BindView(R.id.rv_data)
	RecyclerView mRvData;

	/**
	 * Builds an explicit Intent with no extras, so the screen takes no arguments.
	 */
	public static void lanuch(Context context) {
		Intent intent = new Intent(context, NewsActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		// initView uses the bound title and refresh views, so it runs only after the content view
		// is set.
		initView();
	}

	private void initView() {
		mTvTitle.setText("全部动态");
		// Only pull-down refresh is on; the list never pages in more rows.
		mSrlRoot.setEnableLoadMore(false);
		// The activity is its own refresh listener; see onRefresh.
		mSrlRoot.setOnRefreshListener(this);
	}

	@OnClick(R.id.btn_back)
	public void onViewClicked() {
		finish();
	}

	/**
	 * There is nothing to load yet, so a pull only closes the header again.
	 */
	@Override
	public void onRefresh(RefreshLayout refresh) {
		mSrlRoot.finishRefresh();
	}
}

/*
 * Shows one user's trading profile: a grid of their exchange accounts on top, a header with
 * avatar, name and summary, and four pages under tabs in a ViewPager2. The launch intent supplies
 * the user id, an exchange account id and an optional start page, and the presenter's first
 * getData call uses these. The view callbacks fill the grid and header. Picking an account, by a
 * grid click or through setFragment, stores it in mBean and passes its id and API state to every
 * page. Refresh, share, follow, unfollow and notification changes all act on mBean, and EventBus
 * events update the follow bar or close the screen.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.source.model.FirmOfferDetailBean;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.main.firm_offer.contract.ContractFollowPresenter;
import com.garvoria.hold.ui.module.main.firm_offer.detail.home.HomePageFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.order.OrderFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.positon.PositionFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.viewpoint.ViewPointFragment;
import com.garvoria.hold.ui.widget.HoldDialog;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.thirdparty.share.ShareType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both FirmOfferDetailPresenter and ContractFollowPresenter; both are
 * attached in onCreate and detached in onDestroy.
 */
public class FirmOfferDetailActivity extends BaseActivity implements FirmOfferDetailView {

    FirmOfferDetailPresenter mPresenter;

    /**
     * Tab titles are looked up by page position, so their order and count must match mFragments;
     * the offscreen page limit is also derived from this length.
     */
    private static final String[] tabs = new String[]{"带单", "主页", "实盘", "观点"};

    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mClBottom;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_un_follow)
    TextView mTvUnFollow;
    @BindView(R.id.tv_notify_setting)
    TextView mTvNotifySetting;

    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.srl_root)
    HoldRefreshLayout mRefreshLayout;
    /**
     * Page order matters: index 0 must be the OrderFragment used for sharing, and index 3 is the
     * page where the edit icon can appear.
     */
    List<FirmOfferDetailFragment> mFragments;

    ContractFollowPresenter mFollowPresenter;

    OrderFragment mOrderfragment;
    /**
     * Binds the account list to the top grid; a cell is highlighted when its item equals mBean.
     */
    BaseQuickAdapter<ContractRankBean, BaseViewHolder> mAdapter;

    /**
     * The selected account, null until setFragment runs or a grid cell is clicked; the follow and
     * unfollow handlers dereference it without a null check.
     */
    ContractRankBean mBean;
    /**
     * Set by setUserInfo and handed to OrderFragment when sharing from page 0; null before the
     * first reply.
     */
    FirmOfferDetailBean.User mUserInfo;
    String mUserId;
    /**
     * Used for the first load, and for refreshes until an account has been selected.
     */
    String mExchangeApiId;

    /**
     * Built once in initDialog and reused; setFollow pre-checks its radio group to match the
     * current push flag.
     */
    HoldDialog mNotifyDialog;

    /**
     * The index extra picks the starting page; 0 or a negative value leaves the pager on the first
     * page.
     */
    public static void launch(Context context, String userId, String exchangeApiId, int index) {
        Intent intent = new Intent(context, FirmOfferDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("exchangeApiId", exchangeApiId);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Passes no index, so the screen opens on page 0; FLAG_ACTIVITY_NEW_TASK allows starting it
     * from a context that is not an activity.
     */
    public static void launchFromNotify(Context context, String userId, String exchangeApiId) {
        Intent intent = new Intent(context, FirmOfferDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("exchangeApiId", exchangeApiId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_offer_detail);
        mUserId = getIntent().getStringExtra("userId");
        mExchangeApiId = getIntent().getStringExtra("exchangeApiId");
        int index = getIntent().getIntExtra("index", 0);
        // initViewPager must run before setCurrentItem, because the pager has no pages until its
        // adapter is set; initDialog must run before any setFollow call, which touches mRgNotify.
        initView();
        initFragment();
        initViewPager();
        initDialog();
        if (index > 0) {
            mVpPager.setCurrentItem(index);
        }
        mPresenter = new FirmOfferDetailPresenter(this);
        mPresenter.attachView(this);
        mFollowPresenter = new ContractFollowPresenter(this);
        mFollowPresenter.attachView(this);

        // The first load uses the exchange id from the launch intent; later refreshes prefer the
        // selected account. It starts once the pager has laid out its pages, since the reply
        // hands the account to every page.
        mVpPager.post(() -> mPresenter.getData(mUserId, mExchangeApiId));
    }

    /**
     * Inflated once as the notify dialog's content; its checked button decides the push flag that
     * is sent.
     */
    RadioGroup mRgNotify;

    private void initDialog() {
        mRgNotify = (RadioGroup) LayoutInflater.from(this).inflate(R.layout.dialog_subscribe_remind, null);
        mNotifyDialog = new HoldDialog.Builder(this)
                .setTitle("设置提醒方式")
                .setContentView(mRgNotify)
                .setPositiveButtonClickListener((dialog, which) -> {
                    // For example, choosing rb_notify sends "1" and choosing the other option
                    // sends "0", the same string form isPush() uses.
                    String isPush = mRgNotify.getCheckedRadioButtonId() == R.id.rb_notify ? "1" : "0";
                    mPresenter.setNotify(mBean, isPush);
                    dialog.dismiss();
                })
                .create();
    }

    private void initView() {
        mTvRight.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first or the icon would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_topic_tag_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(drawable, null, null, null);
        mTlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onChangeTabViewSelector(tab, true);
                // Position 3 is the view-point page; its edit icon appears only when the signed-in
                // user id equals mUserId, so only owners can post from here.
                if (tab.getPosition() == 3) {
                    ivEdit.setVisibility(UserLoader.getUserId(FirmOfferDetailActivity.this).equals(mUserId) ? View.VISIBLE : View.GONE);
                } else {
                    ivEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                onChangeTabViewSelector(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Four accounts fit per grid row.
        mRvTop.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new BaseQuickAdapter<ContractRankBean, BaseViewHolder>(R.layout.item_firm_offer_detail_platform) {
            @Override
            protected void convert(BaseViewHolder helper, ContractRankBean item) {
                boolean isSelect = item.equals(mBean);
                helper.setText(R.id.tv_name, item.getExchange().getName())
                        .setText(R.id.tv_num, "ID:" + item.getExchangeID());
                helper.getView(R.id.cl_root).setSelected(isSelect);
                helper.getView(R.id.tv_name).setSelected(isSelect);
                helper.getView(R.id.tv_num).setSelected(isSelect);
                ImageLoader.load(((ImageView) helper.getView(R.id.iv_icon)), item.getExchange().getLogo());
            }
        };
        mAdapter.bindToRecyclerView(mRvTop);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Assigns mBean inline and then pushes that account to every page; setFollow reads the
            // clicked item's string flags, where "1" means true.
            setFragment(mBean = mAdapter.getItem(position));
            setFollow("1".equals(mAdapter.getItem(position).isFollow()), "1".equals(mAdapter.getItem(position).isPush()));
            // Rebinds every cell so the highlight moves from the old selection to the newly
            // clicked one.
            mAdapter.notifyDataSetChanged();
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the selected account when there is one, otherwise the account
                // from the launch intent.
                if (mBean != null) {
                    mPresenter.getData(mUserId, mBean.getExchangeApiId());
                } else {
                    mPresenter.getData(mUserId, mExchangeApiId);
                }
            }
        });
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mOrderfragment = new OrderFragment();
        Bundle bundle = BundleBuilder.create().putString("userId", mUserId).build();
        mOrderfragment.setArguments(bundle);
        ViewPointFragment viewPointFragment = new ViewPointFragment();
        viewPointFragment.setArguments(BundleBuilder.create().putString("userId", mUserId).build());
        mFragments.add(mOrderfragment);
        mFragments.add(new HomePageFragment());
        mFragments.add(new PositionFragment());
        mFragments.add(viewPointFragment);
        // After recreation the pager shows the pages it restored, so those replace the new ones.
        for (int i = 0; i < mFragments.size(); i++) {
            // FragmentStateAdapter tags each page "f" plus its item id, and with default ids that
            // is the position, so this finds the page restored at index i.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored instanceof FirmOfferDetailFragment) {
                mFragments.set(i, (FirmOfferDetailFragment) restored);
            }
        }
        // Keeps mOrderfragment pointing at the instance actually shown on page 0, which may be a
        // restored one rather than the one just created.
        if (mFragments.get(0) instanceof OrderFragment) {
            mOrderfragment = (OrderFragment) mFragments.get(0);
        }
    }

    private void initViewPager() {
        // With four pages the limit is 3, so pages already created stay alive while the user
        // switches tabs.
        mVpPager.setOffscreenPageLimit(tabs.length - 1);
        mVpPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt (or restored) instance instead of creating a new one, so
                // the list and the pager share the same objects.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTlTabs, mVpPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Each tab uses a custom view whose title starts in the unselected color;
                // onChangeTabViewSelector recolors it and toggles its divider.
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_token_detail_tab, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                TextView title = view.findViewById(R.id.tv_title);
                title.setText(tabs[position]);
                title.setTextColor(getResources().getColor(R.color._5e6583));
                tab.setCustomView(view);
            }
        });
        tabLayoutMediator.attach();
    }

    @OnClick({R.id.btn_back, R.id.tv_follow, R.id.tv_un_follow, R.id.tv_notify_setting, R.id.tv_right, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // Page 0 shares through OrderFragment with the loaded user; other pages ask the
                // presenter for the selected account's share data. Nothing to share before it loads.
                if (mBean == null) {
                    break;
                }
                // Page 0 shares through OrderFragment, while every other page asks the presenter
                // for share data.
                if (mVpPager.getCurrentItem() == 0) {
                    mOrderfragment.share(mUserInfo);
                } else {
                    mPresenter.getShareInfo(mBean.getExchangeApiId());
                }
                break;
            case R.id.tv_follow:
                // The follow result arrives later through ContractFollowEvent, which updates the
                // bottom bar.
                mFollowPresenter.follow(mBean.getExchangeApiId());
                break;
            case R.id.tv_un_follow:
                // Unfollowing asks for confirmation first, and the cancel request is sent only
                // from the positive button.
                HoldDialog dialog = new HoldDialog.Builder(this)
                        .setTitle("确定取消订阅吗？")
                        .setPositiveButtonClickListener((dialog1, which) -> {
                            mFollowPresenter.cancelFollow(mBean.getExchangeApiId());
                            dialog1.dismiss();
                        }).create();
                dialog.show();
                break;
            case R.id.tv_notify_setting:
                mNotifyDialog.show();
                break;
            case R.id.iv_edit:
                CreatePostFragment.launchToCreateDefaultTag(this, "home");
                break;
        }
    }


    @Override
    public void setFragment(ContractRankBean bean) {
        // For example, an account whose API state is "1" makes every page receive true, along with
        // that account's exchange id.
        mBean = bean;
        for (FirmOfferDetailFragment fragment : mFragments) {
            fragment.setApiStatus("1".equals(mBean.getApiState()));
            fragment.setId(mBean.getExchangeApiId());
        }
    }

    private void onChangeTabViewSelector(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        // Tabs without a custom view are skipped, since there is no title to recolor.
        if (view == null) return;
        TextView tvBlockName = view.findViewById(R.id.tv_title);
        tvBlockName.setTextColor(isSelected ? getResources().getColor(R.color._3f67ff) : getResources().getColor(R.color._5e6583));
        view.findViewById(R.id.view_divider).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void setData(List<ContractRankBean> list) {
        // Replaces the grid's whole list; the highlight still depends on mBean matching an item by
        // equals.
        mAdapter.setNewData(list);
    }

    @Override
    public void setUserInfo(FirmOfferDetailBean.User user) {
        // Stops the pull-to-refresh spinner once the user data arrives.
        mRefreshLayout.finishRefresh();
        mUserInfo = user;
        String userId = UserLoader.getUserId(this);
        // On the user's own profile the title shows a fixed heading; otherwise it shows the
        // nickname.
        if (userId.equals(user.getId())) {
            mTvTitle.setText("个人主页");
        } else {
            mTvTitle.setText(user.getNickname());
        }
        ImageLoader.loadCricle(mIvUserAvatar, user.getAvatar());
        // Types 1 and 6 show two different badges, and every other type hides the badge.
        switch (user.getType()) {
            case 1:
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageResource(R.drawable.icon_user_avatar_vip_middle);
                break;
            case 6:
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageResource(R.drawable.icon_pay_for_analysts_metal_middle);
                break;
            default:
                mIvVip.setVisibility(View.GONE);
                break;
        }
        mTvName.setText(user.getNickname());
        mTvInfo.setText(user.getSummary());
    }

    @Override
    public void setFollow(boolean isFollow, boolean isNotify) {
        // The bottom bar stays hidden until the follow state is known, then shows either follow,
        // or unfollow plus notification settings.
        mClBottom.setVisibility(View.VISIBLE);
        if (isFollow) {
            mTvFollow.setVisibility(View.GONE);
            mTvUnFollow.setVisibility(View.VISIBLE);
            mTvNotifySetting.setVisibility(View.VISIBLE);
            // Pre-selects the dialog option so it reflects the account's current push setting.
            mRgNotify.check(isNotify ? R.id.rb_notify : R.id.rb_no_notify);
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
            mTvUnFollow.setVisibility(View.GONE);
            mTvNotifySetting.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        // Ignores events for other accounts; updates mBean's cached follow flag so later reads of
        // it match the new state.
        if (mBean != null && event.getId().equals(mBean.getExchangeApiId())) {
            mBean.setIsFollow(event.isFollow() ? "1" : "0");
            setFollow(event.isFollow(), "1".equals(mBean.isPush()));
        }
    }

    @Override
    public void finishThisActivity() {
        finish();
    }


    /**
     * Opens the share sheet with picture sharing on; every listener callback is empty, so the
     * outcome changes nothing on this screen.
     */
    @Override
    public void doShare(BaseShareModel shareModel) {
        new ShareDialogFragment.Builder(this, shareModel)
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
                })
                .show();
    }

    /**
     * Any FollowOrderEvent closes this screen, whatever its content.
     */
    @Subscribe
    public void followStatus(FollowOrderEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and clearing both presenters keeps replies that arrive after destruction from
        // reaching this activity's views.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mFollowPresenter != null) {
            mFollowPresenter.detachView();
            mFollowPresenter = null;
        }
    }

    @Override
    public String providerScreenName() {
        return "实盘-个人主页";
    }
}

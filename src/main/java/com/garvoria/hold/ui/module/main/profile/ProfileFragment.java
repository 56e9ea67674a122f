/*
 * Shows the signed-in user's profile screen: a header with avatar and nickname, and a list of
 * configurable rows split into groups. Two presenters are attached in onCreate and report back
 * through the ProfileView callbacks. One fetches user info and page info. The other turns the
 * stored app config into flat row data plus group start indices. Becoming visible refreshes user
 * data and the app config from the network, then rebuilds the rows whether or not that request
 * succeeded. Row taps dispatch on each row's behavior string to a route jump, an invite share
 * sheet or an upgrade check, and clear the row's dot marker when it has one.
 */
package com.garvoria.hold.ui.module.main.profile;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.FetchUserInfoPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.ChannelWrap;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.event.DotViewClickEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.RefreshProfileEvent;
import com.garvoria.hold.data.model.share.InviteFriendShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.LayoutWrap;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.dialog.AddUsernameAndAvatarDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.adapter.ProfitLayoutAdapter;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.UserAvatarView;
import com.garvoria.thirdparty.share.ShareType;
import com.tencent.bugly.beta.Beta;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action0;

public class ProfileFragment extends BaseFragment implements ProfileView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.fl_user_page_info)
    FrameLayout mFlUserPageInfo;

    /**
     * Created and attached in onCreate, then detached and set to null in onDestroy; the lifecycle
     * callbacks in between use them without null checks.
     */
    private FetchUserInfoPresenter mFetchUserInfoPresenter;
    private ProfilePresenter mProfilePresenter;
    private ProfitLayoutAdapter mProfileAdapter;
    /**
     * Positions in the merged row list where a new group starts, set by fetchTabGroup; the item
     * decoration reads it for every row it lays out.
     */
    List<Integer> mTabItemGroupFirstIndex;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public String providerScreenName() {
        return "ProfileFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters deliver their results to this fragment through the ProfileView and
        // FetchUserInfoView callbacks below.
        mFetchUserInfoPresenter = new FetchUserInfoPresenter(getContext());
        mFetchUserInfoPresenter.attachView(this);
        mProfilePresenter = new ProfilePresenter(getContext());
        mProfilePresenter.attachView(this);
    }

    @Override
    protected void initializeFragmentData() {
        // Initial load: account info is saved on success, page info for the stored user id fills
        // the header, and the rows are built from the config already stored on the device.
        mFetchUserInfoPresenter.fetchUserInfo();
        mFetchUserInfoPresenter.fetchUserPageInfo(UserLoader.getUserId(getContext()));
        mProfilePresenter.fetchLayoutConfig();
    }

    @Override
    public void onDestroy() {
        // Each presenter is detached and dropped before super.onDestroy; the null checks make a
        // repeated call do nothing.
        if (mFetchUserInfoPresenter != null) {
            mFetchUserInfoPresenter.detachView();
            mFetchUserInfoPresenter = null;
        }
        if (mProfilePresenter != null) {
            mProfilePresenter.detachView();
            mProfilePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every time the screen becomes visible it refreshes stored user info, the header for the
        // current user id and the app config.
        UserLoader.updateUserInfo(getContext());
        mFetchUserInfoPresenter.fetchUserPageInfo(UserLoader.getUserId(getContext()));
        // Forces a network read of the app config that skips the API cache; results arrive on the
        // main thread and are bound to this fragment's lifecycle.
        WrapDataRepositoryFactory.getUserDataSource(getContext()).fetchAppConfig(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.applyIOToMain())
                .compose(bindToLifecycle())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mProfilePresenter.fetchLayoutConfig();
                    }
                })
                .subscribe(new ApiSubscriber<LayoutConfigWrap>(getContext()) {
                    @Override
                    protected void onSuccess(LayoutConfigWrap data) {
                        // The new config is saved before doAfterTerminate runs, so the rebuild
                        // reads it; a DotViewClickEvent is then posted on the bus.
                        UserSettingsLoader.saveAppConfig(getContext(), data.getOriginalObject());
                        Bus.post(DotViewClickEvent.class);
                    }

                    // Failures of this refresh are silent: neither network nor service errors show
                    // a toast.
                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return false;
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return false;
                    }
                });

        // The prompt to add a username and avatar opens only when the fragment is both
        // user-visible and not hidden.
        if (getUserVisibleHint() && !isHidden()) {
            AddUsernameAndAvatarDialogFragment.launch(getChildFragmentManager(), getContext(), "Profile");
        }
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);

        // Row taps and long presses are routed to this fragment's onItemClick and onItemLongClick.
        mProfileAdapter = new ProfitLayoutAdapter();
        mProfileAdapter.setOnItemClickListener(this);
        mProfileAdapter.setOnItemLongClickListener(this);
        mRvList.setAdapter(mProfileAdapter);

        mRvList.addItemDecoration(createItemDecoration());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets depend on layout position. Example: groups of 3 and 2 rows give start
                // indices [0, 3, 5], so rows 0 and 3 get the dimen_8 top gap, while rows 1, 2 and
                // 4 get a 1px top offset.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int dimenDp8 = view.getResources().getDimensionPixelSize(R.dimen.dimen_8);
                // The first item of each group gets a larger gap, the rest a 1px divider
                if (mTabItemGroupFirstIndex.contains(position)) {
                    outRect.set(0, dimenDp8, 0, 0);
                } else {
                    outRect.set(0, 1, 0, 0);
                }
            }
        };
    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        // After login the header is reloaded for the newly stored user id.
        mFetchUserInfoPresenter.fetchUserPageInfo(UserLoader.getUserId(getContext()));
    }

    @Override
    public void fetchUserInfoStart() {

    }

    @Override
    public void fetchUserInfoSuccess(UserSettingsWrap data) {
        UserLoader.saveUserInfo(getContext(), data);
    }

    @Override
    public void fetchUserInfoFailure() {

    }

    @Override
    public void fetchUserPageInfoStart() {

    }

    @Override
    public void fetchUserPageInfoSuccess(UserPageInfoWrap data) {
        // Each successful page-info result resets the avatar, its click listener and the nickname.
        // The listener captures this result, so a tap opens the avatar from the latest load.
        mIvUserAvatar.setUser(data.getUserId(), data.getUserAvatar(), data.getType());
        mIvUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureViewerActivity.launch(view.getContext(), data.getUserAvatar());
            }
        });
        mTvName.setText(data.getNickname());
    }

    @Override
    public void fetchUserPageInfoFailure() {

    }

    @OnClick({R.id.tv_name})
    void onUserCardClicked() {
        // Opens the user page for the stored user id, not the id from the last page-info result.
        UserPageFragment.launch(getContext(), UserLoader.getUserId(getContext()));
    }

    @Override
    public void fetchLayoutConfig(List<LayoutWrap> data) {
        // Replaces all rows; ProfilePresenter calls this just before fetchTabGroup supplies the
        // matching group starts.
        mProfileAdapter.setNewData(data);
    }

    @Override
    public void fetchTabGroup(List<Integer> tabGroupFirstIndex) {
        mTabItemGroupFirstIndex = tabGroupFirstIndex;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose wrapped object is null are ignored on tap.
        LayoutWrap layout = ((LayoutWrap) adapter.getData().get(position));
        if (layout.isOriginalObjectNonNull()) {
            doBehavior(layout);
        }
    }

    private void doBehavior(LayoutWrap layout) {
        // An activity row with behavior detail jumps to its URI, and one without detail opens the
        // invite share sheet. A normal row whose detail check is version also runs the upgrade
        // check, then jumps. Any other behavior only jumps.
        switch (layout.getBehavior()) {
            case "activity":
                if (layout.getBehaviorDetail().isOriginalObjectNonNull()) {
                    JumpUtils.jump(getContext(), layout.getUri());
                } else {
                    shareInvitePoster();
                }
                break;
            case "normal":
                if (layout.getBehaviorDetail().isOriginalObjectNonNull() && "version".equals(layout.getBehaviorDetail().getCheck())) {
                    Beta.checkUpgrade();
                }
                JumpUtils.jump(getContext(), layout.getUri());
                break;
            default:
                JumpUtils.jump(getContext(), layout.getUri());
                break;
        }
        // For a row flagged to show a dot, its detail id is saved, the dot event is posted and the
        // whole list is rebound.
        if (layout.getBehaviorDetail().isOriginalObjectNonNull() && layout.getBehaviorDetail().isShowDot()) {
            UserSettingsLoader.saveActivityDot(getContext(), layout.getBehaviorDetail().getId());
            Bus.post(DotViewClickEvent.class);
            mProfileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A null adapter or a null row returns false, leaving the long press unhandled; every
        // other row returns true, even when no toast is shown.
        if (adapter == null || adapter.getData().get(position) == null) {
            return false;
        }
        LayoutWrap layout = ((LayoutWrap) adapter.getData().get(position));
        // Only the version row shows the build information toast. The channel is read from
        // ChannelWrap at runtime, while the other values are fixed strings and numbers.
        if (layout.isOriginalObjectNonNull() && layout.getBehaviorDetail().isOriginalObjectNonNull()
                && "version".equals(layout.getBehaviorDetail().getCheck())) {
            ToastWrap.showMessage(String.format(Locale.getDefault()
                    , "App Version Name : %s\n"
                            + "App Version Code : %d\n"
                            + "App Channel : %s\n"
                            + "App Build Type Channel : %s\n"
                            + "App Build Type : %s\n"
                            + "App Package Name : %s"
                    , "2.1.4"
                    , 2140000
                    , ChannelWrap.getChannel(getContext())
                    , "xiaomi"
                    , "release"
                    , "com.garvoria.hold"));
        }
        return true;
    }

    private void shareInvitePoster() {
        // Shows the invite poster with a preview and no dynamic share style; none of the share
        // outcomes is acted on.
        new ShareDialogFragment.Builder(getContext()).shareModel(new InviteFriendShareModel(getContext()))
                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                .showPreview(true)
                .onShareListener(new ShareDialogFragment.OnShareListener() {
                    @Override
                    public void shareStart(ShareType shareType) {
                    }

                    @Override
                    public void shareCancel() {
                    }

                    @Override
                    public void shareFailure(ShareType shareType) {
                    }

                    @Override
                    public void shareSuccess(ShareType shareType) {
                    }
                })
                .show();
    }

    @Subscribe
    public void onEvent(RefreshProfileEvent event) {
        // Rebuilds the rows from the stored config whenever a RefreshProfileEvent arrives.
        mProfilePresenter.fetchLayoutConfig();
    }


    @OnClick(R.id.tv_edit_user_info)
    public void onViewClicked() {
        EditUserInfoFragment.launch(getContext());
    }
}

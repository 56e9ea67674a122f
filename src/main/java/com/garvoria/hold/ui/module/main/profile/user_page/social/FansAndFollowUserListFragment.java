/*
 * Shows one user's follow list or fans list, loaded from the server through a refresh/load-more
 * presenter. The static launch methods open it in a titled activity, passing the user id and list
 * type as arguments, and getParams reads them back into two fields. The presenter, the empty-view
 * tips and the screen name all depend on those fields. Tapping a row opens that user's page, and
 * any follow-state change event makes the presenter refresh.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeFollowUserStateEvent;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;

import org.greenrobot.eventbus.Subscribe;

public class FansAndFollowUserListFragment extends OnlyLoadRemoteBaseListFragment<SimpleUserWrap> {

    /**
     * Restricts int arguments to the two list-type constants below.
     */
    @IntDef({FOLLOW_USER_LIST_TYPE, FANS_USER_LIST_TYPE})
    public @interface FansAndFollowUserListType {

    }

    /**
     * Any value other than FOLLOW_USER_LIST_TYPE is handled as the fans list in launch, the
     * presenter and the empty tips.
     */
    public static final int FOLLOW_USER_LIST_TYPE = 1;
    public static final int FANS_USER_LIST_TYPE = 2;

    private String mUserId;
    private int mUserListType;

    public static void launchWithFollowUserList(Context context, String userId) {
        launch(context, userId, FOLLOW_USER_LIST_TYPE);
    }

    public static void launchWithFansUserList(Context context, String userId) {
        launch(context, userId, FANS_USER_LIST_TYPE);
    }

    private static void launch(Context context, String userId, @FansAndFollowUserListType int userListType) {
        // FOLLOW_USER_LIST_TYPE gets the follow-list title, and every other value gets the
        // fans-list title.
        int titleId;
        if (userListType == FOLLOW_USER_LIST_TYPE) {
            titleId = R.string.title_follow_list;
        } else {
            titleId = R.string.title_fans_list;
        }
        // The bundle keys USER_ID and LIST_TYPE must match the ones getParams reads back.
        StartActivityTools.launchBasicTitle(context, FansAndFollowUserListFragment.class, titleId,
                BundleBuilder.create()
                        .putString("USER_ID", userId)
                        .putInt("LIST_TYPE", userListType)
                        .build());
    }

    @Override
    protected void getParams() {
        // Both keys are required; without them the host activity is finished with an error, and
        // the two fields are left unset.
        if (getArguments() == null || !getArguments().containsKey("USER_ID") ||
                !getArguments().containsKey("LIST_TYPE")) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mUserId = getArguments().getString("USER_ID");
        mUserListType = getArguments().getInt("LIST_TYPE");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<SimpleUserWrap>, SimpleUserWrap> createPresenter() {
        // Built from the fields filled by getParams, so it needs getParams to have run first, or
        // the request carries no user or type.
        return new FansAndFollowUserListPresenter(getContext(), mUserId, mUserListType);
    }

    @Override
    protected View createEmptyViewComponent(View rootView) {
        String tips;
        // Compares the logged-in user id with the shown one to choose one of four tips, own or
        // other user crossed with follow or fans; for example, your own empty fans list gets the
        // tip on the fans branch under this test.
        if (UserLoader.getUserId(getContext()).equals(mUserId)) {
            if (mUserListType == FOLLOW_USER_LIST_TYPE) {
                tips = "你还没有关注任何人";
            } else {
                tips = "还没有任何人关注你";
            }
        } else {
            if (mUserListType == FOLLOW_USER_LIST_TYPE) {
                tips = "TA还没有关注任何人";
            } else {
                tips = "还没有任何人关注TA";
            }
        }
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_follow_or_fans, null);
        TextView textView = mView.findViewById(R.id.tv_empty_text);
        textView.setText(tips);
        return mView;
    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<SimpleUserWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new FansAndFollowUserListAdapter();
    }

    @Override
    public String providerScreenName() {
        // An unknown list type gives no screen name.
        if (mUserListType == FANS_USER_LIST_TYPE) {
            return "FansList";
        } else if (mUserListType == FOLLOW_USER_LIST_TYPE) {
            return "FollowList";
        }
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (getRecyclerViewAdapter() != null) {
            // Opens the profile of the tapped row's user, looked up by position in the adapter's
            // data.
            UserPageFragment.launch(getContext(), getRecyclerViewAdapter().getData().get(position).getUserId());
        }
    }

    @Subscribe
    public void onEvent(ChangeFollowUserStateEvent event) {
        // Reloads the list whichever user the event concerns.
        getPresenter().refresh();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {
    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }
}

/*
 * Shows one user's page: a header card with that user's info, a comment title and tabs for their
 * activity and, when allowed, articles. The user id comes from the "USER_ID" argument. The
 * fragment compares it with the logged-in user to decide whether to add an edit button and which
 * title to show. A FetchUserInfoPresenter loads the page info. Its success callback fills the
 * header, shows or hides the title and builds the tab adapter. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.FetchUserInfoPresenter;
import com.garvoria.hold.common.mvp.view.FetchUserInfoView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;

public class UserPageFragment extends BaseFragment implements FetchUserInfoView {
    private String mUserId;
    private boolean isMySelf;

    private FetchUserInfoPresenter mFetchUserInfoPresenter;

    @BindView(R.id.fl_user_page_info)
    FrameLayout mFlUserPageInfo;
    @BindView(R.id.tl_user_page)
    TabLayout mTlUserPage;
    @BindView(R.id.vp_user_page)
    ViewPager mVpUserPage;
    @BindView(R.id.tv_comment_title)
    TextView mTvCommentTitle;

    private UserPageInfoViewHolder mUserPageInfoViewHolder;

    /**
     * Puts the id under "USER_ID", the same key getParams reads. The page opens in a basic
     * title-bar host with the user page title.
     */
    public static void launch(Context context, String userId) {
        StartActivityTools.launchBasicTitle(context, UserPageFragment.class, R.string.title_user_page, BundleBuilder.create().putString("USER_ID", userId).build());
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without the id the host is force-finished and the method returns early, leaving mUserId
        // null and isMySelf false.
        if (getArguments() == null || !getArguments().containsKey("USER_ID")) {
            getActivityEx().errorForcedFinish();
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("USER_ID");
            // isMySelf later decides whether the edit button is added and whether the title reads
            // "my" or "other" comments.
            isMySelf = UserLoader.getUserId(getContext()).equals(mUserId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFetchUserInfoPresenter = new FetchUserInfoPresenter(getContext());
        mFetchUserInfoPresenter.attachView(this);
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);

        // Only on the user's own page is the title bar's second right action button set up as an
        // "edit profile" button. The cast requires the host activity to be a
        // BasicTitleBarFragmentActivity.
        if (isMySelf) {
            BasicTitleBarFragmentActivity activity = (BasicTitleBarFragmentActivity) getActivityEx();
            Button btn = activity.getBtnActionRight2AndVisible();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT | Gravity.CENTER;
            params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);
            btn.setLayoutParams(params);
            btn.setBackgroundResource(R.drawable.background_border_3b5e9c_00000000_r_16);
            btn.setText("编辑资料");
            btn.setTextColor(getContext().getResources().getColor(R.color._395A9A));
            // The size is already resolved to pixels by getDimensionPixelSize, so the pixel unit
            // is used to avoid scaling it a second time.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15));
            btn.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8), getContext().getResources().getDimensionPixelSize(R.dimen.dimen_2), getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8), getContext().getResources().getDimensionPixelSize(R.dimen.dimen_2));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditUserInfoFragment.launch(getContext());
                }
            });
        }

        // The two-argument constructor leaves profile mode off, so the summary can show, the arrow
        // stays hidden and tapping the card does nothing.
        mUserPageInfoViewHolder = new UserPageInfoViewHolder(getContext(), mUserId);
        mFlUserPageInfo.addView(mUserPageInfoViewHolder.getItemView());
        mTvCommentTitle.setText(isMySelf ? R.string.my_comment : R.string.other_comment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_page;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // fetchUserPageInfoSuccess writes into the header holder, so the holder must already exist
        // from initOtherViews when this result comes back.
        mFetchUserInfoPresenter.fetchUserPageInfo(mUserId);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and dropped before the holder is destroyed. The holder's
        // onDestroy takes it off the event bus.
        if (mFetchUserInfoPresenter != null) {
            mFetchUserInfoPresenter.detachView();
            mFetchUserInfoPresenter = null;
        }
        if (mUserPageInfoViewHolder != null) {
            mUserPageInfoViewHolder.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void fetchUserPageInfoSuccess(UserPageInfoWrap userPageInfoWrap) {

        mUserPageInfoViewHolder.setViewData(userPageInfoWrap);

        // The title is hidden when the article tab is shown or the user is a paid analyst. For
        // example, with both flags false it is VISIBLE, and with only isPayForAnalysts true it is
        // GONE.
        int commentTitleVisibility = userPageInfoWrap.needShowArticle() || userPageInfoWrap.isPayForAnalysts() ? View.GONE : View.VISIBLE;
        mTvCommentTitle.setVisibility(commentTitleVisibility);
        // A new adapter is built on each success. The needShowArticle flag decides whether a
        // second tab exists.
        mVpUserPage.setAdapter(new UserPageFragmentAdapter(getContext(), getChildFragmentManager(), mUserId, userPageInfoWrap.needShowArticle()));
        // The tab layout takes its tabs and titles from the adapter just set.
        mTlUserPage.setupWithViewPager(mVpUserPage);
    }

    /**
     * The start, failure and user-settings callbacks are required by FetchUserInfoView. This page
     * leaves them empty, so a failed load shows nothing.
     */
    @Override
    public void fetchUserInfoStart() {

    }

    @Override
    public void fetchUserInfoFailure() {

    }

    @Override
    public void fetchUserInfoSuccess(UserSettingsWrap userSettingsWrap) {

    }

    @Override
    public void fetchUserPageInfoStart() {

    }

    @Override
    public void fetchUserPageInfoFailure() {

    }

    @Override
    public String providerScreenName() {
        return "IdProfile";
    }
}

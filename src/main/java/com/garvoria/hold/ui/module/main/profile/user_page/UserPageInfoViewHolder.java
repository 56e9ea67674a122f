/*
 * Builds the user info card used in the user page header. setViewData fills the avatar, name,
 * identity, summary, counts and follow button from a UserPageInfoWrap. Listeners on the follow
 * button adjust the fans and follow counts in that same wrap and on screen. A profile-mode flag
 * decides whether the summary or an arrow shows and whether tapping the card opens the user page.
 * The holder registers with the event bus in onCreate and unregisters in onDestroy. While
 * registered, a UserInfoModifyEvent refreshes the name, avatar and summary from the logged-in
 * user's stored data. That refresh happens only when the card shows that user.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.UserInfoModifyEvent;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.profile.user_page.social.FansAndFollowUserListFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

import org.greenrobot.eventbus.Subscribe;

public class UserPageInfoViewHolder extends BaseLayoutViewHolder {
    private String mUserId;
    /**
     * In profile mode the summary is hidden, the arrow can show and tapping the card opens the
     * full user page.
     */
    private boolean mIsProfile;

    /**
     * Kept so the event handler can store a changed avatar URL. It stays null until setViewData
     * gets non-null data.
     */
    private UserPageInfoWrap mData;

    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_summary)
    TextView mTvUserSummary;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.btn_follow)
    FollowButton mBtnFollow;
    @BindView(R.id.tv_bull_count)
    TextView mTvBullCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_browse_count)
    TextView mTvBrowseCount;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.ll_fans)
    LinearLayout mLlFans;
    @BindView(R.id.ll_user_card)
    LinearLayout mLlUserCard;
    @BindView(R.id.ll_bull)
    LinearLayout mLlBull;
    @BindView(R.id.ll_follow)
    LinearLayout mLlFollow;

    public UserPageInfoViewHolder(Context context, String userId) {
        this(context, userId, false);
    }

    public UserPageInfoViewHolder(Context context, String userId, boolean isProfile) {
        super(context);
        mUserId = userId;
        mIsProfile = isProfile;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_user_page_info;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here is paired with unregistration in onDestroy. Without the pair, events
        // would keep reaching a destroyed holder.
        Bus.register(this);
    }

    @Override
    public void onDestroy() {
        Bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Retargets the id and the follow button only. The shown name, counts and avatar keep the old
     * data until setViewData runs again.
     */
    public void setUserInfo(String userId){
        this.mUserId = userId;
        mBtnFollow.setUser(userId);
    }

    public void setViewData(final UserPageInfoWrap data) {
        // Null data returns at once and leaves the previous content and mData unchanged.
        if (data == null) {
            return;
        }

        mData = data;
        mIvUserAvatar.setUser(data.getUserId(), data.getUserAvatar(), data.getType());
        mIvUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureViewerActivity.launch(v.getContext(), data.getUserAvatar());
            }
        });
        mTvUserName.setText(data.getNickname());
        String identity = data.getIdentity();
        // An empty or null identity hides the label instead of showing a blank line.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(identity) ? View.GONE : View.VISIBLE);
        mTvUserIdentity.setText(identity);
        // The summary shows only when it is non-empty and profile mode is off. An empty summary,
        // or profile mode on, gives GONE.
        mTvUserSummary.setVisibility(!TextUtils.isEmpty(data.getSummary()) && !mIsProfile ? View.VISIBLE : View.GONE);
        mTvUserSummary.setText(data.getSummary());
        // The arrow shows only on the logged-in user's own card in profile mode. This line needs
        // mUserId to be non-null.
        mIvArrow.setVisibility(mUserId.equals(UserLoader.getUserId(mContext)) && mIsProfile ? View.VISIBLE : View.GONE);
        mTvBullCount.setText(String.valueOf(data.getUserUpCount()));
        mTvFansCount.setText(String.valueOf(data.getUserFansCount()));
        mTvFollowCount.setText(String.valueOf(data.getUserFollowCount()));
        mTvBrowseCount.setText(String.valueOf(data.getUserBrowseCount()));

        mBtnFollow.setUser(mUserId, data.isFollow());
        // The follow button is hidden on the user's own card, since following oneself is not
        // offered.
        mBtnFollow.setVisibility(mUserId.equals(UserLoader.getUserId(mContext)) ? View.GONE : View.VISIBLE);
        // Global follow changes count only when the id passed in is the logged-in user. Then this
        // card's follow count moves by one, for example 10 becomes 11 on follow and back to 10 on
        // unfollow.
        mBtnFollow.setOnChangeFollowGlobalUserStateListener(new FollowButton.OnChangeFollowGlobalUserStateListener() {
            @Override
            public void onChangeFollowGlobalUserStateToFollow(String globalUserId) {
                if (!UserLoader.getUserId(getContext()).equals(globalUserId)) {
                    return;
                }
                data.increaseFollowCount();
                mTvFollowCount.setText(String.valueOf(data.getUserFollowCount()));
            }

            @Override
            public void onChangeFollowGlobalUserStateToUnFollow(String globalUserId) {
                if (!UserLoader.getUserId(getContext()).equals(globalUserId)) {
                    return;
                }
                data.decreaseFollowCount();
                mTvFollowCount.setText(String.valueOf(data.getUserFollowCount()));
            }
        });
        // Following or unfollowing this card's user moves its fans count by one, for example 5
        // becomes 6 and back to 5.
        mBtnFollow.setOnChangeFollowUserStateListener(new FollowButton.OnChangeFollowUserStateListener() {
            @Override
            public void onChangeFollowUserStateToFollow(String userId) {
                data.increaseFansCount();
                mTvFansCount.setText(String.valueOf(data.getUserFansCount()));
            }

            @Override
            public void onChangeFollowUserStateToUnFollow(String userId) {
                data.decreaseFansCount();
                mTvFansCount.setText(String.valueOf(data.getUserFansCount()));
            }
        });

        // The branches are checked in order and only the first match styles the card. Common users
        // and VIPs get the same plain style. Paid analysts get brown text, a tinted card and an
        // avatar stroke. A user matching no branch keeps the styles already applied.
        if (data.isCommonUser()) {
            mTvUserName.setTextColor(getContext().getResources().getColor(R.color._222222));
            mTvUserIdentity.setTextColor(getContext().getResources().getColor(R.color._9b9b9b));
            mBtnFollow.setButtonStateBackground(R.drawable.selector_background_follow_btn);
            mBtnFollow.setTextColor(getContext().getResources().getColor(R.color.ffffff));
            // Resource 0 removes the card background.
            mLlUserCard.setBackgroundResource(0);
        } else if (data.isVip()) {
            mTvUserName.setTextColor(getContext().getResources().getColor(R.color._222222));
            mTvUserIdentity.setTextColor(getContext().getResources().getColor(R.color._9b9b9b));
            mBtnFollow.setButtonStateBackground(R.drawable.selector_background_follow_btn);
            mBtnFollow.setTextColor(getContext().getResources().getColor(R.color.ffffff));
            mLlUserCard.setBackgroundResource(0);
        } else if (data.isPayForAnalysts()) {
            mTvUserName.setTextColor(getContext().getResources().getColor(R.color._78542c));
            mTvUserIdentity.setTextColor(getContext().getResources().getColor(R.color.ac9273));
            mBtnFollow.setTextColor(getContext().getResources().getColorStateList(R.color.selector_selected_78542c_553a21));
            mBtnFollow.setButtonStateBackground(R.drawable.selector_background_pay_for_analysis_follow_btn);
            mLlUserCard.setBackgroundResource(R.drawable.background_oval_fbefdd_left_r_24_right_r_7);
            mIvUserAvatar.setStrokeColor(getContext().getResources().getColor(R.color.e8b155));
        }
    }

    @OnClick(R.id.ll_user_card)
    void onUserCardClicked() {
        // Outside profile mode the card is already on the user page, so a tap does nothing.
        if (mIsProfile) {
            UserPageFragment.launch(mContext, mUserId);
        }
    }

    @OnClick(R.id.ll_follow)
    void onFollowLayoutClicked() {
        // Both list screens open for the card's user id, not for the logged-in user.
        FansAndFollowUserListFragment.launchWithFollowUserList(getContext(), mUserId);
    }

    @OnClick(R.id.ll_fans)
    void onFansLayoutClicked() {
        FansAndFollowUserListFragment.launchWithFansUserList(getContext(), mUserId);
    }

    @Subscribe
    public void onEvent(UserInfoModifyEvent event) {
        // Cards showing another user ignore the event. The follow and fans counts are never
        // touched here.
        if (!UserLoader.getUserId(mContext).equals(mUserId)) {
            return;
        }
        mTvUserName.setText(UserLoader.getNickname(mContext));
        mIvUserAvatar.setUser(UserLoader.getUserId(mContext), UserLoader.getAvatar(mContext), UserLoader.getMedalType(mContext));
        mTvUserSummary.setText(UserLoader.getSummary(mContext));
        int summaryVisibility = !TextUtils.isEmpty(UserLoader.getSummary(mContext)) && !mIsProfile ? View.VISIBLE : View.GONE;
        mTvUserSummary.setVisibility(summaryVisibility);
        // Writes the new avatar URL into the kept wrap when setViewData has already run.
        if (mData != null) {
            mData.setNewUserAvatarPicUrl(UserLoader.getAvatar(mContext));
        }
    }
}

/*
 * Fills each row of the fans/follow list from a SimpleUserWrap: the avatar view gets the whole
 * user, the name line the user name, and the identity line the identity string.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.social;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.UserAvatarView;

class FansAndFollowUserListAdapter extends BaseRecyclerViewAdapter<SimpleUserWrap, BaseViewHolder> {


    public FansAndFollowUserListAdapter() {
        super(R.layout.item_fans_and_follow_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleUserWrap item) {
        ((UserAvatarView) helper.getView(R.id.iv_user_avatar)).setUser(item);
        helper.setText(R.id.tv_user_name, item.getUserName());
        // Visibility of the identity line depends on whether the identity string is empty; its
        // text is still set in either case.
        helper.setGone(R.id.tv_user_identity, !TextUtils.isEmpty(item.getIdentity()));
        helper.setText(R.id.tv_user_identity, item.getIdentity());
    }
}

/*
 * Binds each analyst user to a list row, showing the avatar with a fixed stroke colour, the name
 * and an identity label.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class AnalystsUsersAdapter extends BaseRecyclerViewAdapter<SimpleUserWrap, BaseViewHolder> {
    public AnalystsUsersAdapter() {
        super(R.layout.item_analysts_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleUserWrap item) {
        UserAvatarView userAvatarView = helper.getView(R.id.iv_user_avatar);
        userAvatarView.setUser(item);
        userAvatarView.setStrokeColor(userAvatarView.getContext().getResources().getColor(R.color.e8e8e8));
        helper.setText(R.id.tv_user_name, item.getUserName());
        // The flag is true only when an identity string exists, so the identity label's visibility
        // follows whether the user has one.
        helper.setGone(R.id.tv_user_identity, !TextUtils.isEmpty(item.getIdentity()));
        helper.setText(R.id.tv_user_identity, item.getIdentity());
    }
}

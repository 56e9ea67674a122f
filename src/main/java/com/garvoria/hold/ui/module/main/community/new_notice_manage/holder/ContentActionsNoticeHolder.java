/*
 * Row for like and content-action notices: it shows the acting user's avatar, name,
 * time-and-action line, the notice content and an optional reply, and opens a link on tap. onBind
 * stores the item, and the two click handlers wired through ButterKnife read the jump URLs from
 * the last bound item.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.NewNoticeItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.widget.RichTextView;
import com.garvoria.hold.ui.widget.UserAvatarView;

/**
 * Description: 支持点赞，回复
 */

public class ContentActionsNoticeHolder extends BaseItemViewHolder<NewNoticeItemWrap> {
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rtv_content)
    RichTextView mRTvContent;
    @BindView(R.id.rtv_content_reply)
    RichTextView mRTvContentReply;
    @BindView(R.id.cl_root_container)
    ConstraintLayout mClRootContainer;
    /**
     * Last item passed to onBind; both click handlers read it, so onBind must run before any tap
     * is handled.
     */
    private NewNoticeItemWrap mData;

    public static BaseViewHolder create(ViewGroup parent) {
        // Inflates item_notice_manage_content_actions under parent; the adapter calls this for
        // view types 1 and 3.
        return new ContentActionsNoticeHolder(createItemView(parent, R.layout.item_notice_manage_content_actions));
    }

    public ContentActionsNoticeHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields and wires the @OnClick methods through
        // ContentActionsNoticeHolder_ViewBinding, before onBind can run.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(NewNoticeItemWrap data) {
        mData = data;
        mUavAvatar.setUser(data.getUser());
        // data.getUser() is used without a check, so every item bound here needs a non-null user.
        mTvUserName.setText(data.getUser().getUserName());
        mTvTime.setText(data.getTimeAndActionType(itemView.getContext()));
        // Empty content hides the view instead of leaving a blank gap, though the text is still
        // set.
        mRTvContent.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        mRTvContent.setTextForHtmlContent(data.getContent());
        // Same rule for the reply: it is hidden when empty.
        mRTvContentReply.setVisibility(TextUtils.isEmpty(data.getContentReply()) ? View.GONE : View.VISIBLE);
        mRTvContentReply.setTextForHtmlContent(data.getContentReply());
    }


    @OnClick(R.id.rtv_content_reply)
    public void onJumpToReply() {
        // A tap on the reply opens the reply's URL; a tap elsewhere on the root container opens
        // the content URL instead.
        JumpUtils.jump(itemView.getContext(), mData.getContentReplyJumpUrl());
    }

    @OnClick(R.id.cl_root_container)
    public void onJumpToContent() {
        JumpUtils.jump(itemView.getContext(), mData.getContentJumpUrl());
    }


}

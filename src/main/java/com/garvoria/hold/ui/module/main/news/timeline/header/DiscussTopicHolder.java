/*
 * Renders a discussion-topic card in the timeline header: a coin icon and symbol, a vote bar,
 * other coins' symbols with a count, and a ViewFlipper that cycles through short comment rows.
 * setData fills the card from a DiscussTopicWrap, hides it when there are no comments, and
 * rebuilds one CommentHolder per comment through resetCommentHolders. The two overlay views open
 * the community detail screen for the topic id or the public discussion id saved by the last
 * visible setData. onDestroy stops the flipper and destroys every child holder, so it pairs with
 * the holders created in resetCommentHolders.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.widget.DiscussTopicVoteView;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.UserAvatarView;

import java.util.ArrayList;
import java.util.List;

public class DiscussTopicHolder extends BaseLayoutViewHolder {
    @BindView(R.id.iv_discuss_topic)
    ImageView mIvDiscussTopic;
    @BindView(R.id.tv_discuss_topic_label)
    TextView mTvDiscussTopicLabel;
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_coin_symbol)
    TextView mTvCoinSymbol;
    @BindView(R.id.vf_comment)
    ViewFlipper mVfComment;
    @BindView(R.id.dtv_vote)
    DiscussTopicVoteView mDtvVote;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_other_coins_symbol)
    TextView mTvOtherCoinsSymbol;
    @BindView(R.id.tv_public_discuss_new_comment_count)
    TextView mTvPublicDiscussNewCommentCount;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @BindView(R.id.view_discuss_topic_overlay)
    View mViewDiscussTopicOverlay;
    @BindView(R.id.view_public_discuss_overlay)
    View mViewPublicDiscussOverlay;

    /**
     * Child holders currently shown in the flipper, in the same order as its child views. The list
     * is rebuilt on each setData that shows the card and is emptied on destroy.
     */
    private List<CommentHolder> mCommentHolders = new ArrayList<>();

    /**
     * Both ids stay null until setData gets past its empty-comment check. The click handlers skip
     * navigation while an id is null or empty.
     */
    private String mDiscussTopicId;
    private String mPublicDiscussId;

    public DiscussTopicHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_view_discuss_topic;
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the view binding's unbind has already set this
        // field to null.
        if (mVfComment != null && mVfComment.isFlipping()) {
            mVfComment.stopFlipping();
        }
        // Each child holder gets its own onDestroy before the list is cleared, so no row holder
        // outlives this card.
        if (!CollectionUtil.isEmpty(mCommentHolders)) {
            for (CommentHolder commentHolder : mCommentHolders) {
                commentHolder.onDestroy();
            }
            mCommentHolders.clear();
        }
        super.onDestroy();
    }

    public void setData(DiscussTopicWrap discussTopicWrap) {
        List<DiscussTopicCommentWrap> discussTopicCommentWrapList = discussTopicWrap.getDiscussTopicCommentWrap();
        // A null or empty comment list hides the whole card and returns early. The previous ids,
        // coin views and flipper contents are left untouched.
        if (CollectionUtil.isEmpty(discussTopicCommentWrapList)) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        getItemView().setVisibility(View.VISIBLE);
        // The exposure event fires on every setData call that shows the card, including repeated
        // binds of the same data.
        event("HomeFenxibaoCardOperation", createEventParamsBuilder().put("operationType", "exposed").build());
        mDiscussTopicId = discussTopicWrap.getDiscussTopicData().getTopicId();
        mPublicDiscussId = discussTopicWrap.getPublicDiscussId();
        ImageLoader.load(mIvCoinIcon, discussTopicWrap.getCoinIconUrl());
        mTvCoinSymbol.setText(discussTopicWrap.getCoinSymbol());
        resetCommentHolders(discussTopicCommentWrapList);
        mDtvVote.setData(discussTopicWrap.getLongValue(), discussTopicWrap.getMiddleValue(), discussTopicWrap.getShortValue());
        mTvOtherCoinsSymbol.setText(discussTopicWrap.getCoinsSymbol());
        mTvPublicDiscussNewCommentCount.setText(discussTopicWrap.getCoinsCount());
    }

    private void resetCommentHolders(List<DiscussTopicCommentWrap> discussTopicCommentWrapList) {
        // Flipping is stopped and the old children are removed before new ones are added, so the
        // flipper never holds old and new comments at once.
        if (mVfComment.isFlipping()) {
            mVfComment.stopFlipping();
        }
        if (mVfComment.getChildCount() > 0) {
            mVfComment.removeAllViews();
        }
        // Old holders are destroyed even when the flipper had no children, because the holder list
        // and the flipper's views are cleared separately.
        for (CommentHolder commentHolder : mCommentHolders) {
            commentHolder.onDestroy();
        }
        mCommentHolders.clear();
        for (DiscussTopicCommentWrap discussTopicCommentWrap : discussTopicCommentWrapList) {
            CommentHolder commentHolder = new CommentHolder(getContext());
            commentHolder.setData(discussTopicCommentWrap);
            mVfComment.addView(commentHolder.getItemView());
            mCommentHolders.add(commentHolder);
        }
        // Flipping starts only with two or more comments. One comment leaves a single static row,
        // while three cycle through rows 1, 2, 3 and wrap back to 1.
        if (mVfComment.getChildCount() > 1) {
            mVfComment.startFlipping();
        }
    }

    @OnClick(R.id.view_discuss_topic_overlay)
    public void onJumpToDiscussTopicOverlay() {
        // The click is logged before the id check, so a tap is recorded even when no topic id is
        // set and nothing opens.
        event("HomeFenxibaoCardOperation", createEventParamsBuilder().put("operationType", "click").put("clickArea", "BTC").build());
        if (TextUtils.isEmpty(mDiscussTopicId)) {
            return;
        }
        DiscussCommunityDetailFragment.launch(getContext(), mDiscussTopicId);
    }

    @OnClick(R.id.view_public_discuss_overlay)
    public void onJumpToPublicDiscussOverlay() {
        // Works like the topic overlay, but tags the click with the hot area and opens the public
        // discussion id instead.
        event("HomeFenxibaoCardOperation", createEventParamsBuilder().put("operationType", "click").put("clickArea", "hot").build());
        if (TextUtils.isEmpty(mPublicDiscussId)) {
            return;
        }
        DiscussCommunityDetailFragment.launch(getContext(), mPublicDiscussId);
    }

    /**
     * One row in the flipper: a user avatar, then the comment's point label drawn as a rounded
     * coloured badge, followed by the summary text.
     */
    public static class CommentHolder extends BaseLayoutViewHolder {
        @BindView(R.id.uav_avatar)
        UserAvatarView mUavAvatar;
        @BindView(R.id.tv_comment)
        TextView mTvComment;

        public CommentHolder(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.view_discuss_topic_view_flipper_comment;
        }

        public void setData(DiscussTopicCommentWrap discussTopicCommentWrap) {
            mUavAvatar.setUser(discussTopicCommentWrap.getUser());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The point text goes first so the span can cover exactly indices 0 up to its length.
            // For a point of length 4, characters 0 to 3 get the badge and the summary starts at
            // index 4.
            spannableStringBuilder.append(discussTopicCommentWrap.getPoint());
            RoundedBackgroundSpan imageSpan = new RoundedBackgroundSpan.Builder(getContext())
                    .setBackgroundColor(discussTopicCommentWrap.getPointBackgroundColor(getContext()))
                    .setTextColor(Color.WHITE)
                    .setTextSize(DisplayUtils.sp2px(getContext(), 12f))
                    .setPaddingX(DisplayUtils.sp2px(getContext(), 2f))
                    .setMarginRight(DisplayUtils.dp2px(getContext(), 4f))
                    .setMarginTop(DisplayUtils.dp2px(getContext(), 3f))
                    .build();
            // INCLUSIVE_EXCLUSIVE leaves text appended after the end, here the summary, outside
            // the badge span.
            spannableStringBuilder.setSpan(imageSpan, 0, discussTopicCommentWrap.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(SpannableString.valueOf(discussTopicCommentWrap.getCommentSummary()));
            mTvComment.setText(spannableStringBuilder);
        }
    }
}

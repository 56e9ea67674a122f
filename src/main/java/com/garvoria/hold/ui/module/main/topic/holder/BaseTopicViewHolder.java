/*
 * Fills one topic row of a list from a TopicWrap: new-topic marker, title, last-reply author,
 * reply content and time, and the like, comment and view counters, then reports an exposure event
 * for the row. The constructor binds the annotated view fields through ButterKnife before any
 * onBind call. onBind stores the current item in mData so that subclasses can read it after
 * calling super.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ButterKnifeUtils;
import com.garvoria.hold.data.wrap.model.TopicWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class BaseTopicViewHolder extends BaseItemViewHolder<TopicWrap> {
    @BindView(R.id.iv_is_new)
    ImageView mIvIsNew;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_last_reply_user_avatar)
    UserAvatarView mIvLastReplyUserAvatar;
    @BindView(R.id.tv_last_reply_user_name)
    TextView mTvLastReplyUserName;
    @BindView(R.id.tv_last_reply_content)
    TextView mTvLastReplyContent;
    @BindView(R.id.tv_last_reply_publish_time)
    TextView mTvLastReplyPublishTime;
    @BindView(R.id.tv_topic_like_count)
    TextView mTvTopicLikeCount;
    @BindView(R.id.tv_topic_comment_count)
    TextView mTvTopicCommentCount;
    @BindView(R.id.tv_topic_view_count)
    TextView mTvTopicViewCount;

    /**
     * Holds the last item passed to onBind and is null until the first bind. It is protected so
     * that subclasses can reach it.
     */
    protected TopicWrap mData;

    public BaseTopicViewHolder(View itemView) {
        super(itemView);
        // Binding fills every @BindView field, and onBind uses those fields without null checks,
        // so this has to happen before any bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(TopicWrap data) {
        mData = data;
        // INVISIBLE rather than GONE keeps the marker's space, so the title stays in the same
        // place for new and old topics.
        mIvIsNew.setVisibility(data.isNewTopic() ? View.VISIBLE : View.INVISIBLE);
        boolean noShowUserInfo = data.noShowUserInfo();
        // Avatar and name are set visible or gone on every bind because holders are reused, and a
        // row hidden for one item must show again for the next.
        ViewCollections.run(mIvLastReplyUserAvatar, noShowUserInfo ? ButterKnifeUtils.GONE : ButterKnifeUtils.VISIBLE);
        ViewCollections.run(mTvLastReplyUserName, noShowUserInfo ? ButterKnifeUtils.GONE : ButterKnifeUtils.VISIBLE);
        // When user info is hidden, the name text and avatar keep their old content; they are
        // GONE, so nothing stale is seen.
        if (!noShowUserInfo) {
            mIvLastReplyUserAvatar.setUser(data.getSimpleUserWrap());
            // The name text is the user name, four spaces, then the identity in grey. For example,
            // name "Ann" and identity "Mod" give "Ann    Mod", with only "Mod" coloured.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString userName = new SpannableString(data.getLastReplyUserName());
            spannableStringBuilder.append(userName);
            spannableStringBuilder.append("    ");
            SpannableString identityString = new SpannableString(data.getIdentity());
            identityString.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color._9b9b9b)), 0, identityString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(identityString);
            mTvLastReplyUserName.setText(spannableStringBuilder);
        }
        mTvTitle.setText(data.getTopicTitle());
        mTvLastReplyContent.setText(data.getLastReplyContent());
        mTvLastReplyPublishTime.setText(data.getLastReplyPublishTime());
        mTvTopicLikeCount.setText(data.getTopicLickCount());
        mTvTopicCommentCount.setText(data.getTopicCommentCount());
        mTvTopicViewCount.setText(data.getTopicViewCount());
        // The event fires on every bind, so a row scrolled back into view is reported again.
        // sortId is the adapter position at bind time, and the screen id comes from the hosting
        // activity, which the cast requires to be a BaseActivity.
        event("TopicOperation", createEventParamsBuilder()
                .put("operationType","exposed")
                .put("topicType", "ordinary")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("sortId", getAdapterPosition())
                .put("topicID", mData.getTopicId())
                .put("topicTitle", mData.getTopicTitle())
                .build());
    }
}

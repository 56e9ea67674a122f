/*
 * A recycler adapter that fills one row of a user's comment history from a HistoryCommentWrap.
 * Tapping the row or its content opens the item's content link through JumpUtils, and tapping the
 * tag label opens the tag link. The title is shown only when it is non-empty.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.HistoryCommentWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class HistoryCommentAdapter extends BaseRecyclerViewAdapter<HistoryCommentWrap, BaseViewHolder> {

    public HistoryCommentAdapter() {
        super(R.layout.item_history_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryCommentWrap item) {
        // The listener is set again each time the row is recycled, so it always uses the item now
        // bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(v.getContext(), item.getContentJumpUrl());
            }
        });
        helper.setText(R.id.tv_publish_time, item.getPublishTime());
        helper.setText(R.id.tv_action_type, item.getActionType());

        CharSequence title = item.getTitle(helper.itemView.getContext());
        // In BaseQuickAdapter, setGone(id, true) makes the view visible, so an empty or null title
        // hides the title view.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(title));
        helper.setText(R.id.tv_title, title);

        EllipsizedRichTextView richTextView = helper.getView(R.id.ertv_content);
        richTextView.setTextForHtmlContent(item.getContent());
        // This opens the same content URL as the row listener, so tapping the content and tapping
        // elsewhere on the row go to the same place.
        richTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.jump(view.getContext(), item.getContentJumpUrl());
            }
        });

        // A resource id of 0 clears the background, so the tag icon has no image unless the item
        // asks for it.
        helper.setBackgroundRes(R.id.iv_tag_icon, item.isNeedShowTagBackground() ? item.getTagIcon() : 0);
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getTagTitle());
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.jump(view.getContext(), item.getTagJumpLink());
            }
        });

    }
}

/*
 * Recycler adapter for history message rows: it inflates item_history_message for each item and
 * fills only the title view, using HistoryMessageItemWrap.getTitle.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.HistoryMessageItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class MessageListAdapter extends BaseRecyclerViewAdapter<HistoryMessageItemWrap, BaseViewHolder> {
    public MessageListAdapter() {
        super(R.layout.item_history_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMessageItemWrap item) {
        helper.setText(R.id.tv_article_title, item.getTitle());
    }
}

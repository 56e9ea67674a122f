/*
 * Shows a header card with a single add button. Tapping the button logs two analytics events and
 * opens the search screen in its new-user-guide mode.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.content.Context;

import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

public class AddSelfSelectionViewHolder extends BaseLayoutViewHolder {
    public AddSelfSelectionViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_view_add_selection;
    }

    @OnClick(R.id.iv_add_self_selection)
    public void toAddSelfSelection() {
        // Both events are logged before search opens. The second one tags its source position so
        // the search activation can be traced to this guide card.
        event("HomeAddFavGuide");
        event("activateSearch", createEventParamsBuilder().put("position", "FeedNewUserGuide").build());
        SearchFragment.launchFromNewUserGuide(getContext(), SearchFragment.LaunchType.FEED_NEW_USER_GUIDE);
    }
}

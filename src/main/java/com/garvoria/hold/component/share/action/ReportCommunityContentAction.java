/*
 * Share-sheet entry that, for a signed-in user, opens the report screen for the item's id and data
 * type and then closes the sheet. Signed-out users are sent to login instead, and the sheet stays
 * open.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.CommunityContentInfo;
import com.garvoria.hold.ui.module.main.community.report.CommunityContentReportFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

public class ReportCommunityContentAction extends BaseShareItem<CommunityContentInfo> {

    public ReportCommunityContentAction(Context context, CommunityContentInfo itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View view, CommunityContentInfo data, ShareOperation shareOperation) {
        super.onClick(view, data, shareOperation);
        if (!UserLoader.isLogin(view.getContext())) {
            LoginFragment.launch(view.getContext());
            return;
        }
        CommunityContentReportFragment.launch(view.getContext(), data.getId(), data.getDataType());
        // Dismisses only after the report screen is launched. The login branch returns before this
        // line, so the sheet is not closed there.
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_community_content_report;
    }

    @Override
    public int getTitleResId() {
        return R.string.report;
    }
}

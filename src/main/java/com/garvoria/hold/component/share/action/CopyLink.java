/*
 * Share-sheet entry that copies its string data to the clipboard, shows a confirmation toast and
 * closes the sheet.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.thirdparty.util.ClipboardUtils;

public class CopyLink extends BaseShareItem<String> {
    public CopyLink(Context context, String itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View view, String data, ShareOperation shareOperation) {
        super.onClick(view, data, shareOperation);
        ClipboardUtils.copyingToClipboard(view.getContext(), data);
        ToastWrap.showMessage(R.string.copy_success);
        // Dismisses through the argument directly, since the copy and toast finish within this
        // click.
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_new_share_copy_link;
    }

    @Override
    public int getTitleResId() {
        return R.string.text_copy_link;
    }
}

package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvoria.hold.R;

/**
 * 调起系统分享，发送标题和内容两行文字
 */
public class SystemShare extends BaseShareItem<SystemShare.SystemShareData> {

    public SystemShare(Context context, SystemShareData itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View view, SystemShareData data, ShareOperation shareOperation) {
        super.onClick(view, data, shareOperation);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, data.mTitle + "\n" + data.mContent);
        view.getContext().startActivity(Intent.createChooser(shareIntent, "分享"));
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_more;
    }

    @Override
    public int getTitleResId() {
        return R.string.more;
    }

    public static class SystemShareData {
        private final String mTitle;
        private final String mContent;

        public SystemShareData(String title, String content) {
            mTitle = title;
            mContent = content;
        }
    }
}

/*
 * Connects NoticeHolder's annotated fields and click handlers to its item view. The constructor
 * looks up each view by id and fails if one is missing or of the wrong type. It attaches debounced
 * listeners to the container and the close button, which pass the clicked view on to onNoticeClick
 * and onCloseNotice. unbind clears the fields, detaches both listeners and fails if called a
 * second time.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class NoticeHolder_ViewBinding implements Unbinder {
    private NoticeHolder target;

    /**
     * The notice container view, kept so unbind can remove its listener.
     */
    private View view2131362317;
    /**
     * The close button view, kept for the same reason.
     */
    private View view2131362239;

    public NoticeHolder_ViewBinding(final NoticeHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_notice_container, "field 'mLlNoticeContainer' and method 'onNoticeClick'");
        target.mLlNoticeContainer = Utils.castView(view, R.id.ll_notice_container, "field 'mLlNoticeContainer'", LinearLayout.class);
        view2131362317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because onNoticeClick hands it to the current
                // type, which takes its context from it.
                target.onNoticeClick(p0);
            }
        });
        target.mIvNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'mIvNoticeIcon'", ImageView.class);
        target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_notice_close, "field 'mIvNoticeClose' and method 'onCloseNotice'");
        target.mIvNoticeClose = Utils.castView(view, R.id.iv_notice_close, "field 'mIvNoticeClose'", ImageView.class);
        view2131362239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onCloseNotice takes the context for the type's exit from this view.
                target.onCloseNotice(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second call fails on the check above.
        this.target = null;

        target.mLlNoticeContainer = null;
        target.mIvNoticeIcon = null;
        target.mTvNoticeContent = null;
        target.mIvNoticeClose = null;

        view2131362317.setOnClickListener(null);
        view2131362317 = null;
        view2131362239.setOnClickListener(null);
        view2131362239 = null;
    }
}

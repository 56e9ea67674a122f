package com.garvoria.hold.ui.module.main.topic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.BadgeView;

/**
 * Binds mBvNum and mIvNotifyMessage and wires the notify icon's click to
 * onJumpNotifyMessageCenter. unbind() undoes all of it.
 */
public class TopicFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    private TopicFragment target;

    private View notifyMessageView;

    @UiThread
    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mBvNum = Utils.findRequiredViewAsType(source, R.id.bv_num, "field 'mBvNum'", BadgeView.class);
        View view = Utils.findRequiredView(source, R.id.iv_notify_message, "field 'mIvNotifyMessage' and method 'onJumpNotifyMessageCenter'");
        target.mIvNotifyMessage = Utils.castView(view, R.id.iv_notify_message, "field 'mIvNotifyMessage'", ImageView.class);
        notifyMessageView = view;
        // The debouncing listener drops taps that arrive before the previous one is handled, so a
        // double tap opens the notification center once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJumpNotifyMessageCenter();
            }
        });
    }

    @Override
    public void unbind() {
        TopicFragment target = this.target;
        // unbind() may run only once; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBvNum = null;
        target.mIvNotifyMessage = null;

        // Clearing the listener drops its reference to the fragment.
        notifyMessageView.setOnClickListener(null);
        notifyMessageView = null;

        super.unbind();
    }
}

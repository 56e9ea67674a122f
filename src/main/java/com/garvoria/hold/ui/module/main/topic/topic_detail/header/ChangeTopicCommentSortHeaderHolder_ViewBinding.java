/*
 * Connects the sort header holder to its inflated view. The sort-name label is stored on the
 * holder, and it and the sort icon both forward clicks to onChangeCommentSort; unbind detaches
 * both listeners and clears the field. Unlike the fragment binding it implements Unbinder
 * directly, so there is no superclass to call.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ChangeTopicCommentSortHeaderHolder_ViewBinding implements Unbinder {
    private ChangeTopicCommentSortHeaderHolder target;

    private View tvCurrentSortNameClickView;
    private View ivChangeCommentSortClickView;

    public ChangeTopicCommentSortHeaderHolder_ViewBinding(final ChangeTopicCommentSortHeaderHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_current_sort_name, "field 'mTvCurrentSortName' and method 'onChangeCommentSort'");
        target.mTvCurrentSortName = Utils.castView(view, R.id.tv_current_sort_name, "field 'mTvCurrentSortName'", TextView.class);
        tvCurrentSortNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeCommentSort();
            }
        });
        // The icon is looked up only for its click and has no field on the holder, so the error
        // text names just the method.
        view = Utils.findRequiredView(source, R.id.iv_change_comment_sort, "method 'onChangeCommentSort'");
        ivChangeCommentSortClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangeCommentSort();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeTopicCommentSortHeaderHolder target = this.target;
        // A repeat unbind throws here, since the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCurrentSortName = null;

        tvCurrentSortNameClickView.setOnClickListener(null);
        tvCurrentSortNameClickView = null;
        ivChangeCommentSortClickView.setOnClickListener(null);
        ivChangeCommentSortClickView = null;
    }
}

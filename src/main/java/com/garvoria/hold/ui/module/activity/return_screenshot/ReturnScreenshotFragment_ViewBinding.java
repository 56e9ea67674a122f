/*
 * Wires the fragment's picture button. The constructor finds the required view, stores it in the
 * fragment's field and attaches a debouncing click listener that calls onSelectPicture. Unbind
 * reverses this by clearing the field and the listener before handing over to the base binding.
 */
package com.garvoria.hold.ui.module.activity.return_screenshot;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class ReturnScreenshotFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    private ReturnScreenshotFragment target;

    private View ivSelectPictureView;

    public ReturnScreenshotFragment_ViewBinding(final ReturnScreenshotFragment target, View source) {
        // The base list bindings are made first, and unbind releases them last, in reverse order.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_select_picture, "field 'mIvSelectPicture' and method 'onSelectPicture'");
        target.mIvSelectPicture = Utils.castView(view, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
        ivSelectPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectPicture();
            }
        });
    }

    @Override
    public void unbind() {
        ReturnScreenshotFragment target = this.target;
        // A second unbind fails here, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelectPicture = null;

        ivSelectPictureView.setOnClickListener(null);
        ivSelectPictureView = null;

        super.unbind();
    }
}

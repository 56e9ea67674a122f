/*
 * Binds five views of the comment screen into the fragment's fields. It wires an
 * after-text-changed watcher on the comment field to onCommentContentChange and a debounced click
 * on the picture button to onSelectPicture. unbind reverses all of this: it clears the fields,
 * removes the watcher and the click listener, and throws if the bindings were already cleared.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.TagEditText;

public class PostActivityCommentFragment_ViewBinding implements Unbinder {
    private PostActivityCommentFragment target;

    /**
     * References to the two views that carry listeners, kept so unbind can remove those exact
     * listeners.
     */
    private View view7f0a00e8;
    private TextWatcher view7f0a00e8TextWatcher;
    private View view7f0a01d7;

    public PostActivityCommentFragment_ViewBinding(final PostActivityCommentFragment target,
                                                   View source) {
        this.target = target;

        View view;
        // The required lookups throw when the layout lacks the view, so a missing id fails at bind
        // time rather than later.
        target.mRvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'mRvTags'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'mEtComment' and method 'onCommentContentChange'");
        target.mEtComment = Utils.castView(view, R.id.et_comment, "field 'mEtComment'", TagEditText.class);
        view7f0a00e8 = view;
        view7f0a00e8TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the after-change callback is forwarded, so the fragment sees the final text
                // once per edit.
                target.onCommentContentChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a00e8TextWatcher);
        target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_select_picture, "field 'mIvSelectPicture' and method 'onSelectPicture'");
        target.mIvSelectPicture = Utils.castView(view, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
        view7f0a01d7 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens one picker
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPicture();
            }
        });
        target.mTvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'mTvContentLength'", TextView.class);
    }

    @Override
    public void unbind() {
        PostActivityCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call hit the IllegalStateException above.
        this.target = null;

        target.mRvTags = null;
        target.mEtComment = null;
        target.mRvPictures = null;
        target.mIvSelectPicture = null;
        target.mTvContentLength = null;

        ((TextView) view7f0a00e8).removeTextChangedListener(view7f0a00e8TextWatcher);
        view7f0a00e8TextWatcher = null;
        view7f0a00e8 = null;
        view7f0a01d7.setOnClickListener(null);
        view7f0a01d7 = null;
    }
}

package com.garvoria.hold.ui.module.main.community.create_post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CreatePostFragment_ViewBinding implements Unbinder {
    private CreatePostFragment target;

    private View etTitleView;
    private TextWatcher etTitleTextWatcher;
    private View etContentView;
    private TextWatcher etContentTextWatcher;
    private View tvSelectedTagView;
    private View ivSelectPictureView;

    @UiThread
    public CreatePostFragment_ViewBinding(final CreatePostFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_title, "field 'mEtTitle' and method 'onPostTitleChange'");
        target.mEtTitle = Utils.castView(view, R.id.et_title, "field 'mEtTitle'", EditText.class);
        etTitleView = view;
        etTitleTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPostTitleChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(etTitleTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onPostContentChange'");
        target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
        etContentView = view;
        etContentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPostContentChange(s);
            }
        };
        ((TextView) view).addTextChangedListener(etContentTextWatcher);
        target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_selected_tag, "field 'mTvSelectedTag' and method 'onSelectTag'");
        target.mTvSelectedTag = Utils.castView(view, R.id.tv_selected_tag, "field 'mTvSelectedTag'", TextView.class);
        tvSelectedTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectTag();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_picture, "field 'mIvSelectPicture' and method 'onSelectPicture'");
        target.mIvSelectPicture = Utils.castView(view, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
        ivSelectPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPicture();
            }
        });
        target.mTvCharacterLimit = Utils.findRequiredViewAsType(source, R.id.tv_character_limit, "field 'mTvCharacterLimit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatePostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mEtContent = null;
        target.mRvPictures = null;
        target.mTvSelectedTag = null;
        target.mIvSelectPicture = null;
        target.mTvCharacterLimit = null;

        ((TextView) etTitleView).removeTextChangedListener(etTitleTextWatcher);
        etTitleTextWatcher = null;
        etTitleView = null;
        ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
        etContentTextWatcher = null;
        etContentView = null;
        tvSelectedTagView.setOnClickListener(null);
        tvSelectedTagView = null;
        ivSelectPictureView.setOnClickListener(null);
        ivSelectPictureView = null;
    }
}

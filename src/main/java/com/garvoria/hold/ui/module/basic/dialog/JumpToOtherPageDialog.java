/*
 * Shows a dialog with a title, a description and a link. Its Builder collects the three values,
 * creates the dialog, sets them through the setters and shows it. onViewCreated restores the
 * values from saved state when that state exists, then shows the title and description. The close
 * icon and the cancel button only dismiss, and the jump button passes the link to JumpUtils.jump
 * and then dismisses.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;

public class JumpToOtherPageDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_jump)
    Button mBtnJump;

    /**
     * These bundle keys are written in onSaveInstanceState and read back in onViewCreated.
     */
    private static final String KEY_TITLE = "jump_dialog_title";
    private static final String KEY_DESC = "jump_dialog_desc";
    private static final String KEY_LINK = "jump_dialog_link";

    /**
     * These are held in fields and kept across recreation through the saved state, so the setters
     * must run before onViewCreated for the text to appear.
     */
    private String mTitle;
    private String mDesc;
    private String mLink;

    public static class Builder {
        private FragmentManager mFragmentManager;
        private String title;
        private String desc;
        private String link;

        public Builder(FragmentManager fragmentManager) {
            this.mFragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        /**
         * The setters run before show, so the values are already in the fields when onViewCreated
         * fills the texts.
         */
        public void show() {
            JumpToOtherPageDialog dialog = new JumpToOtherPageDialog();
            dialog.setTitle(title);
            dialog.setDesc(desc);
            dialog.setLink(link);

            dialog.show(mFragmentManager, JumpToOtherPageDialog.class.getName());
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A recreated dialog starts with empty fields because it is built through the no-argument
        // constructor; when a saved bundle exists, its values replace whatever the fields hold.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(KEY_TITLE);
            mDesc = savedInstanceState.getString(KEY_DESC);
            mLink = savedInstanceState.getString(KEY_LINK);
        }
        mTvTitle.setText(mTitle);
        mTvDesc.setText(mDesc);
    }

    @OnClick({R.id.iv_close, R.id.btn_cancel, R.id.btn_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_jump:
                // The link is never displayed; it is used only here, read from mLink at the moment
                // of the click.
                JumpUtils.jump(getContext(), mLink);
                dismiss();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null values are written as null and come back as null in onViewCreated.
        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_DESC, mDesc);
        outState.putString(KEY_LINK, mLink);
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_312);
    }

    /**
     * Calling this after onViewCreated changes the stored field but not the text already shown; a
     * later setLink, by contrast, does change where the jump button goes.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setLink(String link) {
        mLink = link;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_jump_to_other_page;
    }
}

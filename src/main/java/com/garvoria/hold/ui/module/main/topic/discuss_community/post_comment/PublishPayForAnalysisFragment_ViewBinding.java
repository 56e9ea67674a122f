/*
 * Connects a PublishPayForAnalysisFragment to its inflated layout. The constructor first lets the
 * parent binding do its own lookups, then finds five required views by id in the given root and
 * stores them in the fragment's fields. unbind clears those fields and then hands off to the
 * parent. A second unbind call throws, because the stored fragment reference is cleared on the
 * first call.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PublishPayForAnalysisFragment_ViewBinding extends BasePublishCommentFragment_ViewBinding {
    private PublishPayForAnalysisFragment target;

    public PublishPayForAnalysisFragment_ViewBinding(PublishPayForAnalysisFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has a different type, so the layout and these fields must change together.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mLlSelectedPictures = Utils.findRequiredViewAsType(source, R.id.ll_selected_pictures, "field 'mLlSelectedPictures'", LinearLayout.class);
        target.mIvSelectPicture = Utils.findRequiredViewAsType(source, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
        target.mTvCharacterLimit = Utils.findRequiredViewAsType(source, R.id.tv_character_limit, "field 'mTvCharacterLimit'", TextView.class);
        target.mLlPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'mLlPicture'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PublishPayForAnalysisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before anything else is what makes a repeated unbind hit the
        // exception above instead of nulling fields twice.
        this.target = null;

        target.mEtContent = null;
        target.mLlSelectedPictures = null;
        target.mIvSelectPicture = null;
        target.mTvCharacterLimit = null;
        target.mLlPicture = null;

        super.unbind();
    }
}

/*
 * Binds the discussion fragment's views with ButterKnife. The constructor first lets the base
 * binding bind the inherited views, then looks up each field here by id and type. unbind clears
 * the same fields before the base class clears its own.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PublishDiscussCommentFragment_ViewBinding extends BasePublishCommentFragment_ViewBinding {
    private PublishDiscussCommentFragment target;

    public PublishDiscussCommentFragment_ViewBinding(PublishDiscussCommentFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type; the quoted field name is used in that error.
        target.mLlSelectedPictures = Utils.findRequiredViewAsType(source, R.id.ll_selected_pictures, "field 'mLlSelectedPictures'", LinearLayout.class);
        target.mEtIdea = Utils.findRequiredViewAsType(source, R.id.et_idea, "field 'mEtIdea'", EditText.class);
        target.mRgPoint = Utils.findRequiredViewAsType(source, R.id.rg_point, "field 'mRgPoint'", RadioGroup.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvCharacterLimit = Utils.findRequiredViewAsType(source, R.id.tv_character_limit, "field 'mTvCharacterLimit'", TextView.class);
        target.mRvPublishCoin = Utils.findRequiredViewAsType(source, R.id.rv_publish_coin, "field 'mRvPublishCoin'", RecyclerView.class);
        target.mRbLong = Utils.findRequiredViewAsType(source, R.id.rb_long, "field 'mRbLong'", RadioButton.class);
        target.mRbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'mRbMiddle'", RadioButton.class);
        target.mRbShort = Utils.findRequiredViewAsType(source, R.id.rb_short, "field 'mRbShort'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PublishDiscussCommentFragment target = this.target;
        // A second unbind finds target already null and throws, rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlSelectedPictures = null;
        target.mEtIdea = null;
        target.mRgPoint = null;
        target.mEtContent = null;
        target.mTvCharacterLimit = null;
        target.mRvPublishCoin = null;
        target.mRbLong = null;
        target.mRbMiddle = null;
        target.mRbShort = null;

        super.unbind();
    }
}

/*
 * Binds the five views of one PayAnalystsHolder card from its inflated item view and releases them
 * again, in the form of a ButterKnife Unbinder. The constructor looks up each view by id and casts
 * it to its field's type; findRequiredViewAsType throws when a view is missing or of another type,
 * naming the field in the message. unbind drops the holder reference and nulls every bound field,
 * so it can run only once per binding.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class DiscussTopicDetailFragment$PayAnalystsHolder_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null here means the bindings have already
	 * been cleared.
	 */
	private DiscussTopicDetailFragment.PayAnalystsHolder target;

	public DiscussTopicDetailFragment$PayAnalystsHolder_ViewBinding(DiscussTopicDetailFragment.PayAnalystsHolder target, View source) {
		this.target = target;

		target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
		target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
		target.mTvSubscribeNumber = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_number, "field 'mTvSubscribeNumber'", TextView.class);
		target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
		target.mClPayForAnalysisInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_pay_for_analysis_info_container, "field 'mClPayForAnalysisInfoContainer'", ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		DiscussTopicDetailFragment.PayAnalystsHolder target = this.target;
		// A second unbind call throws instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mUavAvatar = null;
		target.mTvUserName = null;
		target.mTvSubscribeNumber = null;
		target.mTvUserIdentity = null;
		target.mClPayForAnalysisInfoContainer = null;
	}
}

/*
 * A bottom-anchored dialog for writing a reply, made of text plus at most one picture, either to a
 * community post or to one comment on it. The static reply() overloads pack the post id, optional
 * comment id, type and user into the arguments, and onCreate reads them back and attaches a
 * presenter. Text edits and picture changes both pass through inspectionCrateReplyConditions,
 * which sets the counter and whether the send button is enabled. Sending checks login and then
 * picks the presenter call by whether a comment id is set. The presenter's reply callbacks toggle
 * the button and, on success, notify the listener and close the dialog.
 */
package com.garvoria.hold.ui.module.main.community.reply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.SimpleUser;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

public class CommunityContentReplyDialogFragment extends BaseDialogFragment implements CommunityContentActionsView {

	/**
	 * Argument keys written by reply() and read back in onCreate.
	 */
	private static final String ID = "ID";
	private static final String REPLY_ID = "REPLY_ID";
	private static final String DATA_TYPE = "DATA_TYPE";
	private static final String USER = "USER";
	/**
	 * Maximum reply length in characters; past it the counter turns red and text alone cannot
	 * enable the send button.
	 */
	private static final int CONTENT_LIMIT = 1000;

	@BindView(R.id.et_reply)
	EditText mEtReply;
	@BindView(R.id.iv_selected_picture)
	ImageView mIvSelectedPicture;
	@BindView(R.id.iv_delete_selected_picture)
	ImageView mIvDeleteSelectedPicture;
	@BindView(R.id.fl_selected_picture)
	FrameLayout mFlSelectedPicture;
	@BindView(R.id.iv_select_picture)
	ImageView mIvSelectPicture;
	@BindView(R.id.tv_character_limit)
	TextView mTvCharacterLimit;
	@BindView(R.id.btn_create_reply)
	Button mBtnCreateReply;
	@BindView(R.id.ll_reply_container)
	LinearLayout mLlReplyContainer;

	private CommunityContentActionsPresenter mCommunityContentActionsPresenter;
	private TakePicDelegate                  mTakePicDelegate;

	/**
	 * The single attached picture, or null when none; it is sent as a one-element list.
	 */
	private File mReplyPictureFile;

	/**
	 * Set directly on the instance by reply() before show, not stored in the arguments bundle.
	 */
	private OnReplyListener mOnReplyListener;
	/**
	 * Id of the post being replied to; passed to both presenter reply calls.
	 */
	private String          mId;
	/**
	 * Id of the comment being answered; null or empty means the reply goes to the post itself.
	 */
	private String          mReplyId;
	private int             mDataType;
	/**
	 * User being answered; only used to build the input hint.
	 */
	private SimpleUserWrap  mUser;

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_community_reply;
	}

	/**
	 * 回复贴子
	 *
	 * @param id              贴子Id
	 * @param dataType        贴子类型
	 * @param onReplyListener 监听器
	 * @param fragmentManager 管理器
	 */
	public static void reply(String id, int dataType, SimpleUserWrap user, OnReplyListener onReplyListener, FragmentManager fragmentManager) {
		// Passes a null comment id, so onCreateReply takes the reply-to-post path.
		reply(id, null, dataType, user, onReplyListener, fragmentManager);
	}

	/**
	 * 回复贴子
	 *
	 * @param id              贴子Id
	 * @param dataType        贴子类型
	 * @param onReplyListener 监听器
	 * @param fragmentManager 管理器
	 */
	public static void reply(String id, int dataType, OnReplyListener onReplyListener, FragmentManager fragmentManager) {
		// Passes no user, so onStart leaves the input hint unchanged.
		reply(id, dataType, null, onReplyListener, fragmentManager);
	}

	/**
	 * 回复用户的回复
	 *
	 * @param id              贴子id
	 * @param replyId         被回复的评论Id
	 * @param dataType        贴子类型
	 * @param user            用户信息
	 * @param onReplyListener 回复监听
	 * @param fragmentManager 管理器
	 */
	public static void reply(String id, String replyId, int dataType, SimpleUserWrap user, OnReplyListener onReplyListener, FragmentManager fragmentManager) {
		CommunityContentReplyDialogFragment fragment = new CommunityContentReplyDialogFragment();
		fragment.setOnReplyListener(onReplyListener);
		// The user is stored as its wrapped original object, a Parcelable, and onCreate wraps it
		// again in a new SimpleUserWrap.
		Bundle bundle = BundleBuilder.create().putString(ID, id)
				.putString(REPLY_ID, replyId)
				.putInt(DATA_TYPE, dataType)
				.putParcelable(USER, user == null ? null : user.getOriginalObject())
				.build();
		fragment.setArguments(bundle);
		// The class name is used as the fragment tag.
		fragment.show(fragmentManager, fragment.getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the dialog closes before a presenter is created; onDestroy's null
		// check covers that case.
		if (getArguments() == null) {
			dismissAllowingStateLoss();
			return;
		}
		mId = getArguments().getString(ID);
		mReplyId = getArguments().getString(REPLY_ID);
		mDataType = getArguments().getInt(DATA_TYPE);
		SimpleUser simpleUser = getArguments().getParcelable(USER);
		if (simpleUser != null) {
			mUser = new SimpleUserWrap(simpleUser);
		}
		// Attached here and detached in onDestroy, so presenter callbacks reach this view only
		// while the fragment exists.
		mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(getContext());
		mCommunityContentActionsPresenter.attachView(this);
	}

	@Override
	public void onDestroy() {
		if (mCommunityContentActionsPresenter != null) {
			mCommunityContentActionsPresenter.detachView();
			mCommunityContentActionsPresenter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the keyboard reappears whenever the dialog becomes visible
		// again.
		SoftKeyboardUtils.showSoftKeyboard(mEtReply);
		if (mUser != null) {
			mEtReply.setHint(String.format("回复%s", mUser.getUserName()));
		}
	}

	@OnClick(R.id.iv_select_picture)
	public void onSelectPicture() {
		// The delegate is created on first use and limited to a single picture; until then
		// onActivityResult ignores results.
		if (mTakePicDelegate == null) {
			mTakePicDelegate = new TakePicDelegate(this);
			mTakePicDelegate.enableMaxSelectorSinglePicture();
		}
		mTakePicDelegate.showDialog(getFragmentManager());
	}

	@OnClick(R.id.iv_delete_selected_picture)
	public void onRemoveSelectedPicture() {
		// Passing null clears the file, hides the preview and re-evaluates the send button.
		changeSelectedPictureViewStatus(null);
	}

	@OnClick(R.id.iv_selected_picture)
	public void onSelectedPictureViewClicked() {
		// Nothing to preview when no picture is attached.
		if (mReplyPictureFile == null) {
			return;
		}
		PictureViewerActivity.launch(getContext(), mReplyPictureFile.getAbsolutePath());
	}

	@OnTextChanged(value = R.id.et_reply, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onSubjectReplyChange(CharSequence charSequence) {
		// Runs after each edit so the counter and button state follow the text.
		inspectionCrateReplyConditions();
	}

	/**
	 * The counter shows the trimmed length, but the limit is tested on the untrimmed length. For
	 * example, "  hi " reads "2/1000" and is within the limit. Send is enabled when the trimmed
	 * text is non-empty and within the limit, or whenever a picture is attached. So 1200
	 * characters plus a picture still enables it, while whitespace alone without a picture does
	 * not.
	 */
	private void inspectionCrateReplyConditions() {
		String content = mEtReply.getText().toString();
		boolean isOverLimit = content.length() > CONTENT_LIMIT;
		mTvCharacterLimit.setText(String.format(Locale.getDefault(), "%d/%d", content.trim().length(), CONTENT_LIMIT));
		mTvCharacterLimit.setTextColor(getResources().getColor(isOverLimit ? R.color.E03131 : R.color._9b9b9b));
		mBtnCreateReply.setEnabled((!TextUtils.isEmpty(content.trim()) && !isOverLimit) || mReplyPictureFile != null);
	}

	@OnClick(R.id.btn_create_reply)
	public void onCreateReply() {
		// Logged-out users get a message and the login screen, and nothing is sent.
		if (!UserLoader.isLogin(getContext())) {
			ToastWrap.showMessage("需要登录才能评论");
			LoginFragment.launch(getContext());
			return;
		}
		// An empty comment id means the reply targets the post; otherwise it answers that comment.
		if (TextUtils.isEmpty(mReplyId)) {
			mCommunityContentActionsPresenter.createReply(mId,
					mDataType,
					mEtReply.getText().toString(),
					mReplyPictureFile != null ? Collections.singletonList(mReplyPictureFile) : null);
		} else {
			mCommunityContentActionsPresenter.createReplyToUserComment(mId,
					mDataType,
					mReplyId,
					mEtReply.getText().toString(),
					mReplyPictureFile != null ? Collections.singletonList(mReplyPictureFile) : null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mTakePicDelegate == null) {
			return;
		}
		// Every returned file replaces the previous one, so only the last is kept; the delegate is
		// set to single selection.
		for (File file : mTakePicDelegate.getTakePictures(requestCode, resultCode, data)) {
			changeSelectedPictureViewStatus(file);
		}
	}

	private void changeSelectedPictureViewStatus(File file) {
		// Sets the file first so that the load and the button check below both see the new value.
		mReplyPictureFile = file;
		mFlSelectedPicture.setVisibility(file == null ? View.GONE : View.VISIBLE);
		ImageLoader.load(mIvSelectedPicture, mReplyPictureFile);
		inspectionCrateReplyConditions();
	}

	/**
	 * Callbacks of the shared actions view that this dialog does not use are left empty.
	 */
	@Override
	public void changeCommunityContentLikeStatusSuccess(String id, boolean isLike) {

	}

	@Override
	public void changeCommunityContentFavStatusSuccess(String id, boolean isFav) {

	}

	@Override
	public void communityContentDeleteSuccess(String id) {

	}

	@Override
	public void communityContentDeleteFailure() {

	}

	@Override
	public void communityContentReportSuccess(String id) {

	}

	@Override
	public void communityContentReportFailure() {

	}

	private void setOnReplyListener(OnReplyListener onReplyListener) {
		mOnReplyListener = onReplyListener;
	}

	@Override
	public int getDialogGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	public int getDialogWindowAnimations() {
		return 0;
	}

	@Override
	public void createPostStart() {

	}

	@Override
	public void createReplyStart() {
		// Disabled while a reply request runs, so repeated taps cannot send it twice.
		mBtnCreateReply.setEnabled(false);
	}

	@Override
	public void createPostSuccess(PostWrap postWrap) {

	}

	@Override
	public void createPostFailure() {

	}

	@Override
	public void createReplySuccess() {
		// Re-enabled before the listener runs and the dialog closes.
		mBtnCreateReply.setEnabled(true);
		if (mOnReplyListener != null) {
			// True when a comment was answered, false when the post itself was replied to.
			mOnReplyListener.onCrateReplySuccess(!TextUtils.isEmpty(mReplyId));
		}
		dismissAllowingStateLoss();
	}

	@Override
	public void createReplyFailure() {
		// Re-enabled so the user can try sending again; the text and picture are kept.
		mBtnCreateReply.setEnabled(true);
	}

	/**
	 * Told once per successful reply, just before the dialog dismisses.
	 */
	public interface OnReplyListener {

		/**
		 * 回复成功
		 *
		 * @param isReplyUser 是否是回复的某个人，true代表是回复人，false代表回复贴子
		 */
		void onCrateReplySuccess(boolean isReplyUser);
	}
}

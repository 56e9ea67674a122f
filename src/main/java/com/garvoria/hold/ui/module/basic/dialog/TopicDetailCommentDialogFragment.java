/*
 * Provides a bottom dialog for writing a reply, either to a topic or to one of its comments, with
 * an optional attached picture. A static factory packs the reply mode and ids into the arguments,
 * and onCreate reads them back and attaches a presenter. Text edits, picture picks and deletions
 * all pass through checkCanPostReply, which decides whether the post button is enabled. A click on
 * post hands the text and bitmap to the presenter. The presenter then calls back the start,
 * success or failure methods, which toggle the button, show loading feedback, and on success
 * notify the listener and dismiss.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.PostTopicCommentPresenter;
import com.garvoria.hold.common.mvp.view.PostTopicCommentView;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.picture_viewer.SinglePictureViewerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class TopicDetailCommentDialogFragment extends BaseDialogFragment implements PostTopicCommentView {
    public static final String TAG = TopicDetailCommentDialogFragment.class.getName();
    /**
     * Maximum reply length in characters. Longer text turns the counter red and cannot be posted
     * on its own, though it can still be posted alongside a picture.
     */
    private static final int CONTENT_LIMIT = 1000;
    /**
     * Values stored under the "REPLY_TYPE" argument; onCreate and onPostReply switch on them, and
     * any other value dismisses the dialog.
     */
    private static final int REPLY_COMMENT = 1;
    private static final int REPLY_TOPIC = 2;

    @BindView(R.id.et_subject_reply)
    EditText mEtSubjectReply;
    @BindView(R.id.tv_character_limit)
    TextView mTvCharacterLimit;
    @BindView(R.id.btn_post_reply)
    Button mBtnPostReply;
    @BindView(R.id.ll_edit_reply_container)
    LinearLayout mLlEditReplyContainer;
    @BindView(R.id.iv_select_picture)
    ImageView mIvSelectPicture;
    @BindView(R.id.iv_selected_picture)
    ImageView mImgSelectedPicture;
    @BindView(R.id.fl_selected_picture)
    FrameLayout mFlSelectedPicture;

    private String mSubjectId;
    private String mByReplyCommentId;
    private String mByReplyCommentUsername;
    private String mTopicTitle;
    private int mReplyType;
    private PostTopicCommentPresenter mPostTopicCommentPresenter;
    private OnPostCommentSuccessListener mOnPostCommentSuccessListener;
    /**
     * True when replying to the original comment rather than a sub comment; it is passed through
     * unchanged to the presenter.
     */
    private boolean mIsReplyOriginalComment;
    private boolean mPostCommentSuccess = false;
    private String mScreenId;
    private String mType;
    private TakePicDelegate mTakePicDelegate;
    /**
     * Bitmap currently attached to the reply, or null; setSelectBitmap keeps it in step with the
     * preview views.
     */
    private Bitmap mReplyBitmap;
    /**
     * Path of the last picked file, used only to open the full-size viewer.
     */
    private String mReplyBitmapPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_subject_detail_reply;
    }

    public static TopicDetailCommentDialogFragment newInstanceWithReplySubComment(String topicId,
                                                                                  String byReplyCommentId,
                                                                                  String byReplyCommentUsername,
                                                                                  String screenId,
                                                                                  String type) {
        // Shares the comment-reply builder and marks the reply as not to the original comment.
        return newInstanceWithReplyComment(topicId, byReplyCommentId, byReplyCommentUsername, false, screenId, type);
    }

    private static TopicDetailCommentDialogFragment newInstanceWithReplyComment(String topicId,
                                                                                String byReplyCommentId,
                                                                                String byReplyCommentUsername,
                                                                                boolean isReplyOriginalComment,
                                                                                String screenId,
                                                                                String type) {
        // All comment replies store REPLY_COMMENT; the original and sub comment cases differ only
        // in the IS_REPLY_ORIGINAL_COMMENT flag.
        TopicDetailCommentDialogFragment topicDetailCommentDialogFragment = new TopicDetailCommentDialogFragment();
        Bundle argument = new Bundle();
        argument.putString("TOPIC_ID", topicId);
        argument.putString("BY_REPLY_COMMENT_ID", byReplyCommentId);
        argument.putString("BY_REPLY_COMMENT_USERNAME", byReplyCommentUsername);
        argument.putInt("REPLY_TYPE", REPLY_COMMENT);
        argument.putBoolean("IS_REPLY_ORIGINAL_COMMENT", isReplyOriginalComment);
        argument.putString("SCREEN_ID", screenId);
        argument.putString("TYPE", type);
        topicDetailCommentDialogFragment.setArguments(argument);
        return topicDetailCommentDialogFragment;
    }

    public static TopicDetailCommentDialogFragment newInstanceWithReplyOriginalComment(String topicId,
                                                                                  String byReplyCommentId,
                                                                                  String byReplyCommentUsername,
                                                                                  String screenId,
                                                                                  String type) {
        // Same as the sub comment factory, except that the original-comment flag is true.
        return newInstanceWithReplyComment(topicId, byReplyCommentId, byReplyCommentUsername, true, screenId, type);
    }

    public static TopicDetailCommentDialogFragment newInstanceWithReplyTopic(String topicId,
                                                                             String topicTitle,
                                                                             String screenId,
                                                                             String type) {
        // Topic replies store a title instead of a comment id and username, so onStart sets no
        // custom hint for them.
        TopicDetailCommentDialogFragment dialogFragment = new TopicDetailCommentDialogFragment();
        Bundle argument = new Bundle();
        argument.putString("TOPIC_ID", topicId);
        argument.putString("TOPIC_TITLE", topicTitle);
        argument.putInt("REPLY_TYPE", REPLY_TOPIC);
        argument.putString("SCREEN_ID", screenId);
        argument.putString("TYPE", type);
        dialogFragment.setArguments(argument);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // REPLY_TYPE and SCREEN_ID are required, while TYPE may be absent. Without them the dialog
        // closes before a presenter is made, which is why onDestroy checks the presenter for null.
        if (getArguments() == null || !getArguments().containsKey("REPLY_TYPE") || !getArguments().containsKey("SCREEN_ID")) {
            dismissAllowingStateLoss();
            return;
        }
        mReplyType = getArguments().getInt("REPLY_TYPE");
        mScreenId = getArguments().getString("SCREEN_ID");
        mType = getArguments().getString("TYPE");

        switch (mReplyType) {
            case REPLY_COMMENT:
                mSubjectId = getArguments().getString("TOPIC_ID");
                mByReplyCommentId = getArguments().getString("BY_REPLY_COMMENT_ID");
                mByReplyCommentUsername = getArguments().getString("BY_REPLY_COMMENT_USERNAME");
                mIsReplyOriginalComment = getArguments().getBoolean("IS_REPLY_ORIGINAL_COMMENT", false);
                break;
            case REPLY_TOPIC:
                mSubjectId = getArguments().getString("TOPIC_ID");
                mTopicTitle = getArguments().getString("TOPIC_TITLE");
                break;
            default:
                dismissAllowingStateLoss();
                return;
        }

        // The presenter holds this fragment as its view, so the start, success and failure
        // callbacks below arrive here until onDestroy detaches it.
        mPostTopicCommentPresenter = new PostTopicCommentPresenter(getContext());
        mPostTopicCommentPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is null when onCreate bailed out early, so it is only detached if it was
        // created.
        if (mPostTopicCommentPresenter != null) {
            mPostTopicCommentPresenter.detachView();
            mPostTopicCommentPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The success flag is reset each time the dialog becomes visible.
        mPostCommentSuccess = false;
        SoftKeyboardUtils.showSoftKeyboard(mEtSubjectReply);
        // This reapplies the stored bitmap to the preview views and recomputes the button state
        // whenever the dialog starts again.
        setSelectBitmap(mReplyBitmap);

        if (mReplyType == REPLY_COMMENT) {
            // For comment replies the hint is a fixed label followed by the username of the
            // comment being replied to.
            mEtSubjectReply.setHint("回复 " + mByReplyCommentUsername);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWindowAnimations() {
        return 0;
    }

    /**
     * This is the single place that keeps the field, the preview image, the preview container
     * visibility and the button state together; passing null hides the preview.
     */
    private void setSelectBitmap(Bitmap bitmap) {
        mReplyBitmap = bitmap;
        mImgSelectedPicture.setImageBitmap(mReplyBitmap);
        mFlSelectedPicture.setVisibility(mReplyBitmap != null ? View.VISIBLE : View.GONE);
        checkCanPostReply();
    }

    @OnClick(R.id.btn_post_reply)
    public void onPostReply() {
        switch (mReplyType) {
            case REPLY_COMMENT:
                // The text is read at click time and passed untrimmed; the presenter receives the
                // current bitmap reference.
                mPostTopicCommentPresenter.postTopicCommentReply(mSubjectId, mByReplyCommentId, mEtSubjectReply.getText().toString(), mReplyBitmap,
                        mIsReplyOriginalComment);
                break;
            case REPLY_TOPIC:
                mPostTopicCommentPresenter.postTopicReply(mSubjectId, mEtSubjectReply.getText().toString(), mReplyBitmap);
                break;
            default:
                return;
        }
        // Runs only after a request was issued; it drops the field and hides the preview but does
        // not recycle the bitmap handed to the presenter.
        setSelectBitmap(null);
    }

    @OnTextChanged(value = R.id.et_subject_reply, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSubjectReplyChange(CharSequence text) {
        // Shows the count against the limit, for example "1001/1000" when one character over,
        // which also turns the counter red.
        mTvCharacterLimit.setText(String.format(Locale.getDefault(), "%d/%d", text.length(), CONTENT_LIMIT));
        boolean overMaxLength = text.length() > CONTENT_LIMIT;
        mTvCharacterLimit.setTextColor(getResources().getColor(overMaxLength ? R.color.E03131 : R.color._9b9b9b));
        checkCanPostReply();
    }

    @Override
    public void fetchPublishCoinListSuccess(List<PublicDiscussCoinWrap> list) {

    }

    @Override
    public void postTopicCommentStart() {
        // Disabling the button stops a second submission while this request runs; the loading
        // dialog appears only when a picture is being sent.
        mBtnPostReply.setEnabled(false);
        if (mReplyBitmap != null) {
            BlockLoadingDialog.showLoading(getContext(), "正在上传图片");
        }
    }

    @Override
    public void postTopicCommentSuccess(SubjectCommentWrap topicCommentWrap) {
        BlockLoadingDialog.showSuccess(getContext(), "评论成功");
        if (mOnPostCommentSuccessListener != null) {
            mOnPostCommentSuccessListener.onPostCommentSuccess(topicCommentWrap);
        }
        // Clearing the text fires the text watcher, which resets the counter to 0 and recomputes
        // the button state before it is re-enabled explicitly just below.
        mEtSubjectReply.getEditableText().clear();
        mBtnPostReply.setEnabled(true);
        mPostCommentSuccess = true;
        dismissAllowingStateLoss();
    }

    @Override
    public void postTopicCommentFailure() {
        // The text and picture are kept on failure, so the user can post again with the same
        // content.
        mBtnPostReply.setEnabled(true);
        BlockLoadingDialog.showFailure(getContext(), "评论失败");
    }

    @Override
    public void postTopicReplyCommentStart() {
        mBtnPostReply.setEnabled(false);
        if (mReplyBitmap != null) {
            BlockLoadingDialog.showLoading(getContext(), "正在上传图片");
        }
    }

    @Override
    public void postTopicReplyCommentSuccess(SubjectCommentWrap subjectCommentWrap) {
        BlockLoadingDialog.showSuccess(getContext(), "评论成功");
        if (mOnPostCommentSuccessListener != null) {
            mOnPostCommentSuccessListener.onPostCommentSuccess(subjectCommentWrap);
        }
        mEtSubjectReply.getEditableText().clear();
        mBtnPostReply.setEnabled(true);
        mPostCommentSuccess = true;
        dismissAllowingStateLoss();
    }

    @Override
    public void postTopicReplyCommentFailure() {
        mBtnPostReply.setEnabled(true);
        BlockLoadingDialog.showFailure(getContext(), "评论失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // request codes used by TakePicDelegate for picked and taken pictures
        if (requestCode == TakePicDelegate.GALLERY || requestCode == TakePicDelegate.CAMERA) {
            if (mTakePicDelegate == null) {
                mTakePicDelegate = new TakePicDelegate(this);
                mTakePicDelegate.enableMaxSelectorSinglePicture();
            }
            List<File> takePictures = mTakePicDelegate.getTakePictures(requestCode, resultCode, data);
            // Only the first returned file is used. A failed decode yields a null bitmap and so
            // hides the preview; a read error prints the trace and keeps the previous bitmap.
            if (takePictures != null && takePictures.size() > 0) {
                File file = takePictures.get(0);
                mReplyBitmapPath = file.getAbsolutePath();
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    setSelectBitmap(BitmapFactory.decodeStream(inputStream));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setOnPostCommentSuccessListener(OnPostCommentSuccessListener onPostCommentSuccessListener) {
        this.mOnPostCommentSuccessListener = onPostCommentSuccessListener;
    }

    @OnClick(R.id.iv_select_picture)
    public void onIvSelectPictureViewClicked() {
        if (mTakePicDelegate == null) {
            mTakePicDelegate = new TakePicDelegate(this);
            mTakePicDelegate.enableMaxSelectorSinglePicture();
        }
        mTakePicDelegate.showDialog(getChildFragmentManager());
    }

    @OnClick(R.id.iv_delete_selected_picture)
    public void onDeleteSelectedPictureViewClicked() {
        // The preview is cleared before the bitmap is recycled, so the ImageView never draws a
        // recycled bitmap.
        mFlSelectedPicture.setVisibility(View.GONE);
        mImgSelectedPicture.setImageBitmap(null);
        if (mReplyBitmap != null) {
            mReplyBitmap.recycle();
            mReplyBitmap = null;
        }
        checkCanPostReply();
    }

    private void checkCanPostReply() {
        CharSequence text = mEtSubjectReply.getText();
        boolean overMaxLength = text.length() > CONTENT_LIMIT;
        mTvCharacterLimit.setTextColor(getResources().getColor(overMaxLength ? R.color.E03131 : R.color._9b9b9b));
        // Posting is allowed when the trimmed text is non-empty and within the limit, or when a
        // picture is attached. For example, whitespace alone with no picture gives disabled, 1001
        // characters with no picture gives disabled, and 1001 characters with a picture gives
        // enabled.
        mBtnPostReply.setEnabled((!TextUtils.isEmpty(text.toString().trim()) && !overMaxLength) || mReplyBitmap != null);
    }

    @OnClick(R.id.iv_selected_picture)
    public void onSelectedPictureViewClicked() {
        SinglePictureViewerActivity.launch(getContext(), mReplyBitmapPath);
    }

    /**
     * Implemented by the host to receive the created comment after either kind of post succeeds.
     */
    public interface OnPostCommentSuccessListener {
        void onPostCommentSuccess(SubjectCommentWrap subjectCommentWrap);
    }

}

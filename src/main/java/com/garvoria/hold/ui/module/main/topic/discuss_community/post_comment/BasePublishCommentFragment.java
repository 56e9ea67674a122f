/*
 * Builds the comment-posting screen: a text box capped at CONTENT_LIMIT characters with a live
 * counter, plus a strip of up to four pictures. Pictures come from two lists, network image URLs
 * passed in the arguments or set through setNetworkImage, and local paths picked in
 * SelectPhotoActivity and returned through onActivityResult to setLocalPicture. Each thumbnail's
 * tag records its source, so re-picking replaces only the local ones. Subclasses supply posting
 * and draft handling, and the presenter drives the button and loading dialog through the
 * PostTopicCommentView callbacks.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.view.PostTopicCommentView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.select_photo.SelectPhotoActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 说说页面讨论发布页面
 */
public abstract class BasePublishCommentFragment extends BaseFragment implements PostTopicCommentView {
    public static final int DISCUSS_MIDDLE_START = 560;
    public static final int DISCUSS_BOTTOM_START = 549;
    public static final int REQUEST_CODE_EDIT_COMMENT = 1000;
    /**
     * Evaluates to 2000, twice the edit request code.
     */
    public static final int REQUEST_CODE_POST_COMMENT = REQUEST_CODE_EDIT_COMMENT * 2;
    public static final int REQUEST_CODE_GALLERY = 20001;
    /**
     * Both the input LengthFilter and the counter text read this value.
     */
    protected final int CONTENT_LIMIT = 1000;

    /**
     * Local file paths chosen in the photo picker; their thumbnails carry the tag true.
     */
    protected List<String> mSelectedPicturePathList = new LinkedList<>();
    /**
     * Network image URLs; their thumbnails carry the tag false, and these come before the local
     * paths in the picture viewer.
     */
    protected List<String> mImageUrlList = new LinkedList<>();



    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ll_selected_pictures)
    LinearLayout mLlSelectedPictures;
    @BindView(R.id.iv_select_picture)
    ImageView mIvSelectPicture;
    @BindView(R.id.tv_character_limit)
    TextView mTvCharacterLimit;
    @BindView(R.id.ll_picture)
    LinearLayout mLlPicture;

    /**
     * Not view-bound; it is filled in initOtherViews from the host activity.
     */
    Button mBtnPost;

    @Override
    protected void getParams() {
        super.getParams();
        // Image URLs passed under "COMMENT_IMAGE" are added to mImageUrlList, so they count
        // against the four-picture limit from the start.
        if (getArguments() != null && getArguments().containsKey("COMMENT_IMAGE")) {
            final ArrayList<String> key_comment_image = getArguments().getStringArrayList("COMMENT_IMAGE");
            if (!CollectionUtil.isEmpty(key_comment_image)) {
                mImageUrlList.addAll(key_comment_image);
            }
        }
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // The post button is the host's second right-hand title bar action, so the host activity
        // must be a BasicTitleBarFragmentActivity or this cast throws.
        mBtnPost = ((BasicTitleBarFragmentActivity) getActivityEx()).getBtnActionRight2AndVisible();

        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_LIMIT)});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so data is only read on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY: {
                // The picker returns the whole current selection under "SELECTED_PHOTO", not just
                // new additions, which is why setLocalPicture replaces the list.
                ArrayList<String> resultPaths = data.getStringArrayListExtra("SELECTED_PHOTO");
                setLocalPicture(resultPaths);
                break;
            }
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSubjectReplyChange(CharSequence sequence) {
        // Renders the count as typed/limit, for example "12/1000".
        mTvCharacterLimit.setText(String.format(Locale.getDefault(), "%d/%d", sequence.length(), CONTENT_LIMIT));
        final boolean isOverTextLimit = sequence.length() > CONTENT_LIMIT;
        // The counter turns the E03131 colour only when the length is above CONTENT_LIMIT, and
        // otherwise uses 9b9b9b.
        mTvCharacterLimit.setTextColor(getResources().getColor(isOverTextLimit ? R.color.E03131 : R.color._9b9b9b));
    }

    @OnClick(R.id.iv_select_picture)
    public void onIvSelectPictureViewClicked() {
        // Free slots are four minus local picks minus network images. For example, 1 URL and 2
        // local paths leave 1. The current local list is passed so the picker can show it as
        // already chosen.
        final int selectPhotoCount = 4 - (mSelectedPicturePathList == null ? 0 : mSelectedPicturePathList.size())
                - (mImageUrlList == null ? 0 : mImageUrlList.size());
        SelectPhotoActivity.launch(this, getContext(), selectPhotoCount, REQUEST_CODE_GALLERY, mSelectedPicturePathList);
    }

    protected void setLocalPicture(List<String> localPathList) {
        // The new list replaces the old selection rather than adding to it.
        mSelectedPicturePathList.clear();
        mSelectedPicturePathList.addAll(localPathList);

        List<View> deleteSelectPictureViews = new LinkedList<>();
        // Thumbnails to drop are collected first and removed afterwards. Removing inside this
        // index loop would shift later children down and skip some.
        for (int i = 0; i < mLlSelectedPictures.getChildCount(); i++) {
            View child = mLlSelectedPictures.getChildAt(i);
            // The tag must be a Boolean on every child, or this unboxing cast fails.
            if ((boolean) child.getTag()) {
                deleteSelectPictureViews.add(child);
            }
        }

        for (View view : deleteSelectPictureViews) {
            mLlSelectedPictures.removeView(view);
        }
        int imageIndex = 0;
        if (!CollectionUtil.isEmpty(mImageUrlList)) {
            imageIndex += mImageUrlList.size();
        }
        for (String localPath : localPathList) {
            final View selectedPictureView = LayoutInflater.from(getContext()).inflate(R.layout.item_selected_picture, mLlSelectedPictures, false);
            selectedPictureView.setTag(true);//图片选择表示
            ImageView ivSelectedPicture = (ImageView) selectedPictureView.findViewById(R.id.iv_selected_picture);
            ImageView ivDeleteSelectedPicture = (ImageView) selectedPictureView.findViewById(R.id.iv_delete_selected_picture);
            ImageLoader.load(ivSelectedPicture, localPath);
            ivSelectedPicture.setOnClickListener(v -> {
                List<String> imageUrls = new LinkedList<>();
                if(!CollectionUtil.isEmpty(mImageUrlList)){
                    imageUrls.addAll(mImageUrlList);
                }
                imageUrls.addAll(mSelectedPicturePathList);
                // The viewer list is network URLs followed by local paths, so the start index is
                // the URL count plus this path's local index. With 2 URLs and 3 paths, tapping the
                // second path gives 5 - 3 + 1 = 3.
                PictureViewerActivity.launch(v.getContext(), imageUrls, imageUrls.size() - mSelectedPicturePathList.size() + mSelectedPicturePathList.indexOf(localPath));
            });
            ivDeleteSelectedPicture.setOnClickListener(v -> {
                mLlSelectedPictures.removeView(selectedPictureView);
                // This removes the first equal string, so a path selected twice loses only one
                // entry.
                mSelectedPicturePathList.remove(localPath);
            });
            mLlSelectedPictures.addView(selectedPictureView);
            imageIndex++;
        }
    }

    protected void setNetworkImage(List<String> localPathList) {
        // The passed list itself becomes mImageUrlList, and the delete handler below removes
        // entries from it.
        this.mImageUrlList = localPathList;

        int imageIndex = 0;
        for (String localPath : localPathList) {
            final View selectedPictureView = LayoutInflater.from(getContext()).inflate(R.layout.item_selected_picture, mLlSelectedPictures, false);
            // False marks network thumbnails so setLocalPicture leaves them in place.
            selectedPictureView.setTag(false);//图片选择表示
            ImageView ivSelectedPicture = (ImageView) selectedPictureView.findViewById(R.id.iv_selected_picture);
            ImageView ivDeleteSelectedPicture = (ImageView) selectedPictureView.findViewById(R.id.iv_delete_selected_picture);
            ImageLoader.load(ivSelectedPicture, localPath);
            ivSelectedPicture.setOnClickListener(v -> {
                List<String> imageUrls = new LinkedList<>();
                if(!CollectionUtil.isEmpty(mImageUrlList)){
                    imageUrls.addAll(mImageUrlList);
                }
                imageUrls.addAll(mSelectedPicturePathList);
                // Network URLs head the viewer list, so their own index is the start position.
                PictureViewerActivity.launch(v.getContext(), imageUrls, mImageUrlList.indexOf(localPath));
            });
            ivDeleteSelectedPicture.setOnClickListener(v -> {
                mLlSelectedPictures.removeView(selectedPictureView);
                mImageUrlList.remove(localPath);
            });
            mLlSelectedPictures.addView(selectedPictureView);
            imageIndex++;
        }
    }

    @Override
    public void fetchPublishCoinListSuccess(List<PublicDiscussCoinWrap> publicDiscussCoinWrapList) {
    }

    @Override
    public void postTopicCommentStart() {
        // Disabling the button blocks a second submit while one is in flight. The blocking dialog
        // appears only when local pictures need uploading.
        mBtnPost.setEnabled(false);
        if(!CollectionUtil.isEmpty(mSelectedPicturePathList)) {
            BlockLoadingDialog.showLoading(getContext(),"正在上传图片");
        }
    }

    @Override
    public void postTopicCommentSuccess(SubjectCommentWrap subjectComment) {
        mBtnPost.setEnabled(true);
        // After a successful post the draft hook gets false, then the host closes with RESULT_OK
        // and an empty Intent.
        saveContent(false);
        BlockLoadingDialog.showSuccess(getContext(),"评论成功");
        Intent intent = new Intent();
        getActivityEx().setResult(Activity.RESULT_OK, intent);
        getActivityEx().finish();
    }

    @Override
    public void postTopicReplyCommentSuccess(SubjectCommentWrap subjectCommentWrap) {
    }

    @Override
    public void postTopicReplyCommentStart() {
    }

    @Override
    public void postTopicCommentFailure() {
        // The button is re-enabled so the user can retry.
        mBtnPost.setEnabled(true);
        BlockLoadingDialog.showFailure(getContext(),"评论失败");
    }

    @Override
    public void postTopicReplyCommentFailure() {
    }

    public abstract void postComment();
    public abstract void saveContent(boolean isSave);
    public abstract boolean needSaveContent();
}

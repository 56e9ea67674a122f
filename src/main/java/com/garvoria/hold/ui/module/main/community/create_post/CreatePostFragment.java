/*
 * Builds the compose-post screen, opened through the static launchers inside a title-bar activity
 * with the tag and source passed as arguments. Text-change callbacks re-run the publish check. Tag
 * and picture pickers report back through onActivityResult, split by request code. Publishing goes
 * through CommunityContentActionsPresenter, which is attached in onCreate and detached in
 * onDestroy. It answers through createPostStart, createPostSuccess or createPostFailure. On
 * success, a RefreshCommunityEvent is posted and the activity is closed.
 */
package com.garvoria.hold.ui.module.main.community.create_post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.activity.post_comment.PictureAdapter;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.community.create_post.select_topic_tag.SelectTopicTagFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 发帖：标题、正文、最多 MAX_PICTURE_LIMIT 张图片和一个专题标签。发布按钮在标题栏右侧，正文非空且不超过
 * CONTENT_LIMIT 个字时可用。
 */
public class CreatePostFragment extends BaseFragment implements CommunityContentActionsView {
    /**
     * Argument keys; these three are written by the launcher and read back in initOtherViews.
     */
    private static final String TAG_ID = "TAG_ID";
    private static final String TAG_TITLE = "TAG_TITLE";
    private static final String SOURCE = "SOURCE";
    /**
     * Distinguishes the tag picker's result. Every other request code is handed to the picture
     * delegate.
     */
    private static final int REQUEST_SELECT_TAG = 10001;
    /**
     * Counted with String.length on the raw content, including surrounding whitespace.
     */
    private static final int CONTENT_LIMIT = 1000;
    /**
     * Checked both when adding returned pictures and when enabling the add-picture button.
     */
    private static final int MAX_PICTURE_LIMIT = 9;

    EditText mEtTitle;
    EditText mEtContent;
    RecyclerView mRvPictures;
    TextView mTvSelectedTag;
    ImageView mIvSelectPicture;
    TextView mTvCharacterLimit;

    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;
    private TakePicDelegate mTakePicDelegate;
    private PictureAdapter mPictureAdapter;
    /**
     * Stays null until a non-empty tag id is chosen. An empty id later does not clear it.
     */
    private String mTagId;
    /**
     * Only used as the "position" parameter of the createPost event.
     */
    private String mSource;

    /**
     * 不带专题发帖，source 为入口（如 "home"、"community"），随发布事件上报
     */
    public static void launchToCreateDefaultTag(Context context, String source) {
        // The tag id is null here, so changeSelectedTag ignores it and no tag starts selected.
        launchToCreateSpecialTag(context, null, null, source);
    }

    /**
     * 在某个专题下发帖，该专题预先选中
     */
    public static void launchToCreateSpecialTag(Context context, String tagId, String tagTitle, String source) {
        // Null tag values are still written into the bundle. Reading them back yields null, which
        // changeSelectedTag skips.
        StartActivityTools.launchBasicTitle(context, CreatePostFragment.class, "发帖", BundleBuilder.create()
                .putString(TAG_ID, tagId)
                .putString(TAG_TITLE, tagTitle)
                .putString(SOURCE, source)
                .build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_post;
    }

    @Override
    public String providerScreenName() {
        return "CreatePost";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views exist, so publish callbacks always have a presenter to come
        // from.
        mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(getContext());
        mCommunityContentActionsPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The reference is dropped after detaching, so it is never reused once the fragment is
        // destroyed.
        if (mCommunityContentActionsPresenter != null) {
            mCommunityContentActionsPresenter.detachView();
            mCommunityContentActionsPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Each call to this getter returns the same title-bar button. The publish check and
        // createPostStart fetch it again rather than keeping it in a field.
        Button btnPost = getActivityEx().getBtnActionRight2AndVisible();
        btnPost.setText(R.string.post);
        btnPost.setOnClickListener(v -> onPost());
        mPictureAdapter = new PictureAdapter();
        // 子控件点击是删除按钮，整项点击不处理
        mPictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removing a picture can bring the count below the limit again, so the view status is
            // recomputed right after.
            adapter.remove(position);
            changePictureViewStatus();
        });
        mRvPictures.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvPictures.setAdapter(mPictureAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSource = arguments.getString(SOURCE);
            changeSelectedTag(arguments.getString(TAG_ID), arguments.getString(TAG_TITLE));
        }
        // Sets the initial state: the picture row is hidden while empty, and publish is enabled
        // only if the current content passes the check.
        changePictureViewStatus();
        checkPostConditions();
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    public void onPostTitleChange(Editable s) {
        // Only the content affects the publish check. Title edits re-run it without changing the
        // outcome.
        checkPostConditions();
    }

    public void onPostContentChange(Editable s) {
        checkPostConditions();
    }

    public void onSelectTag() {
        SelectTopicTagFragment.launch(this, REQUEST_SELECT_TAG);
    }

    public void onSelectPicture() {
        // Created lazily and kept, because onActivityResult needs the same instance to read the
        // pictures it requested.
        if (mTakePicDelegate == null) {
            mTakePicDelegate = new TakePicDelegate(this);
        }
        mTakePicDelegate.showDialog(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_TAG) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A cancelled pick or missing data keeps the previously selected tag.
                changeSelectedTag(data.getStringExtra(SelectTopicTagFragment.TAG_ID), data.getStringExtra(SelectTopicTagFragment.TAG_TITLE));
            }
            // Returning here keeps the tag result from ever reaching the picture delegate.
            return;
        }
        if (mTakePicDelegate == null) {
            // If the picker was never opened, no result can belong to it, so the result is
            // ignored.
            return;
        }
        // 超出上限和重复的图片不加入
        for (File picture : mTakePicDelegate.getTakePictures(requestCode, resultCode, data)) {
            // Duplicates are found through File.equals, which compares paths. For example, with 8
            // pictures shown and 3 returned, only the first new one is added and the rest are
            // dropped at the 9-picture limit.
            if (mPictureAdapter.getData().size() < MAX_PICTURE_LIMIT && !mPictureAdapter.getData().contains(picture)) {
                mPictureAdapter.addData(picture);
            }
        }
        changePictureViewStatus();
    }

    private void changeSelectedTag(String tagId, String tagTitle) {
        if (TextUtils.isEmpty(tagId)) {
            // Both id and title are left as they were, so the label never shows a title without an
            // id.
            return;
        }
        mTagId = tagId;
        mTvSelectedTag.setText(tagTitle);
    }

    private void changePictureViewStatus() {
        int count = mPictureAdapter.getData().size();
        // For example, 9 pictures show the row and disable the add button at 0.3 alpha, while 0
        // pictures hide the row entirely.
        mRvPictures.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mIvSelectPicture.setEnabled(count < MAX_PICTURE_LIMIT);
        mIvSelectPicture.setAlpha(count < MAX_PICTURE_LIMIT ? 1 : 0.3f);
    }

    /**
     * 正文去掉首尾空白后非空，且不超过 CONTENT_LIMIT 个字时才能发布；超出时字数变红
     */
    private void checkPostConditions() {
        String content = mEtContent.getText().toString();
        // For example, 1001 characters shows "1001/1000" in red with publish disabled. Content of
        // only spaces counts toward the length but still fails the trim check.
        boolean isOverLimit = content.length() > CONTENT_LIMIT;
        mTvCharacterLimit.setText(String.format(Locale.getDefault(), "%d/%d", content.length(), CONTENT_LIMIT));
        mTvCharacterLimit.setTextColor(getResources().getColor(isOverLimit ? R.color.E03131 : R.color._9b9b9b));
        getActivityEx().getBtnActionRight2AndVisible().setEnabled(!TextUtils.isEmpty(content.trim()) && !isOverLimit);
    }

    private void onPost() {
        // 未登录时不发送，先去登录
        if (!UserLoader.isLogin(getContext())) {
            LoginFragment.launch(getContext());
            return;
        }
        event("createPost", createEventParamsBuilder().put("position", mSource).build());
        // The title is trimmed and the content is sent as typed. The tag id may be null. The
        // pictures are copied into a new list, so removals made during the request do not change
        // what is sent.
        mCommunityContentActionsPresenter.createPost(mEtTitle.getText().toString().trim(), mEtContent.getText().toString(),
                mTagId, new ArrayList<>(mPictureAdapter.getData()));
    }

    @Override
    public void createPostStart() {
        // Disabled for the duration of the request so the post cannot be submitted twice.
        getActivityEx().getBtnActionRight2AndVisible().setEnabled(false);
        BlockLoadingDialog.showLoading(getContext(), "正在发布");
    }

    @Override
    public void createPostSuccess(PostWrap postWrap) {
        Bus.post(RefreshCommunityEvent.class);
        BlockLoadingDialog.showSuccess(getContext(), "发布成功");
        getActivityEx().finish();
    }

    @Override
    public void createPostFailure() {
        BlockLoadingDialog.showFailure(getContext(), "发布失败");
        // Re-enables publish when the content still passes the check, letting the user retry.
        checkPostConditions();
    }

    /**
     * 回复、点赞、收藏、删除和举报的回调与发帖无关
     */
    @Override
    public void createReplyStart() {
    }

    @Override
    public void createReplySuccess() {
    }

    @Override
    public void createReplyFailure() {
    }

    @Override
    public void changeCommunityContentLikeStatusSuccess(String contentId, boolean isLike) {
    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String contentId, boolean isFav) {
    }

    @Override
    public void communityContentDeleteSuccess(String contentId) {
    }

    @Override
    public void communityContentDeleteFailure() {
    }

    @Override
    public void communityContentReportSuccess(String contentId) {
    }

    @Override
    public void communityContentReportFailure() {
    }
}

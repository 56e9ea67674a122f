/*
 * Runs the screen for writing a comment on a subject. It collects text from a tag-aware edit
 * field, at most one system tag from a row the presenter loads, and up to four pictures from a
 * picker, then hands them to the presenter when the title bar's post button is pressed. Tag
 * selection stays in step both ways: clicking a chip inserts or removes the tag in the field, and
 * deleting the tag in the field clears the chip. An adapter observer updates the picture row and
 * picker button as the picture count changes. Each text change recomputes the length counter and
 * whether posting is allowed.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.SoftInputModeUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.event.PostNewActivityCommentEvent;
import com.garvoria.hold.data.wrap.model.ActivityCommentTagWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.TagEditText;
import com.garvoria.hold.ui.widget.decoration.SpaceItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PostActivityCommentFragment extends BaseFragment implements PostActivityCommentView, TagEditText.OnRemoveTagListener {

    /**
     * Argument key written by launch and read back by getParams; both must use this same constant.
     */
    private static final String SUBJECT_ID = "SUBJECT_ID";
    @BindView(R.id.rv_tags)
    RecyclerView mRvTags;
    @BindView(R.id.et_comment)
    TagEditText mEtComment;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;
    @BindView(R.id.iv_select_picture)
    ImageView mIvSelectPicture;
    @BindView(R.id.tv_content_length)
    TextView mTvContentLength;
    private PostActivityCommentPresenter mPostActivityCommentPresenter;
    /**
     * Enforced in addNewPictureToList and mirrored by the observer, which dims and disables the
     * picker once the adapter holds this many pictures.
     */
    private static final int MAX_PICTURE_LIMIT = 4;
    /**
     * Denominator of the counter; text longer than this turns the counter red and blocks posting
     * unless at least one picture is attached.
     */
    private static final int COMMENT_CONTENT_LIMIT = 1000;
    private String mSubjectId;
    private TakePicDelegate mTakePicDelegate;
    private RvPictureDataObserver mRvPictureDataObserver;

    /**
     * Opens the shared title-bar host activity with this fragment, the given title and the subject
     * id packed under SUBJECT_ID.
     */
    public static void launch(Context context, String subjectId, String title) {
        StartActivityTools.launchBasicTitle(context, PostActivityCommentFragment.class, title,
                BundleBuilder.create()
                        .putString(SUBJECT_ID, subjectId)
                        .build());
    }

    @Override
    protected void getParams() {
        // Without a subject id there is nothing to comment on, so the host activity is finished
        // with an error instead of showing an empty form.
        if (getArguments() != null && getArguments().containsKey(SUBJECT_ID)) {
            mSubjectId = getArguments().getString(SUBJECT_ID);
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resize mode shrinks the window rather than letting the keyboard cover it, and
        // state-visible asks for the keyboard to open when the screen appears.
        SoftInputModeUtil.setSoftInputMethod(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_post_activity_comment;
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter captures mSubjectId here, so getParams must already have filled it;
        // onDestroy detaches and drops the presenter.
        mPostActivityCommentPresenter = new PostActivityCommentPresenter(getContext(), mSubjectId);
        mPostActivityCommentPresenter.attachView(this);
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        initTitleBar();
        initTags();
        initPictures();
        // Deleting a tag inside the text calls back onRemoveTag, which clears the matching chip.
        mEtComment.setOnRemoveTagListener(this);
        // Posted to the view's queue so the keyboard request runs after the edit field is laid out
        // and attached, not while the views are still being built.
        mEtComment.post(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.showSoftKeyboard(mEtComment);
            }
        });
    }

    private void initTitleBar() {
        BasicTitleBarFragmentActivity mActivity = getActivityEx();
        TextView tvTitle = mActivity.getTvTitle();
        Drawable icon = getContext().getResources().getDrawable(R.drawable.icon_subject_share_icon);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        Button btnActionRight2 = mActivity.getBtnActionRight2AndVisible();
        // Starts disabled; onCommentContentChange is the only place that re-evaluates it, so
        // posting becomes possible only after the user types.
        btnActionRight2.setEnabled(false);
        ViewGroup.LayoutParams layoutParams = btnActionRight2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        btnActionRight2.setLayoutParams(layoutParams);
        btnActionRight2.setText(R.string.post);
        Resources resources = getContext().getResources();
        // getDimensionPixelSize already returns pixels, so the size is set in PX units to avoid
        // scaling it a second time.
        btnActionRight2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_17));
        btnActionRight2.setTextColor(getResources().getColorStateList(R.color.selector_enable_3b5e9c_9b9b9b));
        btnActionRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text without the inline tags, the selected tag id (empty string if
                // none) and a copy of the current picture list.
                mPostActivityCommentPresenter.postComment(mSubjectId, mEtComment.getNotIncludedTagsText().toString(), getSelectedTagId(), getSelectedPictureFiles());
            }
        });
    }

    /**
     * Returns the id of the first selected tag, or an empty string when no tag is selected or the
     * tags adapter is not set.
     */
    private String getSelectedTagId() {
        RecyclerView.Adapter adapter = mRvTags.getAdapter();
        if (!(adapter instanceof TagsAdapter)) {
            return "";
        }
        List<ActivityCommentTagWrap> data = ((TagsAdapter) adapter).getData();
        for (ActivityCommentTagWrap tag : data) {
            if (tag.isSelected()) {
                return tag.getId();
            }
        }
        return "";
    }

    private List<File> getSelectedPictureFiles() {
        RecyclerView.Adapter adapter = mRvPictures.getAdapter();
        if (!(adapter instanceof PictureAdapter)) {
            return Collections.emptyList();
        }
        // A copy, so later removals from the adapter do not change the list already handed to the
        // presenter.
        return new ArrayList<>(((PictureAdapter) adapter).getData());
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    private void initTags() {
        TagsAdapter tagsAdapter = new TagsAdapter();
        // Single-select: with tags A, B, C and A selected, clicking C deselects A in the loop,
        // clears the field's tags and inserts C; clicking C again deselects it and removes it from
        // the field.
        tagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ActivityCommentTagWrap> data = adapter.getData();
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    ActivityCommentTagWrap tag = data.get(i);
                    if (i == position) {
                        if (tag.isSelected()) {
                            tag.changeToNoSelected();
                            mEtComment.removeTagImmediate(tag);
                        } else {
                            // Clearing first keeps at most one tag in the text, and adding at
                            // index 0 places it at the start of the comment.
                            mEtComment.clearAllTags();
                            tag.changeToSelected();
                            mEtComment.addTagImmediate(tag, 0);
                        }
                    } else {
                        tag.changeToNoSelected();
                    }
                }
                // A full refresh, since one click can change the selected state of two items.
                adapter.notifyDataSetChanged();
            }
        });
        mRvTags.setAdapter(tagsAdapter);
        mRvTags.addItemDecoration(SpaceItemDecoration
                .Builder
                .start()
                .setRight(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12))
                .setBottom(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12))
                .build());
    }

    private void initPictures() {
        PictureAdapter mAdapter = new PictureAdapter();
        // The child view removes its picture; the removal notifies the data observer, which
        // re-shows and re-enables the picker.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets every picture's path plus the tapped position, so it can open on
                // that picture and page through the rest.
                List<File> files = ((PictureAdapter) adapter).getData();
                List<String> imgs = new ArrayList<>();
                for (File file : files) {
                    imgs.add(file.getAbsolutePath());
                }
                PictureViewerActivity.launch(view.getContext(), imgs, position);
            }
        });
        // The observer is kept in a field because onDestroyView must pass the same instance to
        // unregister it.
        mAdapter.registerAdapterDataObserver(mRvPictureDataObserver = new RvPictureDataObserver(this));
        mRvPictures.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Runs before super, while mRvPictures is still set; the binding's unbind nulls that
        // field.
        RecyclerView.Adapter adapter = mRvPictures.getAdapter();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(mRvPictureDataObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaching stops presenter callbacks from reaching a dead view; nulling the field makes a
        // repeated call a no-op.
        if (mPostActivityCommentPresenter != null) {
            mPostActivityCommentPresenter.detachView();
            mPostActivityCommentPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initializeFragmentData() {
        // Starts the tag request; the answer arrives in fetchCommentTagsSuccess or
        // fetchCommentTagsFailure.
        mPostActivityCommentPresenter.fetchActivityCommentTags();
    }

    @Override
    public void fetchCommentTagsSuccess(List<ActivityCommentTagWrap> list) {
        RecyclerView.Adapter adapter = mRvTags.getAdapter();
        if (adapter instanceof TagsAdapter) {
            // Shows the row again in case an earlier failure hid it, then replaces its data with
            // the loaded tags.
            mRvTags.setVisibility(View.VISIBLE);
            ((TagsAdapter) adapter).setNewData(list);
        }
    }

    @Override
    public void fetchCommentTagsFailure() {
        // With no tags the row is hidden; because the post button needs a tag, posting also stays
        // disabled.
        mRvTags.setVisibility(View.GONE);
    }

    @Override
    public void postActivityCommentStart() {
        BlockLoadingDialog.showLoading(getContext(), "正在发布");
    }

    @Override
    public void postActivityCommentSuccess() {
        // Announces the new comment on the bus so subscribers to this event can refresh, then
        // shows success and closes the screen.
        Bus.post(PostNewActivityCommentEvent.class);
        BlockLoadingDialog.showSuccess(getContext(), "发布成功");
        getActivityEx().finish();
    }

    @Override
    public void postActivityCommentFailure() {
        BlockLoadingDialog.showFailure(getContext(), "发布失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate turns the picker result into files; it may be created here if the fragment
        // was rebuilt while the picker was open.
        List<File> pictures = getTakePicDelegate().getTakePictures(requestCode, resultCode, data);
        for (File picture : pictures) {
            addNewPictureToList(picture);
        }
    }

    private void addNewPictureToList(File picture) {
        RecyclerView.Adapter adapter = mRvPictures.getAdapter();
        // Adds only while under the cap: with three pictures shown and two returned, the first is
        // added and the second is dropped.
        if (adapter instanceof PictureAdapter && adapter.getItemCount() < MAX_PICTURE_LIMIT) {
            PictureAdapter pictureAdapter = (PictureAdapter) adapter;
            // Skips a file already in the list, compared with File.equals, so picking the same
            // picture twice shows it once.
            if (!pictureAdapter.getData().contains(picture)) {
                pictureAdapter.addData(picture);
            }
        }
    }

    @OnClick(R.id.iv_select_picture)
    public void onSelectPicture() {
        getTakePicDelegate().showDialog(getFragmentManager());
    }

    @OnTextChanged(value = R.id.et_comment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCommentContentChange(Editable s) {
        // Counts only the text outside tags, for example "12/1000".
        mTvContentLength.setText(String.format(Locale.getDefault(), "%d/%d", mEtComment.getNotIncludedTagsText().length(), COMMENT_CONTENT_LIMIT));
        mTvContentLength.setTextColor(getResources().getColor(isCommentContentOverLimit() ? R.color.E03131 : R.color._9b9b9b));
        RecyclerView.Adapter adapter = mRvPictures.getAdapter();
        if (adapter instanceof BaseRecyclerViewAdapter) {
            // Enabled when text outside tags is non-empty, a tag is present, and the text is
            // within the limit or a picture is attached; 1200 characters, one tag and one picture
            // still enable the button.
            getActivityEx().getBtnActionRight2AndVisible().setEnabled(
                    (!isCommentContentOverLimit() || !((BaseRecyclerViewAdapter) adapter).getData().isEmpty()) &&
                            !mEtComment.getTags().isEmpty() &&
                            !TextUtils.isEmpty(mEtComment.getNotIncludedTagsText()));
        }
    }

    private boolean isCommentContentOverLimit() {
        // Measures the full editable text, tags included; it is false before the field is bound.
        return mEtComment != null && mEtComment.getText().length() > COMMENT_CONTENT_LIMIT;
    }

    @Override
    public void onRemoveTag(TagEditText.Tag tag) {
        // Only tags that came from the chip row map back to a chip; any other tag is ignored.
        if (!(tag instanceof ActivityCommentTagWrap)) {
            return;
        }
        RecyclerView.Adapter adapter = mRvTags.getAdapter();
        if (!(adapter instanceof TagsAdapter)) {
            return;
        }
        List<ActivityCommentTagWrap> tagWraps = ((TagsAdapter) adapter).getData();
        // Matched with equals, so only a tag equal to an item in the row clears a chip.
        int index = tagWraps.indexOf(tag);
        if (index < 0) {
            return;
        }
        ActivityCommentTagWrap tagWrap = tagWraps.get(index);
        if (tagWrap == null) {
            return;
        }
        // Deselects the chip and redraws the row; the edit field already removed the tag.
        tagWrap.changeToNoSelected();
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the fragment only weakly, so the adapter, which keeps this observer, does not keep a
     * finished fragment alive.
     */
    private static class RvPictureDataObserver extends RecyclerView.AdapterDataObserver {
        private WeakReference<PostActivityCommentFragment> mReference;

        private RvPictureDataObserver(PostActivityCommentFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        /**
         * Every notification type funnels into onDataChange, since the UI depends only on the
         * final picture count.
         */
        @Override
        public void onChanged() {
            onDataChange();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataChange();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onDataChange();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChange();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChange();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataChange();
        }

        public void onDataChange() {
            // Each step returns early if the fragment is gone, its views are unbound or the
            // adapter is not a PictureAdapter.
            PostActivityCommentFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            RecyclerView rvPictures = fragment.mRvPictures;
            if (rvPictures == null) {
                return;
            }
            RecyclerView.Adapter adapter = rvPictures.getAdapter();
            if (!(adapter instanceof PictureAdapter)) {
                return;
            }
            // The picture row is hidden while empty and shown as soon as it holds at least one
            // file.
            boolean visible = !CollectionUtil.isEmpty(((PictureAdapter) adapter).getData());
            rvPictures.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (fragment.mIvSelectPicture != null) {
                // At four pictures the picker is faded to 0.3 alpha and disabled; below four it is
                // fully opaque and clickable.
                fragment.mIvSelectPicture.setAlpha(((BaseRecyclerViewAdapter) adapter).getData().size() < MAX_PICTURE_LIMIT ? 1 : 0.3f);
                fragment.mIvSelectPicture.setEnabled(((BaseRecyclerViewAdapter) adapter).getData().size() < MAX_PICTURE_LIMIT);
            }
        }
    }

    /**
     * The delegate is made on first use, by the picture button or, after the screen was rebuilt,
     * by the picker's result; it is limited to a single picture.
     */
    private TakePicDelegate getTakePicDelegate() {
        if (mTakePicDelegate == null) {
            mTakePicDelegate = new TakePicDelegate(this);
            mTakePicDelegate.enableMaxSelectorSinglePicture();
        }
        return mTakePicDelegate;
    }
}

/*
 * Screen for writing or editing a paid analysis post made of body text and pictures, with no coin
 * or trend choice. getParams reads the analysis id, the mode and any edited comment.
 * initOtherViews fills the body from a saved draft or, in edit mode, from the passed comment and
 * its network images. postComment checks the input and sends it through the presenter created in
 * onCreate, and needSaveContent and saveContent keep an unsent draft in UserSettingsLoader,
 * separate from the discussion draft.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.PostTopicCommentPresenter;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;

import java.util.List;

/**
 * 发布付费分析 Fragment
 */
public class PublishPayForAnalysisFragment extends BasePublishCommentFragment {
    private int mPublishType;
    @BindView(R.id.ll_selected_pictures)
    LinearLayout mLlSelectedPictures;
    @BindView(R.id.iv_select_picture)
    ImageView mIvSelectPicture;
    @BindView(R.id.ll_picture)
    LinearLayout mLlPicture;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_character_limit)
    TextView mTvCharacterLimit;

    private String mTopicTitle; // 付费分析的名称
    private String mReplyId; // 评论的 Id
    private String mPaymentAnalysisTopicId; // 付费分析的 Id
    private String mCommentContent; // 输入框数据
    private PostTopicCommentPresenter mPostTopicCommentPresenter;

    private String mScreenId; // 来自的页面

    private String mType; // 当前的类型（fenxibao 或 paid）
    /**
     * Used only when no arguments are passed. If arguments exist without the key, getInt returns 0
     * and replaces it.
     */
    private int mStartLocation = DISCUSS_BOTTOM_START;

    /**
     * 获取实例
     *
     * @param bundle 数据包
     * @return 返回实例
     */
    public static PublishPayForAnalysisFragment getInstance(Bundle bundle) {
        PublishPayForAnalysisFragment publishPayForAnalysisFragment = new PublishPayForAnalysisFragment();
        publishPayForAnalysisFragment.setArguments(bundle);
        return publishPayForAnalysisFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPostTopicCommentPresenter = new PostTopicCommentPresenter(getContext());
        mPostTopicCommentPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard go to the body field on every resume, since it is the only bound
        // text input; the keyboard call is posted so it runs after the current work on the view's
        // queue.
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        mEtContent.post(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.showSoftKeyboard(mEtContent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mPostTopicCommentPresenter != null) {
            mPostTopicCommentPresenter.detachView();
            mPostTopicCommentPresenter = null;
        }
        SoftKeyboardUtils.hideSoftKeyboard(mEtContent);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_pay_for_analysis;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Unlike the discussion screen, missing arguments do not finish the activity; every field
        // keeps its default, and mPaymentAnalysisTopicId stays null.
        if (getArguments() == null) {
            return;
        }
        mPaymentAnalysisTopicId = getArguments().getString("PAY_FOR_ANALYSIS_ID");
        mTopicTitle = getArguments().getString("TOPIC_TITLE");
        mStartLocation = getArguments().getInt("DISCUSS_POST_COMMENT_START_LOCATION");
        mScreenId = getArguments().getString("SCREEN_ID");
        mPublishType = getArguments().getInt("TYPE");
        if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_DISCUSS
                || mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_DISCUSS) {
            mType = "fenxibao";
        } else if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_PAY
                || mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_PAY) {
            mType = "paid";
        }
        // The reply id and content are read only when a comment id is passed; otherwise mReplyId
        // goes to the presenter as null.
        if (getArguments().containsKey("COMMENT_ID")) {
            mReplyId = getArguments().getString("COMMENT_ID");
            mCommentContent = getArguments().getString("COMMENT_CONTENT");
        }
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        SaveLocalContent payForAnalysisNotPostComment = UserSettingsLoader.getPayForAnalysisNotPostComment(getContext());
        // The saved draft is skipped for PUBLISH_TYPE_EDIT_PAY, so the passed comment text and
        // network images shown below take its place.
        if (payForAnalysisNotPostComment != null
                && mPublishType != PublishCommentFragment.PUBLISH_TYPE_EDIT_PAY) {
            mEtContent.setText(payForAnalysisNotPostComment.content);
            if (!CollectionUtil.isEmpty(payForAnalysisNotPostComment.selectedPicture)) {
                setLocalPicture(payForAnalysisNotPostComment.selectedPicture);
            }
        }
        // 若为编辑,则显示网络图片
        if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_PAY) {
            mEtContent.setText(mCommentContent);
            setNetworkImage(mImageUrlList);
        }
    }

    @Override
    public void postComment() {
        String content = mEtContent.getText().toString();
        // Non-blank text or at least one picture is enough, with existing image URLs and newly
        // picked paths counted together. Example: empty text, one remote URL and no local picks
        // gives 1 + 0 = 1, so the post goes ahead.
        if (content.trim().length() <= 0 && (mImageUrlList.size() + mSelectedPicturePathList.size() <= 0)) {
            ToastWrap.showMessage("请填写结论或选择图片后再提交");
            return;
        }
        // No conclusion, trend (-1) or coin category is sent. Content goes untrimmed, and mode 2
        // is used only for PUBLISH_TYPE_EDIT_PAY.
        mPostTopicCommentPresenter.postDiscussComment(mPaymentAnalysisTopicId, mReplyId, "", content,
                -1, mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_PAY ? 2 : 1, mImageUrlList,
                mSelectedPicturePathList, null);
    }

    @Override
    public boolean needSaveContent() {
        // PUBLISH_TYPE_EDIT_PAY never saves a draft, so a stored draft stays as it was.
        if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_PAY) {
            return false;
        }
        String content = mEtContent.getText().toString();

        // Only body text and newly picked local pictures make a draft worth saving; existing image
        // URLs are not counted. Example: only spaces and no picked pictures gives false.
        return CollectionUtil.isEmpty(mSelectedPicturePathList) && content.trim().length() <= 0 ? false : true;
    }

    @Override
    public void saveContent(boolean isShouldSave) {
        if (isShouldSave) {
            String content = mEtContent.getText().toString();

            // The draft keeps the text untrimmed and is given mSelectedPicturePathList itself.
            SaveLocalContent saveLocalContent = new SaveLocalContent(content, mSelectedPicturePathList);
            UserSettingsLoader.savePayForAnalysisNotPostComment(getContext(), saveLocalContent);
        } else {
            // Null is stored in place of a draft; initOtherViews restores nothing when the loader
            // returns null.
            UserSettingsLoader.savePayForAnalysisNotPostComment(getContext(), null);
        }
    }

    /**
     * Draft shape for this screen, read back in initOtherViews through direct field access; unlike
     * the discussion draft it holds no coin or trend.
     */
    public class SaveLocalContent {
        private String content;
        private List<String> selectedPicture;

        public SaveLocalContent(String content, List<String> selectedPicture) {
            this.content = content;
            this.selectedPicture = selectedPicture;
        }
    }

    @Override
    public String providerScreenName() {
        return "CreateAnalysis";
    }
}

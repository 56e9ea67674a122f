/*
 * Screen for writing or editing a coin-tagged discussion post under a topic. getParams reads the
 * topic, the mode and any edited comment from the arguments. initOtherViews then fills the inputs
 * from a saved draft or from the edited comment, and the coin list requested in onCreate fills a
 * horizontal picker. Picking a coin in onItemViewClick sets mCommentCoin, changes the title and
 * decides whether the middle trend option shows. postComment checks the inputs against the picked
 * coin and passes them to the presenter, while needSaveContent and saveContent keep an unsent
 * draft through UserSettingsLoader.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.PostTopicCommentPresenter;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.widget.decoration.SpaceItemDecoration;

import java.util.List;

/**
 * 发布讨论 Fragment
 */
public class PublishDiscussCommentFragment extends BasePublishCommentFragment implements PublishCoinListAdapter.OnItemViewClickDelegate {
    /**
     * Coin name compared with getCoinCategoryName. For this coin postComment requires a conclusion
     * and a trend choice, and onItemViewClick shows the middle option; for any other coin the body
     * text is required instead.
     */
    public static final String HOT_COIN = "BTC";
    private int mPublishType;

    @BindView(R.id.ll_selected_pictures)
    LinearLayout mLlSelectedPictures;

    @BindView(R.id.et_idea)
    EditText mEtIdea;
    @BindView(R.id.rg_point)
    RadioGroup mRgPoint;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_character_limit)
    TextView mTvCharacterLimit;
    @BindView(R.id.rv_publish_coin)
    RecyclerView mRvPublishCoin;
    @BindView(R.id.rb_long)
    RadioButton mRbLong;
    @BindView(R.id.rb_middle)
    RadioButton mRbMiddle;
    @BindView(R.id.rb_short)
    RadioButton mRbShort;

    private String mTopicTitle; // 话题的名称
    private String mReplyId; // 评论的 Id
    private String mTopicId; // 话题的 Id
    private String mCommentIdea, mCommentContent, mPoint; // 输入框数据
    private PostTopicCommentPresenter mPostTopicCommentPresenter;

    private String mScreenId; // 来自的页面

    /**
     * Holds 1, 2 or 3 for the long, middle or short button, as set by the group listener; -1 means
     * no choice, and postComment sends it as is.
     */
    int mTrendPoint = -1; // 选择的看多或看空节点
    private PublicDiscussCoinWrap mCommentCoin; // 选择的币种

    private String mType; // 当前的类型（fenxibao 或 paid）
    private String mDefaultSelectedCoin; // 默认选择的币种名称
    private String mCoinId;

    private boolean mIgnoreCheck = false; // 默认选择币种时不清除看多看空的选择
    /**
     * onPause sets 2 when the conclusion field had focus, 1 for the body field and 3 for neither.
     * onResume reopens the keyboard on the body only for 1, and on the conclusion field for every
     * other value, including the starting 0.
     */
    private int mRestartNeedPopInputMethod; // 重新开启需要 pop 的软键盘
    private int mStartLocation;

    /**
     * 获取实例
     *
     * @param bundle 数据包
     * @return 返回实例
     */
    public static PublishDiscussCommentFragment getInstance(Bundle bundle) {
        PublishDiscussCommentFragment publishDiscussCommentFragment = new PublishDiscussCommentFragment();
        publishDiscussCommentFragment.setArguments(bundle);
        return publishDiscussCommentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPostTopicCommentPresenter = new PostTopicCommentPresenter(getContext());
        mPostTopicCommentPresenter.attachView(this);

        // Requested once when the fragment is created; the result arrives in
        // fetchPublishCoinListSuccess, which reads mCoinId and mDefaultSelectedCoin to preselect a
        // coin.
        mPostTopicCommentPresenter.fetchPublishCoinList();
    }

    @Override
    public void onDestroyView() {
        if (mPostTopicCommentPresenter != null) {
            mPostTopicCommentPresenter.detachView();
            mPostTopicCommentPresenter = null;
        }
        // Both inputs are hidden because either one may hold the keyboard at this point.
        SoftKeyboardUtils.hideSoftKeyboard(mEtIdea);
        SoftKeyboardUtils.hideSoftKeyboard(mEtContent);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_discuss_comment;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments there is no topic to post to, so the host activity is finished and no
        // other field is read.
        if (getArguments() == null) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mTopicId = getArguments().getString("TOPIC_ID");
        mTopicTitle = getArguments().getString("TOPIC_TITLE");
        mStartLocation = getArguments().getInt("DISCUSS_POST_COMMENT_START_LOCATION");
        mScreenId = getArguments().getString("SCREEN_ID");
        mPublishType = getArguments().getInt("TYPE");
        mDefaultSelectedCoin = getArguments().getString("DEFAULT_COIN");
        // The discussion types map to "fenxibao", the paid ones to "paid". Any other value leaves
        // mType null.
        if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_DISCUSS
                || mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_DISCUSS) {
            mType = "fenxibao";
        } else if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_PAY
                || mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_PAY) {
            mType = "paid";
        }
        // The reply and prefill fields are read only when a comment id is passed; otherwise they
        // stay null, and mReplyId goes to the presenter as null.
        if (getArguments().containsKey("COMMENT_ID")) {
            mReplyId = getArguments().getString("COMMENT_ID");
            mCommentIdea = getArguments().getString("COMMENT_IDEA");
            mCommentContent = getArguments().getString("COMMENT_CONTENT");
            mPoint = getArguments().getString("COMMENT_POINT");

            // Used in fetchPublishCoinListSuccess to preselect this coin, unless a restored draft
            // replaces it in initOtherViews.
            mCoinId = getArguments().getString("coin_id");
        }
    }

    @Override
    public void onPause() {
        if (mEtIdea.isFocused()) {
            mRestartNeedPopInputMethod = 2;
        } else if (mEtContent.isFocused()) {
            mRestartNeedPopInputMethod = 1;
        } else {
            mRestartNeedPopInputMethod = 3;
        }
        SoftKeyboardUtils.hideSoftKeyboard(mEtContent);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRestartNeedPopInputMethod == 1) {
            mEtContent.post(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboardUtils.showSoftKeyboard(mEtContent);
                }
            });
        } else {
            mEtIdea.post(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboardUtils.showSoftKeyboard(mEtIdea);
                }
            });
        }
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // The listener is registered before the draft or edit values below are checked, so those
        // check calls also set mTrendPoint. clearCheck reports -1, which matches no case and
        // leaves mTrendPoint unchanged, so onItemViewClick resets it itself.
        mRgPoint.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_long:
                    mTrendPoint = 1;
                    break;
                case R.id.rb_middle:
                    mTrendPoint = 2;
                    break;
                case R.id.rb_short:
                    mTrendPoint = 3;
                    break;
            }
        });

        // A saved draft is restored for every type except PUBLISH_TYPE_EDIT_DISCUSS. In that mode
        // only the passed comment data is shown, so the draft cannot overwrite it.
        SaveLocalContent discussNotPostComment = UserSettingsLoader.getDiscussNotPostComment(getContext());
        if (discussNotPostComment != null
                && mPublishType != PublishCommentFragment.PUBLISH_TYPE_EDIT_DISCUSS) {
            mEtIdea.setText(discussNotPostComment.idea);
            mEtContent.setText(discussNotPostComment.content);
            // The draft's coin id replaces any coin_id argument; it takes effect when
            // fetchPublishCoinListSuccess reads mCoinId.
            mCoinId = discussNotPostComment.coinId;
            // A draft trend of -1 matches no case, so no button is checked and mTrendPoint stays
            // -1.
            switch (discussNotPostComment.trendPoint) {
                case 1:
                    mRgPoint.check(R.id.rb_long);
                    break;
                case 2:
                    mRgPoint.check(R.id.rb_middle);
                    break;
                case 3:
                    mRgPoint.check(R.id.rb_short);
                    break;
            }
            if (!CollectionUtil.isEmpty(discussNotPostComment.selectedPicture)) {
                setLocalPicture(discussNotPostComment.selectedPicture);
            }
        }
        // 若为编辑,则显示网络图片
        if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_DISCUSS) {
            mEtIdea.setText(mCommentIdea);
            mEtContent.setText(mCommentContent);
            // mPoint is the COMMENT_POINT argument as text; any value other than "1", "2" or "3"
            // leaves the group unchecked.
            switch (mPoint) {
                case "1":
                    mRgPoint.check(R.id.rb_long);
                    break;
                case "2":
                    mRgPoint.check(R.id.rb_middle);
                    break;
                case "3":
                    mRgPoint.check(R.id.rb_short);
                    break;
            }

            // The same inherited mImageUrlList is passed to the presenter as the existing images
            // in postComment.
            setNetworkImage(mImageUrlList);
        }
    }

    @Override
    public void postComment() {
        String idea = mEtIdea.getText().toString();
        String content = mEtContent.getText().toString();
        int checkPoint = mRgPoint.getCheckedRadioButtonId();
        // The checks run in order and stop at the first failure: a coin must be chosen, then the
        // fields that coin requires must be filled, then the length is checked. Example: with BTC
        // picked, an empty body plus a conclusion and the long button checked passes all four
        // checks.
        if (mCommentCoin == null) {
            ToastWrap.showMessage("请选择币种");
            return;
        }
        if (!HOT_COIN.equals(mCommentCoin.getCoinCategoryName()) && content.trim().length() <= 0) {
            ToastWrap.showMessage("请填写内容后再提交");
            return;
        }
        // getCheckedRadioButtonId returns -1 when nothing is checked, which the <= 0 test catches.
        if (HOT_COIN.equals(mCommentCoin.getCoinCategoryName()) && (idea.trim().length() <= 0 || checkPoint <= 0)) {
            ToastWrap.showMessage("请填写结论和选择看多看空后再提交");
            return;
        }
        // Length is measured on the untrimmed text, so leading and trailing spaces count against
        // CONTENT_LIMIT even though only the trimmed text is sent.
        if (content.length() > CONTENT_LIMIT) {
            ToastWrap.showMessage("内容请保持在1000字内");
            return;
        }
        // Mode 2 is sent for PUBLISH_TYPE_EDIT_DISCUSS and 1 otherwise. Existing image URLs and
        // newly picked local paths go as separate lists.
        mPostTopicCommentPresenter.postDiscussComment(mTopicId, mReplyId, idea.trim(), content.trim(), mTrendPoint, mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_DISCUSS ? 2 : 1, mImageUrlList, mSelectedPicturePathList, mCommentCoin.getCoinCategoryId());
    }

    @Override
    public boolean needSaveContent() {
        // PUBLISH_TYPE_EDIT_DISCUSS never saves a draft, so leaving that mode keeps any draft stored
        // earlier.
        if (mPublishType == PublishCommentFragment.PUBLISH_TYPE_EDIT_DISCUSS) {
            return false;
        }
        String idea = mEtIdea.getText().toString();
        String content = mEtContent.getText().toString();

        // A draft is worth keeping if a newly picked picture exists or either field has non-blank
        // text; coin and trend are not considered. Example: only spaces in both fields and no
        // pictures gives false.
        return CollectionUtil.isEmpty(mSelectedPicturePathList) && idea.trim().length() <= 0 && content.trim().length() <= 0 ? false : true;
    }

    @Override
    public void saveContent(boolean isShouldSave) {
        if (isShouldSave) {
            String idea = mEtIdea.getText().toString();
            String content = mEtContent.getText().toString();
            // An empty id is stored when no coin was picked. On restore, TextUtils.isEmpty treats
            // that id as missing, so fetchPublishCoinListSuccess falls back to the default coin
            // name.
            String coinId = mCommentCoin != null ? mCommentCoin.getCoinCategoryId() : "";

            SaveLocalContent saveLocalContent = new SaveLocalContent(coinId, idea, content, mTrendPoint, mSelectedPicturePathList);
            UserSettingsLoader.saveDiscussNotPostComment(getContext(), saveLocalContent);
        } else {
            // Null is stored in place of a draft; initOtherViews restores nothing whenever the
            // loader returns null.
            UserSettingsLoader.saveDiscussNotPostComment(getContext(), null);
        }
    }

    @Override
    public BasicTitleBarFragmentActivity getActivityEx() {
        // The cast assumes the host is a BasicTitleBarFragmentActivity; onItemViewClick relies on
        // it for getTvTitle, and getParams for errorForcedFinish.
        return (BasicTitleBarFragmentActivity) super.getActivityEx();
    }

    @Override
    public void fetchPublishCoinListSuccess(List<PublicDiscussCoinWrap> commentCoinList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPublishCoin.setLayoutManager(linearLayoutManager);
        // A new adapter and layout manager are set on each successful fetch, and this fragment
        // receives the item clicks.
        PublishCoinListAdapter publishCoinListAdapter = new PublishCoinListAdapter(commentCoinList);
        publishCoinListAdapter.setOnItemViewClickDelegate(this);
        mRvPublishCoin.setAdapter(publishCoinListAdapter);
        int space = DisplayUtils.dp2px(getContext(), 8.0F);
        mRvPublishCoin.addItemDecoration(new SpaceItemDecoration.Builder()
                .setRight(space)
                .build());
        // While mIgnoreCheck is true, onItemViewClick keeps the current trend choice. It is true
        // only around the preselection below, so a trend restored from a draft or an edited
        // comment is kept, while a later coin tap clears it.
        mIgnoreCheck = true;

        // A coin id, from the edited comment or the draft, takes precedence over the DEFAULT_COIN
        // name; with neither, nothing is preselected here.
        if (!TextUtils.isEmpty(mCoinId)) {
            publishCoinListAdapter.setSelectCoinId(mCoinId);
        } else if (!TextUtils.isEmpty(mDefaultSelectedCoin)) {
            publishCoinListAdapter.setSelectCoinName(mDefaultSelectedCoin);
        }
        mIgnoreCheck = false;
        // Posted so the scroll runs after this method returns and the adapter is attached, which
        // brings the preselected coin into view.
        mRvPublishCoin.post(() -> mRvPublishCoin.scrollToPosition(publishCoinListAdapter.getCurrentSelectedHolderIndex()));
    }

    @Override
    public void onItemViewClick(PublicDiscussCoinWrap commentCoin, int position) {
        mCommentCoin = commentCoin;
        // The title is the coin name followed directly by the text configured in the app config,
        // with no separator added.
        String discussPostCommentTitle = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getDiscussPostCommentTitle();
        getActivityEx().getTvTitle().setText(mCommentCoin.getCoinCategoryName() + discussPostCommentTitle);
        ((PublishCommentFragment) getParentFragment()).setSelectedCoin(mCommentCoin.getCoinCategoryName());
        // A coin change clears the old trend, because the required fields and the middle option
        // both depend on the coin.
        if (!mIgnoreCheck) {
            mRgPoint.clearCheck();
            mTrendPoint = -1;
        }
        // Only HOT_COIN offers the middle option; for other coins the button is hidden, not
        // removed, so the group keeps all three ids.
        if (HOT_COIN.equals(mCommentCoin.getCoinCategoryName())) {
            mRbMiddle.setVisibility(View.VISIBLE);
        } else {
            mRbMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * Draft shape that initOtherViews reads back through direct field access. trendPoint uses the
     * same values as mTrendPoint (1 to 3, or -1), and selectedPicture is given
     * mSelectedPicturePathList itself.
     */
    public class SaveLocalContent {
        private String coinId;
        private String idea;
        private String content;
        private int trendPoint;
        private List<String> selectedPicture;

        public SaveLocalContent(String coinId, String idea, String content, int trendPoint, List<String> selectedPicture) {
            this.coinId = coinId;
            this.idea = idea;
            this.content = content;
            this.trendPoint = trendPoint;
            this.selectedPicture = selectedPicture;
        }
    }

    @Override
    public String providerScreenName() {
        return "CreateAnalysis";
    }
}

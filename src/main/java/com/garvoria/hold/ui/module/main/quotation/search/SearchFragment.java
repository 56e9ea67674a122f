/*
 * Runs the market search screen: a text box above a container that holds two child pages, a
 * default page and a results page. Each edit to the box either clears the results and shows the
 * default page, when the box is empty, or shows the results page and pushes the keyword through a
 * subject the results page listens to. A launch type passed in the arguments is given to the
 * results page, and cancelling dismisses a dialog parent or else closes the activity.
 */
package com.garvoria.hold.ui.module.main.quotation.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.search.default_search.DefaultSearchFragment;
import com.garvoria.hold.ui.module.main.quotation.search.search.KeywordSearchFragment;

import rx.subjects.PublishSubject;

/**
 * 行情-币种/交易对搜索：输入框为空时显示搜索历史和热门搜索，有内容时显示搜索结果。
 * 搜索框、取消按钮和容器与选择币种页（fragment_choose_coin）相同。
 */
public class SearchFragment extends BaseFragment {
    /**
     * Stays SEARCH unless getParams finds a launch type in the arguments.
     */
    private LaunchType mLaunchType = LaunchType.SEARCH;
    private EditText mEtSearch;
    private DefaultSearchFragment mDefaultSearchFragment;
    private KeywordSearchFragment mKeywordSearchFragment;
    /**
     * Emits every non-empty keyword in typing order; the results page gets it in onViewCreated.
     */
    private PublishSubject<String> mKeywordSubject = PublishSubject.create();

    /**
     * 打开搜索的位置；typeName 是埋点里的 position。除 SEARCH 外都是新手引导：点击结果是选中/取消，而不是打开详情。
     */
    public enum LaunchType {
        /**
         * The constant's string is passed to the constructor and returned by getTypeName.
         */
        SEARCH("Search"),
        NEW_USER_GUIDE("NewUserGuide"),
        NEW_USER_GUIDE_SEARCH("NewUserGuideSearch"),
        FEED_NEW_USER_GUIDE("FeedNewUserGuide");

        private final String mTypeName;

        LaunchType(String typeName) {
            mTypeName = typeName;
        }

        public String getTypeName() {
            return mTypeName;
        }

        public boolean isNewUserGuide() {
            // True for the three guide constants and false only for SEARCH.
            return this != SEARCH;
        }
    }

    public static void launch(Context context) {
        // A plain search is started through the same path as the guide, with SEARCH as the type.
        launchFromNewUserGuide(context, LaunchType.SEARCH);
    }

    public static void launchFromNewUserGuide(Context context, LaunchType launchType) {
        // Opens this fragment in a hosting activity without a title bar, carrying the launch type
        // in its arguments.
        StartActivityTools.launchNoHaveTitle(context, SearchFragment.class, createArguments(launchType));
    }

    /**
     * Creates the fragment without starting an activity, for screens that embed it directly.
     */
    public static SearchFragment newInstance(LaunchType launchType) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(createArguments(launchType));
        return fragment;
    }

    private static Bundle createArguments(LaunchType launchType) {
        // The key must match the one getParams reads.
        return BundleBuilder.create().putSerializable("SEARCH_LAUNCH_TYPE", launchType).build();
    }

    @Override
    protected void getParams() {
        // Keeps the SEARCH default when there are no arguments or the key is missing.
        if (getArguments() != null && getArguments().getSerializable("SEARCH_LAUNCH_TYPE") != null) {
            mLaunchType = (LaunchType) getArguments().getSerializable("SEARCH_LAUNCH_TYPE");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_coin;
    }

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
        // Back runs onCancel, which also hides the keyboard.
        root.findViewById(R.id.btn_back).setOnClickListener(v -> onCancel());
        mEtSearch = root.findViewById(R.id.et_search_coin);
        mEtSearch.requestFocus();
        // Posts the keyboard request so it runs after the box is attached and focused.
        mEtSearch.post(() -> SoftKeyboardUtils.showSoftKeyboard(mEtSearch));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 两个子页面只添加一次，之后只切换显示
        mDefaultSearchFragment = null;
        mKeywordSearchFragment = null;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof DefaultSearchFragment) {
                mDefaultSearchFragment = (DefaultSearchFragment) child;
            } else if (child instanceof KeywordSearchFragment) {
                mKeywordSearchFragment = (KeywordSearchFragment) child;
            }
        }
        // Treats the state as restored only when both children already exist in the child manager;
        // otherwise two new children are made.
        boolean restored = mDefaultSearchFragment != null && mKeywordSearchFragment != null;
        if (!restored) {
            mDefaultSearchFragment = new DefaultSearchFragment();
            // Only a newly created results page gets the launch type here; a restored one keeps
            // the one it was created with.
            mKeywordSearchFragment = KeywordSearchFragment.newInstance(mLaunchType);
        }
        // Set on both paths, because a restored results page is a new object that has no subject
        // attached.
        mKeywordSearchFragment.setKeywordChangeListener(mKeywordSubject);
        if (!restored) {
            // Adds both children once; restored children are already in the manager.
            FragmentUtil.addFragmentsToManager(getChildFragmentManager(), R.id.fl_container, mKeywordSearchFragment, mDefaultSearchFragment);
        }
        // Shows the default page and hides the results page each time the view is created.
        FragmentUtil.switchContent(getChildFragmentManager(), mDefaultSearchFragment, mKeywordSearchFragment);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole text after each edit; typing "bt" sends "b", then "bt".
                onKeywordChanged(s.toString());
            }
        });
    }

    private void onKeywordChanged(String keyword) {
        // 清空输入回到默认页，空关键字不会发给搜索
        if (TextUtils.isEmpty(keyword)) {
            mKeywordSearchFragment.clearData();
            FragmentUtil.switchContent(getChildFragmentManager(), mDefaultSearchFragment, mKeywordSearchFragment);
            return;
        }
        // Only switches pages when the results page is hidden, so each further letter only sends
        // the keyword.
        if (!FragmentUtil.isFragmentShowing(getChildFragmentManager(), mKeywordSearchFragment)) {
            FragmentUtil.switchContent(getChildFragmentManager(), mKeywordSearchFragment, mDefaultSearchFragment);
        }
        mKeywordSubject.onNext(keyword);
    }

    private void onCancel() {
        SoftKeyboardUtils.hideSoftKeyboard(mEtSearch);
        // 新手引导的搜索弹窗里只关闭弹窗
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
        } else {
            // Outside a dialog, finishing the hosting activity is how the screen closes.
            getActivityEx().finish();
        }
    }

    @Override
    public String providerScreenName() {
        // Screen name given to screen tracking.
        return "MarketSearch";
    }
}

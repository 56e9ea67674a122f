/*
 * Coin search screen: an EditText decides which of two child fragments fills fl_container.
 * ChooseHistoryFragment shows while the text is empty, and SearchCoinFragment shows otherwise,
 * receiving each query through an RxJava PublishSubject. onViewCreated runs in a fixed order. It
 * makes a fresh subject, then initFragments reuses or adds both children and gives the subject to
 * the search child, and only then is the history child shown. The order matters because the
 * subject must exist before it is handed over, and the children must exist before switching.
 * onDestroyView completes the subject, and the back button posts
 * AutoFinishAddHoldCoinFragmentEvent before finishing the activity.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.event.AutoFinishAddHoldCoinFragmentEvent;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.choose_history.ChooseHistoryFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.search.SearchCoinFragment;

import rx.subjects.PublishSubject;

/**
 *
 * 手动新增持有币种
 *
 */
public class ChooseCoinFragment extends BaseFragment {
    @BindView(R.id.et_search_coin)
    EditText mEtSearchCoin;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * showChooseHistory and showKeyWordSearch switch between these two, always passing the pair in
     * opposite order.
     */
    private ChooseHistoryFragment mChooseHistoryFragment;
    private SearchCoinFragment mSearchCoinFragment;
    /**
     * Carries each non-empty query. A new one is created with each view, before initFragments
     * hands it to the search fragment.
     */
    private PublishSubject<String> mKeywordSubject = PublishSubject.create();

    public static void launch(Context context) {
        StartActivityTools.launchNoHaveTitle(context, ChooseCoinFragment.class);
    }

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_choose_coin;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed on every view creation because onDestroyView completed the old subject, and a
        // completed PublishSubject emits nothing more.
        mKeywordSubject = PublishSubject.create();
        initFragments();
        // Starts on the history child, to match the empty search field.
        showChooseHistory();
    }

    @Override
    public void onDestroyView() {
        // Ends the keyword stream for any subscriber in the search child when the view goes away.
        mKeywordSubject.onCompleted();
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
        mEtSearchCoin.requestFocus();
        // Posted so the keyboard request runs on a later UI-thread pass, after the current view
        // setup has finished.
        mEtSearchCoin.post(() -> {
            SoftKeyboardUtils.showSoftKeyboard(mEtSearchCoin);
        });
    }

    private void initFragments() {
        // Children restored by the child fragment manager (state restore) are reused, not added
        // again beside new ones.
        mChooseHistoryFragment = null;
        mSearchCoinFragment = null;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof ChooseHistoryFragment) {
                mChooseHistoryFragment = (ChooseHistoryFragment) child;
            } else if (child instanceof SearchCoinFragment) {
                mSearchCoinFragment = (SearchCoinFragment) child;
            }
        }
        // Both restored children are reused only when both are found; if only one was found, both
        // are created anew.
        boolean restored = mChooseHistoryFragment != null && mSearchCoinFragment != null;
        if (!restored) {
            mChooseHistoryFragment = new ChooseHistoryFragment();
            mSearchCoinFragment = new SearchCoinFragment();
        }
        // Called on both paths so that a restored search child also gets the subject created for
        // this view.
        mSearchCoinFragment.setKeywordsSubject(mKeywordSubject);
        if (!restored) {
            FragmentUtil.addFragmentsToManager(getChildFragmentManager(),R.id.fl_container,mSearchCoinFragment,mChooseHistoryFragment);
        }
    }

    @OnTextChanged(
        value = R.id.et_search_coin,
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    ) void onSearchCoin(CharSequence text) {
        // TextUtils.isEmpty is true for null or zero length; a single space is not empty and goes
        // down the search branch.
        if (TextUtils.isEmpty(text)) {
            showChooseHistory();
        } else {
            // Switches only when the search child is not already showing, so typing "b" then "bt"
            // switches once but emits both "b" and "bt".
            if (!FragmentUtil.isFragmentShowing(getChildFragmentManager(), mSearchCoinFragment)) {
                showKeyWordSearch();
            }
            // Every non-empty change is sent as it happens, with no debounce at this level.
            mKeywordSubject.onNext(text.toString());

        }    }

    private void showChooseHistory() {
        FragmentUtil.switchContent(getChildFragmentManager(),mChooseHistoryFragment,mSearchCoinFragment);
    }

    private void showKeyWordSearch() {
        FragmentUtil.switchContent(getChildFragmentManager(),mSearchCoinFragment,mChooseHistoryFragment);
    }

    @OnClick(R.id.btn_back)
    public void onCancel(){
        // Posted before finish so that listeners get the event while this activity is still
        // finishing.
        Bus.post(AutoFinishAddHoldCoinFragmentEvent.class);
        getActivityEx().finish();
    }

    @Override
    public String providerScreenName() {
        return "AddTokenSearch";
    }
}

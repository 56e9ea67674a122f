/*
 * Search screen that hosts one SearchArticleFragment and drives it from the text field. Every edit
 * tells the fragment at once that a search is starting and updates the clear icon. The text is
 * then debounced and, on the main thread, either searched or, when empty, turned into the empty
 * state. The clear icon empties the field, which flows through the same streams, and cancel
 * finishes the activity.
 */
package com.garvoria.hold.ui.module.main.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.search.article.SearchArticleFragment;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchActivitry extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.iv_clear_search_key)
    ImageView mIvClearSearchKey;


    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivitry.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the bound views, so the layout is set first.
        setContentView(R.layout.activity_search);
        initView();
    }

    @OnClick(R.id.tv_cancel)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.iv_clear_search_key)
    public void clearEdit() {
        // Passes through both text streams: startSearch fires, the clear icon hides, and 500 ms
        // later setEmpty runs.
        mEtSearch.setText("");
    }

    private void initView() {
        // A recreated activity gets its fragment back from the manager, so only a first start
        // adds one.
        SearchArticleFragment restored = (SearchArticleFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        SearchArticleFragment searchArticleFragment = restored != null ? restored : new SearchArticleFragment();
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, searchArticleFragment).commit();
        }
        // Fires on every edit, before any debounce, so the fragment learns at once that input is
        // changing.
        RxTextView.beforeTextChangeEvents(mEtSearch).subscribe(textViewBeforeTextChangeEvent -> searchArticleFragment.startSearch());
        RxTextView.textChanges(mEtSearch)
                .doOnNext(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (TextUtils.isEmpty(charSequence)) {
                            mIvClearSearchKey.setVisibility(View.GONE);
                        } else {
                            mIvClearSearchKey.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                // Ends with the screen, so a key still in the debounce reaches no destroyed page.
                .compose(this.<String>bindToLifecycle())
                .subscribe(key -> {
                    if (TextUtils.isEmpty(key)){
                        searchArticleFragment.setEmpty();
                    } else {
                        searchArticleFragment.search(key.toString());
                    }

                });
    }
}

/*
 * Shows the paged list of screenshot reviews for one subject and lets the user upload a new
 * screenshot. The subject id goes from launch through the arguments into getParams and then to the
 * presenter, which pages the list and runs the upload. After every refresh or load-more the
 * contact footer is rebuilt. A picked picture goes from the picker delegate through
 * onActivityResult, as a bitmap, to the presenter. The presenter's upload callbacks drive a
 * blocking dialog and, on success, a refresh.
 */
package com.garvoria.hold.ui.module.activity.return_screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.ScreenshotReviewWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.widget.decoration.SpaceItemDecoration;

import java.io.File;
import java.util.List;

public class ReturnScreenshotFragment extends OnlyLoadRemoteBaseListFragment<ScreenshotReviewWrap> implements ReturnScreenshotView<List<ScreenshotReviewWrap>> {
    /**
     * This argument key is shared by launch, which writes it, and getParams, which reads it back.
     */
    private static final String SUBJECT_ID = "SUBJECT_ID";

    @BindView(R.id.iv_select_picture)
    ImageView mIvSelectPicture;

    private String mSubjectId;
    private TakePicDelegate mTakePicDelegate;

    /**
     * Opens this fragment inside a basic titled container, with the subject id packed into its
     * arguments.
     */
    public static void launch(Context context, String subjectId) {
        StartActivityTools.launchBasicTitle(context, ReturnScreenshotFragment.class, R.string.return_screenshot, BundleBuilder.create()
                .putString(SUBJECT_ID, subjectId)
                .build());
    }

    @Override
    protected void getParams() {
        if (getArguments() != null && getArguments().containsKey(SUBJECT_ID)) {
            mSubjectId = getArguments().getString(SUBJECT_ID);
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<ScreenshotReviewWrap>, ScreenshotReviewWrap> createPresenter() {
        // The subject id is passed as it stands, so this must run after getParams has stored it.
        return new ReturnScreenshotPresenter(getContext(), mSubjectId);
    }

    @Override
    protected BaseRecyclerViewAdapter<ScreenshotReviewWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new ReturnScreenshotAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Only a top space is set, so each row is pushed down from the one above it.
        return SpaceItemDecoration.Builder.start()
                .setTop(getResources().getDimensionPixelSize(R.dimen.dimen_20))
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_return_screenshot;
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onRefreshDone(Throwable error, List<ScreenshotReviewWrap> data) {
        super.onRefreshDone(error, data);
        // The footer is rebuilt after the base handling whether or not the request failed, because
        // the end-of-list state may have changed.
        addFooterToList();
    }

    @Override
    public void onLoadMoreDone(Throwable error, List<ScreenshotReviewWrap> data) {
        super.onLoadMoreDone(error, data);
        addFooterToList();
    }

    /**
     * The contact footer is shown only once the presenter reports the last page. The old footer is
     * always removed first, so it is never doubled and never sits above rows still to come.
     */
    private void addFooterToList() {
        BaseQuickAdapter adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        adapter.removeAllFooterView();
        if (!getPresenter().isEnd()) {
            return;
        }
        adapter.addFooterView(createFooterView());
    }

    private View createFooterView() {
        TextView textView = new TextView(getContext());
        // The size is given in pixels because getDimensionPixelSize already converts it, and a
        // scaled unit would enlarge it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13));
        textView.setText(createFooterViewText());
        return textView;
    }

    private Spannable createFooterViewText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("如有疑问，请添加官方客服微信：");
        // The prefix is 15 characters long, so the first span covers exactly it. The second span
        // starts at 15 and runs to the new end, colouring only the appended handle.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.a3a7b9)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("support_demo");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._3b5e9c)), 15, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @OnClick(R.id.iv_select_picture)
    public void onSelectPicture() {
        // The delegate is created once and reused, so onActivityResult normally asks the same
        // instance that started the picker. It is limited to a single picture.
        getTakePicDelegate().showDialog(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored, and nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<File> takePictures = getTakePicDelegate().getTakePictures(requestCode, resultCode, data);
        if (!CollectionUtil.isEmpty(takePictures)) {
            // Only the first file is used, which matches the single-picture limit set on the
            // delegate.
            File uploadFile = takePictures.get(0);
            Bitmap bitmapFromFile = BitmapUtils.getBitmapFromFile(uploadFile);
            // If decoding fails the bitmap is null, and the presenter then reports an upload
            // failure without sending a request.
            getPresenter().uploadPicture(bitmapFromFile);
        }
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public ReturnScreenshotPresenter getPresenter() {
        // The cast holds because createPresenter always builds a ReturnScreenshotPresenter.
        return ((ReturnScreenshotPresenter) super.getPresenter());
    }

    @Override
    public void uploadPictureFailure() {
        BlockLoadingDialog.showFailure(getContext(), "上传失败");
    }

    @Override
    public void uploadPictureStart() {
        BlockLoadingDialog.showLoading(getContext(), "正在上传");
    }

    @Override
    public void uploadPictureSuccess() {
        // Refreshing reloads the list from the first page so the new screenshot appears, and the
        // footer is rebuilt afterwards.
        getPresenter().refresh();
        BlockLoadingDialog.showSuccess(getContext(), "上传成功");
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

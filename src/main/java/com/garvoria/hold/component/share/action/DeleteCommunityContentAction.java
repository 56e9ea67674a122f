/*
 * Share-sheet entry that deletes a community content item after the user confirms in a dialog. A
 * click checks login, shows the dialog, and on the positive button calls the presenter created in
 * the constructor. The presenter's delete callbacks then show a toast; on success they also post
 * an OnDeleteCommunityContentEvent and close the sheet. On failure the sheet stays open. The other
 * callbacks of the shared view interface are empty.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.OnDeleteCommunityContentEvent;
import com.garvoria.hold.data.wrap.model.CommunityContentInfo;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

public class DeleteCommunityContentAction extends BaseShareItem<CommunityContentInfo> implements CommunityContentActionsView {
    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;

    public DeleteCommunityContentAction(Context context, CommunityContentInfo itemData) {
        super(context, itemData);
        mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(context);
        // Once attached, the presenter can deliver results to this item until onDestroy detaches
        // it.
        mCommunityContentActionsPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mCommunityContentActionsPresenter != null) {
            // Detaching before the field is nulled stops results from reaching this item;
            // super.onDestroy then clears the stored operation.
            mCommunityContentActionsPresenter.detachView();
            mCommunityContentActionsPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view, CommunityContentInfo data, ShareOperation shareOperation) {
        super.onClick(view, data, shareOperation);
        if (!UserLoader.isLogin(view.getContext())) {
            LoginFragment.launch(view.getContext());
            return;
        }
        // Builds the dialog with the context stored at construction, not with the clicked view's
        // context.
        new MaterialDialog.Builder(getContext())
                .content("您确定要删除吗？")
                .positiveText(R.string.confirm_delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The request starts only from the positive button. Cancel sends nothing
                        // and leaves the sheet open.
                        mCommunityContentActionsPresenter.delete(data.getId(), data.getDataType());
                    }
                }).negativeText(R.string.cancel).show();
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_community_content_delete;
    }

    @Override
    public int getTitleResId() {
        return R.string.delete;
    }

    @Override
    public void communityContentDeleteSuccess(String postId) {
        ToastWrap.showMessage("删除成功");
        Bus.post(OnDeleteCommunityContentEvent.create(postId));
        // Uses the operation saved by the click because this callback arrives after onClick has
        // returned.
        getShareOperation().dismissAllowingStateLoss();
    }

    @Override
    public void communityContentDeleteFailure() {
        // Nothing is dismissed here, so the sheet stays and the item can be tapped again.
        ToastWrap.showMessage("删除失败，请重试");
    }

    @Override
    public void communityContentReportSuccess(String postId) {

    }

    @Override
    public void communityContentReportFailure() {

    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String postId, boolean isFav) {

    }

    @Override
    public void changeCommunityContentLikeStatusSuccess(String postId, boolean isLike) {

    }

    @Override
    public void createPostStart() {

    }

    @Override
    public void createPostSuccess(PostWrap postWrap) {

    }

    @Override
    public void createPostFailure() {

    }

    @Override
    public void createReplyStart() {

    }

    @Override
    public void createReplySuccess() {

    }

    @Override
    public void createReplyFailure() {

    }
}

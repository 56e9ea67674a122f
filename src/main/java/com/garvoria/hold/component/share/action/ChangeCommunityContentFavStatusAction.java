/*
 * Share-sheet entry that changes the favourite status of a community content item through a
 * CommunityContentActionsPresenter it creates and attaches to itself. A click sends signed-out
 * users to login; otherwise it asks the presenter for the change. The success callback broadcasts
 * an event on the Bus and closes the sheet. The other callbacks of the shared view interface are
 * left empty. onDestroy detaches the presenter before the base class drops the stored operation.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.CommunityContentActionsPresenter;
import com.garvoria.hold.common.mvp.view.CommunityContentActionsView;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.OnChangeCommunityContentFavStatusEvent;
import com.garvoria.hold.data.wrap.model.CommunityContentInfo;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

public class ChangeCommunityContentFavStatusAction extends BaseShareItem<CommunityContentInfo> implements CommunityContentActionsView {
    private CommunityContentActionsPresenter mCommunityContentActionsPresenter;

    public ChangeCommunityContentFavStatusAction(Context context, CommunityContentInfo itemData) {
        super(context, itemData);
        // Attaching in the constructor means results can reach this item from creation until
        // onDestroy detaches it.
        mCommunityContentActionsPresenter = new CommunityContentActionsPresenter(context);
        mCommunityContentActionsPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mCommunityContentActionsPresenter != null) {
            mCommunityContentActionsPresenter.detachView();
            mCommunityContentActionsPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isSelected() {
        // Reads the flag from the item data given at construction, not from the data passed to
        // onClick.
        return getItemData().isFav();
    }

    @Override
    public void onClick(View view, CommunityContentInfo data, ShareOperation shareOperation) {
        // This runs before the login check, so the operation is stored even when the click only
        // opens login.
        super.onClick(view, data, shareOperation);
        if (!UserLoader.isLogin(view.getContext())) {
            LoginFragment.launch(view.getContext());
            return;
        }
        // Passes the item's current fav flag rather than the desired one, along with its id and
        // data type.
        mCommunityContentActionsPresenter.changeFavStatus(data.getId(), data.getDataType(), data.isFav());
    }

    @Override
    public int getIconResId() {
        return R.drawable.selector_post_share_favorite;
    }

    @Override
    public int getTitleResId() {
        return R.string.fav_article;
    }

    @Override
    public void communityContentDeleteSuccess(String postId) {

    }

    @Override
    public void communityContentDeleteFailure() {

    }

    @Override
    public void communityContentReportSuccess(String postId) {

    }

    @Override
    public void communityContentReportFailure() {

    }

    @Override
    public void changeCommunityContentFavStatusSuccess(String postId, boolean isFav) {
        // Broadcasts the post id and new flag so Bus subscribers can update. The sheet is then
        // closed through the operation stored by the last click, because this callback runs
        // outside onClick.
        Bus.post(OnChangeCommunityContentFavStatusEvent.create(postId, isFav));
        getShareOperation().dismissAllowingStateLoss();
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

/*
 * Pages one subject's screenshot reviews and uploads a new screenshot for it. Refresh and
 * load-more call the same list fetch with whatever cursor the base presenter supplies, so pages
 * differ only by cursor. The upload runs on the IO scheduler and reports to the view on the main
 * thread in order: start at subscription, then success or failure.
 */
package com.garvoria.hold.ui.module.activity.return_screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ScreenshotReviewWrap;

import rx.Observable;
import rx.functions.Action0;

public class ReturnScreenshotPresenter extends RefreshAndLoadMorePresenter<ReturnScreenshotView<ScreenshotReviewWrap>, ScreenshotReviewWrap> {
    /**
     * The context is used both to get the data source and to build the API subscriber.
     */
    private Context mContext;
    private String mSubjectId;

    public ReturnScreenshotPresenter(Context context, String subjectId) {
        mContext = context;
        mSubjectId = subjectId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ScreenshotReviewWrap>>> doRefresh(String cursor) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchReturnScreenshotList(mSubjectId, cursor);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ScreenshotReviewWrap>>> doLoadMore(String cursor) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchReturnScreenshotList(mSubjectId, cursor);
    }

    public void uploadPicture(Bitmap picture) {
        // A null bitmap, for example from a failed decode, is reported as a failure at once with
        // no request.
        if (picture == null) {
            getMvpView().uploadPictureFailure();
            return;
        }
        // The upload is kept in the presenter's composite subscription alongside its other
        // requests.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext).uploadScreenshot(mSubjectId, picture)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().uploadPictureStart();
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        getMvpView().uploadPictureSuccess();
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().uploadPictureFailure();
                    }
                }));
    }
}

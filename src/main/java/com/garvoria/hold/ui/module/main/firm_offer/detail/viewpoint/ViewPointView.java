/*
 * Callbacks through which the presenter replaces, appends to, fails or ends a paged list of posts.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.viewpoint;

import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface ViewPointView extends MvpView {
    void setData(List<PostWrap> posts);

    void addData(List<PostWrap> posts);

    void loadError();

    void loadEnd();
}

/*
 * Callbacks the presenter uses to report that a photo scan has started and that it has finished
 * with its results.
 */
package com.garvoria.hold.ui.module.select_photo;

import com.garvoria.mvp.MvpView;

import java.util.List;
import java.util.Map;

public interface SelectPhotoView extends MvpView {
    void scanPhotoStart();

    void scanPhotoSuccess(List<String> allPhotoPath, Map<String, List<String>> folderPhoto);
}

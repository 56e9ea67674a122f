/*
 * What the tag presenter needs from its screen: the origin and a success callback.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.edit;

import com.garvoria.mvp.MvpView;

public interface SelectTagView extends MvpView {

    SelectTagActivity.TagFrom getFrom();

    void submitSuccess();
}

/*
 * Declares the exchange-detail MVP view contract, adding nothing to MvpView.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import com.garvoria.mvp.MvpView;

public interface PlatformDetailView extends MvpView {
}

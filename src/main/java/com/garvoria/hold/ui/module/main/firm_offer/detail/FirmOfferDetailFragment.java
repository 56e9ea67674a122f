/*
 * Base for detail-page fragments; subclasses receive an id via setId and read the isNormal flag
 * that setApiStatus stores.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import com.garvoria.hold.ui.base.fragment.BaseFragment;

public abstract class FirmOfferDetailFragment extends BaseFragment {

    protected boolean isNormal = true;

    public abstract void setId(String id);

    public void setApiStatus(boolean status){
        isNormal = status;
    }
}

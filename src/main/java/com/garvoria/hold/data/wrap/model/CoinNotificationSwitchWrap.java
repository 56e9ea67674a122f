/*
 * Wraps a CoinNotificationSwitch, giving the first quotation as the coin and the alarm docs as a
 * list of intro wraps.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.CoinNotificationSwitch;
import com.garvoria.hold.data.source.model.CoinNotificationSwitchIntro;
import com.garvoria.hold.data.source.model.Quotation;

import java.util.ArrayList;
import java.util.List;

public class CoinNotificationSwitchWrap extends BaseWrap<CoinNotificationSwitch> {

    private List<CoinNotificationSwitchIntroWrap> mCoinsSwitch;

    public CoinNotificationSwitchWrap(CoinNotificationSwitch coinNotificationSwitch) {
        super(coinNotificationSwitch);
    }

    /**
     * Only the first quotation is used, and an empty list gives null, so callers must check the
     * result. A new QuotationWrap is created on every call.
     */
    public QuotationWrap getCoin() {
        List<Quotation> list = getOriginalObject().getList();
        if (list.isEmpty()) {
            return null;
        }
        return new QuotationWrap(getOriginalObject().getList().get(0));
    }

    /**
     * The cache is rebuilt whenever it is null or empty, so the record's alarm docs are read again
     * on each call for as long as they yield no entries.
     */
    public List<CoinNotificationSwitchIntroWrap> getCoinIntro() {
        if (CollectionUtil.isEmpty(mCoinsSwitch)) {
            mCoinsSwitch = new ArrayList<>();
            List<CoinNotificationSwitchIntro> list = getOriginalObject().getAlarmDoc();
            for (CoinNotificationSwitchIntro coinNotificationSwitchIntro : list) {
                mCoinsSwitch.add(new CoinNotificationSwitchIntroWrap(coinNotificationSwitchIntro));
            }
        }
        return mCoinsSwitch;
    }

}

/*
 * Exposes an exchange's profile message fields through shorter getter names. Every getter fetches
 * the message again from the wrapped ExchangeInfo, and nothing is cached. Numeric fields arrive as
 * strings and are parsed on demand, with -1 standing for a value that cannot be parsed.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ExchangeInfo;
import com.garvoria.hold.data.source.model.ExchangeInfoMsg;

import java.util.ArrayList;
import java.util.List;

public class ExchangeInfoWrap extends BaseWrap<ExchangeInfo> {

    public ExchangeInfoWrap(ExchangeInfo originalObject) {
        super(originalObject);
    }

    public ExchangeInfoMsg getExchangeInfoMsg() {
        return getOriginalObject().getExchangeInfoMsg();
    }

    /**
     * Parses the string id, and any exception inside the try gives -1, including one from a null
     * message or null id; "42" gives 42, while "abc" or null gives -1.
     */
    public int getId() {
        try {
            return Integer.parseInt(getExchangeInfoMsg().getId());
        } catch (Exception e) {
            return -1;
        }
    }

    public String getName() {
        return getExchangeInfoMsg().getName();
    }

    public String getStatus() {
        return getExchangeInfoMsg().getEmploy_status();
    }

    public String getCountry() {
        return getExchangeInfoMsg().getRegistration();
    }

    public String getTime() {
        return getExchangeInfoMsg().getEstablished_time();
    }

    public String getSummary() {
        return getExchangeInfoMsg().getSummary();
    }

    public String getDesc() {
        return getExchangeInfoMsg().getDesc();
    }

    public String getLogo() {
        return getExchangeInfoMsg().getLogo();
    }

    /**
     * The displayed number comes from the message's sort field.
     */
    public String getNo() {
        return getExchangeInfoMsg().getSort();
    }

    /**
     * Builds a new list on each call, keeping only access entries whose URL is non-null and
     * non-empty; a null source list gives an empty list, not null.
     */
    public List<ExchangeInfoMsg.AccessWayListBean> getAccessWay() {
        List<ExchangeInfoMsg.AccessWayListBean> beans = new ArrayList<>();
        if (null != getExchangeInfoMsg().getAccess_way_list()) {
            for (ExchangeInfoMsg.AccessWayListBean bean : getExchangeInfoMsg().getAccess_way_list()) {
                if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * Unlike getAccessWay, this returns the contact list as the message holds it, without
     * filtering.
     */
    public List<ExchangeInfoMsg.ContactInfoListBean> getContactInfo() {
        return getExchangeInfoMsg().getContact_info_list();
    }

    public String getAgency() {
        return getExchangeInfoMsg().getInvestment_agency();
    }

    public List<String> getTags() {
        return getExchangeInfoMsg().getExchange_tags();
    }

    /**
     * Same parse rule as getId: a missing or unparsable value gives -1.
     */
    public int getPlatform_currency() {
        try {
            return Integer.parseInt(getExchangeInfoMsg().getPlatform_currency());
        } catch (Exception e) {
            return -1;
        }
    }
}

/*
 * Holds one exchange's profile and lets it travel between Android components as a Parcelable. Gson
 * fills it from a JSON object whose keys are given by the @SerializedName annotations. Sixteen
 * string fields and four lists are filled either by Gson or by the Parcel constructor, and
 * writeToParcel emits them in the same sequence that constructor reads them back. The two nested
 * beans are each a type/url pair with their own CREATOR, which the outer class hands to
 * createTypedArrayList so that each list element is rebuilt by its own class.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is a String or a List, so Gson reads a JSON number for sort or status as its text.
 * An absent key leaves the field null, and callers of any getter must handle null.
 */
public class ExchangeInfoMsg implements Parcelable {

    // 交易所ID
    @SerializedName("id")
    private String id;
    // 交易所名称
    @SerializedName("name")
    private String name;
    // 交易所标示
    @SerializedName("exchange_id")
    private String exchange_id;
    //交易所logo地址
    @SerializedName("logo")
    private String logo;
    // 交易所介绍
    @SerializedName("desc")
    private String desc;
    // 交易所成立国家
    @SerializedName("country")
    private String country;
    // 交易所网站地址
    @SerializedName("website")
    private String website;
    // 交易所状态
    @SerializedName("status")
    private String status;
    // 交易所自定义排序
    @SerializedName("sort")
    private String sort;
    // 交易所注册所在地
    @SerializedName("registration")
    private String registration;
    // 交易所成立时间
    @SerializedName("established_time")
    private String established_time;
    // 参与团队情况
    @SerializedName("employ_status")
    private String employ_status;
    // 交易所平台币
    @SerializedName("platform_currency")
    private String platform_currency;
    // 交易所简述
    @SerializedName("summary")
    private String summary;
    // 其他联系方式
    @SerializedName("other_contact_info")
    private String other_contact_info;
    // 已获得投资机构
    @SerializedName("investment_agency")
    private String investment_agency;
    // 交易所别名
    @SerializedName("alias_list")
    private List<String> alias_list;
    // 交易所标签
    @SerializedName("exchange_tags")
    private List<String> exchange_tags;
    // 交易所客户端下载地址
    @SerializedName("access_way_list")
    private List<AccessWayListBean> access_way_list;
    // 交易所联系方式
    @SerializedName("contact_info_list")
    private List<ContactInfoListBean> contact_info_list;

    // 交易所介绍
    public String getDesc() {
        return desc;
    }

    // 交易所成立国家
    public String getCountry() {
        return country;
    }

    // 交易所网站地址
    public String getWebsite() {
        return website;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(String exchange_id) {
        this.exchange_id = exchange_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getEstablished_time() {
        return established_time;
    }

    public void setEstablished_time(String established_time) {
        this.established_time = established_time;
    }

    public String getEmploy_status() {
        return employ_status;
    }

    public void setEmploy_status(String employ_status) {
        this.employ_status = employ_status;
    }

    public String getPlatform_currency() {
        return platform_currency;
    }

    public void setPlatform_currency(String platform_currency) {
        this.platform_currency = platform_currency;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getOther_contact_info() {
        return other_contact_info;
    }

    public void setOther_contact_info(String other_contact_info) {
        this.other_contact_info = other_contact_info;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getInvestment_agency() {
        return investment_agency;
    }

    public void setInvestment_agency(String investment_agency) {
        this.investment_agency = investment_agency;
    }

    public List<String> getAlias_list() {
        return alias_list;
    }

    /**
     * Setters store the reference they are given without copying it, so a list passed in here
     * stays shared with the caller.
     */
    public void setAlias_list(List<String> alias_list) {
        this.alias_list = alias_list;
    }

    public List<String> getExchange_tags() {
        return exchange_tags;
    }

    public void setExchange_tags(List<String> exchange_tags) {
        this.exchange_tags = exchange_tags;
    }

    // 交易所客户端下载地址
    public List<AccessWayListBean> getAccess_way_list() {
        return access_way_list;
    }

    public void setAccess_way_list(List<AccessWayListBean> access_way_list) {
        this.access_way_list = access_way_list;
    }

    public List<ContactInfoListBean> getContact_info_list() {
        return contact_info_list;
    }

    public void setContact_info_list(List<ContactInfoListBean> contact_info_list) {
        this.contact_info_list = contact_info_list;
    }

    /**
     * Rebuilds an instance by reading values strictly in the sequence writeToParcel wrote them:
     * sixteen strings, two string lists, then the two typed lists. Parcel data carries no field
     * names, so inserting, removing or reordering a read here without the matching change in
     * writeToParcel shifts every later value into the wrong field.
     */
    protected ExchangeInfoMsg(Parcel in) {
        id = in.readString();
        name = in.readString();
        exchange_id = in.readString();
        logo = in.readString();
        desc = in.readString();
        country = in.readString();
        website = in.readString();
        status = in.readString();
        sort = in.readString();
        registration = in.readString();
        established_time = in.readString();
        employ_status = in.readString();
        platform_currency = in.readString();
        summary = in.readString();
        other_contact_info = in.readString();
        investment_agency = in.readString();
        // createStringArrayList returns null when the writer stored a null list, so a null alias
        // or tag list comes back as null rather than empty.
        alias_list = in.createStringArrayList();
        exchange_tags = in.createStringArrayList();
        // The CREATOR given here must belong to the element type that writeTypedList wrote below.
        // It is called once per stored element, and a list written as null comes back as null.
        access_way_list = in.createTypedArrayList(AccessWayListBean.CREATOR);
        contact_info_list = in.createTypedArrayList(ContactInfoListBean.CREATOR);
    }

    /**
     * Writes the same twenty values in the order the Parcel constructor reads them; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(exchange_id);
        dest.writeString(logo);
        dest.writeString(desc);
        dest.writeString(country);
        dest.writeString(website);
        dest.writeString(status);
        dest.writeString(sort);
        dest.writeString(registration);
        dest.writeString(established_time);
        dest.writeString(employ_status);
        dest.writeString(platform_currency);
        dest.writeString(summary);
        dest.writeString(other_contact_info);
        dest.writeString(investment_agency);
        // writeStringList records the list's size first, or a marker for null, so that
        // createStringArrayList knows how many strings to read.
        dest.writeStringList(alias_list);
        dest.writeStringList(exchange_tags);
        // writeTypedList calls each element's own writeToParcel, so both nested beans must also
        // keep their write and read order in step.
        dest.writeTypedList(access_way_list);
        dest.writeTypedList(contact_info_list);
    }

    /**
     * Returns 0 because the parcelled contents are only strings and lists, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the class, for example from an Intent
     * extra; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<ExchangeInfoMsg> CREATOR = new Creator<ExchangeInfoMsg>() {
        @Override
        public ExchangeInfoMsg createFromParcel(Parcel in) {
            return new ExchangeInfoMsg(in);
        }

        @Override
        public ExchangeInfoMsg[] newArray(int size) {
            // Only allocates an array of the requested size filled with nulls, as the
            // Parcelable.Creator contract requires.
            return new ExchangeInfoMsg[size];
        }
    };

    /**
     * Parcels as exactly two strings, type then url. The Parcel constructor below and
     * writeToParcel must keep that order.
     */
    public static class AccessWayListBean implements Parcelable {
        // 客户端类型
        @SerializedName("type")
        private String type;
        // 下载地址
        @SerializedName("url")
        private String url;

        protected AccessWayListBean(Parcel in) {
            type = in.readString();
            url = in.readString();
        }

        /**
         * Used by the outer Parcel constructor to rebuild each element of access_way_list.
         */
        public static final Creator<AccessWayListBean> CREATOR = new Creator<AccessWayListBean>() {
            @Override
            public AccessWayListBean createFromParcel(Parcel in) {
                return new AccessWayListBean(in);
            }

            @Override
            public AccessWayListBean[] newArray(int size) {
                return new AccessWayListBean[size];
            }
        };

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Has the same two-string JSON keys and Parcel layout as AccessWayListBean but is a separate
     * type. The CREATOR chosen in the outer Parcel constructor is what decides which class each
     * contact element becomes.
     */
    public static class ContactInfoListBean implements Parcelable {
        // 交易所联系方式类型
        @SerializedName("type")
        private String type;
        // 交易所联系地址
        @SerializedName("url")
        private String url;

        protected ContactInfoListBean(Parcel in) {
            type = in.readString();
            url = in.readString();
        }

        /**
         * Referenced from the outer Parcel constructor for contact_info_list.
         */
        public static final Creator<ContactInfoListBean> CREATOR = new Creator<ContactInfoListBean>() {
            @Override
            public ContactInfoListBean createFromParcel(Parcel in) {
                return new ContactInfoListBean(in);
            }

            @Override
            public ContactInfoListBean[] newArray(int size) {
                return new ContactInfoListBean[size];
            }
        };

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Writes type then url, matching the read order in this class's Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}

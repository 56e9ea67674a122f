/*
 * Presents a Weibo article entry by sending its display fields to a WeiboArticleDetailWrap built
 * around the nested detail model. The entry's related coins are turned into JSON text. Whichever
 * getter runs first creates the detail wrapper, and all later calls reuse it.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.data.source.model.ArticleCoin;
import com.garvoria.hold.data.source.model.WeiboArticleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/***********************************************************
 * 功能描述：weibo
 ***********************************************************/
public class WeiboArticleInfoWrap extends BaseWrap<WeiboArticleInfo> {

    private WeiboArticleDetailWrap mWeiboArticleDetailWrap;

    public WeiboArticleInfoWrap(WeiboArticleInfo originalObject) {
        super(originalObject);
    }

    public String getUserAvatar() {
        return getWeiboArticleDetail().getAvatar();
    }



    public WeiboArticleDetailWrap getWeiboArticleDetail() {
        // Every detail getter passes through here, so the detail model read on the first call is
        // the one all later calls use.
        if(mWeiboArticleDetailWrap == null) {
            mWeiboArticleDetailWrap = new WeiboArticleDetailWrap(getOriginalObject().getWeiboDetail());
        }
        return mWeiboArticleDetailWrap;
    }

    public String getWeiboContent() {
        return getWeiboArticleDetail().getContent();
    }

    public String getWeiboAuthor() {
        return getWeiboArticleDetail().getAuthor();
    }

    public List<String> getPictures() {
        // A null or empty image list becomes a new empty ArrayList, so callers can iterate without
        // a null check. A non-empty list is the one returned by the detail model.
        return CollectionUtil.isEmpty(getWeiboArticleDetail().getImageList()) ? new ArrayList<>() : getWeiboArticleDetail().getImageList();
    }

    public String getPersonalUrl() {
        return getWeiboArticleDetail().getPersonalUrl();
    }

    public String getWeiboCreateTime() {
        return getWeiboArticleDetail().getWeiboCreateTime();
    }

    public String getUrl() {
        return getWeiboArticleDetail().getUrl();
    }

    /**
     * A null or empty coin list yields the JSON text "[]"; otherwise each coin is written by Gson
     * under its serialized names.
     */
    public String getRelatedCoinsJson() {
        List<ArticleCoin> relatedCoins = getOriginalObject().getCoinList();
        if (CollectionUtil.isEmpty(relatedCoins)) {
            return new JSONArray().toString();
        } else {
            return JsonUtil.toJson(relatedCoins);
        }
    }
}

/*
 * Pass-through view of a Weibo post's details: author, avatar, text content, image list, personal
 * page and post URLs, and creation time as a string. Each getter returns the wrapped model's value
 * unchanged, so the image list may be null here; WeiboArticleInfoWrap.getPictures replaces a null
 * or empty list with an empty one.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.WeiboArticleDetail;

import java.util.List;

/***********************************************************
 * 功能描述：微博帖子详情实体类
 ***********************************************************/
public class WeiboArticleDetailWrap extends BaseWrap<WeiboArticleDetail> {
    public WeiboArticleDetailWrap(WeiboArticleDetail originalObject) {
        super(originalObject);
    }

    public String getAvatar() {
        return getOriginalObject().getAvatar();
    }

    public String getContent() {
        return getOriginalObject().getContent();
    }

    public String getAuthor() {
        return getOriginalObject().getAuthor();
    }

    public List<String> getImageList() {
        return getOriginalObject().getImageList();
    }

    public String getPersonalUrl() {
        return getOriginalObject().getPersonalUrl();
    }

    public String getWeiboCreateTime() {
        return getOriginalObject().getWeiboCreateTime();
    }

    public String getUrl() {
        return getOriginalObject().getUrl();
    }
}

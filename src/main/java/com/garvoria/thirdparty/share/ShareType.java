/*
 * Lists the share targets, each with a Chinese label and an English key, and maps integer codes to
 * targets.
 */
package com.garvoria.thirdparty.share;

public enum ShareType {
    /**
     * ShareModel parcels these ordinals, so the declaration order fixes what each stored number
     * means.
     */
    NONE("NONE", "NONE"),
    PREVIEW("预览图", "PREVIEW"),
    WECHAT_SESSION("微信链接", "wechatUrl"),
    WECHAT_SESSION_IMAGE("微信图片", "wechat"),
    WECHAT_SESSION_PROGRAM("微信小程序", "miniProgram"),
    WECHAT_TIMELINE("朋友圈链接", "wechatMomentUrl"),
    WECHAT_TIMELINE_IMAGE("朋友圈图片", "wechatMoment"),
    QQ_FRIEND("QQ链接", "qqUrl"),
    QQ_FRIEND_IMAGE("QQ图片", "qq"),
    WEIBO("微博链接", "weiboUrl"),
    WEIBO_IMAGE("微博图片", "weiboImage"),
    LINK_SHARE("链接分享", "linkShare"),
    COPY_LINK("复制链接", "copyLink"),
    SYSTEM("系统分享", "systemShare"),
    SAVE_PICTURE("保存图片", "save_picture");

    private final String mEnDesc;
    private final String mCnDesc;

    /**
     * Maps codes 0 to 10 to fixed targets, so 3 gives WECHAT_TIMELINE and 7 gives QQ_FRIEND_IMAGE,
     * while any other value, including a negative one, gives NONE. These codes are independent of
     * the ordinals: code 0 is WECHAT_SESSION_IMAGE, whose ordinal is 3.
     */
    public static ShareType getRealTypeWithIntType(int type) {
        if (type == 0) {
            return WECHAT_SESSION_IMAGE;
        } else if (type == 1) {
            return WECHAT_TIMELINE_IMAGE;
        } else if (type == 2) {
            return WECHAT_SESSION;
        } else if (type == 3) {
            return WECHAT_TIMELINE;
        } else if (type == 4) {
            return SYSTEM;
        } else if (type == 5) {
            return LINK_SHARE;
        } else if (type == 6) {
            return COPY_LINK;
        } else if (type == 7) {
            return QQ_FRIEND_IMAGE;
        } else if (type == 8) {
            return QQ_FRIEND;
        } else if (type == 9) {
            return WEIBO_IMAGE;
        } else if (type == 10) {
            return WEIBO;
        } else {
            return NONE;
        }
    }

    /**
     * The arguments come Chinese first, then English, which is the reverse of the field
     * declaration order.
     */
    ShareType(String cnDesc, String enDesc) {
        this.mCnDesc = cnDesc;
        this.mEnDesc = enDesc;
    }

    public String getCnDesc() {
        return mCnDesc;
    }

    public String getEnDesc() {
        return mEnDesc;
    }
}

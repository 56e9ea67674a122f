/*
 * Creates share-sheet items: the enum maps each share platform to its item class, and static
 * helpers build the non-platform items from a link, text or community content. The dialog's
 * Builder uses the enum for its default platforms and for the save item.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.CommunityContentInfo;

import javax.annotation.Nonnull;

/**
 * 分享 item 的工厂类
 */
public class ShareItemsFactory {

    /**
     * Each constant overrides create to build its own item class from the context and model; WEIBO
     * is not among the Builder's defaults and must be added by callers.
     */
    public enum SharePlatform {
        WECHAT {
            @Override
            public ShareItem create(Context context, BaseShareModel shareModel) {
                return new ShareToWeChatFriend(context, shareModel);
            }
        }, WECHAT_MOMENT {
            @Override
            public ShareItem create(Context context, BaseShareModel shareModel) {
                return new ShareToWeChatMoment(context, shareModel);
            }
        }, QQ {
            @Override
            public ShareItem create(Context context, BaseShareModel shareModel) {
                return new ShareToQQ(context, shareModel);
            }
        }, SAVE {
            @Override
            public ShareItem create(Context context, BaseShareModel shareModel) {
                return new SavePictureToLocal(context, shareModel);
            }
        }, WEIBO {
            @Override
            public ShareItem create(Context context, BaseShareModel shareModel) {
                return new ShareToWeibo(context, shareModel);
            }
        };

        /**
         * Every constant must implement this, so adding a constant forces a matching item.
         */
        public abstract ShareItem create(Context context, BaseShareModel shareModel);
    }

    /**
     * 创建分享平台
     */
    public static ShareItem create(@Nonnull Context context, SharePlatform platform, BaseShareModel shareModel) {
        // Dispatches to the constant's own create; a null platform throws NullPointerException.
        return platform.create(context, shareModel);
    }

    /**
     * 创建复制链接的 item
     */
    public static ShareItem createCopyLink(Context context, String link) {
        return new CopyLink(context, link);
    }

    /**
     * 创建调起系统分享动作
     */
    public static ShareItem createSystemShare(Context context, String title, String content) {
        // Title and content are wrapped together as the item's click data.
        return new SystemShare(context, new SystemShare.SystemShareData(title, content));
    }

    /**
     * 创建保存图片到本地
     */
    public static ShareItem createSavePicture(Context context, BaseShareModel shareModel) {
        // Builds the same item type as SharePlatform.SAVE.
        return new SavePictureToLocal(context, shareModel);
    }

    /**
     * 创建举报内容
     */
    public static ShareItem createReportCommunityContent(Context context, CommunityContentInfo cci) {
        return new ReportCommunityContentAction(context, cci);
    }

    /**
     * 创建删除内容
     */
    public static ShareItem createDeleteCommunityContent(Context context, CommunityContentInfo cci) {
        return new DeleteCommunityContentAction(context, cci);
    }

    /**
     * 创建改变内容收藏状态
     */
    public static ShareItem createChangeCommunityContentFavStatus(Context context, CommunityContentInfo cci) {
        return new ChangeCommunityContentFavStatusAction(context, cci);
    }
}

/*
 * Adapts an ActivityCommentTag for TagEditText: the id is the numeric tag id as a string, the text
 * is the title between hash marks, and the link wraps that text in an anchor for the SPECIAL_COLOR
 * link. A selection flag held only in the wrap lets a tag list mark which tags are chosen.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.RichTextLinkUtil;
import com.garvoria.hold.component.webview_route.Link;
import com.garvoria.hold.data.source.model.ActivityCommentTag;
import com.garvoria.hold.ui.widget.TagEditText;

import java.util.Locale;

public class ActivityCommentTagWrap extends BaseWrap<ActivityCommentTag> implements TagEditText.Tag {
    /**
     * Starts false and is never written to the original object, so a new wrap of the same tag is
     * unselected.
     */
    private boolean mIsSelected;

    public ActivityCommentTagWrap(ActivityCommentTag originalObject) {
        super(originalObject);
    }

    /**
     * 获取话题显示名称
     *
     * @return
     */
    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    /**
     * 当前Tag是否已被选
     *
     * @return
     */
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * 改变tag为已选择状态
     */
    public void changeToSelected() {
        mIsSelected = true;
    }

    /**
     * 改变tag为未选择状态
     */
    public void changeToNoSelected() {
        mIsSelected = false;
    }

    @Override
    public String getId() {
        return String.valueOf(getOriginalObject().getTagId());
    }

    @Override
    public String getText() {
        // A title "BTC" gives "#BTC#"; a null title becomes "#null#" through %s.
        return String.format(Locale.getDefault(), "#%s#", getOriginalObject().getTitle());
    }

    @Override
    public String getLink() {
        return RichTextLinkUtil.wrapLinkToATag(Link.SPECIAL_COLOR.getLink(), getText());
    }
}

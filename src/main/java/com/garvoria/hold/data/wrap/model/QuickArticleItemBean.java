/*
 * Row entry for a sectioned list, built either as a header carrying only a title or as an item
 * carrying a NewArticleBean. Each entry holds its own expand state, which starts expanded and
 * changes only through setStatus.
 */
package com.garvoria.hold.data.wrap.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.garvoria.hold.data.source.model.NewArticleBean;
import com.garvoria.hold.ui.widget.expandable.ExpandableStatusFix;
import com.garvoria.hold.ui.widget.expandable.StatusType;

public class QuickArticleItemBean extends SectionEntity<NewArticleBean> implements ExpandableStatusFix {
    private StatusType mStatus = StatusType.STATUS_EXPAND;

    public QuickArticleItemBean(NewArticleBean newArticleBean) {
        super(newArticleBean);
    }

    public QuickArticleItemBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    @Override
    public void setStatus(StatusType status) {
        mStatus = status;
    }

    @Override
    public StatusType getStatus() {
        return mStatus;
    }
}

/*
 * A list item stores and returns its StatusType so a reused item restores it.
 */
package com.garvoria.hold.ui.widget.expandable;

/**
 * 列表条目记住自己的展开状态, 复用时按此恢复
 */
public interface ExpandableStatusFix {

    void setStatus(StatusType status);

    StatusType getStatus();
}

/*
 * Expand state of expandable content; STATUS_EXPAND is its one value.
 */
package com.garvoria.hold.ui.widget.expandable;

/**
 * 可展开内容的展开状态
 */
public enum StatusType {
    STATUS_EXPAND
}

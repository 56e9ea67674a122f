package com.garvoria.hold.ui.base.activity;

/**
 * 空标题的容器Activity: 只有返回按钮的标题栏, 启动时不带 fragment_title
 */
public class EmptyTitleBarFragmentActivity extends BasicTitleBarFragmentActivity {
}

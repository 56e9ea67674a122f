package com.garvoria.mvp;

/**
 * MVP 中 View 的标记接口，Presenter 只持有这个类型的视图
 */
public interface MvpView {
}

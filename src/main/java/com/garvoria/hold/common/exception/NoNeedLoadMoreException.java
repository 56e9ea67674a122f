package com.garvoria.hold.common.exception;

/**
 * Description：不需要加载更多
 */
public class NoNeedLoadMoreException extends Exception {
}

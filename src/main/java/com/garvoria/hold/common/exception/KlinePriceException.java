/*
 * Unchecked, so callers need not declare it; the server code is kept next to the message that
 * getMessage returns.
 */
package com.garvoria.hold.common.exception;

/**
 * K线接口返回价格异常（code 非 1）时抛出，带上服务端的 code 和 message
 */
public class KlinePriceException extends RuntimeException {

    private final int mCode;

    public KlinePriceException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}

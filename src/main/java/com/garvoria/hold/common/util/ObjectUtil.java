/*
 * Null checks that return their argument, so a check can wrap an expression inline; a null throws
 * NullPointerException.
 */
package com.garvoria.hold.common.util;

/**
 * @description： 对象工具类
 */

public class ObjectUtil {
    public static <T> T checkNotNull(T reference) {
        // The one-argument form throws with a null message.
        return checkNotNull(reference, null);
    }

    /**
     * 检测目标对象是否为空
     * @param reference 未检测目标对象
     * @param errorMessage 异常错误提示
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}

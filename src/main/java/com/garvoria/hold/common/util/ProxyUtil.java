/*
 * Instantiates clz through a declared constructor whose single parameter type exactly matches
 * object's runtime class; a constructor declared with a supertype parameter is not matched.
 */
package com.garvoria.hold.common.util;

import java.lang.reflect.InvocationTargetException;

/**
 * 方法类
 */

public class ProxyUtil<R> {
    public static <R> R createNewInstance(Class clz, Object object) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return (R) clz.getDeclaredConstructor(object.getClass()).newInstance(object);
    }

}

/*
 * Common contract for wrappers: get, clear and null-check the wrapped object.
 */
package com.garvoria.hold.data.wrap.model;

/**
 * 功能描述：Wrap接口，提供统一的对相应的包装对象的操作
 */

public interface Wrap<T> {

    T getOriginalObject();

    void clearOriginalObject();

    boolean isOriginalObjectNull();

    boolean isOriginalObjectNonNull();

}

/*
 * Single-method callback that receives one value of type T.
 */
package com.garvoria.thirdparty.util;

public interface Callback<T> {
    void call(T t);
}

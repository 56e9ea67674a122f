/*
 * Single-method callback that takes an item and returns a boolean whose meaning its callers
 * define.
 */
package com.garvoria.hold.chart.listener;

public interface Callback<T> {
    boolean onCallback(final T item);
}

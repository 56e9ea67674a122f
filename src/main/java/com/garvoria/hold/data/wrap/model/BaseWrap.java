/*
 * Base for the wrappers: it holds one wrapped object, which may be null, and implements the Wrap
 * accessor and null checks.
 */
package com.garvoria.hold.data.wrap.model;

public abstract class BaseWrap<T> implements Wrap {

    private T mOriginalObject;

    public BaseWrap(T originalObject) {
        mOriginalObject = originalObject;
    }

    @Override
    public T getOriginalObject() {
        return mOriginalObject;
    }

    @Override
    public boolean isOriginalObjectNonNull() {
        return mOriginalObject != null;
    }

    @Override
    public boolean isOriginalObjectNull() {
        return mOriginalObject == null;
    }

    /**
     * After this call, isOriginalObjectNull reports true and getOriginalObject returns null.
     */
    @Override
    public void clearOriginalObject() {
        mOriginalObject = null;
    }
}

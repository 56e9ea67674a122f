/*
 * List-backed buffer addressed by plain index, where getByIndex and getBySequence return the same
 * element and the last-element calls work on size() - 1. The constructor capacity only sets the
 * list's initial size; the list grows without bound and is emptied only by clear().
 */
package com.garvoria.hold.chart.expr;

import java.util.ArrayList;
import java.util.List;

public class SequentialBuffer<T> {
    private List<T> mItems;

    public SequentialBuffer() {
        this(10);
    }

    public SequentialBuffer(int capacity) {
        mItems = new ArrayList<>(capacity);
    }

    public int size() {
        return mItems.size();
    }

    public boolean empty() {
        return mItems.isEmpty();
    }

    public void clear() {
        mItems.clear();
    }

    public T getByIndex(final int pos) {
        return mItems.get(pos);
    }

    public T getBySequence(final int seq) {
        return mItems.get(seq);
    }

    /**
     * On an empty buffer lastCursor is -1, so the list get throws IndexOutOfBoundsException.
     */
    public T getLast() {
        int last = lastCursor();
        return mItems.get(last);
    }

    public void setLast(T t) {
        int last = lastCursor();
        mItems.set(last, t);
    }

    public void addLast(T t) {
        mItems.add(t);
    }

    public int lastCursor() {
        return mItems.size() - 1;
    }
}

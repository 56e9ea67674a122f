/*
 * Fixed-size ring buffer. mLastSequence counts every item ever added, and sequence s lives in slot
 * s % capacity, so once more than capacity items arrive the oldest are overwritten. Capacity must
 * be positive, because s2c divides by it.
 */
package com.garvoria.hold.chart.expr;

public class SequentialBuffer2<T> {
    private int mCapacity;
    private int mLastSequence;

    // assert mCapacity == mItems.length
    private Object[] mItems;

    public SequentialBuffer2(int capacity) {
        mCapacity = capacity;
        mLastSequence = 0;
        mItems = new Object[capacity];
    }

    public int lastSequence() {
        return mLastSequence;
    }

    public int capacity() {
        return mCapacity;
    }

    public int size() {
        return Math.min(mLastSequence, mCapacity);
    }

    public boolean isEmpty() {
        return mLastSequence == 0;
    }

    public void clear() {
        mLastSequence = 0;
        for (int i = 0; i < mItems.length; i++) {
            mItems[i] = null;
        }
    }

    /**
     * Slot of the oldest live item: capacity 3 after 5 adds gives 5 % 3 = 2, which holds sequence
     * 2; before the buffer wraps it is slot 0.
     */
    public int firstCursor() {
        return mLastSequence > mCapacity ? s2c(mLastSequence) : 0;
    }

    /**
     * On an empty buffer this is -1 % capacity, which is -1 in Java, so getLast and setLast throw.
     */
    public int lastCursor() {
        return s2c(mLastSequence - 1);
    }

    @SuppressWarnings("unchecked")
    public T getByIndex(final int pos) {
        return (T) mItems[pos];
    }

    @SuppressWarnings("unchecked")
    public T getBySequence(final int seq) {
        // Only the last capacity sequences are valid; an older sequence maps to a slot that a
        // newer item has reused.
        return (T) mItems[s2c(seq)];
    }

    @SuppressWarnings("unchecked")
    public T getLast() {
        return (T) mItems[lastCursor()];
    }

    public void setLast(T t) {
        mItems[lastCursor()] = t;
    }

    public void addLast(T t) {
        // The count is advanced first, so the new item lands in slot (count - 1) % capacity.
        ++mLastSequence;
        mItems[lastCursor()] = t;
    }

    private int s2c(int seq) {
        return seq % mCapacity;
    }
}

/*
 * Holds three values; the fields are final, but the objects they refer to can still change.
 */
package com.garvoria.hold.common.wrapper;

/**
 * 三个值的组合，与 Pair 用法相同
 */
public class Triplet<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triplet(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Static factory that infers the type arguments from the values passed in.
     */
    public static <A, B, C> Triplet<A, B, C> of(A first, B second, C third) {
        return new Triplet<>(first, second, third);
    }
}

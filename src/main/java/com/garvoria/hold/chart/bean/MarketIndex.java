/*
 * Immutable name, type and flag values. FLAG_MAIN (0) and FLAG_SUB (1) are the defined flags, but
 * the constructor checks none.
 */
package com.garvoria.hold.chart.bean;

public class MarketIndex {

    public final static int FLAG_MAIN = 0;
    public final static int FLAG_SUB = 1;

    public final String name;

    public final String type;

    public final int flag;

    public MarketIndex(String name, String type, int flag) {
        this.name = name;
        this.type = type;
        this.flag = flag;
    }

}

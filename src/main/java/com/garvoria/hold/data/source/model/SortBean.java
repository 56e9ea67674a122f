/*
 * Pairs a string id with an integer sort value, both set once in the constructor.
 */
package com.garvoria.hold.data.source.model;

public class SortBean {
    private String id;
    private int sort;

    public SortBean(String id, int sort) {
        this.id = id;
        this.sort = sort;
    }
}

/*
 * Holds a status code, a message and one DexListBean row under currency, readable through getters
 * only.
 */
package com.garvoria.hold.data.source.model;

public class DexUpdateBean {

    private int code;
    private String message;
    private DexListBean currency;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DexListBean getCurrency() {
        return currency;
    }
}

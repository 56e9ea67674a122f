/*
 * Base for request bodies: a serializable map of string keys to string values.
 */
package com.garvoria.hold.data.model.request;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 功能：所有Request Body model均继承该类
 */

public class BaseRequestBody extends HashMap<String, String> implements Serializable{
    private static final long serialVersionUID = 7394338335544877741L;

    public BaseRequestBody() {
    }
}

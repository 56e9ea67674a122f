/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves; the Weibo client
 * is not rebuilt. The text of a share message.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}

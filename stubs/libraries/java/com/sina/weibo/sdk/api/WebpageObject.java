/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves; the Weibo client
 * is not rebuilt. A web page card in a share message.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}

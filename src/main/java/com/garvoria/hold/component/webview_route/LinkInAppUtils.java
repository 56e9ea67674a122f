package com.garvoria.hold.component.webview_route;

import com.garvoria.hold.common.wrapper.BuglyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkInAppUtils {

    private static LinkInAppUtils sInstance;
    private final Map<String, Link> mSupportedLinks;

    /**
     * The instance is created at most once, under the class lock, and later calls return that same
     * object.
     */
    public static LinkInAppUtils getInstance() {
        synchronized (LinkInAppUtils.class) {
            if (sInstance == null) {
                sInstance = new LinkInAppUtils();
            }
        }

        return sInstance;
    }

    public static <T, R> String createHasParamsLink(String host,
                                                    Map<T, R> params) {
        // An empty or null map still leaves a trailing question mark, e.g. ("a", {}) gives "a?".
        return String.format("%s?%s", host, createParamsString(params));
    }

    public static <T, R> String createParamsString(Map<T, R> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder paramsStringBuilder = new StringBuilder();
        // Pairs follow the map's iteration order and are written with toString, unencoded, so
        // {x=1, y=2} gives "x=1&y=2".
        for (Map.Entry<T, R> entry : params.entrySet()) {
            if (paramsStringBuilder.length() > 0) {
                paramsStringBuilder.append("&");
            }

            paramsStringBuilder.append(entry.getKey());
            paramsStringBuilder.append("=");
            paramsStringBuilder.append(entry.getValue());
        }

        return paramsStringBuilder.toString();
    }

    public static Map<String, String> getParams(String uri) {
        if (!uri.contains("?")) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new HashMap<String, String>();
        // Only pairs that split into exactly two parts are kept, and their values are URL-decoded,
        // so "p?a=1&b=x%20y&c&d=" gives {a=1, b=x y}.
        String paramsString = uri.substring(uri.indexOf("?") + 1, uri.length());
        String[] params = paramsString.split("&");
        try {
            for (String param : params) {
                String[] keyValue = param.split("=");
                if (keyValue.length == 2) {
                    keyValue[1] = URLDecoder.decode(keyValue[1], "UTF-8");
                    map.put(keyValue[0], keyValue[1]);
                }
            }
        } catch (UnsupportedEncodingException e) {
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
        }
        return map;
    }

    private LinkInAppUtils() {
        // If two constants share a getLink() value, the later one replaces the earlier one in the
        // map.
        mSupportedLinks = new HashMap<>(Link.values().length);
        for (Link link : Link.values()) {
            mSupportedLinks.put(link.getLink(), link);
        }
    }

    public static List<String> getLinksFromContent(CharSequence content) {
        List<String> links = new ArrayList<>();
        // The lazy match ends at the first closing tag, and each result is the whole tag text, not
        // only the address.
        Matcher tagsMatcher = Pattern.compile("<a href='hold://.+?</a>").matcher(content);

        while (tagsMatcher.find()) {
            String match = tagsMatcher.group();
            links.add(match);
        }

        return links;
    }

    public boolean isSupportedUri(String uri) {
        return mSupportedLinks.containsKey(getUriType(uri));
    }

    public static String getUriType(String uri) {
        if (uri.contains("?")) {
            return uri.substring(0, uri.indexOf("?"));
        }
        return uri;
    }


    public Link getLink(String uri) {
        // Returns null when the stripped uri has no matching Link.
        return mSupportedLinks.get(getUriType(uri));
    }
}

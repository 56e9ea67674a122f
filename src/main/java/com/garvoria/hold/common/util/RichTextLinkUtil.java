package com.garvoria.hold.common.util;

import android.text.TextUtils;

import com.garvoria.hold.component.webview_route.Link;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextLinkUtil {

    public static String wrapLinkToATag(String link, String text) {
        return String.format("<a href='%s'>%s</a>", link, text);
    }

    /**
     * 将搜索结果带在a标签内使搜索结果高亮
     */
    public static String buildSearchResultRichTextLink(String result, String keyword) {
        // Only the first keyword.length() characters of result are searched, and the rest is
        // appended unchanged. For "Bitcoin Cash" and "bit", only "Bit" is wrapped. Empty input is
        // returned as is.
        if(!TextUtils.isEmpty(result) && !TextUtils.isEmpty(keyword)) {
            StringBuffer sbr = new StringBuffer();
            String part1 = "";
            String part2 = "";
            if(result.length() > keyword.length()){
                part1 = result.substring(0, keyword.length());
                part2 = result.substring(part1.length(), result.length());
                result = part1;
            }
            Pattern p = Pattern.compile(
                    String.format("(?i)%s", Pattern.quote(keyword)));
            Matcher m = p.matcher(result);
            while (m.find()) {
                String group = m.group();
                m.appendReplacement(
                        sbr,
                        Matcher.quoteReplacement(RichTextLinkUtil.wrapLinkToATag(
                                Link.SPECIAL_COLOR.getLink(), group)));
            }
            m.appendTail(sbr);
            return sbr.toString() + part2;
        }
        return result;
    }
}

/*
 * Builds HTML anchor strings. One kind is an in-app link to a comment detail page with URL-encoded
 * query parameters. The other is a search result whose leading keyword match is wrapped in a link
 * carrying the highlight color.
 */
package com.garvoria.hold.common.util;

import android.text.TextUtils;

import com.garvoria.hold.component.webview_route.Link;
import com.garvoria.hold.component.webview_route.LinkInAppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextLinkUtil {

    public static String wrapLinkToATag(String link, String text) {
        return String.format("<a href='%s'>%s</a>", link, text);
    }

    public static String buildJumpToDiscussTopicCommentDetailLink(String commentId, String title) {
        return buildCommentDetailLink(Link.DISCUSS_TOPIC_COMMENT_DETAIL, commentId, title);
    }

    public static String buildJumpToPayForAnalysisCommentDetailLink(String commentId, String title) {
        return buildCommentDetailLink(Link.PAY_FOR_ANALYSIS_COMMENT_DETAIL, commentId, title);
    }

    /**
     * 参数值经过 URL 编码，LinkInAppUtils.getParams 解析时解码
     */
    private static String buildCommentDetailLink(Link link, String commentId, String title) {
        // LinkedHashMap iterates in insertion order: comment_id first, then title.
        Map<String, String> params = new LinkedHashMap<>();
        try {
            // Nulls become empty strings before encoding. Every Java platform must support UTF-8,
            // so the empty catch below is not reached in practice.
            params.put("comment_id", URLEncoder.encode(commentId == null ? "" : commentId, "UTF-8"));
            params.put("title", URLEncoder.encode(title == null ? "" : title, "UTF-8"));
        } catch (UnsupportedEncodingException ignored) {
        }
        return LinkInAppUtils.createHasParamsLink(link.getLink(), params);
    }

    /**
     * 将搜索结果带在a标签内使搜索结果高亮
     */
    public static String buildSearchResultRichTextLink(String result, String keyword) {
        if(!TextUtils.isEmpty(result) && !TextUtils.isEmpty(keyword)) {
            StringBuffer sbr = new StringBuffer();
            String part1 = "";
            String part2 = "";
            // Only the first keyword.length() characters are searched, so a match counts only at
            // the start of result, and the rest is kept in part2 and appended unchanged. For
            // example, "Apple pie" with keyword "app" gives part1 "App" and part2 "le pie", and
            // the output is the anchor around "App" followed by "le pie".
            if(result.length() > keyword.length()){
                part1 = result.substring(0, keyword.length());
                part2 = result.substring(part1.length(), result.length());
                result = part1;
            }
            // (?i) makes the match case-insensitive, and Pattern.quote makes any regex characters
            // in the keyword literal.
            Pattern p = Pattern.compile(
                    String.format("(?i)%s", Pattern.quote(keyword)));
            Matcher m = p.matcher(result);
            while (m.find()) {
                String group = m.group();
                // quoteReplacement stops any $ or \ in the anchor text from being read as a group
                // reference.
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

/*
 * Part of the backend stand-in (see Backend): one page of a list in the app's list envelope
 * (list, page_refer, time, is_end). page_refer is the cursor: the offset of the next page, as the
 * app passes back the page_refer of the page before.
 */
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Page {
    public static final int SIZE = 10;

    private Page() {
    }

    public static Map<String, Object> of(List<?> all, Req req) {
        return of(all, req, "page_refer", SIZE);
    }

    public static Map<String, Object> of(List<?> all, Req req, String cursorParam, int size) {
        int from = Math.max(0, Math.min(req.intParam(cursorParam, 0), all.size()));
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = list(all.subList(from, to));
        m.put("page_refer", String.valueOf(to));
        m.put("is_end", to >= all.size() ? 1 : 0);
        return m;
    }

    /** The whole list as one last page. */
    public static Map<String, Object> list(List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", items);
        m.put("page_refer", String.valueOf(items.size()));
        m.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("is_end", 1);
        return m;
    }
}

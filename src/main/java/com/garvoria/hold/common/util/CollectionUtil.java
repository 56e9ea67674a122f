/*
 * Collection helpers that accept null.
 */
package com.garvoria.hold.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * null 或者没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 只含一个元素的可修改列表
     */
    public static <T> List<T> singleItemList(T item) {
        // An ArrayList rather than Collections.singletonList, so callers can still add or remove
        // items.
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}

/*
 * Null-safe emptiness checks: null counts as empty, just like zero elements.
 */
package com.bralatec.themeskin.util;

import java.util.List;

public class CollectionUtils {

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    public static <V> boolean isListEmpty(List<V> array) {
        return array == null || array.size() == 0;
    }

}

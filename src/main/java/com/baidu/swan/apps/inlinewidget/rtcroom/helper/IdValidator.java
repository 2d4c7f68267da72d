/*
 * Checks that an id is strictly positive, so zero and negatives fail.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.helper;

public class IdValidator {
    public static boolean isPositive(long id) {
        return id > 0;
    }
}

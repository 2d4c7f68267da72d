/*
 * Non-instantiable class with no members; the private constructor blocks construction.
 */
package com.baidu.storage.swankv;

public final class SwankvUtils {
    private SwankvUtils() {

    }
}

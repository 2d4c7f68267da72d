/*
 * Non-instantiable holder: the private constructor blocks instances, and the class declares no
 * other members.
 */
package com.baidu.searchbox.novel.api;

public final class NovelApiUtils {

    private NovelApiUtils() {

    }
}

/*
 * Stand-in for the Baidu Android common library's Pair (com.baidu.android.common.others.java),
 * which no registry serves: two values held together.
 */
package com.baidu.android.common.others.java;

public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}

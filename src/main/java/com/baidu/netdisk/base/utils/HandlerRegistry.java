/*
 * Adds named integer codes to HandlerUtils and a sendMessage that hands all five arguments
 * unchanged to the inherited postMessage, so each registered Handler receives a message carrying
 * them.
 */
package com.baidu.netdisk.base.utils;

import android.os.Bundle;

public class HandlerRegistry extends HandlerUtils{
    /**
     * Each constant's value equals the number in its name; the set skips 107 and jumps between
     * ranges.
     */
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_114 = 114;

    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_403 = 403;//403错误码

    public static final int CODE_5001 = 5001;
    public static final int CODE_5008 = 5008;
    public static final int CODE_5011 = 5011;
    public static final int CODE_5012 = 5012;
    public static final int CODE_100011 = 100011;

    public static final int CODE_5013 = 5013;
    public static final int CODE_5014 = 5014;
    public static final int CODE_5015 = 5015;

    /**
     * postMessage under the name its callers use.
     */
    public static void sendMessage(int what, int arg1, int arg2, Object object, Bundle bundle) {
        // With no handlers registered postMessage returns at once, so nothing is queued and no
        // error is raised.
        postMessage(what, arg1, arg2, object, bundle);
    }
}

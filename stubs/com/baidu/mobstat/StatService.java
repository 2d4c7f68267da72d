/*
 * Stand-in for the mobile statistics SDK's page tracking (com.baidu.mobstat, an analytics service
 * that no registry serves and that is not rebuilt): page starts and ends are accepted and not sent.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}

/*
 * Names the app target that page script passes to Box.android.invokeApp, as the script in
 * PerformanceJsScripts does.
 */
package com.baidu.searchbox.ad.jsbridge;

public class FeedBridgeNames {

     public static final String FEED_APP_NAME  = "Bdbox_android_feed";
 }

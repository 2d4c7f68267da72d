/*
 * Callback receiving a custom plugin's result as its id and a JSON string.
 */
package com.baidu.searchbox.novel.lightbrowser.listener;

public interface CustomPluginResultCallback {
    void onPluginResult(String pluginId, String jsonResult);
}

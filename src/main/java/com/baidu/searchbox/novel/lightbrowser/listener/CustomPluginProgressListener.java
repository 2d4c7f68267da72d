/*
 * Callback receiving custom plugin progress as a plugin id plus a JSON parameter string.
 */
package com.baidu.searchbox.novel.lightbrowser.listener;

public interface CustomPluginProgressListener {
    void onPluginProgress(String pluginId, String jsonParams);
}

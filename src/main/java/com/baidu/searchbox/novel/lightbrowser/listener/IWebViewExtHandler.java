package com.baidu.searchbox.novel.lightbrowser.listener;

/**
 * Handler for extension commands, taking an int code and an untyped payload object.
 */
public interface IWebViewExtHandler {
    void handleExtCommand(int wh, Object anyObj);
}

/*
 * Generic contract that turns a string into a parsed value of type T.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

public interface IParamParse <T> {
    T parse(String params);
}

/*
 * Read-only contract for a named string value: name plus value.
 */
package com.baidu.searchbox.video.novelvideoplayer.model;

public interface NameValuePair {

    String getName();

    String getValue();
}

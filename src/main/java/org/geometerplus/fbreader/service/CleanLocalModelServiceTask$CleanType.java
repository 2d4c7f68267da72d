/*
 * Lists the scopes a local model clean can cover: everything, or the others.
 */
package org.geometerplus.fbreader.service;

public enum CleanLocalModelServiceTask$CleanType {
    All,      // 清除所有缓存信息
    Others    // 清除其他缓存信息
}

package com.baidu.pyramid;

/**
 * Minimal descriptor carrying only a name. It has no args, path, method, authority or invoke keys,
 * so any reader of these descriptors must tolerate them being absent.
 */
public class SwanShowLoadingApi {
    // Descriptor of the swan API "commonUI.showLoading"
    public static final String lkp = "{\"name\":\"commonUI.showLoading\"}";
}

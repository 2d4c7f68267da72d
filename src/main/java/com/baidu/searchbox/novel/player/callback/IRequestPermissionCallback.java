package com.baidu.searchbox.novel.player.callback;

/**
 * 权限请求回调
 *
 */
public interface IRequestPermissionCallback {
    /**
     * 权限申请结果回调
     *
     * @param result true 表示授权，false 表示不授权
     */
    void onPermissionResult(boolean result);
}

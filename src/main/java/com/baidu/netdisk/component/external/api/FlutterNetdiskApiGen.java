package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Flutter业务相关跳转接口
 */
@Caller("com.baidu.flutter.netdisk.recyclebin.external.FlutterNetdiskApi")
public interface FlutterNetdiskApiGen {

    /**
     * 打开Flutter业务页面
     *
     * @param activity
     * @param route
     * @param bundle
     */
    public void openFlutterBusinessActivity(final Activity activity, final String route, final Bundle bundle);
}

package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * MWapControlApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWapControlApi#isNetdiskSchemeUrl */
    boolean isNetdiskSchemeUrl(String url);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWapControlApi#startNetdiskScheme */
    boolean startNetdiskScheme(String url, Activity activity);
}

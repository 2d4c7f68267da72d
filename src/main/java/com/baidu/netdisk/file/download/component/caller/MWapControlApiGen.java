/*
 * Declares two URL checks for the class named in its @Caller annotation; one tests a String alone,
 * the other also takes an Activity and reports a boolean.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.MWapControlApi
 */
@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {

    boolean startNetdiskScheme(String url,Activity activity);

    boolean isNetdiskSchemeUrl(String baseUri);

}

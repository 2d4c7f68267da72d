/*
 * Declares one method returning a Bundle for a boolean picture flag, a String key and a String
 * scene.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pVerifyCodeApi")
public interface CloudP2pVerifyCodeApiGen {

    Bundle getVerifyCodeBundle(boolean needToPicture, String key, String scene);
}

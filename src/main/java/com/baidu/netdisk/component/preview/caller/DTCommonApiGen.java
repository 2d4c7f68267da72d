/*
 * Declares one verify call taking an Activity, a CloudFile and a from String, reached through the
 * class named in @Caller.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.conversation.provider.DTCommonApi")
public interface DTCommonApiGen {
    void startVerify(Activity activity, CloudFile cloudFile, String from);
}

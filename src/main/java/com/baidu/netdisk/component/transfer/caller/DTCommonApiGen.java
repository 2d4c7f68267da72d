/*
 * Starts a verification flow for one CloudFile from an Activity, tagged with a source String,
 * through the named provider.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.conversation.provider.DTCommonApi")
public interface DTCommonApiGen {
    void startVerify(final Activity activity, final CloudFile cloudFile, final String from);

}

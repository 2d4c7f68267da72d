/*
 * Offers two argument-free String getters and a cover fetch that returns nothing and takes a
 * ResultReceiver, for the class named in its @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.share.component.provider.ShareCoverApi
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareCoverApi")
public interface ShareCoverApiGen {

    String getSharePathString();

    String getShareUrlString();

    void getShareCover(Context context,ResultReceiver receiver);

}

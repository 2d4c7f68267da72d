package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * MShareApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MShareApi")
public interface MShareApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MShareApi#isShareLinkConsumed */
    boolean isShareLinkConsumed(Activity activity, String extra_null, String extra_share_pk);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MShareApi#wXApiUtils2getIconBytes */
    byte[] wXApiUtils2getIconBytes(int iconResId);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MShareApi#wXApiUtils2sendUrlMsgToWX */
    void wXApiUtils2sendUrlMsgToWX(String title, String desc, String url, byte[] iconBytes, boolean isFriend);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MShareApi#wXApiUtils2sendShareInviteMsgToMiniProgram */
    void wXApiUtils2sendShareInviteMsgToMiniProgram(String url, String path, String featureSource);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MShareApi#shareFile */
    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int msg_biz_id);
}

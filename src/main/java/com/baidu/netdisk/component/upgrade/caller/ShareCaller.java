package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * 分享接口调用集合
 */
public final class ShareCaller {

    /**
     * 生成图文分享
     *
     * @param url     分享的链接
     * @param desc    分享描述
     * @param name    文件名
     * @param imgData 图片byte数据
     * @param scene   分享场景
     */
    public static void wXApiUtils2sendUrlMsgToWX(String url, String desc, String name, byte[] imgData, boolean scene) {
        // Nothing is sent and no error is reported when the share service is missing.
        MShareApiGen service = CommunicationManager.getInstance().getProxy().create(
                MShareApiGen.class);
        if (service != null) {
            service.wXApiUtils2sendUrlMsgToWX(url, desc, name, imgData, scene);
        }
    }

    /**
     * 分享邀请
     *
     * @param path     小程序分享路径
     * @param userName 分享的小程序名
     * @param desc     分享的标题、描述
     */
    public static void wXApiUtils2sendShareInviteMsgToMiniProgram(String path, String userName, String desc) {
        MShareApiGen service = CommunicationManager.getInstance().getProxy().create(
                MShareApiGen.class);
        if (service != null) {
            service.wXApiUtils2sendShareInviteMsgToMiniProgram(path, userName, desc);
        }
    }

    /**
     * 获取icon byte 数据
     *
     * @param name icon的name
     * @return byte数据
     */
    public static byte[] wXApiUtils2getIconBytes(int name) {
        // Returns null without the service, so callers building a share message must handle
        // missing icon data.
        MShareApiGen service = CommunicationManager.getInstance().getProxy().create(
                MShareApiGen.class);
        if (service != null) {
            return service.wXApiUtils2getIconBytes(name);
        }

        return null;
    }

    /**
     * 分享文件功能
     *
     * @param activity    Activity
     * @param shareOption 分享标准选项
     * @param handler     接收分享结果的Handler
     * @param what        Handler中识别调用分享功能位置的What值
     */
    public static void shareFile(Activity activity, ShareOption shareOption, Handler handler, int what) {
        // handler receives no message for what when the service is unavailable.
        MShareApiGen service = CommunicationManager.getInstance().getProxy().create(
                MShareApiGen.class);
        if (service != null) {
            service.shareFile(activity, shareOption, handler, what);
        }
    }

    /**
     * 检测当前是否有调用过生成了一次性分享链接的接口
     *
     * @param fsID  文件的fileID
     * @param doamin 当前分享使用的域名
     * @return true 代表已调用过接口生成过一次性分享链接，当前不可点
     * false 代表未调用过接口，可正常点击分享文件
     */
    public static boolean isShareLinkConsumed(Activity activity, final String fsID, final String doamin) {
        // Returns false without the service, meaning the share entry stays clickable even though
        // the check never ran.
        MShareApiGen service = CommunicationManager.getInstance().getProxy().create(
                MShareApiGen.class);
        if (service != null) {
            return service.isShareLinkConsumed(activity, fsID, doamin);
        }
        return false;
    }
}

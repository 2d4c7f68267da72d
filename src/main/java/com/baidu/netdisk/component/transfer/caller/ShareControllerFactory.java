/*
 * Builds share controllers and one dialog for callers by delegating each request to the
 * ShareCreateObjectApiGen proxy, which CommunicationManager resolves on every call. Each factory
 * method forwards its arguments in the same order and returns whatever object the proxy creates.
 * When the proxy is null it returns null, so every caller must handle a missing controller. The
 * class keeps no state and neither wraps nor checks the objects it hands back.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ICardPrivacyShareController;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.IGiftPackLinkShareController;
import com.baidu.netdisk.ui.share.IGroupLinkShareController;
import com.baidu.netdisk.ui.share.IShareEmptyGroupLinkHelper;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ISwanFileShareController;
import com.baidu.netdisk.ui.share.ISwanShareController;
import com.baidu.netdisk.ui.share.IWheelLotteryShareController;
import com.baidu.netdisk.ui.share.ShareInfoType;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

/**
 * 分享创建的组件化通信工厂
 *
 */

public final class ShareControllerFactory {

    /**
     * Two overloads: this one forwards without a result callback, and the next adds an
     * IShareResult as the last argument.
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption option, Handler handler, int flag) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createFileShareController(activity, option, handler, flag);
        }

        return null;
    }

    public static IFileShareController createFileShareController(Activity activity, ShareOption option, Handler handler, int flag, IShareResult shareResult) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createFileShareController(activity, option, handler, flag, shareResult);
        }

        return null;
    }

    /**
     * This overload carries price as a byte array before the handler; the other group-link
     * overload drops price and takes an IShareEmptyGroupLinkHelper last. The array is forwarded as
     * the same reference and is not copied here.
     */
    public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareData, byte[] price, Handler handler, ShareInfoType type) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createGroupLinkShareController(activity, shareData, price, handler, type);
        }

        return null;
    }

    public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption option, Handler handler, ShareInfoType type, IShareEmptyGroupLinkHelper helper) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createGroupLinkShareController(activity, option, handler, type, helper);
        }

        return null;
    }

    /**
     * appId and result pass straight through; a null proxy yields a null controller, so result is
     * never called from here.
     */
    public static ISwanShareController createSwanShareController(Activity activity, ShareOption option, String appId, IShareResult result) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createSwanShareController(activity, option, appId, result);
        }

        return null;
    }

    /**
     * isChecked goes to the proxy as the same array reference; this method neither copies it nor
     * checks that its length matches pFileList.
     */
    public static ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> pFileList, boolean[] isChecked, Handler handler, IShareResult result) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createSwanFileShareController(activity, pFileList, isChecked, handler, result);
        }

        return null;
    }

    public static ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption option, int shareFrom) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createCardPrivacyShareController(activity, option, shareFrom);
        }

        return null;
    }

    /**
     * Unlike the group-link overload, price here is a String and is forwarded unchanged.
     */
    public static IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption option, String price, IShareResult result) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createWheelLotteryShareController(activity, option, price, result);
        }

        return null;
    }

    public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption option) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createGiftPackLinkShareController(activity, option);
        }

        return null;
    }

    /**
     * Only returns the Dialog built by the proxy, or null; showing it is left to the caller.
     */
    public static Dialog createNoteFavoriteShareDialog(Activity activity, String price) {
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (api != null) {
            return api.createNoteFavoriteShareDialog(activity, price);
        }

        return null;
    }
}

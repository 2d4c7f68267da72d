/*
 * Static entry points that build share controllers and one share dialog. Each asks the
 * communication layer's API factory for a ShareCreateObjectApiGen and forwards its own arguments
 * to it unchanged. No state is kept: every method does its own lookup when it is called, so the
 * result depends on whether the API can be reached at that moment. When the lookup yields null,
 * the method returns null instead of throwing, so every caller must null-check the returned
 * controller or dialog before using it. The methods do not depend on one another and can be called
 * in any order.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * 分享相关控制器的工厂类<br>
 * 通过组件通信获取 ShareCreateObjectApiGen 来创建对象，接口不可用时返回 null
 */
public final class ShareControllerFactory {

    /**
     * 构建文件分享控制器
     *
     * @return IFileShareController 创建后结果。
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler
            shareHandler, int actionCode) {

        // The lookup is repeated on every call rather than held in a field, so an API that becomes
        // reachable later is picked up without any extra setup.
        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        // A null result means the share-creation API cannot be reached; the branch is skipped and
        // the caller gets null.
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createFileShareController(activity, shareOption, shareHandler, actionCode);
        }
        // Callers get null here, not a controller that does nothing, so calling a method on the
        // result without a check throws a NullPointerException.
        return null;
    }

    /**
     * 构建文件分享控制器
     *
     * @param shareResult 分享是否成功回调
     * @return IFileShareController 创建后结果。
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler
            shareHandler, int actionCode, IShareResult shareResult) {

        // This is the same lookup as the overload without a result callback; the only difference
        // is that shareResult is handed on to the API.
        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createFileShareController(activity, shareOption, shareHandler,
                    actionCode, shareResult);
        }
        // When the API is missing, nothing in this method invokes shareResult, so a caller that
        // relies on that callback to learn the outcome must also treat a null return as a failure.
        return null;
    }

    /**
     * 构建群组链接分享控制器
     *
     * @return 创建后结果。
     */
    public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption,
            byte[] shareData, Handler shareHandler, ShareInfoType shareInfoType) {

        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // The shareData bytes are passed through as given; this method neither reads nor
            // changes them.
            return shareCreateObjectApiGen.createGroupLinkShareController(activity, shareOption, shareData,
                    shareHandler, shareInfoType);
        }
        return null;
    }

    /**
     * 构建群组链接分享控制器，带空群组链接处理助手
     *
     * @return 创建后结果。
     */
    public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption,
            Handler shareHandler, ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper iShareEmptyGroupLinkInfoHelper) {
        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // Unlike the other overload, no share data is passed; the empty-group-link helper goes
            // last, after the handler and the info type.
            return shareCreateObjectApiGen.createGroupLinkShareController(activity, shareOption, shareHandler,
                    shareInfoType, iShareEmptyGroupLinkInfoHelper);
        }
        return null;
    }

    /**
     * 创建 Swan 分享控制器。
     */
    public static ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String
            swanId, IShareResult shareResult) {

        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // swanId and shareResult reach the API unchanged, and this method does not check
            // swanId for null.
            return shareCreateObjectApiGen.createSwanShareController(activity, shareOption, swanId, shareResult);
        }
        return null;
    }

    /**
     * 创建 Swan 文件分享控制器。
     *
     * @return ISwanFileShareController 分享控制器。
     */
    public static ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile>
            shareFiles, boolean[] swanFlags, Handler shareHandler, IShareResult shareResult) {
        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // The shareFiles list and the swanFlags array are forwarded as given, and this method
            // does not check their lengths against each other.
            return shareCreateObjectApiGen.createSwanFileShareController(activity, shareFiles, swanFlags,
                    shareHandler, shareResult);
        }
        return null;
    }

    /**
     * 构建卡片隐私分享控制器
     *
     * @return 创建后结果。
     */
    public static ICardPrivacyShareController createCardPrivacyShareController(Activity activity,
            ShareOption shareOption, int actionCode) {

        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // Unlike the file share controller, no Handler or result callback is passed; only the
            // action code goes along with the option.
            return shareCreateObjectApiGen.createCardPrivacyShareController(activity, shareOption, actionCode);
        }
        return null;
    }

    /**
     * 创建大转盘分享控制器
     */
    public static IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOption,
            String swanId, IShareResult iShareResult) {

        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // This follows the same shape as the Swan share controller: the Swan id and the result
            // callback are forwarded together.
            return shareCreateObjectApiGen.createWheelLotteryShareController(activity, shareOption, swanId, iShareResult);
        }
        return null;
    }

    /**
     * 构建礼包链接分享控制器
     *
     * @return 创建后结果。
     */
    public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity,
            ShareOption shareOption) {

        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createGiftPackLinkShareController(activity, shareOption);
        }
        return null;
    }


    /**
     * 创建笔记收藏分享对话框
     *
     * @return 分享对话框
     */
    public static Dialog createNoteFavoriteShareDialog(Activity activity, String url) {

        ShareCreateObjectApiGen shareCreateObjectApiGen
                = CommunicationManager.getInstance().getApiFactory().create
                (ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            // The url is passed through without any validation in this method.
            return shareCreateObjectApiGen.createNoteFavoriteShareDialog(activity, url);
        }
        // A null Dialog is returned when the API is unavailable, so a caller must check it before
        // calling show().
        return null;
    }

}

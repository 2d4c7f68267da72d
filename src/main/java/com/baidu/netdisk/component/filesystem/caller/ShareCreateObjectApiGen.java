/*
 * Declares factories for share controllers and one share dialog. Each factory takes the host
 * Activity plus a ShareOption or a selected CloudFile list, and some take a Handler, an app key or
 * an IShareResult for reporting back. The caller keeps the returned controller or Dialog and
 * drives it.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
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

@Caller("com.baidu.netdisk.share.component.provider.ShareCreateObjectApi")
public interface ShareCreateObjectApiGen {

    /**
     * Both createFileShareController overloads take an Activity, a ShareOption, a Handler and an
     * int. The second adds an IShareResult, and the int is called isCreateShare in one and from in
     * the other.
     */
    IFileShareController createFileShareController(Activity context, ShareOption shareOption, Handler handler, int isCreateShare);

    IFileShareController createFileShareController(Activity context, ShareOption option, Handler weakRequestHandler, int from, IShareResult shareResult);

    ICardPrivacyShareController createCardPrivacyShareController(Activity context, ShareOption shareOption,int from);

    /**
     * One createGroupLinkShareController overload takes raw image bytes. The other takes an
     * IShareEmptyGroupLinkHelper listener. Both end with a ShareInfoType.
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, byte[] sourceImage, Handler handler, ShareInfoType shareInfoType);

    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, Handler handler, ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper listener);

    ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String appKey, IShareResult result);

    /**
     * isDir uses C-style brackets, which Java reads as boolean[].
     */
    ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> mSelectFileList, boolean isDir[],Handler weakRequestHandler,IShareResult result);

    IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption result, String appKey, IShareResult listener);

    //创建礼包码/晒码场景分享
    IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption option);

    /**
     * Returns a plain Dialog, not a controller interface.
     */
    Dialog createNoteFavoriteShareDialog(Activity activity, String appKey);
}

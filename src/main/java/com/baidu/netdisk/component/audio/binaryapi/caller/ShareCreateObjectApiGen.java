/*
 * Declares factory methods that each return a controller or, for the note case, a Dialog, built
 * from an Activity and usually a ShareOption. The result types are imported interfaces, so callers
 * depend only on those. Where a factory accepts an IShareResult, sharing outcomes can come back
 * through it.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
     * The two createFileShareController overloads differ only by a trailing IShareResult.
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int from);
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int from, IShareResult iShareResult);
    ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String params, IShareResult iShareResult);
    ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption shareOption, int from);
    IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOption, String params, IShareResult iShareResult);
    /**
     * The only factory without a ShareOption; it takes a CloudFile list and a boolean array
     * instead.
     */
    ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> file, boolean[] isNeedManual, Handler handler, IShareResult shareResult);
    IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareOption);
    /**
     * The two createGroupLinkShareController overloads are told apart by a byte array in third
     * place versus a trailing IShareEmptyGroupLinkHelper; both take a Handler and a ShareInfoType.
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, byte[] data, Handler handler, ShareInfoType shareInfoType);
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, Handler handler, ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper iShareEmptyGroupLinkHelper);
    /**
     * Returns a Dialog rather than a controller and takes its params as a single String.
     */
    Dialog createNoteFavoriteShareDialog(Activity activity, String params);
}

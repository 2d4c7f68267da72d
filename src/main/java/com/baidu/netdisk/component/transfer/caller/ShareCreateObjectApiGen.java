/*
 * Builds the share controllers and one Dialog for callers, through the provider named in @Caller.
 * Each factory takes the Activity, and most also take a ShareOption. They return interfaces from
 * the ui.share package, so callers depend only on those types. Several overloads differ by the
 * type and position of their arguments, so the chosen overload decides what an int or a Handler
 * slot means.
 */
package com.baidu.netdisk.component.transfer.caller;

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

@Caller(value = "com.baidu.netdisk.share.component.provider.ShareCreateObjectApi")
public interface ShareCreateObjectApiGen {

    /**
     * The trailing int is a requestCode here.
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler,
            int requestCode);

    /**
     * The int in the same position is mCreateShareFrom instead, and an IShareResult listener
     * follows it, so a bare int literal can match either meaning depending on the overload.
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler,
            int mCreateShareFrom, IShareResult shareResultListener);

    /**
     * Takes a ShareInfoType and an IShareEmptyGroupLinkHelper, with the Handler third.
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, Handler handler,
                                                             ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper iShareResultHelper);


    /**
     * Takes group ids as a byte array, with the Handler moved to fourth place and no helper.
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, byte[] groupIds,
                                                             Handler handler, ShareInfoType shareInfoType);

    /**
     * Unlike the other factories it takes no ShareOption: the files arrive as a CloudFile list
     * alongside a boolean array and an IShareResult listener.
     */
    ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> cloudFiles, boolean[] state,
                                                          Handler handler, IShareResult iShareResultListener);

    /**
     * The int parameter is named like ShareConstantApiGen.getCreateShareOther.
     */
    ICardPrivacyShareController createCardPrivacyShareController(Activity activity ,ShareOption shareOption, int createShareOther);

    /**
     * Has the same parameter list as createWheelLotteryShareController, so only the method name
     * picks which controller type comes back.
     */
    ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String shareCardId,
                                                   IShareResult iShareResult);

    IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOption, String shareCardId,
                                                                   IShareResult iShareResult);

    IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareOption);

    /**
     * The only factory here that returns an android Dialog rather than a ui.share controller
     * interface.
     */
    Dialog createNoteFavoriteShareDialog(Activity activity, String noteId);

}

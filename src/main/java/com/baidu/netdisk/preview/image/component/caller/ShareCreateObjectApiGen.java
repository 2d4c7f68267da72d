/*
 * A factory for share controllers and one dialog, behind the provider named in the @Caller string.
 * Each method takes the Activity the object is built for. All but the dialog factory return a
 * controller interface, so callers depend only on those interfaces. The callback channels vary:
 * some take an IShareResult, some a Handler, some both and some neither.
 */
package com.baidu.netdisk.preview.image.component.caller;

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

    public abstract IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOption, String from, IShareResult shareResult);


    public abstract ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String channel, IShareResult shareResult);


    /**
     * This is the four-argument createFileShareController, which ends with an int defaultSort. The
     * five-argument overload puts an int sharefrom in the same slot and adds an IShareResult.
     */
    public abstract IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int defaultSort);


    public abstract IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int sharefrom, IShareResult shareResult);


    /**
     * Returns a plain Dialog built for a file path and takes no ShareOption.
     */
    public abstract Dialog createNoteFavoriteShareDialog(Activity activity, String filepath);


    public abstract ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption shareOption, int userType);


    public abstract IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareOption);


    /**
     * This createGroupLinkShareController overload takes a publicKey byte array before the
     * Handler.
     */
    public abstract IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, byte[] publicKey, Handler handler, ShareInfoType shareType);


    /**
     * This overload has no key and takes an IShareEmptyGroupLinkHelper last.
     */
    public abstract IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, Handler handler, ShareInfoType shareType, IShareEmptyGroupLinkHelper linkHelper);


    /**
     * Takes syncStatus as a boolean array beside the shareFiles list, and takes no ShareOption.
     */
    public abstract ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> shareFiles, boolean[] syncStatus, Handler handler, IShareResult shareResult);


}

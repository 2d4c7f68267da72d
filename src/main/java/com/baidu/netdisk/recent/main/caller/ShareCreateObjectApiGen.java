/*
 * Factory interface that returns a share dialog or a share controller for a given kind of share.
 * Most methods build from an Activity plus a ShareOption; the swan-file variant takes a CloudFile
 * list instead. Callers receive only the controller interfaces, never the classes behind them. The
 * file-share and group-link factories are overloaded, so argument types decide which variant a
 * call binds to.
 */
package com.baidu.netdisk.recent.main.caller;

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

/**
 * ShareModule实例化对象api
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareCreateObjectApi")
public interface ShareCreateObjectApiGen {
    /**
     * 笔记分享
     */
    Dialog createNoteFavoriteShareDialog(Activity activity, String notesContent);

    /**
     * 创建普通文件分享controller
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareInfo, Handler handler, int shareCount);

    /**
     * 创建普通文件分享controller
     * @return IFileShareController对应的实现
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareInfo, Handler handler, int shareCount, IShareResult shareResult);

    /**
     * 群分享
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareInfo, Handler handler, ShareInfoType infoType, IShareEmptyGroupLinkHelper helper);
    /**
     * This second group-link overload takes a byte array before the Handler and puts ShareInfoType
     * last. The first overload puts the Handler third, then ShareInfoType and an
     * IShareEmptyGroupLinkHelper. Check which one a call binds to when changing arguments.
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareInfo, byte[] bytes, Handler handler, ShareInfoType type);

    /**
     * The swan and wheel-lottery factories both take an appId string and an IShareResult alongside
     * the ShareOption.
     */
    ISwanShareController createSwanShareController(Activity context, ShareOption shareInfo, String appId, IShareResult shareResult);

    IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareInfo);

    IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareInfo, String appId, IShareResult shareResult);

    /**
     * The file list and the isDirs array are passed as separate arguments. Nothing in this
     * signature ties their lengths together.
     */
    ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> cloudFiles, boolean[] isDirs, Handler handler, IShareResult shareResult);

    /**
     * Takes a shareCount like the file-share factory, but no Handler.
     */
    ICardPrivacyShareController createCardPrivacyShareController(Activity activity,ShareOption shareInfo, int shareCount);
}

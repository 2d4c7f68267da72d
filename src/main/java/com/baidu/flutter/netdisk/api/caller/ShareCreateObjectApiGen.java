package com.baidu.flutter.netdisk.api.caller;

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
 * com.baidu.netdisk.share.component.provider.ShareCreateObjectApi
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareCreateObjectApi")
public interface ShareCreateObjectApiGen {
    /**
     *  对应 {@link ShareCreateObjectApi#createFileShareController(Activity, ShareOption, Handler, int)}
     *
     * @param activity
     * @param shareOption
     * @param handler
     * @param shareFrom
     * @return
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int shareFrom);

    /**
     *  对应 {@link ShareCreateObjectApi#createFileShareController(Activity, ShareOption, Handler, int, IShareResult)}
     *
     * @param activity
     * @param shareOption
     * @param handler
     * @param shareFrom
     * @param shareResult
     * @return
     */
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int shareFrom, IShareResult shareResult);

    /**
     *  对应 {@link ShareCreateObjectApi#createSwanShareController(Activity, ShareOption, String, IShareResult)}
     *
     * @param activity
     * @param shareOption
     * @param shareFrom
     * @param shareResult
     * @return
     */
    ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String shareFrom, IShareResult shareResult);

    /**
     *  对应 {@link ShareCreateObjectApi#createSwanFileShareController(Activity, ArrayList, boolean[], Handler, IShareResult)}
     *
     * @param activity
     * @param selectList
     * @param fileCountList
     * @param handler
     * @param shareResult
     * @return
     */
    ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> selectList, boolean[] fileCountList, Handler handler, IShareResult shareResult);

    /**
     *  对应 {@link ShareCreateObjectApi#createNoteFavoriteShareDialog(Activity, String)}
     *
     * @param activity
     * @param noteJson
     * @return
     */
    Dialog createNoteFavoriteShareDialog(Activity activity, String noteJson);

    /**
     *  对应 {@link ShareCreateObjectApi#createGiftPackLinkShareController(Activity, ShareOption)}
     *
     * @param activity
     * @param shareOption
     * @return
     */
    IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareOption);

    /**
     *  对应 {@link ShareCreateObjectApi#createWheelLotteryShareController(Activity, ShareOption, String, IShareResult)}
     *
     * @param activity
     * @param shareOption
     * @param from
     * @param shareResult
     * @return
     */
    IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOption, String from, IShareResult shareResult);

    /**
     *  对应 {@link ShareCreateObjectApi#createCardPrivacyShareController(Activity, ShareOption, int)}
     *
     * @param activity
     * @param shareOption
     * @param shareType
     * @return
     */
    ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption shareOption, int shareType);

    /**
     *  对应 {@link ShareCreateObjectApi#createGroupLinkShareController(Activity, ShareOption, byte[], Handler, ShareInfoType)}
     *
     * @param activity
     * @param shareOption
     * @param bytes
     * @param handler
     * @param shareInfoType
     * @return
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, byte[] bytes, Handler handler, ShareInfoType shareInfoType);

    /**
     *  对应 {@link ShareCreateObjectApi#createGroupLinkShareController(Activity, ShareOption, Handler, ShareInfoType, IShareEmptyGroupLinkHelper)}
     *
     * @param activity
     * @param shareOption
     * @param handler
     * @param shareInfoType
     * @param helper
     * @return
     */
    IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, Handler handler, ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper helper);
}

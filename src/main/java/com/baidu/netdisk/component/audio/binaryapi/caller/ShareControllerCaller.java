/*
 * Builds share controllers and one share dialog by delegating to a ShareCreateObjectApiGen
 * obtained from the CommunicationManager proxy. Each factory method looks up the generated API
 * again, passes its arguments through unchanged and in the same order, and returns the object it
 * creates. When the proxy yields no implementation, the method returns null instead. Callers
 * therefore have to null-check every result before calling into the returned controller or showing
 * the dialog.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

public final class ShareControllerCaller {
    /**
     * The four-argument overload forwards without an IShareResult, and the five-argument form
     * below adds one. Both map to same-named methods on the generated API; neither overload
     * delegates to the other.
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption shareOpt, Handler handler, int from) {
        // Like every factory here, this does a fresh proxy create on each call with no cached gen.
        // The created controller is handed straight back to the caller, and this class keeps no
        // reference to it.
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createFileShareController(activity, shareOpt, handler, from) : null;
    }

    public static IFileShareController createFileShareController(Activity activity, ShareOption shareOpt, Handler handler, int from, IShareResult shareResult) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createFileShareController(activity, shareOpt, handler, from, shareResult) : null;
    }

    /**
     * This overload takes raw groupImage bytes, while the next one takes an
     * IShareEmptyGroupLinkHelper in that argument position. Neither argument is inspected here;
     * both reach the generated API exactly as given.
     */
    public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOpt, byte[] groupImage, Handler handler, ShareInfoType shareInfoType) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createGroupLinkShareController(activity, shareOpt, groupImage, handler, shareInfoType) : null;
    }

    public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOpt, Handler handler, ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper emptyLinkHelper) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createGroupLinkShareController(activity, shareOpt, handler, shareInfoType, emptyLinkHelper) : null;
    }

    public static ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String shareContent, IShareResult shareResult) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createSwanShareController(activity, shareOption, shareContent, shareResult) : null;
    }

    /**
     * cloudFiles and the shareFiles flags are forwarded as two separate references with no size
     * check here, so any match between the list size and the array length is up to the callee.
     */
    public static ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> cloudFiles, boolean[] shareFiles, Handler handler, IShareResult shareResult) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createSwanFileShareController(activity, cloudFiles, shareFiles, handler, shareResult) : null;
    }

    /**
     * The from code is passed through without validation; callers typically take such codes from
     * ShareConstantCaller, whose getters return -1 when no implementation is found.
     */
    public static ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption shareOpt, int from) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createCardPrivacyShareController(activity, shareOpt, from) : null;
    }

    public static IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOpt, String entranceFrom, IShareResult shareResult) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createWheelLotteryShareController(activity, shareOpt, entranceFrom, shareResult) : null;
    }

    public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareOpt) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createGiftPackLinkShareController(activity, shareOpt) : null;
    }

    /**
     * Unlike the other factories, this returns a plain Dialog rather than a controller interface.
     * On a null gen the caller gets null and must not call show on it.
     */
    public static Dialog createNoteFavoriteShareDialog(Activity activity, String extraData) {
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        return gen != null ? gen.createNoteFavoriteShareDialog(activity, extraData) : null;
    }
}

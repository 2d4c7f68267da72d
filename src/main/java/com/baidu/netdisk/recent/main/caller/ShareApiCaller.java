/*
 * Static entry points that obtain share controllers, and one dialog, from a
 * ShareCreateObjectApiGen implementation reached through the CommunicationManager proxy. Each
 * method asks the proxy to create that interface anew on every call. It then passes its arguments
 * unchanged to the method of the same name on the result. When the proxy yields null, the method
 * returns null instead of throwing, so callers must treat a null controller or dialog as sharing
 * being unavailable. The class holds no fields, so this code keeps no state between calls and
 * requires no call order.
 */
package com.baidu.netdisk.recent.main.caller;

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

public final class ShareApiCaller {
    /**
     * File-share overload without a result callback. The controller comes straight from the
     * delegate, so a null return here cannot be told apart from a delegate that itself returned
     * null.
     */
    public static IFileShareController createFileShareController(Activity context, ShareOption shareOption,
                                                                Handler handler, int shareType) {
        // Starts as null so that, when no implementation is found, execution skips the delegate
        // call and returns null unchanged.
        IFileShareController controller = null;
        // The lookup is repeated on every call rather than kept in a field, so each call depends
        // on what the proxy can supply at that moment.
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller = createObjectApiGen.createFileShareController(context, shareOption, handler, shareType);
        }
        return controller;
    }

    /**
     * Same as the four-argument overload but also hands an IShareResult to the delegate. This
     * method does not check the callback, so any rule about null callbacks belongs to the
     * delegate.
     */
    public static IFileShareController createFileShareController(Activity context, ShareOption shareOption,
                                                                Handler handler, int shareType, IShareResult result) {
        IFileShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller =
                    createObjectApiGen.createFileShareController(context, shareOption, handler, shareType, result);
        }
        return controller;
    }


    /**
     * Group-link overload that forwards the raw postData bytes without reading, checking or
     * measuring them here.
     */
    public static IGroupLinkShareController createGroupLinkShareController(Activity context, ShareOption shareOption,
                                                                           byte[] postData, Handler handler,
                                                                           ShareInfoType shareInfoType) {
        IGroupLinkShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller =
                    createObjectApiGen.createGroupLinkShareController(context, shareOption, postData, handler,
                            shareInfoType);
        }
        return controller;
    }

    /**
     * Second group-link overload takes an IShareEmptyGroupLinkHelper in place of postData. It
     * falls back to null in the same way when no implementation is available.
     */
    public static IGroupLinkShareController createGroupLinkShareController(Activity context, ShareOption shareOption,
                                                                           Handler handler, ShareInfoType shareInfoType,
                                                                           IShareEmptyGroupLinkHelper shareEmptyGroupLinkHelper) {
        IGroupLinkShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller =
                    createObjectApiGen.createGroupLinkShareController(context, shareOption, handler, shareInfoType,
                            shareEmptyGroupLinkHelper);
        }
        return controller;
    }

    /**
     * statisticsTAG is passed through untouched, and this class gives it no meaning or format.
     */
    public static ISwanShareController createSwanShareController(Activity context, ShareOption shareOption,
                                                                 String statisticsTAG, IShareResult shareResult) {
        ISwanShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller =
                    createObjectApiGen.createSwanShareController(context, shareOption, statisticsTAG, shareResult);
        }
        return controller;
    }

    /**
     * Neither the CloudFile list nor the pwdForbidTypes array is checked for null, emptiness or
     * length here. Any validation of the items or of how many flags there are happens only in the
     * delegate.
     */
    public static ISwanFileShareController createSwanFileShareController(Activity context,
                                                                         ArrayList<CloudFile> shareData,
                                                                         boolean[] pwdForbidTypes,
                                                                         Handler mHandler, IShareResult shareResult) {
        ISwanFileShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller =
                    createObjectApiGen.createSwanFileShareController(context, shareData, pwdForbidTypes, mHandler,
                            shareResult);
        }
        return controller;
    }

    /**
     * privacy is an int forwarded as is; this class defines no allowed range for it.
     */
    public static ICardPrivacyShareController createCardPrivacyShareController(Activity context,
                                                                               ShareOption shareOption, int privacy) {
        ICardPrivacyShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller = createObjectApiGen.createCardPrivacyShareController(context, shareOption, privacy);
        }
        return controller;
    }

    /**
     * Mirrors createSwanShareController's parameters but asks the delegate for an
     * IWheelLotteryShareController instead.
     */
    public static IWheelLotteryShareController createWheelLotteryShareController(Activity context,
                                                                                 ShareOption shareOption,
                                                                                 String statisticsTAG,
                                                                                 IShareResult shareResult) {
        IWheelLotteryShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller =
                    createObjectApiGen.createWheelLotteryShareController(context, shareOption, statisticsTAG,
                            shareResult);
        }
        return controller;
    }

    /**
     * The smallest variant, needing only the activity and the ShareOption; it still yields null
     * when no implementation is available.
     */
    public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity,
                                                                                 ShareOption shareOption) {
        IGiftPackLinkShareController controller = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            controller = createObjectApiGen.createGiftPackLinkShareController(activity, shareOption);
        }
        return controller;
    }

    /**
     * Returns a plain Dialog rather than a controller. Callers must check for null before showing
     * it, because a missing implementation leaves it null.
     */
    public static Dialog createNoteFavoriteShareDialog(Activity context, String title) {
        Dialog dialog = null;
        ShareCreateObjectApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if (createObjectApiGen != null) {
            dialog = createObjectApiGen.createNoteFavoriteShareDialog(context, title);
        }

        return dialog;
    }
}

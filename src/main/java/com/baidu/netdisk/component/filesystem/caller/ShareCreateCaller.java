/*
 * Builds share controllers and a dialog by asking the ShareCreateObjectApiGen implementation
 * supplied through the CommunicationManager proxy. Each method looks up that interface, forwards
 * its arguments unchanged, and returns the object it gets back. Each method returns null when no
 * implementation exists, and also whenever the implementation itself returns null. Callers must
 * check the result before using it, since calling a method on null throws a NullPointerException.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Caller class of ShareCreateObject group api
 */
public final class ShareCreateCaller {

    /**
     * The two createFileShareController overloads differ only in the IShareResult argument. This
     * one passes none, and each maps to the interface overload with the same parameters.
     */
    public static IFileShareController createFileShareController(final Activity activity, final ShareOption shareOption, final Handler handler, final int shareTo) 
    {
        IFileShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createFileShareController(activity, shareOption, handler, shareTo);
        }
        return object;
    }

    /**
     * shareResult is passed by reference. Whether and when it is called back depends on the
     * implementation; this method never calls it.
     */
    public static IFileShareController createFileShareController(final Activity activity, final ShareOption shareOption, final Handler handler, final int shareTo, final IShareResult shareResult) 
    {
        IFileShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createFileShareController(activity, shareOption, handler, shareTo, shareResult);
        }
        return object;
    }

    /**
     * The byte array is passed by reference without a copy here, so changes the caller makes
     * afterwards are visible to whatever holds the reference.
     */
    public static IGroupLinkShareController createGroupLinkShareController(final Activity activity, final ShareOption shareOption, final byte[] array, final Handler handler, final ShareInfoType shareInfoType) 
    {
        IGroupLinkShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createGroupLinkShareController(activity, shareOption, array, handler, shareInfoType);
        }
        return object;
    }

    /**
     * This overload takes an IShareEmptyGroupLinkHelper instead of the byte array, and its Handler
     * and ShareInfoType come in a different order. Java picks the overload from the argument types
     * at compile time.
     */
    public static IGroupLinkShareController createGroupLinkShareController(final Activity activity, final ShareOption shareOption, final Handler handler, final ShareInfoType shareInfoType, final IShareEmptyGroupLinkHelper shareEmptyGroupLinkHelper) 
    {
        IGroupLinkShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createGroupLinkShareController(activity, shareOption, handler, shareInfoType, shareEmptyGroupLinkHelper);
        }
        return object;
    }

    /**
     * s and shareResult go straight through. A null controller means either that no implementation
     * exists or that the implementation returned null.
     */
    public static ISwanShareController createSwanShareController(final Activity activity, final ShareOption shareOption, final String s, final IShareResult shareResult) 
    {
        ISwanShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createSwanShareController(activity, shareOption, s, shareResult);
        }
        return object;
    }

    /**
     * The list and the boolean array are both passed by reference with no length check here. Any
     * rule linking their sizes has to be enforced elsewhere.
     */
    public static ISwanFileShareController createSwanFileShareController(final Activity activity, final ArrayList<CloudFile> list, final boolean[] array, final Handler handler, final IShareResult shareResult) 
    {
        ISwanFileShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createSwanFileShareController(activity, list, array, handler, shareResult);
        }
        return object;
    }

    /**
     * The int n is forwarded unchanged. This method applies no range check to it.
     */
    public static ICardPrivacyShareController createCardPrivacyShareController(final Activity activity, final ShareOption shareOption, final int n) 
    {
        ICardPrivacyShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createCardPrivacyShareController(activity, shareOption, n);
        }
        return object;
    }

    public static IWheelLotteryShareController createWheelLotteryShareController(final Activity activity, final ShareOption shareOption, final String s, final IShareResult shareResult) 
    {
        IWheelLotteryShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createWheelLotteryShareController(activity, shareOption, s, shareResult);
        }
        return object;
    }

    /**
     * Takes only an Activity and a ShareOption. Like every factory here, it returns null when the
     * proxy gives no ShareCreateObjectApiGen.
     */
    public static IGiftPackLinkShareController createGiftPackLinkShareController(final Activity activity, final ShareOption shareOption) 
    {
        IGiftPackLinkShareController object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createGiftPackLinkShareController(activity, shareOption);
        }
        return object;
    }

    /**
     * Returns a Dialog but does not show it, so showing and dismissing it is the caller's job,
     * after a null check.
     */
    public static Dialog createNoteFavoriteShareDialog(final Activity activity, final String s) 
    {
        Dialog object = null;
        ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
        if(api != null) {
            object = api.createNoteFavoriteShareDialog(activity, s);
        }
        return object;
    }
}

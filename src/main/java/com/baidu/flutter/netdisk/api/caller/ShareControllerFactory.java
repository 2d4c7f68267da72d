/*
 * Builds share controllers and one share dialog by passing each request to the
 * ShareCreateObjectApiGen implementation resolved through the CommunicationManager proxy. Each
 * factory method resolves the interface, forwards its arguments unchanged and returns whatever the
 * implementation creates, or null when nothing resolves. The class holds no state, so every call
 * repeats the lookup and the methods can be called in any order. The returned controller or dialog
 * is not kept here.
 */
package com.baidu.flutter.netdisk.api.caller;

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
 * Every method returns null when the proxy does not resolve, so call sites must check the result
 * before using a controller or dialog.
 */
public final class ShareControllerFactory {

        /**
         * This form differs from the next overload only in that it sends no IShareResult, so the
         * request carries no result callback.
         */
        public static IFileShareController createFileShareController(Activity activity, ShareOption option, Handler handler, int origin) {
            
            // The resolved api is a local and is discarded after the call, so nothing is cached in
            // this class.
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createFileShareController(activity, option, handler, origin);
            return null;
        }

        public static IFileShareController createFileShareController(Activity activity, ShareOption option, Handler handler, int origin, IShareResult shareResult) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createFileShareController(activity, option, handler, origin, shareResult);
            return null;
        }

        /**
         * This overload takes the share link as a byte array, while the one below takes an
         * IShareEmptyGroupLinkHelper instead. Because their argument lists differ after
         * shareOption, Java chooses between them by those parameter types.
         */
        public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, byte[] sharelink, Handler handler, ShareInfoType shareInfoType) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createGroupLinkShareController(activity, shareOption, sharelink, handler, shareInfoType);
            return null;
        }

        public static IGroupLinkShareController createGroupLinkShareController(Activity activity, ShareOption shareOption, Handler handler, ShareInfoType shareInfoType, IShareEmptyGroupLinkHelper helper) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createGroupLinkShareController(activity, shareOption, handler, shareInfoType, helper);
            return null;
        }

        public static ISwanShareController createSwanShareController(Activity activity, ShareOption option, String myPcode, IShareResult shareResult) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createSwanShareController(activity, option, myPcode, shareResult);
            return null;
        }

        /**
         * selectedList and selectedState are forwarded as they are. This method does not check
         * that their lengths match, so any rule pairing them belongs to the implementation.
         */
        public static ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> selectedList, boolean[] selectedState, Handler handler, IShareResult shareResult) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createSwanFileShareController(activity, selectedList, selectedState, handler, shareResult);
            return null;
        }

        /**
         * shareMode is an int passed straight through, and its allowed values are set by the
         * implementation, not here.
         */
        public static ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption option, int shareMode) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createCardPrivacyShareController(activity, option, shareMode);
            return null;
        }

        public static IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption option, String myPCode, IShareResult shareResult) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createWheelLotteryShareController(activity, option, myPCode, shareResult);
            return null;
        }

        public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption option) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createGiftPackLinkShareController(activity, option);
            return null;
        }

        /**
         * Unlike the other methods, this returns a plain Dialog. A null result may mean the proxy
         * did not resolve.
         */
        public static Dialog createNoteFavoriteShareDialog(Activity activity, String shareUrl) {
            
            ShareCreateObjectApiGen api = CommunicationManager.getInstance().getProxy().create(ShareCreateObjectApiGen.class);
            if (api != null) return api.createNoteFavoriteShareDialog(activity, shareUrl);
            return null;
        }
}

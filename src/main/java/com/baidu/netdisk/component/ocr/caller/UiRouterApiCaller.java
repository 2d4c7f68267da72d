/*
 * Static facade for UI routing: each method obtains an MUIRouterApiGen instance from
 * CommunicationManager's singleton proxy at call time and forwards its arguments unchanged and in
 * the same order. If create returns null, void methods do nothing,
 * isShowWifiOnlyConfigDialogByAddTaskOn2G3G returns false and showSelfStartGuideDialog returns
 * null, so a missing implementation never raises an error here. Nothing is cached between calls,
 * so each call repeats the lookup and this class needs no initialization order. Overloaded names
 * are picked by Java at compile time from the argument types before forwarding.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

/** component/ui/UiRouter API
 */
public final class UiRouterApiCaller {
    /**
     * With no resolved implementation no permission page opens, so nothing comes back for
     * requestCode from this call.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startPermissionDialogActivity(activity,permissions,requestCode);
        }
    }
    /**
     * Silently does nothing when unresolved; the caller gets no signal that the page did not open.
     */
    public static void startSettingActivity(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startSettingActivity(activity);
        }
    }
    /**
     * url is forwarded as-is; no null or format check is made here.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.shareNoteFavoriteUrl(activity,url);
        }
    }
    public static void startNavigateActivity(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startNavigateActivity(activity);
        }
    }
    /**
     * The incoming intent is passed untouched, so any extras it carries are read by the
     * implementation, not by this method.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startNavigateActivityFromWeixin(activity,intent);
        }
    }
    /**
     * requestCode is forwarded for the started page's result; when unresolved nothing starts and
     * no result arrives.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity,file,requestCode);
        }
    }
    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }
    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile directory) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startMyNetdiskActivityShareToMeDirectory(activity,directory);
        }
    }
    /**
     * Overload taking a permission array and request code; the one-argument form below forwards
     * only the activity and so carries no requestCode.
     */
    public static void startPermissionListActivity(Activity activity, String[] permissions, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startPermissionListActivity(activity,permissions,requestCode);
        }
    }
    /**
     * Activity-only overload, chosen at compile time when no permissions or requestCode are given.
     */
    public static void startPermissionListActivity(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startPermissionListActivity(activity);
        }
    }
    /**
     * Both activity and fragment are forwarded; which one receives the result is left to the
     * implementation, not decided here.
     */
    public static void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long albumId, CloudFile file, int position, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startSelectAlbumCoverActivityForResult(activity,fragment,albumId,file,position,requestCode);
        }
    }
    public static void startBindPhoneActivityForResult(Activity activity, int requestCode, int source) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startBindPhoneActivityForResult(activity,requestCode,source);
        }
    }
    public static void startCommonWebViewActivity(Context context, String url) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startCommonWebViewActivity(context,url);
        }
    }
    /**
     * The three ids, text and requestCode are forwarded in this order, so swapping the long
     * arguments at a call site still compiles but passes different values.
     */
    public static void startUserInfoActivityForResult(Fragment fragment, long firstId, long secondId, long thirdId, String text, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startUserInfoActivityForResult(fragment,firstId,secondId,thirdId,text,requestCode);
        }
    }
    /**
     * Context form with no result; compare the fragment form above, which carries a requestCode.
     */
    public static void startUserInfoActivity(Context context, long userId) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startUserInfoActivity(context,userId);
        }
    }
    /**
     * Single-file overload; a bare null second argument would match both this and the list
     * overload and fail to compile, so callers must cast it.
     */
    public static void startAiAppsSelectDialog(Context context, CloudFile file, String from) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startAiAppsSelectDialog(context,file,from);
        }
    }
    /**
     * List overload taking SwanCloudFile elements rather than CloudFile; the list reference itself
     * is handed over, not copied here.
     */
    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> files, String from) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startAiAppsSelectDialog(context,files,from);
        }
    }
    /**
     * The file comes before the context in this signature, unlike most methods here; that order is
     * kept when forwarding.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile file, Context context, ArrayList<String> paths) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startOpenFileHelperOpenActivityWithFiles(file,context,paths);
        }
    }
    /**
     * flag and position go through unchecked; position is not validated against the size of paths
     * in this method.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile file, Context context, boolean flag, ArrayList<String> paths, int position) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startOpenFileHelperOpenIntentActivity(file,context,flag,paths,position);
        }
    }
    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile directory) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startOpenFileHelperOpenDirWithPropertyActivity(activity,directory);
        }
    }
    /**
     * Result-returning directory opener; a missing implementation means no page and no result for
     * requestCode.
     */
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile directory, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startOpenFileHelper2OpenDirActivityForResult(activity,directory,requestCode);
        }
    }
    /**
     * This method neither reads nor modifies the Bundle; extras go straight to the implementation.
     */
    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle extras) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startBaiduYunFollowTabActivity(activity,extras);
        }
    }
    public static void startAccessorHelperInnerActivity(Context context, Intent intent) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startAccessorHelperInnerActivity(context,intent);
        }
    }
    /**
     * Two overloads share this name: this one takes a CloudFile before requestCode, the next takes
     * requestCode before a String list.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int type, CloudFile file, int requestCode) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startFollowListTabActivityForResult(fragment,type,file,requestCode);
        }
    }
    public static void startFollowListTabActivityForResult(Fragment fragment, int type, int requestCode, ArrayList<String> list) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startFollowListTabActivityForResult(fragment,type,requestCode,list);
        }
    }
    /**
     * uri is forwarded as given; no scheme or null check is made here.
     */
    public static void startBTDownloadDialogActivity(Activity activity, Uri uri) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startBTDownloadDialogActivity(activity,uri);
        }
    }
    /**
     * Returns false when unresolved, which callers cannot tell apart from the implementation
     * itself answering false.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            return gen.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
        return false;
    }
    /**
     * The two boolean flags are positional, so their order at the call site must match the
     * implementation's signature.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean firstFlag, DialogCtrListener listener, boolean secondFlag) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.showWiFiOnlyDialogByAddTaskOn2G3G(firstFlag,listener,secondFlag);
        }
    }
    public static void startGarbageMainActivity(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startGarbageMainActivity(activity);
        }
    }
    /**
     * Takes a BaseActivity rather than a plain Activity; files and from are forwarded unchecked.
     */
    public static void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> files, String from) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.showCloudAlbumListDialog(activity,files,from);
        }
    }
    public static void openTradeImagePreviewActivity(Activity activity, String url, int position) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.openTradeImagePreviewActivity(activity,url,position);
        }
    }
    /**
     * Only an int is passed, so whatever context the implementation needs is not supplied from
     * here.
     */
    public static void startTimeLineActivity(int type) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startTimeLineActivity(type);
        }
    }
    public static void startCharacterLabelEditActivity(Activity activity, String label) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startCharacterLabelEditActivity(activity,label);
        }
    }
    /**
     * Does nothing when unresolved, like the other void routes in this class.
     */
    public static void startPimBackupPage(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startPimBackupPage(activity);
        }
    }
    public static void startBackUpCenterActivity(Activity activity) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startBackUpCenterActivity(activity);
        }
    }
    public static void startAllPersonListActivity(Activity activity, CloudFile file) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startAllPersonListActivity(activity,file);
        }
    }
    /**
     * Both strings and the flag are forwarded positionally with no checks here.
     */
    public static void startOfflineH5PackageActivity(Activity activity, String firstText, String secondText, boolean flag) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startOfflineH5PackageActivity(activity,firstText,secondText,flag);
        }
    }
    public static void startCloudAlbumCreatePage(Activity activity, int from) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.startCloudAlbumCreatePage(activity,from);
        }
    }
    /**
     * Returns nothing, so callers cannot tell whether a notice was actually shown.
     */
    public static void showOverdueNotice(Context context) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.showOverdueNotice(context);
        }
    }
    public static void showCouponNotice(Context context) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.showCouponNotice(context);
        }
    }
    /**
     * Returns null when unresolved, so callers must null-check before calling dismiss or other
     * Dialog methods on the result.
     */
    public static Dialog showSelfStartGuideDialog(Activity activity, String title, String content) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            return gen.showSelfStartGuideDialog(activity,title,content);
        }
        return null;
    }
    /**
     * Takes the same inputs as the directory openers above; an unresolved call opens nothing.
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile directory) {
        MUIRouterApiGen gen=CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(gen!=null) {
            gen.openDirActivityWithAutoRefresh(activity,directory);
        }
    }
}

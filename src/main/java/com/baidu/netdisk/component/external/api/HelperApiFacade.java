/*
 * Routes calls from this module up to a HelperApiGen implementation obtained at run time through
 * CommunicationManager, so callers here need no compile-time link to that implementation. Each
 * static method gets the proxy from CommunicationManager.getInstance().getProxy(), asks it to
 * create a HelperApiGen, and, if the result is non-null, forwards its arguments unchanged and
 * returns the answer. If create yields null, each method falls back to a fixed default: null for
 * object results, false for booleans, -1 for ints, and no action for void methods. The class has
 * no fields, so nothing is cached between calls and each call looks up the implementation afresh.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 工具模块底层服务提供模块反向调用上层 api
 */
public final class HelperApiFacade {


    /**
     * Returns whatever the resolved HelperApiGen reports for the context. A null result means
     * either that create yielded null or that the implementation itself returned null, and the
     * caller cannot tell which.
     */
    public static String getCUID(Context context) {
        // The facade keeps no earlier result, so whether an implementation is reachable depends
        // only on what create returns at the moment of this call.
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getCUID(context);
        }

        return null;
    }

    /**
     * Unlike getCUID this takes no Context, so it can be called where none is at hand. It returns
     * null on the fallback path.
     */
    public static String getZid() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getZid();
        }

        return null;
    }

    /**
     * The facade supplies no default theme, so a caller must handle a null result itself.
     */
    public static String getSkinTheme(Context context) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getSkinTheme(context);
        }

        return null;
    }

    /**
     * This only builds an Intent and starts nothing. The caller must launch it and must check for
     * null before doing so.
     */
    public static Intent getTradeInitIntent(Context context) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getTradeInitIntent(context);
        }

        return null;
    }

    /**
     * Same contract as the other Intent getters here: null means no HelperApiGen was created or it
     * had no Intent to give.
     */
    public static Intent getCaptureActivityIntent(Context context) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getCaptureActivityIntent(context);
        }

        return null;
    }

    /**
     * The string passes straight through with no parsing or trimming by the facade.
     */
    public static String getZxingScanResult(Context context) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getZxingScanResult(context);
        }

        return null;
    }

    /**
     * This pairs with getZxingScanResult, but each is its own proxy lookup, so reading both costs
     * two create calls and either may return null on its own.
     */
    public static String getZxingScanResultFormat(Context context) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getZxingScanResultFormat(context);
        }

        return null;
    }

    /**
     * fileNumber is forwarded without any range check. Any limit on it is enforced only by the
     * implementation, if at all.
     */
    public static Intent getSwanPickTimelineActivityIntent(Context context, int fileNumber) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getSwanPickTimelineActivityIntent(context, fileNumber);
        }

        return null;
    }

    /**
     * Being void, this gives no signal on the fallback path; the preview simply does not open.
     * position is not checked against paths.length here.
     */
    public static void startSwanImagePreviewActivity(Context context, String[] paths, int position) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.startSwanImagePreviewActivity(context, paths, position);
        }
    }

    /**
     * All five arguments go through unchanged, and this method adds no defaults for null strings
     * or a null uri.
     */
    public static Intent getConversationActivityIntent(Context context, int type, String extraData1,
                                                       String extraData2, Uri uri) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen
                    .getConversationActivityIntent(context, type, extraData1, extraData2,
                            uri);
        }

        return null;
    }

    /**
     * Unlike the neighbouring getters, this returns a String rather than an Intent, and null on
     * the fallback path.
     */
    public static String getConversationActivityExtraFrom() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getConversationActivityExtraFrom();
        }

        return null;
    }

    /**
     * The -1 fallback is a value an implementation could also return, so -1 alone does not prove
     * the lookup failed.
     */
    public static int getConversationActivityExtraFromAiApps() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getConversationActivityExtraFromAiApps();
        }

        return -1;
    }

    /**
     * Builds a Uri from voteId and contractId through the implementation, or returns null when
     * none is available.
     */
    public static Uri cloudP2PContractBuildDetailUri(long voteId, String contractId) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.cloudP2PContractBuildDetailUri(voteId, contractId);
        }

        return null;
    }

    /**
     * url is forwarded untouched and is not validated by the facade.
     */
    public static Intent getWPSWebViewActivityIntent(Context context, String url) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getWPSWebViewActivityIntent(context, url);
        }

        return null;
    }

    /**
     * This is null on the fallback path, so feeding it straight into getWPSWebViewActivityIntent
     * can pass that method a null url.
     */
    public static String getWPSHomeUrl() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getWPSHomeUrl();
        }

        return null;
    }

    /**
     * params is handed on as a raw string; the facade does not parse it.
     */
    public static Intent getRichMediaActivityIntent(Context context, String params, int shareSourcePage) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getRichMediaActivityIntent(context, params,shareSourcePage);
        }

        return null;
    }

    /**
     * Falls back to -1, like every other int getter in this class.
     */
    public static int getRichMediaActivityFinishBackValue() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getRichMediaActivityFinishBackValue();
        }

        return -1;
    }

    /**
     * Any answer arrives through resultReceiver, not a return value. On the fallback path the
     * receiver is never called, so code that waits for it must not rely on a reply.
     */
    public static void getUserInfo(Context context, ResultReceiver resultReceiver,
                                   long[] userIds, boolean isReqUserLogo) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.getUserInfo(context, resultReceiver, userIds, isReqUserLogo);
        }
    }

    /**
     * Takes an Activity rather than a Context, and returns null on the fallback path.
     */
    public static Intent getShareLinkIntent(Activity activity, String filePath) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getShareLinkIntent(activity, filePath);
        }

        return null;
    }

    /**
     * The fallback false looks the same as a real negative answer, so a caller cannot use false to
     * tell an unavailable implementation from a "not deleted" result.
     */
    public static boolean isShareLinkResultDelete(Intent data) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.isShareLinkResultDelete(data);
        }

        return false;
    }

    /**
     * Same fallback rule as isShareLinkResultDelete: false may just mean no implementation was
     * created.
     */
    public static boolean isShareLinkResultNoSpace(Intent data) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.isShareLinkResultNoSpace(data);
        }

        return false;
    }

    /**
     * Returns false both when create yields null and when the implementation reports false. On the
     * fallback path neither tHandler nor iShareResult is used, so no share result is ever
     * delivered.
     */
    public static boolean showSwanFileShareDialog(Activity activity, ArrayList<JSONObject> shareFiles, boolean[] snapshotDelete, 
                                Handler tHandler, IShareResult iShareResult) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.showSwanFileShareDialog(activity, shareFiles, snapshotDelete, tHandler, iShareResult);
        }

        return false;
    }

    /**
     * Like showSwanFileShareDialog, false is ambiguous here, and iShareResult is never called on
     * the fallback path.
     */
    public static boolean showSwanShareDialog(Activity activity, String path, JSONObject jsonObject,
                                                       IShareResult iShareResult) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.showSwanShareDialog(activity, path, jsonObject, iShareResult);
        }

        return false;
    }

    /**
     * A false result can come from the fallback, so it is not proof that appId fails the check.
     */
    public static boolean isWpsAppKey(String appId) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.isWpsAppKey(appId);
        }

        return false;
    }

    /**
     * false covers both "no implementation" and a preview the implementation declined to open.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject jsonObject) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.openWpsPreview(activity, jsonObject);
        }

        return false;
    }

    /**
     * fileName and fileSize go through as given. Without an implementation, every file reads as
     * unsupported, whatever its name or size.
     */
    public static boolean wpsPreviewIsSupported(String fileName, long fileSize) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.wpsPreviewIsSupported(fileName, fileSize);
        }

        return false;
    }

    /**
     * Returns null on the fallback path, so the caller must check before launching.
     */
    public static Intent getPMallLaunchIntent(Activity activity, String url) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getPMallLaunchIntent(activity, url);
        }

        return null;
    }

    /**
     * Defaults to false, so playback is treated as not allowed when no HelperApiGen is available.
     */
    public static boolean canInternetAudioPlay() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy()
                .create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.canInternetAudioPlay();
        }

        return false;
    }

    /**
     * Void; if no implementation is created, the settings screen simply does not open and the
     * caller is not told.
     */
    public static void startSettingActivity(Activity activity) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.startSettingActivity(activity);
        }
    }

    /**
     * queryParam is forwarded as given, and nothing is reported back to the caller.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String queryParam) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.shareNoteFavoriteUrl(activity, queryParam);
        }
    }

    /**
     * type is passed on unchecked. Which values are valid is left to the implementation.
     */
    public static void shareFavoriteUrl(Activity activity, String queryParam, int type) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.shareFavoriteUrl(activity, queryParam, type);
        }
    }

    /**
     * picPath is not checked for existence here.
     */
    public static void shareNoteImage(Activity activity, String picPath, int type) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.shareNoteImage(activity, picPath, type);
        }
    }

    /**
     * All six arguments, including the thumb byte array, go through unchanged, and a share that
     * cannot be routed is dropped silently.
     */
    public static void shareNoteLink(Activity activity, String title, String desc, String url,
                                     byte[] thumb, int type) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.shareNoteLink(activity, title, desc, url, thumb, type);
        }
    }

    /**
     * This method returns nothing, so any file the user picks must be reported some other way than
     * a return value. requestCode is handed on so the caller can match that later result.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int fileType, boolean showCheckbox) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.pickNetDiskFileForResult(activity, requestCode, fileType, showCheckbox);
        }
    }

    /**
     * This three-argument form calls the three-argument method on HelperApiGen; it does not fill
     * in a value for isShowOpenByThirdApp itself.
     */
    public static boolean openNetDiskFile(Activity activity,long fsid,String path) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.openNetDiskFile(activity,fsid,path);
        }
        return false;
    }

    /**
     * Same as the three-argument overload, but it also passes isShowOpenByThirdApp through. It
     * returns false on the fallback path.
     */
    public static boolean openNetDiskFile(Activity activity,long fsid,String path,boolean isShowOpenByThirdApp) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.openNetDiskFile(activity,fsid,path,isShowOpenByThirdApp);
        }
        return false;
    }

    /**
     * rejectedPermissionGroups and code are forwarded unchanged. This does nothing when no
     * implementation is available.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] rejectedPermissionGroups, int code) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.startPermissionDialogActivity(activity, rejectedPermissionGroups, code);
        }
    }

    /**
     * Returns null on the fallback path; the flag only selects which URL the implementation
     * returns.
     */
    public static String  getFileRecoveryBusinessUrl(boolean isTicketConfirm) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getFileRecoveryBusinessUrl(isTicketConfirm);
        }
        return null;
    }

    /**
     * from and isTicketConfirm go through unchecked.
     */
    public static void startFileRecoveryBuyActivity(Activity activity, int from, boolean isTicketConfirm) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.startFileRecoveryBuyActivity(activity, from,isTicketConfirm);
        }
    }

    /**
     * The caller must check for null before adding the result to a fragment transaction.
     */
    public static Fragment getVideoInfoFragment(Activity activity, String path, String fsId) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getVideoInfoFragment(activity, path, fsId);
        }
        return null;
    }

    /**
     * Passes the fragment on to the implementation; nothing happens when no implementation is
     * created.
     */
    public static void notifyBuyProduct(Fragment fragment) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.notifyBuyProduct(fragment);
        }
    }

    /**
     * holdTimes, reason and errno are forwarded as is. Nothing is returned, and a failed lookup is
     * silent.
     */
    public static void appeal(Activity activity, int holdTimes, int reason, String errno) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.appeal(activity, holdTimes, reason, errno);
        }
    }

    /**
     * The selector state and type go through unchecked.
     */
    public static void openlocalImageSelectActivity(Activity activity, int seletorState,
                int selectType) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.openlocalImageSelectActivity(activity, seletorState, selectType);
        }
    }

    /**
     * quality, type and constrainSize are passed on raw; the facade applies no bounds.
     */
    public static void openPhotoTakeActivity(Activity activity, int reqCode, int seletorState,
                                             String saveToNetdiskCallback,int quality, int type, int constrainSize) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.openPhotoTakeActivity(activity, reqCode,seletorState, saveToNetdiskCallback, quality, type, constrainSize);
        }
    }

    /**
     * ocrAlbumPath and the flags go through unchanged.
     */
    public static void openSelectNetdiskFileActivity(Activity activity, String ocrAlbumPath,
                 int seletorState, int selectType,boolean isFromShareLink) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.openSelectNetdiskFileActivity(activity, ocrAlbumPath, seletorState, selectType,isFromShareLink);
        }
    }

    /**
     * The result comes only through callBack. On the fallback path callBack is never called, so a
     * caller must not wait on it unconditionally.
     */
    public static void queryAntiCheckInfo(Context context, LifecycleOwner lifecycleOwner, CheatInfoCallBack callBack) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.queryAntiCheckInfo(context, lifecycleOwner, callBack);
        }
    }

    /**
     * freeSize is forwarded without any check. On the fallback path no guide is shown.
     */
    public static void showDocScanUploadNoSpaceGuide(Activity activity, long freeSize) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.showDocScanUploadNoSpaceGuide(activity, freeSize);
        }
    }

    /**
     * calljable is handed over as is. On the fallback path it is never run, so work queued here is
     * dropped without notice.
     */
    public static void addThreadJob(String jobName, Callable<Object> calljable) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.addThreadJob(jobName, calljable);
        }
    }

    /**
     * The facade stores nothing, so whether a later getSwitchStatus sees these params depends
     * entirely on the implementation.
     */
    public static void setSwitchStatus(long uk, Map<String, Integer> params) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.setSwitchStatus(uk, params);
        }
    }

    /**
     * Returns -1 when no implementation is available. Keys not covered by setSwitchStatus get
     * whatever the implementation returns.
     */
    public static int getSwitchStatus(long uk, String key) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getSwitchStatus(uk, key);
        }
        return -1;
    }

    /**
     * The result arrives through iP2PParameterResult, which is not called on the fallback path.
     */
    public static void p2pGetParameter(int bdussExpiredRetCode, IP2PParameterResult iP2PParameterResult) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.p2pGetParameter(bdussExpiredRetCode, iP2PParameterResult);
        }
    }

    /**
     * cloudId is forwarded unchecked; the call does nothing without an implementation.
     */
    public static void startShareLinkActivity(Context context, String cloudId) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.startShareLinkActivity(context, cloudId);
        }
    }

    /**
     * Mirrors showDocScanUploadNoSpaceGuide: showFreeSize goes through as is.
     */
    public static void showRecyclerbinNoSpaceGuide(Activity activity, long showFreeSize) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.showRecyclerbinNoSpaceGuide(activity, showFreeSize);
        }
    }

    /**
     * May return null, so a caller must check before calling observe on the result.
     */
    public static MutableLiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity activity) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getAllEnterpriseInfo(activity);
        }
        return null;
    }

    /**
     * This overload calls the no-argument method on HelperApiGen rather than supplying a
     * formatToJson value itself.
     */
    public static String getCurrentEnterpriseInfo() {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getCurrentEnterpriseInfo();
        }
        return null;
    }

    /**
     * formatToJson only selects how the implementation formats the string. null means the fallback
     * path.
     */
    public static String getCurrentEnterpriseInfo(boolean formatToJson) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.getCurrentEnterpriseInfo(formatToJson);
        }
        return null;
    }

    /**
     * 启动-通迅录页
     * @param activity 宿主页面
     * @param listener 成员行右边按钮点击事件
     * @param allowedSelectCount 允许选择数量
     */
    public static void startContactsFollowActivity(Activity activity, OnContactButtonClickListener listener ,
                                                   int allowedSelectCount) {
        // allowedSelectCount is not validated here, and listener is never used on the fallback
        // path.
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.startContactsFollowActivity(activity,listener,allowedSelectCount);
        }
    }

    /**
     * 微信分享
     * @param title --分享标题
     * @param summary --分享描述
     * @param link --分享的url
     * @param image --分享icon
     */
    public static void openWechatShare(String title , String summary , String link , byte[] image) {
        // Takes no Context or Activity, and passes the image bytes on unchanged.
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.openWechatShare(title , summary , link , image);
        }
    }

    /**
     * Returns null on the fallback path, so the caller must check it before observing.
     */
    public static MutableLiveData<String> refreshEnterpriseInfo(FragmentActivity activity) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            return helperApiGen.refreshEnterpriseInfo(activity);
        }
        return null;
    }

    /**
     * entId is forwarded unchecked, and the switch does not happen if no implementation is
     * created.
     */
    public static void switchEnterpriseSpace(FragmentActivity activity, String entId) {
        HelperApiGen helperApiGen = CommunicationManager.getInstance().getProxy().create(HelperApiGen.class);
        if (helperApiGen != null) {
            helperApiGen.switchEnterpriseSpace(activity, entId);
        }
    }
}

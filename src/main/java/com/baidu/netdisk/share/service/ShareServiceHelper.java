/*
 * Starts the share background service for share, transfer, listing, chain-share, code-parsing,
 * binding and edit requests, packing each request's arguments as intent extras. Each public method
 * first checks checkNetwork and returns early if it fails. It then reads the login token and uid
 * from the AccountUtils singleton, builds a base intent through buildShareIntent, and adds an
 * action string that picks the operation, plus that operation's own extras. No method returns
 * data; the supplied ResultReceiver goes into the intent for the reply. transferFile, getShareList
 * and getChainShareInfoDefault fill in default values and delegate to a fuller variant.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.SaveLogger;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.baidu.share.ShareData;

import java.util.ArrayList;

/**
 * Because this class extends ServiceErrorHandler, the unqualified checkNetwork and startService
 * calls in these static methods resolve to static helpers inherited from it.
 */
public class ShareServiceHelper extends ServiceErrorHandler {

    private static final String TAG = "ShareServiceHelper";

    /**
     * Base intent for every request here: ServiceErrorHandler.createIntent carries the context,
     * token, uid and receiver, and service type 9 is added on top. putExtra returns the same
     * Intent, so callers chain setAction and their extras straight onto the result.
     */
    public static Intent buildShareIntent(Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 9);
    }

    /**
     * Sends a ShareData to the service under ACTION_SHARE. The guards run in order (network, then
     * empty token, then empty uid), and each one ends the call before any intent is built, so
     * nothing is started without a signed-in account.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Uses context.startService directly, not the inherited startService helper that the
        // listing methods call.
        context.startService(buildShareIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_SHARE")
                .putExtra("com.baidu.netdisk.EXTRA_DATA", shareData));
    }

    /**
     * Same path and guards as shareBySecret, and the ShareData goes under the same EXTRA_DATA key;
     * the two calls differ only in the ACTION_ENTERPRISE_SHARE action string.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        context.startService(buildShareIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_ENTERPRISE_SHARE")
                .putExtra("com.baidu.netdisk.EXTRA_DATA", shareData));
    }

    /**
     * Plain transfer: delegates with useCoupon false and a null enterprise cid and duplicate-name
     * mode. Those extras are still put on the intent, just holding false or null.
     */
    public static void transferFile(Context context, ResultReceiver resultReceiver,
                                    ArrayList<String> path, String dest, String uk, String shareId,
                                    boolean isNeedInsertDb, ArrayList<String> fileShareIds,
                                    String privateKey) {
        transferFileAdvanced(context, resultReceiver, path, dest, uk, shareId, isNeedInsertDb, fileShareIds, privateKey,
                false, null, null);
    }

    /**
     * 转存文件接口
     *
     * @param context         context
     * @param resultReceiver  resultReceiver
     * @param path            path
     * @param dest            dest
     * @param uk              uk
     * @param shareId         shareId
     * @param isNeedInsertDb  isNeedInsertDb
     * @param fileShareIds    fileShareIds
     * @param privateKey      privateKey
     * @param useCoupon       useCoupon
     * @param enterpriseSpaceCid 企业网盘目标目录cid
     * @param onDup         重名处理方式
     */
    public static void transferFileAdvanced(Context context, ResultReceiver resultReceiver,
                                    ArrayList<String> path, String dest, String uk, String shareId,
                                    boolean isNeedInsertDb, ArrayList<String> fileShareIds,
                                    String privateKey, boolean useCoupon, String enterpriseSpaceCid, String onDup) {
        // Each guard failure writes its own SaveLogger line under the save tag before returning,
        // so the logs show which check stopped a transfer.
        if (!checkNetwork(context, resultReceiver)) {
            SaveLogger.log("save", "", "transferFile no network");
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            SaveLogger.log("save", "", "transferFile bduss = null");
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            SaveLogger.log("save", "", "transferFile uid = null");
            return;
        }

        // Logged right before the hand-off, so the log shows the request passed all three guards.
        SaveLogger.log("save", "", "transferFile startService");
        // path and fileShareIds go in as string-list extras, while the other arguments, including
        // the nullable cid and duplicate-name mode, are put as single values.
        context.startService(buildShareIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_FILE_TRANSFER")
                        .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                        .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                        .putExtra("com.baidu.netdisk.EXTRA_DEST", dest)
                        .putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey)
                        .putExtra("com.baidu.netdisk.EXTRA_IS_NEED_INSERT_DB", isNeedInsertDb)
                        .putExtra("com.baidu.netdisk.EXTRA_ENTERPRISE_SPACE_CID", enterpriseSpaceCid)
                        .putExtra("com.baidu.netdisk.EXTRA_USE_COUPON", useCoupon)
                        .putExtra("com.baidu.netdisk.EXTRA_ONDUP", onDup)
                        .putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", path)
                        .putStringArrayListExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareIds));
    }

    /**
     * Delegates with share type -1.
     */
    public static void getShareList(Context context, ResultReceiver resultReceiver,
                                    String dir, String uk, String shareId, String privateKey, String fileShareId) {
        getShareListByType(context, resultReceiver, dir, uk, shareId, privateKey, fileShareId, -1);
    }

    public static void getShareListByType(Context context, ResultReceiver resultReceiver,
                                          String dir, String uk, String shareId, String privateKey, String fileShareId, int shareType) {
        // Only the network is checked here. The token and uid go to buildShareIntent as read, even
        // when empty, unlike the share and transfer calls, which stop on an empty value.
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        // EXTRA_IS_PREVIEW is always the int 1, both here and in getShareListByRootAndFileShareId.
        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_SHARE_LIST")
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                .putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey)
                .putExtra("com.baidu.netdisk.EXTRA_IS_PREVIEW", 1)
                .putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", dir)
                .putExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareId)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_TYPE", shareType));
    }

    /**
     * Asks for download links for several files in one request. fileShareId is a long array here,
     * unlike the single string id in the listing calls, and pwd is carried under the
     * EXTRA_FILE_CONTENT key.
     */
    public static void getShareDownloadDlink(Context context, ResultReceiver resultReceiver, String uk,
                                             String shareId, long[] fileShareId, String privateKey, String pwd) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_SHARE_DOWNLOAD_DLINK")
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                .putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey)
                .putExtra("com.baidu.netdisk.EXTRA_FILE_CONTENT", pwd)
                .putExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareId));
    }

    /**
     * Listing keyed by a root directory and one file share id. It also forwards the IUbcLog object
     * as an extra, so the chosen putExtra overload requires that type to be storable in an Intent
     * at compile time.
     */
    public static void getShareListByRootAndFileShareId(Context context, ResultReceiver resultReceiver,
                                                        String dir, String uk, String shareId, String fileShareId,
                                                        String privateKey, IUbcLog ubc) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_SHARE_LIST_BY_ROOT_AND_FILESHAREID")
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                .putExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", fileShareId)
                .putExtra("com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER", ubc)
                .putExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY", privateKey)
                .putExtra("com.baidu.netdisk.EXTRA_IS_PREVIEW", 1)
                .putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", dir));
    }

    /**
     * Looks up chain share info from a short url and its source tag. It shares
     * ACTION_GET_CHAIN_SHARE_INFO with getChainShareInfoWithSecKey, which sends uk, shareId and a
     * key instead of the url extras.
     */
    public static void getChainShareInfo(Context context, ResultReceiver resultReceiver, String url,
                                         String shortLinkSource) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO")
                .putExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL", url)
                .putExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_LINK_SOURCE", shortLinkSource));
    }

    /**
     * 获取接龙分享封面。
     *
     * @param context        context
     * @param resultReceiver resultReceiver
     */
    public static void getChainShareCover(Context context, ResultReceiver resultReceiver) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        // No extras beyond the base intent: the request is defined by the action plus the account
        // fields from buildShareIntent.
        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_COVER"));
    }

    /**
     * Passes secKey as null, so EXTRA_CHAIN_SEC_KEY is still put on the intent, mapped to null.
     */
    public static void getChainShareInfoDefault(Context context, ResultReceiver resultReceiver, String shareId,
                                                String uk) {
        getChainShareInfoWithSecKey(context, resultReceiver, shareId, uk, null);
    }

    public static void getChainShareInfoWithSecKey(Context context, ResultReceiver resultReceiver, String shareId,
                                                   String uk, String secKey) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO")
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                .putExtra("com.baidu.netdisk.EXTRA_CHAIN_SEC_KEY", secKey));
    }

    /**
     * Takes the same inputs as getChainShareInfoDefault but sends them under the separate diff
     * action and without a key extra.
     */
    public static void getChainDiffInfo(Context context, ResultReceiver resultReceiver, String shareId, String uk) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO")
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk));
    }

    /**
     * Sends all three codes as given. Like the share calls it uses context.startService directly,
     * yet it reads the token and uid without the empty checks those calls make.
     */
    public static void verifyChainExtraction(Context context, ResultReceiver resultReceiver, String shareId,
                                             String uk, String extractionCode, String userCode, String serverCode) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        context.startService(buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION")
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId)
                .putExtra("com.baidu.netdisk.EXTRA_CHAIN_EXTRACTION_CODE_KEY", extractionCode)
                .putExtra("com.baidu.netdisk.EXTRA_CHAIN_USER_CODE_KEY", userCode)
                .putExtra("com.baidu.netdisk.EXTRA_CHAIN_SERVER_CODE_KEY", serverCode));
    }

    /**
     * Sends the code string under EXTRA_PMALL_PAN_CODE with no local validation.
     */
    public static void parsePmallPanCode(Context context, ResultReceiver resultReceiver, String panCode) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        context.startService(buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_PARSE_PMALL_PAN_CODE")
                .putExtra("com.baidu.netdisk.EXTRA_PMALL_PAN_CODE", panCode));
    }

    /**
     * 获取绑定信息
     *
     * @param context        context
     * @param resultReceiver resultReceiver
     */
    public static void getBindInfo(Context context, ResultReceiver resultReceiver, String channelId, String channelUk) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        // These extras use the bare keys activity_uk and activity_id, not the
        // com.baidu.netdisk.EXTRA_ prefix; editShareFile reuses activity_id for its channelId.
        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_BIND_INFO")
                .putExtra("activity_uk", channelUk)
                .putExtra("activity_id", channelId));
    }

    /**
     * 已选文件移除可编辑类型
     *
     * @param context        context
     * @param resultReceiver resultReceiver
     * @param removeEditType 是否移除可编辑类型
     * @param fileArray      选中文件列表
     */
    public static void editShareFile(Context context, ResultReceiver resultReceiver, String channelId, long[] fileArray, boolean removeEditType) {
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        // fileArray goes under share_edit_file_list as a long array and removeEditType as a
        // boolean, next to the same activity_id key that getBindInfo uses.
        startService(context, buildShareIntent(context, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_SHARE_FILE_EDIT")
                .putExtra("share_edit_file_list", fileArray)
                .putExtra("remove_edit_type", removeEditType)
                .putExtra("activity_id", channelId));
    }

}

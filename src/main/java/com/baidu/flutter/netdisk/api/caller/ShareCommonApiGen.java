package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

/**
 * com.baidu.netdisk.share.component.provider.ShareCommonApi
 */
@Caller("com.baidu.netdisk.share.component.provider.ShareCommonApi")
public interface ShareCommonApiGen {
    /**
     *  对应 {@link ShareCommonApi#showShareDialog(Activity, ShareOption, Handler, int)}
     *
     * @param activity
     * @param shareOption
     * @param handler
     * @param shareType
     */
    void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int shareType);

    /**
     *  对应 {@link ShareCommonApi#showSendGiftCardDialog(Activity, ShareOption)}
     *
     * @param activity
     * @param shareOption
     */
    void showSendGiftCardDialog(Activity activity, ShareOption shareOption);

    /**
     *  对应 {@link ShareCommonApi#startShareDialog(Context, ShareOption)}
     *
     * @param context
     * @param shareOption
     */
    void startShareDialog(Context context, ShareOption shareOption);

    /**
     *  对应 {@link ShareCommonApi#sinaShare(Activity, String, String, String, String, String, String)}
     *
     * @param activity
     * @param title
     * @param content
     * @param imgUrl
     * @param linkUrl
     * @param from
     * @param appId
     */
    void sinaShare(Activity activity, String title, String content, String imgUrl, String linkUrl, String from, String appId);

    /**
     *  对应 {@link ShareCommonApi#richMediaShare(Activity, String, String, String, String, String, String)}
     *
     * @param activity
     * @param title
     * @param content
     * @param imgUrl
     * @param linkUrl
     * @param from
     * @param appId
     */
    void richMediaShare(Activity activity, String title, String content, String imgUrl, String linkUrl, String from, String appId);

    /**
     *  对应 {@link ShareCommonApi#noteShare(Activity, String, int)}
     *
     * @param activity
     * @param noteJson
     * @param requestCode
     */
    void noteShare(Activity activity, String noteJson, int requestCode);

    /**
     *  对应 {@link ShareCommonApi#startShareViewLimitActivity(Activity, long, ArrayList, ArrayList)}
     *
     * @param activity
     * @param appId
     * @param paths
     * @param fileIds
     */
    void startShareViewLimitActivity(Activity activity, long appId, ArrayList<String> paths, ArrayList<CloudFile> fileIds);

    /**
     *  对应 {@link ShareCommonApi#startShareViewLimitActivity(Activity, long, int, ArrayList, ArrayList)}
     *
     * @param activity
     * @param appId
     * @param uId
     * @param paths
     * @param fileIds
     */
    void startShareViewLimitActivity(Activity activity, long appId, int uId, ArrayList<String> paths, ArrayList<CloudFile> fileIds);

    /**
     *  对应 {@link ShareCommonApi#startShareViewLimitActivity(Activity, long, ArrayList, ArrayList, int)}
     *
     * @param activity
     * @param appId
     * @param paths
     * @param fileIds
     * @param shareFrom
     */
    void startShareViewLimitActivity(Activity activity, long appId, ArrayList<String> paths, ArrayList<CloudFile> fileIds, int shareFrom);

    /**
     *  对应 {@link ShareCommonApi#startShareErrorDialogActivity(Activity, ArrayList, int, ResultReceiver)}
     *
     * @param activity
     * @param errorFileNames
     * @param errorType
     * @param receiver
     */
    void startShareErrorDialogActivity(Activity activity, ArrayList<String> errorFileNames, int errorType, ResultReceiver receiver);

    /**
     *  对应 {@link ShareCommonApi#setTaskType(String)}
     *
     * @param taskType
     */
    void setTaskType(String taskType);

    /**
     *  对应 {@link ShareCommonApi#isC2cReleaseType(String)}
     *
     * @param sourceName
     */
    boolean isC2cReleaseType(String sourceName);

    /**
     *  对应 {@link ShareCommonApi#completeShareTask()}
     * no params
     */
    void completeShareTask();

    /**
     *  对应 {@link ShareCommonApi#getShareBroadcastRegisterIntent()}
     *
     * @return
     */
    IntentFilter getShareBroadcastRegisterIntent();

    /**
     *  对应 {@link ShareCommonApi#shareBroadcastSuccess(Intent, long)}
     *
     * @param intent
     * @param appId
     * @return
     */
    boolean shareBroadcastSuccess(Intent intent, long appId);

    /**
     *  对应 {@link ShareCommonApi#isShowAutoFillPassword()}
     *
     * @return
     */
    boolean isShowAutoFillPassword();


}

/*
 * Declares the calls that code in this package makes through the provider named in the @Caller
 * annotation. They cover starting or recognising screens, building dialogs, checking permissions,
 * sharing, reporting and cache updates. The interface keeps no state and has no default methods,
 * so every call goes to whichever implementation is bound to it, and this code fixes no order
 * between calls. Answers come back as return values such as a Dialog, Intent, Fragment,
 * JSONObject, LiveData or flag, or, for void methods taking an android.os.ResultReceiver, through
 * that receiver. Java picks among the many overloads by the compile-time types of the arguments.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * The provider class is named only by a plain string, so the compiler never checks that such a
 * class exists, and a renamed provider leaves this value stale without any error.
 */
@Caller("com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {

    /**
     * The size is a long, so values above Integer.MAX_VALUE (2147483647) pass without truncation.
     */
    void addLinkDownloadTask(
            java.lang.String url,
            long size,
            java.lang.String savePath
    );

    boolean backMainActivity(
            android.app.Activity context
    );

    /**
     * This overload carries two extra maps between itemIcons and requestCode: itemTexts from
     * String to Integer and itemData from String to String. The four resource ids before the array
     * are all plain ints, so swapping two of them still compiles.
     */
    android.app.Dialog buildListDialog(
            android.app.Activity context,
            int titleRes,
            int itemIconRes,
            int itemTextRes,
            int regularIconRes,
            java.lang.String[] itemIcons,
            java.util.Map<java.lang.String, java.lang.Integer> itemTexts,
            java.util.Map<java.lang.String, java.lang.String> itemData,
            int requestCode,
            android.widget.AdapterView.OnItemClickListener adapterViewOnItemClickListener
    );

    /**
     * Overload without the two maps: a call with eight arguments binds here, and one with ten
     * binds to the version above.
     */
    android.app.Dialog buildListDialog(
            android.app.Activity context,
            int titleRes,
            int itemIconRes,
            int itemTextRes,
            int regularIconRes,
            java.lang.String[] itemIcons,
            int requestCode,
            android.widget.AdapterView.OnItemClickListener adapterViewOnItemClickListener
    );

    /**
     * The three ints follow the order title, message, hint; because they share a type, a
     * misordered call still compiles.
     */
    android.app.Dialog buildOneButtonDialog(
            android.app.Activity context,
            int titleId,
            int msgId,
            int hintId
    );

    com.baidu.netdisk.ui.transfer.diskspace.ISpaceReader calculateLocalStorageInfo(
            int startType
    );

    void checkAndUpdateRiceRightButtonState(
            android.content.Context context
    );

    void clearAlbumNotification(
            android.content.Context context
    );

    void collectSuccess(
            android.content.Context context
    );

    /**
     * Takes the role and task id as Strings, while doTaskScore takes its role as a long.
     */
    void completeSingleTaskScore(
            android.content.Context context,
            long uid,
            java.lang.String role,
            java.lang.String taskId
    );

    /**
     * Overloaded on the type of userId: 12345L, or an int such as 12345 widened to long, binds
     * here, while "12345" binds to the String overload below.
     */
    void completeTaskScore(
            android.content.Context context,
            long userId
    );

    void completeTaskScore(
            android.content.Context context,
            java.lang.String userId
    );

    /**
     * File ids arrive here as a String[], while getCloudP2PServiceHelperShareDirectoryMembers
     * takes them as a long[], so a caller holding one form has to convert to the other.
     */
    void deleteByFsidRecentlyUsedDetailCache(
            java.lang.String[] fsIds
    );

    /**
     * Takes the same String[] of ids as the method above, plus a Context.
     */
    void deleteFilesRecentFileProviderHelper(
            android.content.Context context,
            java.lang.String[] fsIds
    );

    void deleteFloatingBar();

    void displayAvatar(
            java.lang.String bduid,
            int avatarType,
            android.widget.ImageView imageView
    );

    /**
     * This is the three-argument form; adding a String taskId selects the overload below. Both
     * return a boolean.
     */
    boolean doTaskScore(
            android.app.Activity activity,
            long uid,
            long role
    );

    boolean doTaskScore(
            android.app.Activity activity,
            long uid,
            long role,
            java.lang.String taskId
    );

    void downloadSettingFragmentGotoSetDefaultDir(
            android.app.Activity context
    );

    void downloadSettingFragmentUpdateDefaultDir(
            android.app.Activity context,
            android.content.Intent data
    );

    /**
     * Has the same parameter list as shareBySecret, so only the method name tells the two apart at
     * a call site.
     */
    void enterpriseShareBySecret(
            android.content.Context context,
            android.os.ResultReceiver resultReceiver,
            com.baidu.share.ShareData shareData
    );

    void finishAllActivityStackHelper(
            android.content.Context context
    );

    void finishSwanPickLocalImagePagerActivityForResult(
            android.app.Activity context
    );

    java.lang.String formatXPanFormatUtilsLocalStorageSize(
            long length
    );

    int getAudioDownloadType();

    /**
     * Overloaded by count: one trailing int binds here and two trailing ints bind to the next
     * overload. setCloudP2PServiceHelperAccountSwitch instead puts a boolean between its ints.
     */
    void getCloudP2PServiceHelperAccountSwitch(
            android.content.Context context,
            android.os.ResultReceiver resultReceiver,
            int serviceType
    );

    void getCloudP2PServiceHelperAccountSwitch(
            android.content.Context context,
            android.os.ResultReceiver resultReceiver,
            int userId,
            int role
    );

    /**
     * Unlike listCloudP2PServiceHelperShareDirectoryMembers, this variant also takes a long[] of
     * file ids. Both return nothing, so the ResultReceiver passed last is the only callback in
     * their signatures.
     */
    void getCloudP2PServiceHelperShareDirectoryMembers(
            android.content.Context context,
            long dirOwnerId,
            long dirId,
            long[] fsIds,
            android.os.ResultReceiver result
    );

    /**
     * The parameters run Context, Uri, two Strings, two booleans, Bundle; the two adjacent
     * booleans can be swapped without a compile error.
     */
    android.content.Intent getConversationActivityStartIntent(
            android.content.Context context,
            android.net.Uri uri,
            java.lang.String channel,
            java.lang.String title,
            boolean type,
            boolean shareCode,
            android.os.Bundle password
    );

    java.lang.String getDownloadSettingFragmentBackUpKey();

    int getDownloadSettingFragmentPickCode();

    /**
     * The parameter is a boxed Boolean, so the signature accepts null; an implementation that
     * unboxes it would throw NullPointerException on null.
     */
    java.lang.String getFileRecoveryBusinessUrl(
            java.lang.Boolean areaId
    );

    java.lang.String getGiftCodeTip(
            java.lang.String giftCode
    );

    /**
     * Returns a Class<?>, the form taken by the android.content.Intent(Context, Class)
     * constructor.
     */
    java.lang.Class<?> getGroupSendEditActivity();

    java.lang.String getHomeActivityCanonicalName();

    android.content.Intent getMainActivityIntent(
            android.app.Activity activity
    );

    androidx.fragment.app.FragmentActivity getMyNetdiskActivityTopActivity();

    android.content.Context getNetdiskApplication();

    java.lang.String getPrizeUrl();

    /**
     * Two-argument form; passing an int groupType as a third argument selects the overload below.
     */
    android.content.Intent getRichMediaActivityStartIntent(
            android.app.Activity richMediaActivity,
            java.lang.String icon
    );

    android.content.Intent getRichMediaActivityStartIntent(
            android.app.Activity richMediaActivity,
            java.lang.String icon,
            int groupType
    );

    android.content.Intent getRichMediaPopupActivityStartIntent(
            android.app.Activity richMediaPopupActivity,
            java.lang.String icon
    );

    android.content.Intent getShareListActivityIntent(
            android.content.Context context,
            boolean accountId
    );

    android.content.Intent getShortShareLinkIntent(
            android.content.Context context,
            java.lang.String productId,
            java.lang.String channel,
            java.lang.String cnt,
            java.lang.String key
    );

    int getSpaceOfCloudType();

    int getSpaceOfLocalType();

    /**
     * From Java, the Function2 lambda receives two boxed Long values and must end with return
     * kotlin.Unit.INSTANCE.
     */
    com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker getStorageSpaceChecker(
            int subProductId,
            kotlin.jvm.functions.Function2<java.lang.Long, java.lang.Long, kotlin.Unit> role
    );

    /**
     * Takes the task ids as a List<String> and answers with a single org.json.JSONObject.
     */
    org.json.JSONObject getTaskStatusByTaskIds(
            java.util.List<java.lang.String> taskIds
    );

    java.lang.String getTransferDownloadKey();

    java.lang.String getTransferUploadKey();

    com.baidu.netdisk.ui.transfer.ITransferYoua getYouaGuide(
            androidx.fragment.app.FragmentActivity activity,
            android.view.ViewGroup container
    );

    /**
     * The answer comes through LiveData, so observers may receive it after this call has returned,
     * and getValue() is null until a value is set. The Boolean inside the Pair is boxed.
     */
    androidx.lifecycle.LiveData<com.baidu.netdisk.sns.util.Pair<java.lang.String, java.lang.Boolean>> hasSupportAiApps(
            java.lang.String fileType,
            com.baidu.netdisk.cloudfile.io.model.CloudFile returnUrl
    );

    void hideMainActivityTabs(
            android.app.Activity context
    );

    /**
     * The caller supplies the FragmentTransaction, and a transaction can be committed only once,
     * so pass one that has not been committed yet.
     */
    androidx.fragment.app.Fragment initSecondPwdWebViewFragment(
            androidx.fragment.app.FragmentTransaction transaction,
            android.app.Activity activity,
            java.lang.String bankcardBindUrl
    );

    boolean isAiAppsDisabled();

    /**
     * Overloaded on the first parameter: an Activity argument binds here because Activity is the
     * more specific subtype of Context. Any other Context, such as an Application, binds to the
     * next overload.
     */
    boolean isAllPermissionGranted(
            android.app.Activity context,
            java.lang.String[] permissions
    );

    boolean isAllPermissionGranted(
            android.content.Context context,
            java.lang.String[] permissions
    );

    boolean isAudioServiceMainActivity(
            android.app.Activity context
    );

    boolean isDocumentBackUpOpen();

    boolean isFileInXPanCustomize(
            java.lang.String filePath
    );

    boolean isHomeActivity(
            android.app.Activity context
    );

    boolean isInMyResrouce(
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile
    );

    boolean isMainActivity(
            android.app.Activity activity
    );

    boolean isMyNetdiskActivity(
            android.app.Activity activity
    );

    boolean isNavigateActivity(
            android.app.Activity context
    );

    /**
     * Returns an int rather than a boolean, so it cannot be used directly as an if condition.
     */
    int isRequestFromNewQuickSettingsActivity();

    boolean isRequestFromPermissionDialogActivity(
            int requestCode,
            int spaceId,
            android.content.Intent requestFrom
    );

    boolean isShareTask(
            java.lang.String taskId
    );

    /**
     * Returns a boxed Boolean: writing if (isShowPdfTransform()) auto-unboxes it and throws
     * NullPointerException if the implementation returns null.
     */
    java.lang.Boolean isShowPdfTransform();

    boolean isStorgePermission(
            android.content.Context context
    );

    boolean isVideoPlayerDelete(
            android.app.Activity context
    );

    void listCloudP2PServiceHelperShareDirectoryMembers(
            android.content.Context context,
            long dirOwnerId,
            long dirId,
            android.os.ResultReceiver result
    );

    void logout();

    /**
     * By type, the arguments run CloudFile, Activity, then the ArrayList<String> of childFiles.
     */
    void openActivityWithFiles(
            com.baidu.netdisk.cloudfile.io.model.CloudFile context,
            android.app.Activity cloudFile,
            java.util.ArrayList<java.lang.String> childFiles
    );

    boolean openByThirdPartyApp(
            android.app.Activity context,
            java.lang.String filePath,
            java.lang.String title,
            java.lang.String pdfPassword
    );

    void openDirActivity(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile
    );

    void openDirActivity(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile,
            boolean origin
    );

    /**
     * Takes the CloudFile first and the Context second; the overload below appends a boolean and
     * an ArrayList<String>.
     */
    void openIntentActivity(
            com.baidu.netdisk.cloudfile.io.model.CloudFile context,
            android.content.Context cloudFile
    );

    void openIntentActivity(
            com.baidu.netdisk.cloudfile.io.model.CloudFile context,
            android.content.Context cloudFile,
            boolean shareUk,
            java.util.ArrayList<java.lang.String> isUkShare
    );

    void openMyNetdiskActivitySafeBox(
            android.app.Activity activity
    );

    /**
     * These three overloads each add one trailing boolean: three arguments bind here, four to the
     * next and five to the last.
     */
    boolean openNetDiskFile(
            android.app.Activity activity,
            long accountId,
            java.lang.String bduss
    );

    boolean openNetDiskFile(
            android.app.Activity activity,
            long accountId,
            java.lang.String bduss,
            boolean docId
    );

    boolean openNetDiskFile(
            android.app.Activity activity,
            long accountId,
            java.lang.String bduss,
            boolean docId,
            boolean noClearTop
    );

    /**
     * The twelve parameters have the types Activity, int, String, String, long, String, String,
     * long, long, String, String, CloudFile. With two adjacent longs and several Strings, a
     * misordered call still compiles, so match arguments to parameter names one by one.
     */
    android.content.Intent openUnzipShowDialogActivityForList(
            android.app.Activity activity,
            int boxId,
            java.lang.String boxName,
            java.lang.String bduss,
            long count,
            java.lang.String htmlPath,
            java.lang.String formatSize,
            long targetPath,
            long size,
            java.lang.String treePath,
            java.lang.String isDir,
            com.baidu.netdisk.cloudfile.io.model.CloudFile mtime
    );

    /**
     * Here fromList is the ArrayList<CloudFile> and cloudFileList is a plain String, while
     * openWorkspaceFiles below takes its ArrayList<CloudFile> as cloudFileList.
     */
    void openWorkspaceFileHistory(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFileDir,
            java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> fromList,
            java.lang.String cloudFileList,
            java.lang.String docTitle,
            int docId,
            boolean docIdentify,
            java.lang.String workspaceId
    );

    void openWorkspaceFiles(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFileDir,
            java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFileList
    );

    void parsePushVersion610(
            android.content.Context context,
            android.content.Intent intent
    );

    void pickNetDiskFileForResult(
            android.app.Activity activity,
            int requestCode,
            int syncStrategy,
            boolean syncFromRemote
    );

    void regActivityStackHelper(
            android.os.Handler handler
    );

    void registerActivityLifecycleCallbacks(
            android.app.Application.ActivityLifecycleCallbacks activityLifecycleCallbacks
    );

    void reportImagePreview(
            com.baidu.netdisk.preview.image.PreviewBean previewBean
    );

    void reportOpenDir(
            java.lang.String servicePackage,
            java.lang.String reportOpenDir
    );

    /**
     * The parameter types run Context, ResultReceiver, long, String, int, int. Nothing is
     * returned, so the ResultReceiver is the only callback in the signature.
     */
    void reportTaskStatusToServer(
            android.content.Context isOpen,
            android.os.ResultReceiver appChannel,
            long repositories,
            java.lang.String path,
            int taskId,
            int uid
    );

    void reportType(
            int reportType
    );

    void reportZipOpen(
            com.baidu.netdisk.cloudfile.io.model.CloudFile requestCode
    );

    boolean requesetpermissions(
            android.app.Activity activity,
            java.lang.String[] permissions,
            int spaceId
    );

    /**
     * Accepts only the app's BaseActivity type, so a reference typed as a plain Activity does not
     * compile here without a cast; the same holds for restartVideoBackupIfOpen.
     */
    void restartPhotoBackupIfOpen(
            com.baidu.netdisk.BaseActivity activity
    );

    void restartVideoBackupIfOpen(
            com.baidu.netdisk.BaseActivity activity
    );

    void setCloudP2PServiceHelperAccountSwitch(
            android.content.Context context,
            android.os.ResultReceiver resultReceiver,
            int userId,
            boolean role,
            int serviceType
    );

    /**
     * The two setEnjoyMode overloads have unrelated parameter types, so no call can be ambiguous
     * between them.
     */
    void setEnjoyMode(
            android.content.Context context,
            android.graphics.drawable.Drawable drawable
    );

    /**
     * Takes a View[] rather than varargs, so a single view must be wrapped, as in new
     * View[]{view}.
     */
    void setEnjoyMode(
            android.view.View[] views
    );

    void shareBySecret(
            android.content.Context context,
            android.os.ResultReceiver resultReceiver,
            com.baidu.share.ShareData shareData
    );

    void shareFavoriteUrl(
            android.app.Activity activity,
            java.lang.String favoriteId,
            int type
    );

    void shareNoteFavoriteUrl(
            android.app.Activity activity,
            java.lang.String favoriteId
    );

    void shareNoteImage(
            android.app.Activity activity,
            java.lang.String filepath,
            int mime
    );

    void shareNoteLink(
            android.app.Activity activity,
            java.lang.String sharekey,
            java.lang.String title,
            java.lang.String xsalt,
            byte[] xsign,
            int size
    );

    /**
     * This method, showSaveFileNoSpaceGuide and showTransferFileLimitGuide all start with int,
     * Activity, boolean. This one takes nothing more, while the other two add either two Strings
     * or an int.
     */
    boolean shouldShowSaveFileNoSpaceGuide(
            int fsId,
            android.app.Activity activity,
            boolean uk
    );

    void showMainActivityTabs(
            android.app.Activity context
    );

    void showMyNetdiskActivityUserGuide(
            android.app.Activity activity
    );

    void showMyNetdiskActivityUserGuideOnResume(
            android.app.Activity activity
    );

    boolean showSaveFileNoSpaceGuide(
            int pageTitle,
            android.app.Activity parentActivity,
            boolean triggerLoginDialog,
            java.lang.String msgId,
            java.lang.String titleId
    );

    boolean showTransferFileLimitGuide(
            int pageTitle,
            android.app.Activity parentActivity,
            boolean triggerLoginDialog,
            int size
    );

    void showUserCouponGuide(
            androidx.fragment.app.FragmentActivity activity
    );

    /**
     * Three ints come before the String and the listener, whose type is VerifyCodeEditText's
     * nested OnVerifyCodeEditTextListener.
     */
    void showVerifyCodeDialog(
            android.content.Context context,
            int guideInfo,
            int verificationSessionId,
            int rule,
            java.lang.String toastDialog,
            com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener
    );

    /**
     * The int comes before the Activity, the reverse of most methods here that take an Activity.
     */
    void startAlbumTimelineActivity(
            int context,
            android.app.Activity index
    );

    void startBaiduSearchActivity(
            android.content.Context context,
            java.lang.String path
    );

    /**
     * The Uri comes second and the long comes last, after the Bundle.
     */
    void startMboxShareLinkActivity(
            android.app.Activity activity,
            android.net.Uri url,
            android.os.Bundle title,
            long bundle
    );

    void startModifyImageTagsActivityForResult(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile mailSmartAlbum,
            int fileMd5
    );

    void startNavigateActivity(
            android.app.Activity activity
    );

    void startPermissionDialogActivity(
            android.app.Activity activity,
            java.lang.String[] guideBox,
            int adJump
    );

    void startQRLoginScan(
            android.app.Activity context
    );

    void startSettingActivity(
            android.app.Activity activity
    );

    void startShareLinkActivity(
            android.app.Activity channel,
            java.lang.String cnt,
            java.lang.String key,
            java.lang.String uid,
            boolean salt,
            java.lang.String sign
    );

    void startUFOFeedback(
            android.content.Context context
    );

    /**
     * The parameters run Context, long, String, int, int, long; the two ints, and likewise the two
     * longs, can be swapped without a compile error.
     */
    void startUserInfoActivity(
            android.content.Context context,
            long uid,
            java.lang.String startActivity,
            int darkModeEnableTermDayMode,
            int shareType,
            long traceId
    );

    void statisticMyResourcePreview(
            com.baidu.netdisk.cloudfile.io.model.CloudFile files
    );

    void statisticPreviewAction(
            int fileType,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile
    );

    void unregActivityStackHelper(
            android.os.Handler handler
    );

    /**
     * Three Strings in a row, so the compiler never checks their order; only the implementation
     * depends on it.
     */
    void updateFileNameRecentlyUsedDetailCache(
            java.lang.String newCap,
            java.lang.String serviceTerms,
            java.lang.String sex
    );
}

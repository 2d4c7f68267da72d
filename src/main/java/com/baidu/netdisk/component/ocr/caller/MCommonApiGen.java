/*
 * Declares the operations that code in this OCR component can invoke on the main app's provider,
 * which @Caller names by a string rather than by a class literal, so this file compiles without
 * that class. An interface has no fields, so nothing here holds state or enforces call order.
 * Replies take one of three forms: a return value (a boolean, Intent, Dialog, Class or
 * JSONObject), a ResultReceiver argument on a void method, or a returned LiveData or Kotlin
 * function argument.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 提供和MCommonApi映射
 *
 * **/
@Caller(value = "com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {

    boolean backMainActivity(android.app.Activity activity);

    /**
     * Three Strings, a boolean, then a fourth String; the parameter names are generic, so argument
     * position is the only guide.
     */
    void startShareLinkActivity(android.app.Activity activity, java.lang.String string0, java.lang.String string1, java.lang.String string2, boolean boolean0, java.lang.String string3);

    boolean isFileInXPanCustomize(java.lang.String string0);

    /**
     * This is the longest of the three openNetDiskFile overloads. The four-argument form drops the
     * second boolean and the three-argument form drops both, so all of them share the Activity,
     * long, String prefix.
     */
    boolean openNetDiskFile(android.app.Activity activity, long long0, java.lang.String string0, boolean boolean0, boolean boolean1);

    /**
     * A second buildListDialog overload inserts a Map<String, Integer> and a Map<String, String>
     * between the item array and the last int. The four leading ints and the listener are the same
     * in both overloads.
     */
    android.app.Dialog buildListDialog(android.app.Activity activity, int integer0, int integer1, int integer2, int integer3, java.lang.String[] stringArray0, int integer4, android.widget.AdapterView.OnItemClickListener itemClickListener0);

    android.content.Intent getMainActivityIntent(android.app.Activity activity);

    void startMboxShareLinkActivity(android.app.Activity activity, android.net.Uri uri0, android.os.Bundle bundle0, long long0);

    /**
     * The other doTaskScore overload appends one String after the two longs.
     */
    boolean doTaskScore(android.app.Activity activity, long long0, long long1);

    boolean doTaskScore(android.app.Activity activity, long long0, long long1, java.lang.String string0);

    /**
     * This form takes an Activity. The overload further down takes any Context with the same
     * String array, for callers that have no Activity.
     */
    boolean isAllPermissionGranted(android.app.Activity activity, java.lang.String[] stringArray0);

    /**
     * unregActivityStackHelper takes the same Handler type, giving a registered Handler a matching
     * call to hand it back.
     */
    void regActivityStackHelper(android.os.Handler handler0);

    void parsePushVersion610(android.content.Context context, android.content.Intent intent0);

    /**
     * setEnjoyMode is overloaded: this form takes a View array, and the other takes a Context and
     * a Drawable.
     */
    void setEnjoyMode(android.view.View[] viewArray0);

    com.baidu.netdisk.ui.transfer.ITransferYoua getYouaGuide(androidx.fragment.app.FragmentActivity fragmentActivity0, android.view.ViewGroup viewGroup0);

    /**
     * A single CloudFile and an ArrayList of CloudFile come first. They are followed by two
     * Strings, an int, a boolean and a final String, in that order.
     */
    void openWorkspaceFileHistory(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> arrayList0, java.lang.String string0, java.lang.String string1, int integer0, boolean boolean0, java.lang.String string2);

    void updateFileNameRecentlyUsedDetailCache(java.lang.String string0, java.lang.String string1, java.lang.String string2);

    int getSpaceOfLocalType();

    boolean isMainActivity(android.app.Activity activity);

    /**
     * This method needs only a Context, not an Activity, and returns the Intent to the caller.
     */
    android.content.Intent getConversationActivityStartIntent(android.content.Context context, android.net.Uri uri0, java.lang.String string0, java.lang.String string1, boolean boolean0, boolean boolean1, android.os.Bundle bundle0);

    /**
     * enterpriseShareBySecret has the same parameter list. With a void return, the ResultReceiver
     * is the parameter able to carry a reply back.
     */
    void shareBySecret(android.content.Context context, android.os.ResultReceiver resultReceiver0, com.baidu.share.ShareData shareData0);

    boolean isNavigateActivity(android.app.Activity activity);

    void openDirActivity(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, boolean boolean0);

    /**
     * Here the int precedes the Activity, the reverse of most methods in this interface.
     * showTransferFileLimitGuide and both save-file guide methods follow the same order.
     */
    void startAlbumTimelineActivity(int integer0, android.app.Activity activity);

    com.baidu.netdisk.ui.transfer.diskspace.ISpaceReader calculateLocalStorageInfo(int integer0);

    void restartPhotoBackupIfOpen(com.baidu.netdisk.BaseActivity baseActivity0);

    /**
     * requesetpermissions returns a boolean. startPermissionDialogActivity takes the same three
     * argument types but returns nothing.
     */
    boolean requesetpermissions(android.app.Activity activity, java.lang.String[] stringArray0, int integer0);

    void startSettingActivity(android.app.Activity activity);

    void enterpriseShareBySecret(android.content.Context context, android.os.ResultReceiver resultReceiver0, com.baidu.share.ShareData shareData0);

    java.lang.String getPrizeUrl();

    void collectSuccess(android.content.Context context);

    boolean showTransferFileLimitGuide(int integer0, android.app.Activity activity, boolean boolean0, int integer1);

    void startNavigateActivity(android.app.Activity activity);

    /**
     * This differs from listCloudP2PServiceHelperShareDirectoryMembers only by the long array
     * placed between the second long and the ResultReceiver.
     */
    void getCloudP2PServiceHelperShareDirectoryMembers(android.content.Context context, long long0, long long1, long[] longArray0, android.os.ResultReceiver resultReceiver0);

    boolean isVideoPlayerDelete(android.app.Activity activity);

    android.app.Dialog buildOneButtonDialog(android.app.Activity activity, int integer0, int integer1, int integer2);

    boolean openNetDiskFile(android.app.Activity activity, long long0, java.lang.String string0, boolean boolean0);

    android.app.Dialog buildListDialog(android.app.Activity activity, int integer0, int integer1, int integer2, int integer3, java.lang.String[] stringArray0, java.util.Map<java.lang.String,java.lang.Integer> stringMap0, java.util.Map<java.lang.String,java.lang.String> stringMap1, int integer4, android.widget.AdapterView.OnItemClickListener itemClickListener0);

    boolean isHomeActivity(android.app.Activity activity);

    java.lang.String getHomeActivityCanonicalName();

    /**
     * The answer comes as LiveData, so the caller observes the Pair<String, Boolean> when a value
     * is set rather than reading it on return.
     */
    androidx.lifecycle.LiveData<com.baidu.netdisk.sns.util.Pair<java.lang.String, java.lang.Boolean>> hasSupportAiApps(java.lang.String string0, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    void deleteFloatingBar();

    void displayAvatar(java.lang.String string0, int integer0, android.widget.ImageView imageView0);

    boolean isDocumentBackUpOpen();

    /**
     * An overload below adds a second int. setCloudP2PServiceHelperAccountSwitch takes an int, a
     * boolean and another int after the ResultReceiver.
     */
    void getCloudP2PServiceHelperAccountSwitch(android.content.Context context, android.os.ResultReceiver resultReceiver0, int integer0);

    void addLinkDownloadTask(java.lang.String string0, long long0, java.lang.String string1);

    java.lang.String getTransferUploadKey();

    void reportZipOpen(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    /**
     * The callback is a Kotlin Function2 of two Longs returning Unit. A Java lambda passed here
     * must explicitly return kotlin.Unit.INSTANCE.
     */
    com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker getStorageSpaceChecker(int integer0, kotlin.jvm.functions.Function2<java.lang.Long, java.lang.Long, kotlin.Unit> function20);

    /**
     * showSaveFileNoSpaceGuide takes the same int, Activity and boolean plus two trailing Strings.
     */
    boolean shouldShowSaveFileNoSpaceGuide(int integer0, android.app.Activity activity, boolean boolean0);

    android.content.Intent getShortShareLinkIntent(android.content.Context context, java.lang.String string0, java.lang.String string1, java.lang.String string2, java.lang.String string3);

    android.content.Intent getShareListActivityIntent(android.content.Context context, boolean boolean0);

    /**
     * Despite the is-prefix, this returns an int rather than a boolean, so callers compare it as a
     * number.
     */
    int isRequestFromNewQuickSettingsActivity();

    /**
     * The (int, int, Intent) parameters have the same shape as the arguments of
     * Activity.onActivityResult.
     */
    boolean isRequestFromPermissionDialogActivity(int integer0, int integer1, android.content.Intent intent0);

    java.lang.String formatXPanFormatUtilsLocalStorageSize(long long0);

    void finishAllActivityStackHelper(android.content.Context context);

    void finishSwanPickLocalImagePagerActivityForResult(android.app.Activity activity);

    boolean isShareTask(java.lang.String string0);

    void setCloudP2PServiceHelperAccountSwitch(android.content.Context context, android.os.ResultReceiver resultReceiver0, int integer0, boolean boolean0, int integer1);

    void openIntentActivity(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, android.content.Context context, boolean boolean0, java.util.ArrayList<java.lang.String> arrayList0);

    void registerActivityLifecycleCallbacks(android.app.Application.ActivityLifecycleCallbacks activityLifecycleCallbacks0);

    void reportTaskStatusToServer(android.content.Context context, android.os.ResultReceiver resultReceiver0, long long0, java.lang.String string0, int integer0, int integer1);

    /**
     * This takes twelve positional parameters. Several neighbours share a type (string0 and
     * string1, long1 and long2, string4 and string5), so swapping two of them still compiles
     * without warning.
     */
    android.content.Intent openUnzipShowDialogActivityForList(android.app.Activity activity, int integer0, java.lang.String string0, java.lang.String string1, long long0, java.lang.String string2, java.lang.String string3, long long1, long long2, java.lang.String string4, java.lang.String string5, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    void setEnjoyMode(android.content.Context context, android.graphics.drawable.Drawable drawable0);

    void startQRLoginScan(android.app.Activity activity);

    boolean isStorgePermission(android.content.Context context);

    void showMyNetdiskActivityUserGuideOnResume(android.app.Activity activity);

    void showUserCouponGuide(androidx.fragment.app.FragmentActivity fragmentActivity0);

    void pickNetDiskFileForResult(android.app.Activity activity, int integer0, int integer1, boolean boolean0);

    java.lang.String getGiftCodeTip(java.lang.String string0);

    boolean showSaveFileNoSpaceGuide(int integer0, android.app.Activity activity, boolean boolean0, java.lang.String string0, java.lang.String string1);

    void getCloudP2PServiceHelperAccountSwitch(android.content.Context context, android.os.ResultReceiver resultReceiver0, int integer0, int integer1);

    void showMyNetdiskActivityUserGuide(android.app.Activity activity);

    void deleteFilesRecentFileProviderHelper(android.content.Context context, java.lang.String[] stringArray0);

    androidx.fragment.app.FragmentActivity getMyNetdiskActivityTopActivity();

    android.content.Context getNetdiskApplication();

    void reportOpenDir(java.lang.String string0, java.lang.String string1);

    void startBaiduSearchActivity(android.content.Context context, java.lang.String string0);

    void showVerifyCodeDialog(android.content.Context context, int integer0, int integer1, int integer2, java.lang.String string0, com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener0);

    boolean isMyNetdiskActivity(android.app.Activity activity);

    boolean isInMyResrouce(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    void completeTaskScore(android.content.Context context, long long0);

    void logout();

    void reportImagePreview(com.baidu.netdisk.preview.image.PreviewBean previewBean0);

    void listCloudP2PServiceHelperShareDirectoryMembers(android.content.Context context, long long0, long long1, android.os.ResultReceiver resultReceiver0);

    android.content.Intent getRichMediaPopupActivityStartIntent(android.app.Activity activity, java.lang.String string0);

    /**
     * One overload adds a trailing int. getRichMediaPopupActivityStartIntent takes the same
     * Activity and String.
     */
    android.content.Intent getRichMediaActivityStartIntent(android.app.Activity activity, java.lang.String string0);

    android.content.Intent getRichMediaActivityStartIntent(android.app.Activity activity, java.lang.String string0, int integer0);

    boolean isAudioServiceMainActivity(android.app.Activity activity);

    void deleteByFsidRecentlyUsedDetailCache(java.lang.String[] stringArray0);

    void openActivityWithFiles(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, android.app.Activity activity, java.util.ArrayList<java.lang.String> arrayList0);

    void hideMainActivityTabs(android.app.Activity activity);

    void openMyNetdiskActivitySafeBox(android.app.Activity activity);

    void startModifyImageTagsActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, int integer0);

    void statisticPreviewAction(int integer0, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    void shareFavoriteUrl(android.app.Activity activity, java.lang.String string0, int integer0);

    boolean isAllPermissionGranted(android.content.Context context, java.lang.String[] stringArray0);

    void startUserInfoActivity(android.content.Context context, long long0, java.lang.String string0, int integer0, int integer1, long long1);

    /**
     * The parameter is a boxed Boolean, so null can be passed as well as true or false.
     */
    java.lang.String getFileRecoveryBusinessUrl(java.lang.Boolean boolean0);

    int getAudioDownloadType();

    /**
     * The result is a boxed Boolean. Unboxing a null result into a primitive boolean throws
     * NullPointerException.
     */
    java.lang.Boolean isShowPdfTransform();

    void checkAndUpdateRiceRightButtonState(android.content.Context context);

    void completeSingleTaskScore(android.content.Context context, long long0, java.lang.String string0, java.lang.String string1);

    void startPermissionDialogActivity(android.app.Activity activity, java.lang.String[] stringArray0, int integer0);

    void startUFOFeedback(android.content.Context context);

    boolean openByThirdPartyApp(android.app.Activity activity, java.lang.String string0, java.lang.String string1, java.lang.String string2);

    void openDirActivity(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    int getSpaceOfCloudType();

    void unregActivityStackHelper(android.os.Handler handler0);

    void clearAlbumNotification(android.content.Context context);

    void reportType(int integer0);

    boolean openNetDiskFile(android.app.Activity activity, long long0, java.lang.String string0);

    /**
     * This call is synchronous: a List of String ids goes in and a JSONObject comes back on
     * return, with no ResultReceiver involved.
     */
    org.json.JSONObject getTaskStatusByTaskIds(java.util.List<java.lang.String> taskIds);

    void completeTaskScore(android.content.Context context, java.lang.String string0);

    /**
     * Because the caller's FragmentTransaction object is passed in, any operation the
     * implementation adds to it becomes part of that pending transaction.
     */
    androidx.fragment.app.Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction0, android.app.Activity activity, java.lang.String string0);

    boolean isAiAppsDisabled();

    void shareNoteFavoriteUrl(android.app.Activity activity, java.lang.String string0);

    void shareNoteLink(android.app.Activity activity, java.lang.String string0, java.lang.String string1, java.lang.String string2, byte[] byteArray0, int integer0);

    void openIntentActivity(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, android.content.Context context);

    java.lang.String getDownloadSettingFragmentBackUpKey();

    int getDownloadSettingFragmentPickCode();

    java.lang.Class<?> getGroupSendEditActivity();

    void openWorkspaceFiles(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> arrayList0);

    void shareNoteImage(android.app.Activity activity, java.lang.String string0, int integer0);

    void downloadSettingFragmentUpdateDefaultDir(android.app.Activity activity, android.content.Intent intent0);

    void downloadSettingFragmentGotoSetDefaultDir(android.app.Activity activity);

    void statisticMyResourcePreview(com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile0);

    void showMainActivityTabs(android.app.Activity activity);

    /**
     * This takes the same BaseActivity parameter as restartPhotoBackupIfOpen.
     */
    void restartVideoBackupIfOpen(com.baidu.netdisk.BaseActivity baseActivity0);

    /**
     * It returns a String like getTransferUploadKey and takes no arguments.
     */
    java.lang.String getTransferDownloadKey();

}

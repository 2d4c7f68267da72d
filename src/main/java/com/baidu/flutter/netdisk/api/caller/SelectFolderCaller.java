/*
 * Forwards image, album, preview, picker and timeline requests to whatever MImageApiGen
 * implementation the CommunicationManager proxy returns, so callers never touch that
 * implementation directly. Every static method repeats one pattern: look up the interface, forward
 * the arguments unchanged when the lookup is non-null, and otherwise fall back. The fallbacks are
 * -1 for int results, null for object results and false for the one boolean result, and the void
 * methods simply return without doing anything. The class keeps no fields and no state between
 * calls, so methods can be called in any order, but callers must check every result against these
 * fallbacks.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds only static forwarding methods and no fields. Because each method repeats the lookup and
 * fallback itself, changing the fallback policy means editing every method one by one.
 */
public final class SelectFolderCaller {
    /**
     * Returns the implementation's int for the FileImage case, or -1 when the lookup fails. The
     * other int getters in this class share that -1 fallback, so without an implementation two of
     * them compare equal: FileImage and SafeBoxImage would both give -1.
     */
    public static int getImagePagerActivity2FileImage() {
        // The lookup is done fresh on each call, and nothing from a previous call is kept in this
        // class.
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2FileImage():-1;
    }

    /**
     * String getters fall back to null, not to an empty string, so a caller that uses the result
     * as a key or path must test for null first.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getImagePagerActivity2ExtraImageFid():null;
    }

    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2ExtraImagePath():null;
    }

    
    /**
     * A -1 from this getter can't be told apart from an implementation that itself returns -1.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null? findApi.getImagePagerActivity2SafeBoxImage():-1;
    }

    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getImagePagerActivity2ShareDirectory():-1;
    }

    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getImagePagerActivity2CardPackageFileImage():-1;
    }

    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getImagePagerActivity2CardPackageCircularWidgetImage():-1;
    }

    /**
     * The value comes only from the implementation. This class adds no default beyond null.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getImagePagerActivity2ExtraData():null;
    }

    /**
     * This is the ten-argument overload: requestCode, from and paths are passed through to the
     * matching MImageApiGen method. If the lookup fails, the call returns normally, no preview is
     * shown and no result ever arrives for requestCode.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> cloudFiles, HashSet<Integer> selectedPositions, int position, int maxCount, ImagePreviewExtras imagePreviewExtras, int requestCode, String from, ArrayList<String> paths) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.openShareImagePreviewActivity(activity, previewBeanLoaderParams, cloudFiles, selectedPositions, position, maxCount, imagePreviewExtras, requestCode, from, paths);
        }
    }

    /**
     * This seven-argument overload omits requestCode, from and paths. Whatever the preview does
     * without them is decided by the implementation, not here.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> cloudFiles, HashSet<Integer> selectedPositions, int position, int maxCount, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.openShareImagePreviewActivity(activity, previewBeanLoaderParams, cloudFiles, selectedPositions, position, maxCount, imagePreviewExtras);
        }
    }

    /**
     * If the lookup fails, nothing is started, so the caller's result handling never sees
     * requestCode. No exception or return value signals that either.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> cloudFiles, int requestCode, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.openImagePreviewActivityForResult(activity, previewBeanLoaderParams, cloudFiles, requestCode, imagePreviewExtras);
        }
    }

    /**
     * The openImagePreviewActivity overloads differ only in their parameter lists. Each one maps
     * to the MImageApiGen overload with identical parameter types, so a new parameter here needs a
     * matching overload on the interface.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> cloudFiles, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.openImagePreviewActivity(activity, previewBeanLoaderParams, cloudFiles, imagePreviewExtras);
        }
    }

    /**
     * This is the same null-guarded forwarding as the overload above, without the cloudFiles
     * argument.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.openImagePreviewActivity(activity, previewBeanLoaderParams, imagePreviewExtras);
        }
    }

    /**
     * This is the shortest preview overload: only the activity and previewBeanLoaderParams are
     * forwarded.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.openImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    /**
     * Java picks this overload by argument type. A call such as openImagePreviewActivity(activity,
     * params, 5) resolves here, because the int matches requestCode and not the boolean of the
     * selectMode variants.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int requestCode) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.openImagePreviewActivity(activity, previewBeanLoaderParams, requestCode);
        }
    }

    /**
     * The values of selectedPositions, position and maxCount are not checked here. For example,
     * position 12 with maxCount 9 reaches the implementation exactly as given.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean selectMode, HashSet<Integer> selectedPositions, int position, int maxCount) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi!=null) {
            findApi.openImagePreviewActivity(activity, previewBeanLoaderParams, selectMode, selectedPositions, position, maxCount);
        }
    }

    /**
     * This is the selectMode variant with imagePreviewExtras added, forwarded to the
     * seven-argument interface method.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean selectMode, HashSet<Integer> selectedPositions, int position, int maxCount, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.openImagePreviewActivity(activity, previewBeanLoaderParams, selectMode, selectedPositions, position, maxCount, imagePreviewExtras);
        }
    }

    /**
     * This is the only launcher in the class that takes a Fragment rather than an Activity. The
     * fragment is handed on untouched, along with requestCode and from.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedPositions, int position, int maxCount, int requestCode, String from) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.openSwanSelectImagePreviewActivity(fragment, previewBeanLoaderParams, selectedPositions, position, maxCount, requestCode, from);
        }
    }

    /**
     * This recycle-bin preview is forwarded with the same two arguments as the shortest
     * openImagePreviewActivity overload, but it goes to a separate interface method.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    /**
     * The picker limits are not validated here. A minCount of 5 with a maxCount of 3, or
     * multiSelect false with a maxCount above 1, reaches the implementation unchanged.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount, int minCount, String title, boolean multiSelect, String from) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.startPickCloudImageActivityForResult(activity, requestCode, maxCount, minCount, title, multiSelect, from);
        }
    }

    /**
     * This three-argument form leaves minCount, title, multiSelect and from to the
     * implementation's own handling.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.startPickCloudImageActivityForResult(activity, requestCode, maxCount);
        }
    }

    /**
     * This overload carries the extra fromAlbum flag. The shorter overload below omits it, and
     * each one calls its own interface method.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, boolean fromAlbum, int requestCode) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.startPropertyAlbumActivityForResult(activity, cloudFile, fromAlbum, requestCode);
        }
    }

    /**
     * Same forwarding as above without fromAlbum. If the lookup fails, no activity is started and
     * requestCode never returns.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.startPropertyAlbumActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * Returns the implementation's String, or null when the lookup fails.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getPropertyAlbumActivity2ChangePropertyToNormalDir():null;
    }

    /**
     * False covers two cases: the implementation reports that the activity is not a property
     * album, or no implementation is available. Callers can't tell these apart.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.isPropertyAlbumActivity(activity):false;
    }

    /**
     * Returns null both when the lookup fails and when the implementation itself returns null.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getPropertyAlbumActivityCurrentPath(activity):null;
    }

    /**
     * Returns a Class object or null. Callers that build an Intent from it or compare classes must
     * guard against null.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null?findApi.getPropertyAlbumActivity():null;
    }

    /**
     * This factory returns null when the lookup fails. A caller adding the result to a fragment
     * transaction has to check for null first.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.createUploadFileVideoTimelineFragment():null;
    }

    /**
     * This has the same null fallback as the video factory above. Both are typed as
     * UploadFileListBaseFragment, so callers can treat them interchangeably.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.createUploadLocalImageTimelineFragment():null;
    }

    /**
     * Returns a Class object or null, like getPropertyAlbumActivity.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null?findApi.getSelectPicGestureGuideActivity():null;
    }

    /**
     * This is another ImagePager int getter with the shared -1 fallback.
     */
    public static int getImagePagerActivity2SwanImage()  {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2SwanImage():-1;
    }

    /**
     * This has the same -1 fallback as the other ImagePager int getters.
     */
    public static int getImagePagerActivity2P2pShareImage()  {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2P2pShareImage() :-1;
    }

    
    /**
     * Returns -1 when no implementation is found. That is equal to the fallback of every other int
     * getter here.
     */
    public static int getImagePagerActivity2UploadImage()  {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2UploadImage():-1;
    }

    /**
     * This has the same shape and fallback as the neighbouring getters.
     */
    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2TaskImage():-1;
    }

    /**
     * This has the same shape and fallback as the neighbouring getters.
     */
    public static int getImagePagerActivity2BackUpImage()  {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getImagePagerActivity2BackUpImage():-1;
    }

    /**
     * Returns the implementation's String, or null when the lookup fails.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions():null;
    }

    /**
     * Despite the count-like name, the result is a String, and its fallback is null, not -1.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getSwanPickLocalImagePagerActivity2LimitCount():null;
    }

    /**
     * This is typed as a plain Fragment, not UploadFileListBaseFragment, and it returns null when
     * the lookup fails.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null? findApi.createSelectLatestImageFragment():null;
    }

    /**
     * If the lookup fails, nothing is ever sent to resultReceiver. A caller that waits on that
     * receiver gets no callback and no error.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi!=null) {
            findApi.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
        }
    }

    /**
     * This has the same silent behaviour as the method above: a missing implementation means
     * resultReceiver is never called.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi!=null) {
            findApi.diffCloudImageServiceHelper(context, resultReceiver);
        }
    }

    /**
     * This uses an explicit if and return instead of the ternary used elsewhere, but the result is
     * the same: a BaseJob from the implementation, or null. Callers must not schedule or run a
     * null job.
     */
    public static BaseJob createDeleteLocalFileJob(String uid, ArrayList<CloudFile> cloudFiles, ResultReceiver resultReceiver) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
if (findApi != null) {
    return findApi.createDeleteLocalFileJob(uid, cloudFiles, resultReceiver);
}
 return null;
    }

    /**
     * Both this getter and the Fail getter below fall back to -1. Without an implementation, a
     * received code of -1 would match success and failure at once.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null?findApi.getDeleteLocalFileJob2LocalFileDeleteSuccess():-1;
    }

    /**
     * Shares the -1 fallback with the success getter above, so the two can't be distinguished when
     * the lookup fails.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null?findApi.getDeleteLocalFileJob2LocalFileDeleteFail():-1;
    }

    /**
     * The fully qualified java.lang.String is the same type as String in the other getters, and it
     * has the same null fallback.
     */
    public static java.lang.String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null?findApi.getCloudImageConfigKey2SupportPersonalFace():null;
    }

    /**
     * -1 is returned when the lookup fails. Callers using the result as an offset bound must check
     * for it first.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getBaseImagePreviewBeanLoader2MaxOffset():-1;
    }

    /**
     * uid and shareId are forwarded unchecked. The Uri comes entirely from the implementation, or
     * is null when the lookup fails.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String uid, String shareId) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi != null?findApi.buildShareCloudImageContractCloudImagesFilesUri(uid, shareId):null;
    }

    /**
     * albumId is passed through without checks, and the result is null when no implementation is
     * available.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumId) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.buildAlbumContractCloudAlbumImagesUri(albumId):null;
    }

    /**
     * This returns a key String or null.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getExtraCloudImage2AlbumSettingsKey():null;
    }

    /**
     * This has the same null fallback as the album settings key above.
     */
    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getExtraIsOpenAlbumBackupKey():null;
    }

    /**
     * Returns the implementation's result code, or -1 when the lookup fails. Without an
     * implementation, any code equal to -1 would match it.
     */
    public static int getExtraResultCode() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getExtraResultCode():-1;
    }

    /**
     * The tab index getters all fall back to -1. Callers must check for it before using the value
     * as a position.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getAlbumTimelineActivityTimelineTabIndex():-1;
    }

    /**
     * This has the same -1 fallback as the other tab index getters. Without an implementation, all
     * four return the same value.
     */
    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getAlbumTimelineActivityClassificationTabIndex():-1;
    }

    /**
     * This has the same shape and -1 fallback as the neighbouring tab getters.
     */
    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getAlbumTimelineActivityUnionTabIndex():-1;
    }

    /**
     * This has the same shape and -1 fallback as the neighbouring tab getters.
     */
    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getAlbumTimelineActivityStoryTabIndex():-1;
    }

    /**
     * year, month and day are forwarded as raw ints. Whether month counts from 0 or 1, and how an
     * invalid date such as day 32 is treated, is decided by the implementation.
     */
    public static void startTimelineWithTime(Activity activity, int year, int month, int day) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.startTimelineWithTime(activity, year, month, day);
        }
    }

    /**
     * This overload describes the place through separate country, province, city and district
     * strings plus a CloudFile. The overload below uses a TimelineDay instead.
     */
    public static void startLocationTimelineActivity(Activity activity, String country, String province, String city, String district, CloudFile cloudFile, int fromType, String title) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi !=null) {
            findApi.startLocationTimelineActivity(activity, country, province, city, district, cloudFile, fromType, title);
        }
    }

    /**
     * The final modifiers only stop reassignment inside this method. Apart from that, the
     * forwarding matches the other launchers.
     */
    public static void startLocationTimelineActivity(final Activity activity, final TimelineDay timelineDay, final int fromType, final String title) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.startLocationTimelineActivity(activity, timelineDay, fromType, title);
        }
    }

    /**
     * This passes an ImagePerson and a CloudFile. The variant ending in WithDay takes a
     * TimelineDay in place of the CloudFile.
     */
    public static void startPersonTimelineActivity(final Activity activity, final ImagePerson imagePerson, final CloudFile cloudFile, final int fromType, final String title) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.startPersonTimelineActivity(activity, imagePerson, cloudFile, fromType, title);
        }
    }

    /**
     * This overload identifies the item by thingId, thingName and thingType plus a CloudFile. The
     * next overload swaps thingType and the CloudFile for a TimelineDay.
     */
    public static void startThingsTimelineActivity(Activity activity, String thingId, String thingName, String thingType, CloudFile cloudFile, int fromType, String title) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.startThingsTimelineActivity(activity, thingId, thingName, thingType, cloudFile, fromType, title);
        }
    }

    /**
     * This is chosen over the CloudFile overload by the TimelineDay argument type. Passing null
     * for that argument would make the call ambiguous at compile time unless it is cast.
     */
    public static void startThingsTimelineActivity(final Activity activity, final String thingId, final String thingName, final TimelineDay timelineDay, final int fromType, final String title) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.startThingsTimelineActivity(activity, thingId, thingName, timelineDay, fromType, title);
        }
    }

    /**
     * Returns an Intent, or null when the lookup fails. A caller that passes the result straight
     * to startActivity must check for null first.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String storyId, String title, int storyType, long time, int fromType) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
return findApi !=null?findApi.getStoryDetailActivityIntent(context, storyId, title, storyType, time, fromType):null;
    }

    /**
     * This is a separately named method rather than an overload of startPersonTimelineActivity, so
     * the TimelineDay form is chosen by name, not by argument types.
     */
    public static void startPersonTimelineActivityWithDay(final Activity activity, final ImagePerson imagePerson, final TimelineDay timelineDay, final int fromType, final String title) {
        MImageApiGen findApi = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (findApi != null) {
            findApi.startPersonTimelineActivityWithDay(activity, imagePerson, timelineDay, fromType, title);
        }
    }
}

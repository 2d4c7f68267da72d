/*
 * Gives the rest of the app static entry points into the image module, covering image preview and
 * picking, album and timeline screens, local-file delete jobs, and the keys, codes and tab indexes
 * those screens use. Each method asks the CommunicationManager proxy for an MImageApiGen instance
 * on that call and passes its arguments through unchanged. No state is kept between calls, so
 * there is no set-up step and no required call order. When the proxy yields null, getters fall
 * back to -1 for int results, null for object results and false for the one boolean check, and the
 * void launchers return without doing anything.
 */
package com.baidu.netdisk.file.download.component.caller;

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
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds only static methods and no fields, so every call does its own proxy lookup and nothing is
 * shared between callers through this class.
 */
public final class ImageModuleCaller {

    /**
     * Int getters in this class return -1 when no MImageApiGen is available. A caller comparing
     * the result with a value taken from an intent must allow for that -1 rather than assume a
     * real module value.
     */
    public static int getImagePagerActivity2FileImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2FileImage() : -1;
    }

    /**
     * String getters return null rather than an empty string when the module is missing, so a
     * caller using the result as a key has to check for null first.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2ExtraImageFid() : null;
    }

    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2ExtraImagePath() : null;
    }

    /**
     * The same fallback rule holds here. For example, if create returns null, this returns -1 and
     * no module code runs.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2SafeBoxImage() : -1;
    }

    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2ShareDirectory() : -1;
    }

    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2CardPackageFileImage() : -1;
    }

    /**
     * The name is passed through as it stands. This class gives the value no meaning of its own
     * and only forwards the module's answer or -1.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2CardPackageCircularWidgetImage() : -1;
    }

    /**
     * Gives null with no module, like the other String getters.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2ExtraData() : null;
    }

    /**
     * The widest share-preview overload forwards all ten arguments in order. The collections and
     * extras go to the module unchecked, so a null list or set reaches the module unchanged.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> cloudFiles, HashSet<Integer> imageSet, int pos, int maxCount, ImagePreviewExtras extras, int bizType, String carouselTitle, ArrayList<String> externalLinkList) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openShareImagePreviewActivity(activity, params, cloudFiles, imageSet, pos, maxCount, extras, bizType, carouselTitle, externalLinkList);
        }
    }

    /**
     * This overload omits bizType, carouselTitle and externalLinkList. Any defaults for those are
     * chosen by the module, not by this class.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> cloudFiles, HashSet<Integer> imageSet, int pos, int maxCount, ImagePreviewExtras extras) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openShareImagePreviewActivity(activity, params, cloudFiles, imageSet, pos, maxCount, extras);
        }
    }

    /**
     * Any result comes from whatever the module starts. If the proxy is null nothing starts, so
     * this call produces no result for the caller.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> cloudFiles, int maxSize, ImagePreviewExtras extras) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivityForResult(activity, params, cloudFiles, maxSize, extras);
        }
    }

    /**
     * The preview overloads differ only in which arguments they pass on. Each one calls the module
     * overload with the same parameter list.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> pickImageList, ImagePreviewExtras extras) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivity(activity, params, pickImageList, extras);
        }
    }

    /**
     * This adds only the extras object to the basic activity-and-params call.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivity(activity, params, extras);
        }
    }

    /**
     * The smallest preview overload sends just the activity and the loader params.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivity(activity, params);
        }
    }

    /**
     * imageOffset is sent as given. This class checks no range, so a negative or too-large offset
     * is left to the module.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int imageOffset) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivity(activity, params, imageOffset);
        }
    }

    /**
     * The share-selection arguments (set, start position, max count) are passed through without
     * checks. The set passed in is the one the module receives.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean isManager, HashSet<Integer> shareImageSet, int shareImageStartPos, int shareImageMaxCount) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivity(activity, params, isManager, shareImageSet, shareImageStartPos, shareImageMaxCount);
        }
    }

    /**
     * This is the same as the previous overload plus extras, forwarded in the same order.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean isManager, HashSet<Integer> shareImageSet, int shareImageStartPos, int shareImageMaxCount, ImagePreviewExtras extras) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openImagePreviewActivity(activity, params, isManager, shareImageSet, shareImageStartPos, shareImageMaxCount, extras);
        }
    }

    /**
     * Unlike the other launchers, this takes a Fragment. The module works with the fragment it is
     * given, and this class never resolves an activity from it.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams params, HashSet<Integer> cloudImageSelectedSet, int pickLimitCounts, int pickMaxCounts, int bizType, String carouselTitle) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openSwanSelectImagePreviewActivity(fragment, params, cloudImageSelectedSet, pickLimitCounts, pickMaxCounts, bizType, carouselTitle);
        }
    }

    /**
     * The recycle-bin preview takes only the activity and the loader params, and does nothing when
     * the proxy is null.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.openRecycleBinImagePreviewActivity(activity, params);
        }
    }

    /**
     * The long form of the picker launch. The request code is forwarded untouched, so the caller
     * must match it against the result it receives.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int pickLimitCount, int pickRequestCode, int bizType, String carouselTitle, boolean isUserClickStyle, String openType) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startPickCloudImageActivityForResult(activity, pickLimitCount, pickRequestCode, bizType, carouselTitle, isUserClickStyle, openType);
        }
    }

    /**
     * The short form sends only the limit and request code. The module fills in the rest.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int pickLimitCount, int pickRequestCode) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startPickCloudImageActivityForResult(activity, pickLimitCount, pickRequestCode);
        }
    }

    /**
     * This overload adds the isFromCloudImage flag. Otherwise it matches the three-argument
     * version.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudImage, boolean isFromCloudImage, int requestCode) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startPropertyAlbumActivityForResult(activity, cloudImage, isFromCloudImage, requestCode);
        }
    }

    /**
     * The three-argument form forwards the file and request code. If no module is present, nothing
     * is started.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startPropertyAlbumActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * Returns null with no module, as the other String getters do.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getPropertyAlbumActivity2ChangePropertyToNormalDir() : null;
    }

    /**
     * Returns false when the module is missing, so every activity is then reported as not
     * matching.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.isPropertyAlbumActivity(activity) : false;
    }

    /**
     * Returns null either when the module is missing or when the module itself returns null. The
     * caller cannot tell which from here.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getPropertyAlbumActivityCurrentPath(activity) : null;
    }

    /**
     * May return null. A caller building an Intent or doing an instanceof test with this Class
     * must check for null first.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getPropertyAlbumActivity() : null;
    }

    /**
     * This factory returns a new fragment from the module or null. The caller must check for null
     * before adding it to a fragment transaction.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.createUploadFileVideoTimelineFragment() : null;
    }

    /**
     * This is the local-image counterpart of the video factory, with the same null fallback.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.createUploadLocalImageTimelineFragment() : null;
    }

    /**
     * Like getPropertyAlbumActivity, this returns the module's Class or null.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getSelectPicGestureGuideActivity() : null;
    }

    /**
     * This is another pager-source int, and it falls back to -1.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2SwanImage() : -1;
    }

    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2P2pShareImage() : -1;
    }

    /**
     * With no module, this getter and the other pager-source getters all return -1, so their
     * results then match each other.
     */
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2UploadImage() : -1;
    }

    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2TaskImage() : -1;
    }

    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getImagePagerActivity2BackUpImage() : -1;
    }

    /**
     * Returns the module's String or null. This class attaches no meaning of its own.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() : null;
    }

    /**
     * The result is a String even though the name ends in LimitCount, and it is null when the
     * module is missing.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getSwanPickLocalImagePagerActivity2LimitCount() : null;
    }

    /**
     * The return type is the plain androidx Fragment. It is null when the proxy is unavailable.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.createSelectLatestImageFragment() : null;
    }

    /**
     * The ResultReceiver goes to the module. With no module, this path never calls the receiver,
     * so a caller waiting on it gets no reply.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
        }
    }

    /**
     * This uses the same pattern as the method above: the receiver is only reached if the module
     * exists.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.diffCloudImageServiceHelper(context, resultReceiver);
        }
    }

    /**
     * Builds the job but does not run it; the caller is responsible for starting it. Returns null
     * with no module, so check before scheduling.
     */
    public static BaseReportJob createDeleteLocalFileJob(String uniqueKey, ArrayList<CloudFile> localFileDeleteList, ResultReceiver sendRequestDeleteFileResultReceiver) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.createDeleteLocalFileJob(uniqueKey, localFileDeleteList, sendRequestDeleteFileResultReceiver) : null;
    }

    /**
     * This is the success code the delete job's receiver is compared against. With no module it
     * returns -1.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getDeleteLocalFileJob2LocalFileDeleteSuccess() : -1;
    }

    /**
     * The fail code also falls back to -1. With no module the success and fail codes are both -1
     * and so compare equal.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getDeleteLocalFileJob2LocalFileDeleteFail() : -1;
    }

    /**
     * This config key getter returns null when the module is missing.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getCloudImageConfigKey2SupportPersonalFace() : null;
    }

    /**
     * This is an int bound, and it is -1 with no module. A caller using it as a limit gets -1 in
     * that case.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getBaseImagePreviewBeanLoader2MaxOffset() : -1;
    }

    /**
     * Both arguments are forwarded to the module's Uri builder, and the result is null with no
     * module.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String pcsPath, String shareId) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.buildShareCloudImageContractCloudImagesFilesUri(pcsPath, shareId) : null;
    }

    /**
     * This is built from albumId alone, with the same null fallback.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumId) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.buildAlbumContractCloudAlbumImagesUri(albumId) : null;
    }

    /**
     * These extra-key getters return null without the module, so Intent lookups using them must
     * guard for null.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getExtraCloudImage2AlbumSettingsKey() : null;
    }

    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getExtraIsOpenAlbumBackupKey() : null;
    }

    /**
     * This is an int, so the fallback is -1 rather than null.
     */
    public static int getExtraResultCode() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getExtraResultCode() : -1;
    }

    /**
     * The four tab-index getters each return -1 with no module, so their results then cannot be
     * told apart.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getAlbumTimelineActivityTimelineTabIndex() : -1;
    }

    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getAlbumTimelineActivityClassificationTabIndex() : -1;
    }

    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getAlbumTimelineActivityUnionTabIndex() : -1;
    }

    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getAlbumTimelineActivityStoryTabIndex() : -1;
    }

    /**
     * wholeTime, day and from are passed as raw ints with no checks here.
     */
    public static void startTimelineWithTime(Activity activity, int wholeTime, int day, int from) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startTimelineWithTime(activity, wholeTime, day, from);
        }
    }

    /**
     * This overload identifies the place by id, key, country and city plus a sample file. The
     * other overload uses a TimelineDay instead.
     */
    public static void startLocationTimelineActivity(Activity context, String locationId, String locationKey, String country, String city, CloudFile cloudImageFile, int beanOffset, String sourcePage) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startLocationTimelineActivity(context, locationId, locationKey, country, city, cloudImageFile, beanOffset, sourcePage);
        }
    }

    /**
     * This takes a TimelineDay in place of the location fields, and beanOffset and sourcePage are
     * passed on unchanged.
     */
    public static void startLocationTimelineActivity(Activity context, TimelineDay timeLine, int beanOffset, String sourcePage) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startLocationTimelineActivity(context, timeLine, beanOffset, sourcePage);
        }
    }

    /**
     * The person and file are sent to the module together with the offset and the source-page
     * string.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson personItem, CloudFile cloudImageFile, int beanOffset, String sourcePage) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startPersonTimelineActivity(activity, personItem, cloudImageFile, beanOffset, sourcePage);
        }
    }

    /**
     * This is the things timeline keyed by key, category and name, anchored on a file.
     */
    public static void startThingsTimelineActivity(Activity activity, String key, String category, String name, CloudFile cloudImageFile, int beanOffset, String sourcePage) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startThingsTimelineActivity(activity, key, category, name, cloudImageFile, beanOffset, sourcePage);
        }
    }

    /**
     * Same key and category, but anchored on a TimelineDay instead of a name and file.
     */
    public static void startThingsTimelineActivity(Activity activity, String key, String category, TimelineDay timeLine, int beanOffset, String sourcePage) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startThingsTimelineActivity(activity, key, category, timeLine, beanOffset, sourcePage);
        }
    }

    /**
     * Only builds and returns the Intent. Nothing is started until the caller passes it to
     * startActivity, and it is null with no module.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String albumId, String sharePath, int bizType, long timeStamp, int startPos) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageAPI != null ? mImageAPI.getStoryDetailActivityIntent(context, albumId, sharePath, bizType, timeStamp, startPos) : null;
    }

    /**
     * This is the person timeline opened at a given TimelineDay rather than at a file.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson personItem, TimelineDay day, int beanOffset, String sourcePage) {
        MImageApiGen mImageAPI = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageAPI != null) {
            mImageAPI.startPersonTimelineActivityWithDay(activity, personItem, day, beanOffset, sourcePage);
        }
    }
}

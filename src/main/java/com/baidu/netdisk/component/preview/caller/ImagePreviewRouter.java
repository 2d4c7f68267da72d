/*
 * Forwards image preview, album, timeline, cloud-image picker and local-file job requests to
 * whatever MImageApiGen implementation the CommunicationManager proxy supplies, so callers need no
 * direct link to that implementation. Every static method looks the implementation up through
 * CommunicationManager.getInstance().getProxy().create(MImageApiGen.class) and passes its
 * arguments on unchanged, in the same order. When that lookup yields null, void methods do
 * nothing, int getters return -1, object getters return null and the one boolean check returns
 * false. No state is kept between calls, and no call order is required.
 */
package com.baidu.netdisk.component.preview.caller;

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
 * 跳转到图片预览界面
 *
 */
public final class ImagePreviewRouter {

    /**
     * Returns the int the implementation reports for getImagePagerActivity2FileImage, or -1 when
     * create yields null, so callers should rule out -1 before treating the value as a real source
     * id.
     */
    public static int getImagePagerActivity2FileImage() {
        // The lookup is repeated inside every method instead of being held in a field, so each
        // call sees whatever the proxy returns at that moment, and an implementation that appears
        // later is used by the next call.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2FileImage() : -1;
    }

    /**
     * Returns the implementation's String for the image fid extra, or null with no implementation;
     * a caller that uses it as an Intent extra name must check for null first.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2ExtraImageFid() : null;
    }

    /**
     * Same pattern as the fid getter: the image path extra String, or null when no MImageApiGen is
     * available.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2ExtraImagePath() : null;
    }

    /**
     * Int from the implementation for the safe-box image case, or the shared -1 fallback.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2SafeBoxImage() : -1;
    }

    /**
     * Int for the share-directory case, or -1 when create returns null.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2ShareDirectory() : -1;
    }

    /**
     * Int for the card-package file image case, or -1 with no implementation.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2CardPackageFileImage() : -1;
    }

    /**
     * Int for the card-package circular widget image case, or -1 with no implementation.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2CardPackageCircularWidgetImage() : -1;
    }

    /**
     * String for the extra-data key, or null when no implementation exists.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2ExtraData() : null;
    }

    /**
     * Full share-preview variant: all ten parameters, including dadta, log_string and path, go
     * through untouched. Nothing is checked here, so null or empty lists and sets reach the
     * implementation exactly as the caller passed them.
     */
    public static void openShareImagePreviewActivity(Activity activity,
                                                     PreviewBeanLoaderParams beanLoaderParams,
                                                     ArrayList<CloudFile> fileList,
                                                     HashSet<Integer> selectedItemPositions,
                                                     int tempLimitCount,
                                                     int limitCount,
                                                     ImagePreviewExtras extras,
                                                     int dadta,
                                                     String log_string,
                                                     ArrayList<String> path) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // Without an implementation the request is dropped silently: no activity starts, no
        // exception is thrown and the caller gets no signal that nothing happened.
        if (mImageApiGen != null) {
            mImageApiGen.openShareImagePreviewActivity(activity, beanLoaderParams,
                    fileList, selectedItemPositions,
                    tempLimitCount, limitCount, extras, dadta, log_string, path);
        }
    }

    /**
     * Shorter share-preview variant without dadta, log_string and path. It calls the
     * seven-argument implementation method, so any defaults for the missing values come from the
     * implementation, not from this class.
     */
    public static void openShareImagePreviewActivity(Activity activity,
                                                     PreviewBeanLoaderParams beanLoaderParams,
                                                     ArrayList<CloudFile> fileList,
                                                     HashSet<Integer> selectedItemPositions,
                                                     int tempLimitCount,
                                                     int limitCount,
                                                     ImagePreviewExtras extras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openShareImagePreviewActivity(activity, beanLoaderParams,
                    fileList, selectedItemPositions,
                    tempLimitCount, limitCount, extras);
        }
    }

    /**
     * requestCode is passed through unchanged. If create yields null nothing is started, so no
     * result for this requestCode arrives from this call.
     */
    public static void openImagePreviewActivityForResult(Activity activity,
                                                         PreviewBeanLoaderParams beanLoaderParams,
                                                         ArrayList<CloudFile> fileList,
                                                         int requestCode,
                                                         ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivityForResult(activity, beanLoaderParams, fileList, requestCode, imagePreviewExtras);
        }
    }

    /**
     * Every overload of openImagePreviewActivity maps one-to-one onto the MImageApiGen overload
     * with the same parameter list. Adding an overload here therefore needs a matching method on
     * that interface.
     */
    public static void openImagePreviewActivity(Activity activity,
                                                PreviewBeanLoaderParams beanLoaderParams,
                                                ArrayList<CloudFile> fileList,
                                                ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, beanLoaderParams, fileList, imagePreviewExtras);
        }
    }

    /**
     * Variant that omits the file list and passes only the loader params and the extras.
     */
    public static void openImagePreviewActivity(Activity activity,
                                                PreviewBeanLoaderParams beanLoaderParams,
                                                ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, beanLoaderParams, imagePreviewExtras);
        }
    }

    /**
     * Smallest preview variant: only the activity and the loader params are forwarded.
     */
    public static void openImagePreviewActivity(Activity activity,
                                                PreviewBeanLoaderParams beanLoaderParams) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, beanLoaderParams);
        }
    }

    /**
     * limit is forwarded without any range check, so zero or negative values reach the
     * implementation as they are.
     */
    public static void openImagePreviewActivity(Activity activity,
                                                PreviewBeanLoaderParams beanLoaderParams,
                                                int limit) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, beanLoaderParams, limit);
        }
    }

    /**
     * Selection-aware variant. The caller's own HashSet object is passed, not a copy made here,
     * together with both limit counts and the offline flag.
     */
    public static void openImagePreviewActivity(Activity activity,
                                                PreviewBeanLoaderParams beanLoaderParams,
                                                boolean isOfflineNeeded,
                                                HashSet<Integer> selectedItemPositions,
                                                int tempLimitCount,
                                                int limitCount) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, beanLoaderParams,
                    isOfflineNeeded, selectedItemPositions, tempLimitCount, limitCount);
        }
    }

    /**
     * Same as the previous selection variant, plus the extras argument, which goes to the
     * seven-argument implementation overload.
     */
    public static void openImagePreviewActivity(Activity activity,
                                                PreviewBeanLoaderParams beanLoaderParams,
                                                boolean isOfflineNeeded,
                                                HashSet<Integer> selectedItemPositions,
                                                int tempLimitCount,
                                                int limitCount,
                                                ImagePreviewExtras extras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, beanLoaderParams,
                    isOfflineNeeded, selectedItemPositions, tempLimitCount, limitCount, extras);
        }
    }

    /**
     * Takes a Fragment instead of an Activity, so the implementation receives the fragment as the
     * starting point. offset and fileName are forwarded without checks.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment,
                                                          PreviewBeanLoaderParams beanLoaderParams,
                                                          HashSet<Integer> selectedItemPositions,
                                                          int tempLimitCount,
                                                          int limitCount,
                                                          int offset,
                                                          String fileName) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openSwanSelectImagePreviewActivity(fragment, beanLoaderParams,
                    selectedItemPositions, tempLimitCount, limitCount, offset, fileName);
        }
    }

    /**
     * Recycle-bin preview with the same two arguments as the smallest preview variant. It is a
     * separately named method, so it calls a different implementation method.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity,
                                                          PreviewBeanLoaderParams beanLoaderParams) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openRecycleBinImagePreviewActivity(activity, beanLoaderParams);
        }
    }

    /**
     * Seven-argument picker: screen size, appTag, the single flag and the String session all pass
     * through unchanged.
     */
    public static void startPickCloudImageActivityForResult(Activity activity,
                                                            int requestCode,
                                                            int screenHeight,
                                                            int screenWidth,
                                                            String appTag,
                                                            boolean single,
                                                            String session) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPickCloudImageActivityForResult(activity, requestCode, screenHeight, screenWidth, appTag, single, session);
        }
    }

    /**
     * In this overload session is an int, not a String. Java picks the overload from the argument
     * types, so passing a String literal selects the seven-argument version instead.
     */
    public static void startPickCloudImageActivityForResult(Activity activity,
                                                            int requestCode,
                                                            int session) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPickCloudImageActivityForResult(activity, requestCode, session);
        }
    }

    /**
     * Property-album launch with the isChooseStatus flag. No result is expected if the
     * implementation is missing, because nothing starts.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity,
                                                           CloudFile file,
                                                           boolean isChooseStatus,
                                                           int screenHeight) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPropertyAlbumActivityForResult(activity, file, isChooseStatus, screenHeight);
        }
    }

    /**
     * Same as the previous overload but without isChooseStatus; whatever that case means is
     * decided by the implementation's three-argument method.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity,
                                                           CloudFile file,
                                                           int screenHeight) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPropertyAlbumActivityForResult(activity, file, screenHeight);
        }
    }

    /**
     * String from the implementation for the change-property-to-normal-dir case, or null with no
     * implementation.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getPropertyAlbumActivity2ChangePropertyToNormalDir() : null;
    }

    /**
     * Because && short-circuits, a missing implementation gives false and the activity is never
     * examined. Callers cannot tell that case apart from a real "not a property album" answer.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null && mImageApiGen.isPropertyAlbumActivity(activity);
    }

    /**
     * Current path of the given property-album activity as the implementation reports it, or null
     * when no implementation exists.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getPropertyAlbumActivityCurrentPath(activity) : null;
    }

    /**
     * Class object from the implementation, or null; check for null before building an explicit
     * Intent from it.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getPropertyAlbumActivity() : null;
    }

    /**
     * Factory for a video timeline fragment. It returns null with no implementation, so check
     * before adding the result to a fragment transaction.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.createUploadFileVideoTimelineFragment() : null;
    }

    /**
     * Factory for a local image timeline fragment, with the same null fallback as the video
     * factory.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.createUploadLocalImageTimelineFragment() : null;
    }

    /**
     * Class object for the gesture-guide activity, or null with no implementation.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getSelectPicGestureGuideActivity() : null;
    }

    /**
     * Int for the swan image case, or -1.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2SwanImage() : -1;
    }

    /**
     * Int for the p2p share image case, or -1.
     */
    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2P2pShareImage() : -1;
    }

    /**
     * Int for the upload image case, or -1.
     */
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2UploadImage() : -1;
    }

    /**
     * Int for the task image case, or -1.
     */
    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2TaskImage() : -1;
    }

    /**
     * Int for the backup image case, or -1. With no implementation, every pager getter in this
     * class returns the same -1, so none of them can be told apart in that state.
     */
    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getImagePagerActivity2BackUpImage() : -1;
    }

    /**
     * String for the selected-positions extra, or null with no implementation.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() : null;
    }

    /**
     * Returns a String, not a count; with no implementation it returns null rather than -1, unlike
     * the int getters.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getSwanPickLocalImagePagerActivity2LimitCount() : null;
    }

    /**
     * Fragment factory typed as the plain androidx Fragment; null with no implementation.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.createSelectLatestImageFragment() : null;
    }

    /**
     * The receiver goes only to the implementation. With none available, this method never sends
     * anything to it, so a caller waiting on the receiver gets no callback.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.runCloudImageServiceHelperGuideBabyFile(context, receiver);
        }
    }

    /**
     * Same receiver rule as the previous method: with no implementation the receiver hears nothing
     * from this call.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver receiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.diffCloudImageServiceHelper(context, receiver);
        }
    }

    /**
     * Builds a BaseReportJob from path, files and receiver, or returns null. A caller must check
     * for null before scheduling or running the job.
     */
    public static BaseReportJob createDeleteLocalFileJob(String path,
                                                         ArrayList<CloudFile> files,
                                                         ResultReceiver receiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.createDeleteLocalFileJob(path, files, receiver) : null;
    }

    /**
     * Result code for a successful delete as the implementation defines it, or -1.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteSuccess() : -1;
    }

    /**
     * Result code for a failed delete, or -1. With no implementation both delete codes are -1, so
     * success and failure cannot be told apart by comparing codes.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteFail() : -1;
    }

    /**
     * Config key String for personal-face support, or null.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getCloudImageConfigKey2SupportPersonalFace() : null;
    }

    /**
     * Maximum offset from the implementation, or -1. A bound check such as offset <= max would
     * reject every non-negative offset in the fallback case, for example 0 <= -1 is false.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getBaseImagePreviewBeanLoader2MaxOffset() : -1;
    }

    /**
     * Uri built by the implementation from from and chatId, or null; a query with a null Uri must
     * be avoided by the caller.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String from,
                                                                      String chatId) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.buildShareCloudImageContractCloudImagesFilesUri(from, chatId) : null;
    }

    /**
     * Album images Uri for the given title, or null with no implementation.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String title) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.buildAlbumContractCloudAlbumImagesUri(title) : null;
    }

    /**
     * Extra key String for album settings, or null.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getExtraCloudImage2AlbumSettingsKey() : null;
    }

    /**
     * Extra key String for the album-backup flag, or null.
     */
    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getExtraIsOpenAlbumBackupKey() : null;
    }

    /**
     * Result code from the implementation, or -1.
     */
    public static int getExtraResultCode() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getExtraResultCode() : -1;
    }

    /**
     * Tab index for the timeline tab, or -1. With no implementation all four tab-index getters
     * return -1, so -1 should be treated as "no tab" rather than as an index.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getAlbumTimelineActivityTimelineTabIndex() : -1;
    }

    /**
     * Tab index for the classification tab, or -1.
     */
    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getAlbumTimelineActivityClassificationTabIndex() : -1;
    }

    /**
     * Tab index for the union tab, or -1.
     */
    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getAlbumTimelineActivityUnionTabIndex() : -1;
    }

    /**
     * Tab index for the story tab, or -1.
     */
    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getAlbumTimelineActivityStoryTabIndex() : -1;
    }

    /**
     * Forwards requestCode, source and screenHeight unchanged; nothing starts when no
     * implementation exists.
     */
    public static void startTimelineWithTime(Activity activity,
                                             int requestCode,
                                             int source,
                                             int screenHeight) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startTimelineWithTime(activity, requestCode, source, screenHeight);
        }
    }

    /**
     * Location timeline from explicit place strings plus a CloudFile. All eight arguments pass
     * through without null checks on the strings or the file.
     */
    public static void startLocationTimelineActivity(Activity activity,
                                                     String province,
                                                     String city,
                                                     String subCity,
                                                     String cloudEarth,
                                                     CloudFile file,
                                                     int screenHeight,
                                                     String appTag) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startLocationTimelineActivity(activity, province, city, subCity, cloudEarth, file, screenHeight, appTag);
        }
    }

    /**
     * Overload that takes a TimelineDay, under the parameter name context, in place of the place
     * strings and file. Overload choice depends on the second argument's type.
     */
    public static void startLocationTimelineActivity(Activity activity,
                                                     TimelineDay context,
                                                     int screenHeight,
                                                     String appTag) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startLocationTimelineActivity(activity, context, screenHeight, appTag);
        }
    }

    /**
     * Person timeline for an ImagePerson with a CloudFile, forwarded as is.
     */
    public static void startPersonTimelineActivity(Activity activity,
                                                   ImagePerson person,
                                                   CloudFile file,
                                                   int screenHeight,
                                                   String appTag) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPersonTimelineActivity(activity, person, file, screenHeight, appTag);
        }
    }

    /**
     * Things timeline with keys, display name and a CloudFile. It differs from the next overload
     * by taking displayName and file instead of a TimelineDay.
     */
    public static void startThingsTimelineActivity(Activity activity,
                                                   String thingsKey,
                                                   String thingsName,
                                                   String displayName,
                                                   CloudFile file,
                                                   int screenHeight,
                                                   String appTag) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startThingsTimelineActivity(activity, thingsKey, thingsName, displayName, file, screenHeight, appTag);
        }
    }

    /**
     * Things timeline overload that takes a TimelineDay named tag instead of displayName and file.
     */
    public static void startThingsTimelineActivity(Activity activity,
                                                   String thingsKey,
                                                   String thingsName,
                                                   TimelineDay tag,
                                                   int screenHeight,
                                                   String appTag) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startThingsTimelineActivity(activity, thingsKey, thingsName, tag, screenHeight, appTag);
        }
    }

    /**
     * Returns the implementation's Intent, or null; starting a null Intent must be avoided by the
     * caller. path is an int and pickCountLimit a long, and both are forwarded as given.
     */
    public static Intent getStoryDetailActivityIntent(Context context,
                                                      String storyTitle,
                                                      String fileCount,
                                                      int path,
                                                      long pickCountLimit,
                                                      int taskId) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return mImageApiGen != null ? mImageApiGen.getStoryDetailActivityIntent(context, storyTitle, fileCount, path, pickCountLimit, taskId) : null;
    }

    /**
     * Person timeline tied to a TimelineDay, named context here; separately named from
     * startPersonTimelineActivity, so it calls a different implementation method.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity,
                                                          ImagePerson person,
                                                          TimelineDay context,
                                                          int screenHeight,
                                                          String appTag) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPersonTimelineActivityWithDay(activity, person, context, screenHeight, appTag);
        }
    }
}

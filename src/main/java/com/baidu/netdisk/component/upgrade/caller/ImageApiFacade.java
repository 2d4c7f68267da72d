/*
 * Static gateway that lets callers reach image features without holding a reference to the module
 * that implements them. Every method asks the communication manager's proxy for an MImageApiGen,
 * passes its arguments on unchanged and returns that implementation's result. When the proxy
 * yields null, each method falls back: int getters give -1, object getters give null, the boolean
 * check gives false, and void launches do nothing. The class keeps no state, so its methods can be
 * called in any order. Callers must cope with the fallbacks instead of expecting an exception.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
 * Final, with only static members, so it is never instantiated. Every method repeats the same
 * lookup, guard and forward steps, so a change to the fallback policy has to be made in each
 * method by hand.
 */
public final class ImageApiFacade {

    /**
     * Reads this pager source value from the implementation rather than holding its own copy, so
     * it always matches whatever the implementation reports.
     */
    public static int getImagePagerActivity2FileImage() {
        // The proxy is asked anew on each call and nothing is stored in a field, so availability
        // is checked again every time.
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // Without this guard, a missing implementation would throw NullPointerException at the
        // forwarded call instead of falling back.
        if (api != null) {
            return api.getImagePagerActivity2FileImage();
        }
        // -1 stands for every int result when no implementation is available.
        return -1;
    }

    /**
     * Name of the fid extra. When no implementation is available it is null, so a caller that uses
     * it as an intent extra key must check for null first.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }

    /**
     * Name of the path extra, with the same null fallback as the fid key above.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }

    /**
     * Each of these pager source getters returns -1 on fallback, so without an implementation they
     * all compare equal to one another.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2SafeBoxImage();
        }
        return -1;
    }

    /**
     * Pager source value for the shared directory, looked up in the implementation on every call.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2ShareDirectory();
        }
        return -1;
    }

    /**
     * Pager source value for card-package file images, with the -1 fallback.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2CardPackageFileImage();
        }
        return -1;
    }

    /**
     * Pager source value for the circular widget, with the -1 fallback.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return -1;
    }

    /**
     * Name of the generic data extra for the pager, or null when no implementation is available.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2ExtraData();
        }
        return null;
    }

    /**
     * Full share-preview overload: requestCode, actionName and shareContent go to the matching
     * ten-argument method on the implementation. With no implementation nothing opens and no
     * result comes back for requestCode.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, ArrayList<CloudFile> selectedContent, HashSet<Integer> recommendSelectedPositions, int total, int limitCount, ImagePreviewExtras extras, int requestCode, String actionName, ArrayList<String> shareContent) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openShareImagePreviewActivity(activity, preview, selectedContent, recommendSelectedPositions, total, limitCount, extras, requestCode, actionName, shareContent);
        }
    }

    /**
     * Same as the overload above without requestCode, actionName and shareContent. It forwards to
     * the seven-argument method on the implementation, not to the longer overload here.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, ArrayList<CloudFile> selectedContent, HashSet<Integer> recommendSelectedPositions, int total, int limitCount, ImagePreviewExtras extras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openShareImagePreviewActivity(activity, preview, selectedContent, recommendSelectedPositions, total, limitCount, extras);
        }
    }

    /**
     * The selectedContent list and position are forwarded as given. No bounds check on position
     * happens here, so any range rule is the implementation's.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams preview, ArrayList<CloudFile> selectedContent, int position, ImagePreviewExtras extras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivityForResult(activity, preview, selectedContent, position, extras);
        }
    }

    /**
     * Preview with a slide-show list. The list reference is passed straight through, so changes
     * the implementation makes to it are visible to the caller.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, ArrayList<CloudFile> slideShowImageList, ImagePreviewExtras extras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivity(activity, preview, slideShowImageList, extras);
        }
    }

    /**
     * Each of the openImagePreviewActivity overloads maps one-to-one onto the implementation
     * method with the same parameters. None of them calls another overload here.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, ImagePreviewExtras extras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivity(activity, preview, extras);
        }
    }

    /**
     * Shortest preview overload: only the activity and loader params are forwarded.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivity(activity, preview);
        }
    }

    /**
     * The int from is forwarded without checking, so its meaning is decided entirely by the
     * implementation.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, int from) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivity(activity, preview, from);
        }
    }

    /**
     * Recommend-transcode variant. The recommendSelectedPositions set, total and limitCount are
     * passed on untouched and not checked against each other here.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, boolean isFromRecommendTranscode, HashSet<Integer> recommendSelectedPositions, int total, int limitCount) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivity(activity, preview, isFromRecommendTranscode, recommendSelectedPositions, total, limitCount);
        }
    }

    /**
     * Same as the previous overload with extras added, forwarded to the seven-argument
     * implementation method.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams preview, boolean isFromRecommendTranscode, HashSet<Integer> recommendSelectedPositions, int total, int limitCount, ImagePreviewExtras extras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openImagePreviewActivity(activity, preview, isFromRecommendTranscode, recommendSelectedPositions, total, limitCount, extras);
        }
    }

    /**
     * Takes a Fragment instead of an Activity, so the result for requestCode comes back through
     * that fragment when an implementation exists.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams preview, HashSet<Integer> recommendSelectedPositions, int total, int limitCount, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openSwanSelectImagePreviewActivity(fragment, preview, recommendSelectedPositions, total, limitCount, requestCode, actionName);
        }
    }

    /**
     * Recycle-bin preview. It forwards only the activity and params.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.openRecycleBinImagePreviewActivity(activity, params);
        }
    }

    /**
     * Cloud image picker with counts. For example, selectedCount 3 and limitCount 9 are passed on
     * as is, because no arithmetic or checks happen in this class.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int selectedCount, int limitCount, int requestCode, String extraPageName, boolean isFirstIn, String title) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startPickCloudImageActivityForResult(activity, selectedCount, limitCount, requestCode, extraPageName, isFirstIn, title);
        }
    }

    /**
     * Shorter picker overload that takes a type code instead of counts and title.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int type) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startPickCloudImageActivityForResult(activity, requestCode, type);
        }
    }

    /**
     * Opens the property album for cloudFile. The isFirstIn flag is forwarded as given.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, boolean isFirstIn, int requestCode) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startPropertyAlbumActivityForResult(activity, cloudFile, isFirstIn, requestCode);
        }
    }

    /**
     * Same as above without isFirstIn. It maps to the three-argument implementation method rather
     * than supplying a default here.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startPropertyAlbumActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * Name of the result key for switching back to a normal directory, or null when no
     * implementation is available.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getPropertyAlbumActivity2ChangePropertyToNormalDir();
        }
        return null;
    }

    /**
     * Returns false without looking at activity when no implementation is available, even if
     * activity really is that screen.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.isPropertyAlbumActivity(activity);
        }
        return false;
    }

    /**
     * Current path of the given property album screen, or null on fallback. A caller cannot tell
     * that null apart from a null path reported by the implementation.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getPropertyAlbumActivityCurrentPath(activity);
        }
        return null;
    }

    /**
     * Class object for the property album screen. A null return means no implementation is
     * available, so check it before building an explicit Intent from it.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getPropertyAlbumActivity();
        }
        return null;
    }

    /**
     * The fragment comes straight from the implementation. Callers must handle null before adding
     * it to a transaction.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.createUploadFileVideoTimelineFragment();
        }
        return null;
    }

    /**
     * Local image timeline fragment for uploads, with the same null fallback as the video variant.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.createUploadLocalImageTimelineFragment();
        }
        return null;
    }

    /**
     * Class object for the gesture guide screen, or null on fallback.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getSelectPicGestureGuideActivity();
        }
        return null;
    }

    /**
     * Each pager source getter from here down, swan, p2p share, upload, task and backup, uses the
     * same -1 fallback.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2SwanImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2P2pShareImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2UploadImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2TaskImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2BackUpImage();
        }
        return -1;
    }

    /**
     * Name of the extra for selected item positions, or null when no implementation is available.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
        }
        return null;
    }

    /**
     * Returned as a String, so it is a key name for the limit count, not the count itself.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getSwanPickLocalImagePagerActivity2LimitCount();
        }
        return null;
    }

    /**
     * Returns a plain androidx Fragment, not an UploadFileListBaseFragment like the timeline
     * factories above.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.createSelectLatestImageFragment();
        }
        return null;
    }

    /**
     * resultReceiver is only passed on. Without an implementation it is never called, so a caller
     * waiting on it waits indefinitely.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
        }
    }

    /**
     * The diff request follows the same rule: no implementation means no callback on
     * resultReceiver.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.diffCloudImageServiceHelper(context, resultReceiver);
        }
    }

    /**
     * Builds the job but does not run it. module, createPaths and resultReceiver are forwarded
     * unchanged, and a null return means no job exists and no result will ever reach
     * resultReceiver.
     */
    public static BaseReportJob createDeleteLocalFileJob(String module, ArrayList<CloudFile> createPaths, ResultReceiver resultReceiver) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.createDeleteLocalFileJob(module, createPaths, resultReceiver);
        }
        return null;
    }

    /**
     * Success code for the delete job. On fallback both this and the failure code below are -1, so
     * they cannot be told apart.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }

    /**
     * Failure code for the delete job, with the same -1 fallback.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return -1;
    }

    /**
     * Config key for the personal face setting, or null on fallback.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }

    /**
     * Maximum offset reported by the preview loader, or -1 when no implementation is available.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }

    /**
     * shareKey and baseDirPath go to the implementation as given, and no Uri is built here. The
     * result is null on fallback.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String shareKey, String baseDirPath) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.buildShareCloudImageContractCloudImagesFilesUri(shareKey, baseDirPath);
        }
        return null;
    }

    /**
     * Uri for an album's images. albumId is not checked here.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumId) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.buildAlbumContractCloudAlbumImagesUri(albumId);
        }
        return null;
    }

    /**
     * Name of the album settings extra, or null on fallback.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getExtraCloudImage2AlbumSettingsKey();
        }
        return null;
    }

    /**
     * Name of the album backup flag extra, or null on fallback.
     */
    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getExtraIsOpenAlbumBackupKey();
        }
        return null;
    }

    /**
     * Result code read from the implementation, or -1 when no implementation is available.
     */
    public static int getExtraResultCode() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getExtraResultCode();
        }
        return -1;
    }

    /**
     * Each of the four tab index getters returns -1 on fallback. That is never a valid index, so
     * check it before selecting a tab.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getAlbumTimelineActivityTimelineTabIndex();
        }
        return -1;
    }

    /**
     * Classification tab index, with the -1 fallback.
     */
    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getAlbumTimelineActivityClassificationTabIndex();
        }
        return -1;
    }

    /**
     * Union tab index, with the -1 fallback.
     */
    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getAlbumTimelineActivityUnionTabIndex();
        }
        return -1;
    }

    /**
     * Story tab index, with the -1 fallback.
     */
    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getAlbumTimelineActivityStoryTabIndex();
        }
        return -1;
    }

    /**
     * year, month and day are forwarded without range checks. For example, a month of 13 reaches
     * the implementation unchanged.
     */
    public static void startTimelineWithTime(Activity activity, int year, int month, int day) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startTimelineWithTime(activity, year, month, day);
        }
    }

    /**
     * Location timeline built from separate place strings plus the file to focus on. All eight
     * arguments go through in order.
     */
    public static void startLocationTimelineActivity(Activity activity, String country, String province, String city, String location, CloudFile cloudFile, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startLocationTimelineActivity(activity, country, province, city, location, cloudFile, requestCode, actionName);
        }
    }

    /**
     * Location timeline overload keyed by a TimelineDay instead of place strings and a file.
     */
    public static void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startLocationTimelineActivity(activity, timelineDay, requestCode, actionName);
        }
    }

    /**
     * Person timeline for the given ImagePerson, focused on cloudFile.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile cloudFile, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startPersonTimelineActivity(activity, person, cloudFile, requestCode, actionName);
        }
    }

    /**
     * Things timeline identified by belong and tag, with comeFrom and cloudFile passed on.
     */
    public static void startThingsTimelineActivity(Activity activity, String belong, String tag, String comeFrom, CloudFile cloudFile, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startThingsTimelineActivity(activity, belong, tag, comeFrom, cloudFile, requestCode, actionName);
        }
    }

    /**
     * Things timeline overload that takes a TimelineDay in place of comeFrom and cloudFile.
     */
    public static void startThingsTimelineActivity(Activity activity, String belong, String tag, TimelineDay timelineDay, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startThingsTimelineActivity(activity, belong, tag, timelineDay, requestCode, actionName);
        }
    }

    /**
     * Only builds and returns the Intent; nothing is started here. Callers must check for null
     * before starting it.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String storyId, String title, int status, long createTime, int isNew) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            return api.getStoryDetailActivityIntent(context, storyId, title, status, createTime, isNew);
        }
        return null;
    }

    /**
     * Person timeline opened at a specific day. This is a separately named method, not an overload
     * of startPersonTimelineActivity.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay timelineDay, int requestCode, String actionName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (api != null) {
            api.startPersonTimelineActivityWithDay(activity, person, timelineDay, requestCode, actionName);
        }
    }

}

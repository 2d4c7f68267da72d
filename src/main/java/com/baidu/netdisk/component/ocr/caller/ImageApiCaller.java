/*
 * Routes image-related requests from other components to the image module through
 * CommunicationManager, so callers depend only on the MImageApiGen interface. Every method asks
 * the shared proxy to create an MImageApiGen, forwards its arguments unchanged, and returns the
 * module's answer directly. Nothing is stored in this class. No call depends on another having run
 * first, since the proxy is fetched again on every call. When create yields null, each method
 * falls back: int getters return -1, isPropertyAlbumActivity returns false, methods returning
 * objects return null, and void methods silently do nothing, so callers must handle these
 * defaults.
 */
package com.baidu.netdisk.component.ocr.caller;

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
 * @feature 图片接口caller类
 */
public final class ImageApiCaller {

    /**
     * Returns the module's int for the FileImage case. The int getters below follow the same
     * pattern and share the -1 fallback, which a caller cannot tell apart from a module that
     * itself returns -1.
     */
    public static int getImagePagerActivity2FileImage() {
        // No MImageApiGen is cached in this class, so each call gets whatever create returns at
        // that moment.
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        // The null check is the only guard: an exception thrown inside the module's method is not
        // caught here and reaches the caller.
        if (m != null) {
            return m.getImagePagerActivity2FileImage();
        }
        // Reached only when create returned null.
        return -1;
    }

    /**
     * String getters such as this one return null without the module, so calling equals on the
     * result would then throw NullPointerException; null-check it or compare from the other side.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }

    /**
     * Same pattern as the fid getter above: the module's string, or null when the module is
     * absent.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }

    /**
     * As with the other int getters, a -1 here may come from the fallback rather than from the
     * module.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2SafeBoxImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2ShareDirectory();
        }
        return -1;
    }

    /**
     * This getter and the circular-widget getter below both fall back to -1, so when the module is
     * missing the two values are equal and cannot tell the two cases apart.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2CardPackageFileImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return -1;
    }

    /**
     * Returns null, not an empty string, when the module is absent.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy()
                .create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2ExtraData();
        }
        return null;
    }


    /**
     * The fullest share-preview overload: it adds requestCode, shareLink and ossids to the
     * seven-argument form below and passes all ten arguments through in the same order. Without
     * the module nothing is started, so no result will arrive for requestCode.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> fileList, HashSet<Integer> selectedItemPositions, int limitCount, int limitResultCode, ImagePreviewExtras extras, int requestCode, String shareLink, ArrayList<String> ossids) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openShareImagePreviewActivity(activity, previewBeanLoaderParams, fileList, selectedItemPositions, limitCount, limitResultCode, extras, requestCode, shareLink, ossids);
        }
    }

    /**
     * Seven-argument variant with no request code, share link or ossids; any defaults for the
     * omitted values come from the module, not from this class.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> fileList, HashSet<Integer> selectedItemPositions, int limitCount, int limitResultCode, ImagePreviewExtras extras) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openShareImagePreviewActivity(activity, previewBeanLoaderParams, fileList, selectedItemPositions, limitCount, limitResultCode, extras);
        }
    }

    /**
     * Like every void method here, this returns nothing, so the caller cannot learn whether the
     * preview screen actually opened.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> selectedFileList, int maxCount, ImagePreviewExtras extras) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivityForResult(activity, previewBeanLoaderParams, selectedFileList, maxCount, extras);
        }
    }

    /**
     * The openImagePreviewActivity overloads differ only in which arguments they pass, and each
     * maps one-to-one onto the module method with the same parameter list, so adding a parameter
     * means changing MImageApiGen too.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> fileList, ImagePreviewExtras extras) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivity(activity, previewBeanLoaderParams, fileList, extras);
        }
    }

    /**
     * Drops fileList compared with the overload above, keeping extras.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras extras) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivity(activity, previewBeanLoaderParams, extras);
        }
    }

    /**
     * Minimal form with only the activity and loader params.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    /**
     * limitCount is passed through with no range check here, so zero or a negative count reaches
     * the module as given.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int limitCount) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivity(activity, previewBeanLoaderParams, limitCount);
        }
    }

    /**
     * This class does not copy selectedItemPositions; the module receives the caller's own HashSet
     * together with selectedCount and limitCount.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean isPick, HashSet<Integer> selectedItemPositions, int selectedCount, int limitCount) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivity(activity, previewBeanLoaderParams, isPick, selectedItemPositions, selectedCount, limitCount);
        }
    }

    /**
     * Same as the overload above, with extras appended as the last argument.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean isPick, HashSet<Integer> selectedItemPositions, int selectedCount, int limitCount, ImagePreviewExtras extras) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openImagePreviewActivity(activity, previewBeanLoaderParams, isPick, selectedItemPositions, selectedCount, limitCount, extras);
        }
    }

    /**
     * The only method here that takes a Fragment instead of an Activity; the fragment is forwarded
     * to the module untouched.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedItemPositions,
                                                          int limitCount, int limitResultCode, int requestCode, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openSwanSelectImagePreviewActivity(fragment, previewBeanLoaderParams, selectedItemPositions, limitCount, limitResultCode, requestCode, shareLink);
        }
    }

    /**
     * Recycle-bin preview with only the activity and loader params; it does nothing without the
     * module.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    /**
     * Full picker overload. Because limitCount and limitSize are adjacent ints, swapping them
     * still compiles, so keep the order limitCount, limitSize, selectPath, pageAnimatable,
     * shareLink.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int limitCount, int limitSize, String selectPath, boolean pageAnimatable, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startPickCloudImageActivityForResult(activity, requestCode, limitCount, limitSize, selectPath, pageAnimatable, shareLink);
        }
    }

    /**
     * Short picker form with only requestCode and limitCount; both are ints, so passing them in
     * the wrong order also compiles.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int limitCount) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startPickCloudImageActivityForResult(activity, requestCode, limitCount);
        }
    }

    /**
     * Passes fromTimeline explicitly; the three-argument overload below leaves that choice to the
     * module.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile selectedFile, boolean fromTimeline, int requestCode) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startPropertyAlbumActivityForResult(activity, selectedFile, fromTimeline, requestCode);
        }
    }

    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile selectedFile, int requestCode) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startPropertyAlbumActivityForResult(activity, selectedFile, requestCode);
        }
    }

    /**
     * Returns the module's string, or null without the module.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getPropertyAlbumActivity2ChangePropertyToNormalDir();
        }
        return null;
    }

    /**
     * Returns false without the module, so every activity is then reported as not being the
     * property album activity.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.isPropertyAlbumActivity(activity);
        }
        return false;
    }

    /**
     * Null can mean either that the module is absent or that the module itself returned null; both
     * look the same to the caller.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getPropertyAlbumActivityCurrentPath(activity);
        }
        return null;
    }

    /**
     * Returns null without the module. Passing that null into new Intent(context, cls) throws, so
     * check the result first.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getPropertyAlbumActivity();
        }
        return null;
    }

    /**
     * Returns null when the module is absent, so guard the result before adding it to a fragment
     * transaction.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.createUploadFileVideoTimelineFragment();
        }
        return null;
    }

    /**
     * Same contract as the video timeline factory above.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.createUploadLocalImageTimelineFragment();
        }
        return null;
    }

    /**
     * Class getter with the same null fallback as getPropertyAlbumActivity.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getSelectPicGestureGuideActivity();
        }
        return null;
    }

    /**
     * From here to getImagePagerActivity2BackUpImage, five int getters each return -1 without the
     * module, so with all five at -1 the cases cannot be told apart.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2SwanImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2P2pShareImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2UploadImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2TaskImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getImagePagerActivity2BackUpImage();
        }
        return -1;
    }

    /**
     * Both Swan pick getters return String and fall back to null.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
        }
        return null;
    }

    /**
     * Declared as String, so callers get the module's string unchanged rather than a number.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getSwanPickLocalImagePagerActivity2LimitCount();
        }
        return null;
    }

    /**
     * Returns a plain androidx Fragment, unlike the timeline factories above, which return
     * UploadFileListBaseFragment.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.createSelectLatestImageFragment();
        }
        return null;
    }

    /**
     * If the module is absent, the receiver is never handed on, so code waiting on it gets no
     * answer.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.runCloudImageServiceHelperGuideBabyFile(context, receiver);
        }
    }
    /**
     * Same receiver behaviour as above: without the module no result reaches the receiver.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver receiver) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.diffCloudImageServiceHelper(context, receiver);
        }
    }

    /**
     * Returns null without the module. The deletedFileList is passed on by reference and is not
     * copied in this class.
     */
    public static BaseReportJob createDeleteLocalFileJob(String source, ArrayList<CloudFile> deletedFileList, ResultReceiver resultReceiver) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.createDeleteLocalFileJob(source, deletedFileList, resultReceiver);
        }
        return null;
    }

    /**
     * Result code for the delete job. Both this and the failure code fall back to -1, so with the
     * module absent, success and failure compare equal.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }

    /**
     * Failure counterpart of the success code above, with the same -1 fallback.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return -1;
    }

    /**
     * Config key string, or null without the module.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }

    /**
     * Returns -1 without the module; as an offset that value is negative, so any bound calculation
     * using it needs a check.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }

    /**
     * Builds a Uri from shareId and shareUk; the result is null without the module and must be
     * null-checked before it is given to a query.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String shareId, String shareUk) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.buildShareCloudImageContractCloudImagesFilesUri(shareId, shareUk);
        }
        return null;
    }

    /**
     * Same null fallback for the album Uri built from albumName.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumName) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.buildAlbumContractCloudAlbumImagesUri(albumName);
        }
        return null;
    }

    /**
     * Both extra-key getters return the module's key or null, so a null key must be handled before
     * it is used with an Intent.
     */
    public static String getExtraCloudImage2AlbumSettingsKey(){
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getExtraCloudImage2AlbumSettingsKey();
        }
        return null;
    }

    public static String getExtraIsOpenAlbumBackupKey(){
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getExtraIsOpenAlbumBackupKey();
        }
        return null;
    }

    /**
     * -1 fallback, like the other int getters.
     */
    public static int getExtraResultCode(){
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getExtraResultCode();
        }
        return -1;
    }

    /**
     * Four tab-index getters follow; each returns -1 without the module, a negative value that
     * must be checked before it is used as a position.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getAlbumTimelineActivityTimelineTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getAlbumTimelineActivityClassificationTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getAlbumTimelineActivityUnionTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getAlbumTimelineActivityStoryTabIndex();
        }
        return -1;
    }

    /**
     * Year, month and day are forwarded unchecked, so their valid ranges and the month base are
     * decided by the module.
     */
    public static void startTimelineWithTime(Activity activity, int year, int month, int day) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startTimelineWithTime(activity, year, month, day);
        }
    }

    /**
     * dayId, lastDayId and nextDayId are all Strings, so swapping them compiles silently; keep
     * this order.
     */
    public static void startLocationTimelineActivity(Activity activity, String dayLocation, String dayId, String lastDayId, String nextDayId, CloudFile selectedFile, int selectLimitCount, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startLocationTimelineActivity(activity, dayLocation, dayId, lastDayId, nextDayId, selectedFile, selectLimitCount, shareLink);
        }
    }

    /**
     * Takes the day as one TimelineDay object instead of separate id strings.
     */
    public static void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int selectLimitCount, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startLocationTimelineActivity(activity, timelineDay, selectLimitCount, shareLink);
        }
    }

    /**
     * Person timeline without a day; startPersonTimelineActivityWithDay at the end adds a
     * TimelineDay.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson personalInfo, CloudFile selectedFile, int selectLimitCount, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startPersonTimelineActivity(activity, personalInfo, selectedFile, selectLimitCount, shareLink);
        }
    }

    /**
     * Things timeline identified by a dayId string and a preselected file.
     */
    public static void startThingsTimelineActivity(Activity activity, String thingId, String thingName, String dayId, CloudFile selectedFile, int selectLimitCount, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startThingsTimelineActivity(activity, thingId, thingName, dayId, selectedFile, selectLimitCount, shareLink);
        }
    }

    /**
     * Same as above, with the day given as a TimelineDay and no selected file.
     */
    public static void startThingsTimelineActivity(Activity activity, String thingId, String thingName, TimelineDay timelineDay, int selectLimitCount, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startThingsTimelineActivity(activity, thingId, thingName, timelineDay, selectLimitCount, shareLink);
        }
    }
    /**
     * Returns an Intent rather than starting anything, so the caller must start it. It returns
     * null without the module, and that null must not be passed to startActivity.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String thingId, String dayId, int storyPosition, long rollTime, int storyType) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            return m.getStoryDetailActivityIntent(context, thingId, dayId, storyPosition, rollTime, storyType);
        }
        return null;
    }
    /**
     * Person timeline positioned at the given TimelineDay; it does nothing without the module.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson personalInfo, TimelineDay day, int selectLimitCount, String shareLink) {
        MImageApiGen m = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (m != null) {
            m.startPersonTimelineActivityWithDay(activity, personalInfo, day, selectLimitCount, shareLink);
        }
    }

}

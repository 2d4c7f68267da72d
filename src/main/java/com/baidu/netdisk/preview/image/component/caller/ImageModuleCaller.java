/*
 * Gives other code a static way into an image module that it reaches only through
 * CommunicationManager, never by direct reference. Each method asks the proxy from
 * CommunicationManager.getInstance().getProxy() to create an MImageApiGen. When that yields an
 * object, the method passes its arguments straight through and returns the module's answer
 * unchanged. When create yields null, it falls back instead of failing: int getters return -1;
 * String, Class, Uri, Intent, Fragment and job factories return null; the one boolean query
 * returns false; and void launchers do nothing. No state is kept between calls and no call order
 * is required.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * Final, with only static methods and no fields, so concurrent callers share nothing here beyond
 * whatever the proxy itself holds.
 */
public final class ImageModuleCaller {

    /**
     * Reads one of the ImagePagerActivity2 integer codes from the module. For example, while
     * create returns null this returns -1, and so does every other int getter in this class, so in
     * that state all these codes compare equal to one another.
     */
    public static int getImagePagerActivity2FileImage() {
        // The module is looked up inside each call rather than held in a static field, so whatever
        // create returns at call time is used; null is the only case the code guards against.
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // The number itself is the only result, with -1 standing for the case where no module was
        // found.
        return module != null ? module.getImagePagerActivity2FileImage() : -1;
    }

    /**
     * String keys like this one come back null when no module is found; callers that put or read
     * extras with it must handle null themselves, because nothing here substitutes a default key.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2ExtraImageFid() : null;
    }

    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2ExtraImagePath() : null;
    }

    /**
     * Same pattern as the other pager codes: the module's value when present, otherwise -1.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2SafeBoxImage() : -1;
    }

    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2ShareDirectory() : -1;
    }

    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2CardPackageFileImage() : -1;
    }

    /**
     * No other signal reports whether the module was found; a caller that needs to know must treat
     * -1 as that case.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2CardPackageCircularWidgetImage() : -1;
    }

    /**
     * Null when no module is found, like every String getter in this class.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2ExtraData() : null;
    }

    /**
     * The int parameters startPosition, actionCode and from share one type, and departFrom is the
     * only String. A swap among the ints at a call site compiles silently and is forwarded in that
     * swapped order.
     */
    public static void openShareImagePreviewActivity(final Activity activity,
                                                     final PreviewBeanLoaderParams params,
                                                     final ArrayList<CloudFile> resultList,
                                                     final HashSet<Integer> selectPosSet,
                                                     final int startPosition,
                                                     final int actionCode,
                                                     final ImagePreviewExtras extras,
                                                     final int from,
                                                     final String departFrom,
                                                     final ArrayList<String> folderFilterItems) {
        // Arguments are not checked here; any rule tying startPosition to resultList's size, or
        // selectPosSet to valid positions, is left to the module.
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openShareImagePreviewActivity(activity,
                    params,
                    resultList,
                    selectPosSet,
                    startPosition,
                    actionCode,
                    extras,
                    from,
                    departFrom,
                    folderFilterItems);
        }
    }

    /**
     * This shorter overload does not fill in from, departFrom or folderFilterItems and does not
     * call the ten-argument form; it calls the module's own seven-argument method, so the module
     * decides what those missing values mean.
     */
    public static void openShareImagePreviewActivity(final Activity activity,
                                                     final PreviewBeanLoaderParams params,
                                                     final ArrayList<CloudFile> resultList,
                                                     final HashSet<Integer> selectPosSet,
                                                     final int startPosition,
                                                     final int actionCode,
                                                     final ImagePreviewExtras extras) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openShareImagePreviewActivity(activity, params, resultList, selectPosSet, startPosition, actionCode, extras);
        }
    }

    /**
     * actionCode is handed on as is. Since the method is void, any result can only come back
     * through the calling activity; when no module is found nothing starts, so no result for
     * actionCode arrives from this call.
     */
    public static void openImagePreviewActivityForResult(final Activity activity,
                                                         final PreviewBeanLoaderParams params,
                                                         final ArrayList<CloudFile> resultList,
                                                         final int actionCode,
                                                         final ImagePreviewExtras extras) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivityForResult(activity, params, resultList, actionCode, extras);
        }
    }

    /**
     * Each openImagePreviewActivity overload maps one-to-one to a module method with the same
     * parameter list. None of them calls another overload here, so changing one leaves the others
     * as they are.
     */
    public static void openImagePreviewActivity(final Activity activity,
                                                final PreviewBeanLoaderParams params,
                                                final ArrayList<CloudFile> resultList,
                                                final ImagePreviewExtras extras) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivity(activity, params, resultList, extras);
        }
    }

    public static void openImagePreviewActivity(final Activity activity,
                                                final PreviewBeanLoaderParams params,
                                                final ImagePreviewExtras extras) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivity(activity, params, extras);
        }
    }

    /**
     * With only activity and params, the start position and extras are whatever the module's
     * two-argument method chooses.
     */
    public static void openImagePreviewActivity(final Activity activity,
                                                final PreviewBeanLoaderParams params) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivity(activity, params);
        }
    }

    /**
     * Differs from the two-argument form only by startPosition, which is forwarded without a range
     * check.
     */
    public static void openImagePreviewActivity(final Activity activity,
                                                final PreviewBeanLoaderParams params,
                                                final int startPosition) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivity(activity, params, startPosition);
        }
    }

    /**
     * isCanDelete, selectPosSet, from and startPosition are forwarded in this order. from and
     * startPosition are adjacent ints, so call sites must keep them in the order of this
     * signature.
     */
    public static void openImagePreviewActivity(final Activity activity,
                                                final PreviewBeanLoaderParams params,
                                                final boolean isCanDelete,
                                                final HashSet<Integer> selectPosSet,
                                                final int from,
                                                final int startPosition) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivity(activity,
                    params,
                    isCanDelete,
                    selectPosSet,
                    from,
                    startPosition);
        }
    }

    /**
     * Same as the six-argument overload, with extras forwarded last to the module's seven-argument
     * form.
     */
    public static void openImagePreviewActivity(final Activity activity,
                                                final PreviewBeanLoaderParams params,
                                                final boolean isCanDelete,
                                                final HashSet<Integer> selectPosSet,
                                                final int from,
                                                final int startPosition,
                                                final ImagePreviewExtras extras) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openImagePreviewActivity(activity,
                    params,
                    isCanDelete,
                    selectPosSet,
                    from,
                    startPosition,
                    extras);
        }
    }

    /**
     * Takes a Fragment instead of an Activity, unlike the other launchers here, and passes it on
     * unchanged. maxCount and alreadySelectCount are forwarded without checking that
     * alreadySelectCount stays within maxCount.
     */
    public static void openSwanSelectImagePreviewActivity(final Fragment fragment,
                                                          final PreviewBeanLoaderParams params,
                                                          final HashSet<Integer> selectPosSet,
                                                          final int maxCount,
                                                          final int alreadySelectCount,
                                                          final int fromType,
                                                          final String originTag) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openSwanSelectImagePreviewActivity(fragment,
                    params,
                    selectPosSet,
                    maxCount,
                    alreadySelectCount,
                    fromType,
                    originTag);
        }
    }

    public static void openRecycleBinImagePreviewActivity(final Activity activity,
                                                          final PreviewBeanLoaderParams params) {
        // Only activity and params are passed; everything else about the recycle bin preview is
        // left to the module.
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.openRecycleBinImagePreviewActivity(activity, params);
        }
    }

    /**
     * requestCode is forwarded so the caller can match the result it later receives. When no
     * module is found nothing starts, so a caller waiting for that requestCode gets nothing from
     * this call.
     */
    public static void startPickCloudImageActivityForResult(final Activity activity,
                                                            final int requestCode,
                                                            final int maxCount,
                                                            final int alreadySelectCount,
                                                            final String pickFilePathKey,
                                                            final boolean jumpToOriginPage,
                                                            final String originTag) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startPickCloudImageActivityForResult(activity,
                    requestCode,
                    maxCount,
                    alreadySelectCount,
                    pickFilePathKey,
                    jumpToOriginPage,
                    originTag);
        }
    }

    /**
     * The three-argument form does not route through the seven-argument one here;
     * alreadySelectCount, pickFilePathKey, jumpToOriginPage and originTag are left for the module
     * to decide.
     */
    public static void startPickCloudImageActivityForResult(final Activity activity,
                                                            final int requestCode,
                                                            final int maxCount) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startPickCloudImageActivityForResult(activity, requestCode, maxCount);
        }
    }

    /**
     * isXpanAlbum is forwarded as given along with file and actionCode.
     */
    public static void startPropertyAlbumActivityForResult(final Activity activity, final CloudFile file, final boolean isXpanAlbum, final int actionCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startPropertyAlbumActivityForResult(activity, file, isXpanAlbum, actionCode);
        }
    }

    /**
     * Calls a separate module method instead of passing a fixed isXpanAlbum. Its behaviour
     * therefore need not match either value of the four-argument form.
     */
    public static void startPropertyAlbumActivityForResult(final Activity activity, final CloudFile file, final int actionCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startPropertyAlbumActivityForResult(activity, file, actionCode);
        }
    }

    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getPropertyAlbumActivity2ChangePropertyToNormalDir() : null;
    }

    /**
     * Returns false without looking at activity when no module is found; otherwise the check is
     * done entirely by the module.
     */
    public static boolean isPropertyAlbumActivity(final Activity activity) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.isPropertyAlbumActivity(activity) : false;
    }

    /**
     * Null either when no module is found or when the module itself returns null; the two cases
     * are not told apart here.
     */
    public static String getPropertyAlbumActivityCurrentPath(final Activity activity) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getPropertyAlbumActivityCurrentPath(activity) : null;
    }

    /**
     * Returns a Class rather than an instance, so callers can build an Intent or compare types.
     * Callers must check for null first.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getPropertyAlbumActivity() : null;
    }

    /**
     * Each call asks the module for a fragment. A null result, when no module is found, must be
     * checked before it is added to a FragmentManager.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.createUploadFileVideoTimelineFragment() : null;
    }

    /**
     * Same null rule as the video timeline fragment above.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.createUploadLocalImageTimelineFragment() : null;
    }

    /**
     * Class object for the activity, or null when no module is found.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getSelectPicGestureGuideActivity() : null;
    }

    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2SwanImage() : -1;
    }

    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2P2pShareImage() : -1;
    }

    /**
     * Another pager code with the same -1 fallback; see the worked example on the first getter.
     */
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2UploadImage() : -1;
    }

    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2TaskImage() : -1;
    }

    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getImagePagerActivity2BackUpImage() : -1;
    }

    /**
     * Returns a String, not a list of positions; null when no module is found.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() : null;
    }

    /**
     * Returns a String rather than a number, so it cannot be used as a count without lookup or
     * parsing by the caller; null when no module is found.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getSwanPickLocalImagePagerActivity2LimitCount() : null;
    }

    /**
     * Returns a plain androidx Fragment, unlike the two factories above that return
     * UploadFileListBaseFragment; null when no module is found.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.createSelectLatestImageFragment() : null;
    }

    /**
     * The ResultReceiver is handed to the module unchanged. When no module is found nothing is
     * sent to it, so a caller waiting on the receiver gets no callback from this call.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(final Context context, final ResultReceiver mResultReceiver) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.runCloudImageServiceHelperGuideBabyFile(context, mResultReceiver);
        }
    }

    /**
     * Same receiver rule as the method above: no module means no call and no result.
     */
    public static void diffCloudImageServiceHelper(final Context context, final ResultReceiver mResultReceiver) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.diffCloudImageServiceHelper(context, mResultReceiver);
        }
    }

    /**
     * Only builds the job; nothing here starts it. The caller must check for null before running
     * it, since null is returned when no module is found.
     */
    public static BaseReportJob createDeleteLocalFileJob(final String name, final ArrayList<CloudFile> delList, final ResultReceiver handler) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.createDeleteLocalFileJob(name, delList, handler) : null;
    }

    /**
     * For example, when no module is found this and getDeleteLocalFileJob2LocalFileDeleteFail both
     * return -1, so a check against one also matches the other.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getDeleteLocalFileJob2LocalFileDeleteSuccess() : -1;
    }

    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getDeleteLocalFileJob2LocalFileDeleteFail() : -1;
    }

    /**
     * Config key as a String, null when no module is found.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getCloudImageConfigKey2SupportPersonalFace() : null;
    }

    /**
     * The -1 fallback is negative. For example, a caller computing Math.min(count,
     * getBaseImagePreviewBeanLoader2MaxOffset()) would get -1 when no module is found.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getBaseImagePreviewBeanLoader2MaxOffset() : -1;
    }

    /**
     * uk and shareId are forwarded unchanged. The returned Uri is null when no module is found and
     * must be checked before use with a ContentResolver.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(final String uk, final String shareId) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.buildShareCloudImageContractCloudImagesFilesUri(uk, shareId) : null;
    }

    /**
     * album_id is passed through as is; the Uri layout is built by the module.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(final String album_id) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.buildAlbumContractCloudAlbumImagesUri(album_id) : null;
    }

    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getExtraCloudImage2AlbumSettingsKey() : null;
    }

    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getExtraIsOpenAlbumBackupKey() : null;
    }

    /**
     * The -1 fallback is numerically equal to Activity.RESULT_OK, so a caller comparing a result
     * code with this value cannot use -1 to tell the fallback apart.
     */
    public static int getExtraResultCode() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getExtraResultCode() : -1;
    }

    /**
     * The four tab index getters all return -1 when no module is found, and -1 is not a valid
     * index into a tab list.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getAlbumTimelineActivityTimelineTabIndex() : -1;
    }

    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getAlbumTimelineActivityClassificationTabIndex() : -1;
    }

    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getAlbumTimelineActivityUnionTabIndex() : -1;
    }

    /**
     * Same -1 fallback as the other tab indexes, so in that state all four are equal.
     */
    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getAlbumTimelineActivityStoryTabIndex() : -1;
    }

    /**
     * year, month and day are forwarded as plain ints without checking; whether month counts from
     * zero or one is up to the module.
     */
    public static void startTimelineWithTime(final Activity activity, final int year, final int month, final int day) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startTimelineWithTime(activity, year, month, day);
        }
    }

    /**
     * Five of the eight arguments are Strings: locationDes, data, headerData and extra come in a
     * row, with globalHashCode last. The compiler cannot catch a swap among them, so call sites
     * must follow this order exactly.
     */
    public static void startLocationTimelineActivity(final Activity activity,
                                                     final String locationDes,
                                                     final String data,
                                                     final String headerData,
                                                     final String extra,
                                                     final CloudFile cloudFile,
                                                     final int timelineTabPageIndex,
                                                     final String globalHashCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startLocationTimelineActivity(activity,
                    locationDes,
                    data,
                    headerData,
                    extra,
                    cloudFile,
                    timelineTabPageIndex,
                    globalHashCode);
        }
    }

    /**
     * The TimelineDay overload replaces the four descriptive Strings and cloudFile with one
     * object. Overload choice rests on the second parameter's type.
     */
    public static void startLocationTimelineActivity(final Activity activity,
                                                     final TimelineDay timelineDay,
                                                     final int timelineTabPageIndex,
                                                     final String globalHashCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startLocationTimelineActivity(activity, timelineDay, timelineTabPageIndex, globalHashCode);
        }
    }

    /**
     * person, cloudFile, timelineTabPageIndex and globalHashCode are forwarded in order; a tab
     * index of -1 from the getters above is passed on unchanged.
     */
    public static void startPersonTimelineActivity(final Activity activity,
                                                   final ImagePerson person,
                                                   final CloudFile cloudFile,
                                                   final int timelineTabPageIndex,
                                                   final String globalHashCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startPersonTimelineActivity(activity, person, cloudFile, timelineTabPageIndex, globalHashCode);
        }
    }

    /**
     * type, data and title are adjacent Strings, so their order at call sites must match this
     * signature.
     */
    public static void startThingsTimelineActivity(final Activity activity,
                                                   final String type, final String data, final String title,
                                                   final CloudFile cloudFile,
                                                   final int timelineTabPageIndex,
                                                   final String globalHashCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startThingsTimelineActivity(activity,
                    type,
                    data,
                    title,
                    cloudFile,
                    timelineTabPageIndex, globalHashCode);
        }
    }

    /**
     * Takes no type and no cloudFile, but adds a TimelineDay. Both startThingsTimelineActivity
     * overloads begin with activity, String, String, so the argument count and the TimelineDay
     * decide which one a call binds to.
     */
    public static void startThingsTimelineActivity(final Activity activity,
                                                   final String data,
                                                   final String title,
                                                   final TimelineDay timelineDay,
                                                   final int timelineTabPageIndex,
                                                   final String globalHashCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startThingsTimelineActivity(activity,
                    data,
                    title,
                    timelineDay,
                    timelineTabPageIndex,
                    globalHashCode);
        }
    }

    /**
     * Returns an Intent instead of starting anything, leaving the caller to start it. The result
     * is null when no module is found and must be checked before use.
     */
    public static Intent getStoryDetailActivityIntent(final Context context,
                                                      final String shootId,
                                                      final String title,
                                                      final int timelineTabPageIndex,
                                                      final long shootTime,
                                                      final int sourcefrom) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        return module != null ? module.getStoryDetailActivityIntent(context, shootId, title, timelineTabPageIndex, shootTime, sourcefrom) : null;
    }

    /**
     * Combines a person with a TimelineDay, forwarding all five arguments in order to the module's
     * method of the same name.
     */
    public static void startPersonTimelineActivityWithDay(final Activity activity,
                                                          final ImagePerson imagePerson,
                                                          final TimelineDay timelineDay,
                                                          final int timelineTabPageIndex,
                                                          final String globalHashCode) {
        MImageApiGen module = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (module != null) {
            module.startPersonTimelineActivityWithDay(activity,
                    imagePerson,
                    timelineDay,
                    timelineTabPageIndex,
                    globalHashCode);
        }
    }
}

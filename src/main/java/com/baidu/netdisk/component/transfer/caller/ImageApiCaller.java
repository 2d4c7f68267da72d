/*
 * Forwards image, album and preview requests from the transfer component to the MImageApiGen
 * implementation that CommunicationManager's proxy supplies. Every method follows the same three
 * steps: ask the proxy to create the interface, call the matching method with the arguments
 * unchanged if an instance comes back, and otherwise fall back to a default. The fallbacks are -1
 * for int results, null for String, Class, Uri, Intent, Fragment and Job results, false for the
 * boolean check, and no action for void calls. The class holds no fields and caches nothing, so
 * each call resolves the proxy again and the methods can be called in any order.
 */
package com.baidu.netdisk.component.transfer.caller;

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
import com.baidu.netdisk.executor.job.Job;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 图片模块接口调用
 * 接口实现不可用时返回默认值
 *
 */
public final class ImageApiCaller {

    /**
     * Every int getter in this class falls back to -1, so while the module is unavailable this
     * value and, for example, getImagePagerActivity2SafeBoxImage() both read -1 and compare equal;
     * a type check built from them cannot tell those cases apart.
     */
    public static int getImagePagerActivity2FileImage() {
        // The proxy is queried on every call rather than kept in a field, so availability is
        // checked at the moment of use and a later call can succeed after an earlier one fell
        // back.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // A null instance means the implementation is unavailable; each method in this class takes
        // its default branch at this point instead of throwing.
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2FileImage();
        }
        return -1;
    }

    /**
     * Returns a key string from the implementation; the fallback is null, so a caller that uses
     * the result as a key must handle null first.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }

    /**
     * Same pattern as the fid key above: the string comes from the implementation, and null is
     * returned when none is available.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }

    /**
     * Falls back to -1 like the other int getters, so it cannot be told apart from them while the
     * module is unavailable.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2SafeBoxImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ShareDirectory();
        }
        return -1;
    }

    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2CardPackageFileImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return -1;
    }

    /**
     * Returns null when unavailable, so a caller must check the result before using it.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2ExtraData();
        }
        return null;
    }

    /**
     * Forwards the activity, file and request code unchanged; when unavailable nothing is started,
     * so no result for requestCode ever reaches the activity.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile property,
                                                           int requestCode) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPropertyAlbumActivityForResult(activity, property, requestCode);
        }
    }

    /**
     * Adds isModifyPhotoName to the three-argument form and forwards it as is; this class picks no
     * default for the flag in either overload.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile property,
                                                           boolean isModifyPhotoName, int requestCode) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPropertyAlbumActivityForResult(activity, property, isModifyPhotoName, requestCode);
        }
    }

    /**
     * The fallback is null, the same as the other string getters.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getPropertyAlbumActivity2ChangePropertyToNormalDir();
        }
        return null;
    }

    /**
     * Reads the path from the given activity through the implementation; the fallback is null,
     * never an empty path.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getPropertyAlbumActivityCurrentPath(activity);
        }
        return null;
    }

    /**
     * The false fallback cannot be told apart from a real "not that activity" answer, so a false
     * result does not prove the module is present.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.isPropertyAlbumActivity(activity);
        }
        return false;
    }

    /**
     * Returns the activity class, or null when unavailable; callers that build an Intent or
     * compare classes with it must check for null first.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getPropertyAlbumActivity();
        }
        return null;
    }

    /**
     * Plainest preview overload: only the activity and the loader params are passed, and any other
     * options are left to the implementation.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, params);
        }
    }

    /**
     * seeLive, filterFuncSet, funcType and fid go through unchanged; the set is handed over as the
     * same object, with no copy made here.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                boolean seeLive, HashSet<Integer> filterFuncSet,
                                                int funcType, int fid) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, params, seeLive, filterFuncSet, funcType, fid);
        }
    }

    /**
     * Same as the six-argument form with imagePreviewExtras appended; all seven arguments are
     * forwarded in the same order.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                boolean seeLive, HashSet<Integer> filterFuncSet,
                                                int funcType, int fid, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, params, seeLive,
                    filterFuncSet, funcType, fid, imagePreviewExtras);
        }
    }

    /**
     * A single int extraFunc replaces the filter set and function type used by the longer
     * overloads.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                int extraFunc) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, params, extraFunc);
        }
    }

    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                ImagePreviewExtras previewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, params, previewExtras);
        }
    }

    /**
     * Passes an explicit list of source files together with the params; the list is forwarded as
     * the same object.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                ArrayList<CloudFile> imgSourceInfoList, ImagePreviewExtras previewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivity(activity, params, imgSourceInfoList, previewExtras);
        }
    }

    /**
     * Result-returning variant of the overload above; when unavailable no screen opens and no
     * result for requestCode arrives.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params,
                                                         ArrayList<CloudFile> imgSourceInfoList, int requestCode,
                                                         ImagePreviewExtras previewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openImagePreviewActivityForResult(activity, params, imgSourceInfoList,
                    requestCode, previewExtras);
        }
    }

    /**
     * Share preview with the full argument set: taskType, uk and clientIds are forwarded along
     * with the preview options.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                     ArrayList<CloudFile> imgSourceInfoList, HashSet<Integer> filterFuncSet,
                                                     int funcType, int fid, ImagePreviewExtras imagePreviewExtras,
                                                     int taskType, String uk, ArrayList<String> clientIds) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openShareImagePreviewActivity(activity, params,
                    imgSourceInfoList, filterFuncSet, funcType, fid, imagePreviewExtras, taskType, uk, clientIds);
        }
    }

    /**
     * Calls a separate seven-argument implementation method; this class supplies no values for
     * taskType, uk or clientIds, so what they become is left to that method.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params,
                                                     ArrayList<CloudFile> imgSourceInfoList, HashSet<Integer> filterFuncSet,
                                                     int funcType, int fid, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openShareImagePreviewActivity(activity, params,
                    imgSourceInfoList, filterFuncSet, funcType, fid, imagePreviewExtras);
        }
    }

    /**
     * Returns null when unavailable, like the other Class getters.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getSelectPicGestureGuideActivity();
        }
        return null;
    }

    /**
     * Factory call: a fresh fragment comes from the implementation, so a caller adding it to a
     * screen must check for null first.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.createUploadLocalImageTimelineFragment();
        }
        return null;
    }

    /**
     * Follows the same pattern as the image timeline factory and returns null when unavailable.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.createUploadFileVideoTimelineFragment();
        }
        return null;
    }

    /**
     * Takes a Fragment instead of an Activity as the launching host; every other argument is
     * forwarded unchanged.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams params,
                                                          HashSet<Integer> filterFuncSet, int funcType,
                                                          int fid, int taskType, String uk) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openSwanSelectImagePreviewActivity(fragment, params, filterFuncSet, funcType, fid, taskType, uk);
        }
    }

    /**
     * Only the activity and params are passed; the recycle-bin behaviour itself lives in the
     * implementation.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity,
                                                          PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }

    /**
     * Full picker form: limitCount, requestCode, taskType, uk, isFromSwan and filterType are
     * forwarded without validation, so a limitCount of 0 or less reaches the implementation as
     * given.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int limitCount,
                                                            int requestCode, int taskType, String uk,
                                                            boolean isFromSwan, String filterType) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPickCloudImageActivityForResult(activity, limitCount, requestCode,
                    taskType, uk, isFromSwan, filterType);
        }
    }

    /**
     * Short picker form with only limitCount and requestCode; it calls a separate implementation
     * method rather than filling in defaults here.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int limitCount,
                                                            int requestCode) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPickCloudImageActivityForResult(activity, limitCount, requestCode);
        }
    }

    /**
     * Falls back to -1 when unavailable.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2SwanImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2P2pShareImage();
        }
        return -1;
    }

    /**
     * Falls back to -1, the same as the other image-pager codes.
     */
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2UploadImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2TaskImage();
        }
        return -1;
    }

    /**
     * Falls back to -1; the value is shared with every other int fallback in this class.
     */
    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getImagePagerActivity2BackUpImage();
        }
        return -1;
    }

    /**
     * Returns a String key, with null as the fallback.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
        }
        return null;
    }

    /**
     * Returns a String, not a number, despite the name; the fallback is null.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getSwanPickLocalImagePagerActivity2LimitCount();
        }
        return null;
    }

    /**
     * Declared as a plain Fragment and null when unavailable, so callers must check it before any
     * fragment transaction.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.createSelectLatestImageFragment();
        }
        return null;
    }

    /**
     * The context and receiver are forwarded unchanged; when unavailable nothing runs, so
     * resultReceiver receives no callback from this call.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
        }
    }

    /**
     * Same contract as the call above: when unavailable nothing runs and no callback is sent to
     * resultReceiver.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.diffCloudImageServiceHelper(context, resultReceiver);
        }
    }

    /**
     * Returns a Job built by the implementation, or null when unavailable; callers must check it
     * before scheduling. The list and receiver are passed as the same objects.
     */
    public static Job createDeleteLocalFileJob(String extraLocalPathListKey,
                                                        ArrayList<CloudFile> originLocalPathList, ResultReceiver resultReceiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.createDeleteLocalFileJob(extraLocalPathListKey, originLocalPathList, resultReceiver);
        }
        return null;
    }

    /**
     * The success and fail codes both fall back to -1, so while the module is unavailable a check
     * such as code == success and code == fail are both true for -1.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }

    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return -1;
    }

    /**
     * Returns a config key string, or null.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }

    /**
     * Falls back to -1; a caller using this as an upper bound receives a negative number in that
     * case.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }

    /**
     * fsIds and uk are forwarded as given, with no parsing or joining done here; the result is
     * null when unavailable.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String fsIds, String uk) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.buildShareCloudImageContractCloudImagesFilesUri(fsIds, uk);
        }
        return null;
    }

    /**
     * Same as the share variant but without uk; the fallback is null.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String fsIds) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.buildAlbumContractCloudAlbumImagesUri(fsIds);
        }
        return null;
    }

    /**
     * Returns a key string, or null when unavailable.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getExtraCloudImage2AlbumSettingsKey();
        }
        return null;
    }

    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getExtraIsOpenAlbumBackupKey();
        }
        return null;
    }

    /**
     * The -1 fallback equals Activity.RESULT_OK in the Android SDK, so a caller comparing against
     * that constant cannot tell a real code from the unavailable case.
     */
    public static int getExtraResultCode() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getExtraResultCode();
        }
        return -1;
    }

    /**
     * Tab indexes fall back to -1, which is outside any list's valid index range; this and the
     * three getters below share that value.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getAlbumTimelineActivityTimelineTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getAlbumTimelineActivityClassificationTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getAlbumTimelineActivityUnionTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getAlbumTimelineActivityStoryTabIndex();
        }
        return -1;
    }

    /**
     * datetime, year and month are forwarded without range checks, so a month outside 1 to 12
     * reaches the implementation unchanged.
     */
    public static void startTimelineWithTime(Activity baseFragmentActivity, int datetime, int year, int month) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startTimelineWithTime(baseFragmentActivity, datetime, year, month);
        }
    }

    /**
     * Long location form taking province, city, both date strings and a file; the values are not
     * checked or reformatted here.
     */
    public static void startLocationTimelineActivity(Activity activity, String province, String city,
                                                     String date, String dateLongStr, CloudFile file, int operateType,
                                                     String intentFrom) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startLocationTimelineActivity(activity, province, city, date, dateLongStr, file, operateType, intentFrom);
        }
    }

    /**
     * Short location form: one TimelineDay replaces the separate place and date arguments.
     */
    public static void startLocationTimelineActivity(Activity activity, TimelineDay cloudImage,
                                                     int operateType, String intentFrom) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startLocationTimelineActivity(activity, cloudImage, operateType, intentFrom);
        }
    }

    /**
     * Person form keyed by an ImagePerson plus a CloudFile; operateType and intentFrom are
     * forwarded as given.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile file,
                                                   int operateType, String intentFrom) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPersonTimelineActivity(activity, person, file, operateType, intentFrom);
        }
    }

    /**
     * Things form keyed by thingType and subThingType; it coexists with the province/city overload
     * further down.
     */
    public static void startThingsTimelineActivity(Activity activity, String thingType, String subThingType,
                                                   String date, CloudFile file, int operateType, String intentFrom) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startThingsTimelineActivity(activity, thingType, subThingType, date, file, operateType, intentFrom);
        }
    }

    /**
     * Builds an Intent without starting anything; the caller starts it. The result is null when
     * unavailable, so it must be checked before use.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String date,
                                                      String albumId, int requestCode,
                                                      long dateTimestamp, int operateType) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            return mImageApiGen.getStoryDetailActivityIntent(context, date, albumId, requestCode, dateTimestamp, operateType);
        }
        return null;
    }

    /**
     * This overload takes province, city and TimelineDay, while the earlier one takes thingType,
     * subThingType, date and CloudFile. Both forward unchanged.
     */
    public static void startThingsTimelineActivity(Activity activity, String province, String city,
                                                   TimelineDay cloudImage, int operateType, String intentFrom) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startThingsTimelineActivity(activity, province, city, cloudImage, operateType, intentFrom);
        }
    }

    /**
     * A TimelineDay takes the place of the CloudFile used by startPersonTimelineActivity; the
     * other arguments are forwarded the same way.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person,
                                                          TimelineDay cloudImage, int operateType, String intentFrom) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (mImageApiGen != null) {
            mImageApiGen.startPersonTimelineActivityWithDay(activity, person, cloudImage, operateType, intentFrom);
        }
    }

}

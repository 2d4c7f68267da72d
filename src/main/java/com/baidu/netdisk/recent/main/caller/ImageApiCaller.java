/*
 * Wraps calls into the image module in static methods, so callers here never deal with the image
 * interface themselves. Each method asks CommunicationManager's proxy for an MImageApiGen
 * implementation when it is called, passes its arguments on unchanged and returns whatever the
 * module returns. When no implementation comes back, the call is skipped and a fixed default is
 * used instead: void methods do nothing, int getters return -1, the boolean check returns false
 * and object-returning methods return null. The class keeps no state between calls, so its methods
 * can be called in any order.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.PageResult;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 发送给Image模块的调用都收拢到这里
 *
 */
public final class ImageApiCaller {

    /**
     * Returns the int the image module gives for this ImagePager key. When the module cannot be
     * reached it returns -1, so a caller comparing an incoming value against this result is
     * comparing against -1 in that case.
     */
    public static int getImagePagerActivity2FileImage() {
        // The proxy is looked up again on every call instead of being stored in a field, so each
        // call checks on its own whether the image module is available.
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // A null api means the image module is unavailable. The guard stops a NullPointerException
        // and falls through to the -1 default below; every method in this class follows the same
        // guard-then-default pattern.
        if (null != api) {
            return api.getImagePagerActivity2FileImage();
        }
        return -1;
    }

    /**
     * Returns a String supplied by the image module, or null when it is unreachable, so code that
     * uses the result as an extra key gets null in that case.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }

    /**
     * Same pattern as the fid key getter: the module's String, or null when no implementation is
     * returned.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }

    /**
     * Int getter with a -1 fallback, like the other ImagePager int values in this class.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2SafeBoxImage();
        }
        return -1;
    }

    /**
     * Falls back to -1 when the module is missing; the same default as the neighbouring getters,
     * so these values cannot be told apart in that case.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2ShareDirectory();
        }
        return -1;
    }

    /**
     * Forwards to the module and returns its int unchanged, or -1 without a module.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2CardPackageFileImage();
        }
        return -1;
    }

    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return -1;
    }

    /**
     * Returns the module's String for this key, or null when the module is unreachable.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2ExtraData();
        }
        return null;
    }


    /**
     * Full form of the share preview. All ten arguments go through in the same order, with no
     * checks here. If the module is missing, no screen opens and the caller gets no sign of it,
     * because the method returns nothing.
     */
    public static void openShareImagePreviewActivity(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> selectFiles, HashSet<Integer> selectItemPositions, int currentPreviewPos, int sumCount, ImagePreviewExtras imagePreviewExtras, int showType, String path, ArrayList<String> selectRemotePaths) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openShareImagePreviewActivity(baseActivity, previewBeanLoaderParams, selectFiles, selectItemPositions, currentPreviewPos, sumCount, imagePreviewExtras, showType, path, selectRemotePaths);
        }
    }
    /**
     * Shorter form without showType, path and selectRemotePaths. It calls the matching
     * seven-argument method on the module instead of filling in defaults here, so any default
     * values are decided on the module side.
     */
    public static void openShareImagePreviewActivity(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> selectFiles, HashSet<Integer> selectItemPositions, int currentPreviewPos, int sumCount, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openShareImagePreviewActivity(baseActivity, previewBeanLoaderParams, selectFiles, selectItemPositions, currentPreviewPos, sumCount, imagePreviewExtras);
        }
    }
    /**
     * Returns nothing. Any result from the opened screen has to come back to baseActivity by the
     * module's own means, and if the module is unreachable nothing opens and nothing comes back.
     */
    public static void openImagePreviewActivityForResult(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> selectFiles, int currentPreviewPos, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivityForResult(baseActivity, previewBeanLoaderParams, selectFiles, currentPreviewPos, imagePreviewExtras);
        }
    }
    /**
     * The openImagePreviewActivity overloads differ only in the arguments they carry. Each one
     * maps to the module method with the same parameter list, so adding an overload here also
     * needs the matching method on MImageApiGen.
     */
    public static void openImagePreviewActivity(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> selectFiles, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivity(baseActivity, previewBeanLoaderParams, selectFiles, imagePreviewExtras);
        }
    }
    /**
     * Takes extras but no file list or position; whatever the module does without them is decided
     * there.
     */
    public static void openImagePreviewActivity(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivity(baseActivity, previewBeanLoaderParams, imagePreviewExtras);
        }
    }
    /**
     * Smallest form: only the activity and loader parameters are passed on.
     */
    public static void openImagePreviewActivity(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivity(baseActivity, previewBeanLoaderParams);
        }
    }
    /**
     * currentPreviewPos is passed as given. Any range check against the loaded images belongs to
     * the module, because nothing is checked here.
     */
    public static void openImagePreviewActivity(Activity baseActivity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, int currentPreviewPos) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivity(baseActivity, previewBeanLoaderParams, currentPreviewPos);
        }
    }
    /**
     * isScale, selectedItemPositions, currentPreviewPos and sumCount are handed over untouched.
     * For example, a position of 3 with sumCount 10 reaches the module as exactly 3 and 10.
     */
    public static void openImagePreviewActivity(Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, boolean isScale, HashSet<Integer> selectedItemPositions, int currentPreviewPos, int sumCount) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivity(activity, previewBeanLoaderParams, isScale, selectedItemPositions, currentPreviewPos, sumCount);
        }
    }
    /**
     * Same as the six-argument form plus extras, and it calls the seven-argument module method.
     */
    public static void openImagePreviewActivity(Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, boolean isScale, HashSet<Integer> selectedItemPositions, int currentPreviewPos, int sumCount, ImagePreviewExtras extras) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openImagePreviewActivity(activity, previewBeanLoaderParams, isScale, selectedItemPositions, currentPreviewPos, sumCount, extras);
        }
    }
    /**
     * Takes a Fragment instead of an Activity, together with requestCode and tag. All of these go
     * unchanged to the module, which starts the screen.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedItemPositions, int currentPreviewPos, int sumCount, int requestCode, String tag) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openSwanSelectImagePreviewActivity(fragment, previewBeanLoaderParams, selectedItemPositions, currentPreviewPos, sumCount, requestCode, tag);
        }
    }
    /**
     * Forwards only the activity and loader parameters to the recycle-bin variant on the module.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, com.baidu.netdisk.preview.image.PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.openRecycleBinImagePreviewActivity(activity, previewBeanLoaderParams);
        }
    }
    /**
     * The seven-argument form carries a referer and the face options isPersonFace and faceName as
     * well as the selection limits. The three-argument form below leaves these out and calls its
     * own module method.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int maxSelect, int defaultSelectStrategy, int fromWhereToPick, String referer, boolean isPersonFace, String faceName) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startPickCloudImageActivityForResult(activity, maxSelect, defaultSelectStrategy, fromWhereToPick, referer, isPersonFace, faceName);
        }
    }
    /**
     * Passes only maxSelect and fromWhereToPick on; the module decides the remaining options.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int maxSelect, int fromWhereToPick) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startPickCloudImageActivityForResult(activity, maxSelect, fromWhereToPick);
        }
    }
    /**
     * resultSign is passed through as given. The four-argument form adds isBabyAlbumList, and the
     * three-argument form below leaves it out.
     */
    public static void startPropertyAlbumActivityForResult(Activity baseActivity, CloudFile folderFile, boolean isBabyAlbumList, int resultSign) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startPropertyAlbumActivityForResult(baseActivity, folderFile, isBabyAlbumList, resultSign);
        }
    }
    public static void startPropertyAlbumActivityForResult(Activity baseActivity, CloudFile folderFile, int resultSign) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startPropertyAlbumActivityForResult(baseActivity, folderFile, resultSign);
        }
    }
    /**
     * Returns the module's String for this key, or null when unreachable.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getPropertyAlbumActivity2ChangePropertyToNormalDir();
        }
        return null;
    }
    /**
     * Returns false both when the activity is not that screen and when the module cannot be
     * reached, so a false result does not tell those two cases apart.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.isPropertyAlbumActivity(activity);
        }
        return false;
    }
    /**
     * Returns null when the module is missing, as well as whatever null the module itself may
     * return for the activity.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getPropertyAlbumActivityCurrentPath(activity);
        }
        return null;
    }
    /**
     * Returns a Class from the module, or null when it is unreachable. Callers should check for
     * null before building an Intent from it.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getPropertyAlbumActivity();
        }
        return null;
    }
    /**
     * Creates a fragment through the module each time it is called; the result is null when no
     * implementation exists.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.createUploadFileVideoTimelineFragment();
        }
        return null;
    }
    /**
     * Same as the video timeline factory: a new module call per invocation, with null as the
     * fallback.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.createUploadLocalImageTimelineFragment();
        }
        return null;
    }
    /**
     * Class lookup with a null fallback, like getPropertyAlbumActivity.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getSelectPicGestureGuideActivity();
        }
        return null;
    }
    /**
     * This getter and the P2P, upload, task and backup getters after it all return -1 when the
     * module is missing, so they are only distinct while the module is present.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2SwanImage();
        }
        return -1;
    }
    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2P2pShareImage();
        }
        return -1;
    }
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2UploadImage();
        }
        return -1;
    }
    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2TaskImage();
        }
        return -1;
    }
    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getImagePagerActivity2BackUpImage();
        }
        return -1;
    }
    /**
     * String key from the module, or null when unreachable.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
        }
        return null;
    }
    /**
     * Returns a String from the module, not an int, with null as the fallback.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getSwanPickLocalImagePagerActivity2LimitCount();
        }
        return null;
    }
    /**
     * Fragment factory; null when no module implementation is returned.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.createSelectLatestImageFragment();
        }
        return null;
    }
    /**
     * The ResultReceiver goes to the module, and any reply is sent through it from there. When the
     * module is unreachable nothing is sent, so a caller waiting on the receiver gets no callback.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.runCloudImageServiceHelperGuideBabyFile(context, resultReceiver);
        }
    }
    /**
     * context and resultReceiver are forwarded unchanged. The same no-callback case applies when
     * the module is missing.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.diffCloudImageServiceHelper(context, resultReceiver);
        }
    }
    /**
     * Returns the job object from the module without running it here. It is null when the module
     * is unreachable, so callers should check before scheduling it.
     */
    public static BaseReportJob createDeleteLocalFileJob(String deleteLocalPath, ArrayList<CloudFile> cloudFiles, ResultReceiver resultReceiver) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.createDeleteLocalFileJob(deleteLocalPath, cloudFiles, resultReceiver);
        }
        return null;
    }
    /**
     * This success code and the fail code below both fall back to -1, so when the module is
     * missing they compare equal. A receiver matching a result code against them cannot tell
     * success from failure in that case.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }
    /**
     * Fail code with the same -1 fallback as the success code above.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return -1;
    }
    /**
     * Config key String from the module, or null when unreachable.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }
    /**
     * Returns the module's offset value, or -1 without a module, so arithmetic using this result
     * sees -1 in that case.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }
    /**
     * shareId and path go to the module, which builds the Uri. The result is null when the module
     * is unreachable.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String shareId, String path) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.buildShareCloudImageContractCloudImagesFilesUri(shareId, path);
        }
        return null;
    }
    /**
     * Builds an album Uri for path through the module, with null as the fallback.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String path) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.buildAlbumContractCloudAlbumImagesUri(path);
        }
        return null;
    }
    /**
     * Extra key from the module, or null when it is missing.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getExtraCloudImage2AlbumSettingsKey();
        }
        return null;
    }
    /**
     * Same String key pattern with a null fallback.
     */
    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getExtraIsOpenAlbumBackupKey();
        }
        return null;
    }

    /**
     * Int from the module, or -1 when unreachable.
     */
    public static int getExtraResultCode() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getExtraResultCode();
        }
        return -1;
    }


    /**
     * This timeline tab index and the classification, union and story indices below all return -1
     * when the module is missing, which is not a usable tab position.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getAlbumTimelineActivityTimelineTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getAlbumTimelineActivityClassificationTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getAlbumTimelineActivityUnionTabIndex();
        }
        return -1;
    }

    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getAlbumTimelineActivityStoryTabIndex();
        }
        return -1;
    }


    /**
     * tab, index and mainTab go to the module unchanged; nothing here checks them against the tab
     * index getters above.
     */
    public static void startTimelineWithTime(Activity activity, int tab, int index, int mainTab) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startTimelineWithTime(activity, tab, index, mainTab);
        }
    }
    /**
     * Location fields, the latest image and reportParams are forwarded as given. The overload
     * below takes a PageResult instead of the address fields.
     */
    public static void startLocationTimelineActivity(Activity activity, String province, String city, String district, String street, CloudFile latestImageFile, int longuin, String reportParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startLocationTimelineActivity(activity, province, city, district, street, latestImageFile, longuin, reportParams);
        }
    }
    public static void startLocationTimelineActivity(Activity activity, PageResult currentPageResult, int longuin, String reportParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startLocationTimelineActivity(activity, currentPageResult, longuin, reportParams);
        }
    }
    /**
     * imagePerson and latestImageFile are passed through to the module's person timeline method
     * unchanged.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson imagePerson, CloudFile latestImageFile, int longuin, String reportParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startPersonTimelineActivity(activity, imagePerson, latestImageFile, longuin, reportParams);
        }
    }
    /**
     * The classification name, path and type go to the module as given. The overload below swaps
     * the type and latest file for a PageResult.
     */
    public static void startThingsTimelineActivity(Activity activity, String classificationName, String classificationPath, String classificationType, CloudFile latestImageFile, int longuin, String reportParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startThingsTimelineActivity(activity, classificationName, classificationPath, classificationType, latestImageFile, longuin, reportParams);
        }
    }
    public static void startThingsTimelineActivity(Activity activity, String classificationName, String classificationPath, PageResult currentPageResult, int longuin, String reportParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startThingsTimelineActivity(activity, classificationName, classificationPath, currentPageResult, longuin, reportParams);
        }
    }
    /**
     * Returns an Intent built by the module from the given arguments. It is null when the module
     * is unreachable, so callers should check it before starting an activity.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String memId, String storyName, int type, long traceId, int from) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            return api.getStoryDetailActivityIntent(context, memId, storyName, type, traceId, from);
        }
        return null;
    }
    /**
     * Same as the person timeline start but takes a PageResult instead of a latest image file, and
     * calls the module's WithDay method.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson imagePerson, PageResult currentPageResult, int longuin, String reportParams) {
        MImageApiGen api = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (null != api) {
            api.startPersonTimelineActivityWithDay(activity, imagePerson, currentPageResult, longuin, reportParams);
        }
    }
}

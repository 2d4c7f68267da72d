/*
 * Gives other modules static entry points into the image component without holding a reference to
 * it, by routing each call through an MImageApiGen proxy from the CommunicationManager singleton.
 * Every method asks for a fresh proxy, passes its arguments unchanged to the proxy method of the
 * same name, and returns that result. When create yields null, no call is made: void methods do
 * nothing, int getters return -1, the boolean check returns false, and every object getter returns
 * null. The class holds no state, so calls need no set order, but every caller must be ready for
 * these fallback values.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * 图片统一跳转接口
 */
public final class ImageCaller {

    /**
     * Returns the int the proxy holds under this name. Without a proxy it returns -1, so a caller
     * comparing an incoming value of 3 against it gets no match, while an incoming -1 would
     * wrongly match.
     */
    public static int getImagePagerActivity2FileImage() {
        // The proxy is requested on every call rather than kept in a field, so each call sees
        // whatever create returns at that moment.
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // The null check is the only guard here; an exception thrown inside the proxy method
        // reaches the caller unchanged.
        if (proxy != null) {
            return proxy.getImagePagerActivity2FileImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's String, or null without a proxy, so a caller must null-check it before
     * using it as an Intent extra key.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2ExtraImageFid();
        }
        return null;
    }

    /**
     * Same pattern as the fid getter: the proxy's String, or null when no proxy is created.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2ExtraImagePath();
        }
        return null;
    }

    /**
     * Falls back to -1 like getImagePagerActivity2FileImage, so without a proxy the two return the
     * same value and cannot be told apart.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2SafeBoxImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2ShareDirectory();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2CardPackageFileImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's String, or null when no proxy is created.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2ExtraData();
        }
        return null;
    }

    /**
     * All ten arguments, including requestCode, shareId and the id list, go to the proxy as given.
     * The return type is void, so without a proxy nothing opens and the caller gets no signal.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader,
                                              ArrayList<CloudFile> selectList, HashSet<Integer> selectSet, int currentImageIndex,
                                              int position, ImagePreviewExtras extra, int requestCode, String shareId, ArrayList<String> baiduIds) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openShareImagePreviewActivity(activity, previewBeanLoader, selectList, selectSet, currentImageIndex, position, extra, requestCode, shareId, baiduIds);
        }
    }

    /**
     * Calls the proxy's own seven-argument overload; no request code, share id or id list is
     * filled in here.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader,
                                              ArrayList<CloudFile> selectList, HashSet<Integer> selectSet, int currentImageIndex,
                                              int position, ImagePreviewExtras extra) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openShareImagePreviewActivity(activity, previewBeanLoader, selectList, selectSet, currentImageIndex, position, extra);
        }
    }

    /**
     * requestCode is handed on untouched. Without a proxy no activity starts, so the caller never
     * receives a result for this code.
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoader, ArrayList<CloudFile> cloudFiles, int requestCode, ImagePreviewExtras extra) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivityForResult(activity, previewBeanLoader, cloudFiles, requestCode, extra);
        }
    }


    /**
     * The CloudFile list object itself is passed on; nothing here copies or checks it, so an empty
     * or null list reaches the proxy as is.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader, ArrayList<CloudFile> cloudFiles, ImagePreviewExtras extras) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(activity, previewBeanLoader, cloudFiles, extras);
        }
    }

    /**
     * Forwards the loader params and extras to the matching three-argument proxy overload.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader, ImagePreviewExtras extra) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(activity, previewBeanLoader, extra);
        }
    }

    /**
     * Forwards only the activity and loader params; any defaults are left to the proxy.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(activity, previewBeanLoader);
        }
    }

    /**
     * currentImageIndex is not range-checked here, so a negative or too-large index reaches the
     * proxy as given.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader,
                                       int currentImageIndex) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(activity, previewBeanLoader, currentImageIndex);
        }
    }

    /**
     * Passes the safe-box flag, selection set and both indices unchanged to the proxy's
     * six-argument overload.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader,
                                       boolean isSafeBox, HashSet<Integer> selectSet, int currentImageIndex, int position) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(activity, previewBeanLoader, isSafeBox, selectSet, currentImageIndex, position);
        }
    }

    /**
     * Same as the six-argument overload, with the extras object added.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader,
                                       boolean isSafeBox, HashSet<Integer> selectSet, int currentImageIndex, int position, ImagePreviewExtras extra) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openImagePreviewActivity(activity, previewBeanLoader, isSafeBox, selectSet, currentImageIndex, position, extra);
        }
    }

    /**
     * Takes a Fragment instead of an Activity, and passes it to the proxy together with its
     * requestCode; with no proxy nothing opens.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoader, HashSet<Integer> selectSet,
                                               int currentImageIndex, int position,
                                               int requestCode, String shareId) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openSwanSelectImagePreviewActivity(fragment, previewBeanLoader, selectSet, currentImageIndex, position, requestCode, shareId);
        }
    }

    /**
     * Forwards the activity and loader params unchanged; a missing proxy is silent.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoader2) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.openRecycleBinImagePreviewActivity(activity, previewBeanLoader2);
        }
    }

    /**
     * limitCount and the selected-positions String go to the proxy unchanged; there is no range
     * check here, so 0 or a negative limit reaches the proxy as given.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int limitCount, int type, String fileFrom, boolean isAddback, String extraSelectedItemPositions) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startPickCloudImageActivityForResult(activity, requestCode, limitCount, type, fileFrom, isAddback, extraSelectedItemPositions);
        }
    }

    /**
     * Maps to the proxy's three-argument overload, not to the seven-argument one above with
     * defaults filled in.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int limitCount) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startPickCloudImageActivityForResult(activity, requestCode, limitCount);
        }
    }

    /**
     * Passes the newAlbum flag and requestCode through; nothing starts without a proxy.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, boolean newAlbum, int requestCode) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startPropertyAlbumActivityForResult(activity, cloudFile, newAlbum, requestCode);
        }
    }

    /**
     * Calls the proxy's three-argument overload, which takes no newAlbum flag.
     */
    public static void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startPropertyAlbumActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * Returns the proxy's String, or null when no proxy is created.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getPropertyAlbumActivity2ChangePropertyToNormalDir();
        }
        return null;
    }

    /**
     * Without a proxy this returns false for every activity, including one the proxy would
     * otherwise report as matching.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.isPropertyAlbumActivity(activity);
        }
        return false;
    }

    /**
     * Returns the proxy's path String for the given activity, or null, so the caller must
     * null-check before using it.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getPropertyAlbumActivityCurrentPath(activity);
        }
        return null;
    }

    /**
     * Returns a Class object, or null without a proxy; the caller must check it before building an
     * Intent from it.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getPropertyAlbumActivity();
        }
        return null;
    }

    /**
     * Returns whatever fragment the proxy creates, or null, so a caller adding it to a transaction
     * must check first.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.createUploadFileVideoTimelineFragment();
        }
        return null;
    }

    /**
     * Same contract as the video timeline factory: the proxy's fragment, or null.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.createUploadLocalImageTimelineFragment();
        }
        return null;
    }

    /**
     * Returns the proxy's Class object, or null when no proxy is created.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getSelectPicGestureGuideActivity();
        }
        return null;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2SwanImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2P2pShareImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2UploadImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2TaskImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getImagePagerActivity2BackUpImage();
        }
        return -1;
    }

    /**
     * Returns the proxy's String, or null when no proxy is created.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
        }
        return null;
    }

    /**
     * The return type is String, not int; the result is null without a proxy.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getSwanPickLocalImagePagerActivity2LimitCount();
        }
        return null;
    }

    /**
     * Returns the proxy's Fragment, or null, which the caller must handle before showing it.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.createSelectLatestImageFragment();
        }
        return null;
    }

    /**
     * The receiver is only passed on. Without a proxy it is never called, so code waiting on it
     * gets no callback.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.runCloudImageServiceHelperGuideBabyFile(context, receiver);
        }
    }

    /**
     * Same receiver contract: without a proxy no result is ever sent to it.
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver receiver) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.diffCloudImageServiceHelper(context, receiver);
        }
    }

    /**
     * Only builds the job through the proxy and does not run it. The caller must handle a null
     * result and start the job itself.
     */
    public static BaseReportJob createDeleteLocalFileJob(String albumName, ArrayList<CloudFile> fileList, ResultReceiver receiver) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.createDeleteLocalFileJob(albumName, fileList, receiver);
        }
        return null;
    }


    /**
     * Falls back to -1, the same as the delete-fail getter below.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return -1;
    }

    /**
     * Both delete result getters return -1 without a proxy, so a received code of -1 would match
     * success and failure alike.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return -1;
    }

    /**
     * Returns the proxy's config key String, or null when no proxy is created.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getCloudImageConfigKey2SupportPersonalFace();
        }
        return null;
    }

    /**
     * Falls back to -1; a caller checking offset <= max would then reject even offset 0.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return -1;
    }

    /**
     * Passes shareId and uk unchanged and returns the proxy's Uri, or null, so a query built on it
     * must null-check first.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String shareId, String uk) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.buildShareCloudImageContractCloudImagesFilesUri(shareId, uk);
        }
        return null;
    }

    /**
     * Returns the proxy's Uri for the album id, or null without a proxy.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumId) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.buildAlbumContractCloudAlbumImagesUri(albumId);
        }
        return null;
    }

    /**
     * Returns the proxy's key String, or null when no proxy is created.
     */
    public static String getExtraCloudImage2AlbumSettingsKey() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getExtraCloudImage2AlbumSettingsKey();
        }
        return null;
    }

    /**
     * Returns the proxy's key String, or null when no proxy is created.
     */
    public static String getExtraIsOpenAlbumBackupKey() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getExtraIsOpenAlbumBackupKey();
        }
        return null;
    }

    /**
     * Returns the proxy's int, or -1 when no proxy is created.
     */
    public static int getExtraResultCode() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getExtraResultCode();
        }
        return -1;
    }

    /**
     * Each of the four tab-index getters falls back to -1, which is not a valid non-negative
     * index, so check the value before using it to select a tab.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getAlbumTimelineActivityTimelineTabIndex();
        }
        return -1;
    }

    /**
     * Returns the proxy's tab index, or -1 when no proxy is created.
     */
    public static int getAlbumTimelineActivityClassificationTabIndex() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getAlbumTimelineActivityClassificationTabIndex();
        }
        return -1;
    }

    /**
     * Returns the proxy's tab index, or -1 when no proxy is created.
     */
    public static int getAlbumTimelineActivityUnionTabIndex() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getAlbumTimelineActivityUnionTabIndex();
        }
        return -1;
    }

    /**
     * Returns the proxy's tab index, or -1 when no proxy is created.
     */
    public static int getAlbumTimelineActivityStoryTabIndex() {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getAlbumTimelineActivityStoryTabIndex();
        }
        return -1;
    }

    /**
     * No calendar or range check happens here; year, month and day reach the proxy exactly as
     * given.
     */
    public static void startTimelineWithTime(Activity activity, int year, int month, int day) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startTimelineWithTime(activity, year, month, day);
        }
    }

    /**
     * The location strings, header file, requestCode and from tag all go to the proxy unchanged.
     */
    public static void startLocationTimelineActivity(Activity activity, String province, String city, String district,
                                                     String title, CloudFile headerCloudFile,
                                                     int requestCode, String from) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startLocationTimelineActivity(activity, province, city, district, title, headerCloudFile, requestCode, from);
        }
    }

    /**
     * This overload takes a TimelineDay instead of separate location strings and a header file.
     */
    public static void startLocationTimelineActivity(Activity activity, TimelineDay imagePerson,
                                                     int requestCode, String from) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startLocationTimelineActivity(activity, imagePerson, requestCode, from);
        }
    }

    /**
     * Passes the person, header file, requestCode and from tag through; nothing starts without a
     * proxy.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson imagePerson, CloudFile headerCloudFile,
                                                   int requestCode, String from) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startPersonTimelineActivity(activity, imagePerson, headerCloudFile, requestCode, from);
        }
    }

    /**
     * Forwards the category name and header file along with both ids.
     */
    public static void startThingsTimelineActivity(Activity activity, String thingsId, String categoryId, String categoryName,
                                                   CloudFile headerCloudFile,
                                                   int requestCode, String from) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startThingsTimelineActivity(activity, thingsId, categoryId, categoryName, headerCloudFile, requestCode, from);
        }
    }

    /**
     * This overload takes a TimelineDay instead of a category name and header file.
     */
    public static void startThingsTimelineActivity(Activity activity, String thingsId, String categoryId,
                                                   TimelineDay imagePerson,
                                                   int requestCode, String from) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startThingsTimelineActivity(activity, thingsId, categoryId, imagePerson, requestCode, from);
        }
    }

    /**
     * Only builds the Intent through the proxy and does not start it; the result is null without a
     * proxy, so check it before startActivity.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String title, String subTitle,
                                               int albumTId, long createTime, int sceneType) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            return proxy.getStoryDetailActivityIntent(context, title, subTitle, albumTId, createTime, sceneType);
        }
        return null;
    }

    /**
     * Adds a TimelineDay to the person timeline call and forwards all five arguments unchanged.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson imagePerson,
                                                          TimelineDay imageDay,
                                                          int requestCode, String from) {
        MImageApiGen proxy = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if (proxy != null) {
            proxy.startPersonTimelineActivityWithDay(activity, imagePerson, imageDay, requestCode, from);
        }
    }
}

/*
 * Declares the image, album and preview operations that other modules reach through one typed
 * entry point; none of the methods has a body. The @Caller annotation names the provider class by
 * its fully qualified string, so behaviour depends on the implementation bound to that name. The
 * methods follow three patterns. No-argument getters hand back String and int values. Factories
 * return fragments or a job for the caller to host or run. Launch methods take an Activity or
 * Fragment and open a screen. Many launch methods are overloaded, so the argument types and count
 * pick the variant.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The target is a string rather than a class literal, so the compiler does not check it; a renamed
 * or moved provider must be matched here by hand.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {
    /**
     * Both service-helper calls return void, so the ResultReceiver is the only channel in their
     * signatures for sending an outcome back.
     */
    void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver);

    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver);

    /**
     * Builds a Uri from the uk argument alone; the caller gives no base path, so the authority and
     * path shape come from the implementation.
     */
    Uri buildAlbumContractCloudAlbumImagesUri(String uk);

    /**
     * Owner and file identifiers are both String, so passing them in the wrong order still
     * compiles.
     */
    Uri buildShareCloudImageContractCloudImagesFilesUri(String fileUK, String fileId);

    String getExtraCloudImage2AlbumSettingsKey();

    String getExtraIsOpenAlbumBackupKey();

    /**
     * The no-argument getters in this block take no input, so each returns a value the
     * implementation fixes; comparing against these getters instead of literal numbers keeps both
     * sides in step.
     */
    int getExtraResultCode();

    String getPropertyAlbumActivityCurrentPath(Activity activity);

    String getCloudImageConfigKey2SupportPersonalFace();

    /**
     * The getImagePagerActivity2 getters come in String and int kinds; nothing in this interface
     * forces the int values to differ from one another.
     */
    String getImagePagerActivity2ExtraImagePath();

    String getImagePagerActivity2ExtraImageFid();

    int getImagePagerActivity2UploadImage();

    int getImagePagerActivity2TaskImage();

    int getImagePagerActivity2BackUpImage();

    int getImagePagerActivity2CardPackageCircularWidgetImage();

    int getImagePagerActivity2CardPackageFileImage();

    int getImagePagerActivity2SafeBoxImage();

    int getImagePagerActivity2ShareDirectory();

    int getImagePagerActivity2FileImage();

    int getImagePagerActivity2SwanImage();

    int getImagePagerActivity2P2pShareImage();

    String getImagePagerActivity2ExtraData();

    int getBaseImagePreviewBeanLoader2MaxOffset();

    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    String getSwanPickLocalImagePagerActivity2LimitCount();

    /**
     * Both timeline factories return the UploadFileListBaseFragment base type, so callers can use
     * only the members that base type exposes.
     */
    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    Fragment createSelectLatestImageFragment();

    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    int getDeleteLocalFileJob2LocalFileDeleteFail();

    /**
     * The job is the return value, so any outcome of the delete has to reach the caller through
     * the ResultReceiver passed in here.
     */
    BaseReportJob createDeleteLocalFileJob(String source, ArrayList<CloudFile> cloudFiles, ResultReceiver receiver);

    int getAlbumTimelineActivityTimelineTabIndex();

    int getAlbumTimelineActivityClassificationTabIndex();

    int getAlbumTimelineActivityUnionTabIndex();

    int getAlbumTimelineActivityStoryTabIndex();

    /**
     * Java picks among the openImagePreviewActivity overloads at compile time by argument count
     * and static types, so adding a parameter to one variant can move existing calls onto another.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int requestCode);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> selectedFiles, ImagePreviewExtras extras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras);

    /**
     * This openShareImagePreviewActivity overload stops at ImagePreviewExtras; the longer one
     * further down also takes a requestCode, a shareId and a list of paths.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> selectedFiles, HashSet<Integer> selectedItems, int positionOnView, int screenCenterY, ImagePreviewExtras extras);

    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> selectedFiles, int requestCode, ImagePreviewExtras extras);

    /**
     * mShowCloudImage is a plain boolean parameter; the next overload differs only by a trailing
     * ImagePreviewExtras.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean mShowCloudImage, HashSet<Integer> selectedItems, int targetIndex, int firstRowY);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean mShowCloudImage, HashSet<Integer> selectedItems, int targetIndex, int firstRowY, ImagePreviewExtras extra);

    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params);

    /**
     * fileIndex and firstRowY are adjacent ints, so swapping them compiles without warning.
     */
    void openShareImagePreviewActivity(
        Activity activity,
        PreviewBeanLoaderParams previewBeanLoaderParams,
        ArrayList<CloudFile> mDirFiles,
        HashSet<Integer> selected,
        int fileIndex,
        int firstRowY,
        ImagePreviewExtras extras,
        int requestCode, String shareId, ArrayList<String> paths);

    /**
     * This is the only preview launcher here that starts from a Fragment instead of an Activity;
     * it also takes a limitCount and a currentFsId given as a String.
     */
    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams params, HashSet<Integer> selectedItems, int targetIndex, int firstRowY, int limitCount, String currentFsId);

    /**
     * Year, month and day are separate ints with no range set by the signature, so whether month
     * counts from zero or one is up to the implementation.
     */
    void startTimelineWithTime(Activity activity, int year, int month, int day);

    /**
     * The boolean check and the Class getter below let callers test or target the property album
     * screen without a compile-time reference to that activity.
     */
    boolean isPropertyAlbumActivity(Activity activity);

    Class<?> getPropertyAlbumActivity();

    Class<?> getSelectPicGestureGuideActivity();

    /**
     * Returns an Intent instead of starting anything, so the caller must start it and can add
     * flags first.
     */
    Intent getStoryDetailActivityIntent(Context context, String storyId, String storySrcInfo, int type, long coverFsid, int coverSrc);

    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    /**
     * Each start*TimelineActivity family has one overload keyed by a TimelineDay and one keyed by
     * a CloudFile, with requestCode and path last in both.
     */
    void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int requestCode, String path);

    void startLocationTimelineActivity(Activity activity, String locationId, String locationName, String province, String city, CloudFile cloudFile, int requestCode, String path);

    void startThingsTimelineActivity(Activity activity, String labelName, String labelId, TimelineDay timelineDay, int requestCode, String path);

    void startThingsTimelineActivity(Activity activity, String labelName, String labelId, String labelSname, CloudFile cloudFile, int requestCode, String path);

    /**
     * The two startPropertyAlbumActivityForResult overloads differ only by enableSelectPicture.
     */
    void startPropertyAlbumActivityForResult(Activity context, CloudFile cloudFile, int requestCode);

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, boolean enableSelectPicture, int requestCode);

    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile cloudFile, int requestCode, String path);

    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay timelineDay, int requestCode, String path);

    /**
     * The short form passes requestCode and selectMode only; the long form adds a limit, a from
     * string, a multiSelect switch and a title.
     */
    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int selectMode);

    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int selectMode, int limitCount, String from, boolean multiSelect, String title);
}

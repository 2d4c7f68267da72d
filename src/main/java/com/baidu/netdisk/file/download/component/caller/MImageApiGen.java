/*
 * Declares image and album operations bound through @Caller to the named provider. Many are
 * getters that return int or String values to callers, such as tab indexes, result codes and extra
 * names. Start and open methods launch screens from an Activity, or a Fragment in one case, and
 * several come as overloads that add arguments. The rest are factories returning fragments, a
 * report job, Uris and an Intent. The ForResult variants take a requestCode the caller uses to
 * match the returned result.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The provider is named by a plain string, so renaming that class breaks the binding without a
 * compile error.
 */
@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {

    /**
     * Builds a Uri from an id and a path. buildAlbumContractCloudAlbumImagesUri at the end of this
     * interface needs only an album id.
     */
    Uri buildShareCloudImageContractCloudImagesFilesUri(String id, String path);

    /**
     * Returns nothing; any outcome reaches the caller only through the receiver.
     */
    void diffCloudImageServiceHelper(Context context, ResultReceiver receiver);

    Class<?> getSelectPicGestureGuideActivity();

    /**
     * The fail and success codes come back as ints from the provider, so callers should compare
     * against what these return rather than hard-code numbers.
     */
    int getDeleteLocalFileJob2LocalFileDeleteFail();

    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    Class<?> getPropertyAlbumActivity();

    /**
     * The second overload adds a boolean before requestCode; in both, requestCode is the last
     * parameter.
     */
    void startPropertyAlbumActivityForResult(Activity activity, CloudFile file, int requestCode);

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile file, boolean flag, int requestCode);

    boolean isPropertyAlbumActivity(Activity activity);

    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    String getPropertyAlbumActivityCurrentPath(Activity activity);

    String getExtraIsOpenAlbumBackupKey();

    /**
     * The four tab-index getters return plain ints. The interface fixes no values or ordering
     * among them, so use them only as returned.
     */
    int getAlbumTimelineActivityStoryTabIndex();

    int getAlbumTimelineActivityTimelineTabIndex();

    int getAlbumTimelineActivityUnionTabIndex();

    int getAlbumTimelineActivityClassificationTabIndex();

    String getExtraCloudImage2AlbumSettingsKey();

    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver receiver);

    int getExtraResultCode();

    String getImagePagerActivity2ExtraImagePath();

    String getImagePagerActivity2ExtraData();

    /**
     * Each of these no-argument getters returns an int, and the interface promises nothing about
     * their values being distinct or ordered.
     */
    int getImagePagerActivity2FileImage();

    int getImagePagerActivity2TaskImage();

    int getImagePagerActivity2UploadImage();

    int getImagePagerActivity2BackUpImage();

    int getImagePagerActivity2SafeBoxImage();

    int getImagePagerActivity2P2pShareImage();

    int getImagePagerActivity2ShareDirectory();

    int getImagePagerActivity2CardPackageFileImage();

    int getImagePagerActivity2CardPackageCircularWidgetImage();

    int getImagePagerActivity2SwanImage();

    int getBaseImagePreviewBeanLoader2MaxOffset();

    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    /**
     * Returns a String, while openSwanSelectImagePreviewActivity takes its limitCount as an int.
     */
    String getSwanPickLocalImagePagerActivity2LimitCount();

    String getImagePagerActivity2ExtraImageFid();

    String getCloudImageConfigKey2SupportPersonalFace();

    /**
     * Gives the place as title, country, province, city and a CloudFile. The overload below
     * replaces all five with one TimelineDay.
     */
    void startLocationTimelineActivity(Activity activity, String title, String country, String province, String city, CloudFile file, int from, String extra);

    void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int from, String extra);

    /**
     * Here a TimelineDay in the next overload stands in for the path and the CloudFile, while the
     * tag and title stay.
     */
    void startThingsTimelineActivity(Activity activity, String tag, String title, String path, CloudFile file, int from, String extra);

    void startThingsTimelineActivity(Activity activity, String tag, String title, TimelineDay timelineDay, int from, String extra);

    /**
     * The person variants use different names rather than overloads. This one takes a CloudFile,
     * and startPersonTimelineActivityWithDay takes a TimelineDay.
     */
    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile file, int from, String extra);

    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay timelineDay, int from, String extra);

    void startTimelineWithTime(Activity activity, int year, int month, int day);

    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params);

    /**
     * The longer overload keeps these seven leading parameters and appends a source int, a String
     * and a list of Strings.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, HashSet<Integer> selectedPositions, int position, int type, ImagePreviewExtras extras);

    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, HashSet<Integer> selectedPositions, int position, int type, ImagePreviewExtras extras, int source, String extra, ArrayList<String> extraList);

    /**
     * openImagePreviewActivity has six overloads. All start with an Activity and
     * PreviewBeanLoaderParams and differ only in the trailing arguments, so the argument types
     * decide which one runs.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean flag, HashSet<Integer> selectedPositions, int position, int type, ImagePreviewExtras extras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean flag, HashSet<Integer> selectedPositions, int position, int type);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, ImagePreviewExtras extras);

    /**
     * The only preview opener here that also takes a requestCode, placed before the extras.
     */
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> files, int requestCode, ImagePreviewExtras extras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int type);

    /**
     * Unlike every other launcher in this interface, it takes a Fragment rather than an Activity.
     * It carries limitCount as an int next to requestCode.
     */
    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams params, HashSet<Integer> selectedPositions, int position, int limitCount, int requestCode, String extra);

    /**
     * Returns a BaseReportJob built from the tag, the CloudFile list and the receiver; the caller
     * holds the returned job.
     */
    BaseReportJob createDeleteLocalFileJob(String tag, ArrayList<CloudFile> files, ResultReceiver receiver);

    /**
     * Returns an Intent rather than starting anything, so the caller chooses how to launch it. The
     * time is passed as a long.
     */
    Intent getStoryDetailActivityIntent(Context context, String storyId, String title, int type, long time, int from);

    /**
     * The short overload takes only requestCode and maxCount. The long one adds a source int, a
     * title, a flag and an extra string.
     */
    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount);

    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount, int from, String title, boolean flag, String extra);

    Fragment createSelectLatestImageFragment();

    /**
     * These two return UploadFileListBaseFragment rather than plain Fragment, so callers can use
     * that base type without a cast.
     */
    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    Uri buildAlbumContractCloudAlbumImagesUri(String albumId);
}

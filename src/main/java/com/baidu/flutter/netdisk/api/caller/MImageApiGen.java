/*
 * Declares the image preview, album, timeline and picker entry points, plus the keys and codes
 * that go with them, as one Java interface. Its @Caller annotation holds the fully qualified name
 * of a provider class as a plain string. Many getters return an extra key, a tab index or a result
 * code rather than data, and a caller pairs these with the start methods below when it builds an
 * Intent or reads a result. The interface holds no state and sets no call order of its own.
 */
package com.baidu.flutter.netdisk.api.caller;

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
import com.baidu.netdisk.statistics.Job;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The value is an ordinary string, so the Java compiler does not check that a class by that name
 * exists; keep it in step with the provider class's real name.
 */
@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {
    /**
     * These values come from method calls, not interface constants, so an int from them can never
     * be a switch case label, and a key can only be read once an implementation is available.
     */
    String getCloudImageConfigKey2SupportPersonalFace();
    String getExtraCloudImage2AlbumSettingsKey();
    String getExtraIsOpenAlbumBackupKey();
    int getExtraResultCode();

    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);
    /**
     * openImagePreviewActivity has six overloads that differ in whether they also take a
     * selectIndex, a preview list, ImagePreviewExtras or a selectedIndex/startIndex/limit group;
     * pick the overload by which of these the screen needs.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int selectIndex);
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);
    boolean isPropertyAlbumActivity(Activity activity);
    /**
     * Returns a Class<?>, so a caller can name the activity, for example to build an explicit
     * Intent, without a compile-time reference to its type.
     */
    Class<?> getPropertyAlbumActivity();
    String getPropertyAlbumActivityCurrentPath(Activity activity);
    int getImagePagerActivity2ShareDirectory();
    int getImagePagerActivity2BackUpImage();
    String getPropertyAlbumActivity2ChangePropertyToNormalDir();
    /**
     * requestCode is chosen by the caller and lets it tell this start apart from its other starts
     * when a result comes back.
     */
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> previewList, int requestCode, ImagePreviewExtras imagePreviewExtras);
    String getImagePagerActivity2ExtraData();

    /**
     * These four tab indexes are method results, so compare them with what the getters return
     * rather than with literal numbers.
     */
    int getAlbumTimelineActivityTimelineTabIndex();
    int getAlbumTimelineActivityStoryTabIndex();
    int getAlbumTimelineActivityClassificationTabIndex();
    int getAlbumTimelineActivityUnionTabIndex();

    int getImagePagerActivity2P2pShareImage();
    int getImagePagerActivity2SafeBoxImage();
    int getImagePagerActivity2SwanImage();
    int getImagePagerActivity2TaskImage();
    int getImagePagerActivity2CardPackageFileImage();
    int getImagePagerActivity2CardPackageCircularWidgetImage();
    int getImagePagerActivity2FileImage();
    int getImagePagerActivity2UploadImage();

    /**
     * Each timeline start method here except startTimelineWithTime passes a defaultTab and a
     * searchWord; this overload starts from a TimelineDay, and the next one starts from a path and
     * a cover CloudFile.
     */
    void startThingsTimelineActivity(Activity activity, String fid, String name, TimelineDay day, int defaultTab, String searchWord);

    void startThingsTimelineActivity(Activity activity, String fid, String name, String path, CloudFile cloudFile, int defaultTab, String searchWord);

    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile coverCloudFile, int defaultTab, String searchWord);

    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay day, int defaultTab, String searchWord);

    /**
     * Both return void, so the ResultReceiver is the only route in the signature for a result to
     * reach the caller; as a Parcelable, a ResultReceiver can also be passed across processes.
     */
    void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver);

    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver);

    /**
     * Both return the shared UploadFileListBaseFragment type, so a host can keep either one in the
     * same field.
     */
    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount, int requestExtraBusinessType, String requestExtraPageTitle, boolean requestExtraPickSingle, String startPath);

    /**
     * The short form gives only requestCode and maxCount; the overload above also sets business
     * type, page title, single-pick and start path.
     */
    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras);

    /**
     * selectedIndex is a HashSet<Integer>, so duplicate positions collapse into one and iteration
     * order is not kept.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean isAlbumPath, HashSet<Integer> selectedIndex, int startIndex, int limit);

    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> previewList, HashSet<Integer> selectedIndex, int startIndex, int limit, ImagePreviewExtras imagePreviewExtras);

    /**
     * Takes the same seven arguments as the overload above, plus previewType, extraInfo and
     * extraList.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> previewList, HashSet<Integer> selectedIndex, int startIndex, int limit, ImagePreviewExtras imagePreviewExtras, int previewType, String extraInfo, ArrayList<String> extraList);

    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedIndex, int startIndex, int limit, int requestCode, String source);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> previewList, ImagePreviewExtras imagePreviewExtras);

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, int requestCode);

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, boolean goSecurity, int requestCode);

    int getBaseImagePreviewBeanLoader2MaxOffset();

    /**
     * Returns the Intent without starting it, so the caller decides when to launch it; its
     * storyId, title, type and count match the leading parameters of
     * MStoryApiGen.startStoryActivity.
     */
    Intent getStoryDetailActivityIntent(Context context, String storyId, String title, int type, long count, int percent);

    /**
     * Only builds the Job and does not run it; the two int getters that follow are named for its
     * fail and success outcomes.
     */
    Job createDeleteLocalFileJob(String filePath, ArrayList<CloudFile> fileList, ResultReceiver resultReceiver);

    int getDeleteLocalFileJob2LocalFileDeleteFail();

    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    /**
     * Returns a Uri rather than data, so any query against it is left to the caller.
     */
    Uri buildShareCloudImageContractCloudImagesFilesUri(String shareId, String uk);

    /**
     * year, month and day are plain ints with no range declared, so their base, such as whether
     * month starts at 0 or 1, is set by the implementation.
     */
    void startTimelineWithTime(Activity activity, int year, int month, int day);

    void startLocationTimelineActivity(Activity activity, TimelineDay day, int defaultTab, String searchWord);

    void startLocationTimelineActivity(Activity activity, String locationId, String name, String coverFsId, String coverObjPath, CloudFile coverCloudFile, int defaultTab, String searchWord);

    Fragment createSelectLatestImageFragment();

    Uri buildAlbumContractCloudAlbumImagesUri(String uk);

    String getImagePagerActivity2ExtraImageFid();

    String getImagePagerActivity2ExtraImagePath();

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean isAlbumPath, HashSet<Integer> selectedIndex, int startIndex, int limit, ImagePreviewExtras imagePreviewExtras);

    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    String getSwanPickLocalImagePagerActivity2LimitCount();

    Class<?> getSelectPicGestureGuideActivity();
}

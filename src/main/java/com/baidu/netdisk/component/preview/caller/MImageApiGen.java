/*
 * Declares, with no bodies, the image operations that callers in this package can invoke: picking
 * and previewing images, starting timeline, story and album screens, creating fragments and jobs,
 * and building content URIs. The @Caller annotation names another class by its fully qualified
 * name, given as a plain string, so this interface has no compile-time reference to that class.
 * Many members are getters that hand back an int or a String, so callers get tab indexes, source
 * codes and extra keys from one place instead of repeating the values. Several launchers come as
 * overload families, where the shorter forms take fewer options and the longer forms add request
 * codes, sources or extras.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {

    /**
     * The short form takes only the type and position. The overload below adds a count, a title, a
     * baby-file flag and a source string, after position and in that order.
     */
    void startPickCloudImageActivityForResult(Activity activity, int type, int position);

    void startPickCloudImageActivityForResult(Activity activity, int type, int position, int count, String title, boolean needShowBabyFile, String from);

    int getExtraResultCode();

    int getBaseImagePreviewBeanLoader2MaxOffset();

    /**
     * selectPicsIndex and needUpdatePicsListSize are plain ints, so this signature does not tie
     * the index to the size of shareLinkFileList. dirFileCloudFileId is a set of Integer values.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> shareLinkFileList, HashSet<Integer> dirFileCloudFileId, int selectPicsIndex, int needUpdatePicsListSize, ImagePreviewExtras extras);

    /**
     * This adds a request code, a source string and a list of path strings after extras. The first
     * seven parameters match the overload above.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> shareLinkFileList, HashSet<Integer> dirFileCloudFileId, int selectPicsIndex, int needUpdatePicsListSize, ImagePreviewExtras extras, int requestCode, String source, ArrayList<String> paths);

    String getImagePagerActivity2ExtraImagePath();

    String getImagePagerActivity2ExtraImageFid();

    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    int getDeleteLocalFileJob2LocalFileDeleteFail();

    /**
     * This returns an Intent built from the story fields instead of returning void, so the caller
     * decides what to do with it. storyTime is a long and allStory is an int.
     */
    Intent getStoryDetailActivityIntent(Context applicationContext, String storyId, String storyTitle, int type, long storyTime, int allStory);

    /**
     * This is the address-based form. The overload at 55 replaces the four address strings and the
     * CloudFile with a single TimelineDay, and keeps the int login code and the source.
     */
    void startLocationTimelineActivity(Activity activity, String locationId, String preAddress, String shortAddress, String fullAddress, CloudFile cloudFile, int loginSuccess2Location, String source);

    /**
     * startPersonTimelineActivityWithDay below takes the same person, login code and source, but
     * takes a TimelineDay in place of the CloudFile.
     */
    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile cloudFile, int loginSuccess2Person, String source);

    /**
     * The overload at 59 keeps labelId and keyword, and swaps labelValue and the CloudFile for a
     * TimelineDay.
     */
    void startThingsTimelineActivity(Activity activity, String labelId, String keyword, String labelValue, CloudFile cloudFile, int loginSuccess2KeyWords, String source);

    void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int loginSuccess2Location, String source);

    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay day, int loginSuccess2Person, String source);

    void startThingsTimelineActivity(Activity activity, String labelId, String keyword, TimelineDay timelineDay, int loginSuccess2KeyWords, String source);

    /**
     * year, month and day are separate ints, and this signature enforces no range on them.
     */
    void startTimelineWithTime(Activity context, int year, int month, int day);

    /**
     * This returns a Class object, not an instance, so the caller can build an explicit Intent for
     * it.
     */
    Class<?> getSelectPicGestureGuideActivity();

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile cloudFile, boolean isSelectMode, int requestCode);

    /**
     * This form omits the isSelectMode flag that the overload above takes before the request code.
     */
    void startPropertyAlbumActivityForResult(Activity activity, CloudFile data, int requestCodeSelectPicsFragmentToAlbumSelectPics);

    /**
     * This getter and the nine below share the getImagePagerActivity2 prefix. Each returns an int,
     * which callers pass along instead of writing the number in themselves.
     */
    int getImagePagerActivity2CardPackageCircularWidgetImage();

    int getImagePagerActivity2P2pShareImage();

    int getImagePagerActivity2BackUpImage();

    int getImagePagerActivity2ShareDirectory();

    int getImagePagerActivity2SwanImage();

    int getImagePagerActivity2CardPackageFileImage();

    int getImagePagerActivity2UploadImage();

    int getImagePagerActivity2FileImage();

    int getImagePagerActivity2TaskImage();

    int getImagePagerActivity2SafeBoxImage();

    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    String getExtraCloudImage2AlbumSettingsKey();

    Class<?> getPropertyAlbumActivity();

    /**
     * Both this check and the path getter below take the Activity to inspect as their only
     * argument.
     */
    boolean isPropertyAlbumActivity(Activity activity);

    String getPropertyAlbumActivityCurrentPath(Activity activity);

    /**
     * Both factories return the fragment typed as UploadFileListBaseFragment. Callers should not
     * depend on a more specific type.
     */
    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    String getSwanPickLocalImagePagerActivity2LimitCount();

    /**
     * Unlike the other preview launchers, this one takes a Fragment rather than an Activity. The
     * set of Integers is passed alongside the int pos, total and limitCount values and a title.
     */
    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> hashSet, int pos, int total, int limitCount,String title);

    /**
     * The openImagePreviewActivity overloads from here to 123 run from this fullest form down to
     * the two-argument one. Java picks the overload by the static types of the arguments.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> mNeedUpdateCloudFiles, ImagePreviewExtras imagePreviewExtras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras);

    /**
     * This is the only ForResult preview variant in this family. The int request comes after the
     * file list and before the extras.
     */
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> files, int request, ImagePreviewExtras imagePreviewExtras);

    /**
     * Despite its name, the last parameter is an ImagePreviewExtras. The overload below is the
     * same call without that final argument.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean fromShare, HashSet<Integer> fullUpdatePositions, int setIntent, int needUpdatePicsListSize, ImagePreviewExtras onSaveInstanceState);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean fromShare, HashSet<Integer> fullUpdatePositions, int setIntent, int needUpdatePicsListSize);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int setIntent);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    String getExtraIsOpenAlbumBackupKey();

    /**
     * These four getters each return an int tab index for the album timeline. Comparing a value
     * against them is what tells the tabs apart.
     */
    int getAlbumTimelineActivityUnionTabIndex();

    int getAlbumTimelineActivityStoryTabIndex();

    int getAlbumTimelineActivityClassificationTabIndex();

    int getAlbumTimelineActivityTimelineTabIndex();

    String getImagePagerActivity2ExtraData();

    /**
     * ResultReceiver is the Android type whose send(int, Bundle) delivers a result code and a
     * Bundle to its creator's onReceiveResult.
     */
    void diffCloudImageServiceHelper(Context applicationContext, ResultReceiver receiver);

    /**
     * This returns the job object built from source, the file list and the receiver. The return
     * type is BaseReportJob.
     */
    BaseReportJob createDeleteLocalFileJob(String source, ArrayList<CloudFile> mFiles, ResultReceiver receiver);

    Fragment createSelectLatestImageFragment();

    String getCloudImageConfigKey2SupportPersonalFace();

    /**
     * The share form builds a Uri from shareId and randsk. The album form below builds one from a
     * single uuid.
     */
    Uri buildShareCloudImageContractCloudImagesFilesUri(String shareId, String randsk);

    Uri buildAlbumContractCloudAlbumImagesUri(String uuid);

    void runCloudImageServiceHelperGuideBabyFile(Context applicationContext, ResultReceiver receiver);
}

/*
 * Declares image-screen calls on a provider named through @Caller. These include getters for extra
 * keys and int image-source and tab codes, starters that open preview, picker, album and timeline
 * screens, a factory for a delete report job, and builders for content Uris. Starters return
 * nothing, while the for-result variants take a request code that the calling activity must match
 * in its own result handling. Several names are overloaded, with longer versions adding tags,
 * share keys or selection state after the same leading parameters.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * Year and month are plain ints. The interface checks no range, so valid values are up to the
     * caller and the implementation.
     */
    void startTimelineWithTime(Activity activity, int startEntry, int startYear, int startMonth);

    /**
     * selectPosition is a set, so duplicate positions collapse into one. preSelectNum and
     * selectedNum are passed as separate counts beside it.
     */
    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectPosition, int preSelectNum, int selectedNum, int conditionType, String selectCloudImageTitle);

    void diffCloudImageServiceHelper(Context context, ResultReceiver callBack);

    /**
     * Returns a BaseReportJob built from the origin file id, the files to delete and the receiver.
     * The receiver is fixed at creation, so it must exist before this call.
     */
    BaseReportJob createDeleteLocalFileJob(String originFileId, ArrayList<CloudFile> deleteLocalFiles, ResultReceiver resultReceiver);

    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    int getDeleteLocalFileJob2LocalFileDeleteFail();

    boolean isPropertyAlbumActivity(Activity activity);

    String getCloudImageConfigKey2SupportPersonalFace();

    String getImagePagerActivity2ExtraImageFid();

    String getImagePagerActivity2ExtraImagePath();

    String getImagePagerActivity2ExtraData();

    int getImagePagerActivity2SafeBoxImage();

    int getImagePagerActivity2CardPackageFileImage();

    int getImagePagerActivity2CardPackageCircularWidgetImage();

    int getImagePagerActivity2BackUpImage();

    int getImagePagerActivity2FileImage();

    int getImagePagerActivity2UploadImage();

    int getImagePagerActivity2P2pShareImage();

    int getImagePagerActivity2ShareDirectory();

    /**
     * Returns a single int bound, read from the provider rather than fixed here.
     */
    int getBaseImagePreviewBeanLoader2MaxOffset();

    /**
     * Overloads of openImagePreviewActivity all start with an activity and a
     * PreviewBeanLoaderParams. Later ones add an int tag, extras, or select-mode state made of a
     * set of chosen positions, the current position and a count.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewParams, ArrayList<CloudFile> mPictures, ImagePreviewExtras extras);

    /**
     * Adds a requestCode, which the calling activity compares with the code it receives in its
     * result callback.
     */
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> mPictures, int requestCode, ImagePreviewExtras extras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int fromTag);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras extras);

    /**
     * mChoosePictures is a set, so each position appears at most once. curPosition and
     * cloudFilesCount are separate ints that the caller keeps consistent with it.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewParams, boolean mIsSelectMode, HashSet<Integer> mChoosePictures, int curPosition, int cloudFilesCount);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewParams, boolean mIsSelectMode, HashSet<Integer> mChoosePictures, int curPosition, int cloudFilesCount, ImagePreviewExtras extras);

    /**
     * The longer share overload takes the same seven leading parameters as the shorter one, then
     * adds fromTag, shareKey and a list of keys.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams bean, ArrayList<CloudFile> mPictures, HashSet<Integer> mChoosePictures, int curPosition, int cloudFilesCount, ImagePreviewExtras extra, int fromTag, String shareKey, ArrayList<String> keys);

    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams bean, ArrayList<CloudFile> mPictures, HashSet<Integer> mChoosePictures, int curPosition, int cloudFilesCount, ImagePreviewExtras extra);

    void startPickCloudImageActivityForResult(Activity activity, int requestCodePickImage, int maxNum);

    /**
     * Extends the shorter overload with fromTag, a share key, a flag for an original-image button
     * and a page title.
     */
    void startPickCloudImageActivityForResult(Activity activity, int requestCodePickImage, int maxNum, int fromTag, String shareKey, boolean needOriginButton, String pageTitle);

    int getImagePagerActivity2SwanImage();

    int getImagePagerActivity2TaskImage();

    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    String getSwanPickLocalImagePagerActivity2LimitCount();

    int getAlbumTimelineActivityUnionTabIndex();

    int getAlbumTimelineActivityTimelineTabIndex();

    int getAlbumTimelineActivityClassificationTabIndex();

    int getAlbumTimelineActivityStoryTabIndex();

    String getExtraCloudImage2AlbumSettingsKey();

    String getExtraIsOpenAlbumBackupKey();

    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    Fragment createSelectLatestImageFragment();

    Class<?> getSelectPicGestureGuideActivity();

    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver callBack);

    int getExtraResultCode();

    Class<?> getPropertyAlbumActivity();

    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile file, int requestCode);

    /**
     * Same as the overload above, with a startByHome flag inserted before requestCode.
     */
    void startPropertyAlbumActivityForResult(Activity activity, CloudFile file, boolean startByHome, int requestCode);

    String getPropertyAlbumActivityCurrentPath(Activity outerContext);

    void startPersonTimelineActivity(Activity activity, ImagePerson imagePerson, CloudFile file, int from, String position);

    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson imagePerson, TimelineDay flatDay, int from, String position);

    void startLocationTimelineActivity(Activity activity, TimelineDay flatDay, int from, String detailPosition);

    /**
     * The other overload takes a TimelineDay. This one takes four location strings and a CloudFile
     * instead, and both end with from and detailPosition.
     */
    void startLocationTimelineActivity(Activity activity, String area, String city, String address, String name, CloudFile extraDay, int from, String detailPosition);

    void startThingsTimelineActivity(Activity activity, String type, String value, TimelineDay extraDay, int from, String detailPosition);

    /**
     * The TimelineDay overload above is replaced here by a name string and a CloudFile, with the
     * same trailing from and detailPosition.
     */
    void startThingsTimelineActivity(Activity activity, String type, String value, String name, CloudFile file, int from, String detailPosition);

    /**
     * Returns an Intent instead of starting a screen, so the caller must start it. timeStamp is a
     * long and position an int.
     */
    Intent getStoryDetailActivityIntent(Context activity, String imgId, String storyName, int storyType, long timeStamp, int position);

    /**
     * Both Uri builders return values and take only identifier strings, so calling them starts no
     * work.
     */
    Uri buildAlbumContractCloudAlbumImagesUri(String mSession);

    Uri buildShareCloudImageContractCloudImagesFilesUri(String mShareId, String mShareUk);
}

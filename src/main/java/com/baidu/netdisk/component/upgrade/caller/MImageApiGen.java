/*
 * Declares calls into another module for cloud image work: building content Uris, reading extra
 * keys and int codes for image pagers, timelines and albums, creating fragments and jobs, and
 * opening preview, picker, timeline and album Activities. The open and start methods return
 * nothing. Those that take a requestCode hand their answer back to the caller's result callback.
 * The service-helper methods answer through a ResultReceiver. The openImagePreviewActivity
 * overloads differ in how much selection state, position, source code and extras the caller
 * passes.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
    Uri buildShareCloudImageContractCloudImagesFilesUri(String id,String path);
    Uri buildAlbumContractCloudAlbumImagesUri(String albumId);
    int getExtraResultCode();
    int getBaseImagePreviewBeanLoader2MaxOffset();
    String getExtraCloudImage2AlbumSettingsKey();
    String getCloudImageConfigKey2SupportPersonalFace();
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();
    String getImagePagerActivity2ExtraData();
    String getImagePagerActivity2ExtraImageFid();
    int getDeleteLocalFileJob2LocalFileDeleteFail();
    String getPropertyAlbumActivity2ChangePropertyToNormalDir();
    String getImagePagerActivity2ExtraImagePath();
    int getImagePagerActivity2SwanImage();
    int getImagePagerActivity2FileImage();
    int getImagePagerActivity2CardPackageFileImage();
    String getExtraIsOpenAlbumBackupKey();
    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
    String getSwanPickLocalImagePagerActivity2LimitCount();
    int getImagePagerActivity2CardPackageCircularWidgetImage();
    int getImagePagerActivity2P2pShareImage();
    /**
     * Takes an Activity instance rather than a class, so a caller can test an Activity it holds
     * before passing that same Activity to getPropertyAlbumActivityCurrentPath.
     */
    boolean isPropertyAlbumActivity(Activity activity);
    Class<?> getPropertyAlbumActivity();
    String getPropertyAlbumActivityCurrentPath(Activity activity);
    Class<?> getSelectPicGestureGuideActivity();
    /**
     * The returned job is built from the id, the file list and the receiver. The two
     * getDeleteLocalFileJob2 int getters above supply the success and fail codes to compare
     * outcomes against, rather than literals.
     */
    BaseReportJob createDeleteLocalFileJob(String id,ArrayList<CloudFile> files,ResultReceiver receiver);
    Fragment createSelectLatestImageFragment();
    void openShareImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,ArrayList<CloudFile> files,HashSet<Integer> selectedPositions,int position,int from,ImagePreviewExtras extras);
    /**
     * This overload adds a type, a String extra and a list of items to the seven arguments of the
     * overload above. selectedPositions is a HashSet of Integer, so it holds each position at most
     * once.
     */
    void openShareImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,ArrayList<CloudFile> files,HashSet<Integer> selectedPositions,int position,int from,ImagePreviewExtras extras,int type,String extra,ArrayList<String> items);
    void openImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,int type);
    void openImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,ArrayList<CloudFile> files,ImagePreviewExtras extras);
    void openImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,ImagePreviewExtras extras);
    /**
     * The requestCode comes back in the calling Activity's result callback, so it must differ from
     * every other request code that Activity uses.
     */
    void openImagePreviewActivityForResult(Activity activity,PreviewBeanLoaderParams params,ArrayList<CloudFile> files,int requestCode,ImagePreviewExtras extras);
    /**
     * Returns an Intent rather than starting anything, so the caller decides when and how to
     * launch it, for example after adding flags.
     */
    Intent getStoryDetailActivityIntent(Context context,String storyId,String title,int type,long time,int from);
    int getImagePagerActivity2SafeBoxImage();
    /**
     * Returns nothing; the outcome can reach the caller only through the ResultReceiver, as with
     * runCloudImageServiceHelperGuideBabyFile below.
     */
    void diffCloudImageServiceHelper(Context context,ResultReceiver receiver);
    void openImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params);
    void openImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,boolean selectMode,HashSet<Integer> selectedPositions,int position,int from,ImagePreviewExtras extras);
    void openRecycleBinImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params);
    void runCloudImageServiceHelperGuideBabyFile(Context context,ResultReceiver receiver);
    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();
    int getImagePagerActivity2UploadImage();
    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();
    void openImagePreviewActivity(Activity activity,PreviewBeanLoaderParams params,boolean selectMode,HashSet<Integer> selectedPositions,int position,int from);
    /**
     * Year, month and day are passed as separate ints. This interface sets no range for them,
     * including whether month counts from zero or from one.
     */
    void startTimelineWithTime(Activity activity,int year,int month,int day);
    /**
     * Takes a Fragment rather than an Activity, so the requestCode result is delivered to that
     * fragment; limitCount is passed as a plain int.
     */
    void openSwanSelectImagePreviewActivity(Fragment fragment,PreviewBeanLoaderParams params,HashSet<Integer> selectedPositions,int position,int limitCount,int requestCode,String source);
    /**
     * The AlbumTimelineActivity tab getters return ints whose values this interface does not fix,
     * so tab choices should use these results and not literals.
     */
    int getAlbumTimelineActivityTimelineTabIndex();
    int getImagePagerActivity2ShareDirectory();
    int getImagePagerActivity2TaskImage();
    int getAlbumTimelineActivityClassificationTabIndex();
    int getAlbumTimelineActivityUnionTabIndex();
    int getAlbumTimelineActivityStoryTabIndex();
    /**
     * The long overload adds a from type, a custom title, a saveRecovery flag and a libtraceUrl to
     * the requestCode and maxCount that the short overload below takes alone.
     */
    void startPickCloudImageActivityForResult(Activity activity,int requestCode,int maxCount,int fromType,String customTitle,boolean saveRecovery,String libtraceUrl);
    void startPickCloudImageActivityForResult(Activity activity,int requestCode,int maxCount);
    void startLocationTimelineActivity(Activity activity,TimelineDay timelineDay,int from,String source);
    void startLocationTimelineActivity(Activity activity,String title,String country,String province,String city,CloudFile file,int from,String source);
    void startPersonTimelineActivity(Activity activity,ImagePerson person,CloudFile file,int from,String source);
    void startPersonTimelineActivityWithDay(Activity activity,ImagePerson person,TimelineDay timelineDay,int from,String source);
    /**
     * The editMode flag exists only on this overload; the one below takes the file and the
     * requestCode alone.
     */
    void startPropertyAlbumActivityForResult(Activity activity,CloudFile file,boolean editMode,int requestCode);
    void startPropertyAlbumActivityForResult(Activity activity,CloudFile file,int requestCode);
    void startThingsTimelineActivity(Activity activity,String tagId,String tagName,TimelineDay timelineDay,int from,String source);
    void startThingsTimelineActivity(Activity activity,String tagId,String tagName,String title,CloudFile file,int from,String source);
    int getImagePagerActivity2BackUpImage();
}

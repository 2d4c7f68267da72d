/*
 * Declares, with no bodies, the image calls this preview module makes to the provider class named
 * in the @Caller value. The calls build content Uris, create a local delete job, open preview,
 * album, pick and timeline screens, and read int and String values that the provider supplies. No
 * state lives here: each method stands alone, and the interface shows no required order of calls.
 * Overloads share a leading Activity and PreviewBeanLoaderParams and add arguments on top, so
 * picking an overload is a matter of which extras the caller has.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 图片相关CallerApi
 */
@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {

    /**
     * The returned Uri is produced entirely by the implementing side from the single album id
     * string.
     */
    Uri buildAlbumContractCloudAlbumImagesUri(String albumId);

    /**
     * shareId and bduss are both plain Strings, so passing them in the wrong order compiles
     * silently and only shows up in the built Uri.
     */
    Uri buildShareCloudImageContractCloudImagesFilesUri(String shareId, String bduss);

    /**
     * The file list and the ResultReceiver are bundled into one BaseReportJob and handed back;
     * this signature only creates the job, and the caller holding it decides what to do with it.
     */
    BaseReportJob createDeleteLocalFileJob(String id, ArrayList<CloudFile> cloudFiles, ResultReceiver resultReceiver);

    /**
     * One of a success and fail pair of int values supplied by the provider; read it here rather
     * than repeating the number in this module.
     */
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    int getDeleteLocalFileJob2LocalFileDeleteFail();

    /**
     * Returns a Class object, not an instance, so the caller can build an explicit Intent with it
     * or compare it with an activity's class.
     */
    Class<?> getSelectPicGestureGuideActivity();

    /**
     * Shorter form of the share preview: the same seven parameters as the next overload, without
     * pickDirEnterType, shareId and selectFsIdList.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> shareImages,
                                       HashSet<Integer> selectImages, int currentImagePosition, int previewType, ImagePreviewExtras imagePreviewExtras);

    /**
     * Adds an int entry type, the share id and a list of fs id strings after the seven shared
     * parameters, in that order.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> shareImages,
                                       HashSet<Integer> selectImages, int currentImagePosition, int previewType, ImagePreviewExtras imagePreviewExtras,
                                       int pickDirEnterType, String shareId, ArrayList<String> selectFsIdList);

    /**
     * The only preview opener here that takes a requestCode; by the Android startActivityForResult
     * pattern, the answer comes back to the calling Activity's onActivityResult with that code.
     */
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                           ArrayList<CloudFile> images, int requestCode, ImagePreviewExtras imagePreviewExtras);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                  ArrayList<CloudFile> recoveryImages, ImagePreviewExtras imagePreviewExtras);

    /**
     * Smallest openImagePreviewActivity overload; the other five add a file list, a position,
     * extras or a selection set after the Activity and PreviewBeanLoaderParams.
     */
    void openImagePreviewActivity(Activity activity,
                                  PreviewBeanLoaderParams previewBeanLoaderParams);

    /**
     * The position is the only argument added to the two-argument form; positon is spelt as
     * declared.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                  int positon);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                  ImagePreviewExtras imagePreviewExtras);

    /**
     * b, hashSet and topicType keep their declared names; the next overload takes the same six
     * arguments in the same order and appends ImagePreviewExtras.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean b, HashSet<Integer> hashSet, int positon, int topicType);

    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean b, HashSet<Integer> hashSet, int positon, int topicType, ImagePreviewExtras imagePreviewExtras);

    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    /**
     * Unlike the other preview openers this takes a Fragment, not an Activity, plus a selection
     * set, a maxSelectCount cap, a config type, a requestCode and an app id string.
     */
    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams,
                                            HashSet<Integer> selectDataPositionSet, int maxSelectCount, int configType,
                                            int requestCode, String appId);

    Class<?> getPropertyAlbumActivity();

    /**
     * Answers for a live Activity instance, whereas getPropertyAlbumActivity gives the class
     * itself.
     */
    boolean isPropertyAlbumActivity(Activity activity);

    /**
     * This overload passes only the CloudFile and requestCode; the four-argument form below adds
     * an isCloudAlbum flag before the requestCode.
     */
    void startPropertyAlbumActivityForResult(Activity activity, CloudFile item, int requestCode);

    String getPropertyAlbumActivityCurrentPath(Activity activity);

    void startPropertyAlbumActivityForResult(Activity activity, CloudFile albumFile, boolean isCloudAlbum, int requestCode);

    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    /**
     * Returns void, so any outcome that reaches the caller has to come back through the
     * ResultReceiver; diffCloudImageServiceHelper follows the same shape.
     */
    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver callback);

    String getExtraCloudImage2AlbumSettingsKey();

    String getCloudImageConfigKey2SupportPersonalFace();

    void diffCloudImageServiceHelper(Context context, ResultReceiver callback);

    /**
     * Both create methods return the shared base type UploadFileListBaseFragment, so a caller can
     * host either one through the same code.
     */
    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    String getExtraIsOpenAlbumBackupKey();

    int getExtraResultCode();

    /**
     * The three-argument overload passes one code and a maximum selection count; the
     * seven-argument form adds type, selectType, a fromTag, an allowEdit flag and a page title.
     */
    void startPickCloudImageActivityForResult(Activity activity, int resultCode, int maxSelectedCount);

    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int type, int selectType, String fromTag, boolean allowEdit, String pageTitle);

    /**
     * Returns an Intent instead of starting anything, leaving the launch to the caller; token,
     * title, topicId and createTime match the leading parameters of
     * MStoryApiGen.startStoryActivity.
     */
    Intent getStoryDetailActivityIntent(Context context, String token, String title, int topicId, long createTime, int autoPlay);

    void startTimelineWithTime(Activity activity, int timelineTab, int year, int month);

    /**
     * Locates by four place strings plus a CloudFile; the next overload locates by a TimelineDay
     * instead, and both end with timelineTab and timelineTitle.
     */
    void startLocationTimelineActivity(Activity activity, String country, String province, String city, String district, CloudFile file, int timelineTab, String timelineTitle);

    void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int timelineTab, String timelineTitle);

    /**
     * Same split as the location timeline: a CloudFile here, a TimelineDay in the WithDay variant
     * below.
     */
    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile file, int timelineTab, String timelineTitle);

    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay timelineDay, int timelineTab, String timelineTitle);

    /**
     * type is a String here, unlike the int timelineTab that follows it; the next overload
     * replaces type and the CloudFile with a TimelineDay.
     */
    void startThingsTimelineActivity(Activity activity, String thingsName, String relatedFids, String type, CloudFile cloudFile, int timelineTab, String timelineTitle);

    void startThingsTimelineActivity(Activity activity, String thingsName, String relatedFids, TimelineDay timelineDay, int timelineTab, String timelineTitle);

    Fragment createSelectLatestImageFragment();

    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    String getSwanPickLocalImagePagerActivity2LimitCount();

    int getBaseImagePreviewBeanLoader2MaxOffset();

    /**
     * Three String getters for the ImagePagerActivity names come first; ten int getters with no
     * arguments follow them.
     */
    String getImagePagerActivity2ExtraData();

    String getImagePagerActivity2ExtraImagePath();

    String getImagePagerActivity2ExtraImageFid();

    int getImagePagerActivity2BackUpImage();

    int getImagePagerActivity2UploadImage();

    int getImagePagerActivity2SwanImage();

    int getImagePagerActivity2FileImage();

    int getImagePagerActivity2CardPackageFileImage();

    int getImagePagerActivity2CardPackageCircularWidgetImage();

    int getImagePagerActivity2P2pShareImage();

    int getImagePagerActivity2ShareDirectory();

    int getImagePagerActivity2TaskImage();

    int getImagePagerActivity2SafeBoxImage();

    /**
     * Four int tab indexes, each read from the provider with no argument.
     */
    int getAlbumTimelineActivityClassificationTabIndex();

    int getAlbumTimelineActivityStoryTabIndex();

    int getAlbumTimelineActivityTimelineTabIndex();

    int getAlbumTimelineActivityUnionTabIndex();

}

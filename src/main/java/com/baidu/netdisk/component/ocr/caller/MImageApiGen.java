/*
 * Lists image, album, preview and timeline operations on the provider class named in the @Caller
 * value. The interface holds only abstract methods. Some methods build and return a Uri, Intent,
 * Fragment or report job. Others start screens from a supplied Activity or Context. Many getters
 * with no arguments return int or String values, so callers read those values through this
 * interface instead of hardcoding them.
 */
package com.baidu.netdisk.component.ocr.caller;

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

@Caller(value = "com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {

  /**
   * Builds a Uri from a single album id String and needs no Context.
   */
  Uri buildAlbumContractCloudAlbumImagesUri(String albumId);

  /**
   * Both parts are Strings named first and second, so swapping them still compiles; keep the
   * order.
   */
  Uri buildShareCloudImageContractCloudImagesFilesUri(String first, String second);

  /**
   * Returns a Class object rather than an instance, which a caller can use to build an explicit
   * Intent itself.
   */
  Class<?> getPropertyAlbumActivity();

  String getPropertyAlbumActivity2ChangePropertyToNormalDir();

  String getExtraCloudImage2AlbumSettingsKey();

  String getExtraIsOpenAlbumBackupKey();

  Fragment createSelectLatestImageFragment();

  int getExtraResultCode();

  /**
   * 打开图片轮播图页面
   */
  void openImagePreviewActivity(Activity source, PreviewBeanLoaderParams params);

  /**
   * The openImagePreviewActivity overloads all start from the source Activity and
   * PreviewBeanLoaderParams. They differ in which extras they add: ImagePreviewExtras, a CloudFile
   * list, a duration int, or selection state.
   */
  void openImagePreviewActivity(Activity source, PreviewBeanLoaderParams params, ImagePreviewExtras imagePreviewExtras);

  void openImagePreviewActivity(Activity source, PreviewBeanLoaderParams params,
                                ArrayList<CloudFile> fileList, ImagePreviewExtras imagePreviewExtras);

  void openImagePreviewActivity(Activity source, PreviewBeanLoaderParams params, int duration);

  /**
   * selectedHashSet holds Integer values and sits next to currentPos and selectCount. The next
   * overload takes the same list and appends ImagePreviewExtras.
   */
  void openImagePreviewActivity(Activity source, PreviewBeanLoaderParams params, boolean needBackupCenter,
                                HashSet<Integer> selectedHashSet, int currentPos, int selectCount);

  void openImagePreviewActivity(Activity source, PreviewBeanLoaderParams params, boolean needBackupCenter,
                                HashSet<Integer> selectedHashSet, int currentPos, int selectCount, ImagePreviewExtras imagePreviewExtras);

  void openRecycleBinImagePreviewActivity(Activity source, PreviewBeanLoaderParams params);

  /**
   * The CloudFile list and an int resultCode come before ImagePreviewExtras here, the same order
   * as the four-argument preview overload.
   */
  void openImagePreviewActivityForResult(Activity source, PreviewBeanLoaderParams params,
                                         ArrayList<CloudFile> selectFileList, int resultCode, ImagePreviewExtras imagePreviewExtras);



  /**
   * Two overloads exist. This one takes only requestCode and maxCount. The longer one below adds
   * limitType, invalidToast, qcloudOnly and excludeDir.
   */
  void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxCount);

  UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

  UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

  /**
   * Returns a BaseReportJob built from a delete path and a CloudFile list instead of acting here,
   * with a ResultReceiver handed in alongside.
   */
  BaseReportJob createDeleteLocalFileJob(String deletePath, ArrayList<CloudFile> files, ResultReceiver resultReceiver);

  /**
   * Two overloads exist; this one inserts the isOptHdPicture flag before resultCode.
   */
  void startPropertyAlbumActivityForResult(Activity activity, CloudFile file, boolean isOptHdPicture, int resultCode);

  void startPropertyAlbumActivityForResult(Activity activity, CloudFile file, int resultCode);

  String getPropertyAlbumActivityCurrentPath(Activity activity);

  boolean isPropertyAlbumActivity(Activity activity);

  /**
   * Both helper calls take a Context and a ResultReceiver and return nothing, so any answer comes
   * through the receiver.
   */
  void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver);

  void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver);

  /**
   * Returns an Intent instead of starting it. storyTime is a long, while storyTemplate and
   * storyType are ints.
   */
  Intent getStoryDetailActivityIntent(Context context, String app, String name, int storyTemplate, long storyTime, int storyType);

  String getCloudImageConfigKey2SupportPersonalFace();

  /**
   * The two things overloads differ in their middle arguments: a showTabIndex String plus a
   * CloudFile, or a TimelineDay. Both end with tabTypeKey and configKey.
   */
  void startThingsTimelineActivity(Activity context, String thingId, String thingName, String showTabIndex, CloudFile file, int tabTypeKey, String configKey);

  void startThingsTimelineActivity(Activity context, String thingId, String thingName, TimelineDay timelineDay, int tabTypeKey, String configKey);

  /**
   * The location overloads take either a TimelineDay, or province, city, area and detail Strings
   * with a CloudFile. In both, geo is the last argument.
   */
  void startLocationTimelineActivity(Activity context, TimelineDay timelineDay, int tabType, String geo);

  void startLocationTimelineActivity(Activity context, String province, String city, String area, String detail, CloudFile file, int tabType, String geo);

  void startPersonTimelineActivity(Activity context, ImagePerson person, CloudFile file, int tabTypeKey, String configKey);

  /**
   * Takes the same ImagePerson, tabTypeKey and configKey as startPersonTimelineActivity, but a
   * TimelineDay in place of the CloudFile.
   */
  void startPersonTimelineActivityWithDay(Activity context, ImagePerson person, TimelineDay day, int tabTypeKey, String configKey);

  void startTimelineWithTime(Activity context, int year, int month, int position);

  /**
   * These are success and fail int values named after the delete-local-file job; read them here
   * rather than copying numbers.
   */
  int getDeleteLocalFileJob2LocalFileDeleteSuccess();

  int getDeleteLocalFileJob2LocalFileDeleteFail();

  Class<?> getSelectPicGestureGuideActivity();

  /**
   * Each getImagePagerActivity2 int getter takes no arguments and returns one value; they are
   * spread through this interface rather than grouped.
   */
  int getImagePagerActivity2SwanImage();

  int getImagePagerActivity2UploadImage();

  int getAlbumTimelineActivityTimelineTabIndex();

  int getAlbumTimelineActivityClassificationTabIndex();

  int getAlbumTimelineActivityStoryTabIndex();

  int getAlbumTimelineActivityUnionTabIndex();

  void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxFileCount, int limitType , String invalidToast, boolean qcloudOnly, String excludeDir);

  int getImagePagerActivity2P2pShareImage();

  int getImagePagerActivity2FileImage();

  int getImagePagerActivity2ShareDirectory();

  int getImagePagerActivity2CardPackageFileImage();

  int getImagePagerActivity2TaskImage();

  int getImagePagerActivity2CardPackageCircularWidgetImage();

  int getImagePagerActivity2SafeBoxImage();

  int getImagePagerActivity2BackUpImage();

  /**
   * The ImagePagerActivity2 and SwanPickLocalImagePagerActivity2 getters that return String differ
   * from the int getters that share their prefix.
   */
  String getImagePagerActivity2ExtraData();

  int getBaseImagePreviewBeanLoader2MaxOffset();

  String getImagePagerActivity2ExtraImagePath();

  String getImagePagerActivity2ExtraImageFid();

  String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

  String getSwanPickLocalImagePagerActivity2LimitCount();

  /**
   * Starts from a Fragment, not an Activity. requestCode, itemCount and extraResultCode are three
   * ints in that order, so a swap still compiles.
   */
  void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams,
                                          HashSet<Integer> selectedHashSet, int requestCode, int itemCount, int extraResultCode, String appId);

  /**
   * Two overloads exist. This one appends fromType, linkId and a String path list after the seven
   * arguments it shares with the shorter one.
   */
  void openShareImagePreviewActivity(Activity source, PreviewBeanLoaderParams params, ArrayList<CloudFile> selectFileList,
                                     HashSet<Integer> selectedHashSet, int currentPos, int selectCount, ImagePreviewExtras imagePreviewExtras,
                                     int fromType, String linkId,ArrayList<String> path);

  void openShareImagePreviewActivity(Activity source, PreviewBeanLoaderParams params, ArrayList<CloudFile> selectFileList,
                                     HashSet<Integer> selectedHashSet, int currentPos, int selectCount, ImagePreviewExtras imagePreviewExtras);
}

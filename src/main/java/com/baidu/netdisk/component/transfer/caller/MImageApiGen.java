package com.baidu.netdisk.component.transfer.caller;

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
 * MImageApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#isPropertyAlbumActivity */
    boolean isPropertyAlbumActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getPropertyAlbumActivity */
    Class<?> getPropertyAlbumActivity();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getPropertyAlbumActivity2ChangePropertyToNormalDir */
    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getPropertyAlbumActivityCurrentPath */
    String getPropertyAlbumActivityCurrentPath(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startPropertyAlbumActivityForResult */
    void startPropertyAlbumActivityForResult(Activity source, CloudFile file, boolean editCurrentDir, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startPropertyAlbumActivityForResult */
    void startPropertyAlbumActivityForResult(Activity source, CloudFile file, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getSelectPicGestureGuideActivity */
    Class<?> getSelectPicGestureGuideActivity();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startPickCloudImageActivityForResult */
    void startPickCloudImageActivityForResult(Activity source, int dir, int limit, int requestCode, String source_name, boolean ifServer, String from);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startPickCloudImageActivityForResult */
    void startPickCloudImageActivityForResult(Activity source, int limit, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startLocationTimelineActivity */
    void startLocationTimelineActivity(Activity activity, TimelineDay location, int page_origin, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startLocationTimelineActivity */
    void startLocationTimelineActivity(Activity activity, String country, String province, String city, String district, CloudFile cloudFile, int page_origin, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startThingsTimelineActivity */
    void startThingsTimelineActivity(Activity activity, String labelName, String labelId, TimelineDay day, int page_origin, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startThingsTimelineActivity */
    void startThingsTimelineActivity(Activity activity, String labelName, String labelId, String labelType, CloudFile cloudFile, int page_origin, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startPersonTimelineActivityWithDay */
    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay day, int page_origin, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startPersonTimelineActivity */
    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile cloudFile, int page_origin, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#startTimelineWithTime */
    void startTimelineWithTime(Activity activity, int year, int month, int day);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getBaseImagePreviewBeanLoader2MaxOffset */
    int getBaseImagePreviewBeanLoader2MaxOffset();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2P2pShareImage */
    int getImagePagerActivity2P2pShareImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2CardPackageFileImage */
    int getImagePagerActivity2CardPackageFileImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2CardPackageCircularWidgetImage */
    int getImagePagerActivity2CardPackageCircularWidgetImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2TaskImage */
    int getImagePagerActivity2TaskImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2SwanImage */
    int getImagePagerActivity2SwanImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2FileImage */
    int getImagePagerActivity2FileImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2BackUpImage */
    int getImagePagerActivity2BackUpImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2UploadImage */
    int getImagePagerActivity2UploadImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2SafeBoxImage */
    int getImagePagerActivity2SafeBoxImage();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2ShareDirectory */
    int getImagePagerActivity2ShareDirectory();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2ExtraImageFid */
    String getImagePagerActivity2ExtraImageFid();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2ExtraImagePath */
    String getImagePagerActivity2ExtraImagePath();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getImagePagerActivity2ExtraData */
    String getImagePagerActivity2ExtraData();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getSwanPickLocalImagePagerActivity2LimitCount */
    String getSwanPickLocalImagePagerActivity2LimitCount();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions */
    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getAlbumTimelineActivityTimelineTabIndex */
    int getAlbumTimelineActivityTimelineTabIndex();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getAlbumTimelineActivityClassificationTabIndex */
    int getAlbumTimelineActivityClassificationTabIndex();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getAlbumTimelineActivityUnionTabIndex */
    int getAlbumTimelineActivityUnionTabIndex();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getAlbumTimelineActivityStoryTabIndex */
    int getAlbumTimelineActivityStoryTabIndex();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivityForResult */
    void openImagePreviewActivityForResult(Activity fromActivity, PreviewBeanLoaderParams params, ArrayList<CloudFile> imageLists, int requestCode, ImagePreviewExtras extras);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openShareImagePreviewActivity */
    void openShareImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, ArrayList<CloudFile> imageLists, HashSet<Integer> selectIndexs, int max_select_count, int requestCode, ImagePreviewExtras extras);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openShareImagePreviewActivity */
    void openShareImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, ArrayList<CloudFile> imageLists, HashSet<Integer> selectIndexs, int max_select_count, int requestCode, ImagePreviewExtras extras, int resultCode, String confirmText, ArrayList<String> selectedItemPositions);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openSwanSelectImagePreviewActivity */
    void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams params, HashSet<Integer> selectedItemPositions, int itemPosition, int limitCount, int requestCode, String from);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivity */
    void openImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, boolean showSelect, HashSet<Integer> selectIndexs, int max_select_count, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivity */
    void openImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, boolean showSelect, HashSet<Integer> selectIndexs, int max_select_count, int requestCode, ImagePreviewExtras extras);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivity */
    void openImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, int async_load_index);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivity */
    void openImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, ArrayList<CloudFile> imageLists, ImagePreviewExtras extras);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivity */
    void openImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params, ImagePreviewExtras extras);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openImagePreviewActivity */
    void openImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#openRecycleBinImagePreviewActivity */
    void openRecycleBinImagePreviewActivity(Activity fromActivity, PreviewBeanLoaderParams params);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getCloudImageConfigKey2SupportPersonalFace */
    String getCloudImageConfigKey2SupportPersonalFace();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getExtraIsOpenAlbumBackupKey */
    String getExtraIsOpenAlbumBackupKey();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getExtraResultCode */
    int getExtraResultCode();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getExtraCloudImage2AlbumSettingsKey */
    String getExtraCloudImage2AlbumSettingsKey();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#createUploadFileVideoTimelineFragment */
    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#createUploadLocalImageTimelineFragment */
    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#createSelectLatestImageFragment */
    Fragment createSelectLatestImageFragment();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#createDeleteLocalFileJob */
    BaseReportJob createDeleteLocalFileJob(String reason, ArrayList<CloudFile> files, ResultReceiver receiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#diffCloudImageServiceHelper */
    void diffCloudImageServiceHelper(Context context, ResultReceiver receiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#runCloudImageServiceHelperGuideBabyFile */
    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#buildShareCloudImageContractCloudImagesFilesUri */
    Uri buildShareCloudImageContractCloudImagesFilesUri(String sk, String path);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#buildAlbumContractCloudAlbumImagesUri */
    Uri buildAlbumContractCloudAlbumImagesUri(String albumId);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getDeleteLocalFileJob2LocalFileDeleteSuccess */
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getStoryDetailActivityIntent */
    Intent getStoryDetailActivityIntent(Context context, String cid, String title, int picCount, long enterTime, int index);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MImageApi#getDeleteLocalFileJob2LocalFileDeleteFail */
    int getDeleteLocalFileJob2LocalFileDeleteFail();
}

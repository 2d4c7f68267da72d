/*
 * Declares the image calls that preview code makes through the provider class named in @Caller.
 * Some members are constant getters for intent extra keys, source types, result codes and tab
 * indexes. The rest open preview, timeline, picker and album screens, create upload fragments,
 * build content Uris and start cloud image background work. As an interface it holds no state and
 * no logic, so every value and launch behaviour comes from the implementing class. Callers should
 * take keys and indexes from these getters instead of repeating literals, so both sides stay in
 * step.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * Image配置类
 */
@Caller("com.baidu.netdisk.main.provider.MImageApi")
public interface MImageApiGen {
    /**
     * 是否支持人物脸部识别的配置项key
     */
    String getCloudImageConfigKey2SupportPersonalFace();

    /**
     * base图片浏览界面加载连续图片的最大数量
     */
    int getBaseImagePreviewBeanLoader2MaxOffset();

    /**
     * 图片浏览Activity的传递图片Json的Extra参数值
     */
    String getImagePagerActivity2ExtraData();

    /**
     * 图片浏览Activity的传递图片Path的Extra参数值
     */
    String getImagePagerActivity2ExtraImagePath();

    /**
     * 图片浏览Activity的传递图片Fid的Extra参数值
     */
    String getImagePagerActivity2ExtraImageFid();

    /**
     * 从备份图片打开的类型
     */
    int getImagePagerActivity2BackUpImage();

    /**
     * 从卡包圆形组件打开图片的类型
     */
    int getImagePagerActivity2CardPackageCircularWidgetImage();

    /**
     * 从卡包文件夹中打开文件
     */
    int getImagePagerActivity2CardPackageFileImage();

    /**
     * 从文件列表打开图片的类型
     */
    int getImagePagerActivity2FileImage();

    /**
     * 从P2P分享打开图片的类型
     */
    int getImagePagerActivity2P2pShareImage();

    /**
     * 从保险箱打开图片的类型
     */
    int getImagePagerActivity2SafeBoxImage();

    /**
     * 从小程序打开图片的类型
     */
    int getImagePagerActivity2SwanImage();

    /**
     * 从任务打开图片的类型
     */
    int getImagePagerActivity2TaskImage();

    /**
     * 从上传打开图片的类型
     */
    int getImagePagerActivity2UploadImage();

    /**
     * 从分享目录打开图片的类型
     */
    int getImagePagerActivity2ShareDirectory();

    /**
     * 获取相册设置json对象的key
     */
    String getExtraCloudImage2AlbumSettingsKey();

    /**
     * 获取该相册是否打开备份的key
     */
    String getExtraIsOpenAlbumBackupKey();

    /**
     * 返回结果码
     */
    int getExtraResultCode();

    /**
     * 已选中项位置的Extra参数key
     */
    String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();

    /**
     * 限制的最大图片数量的Extra参数key
     */
    String getSwanPickLocalImagePagerActivity2LimitCount();

    /**
     * 创建删除文件的job（fromPage, fileList, receiver）
     */
    BaseReportJob createDeleteLocalFileJob(String fromPage, ArrayList<CloudFile> fileList, ResultReceiver receiver);

    /**
     * 删除成功
     */
    int getDeleteLocalFileJob2LocalFileDeleteSuccess();

    /**
     * 删除失败
     */
    int getDeleteLocalFileJob2LocalFileDeleteFail();

    /**
     * 运行宝宝文件引导任务
     */
    void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resultReceiver);

    /**
     * 云图片差量同步
     */
    void diffCloudImageServiceHelper(Context context, ResultReceiver resultReceiver);

    /**
     * 照片详情页
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    /**
     * Same preview launch as the two-argument form, with an int viewType added; the accepted
     * viewType values are decided by the implementation.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int viewType);

    /**
     * Overload that carries its options in an ImagePreviewExtras object instead of a bare view
     * type.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras);

    /**
     * Adds checkList, a list of CloudFile items passed alongside the loader params, ahead of the
     * extras object.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> checkList, ImagePreviewExtras imagePreviewExtras);

    /**
     * Adds an edit flag, a set of original positions, the starting position and a UI type; because
     * the set is a HashSet, repeated positions collapse into a single entry.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean canEdit, HashSet<Integer> originalPositionSet, int position, int cloudViewUiType);

    /**
     * Same as the six-argument form, with an ImagePreviewExtras object appended as the last
     * argument.
     */
    void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, boolean canEdit, HashSet<Integer> originalPositionSet, int position, int cloudViewUiType, ImagePreviewExtras imagePreviewExtras);

    /**
     * Share preview launch that hands over the file list itself in dataList as well as the loader
     * params; final on a parameter of an abstract interface method places no requirement on
     * implementers.
     */
    void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> dataList, HashSet<Integer> originalPositionSet, int position, int cloudViewUiType, final ImagePreviewExtras imagePreviewExtras);

    /**
     * Extends the share launch with an int type, a parentPath string and a list of fsIds strings;
     * the final modifiers here likewise bind nothing.
     */
    void openShareImagePreviewActivity(Activity activity, final PreviewBeanLoaderParams previewBeanLoaderParams, final ArrayList<CloudFile> dataList, final HashSet<Integer> originalPositionSet, final int position, final int cloudViewUiType, final ImagePreviewExtras extras, int type, String parentPath, ArrayList<String> fsIds);

    /**
     * Recycle bin preview launch that takes only the activity and the loader params.
     */
    void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams);

    /**
     * Launches from a Fragment rather than an Activity, with targetRequestCode, the selected
     * positions, a UI type and a parentPath string.
     */
    void openSwanSelectImagePreviewActivity(Fragment targetFragment, PreviewBeanLoaderParams previewBeanLoaderParams,
                                            HashSet<Integer> originalPositionSet, int position,
                                            int targetRequestCode, int cloudViewUiType, String parentPath);

    /**
     * Variant named ForResult that takes a targetRequestCode together with the data list and the
     * extras object.
     */
    void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> dataList, int targetRequestCode, ImagePreviewExtras imagePreviewExtras);

    /**
     * ImageQueryResultListActivity
     * @param activity
     * @param person
     * @param cloudFile
     * @param showType
     * @param contentType
     */
    void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile cloudFile, int showType, String contentType);

    /**
     * Same person timeline launch, keyed by a TimelineDay instead of a CloudFile.
     */
    void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay timelineDay, int showType, String contentType);
    /**
     * ImageQueryResultListActivity
     * @param activity
     * @param tagId
     * @param tagName
     * @param cloudFile
     * @param showType
     * @param contentType
     */
    void startThingsTimelineActivity(Activity activity, String tagId, String tagName, String tagType, CloudFile cloudFile,
                                                    int showType, String contentType);

    /**
     * Overload without tagType that selects items by TimelineDay; in the CloudFile form, tagType
     * sits between tagName and the file.
     */
    void startThingsTimelineActivity(Activity activity, final String tagId, final String tagName, TimelineDay timelineDay,
                                     int showType, String contentType);

    /**
     * 启动云相册timeline的activity
     */
    void startTimelineWithTime(Activity activity, int year, int month, int day);

    /**
     * 查询时间轴中的详细Item
     *
     * @param activity
     * @param cloudFile
     * @param showType
     * @param contentType
     */
    void startLocationTimelineActivity(Activity activity, String id, String tagType,
                                                       String tagName, String tagValue, CloudFile cloudFile, int showType, String
                                                               contentType);

    /**
     * 根据Day查询时间轴中的详细Item
     *
     * @param activity
     * @param timelineDay
     * @param showType
     * @param contentType
     */
    void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int showType, String
            contentType);

    /**
     * Index of the union tab on the album timeline screen, supplied by the implementation so
     * callers need no hard-coded number.
     */
    int getAlbumTimelineActivityUnionTabIndex();

    /**
     * Index of the timeline tab on the same screen.
     */
    int getAlbumTimelineActivityTimelineTabIndex();

    /**
     * Index of the classification tab on the same screen.
     */
    int getAlbumTimelineActivityClassificationTabIndex();

    /**
     * Index of the story tab on the same screen.
     */
    int getAlbumTimelineActivityStoryTabIndex();

    /**
     * Builds and returns an Intent for the story detail screen without starting it, leaving the
     * launch to the caller; endTime is a long and count is an int.
     */
    Intent getStoryDetailActivityIntent(Context context, String cloudImageId, String name,
                                        int subType, long endTime, int count);

    /**
     * 创建选择最近图片的界面
     */
    Fragment createSelectLatestImageFragment();

    /**
     * 选择备份项,相册
     *
     */
    UploadFileListBaseFragment createUploadLocalImageTimelineFragment();

    /**
     * 选择备份项,视频
     *
     */
    UploadFileListBaseFragment createUploadFileVideoTimelineFragment();

    /**
     * 分享的图片专辑
     * @param shareId
     * @param albumId
     */
    Uri buildShareCloudImageContractCloudImagesFilesUri(final String shareId, final String albumId);

    /**
     * 相册内图片列表
     * @param seedId
     */
    Uri buildAlbumContractCloudAlbumImagesUri(final String seedId);

    /**
     * 拉起选择云端图片的页面
     *
     * @param activity
     * @param requestCode
     * @param imageCount
     */
    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int imageCount);

    /**
     * Long form of the cloud image picker launch: uiType sits between requestCode and imageCount,
     * and a path, an isFromApp flag and a subType string follow.
     */
    void startPickCloudImageActivityForResult(Activity activity, int requestCode, int uiType, int imageCount, String path, boolean isFromApp, String subType);

    /**
     * 拉起属性相册页面
     *
     * @param requestCode
     */
    void startPropertyAlbumActivityForResult(Activity activity, CloudFile folder, boolean isFromCloudExploreTab, int requestCode);

    /**
     * Overload of the property album launch without the isFromCloudExploreTab flag.
     */
    void startPropertyAlbumActivityForResult(Activity activity, CloudFile folder, int requestCode);

    /**
     * 是否为属性相册页面
     */
    boolean isPropertyAlbumActivity(Activity activity);

    /**
     * 属性文件夹转为普通文件夹的key
     */
    String getPropertyAlbumActivity2ChangePropertyToNormalDir();

    /**
     * 获取属性相册页面的当前路径
     */
    String getPropertyAlbumActivityCurrentPath(Activity activity);

    /**
     * Returns the Class object of the property album screen, for places that need a Class, such as
     * an explicit Intent.
     */
    Class<?> getPropertyAlbumActivity();

    /**
     * Returns the Class of the select picture gesture guide screen in the same way.
     */
    Class<?> getSelectPicGestureGuideActivity();
}

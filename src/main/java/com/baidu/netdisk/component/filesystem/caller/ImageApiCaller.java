/*
 * Forwards image, album and timeline requests to the MImageApiGen implementation supplied by the
 * CommunicationManager proxy. Every method follows the same path: get the CommunicationManager
 * singleton, ask its proxy to create an MImageApiGen, and only if that is non-null pass the
 * arguments through unchanged and return the answer. The class has no fields, so calls share no
 * state, can come in any order, and repeat the lookup each time. When no implementation is found,
 * void methods do nothing and give no signal. Value methods then return a fixed default: -1 for
 * int, null for objects and false for boolean.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 对外提供统一的image传递接口
 */

public final class ImageApiCaller {

    /**
     * Returns the int the implementation reports under this name. A result of -1 means no
     * implementation was found, so a caller that uses the value as a code should treat -1 as
     * unavailable rather than pass it on.
     */
    public static int getImagePagerActivity2FileImage() {
        // Nothing is cached in this class, so the lookup runs on every call and an implementation
        // that appears later is used on the next call.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        // -1 is the fallback kept when the lookup yields null. Every int getter in this class uses
        // the same value.
        int result=-1;
        // This null check is the only guard. Without it a missing implementation would throw a
        // NullPointerException in the caller.
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2FileImage();
        }
        return result;
    }

    /**
     * Returns null when no implementation exists, so callers must check for null before using the
     * String.
     */
    public static String getImagePagerActivity2ExtraImageFid() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2ExtraImageFid();
        }
        return result;
    }

    /**
     * Same pattern as the fid getter above, and null on a missing implementation.
     */
    public static String getImagePagerActivity2ExtraImagePath() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2ExtraImagePath();
        }
        return result;
    }

    /**
     * Returns -1 when unavailable, the same as every other int getter here.
     */
    public static int getImagePagerActivity2SafeBoxImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2SafeBoxImage();
        }
        return result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2ShareDirectory() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2ShareDirectory();
        }
        return result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2CardPackageFileImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2CardPackageFileImage();
        }
        return result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2CardPackageCircularWidgetImage();
        }
        return result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static String getImagePagerActivity2ExtraData() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen != null){
            result =  mImageApiGen.getImagePagerActivity2ExtraData();
        }
        return result;
    }

    /**
     * 跳转到分享点开图片
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> defaultSelectedItems,
                                                     HashSet<Integer> selectedItemPositions, int limitCount , int currentSelectedCount,
                                                     ImagePreviewExtras imgPreviewExtras, int requestCode,
                                                     String task_from_pan_to_tag, ArrayList<String> selectedMediaIdList){
        // All ten arguments are passed in the same order, and none is checked here. For example,
        // limitCount is not compared with currentSelectedCount, and selectedItemPositions may be
        // null as far as this class is concerned.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
               // With no implementation nothing opens, and the void return gives the caller no way
               // to notice.
               mImageApiGen.openShareImagePreviewActivity(activity,  previewBeanLoaderParams,  defaultSelectedItems,
                                 selectedItemPositions,  limitCount ,  currentSelectedCount,
                                 imgPreviewExtras,  requestCode,
                                task_from_pan_to_tag,  selectedMediaIdList);
        }
    }

    /**
     * This overload has no requestCode, task_from_pan_to_tag or selectedMediaIdList. It calls the
     * seven-argument method of MImageApiGen directly rather than this class's ten-argument
     * overload, so any values for the omitted arguments come from the implementation, not from
     * here.
     */
    public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> defaultSelectedItems,
                                                     HashSet<Integer> selectedItemPositions, int limitCount , int currentSelectedCount,
                                                     ImagePreviewExtras imgPreviewExtras){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openShareImagePreviewActivity(activity,  previewBeanLoaderParams,  defaultSelectedItems,
                    selectedItemPositions,  limitCount ,  currentSelectedCount, imgPreviewExtras);
        }
    }
    /**
     * 跳转到云端图片点开图片
     */
    public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                                         ArrayList<CloudFile> defaultSelectedItems, int requestCode
            , ImagePreviewExtras mImagePreviewExtras) {
        // requestCode is passed through as given. Because the call can silently do nothing, a
        // caller waiting in onActivityResult for this code may never receive a result.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivityForResult(activity,  previewBeanLoaderParams,
                    defaultSelectedItems,   requestCode, mImagePreviewExtras);
        }
    }


    /**
     * Overload without a requestCode, and it forwards to the matching four-argument method.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ArrayList<CloudFile> defaultSelectedItems
            , ImagePreviewExtras mImagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivity(activity,  previewBeanLoaderParams,
                    defaultSelectedItems,   mImagePreviewExtras);
        }
    }

    /**
     * Overload without defaultSelectedItems.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras mImagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivity(activity,  previewBeanLoaderParams,
                    mImagePreviewExtras);
        }
    }

    /**
     * Smallest overload. Only the activity and the loader parameters reach the implementation.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivity(activity,  previewBeanLoaderParams);
        }
    }

    /**
     * 跳转到相册点开图片
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams, int initialPosition) {
        // initialPosition is not range-checked here against the items that previewBeanLoaderParams
        // will load.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivity(activity,  previewBeanLoaderParams,  initialPosition);
        }
    }

    /**
     * The selection arguments limit and currentSelectedCount are forwarded without any check that
     * currentSelectedCount does not exceed limit.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                                boolean hideLeftButton, HashSet<Integer> selectedItemPositions,
                                                int limit, int currentSelectedCount) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivity(activity,  previewBeanLoaderParams,
            hideLeftButton,  selectedItemPositions,
             limit,  currentSelectedCount);
        }
    }


    /**
     * Same as the six-argument overload, with mImagePreviewExtras added last.
     */
    public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams,
                                                boolean hideLeftButton, HashSet<Integer> selectedItemPositions,
                                                int limit, int currentSelectedCount,  ImagePreviewExtras mImagePreviewExtras) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openImagePreviewActivity(activity,  previewBeanLoaderParams,
                    hideLeftButton,  selectedItemPositions,
                    limit,  currentSelectedCount,mImagePreviewExtras);
        }
    }


    /**
     * Unlike the other preview launchers, this one takes a Fragment. Its int arguments come in the
     * order limit, requestCode, currentSelectedCount, which differs from the Activity overloads
     * where currentSelectedCount follows limit. All three are int, so a swapped argument still
     * compiles.
     */
    public static void openSwanSelectImagePreviewActivity(Fragment fragment, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedItemPositions, int limit, int requestCode,int currentSelectedCount, String swanAppKey){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openSwanSelectImagePreviewActivity(fragment,  previewBeanLoaderParams,   selectedItemPositions,   limit,   requestCode, currentSelectedCount,    swanAppKey);

        }
    }

    /**
     * Forwards only the activity and loader parameters, so nothing here changes for the
     * recycle-bin case.
     */
    public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams previewBeanLoaderParams) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.openRecycleBinImagePreviewActivity(activity,  previewBeanLoaderParams);
        }
    }

    /**
     * maxPick, pickMode and the two strings are forwarded without validation. isPick and
     * extraAppKey reach the implementation unchanged.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxPick, int pickMode, String appListId, boolean isPick, String extraAppKey){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.startPickCloudImageActivityForResult(activity,  requestCode,  maxPick,  pickMode,  appListId,  isPick,  extraAppKey);
        }
    }

    /**
     * Short overload. It calls the three-argument method of MImageApiGen, not the seven-argument
     * overload above.
     */
    public static void startPickCloudImageActivityForResult(Activity activity, int requestCode, int maxPick) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.startPickCloudImageActivityForResult(activity,  requestCode,  maxPick);
        }
    }

    /**
     * The parameter is named context but typed Activity. isMoveFile is passed through as given.
     */
    public static void startPropertyAlbumActivityForResult(Activity context, CloudFile cloudFile, boolean isMoveFile, int requestCode) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.startPropertyAlbumActivityForResult(context,  cloudFile,  isMoveFile,  requestCode);
        }
    }

    /**
     * Overload without isMoveFile, and it forwards to the matching three-argument method.
     */
    public static void startPropertyAlbumActivityForResult(Activity context, CloudFile cloudFile, int requestCode) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen != null){
            mImageApiGen.startPropertyAlbumActivityForResult(context,  cloudFile,  requestCode);
        }
    }

    /**
     * Returns null when no implementation is found.
     */
    public static String getPropertyAlbumActivity2ChangePropertyToNormalDir() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result = null;
        if(mImageApiGen != null){
            result=mImageApiGen.getPropertyAlbumActivity2ChangePropertyToNormalDir();
        }
        return result;
    }

    /**
     * Returns false both when the activity is not the one asked about and when no implementation
     * exists. The two cases cannot be told apart here.
     */
    public static boolean isPropertyAlbumActivity(Activity activity) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        boolean result = false;
        if(mImageApiGen != null){
            result=mImageApiGen.isPropertyAlbumActivity(activity);
        }
        return result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static String getPropertyAlbumActivityCurrentPath(Activity activity) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result = null;
        if(mImageApiGen != null){
            result=mImageApiGen.getPropertyAlbumActivityCurrentPath(activity);
        }
        return result;
    }

    /**
     * Returns null when no implementation is found, so callers must check before using the Class
     * in an Intent or a comparison.
     */
    public static Class<?> getPropertyAlbumActivity() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        Class<?> result = null;
        if(mImageApiGen != null){
            result=mImageApiGen.getPropertyAlbumActivity();
        }
        return result;
    }

    /**
     * Each call asks the implementation for the fragment, and nothing is stored here. Returns null
     * when no implementation exists, so a caller adding it to a layout must check first.
     */
    public static UploadFileListBaseFragment createUploadFileVideoTimelineFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        UploadFileListBaseFragment result = null;
        if(mImageApiGen != null){
            result=mImageApiGen.createUploadFileVideoTimelineFragment();
        }
        return result;
    }

    /**
     * Returns null when no implementation is found, the same as the video variant above.
     */
    public static UploadFileListBaseFragment createUploadLocalImageTimelineFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        UploadFileListBaseFragment result = null;
        if(mImageApiGen != null){
            result=mImageApiGen.createUploadLocalImageTimelineFragment();
        }
        return result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static Class<?> getSelectPicGestureGuideActivity() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        Class<?> result=null;
        if(mImageApiGen != null){
            result = mImageApiGen.getSelectPicGestureGuideActivity();
        }
        return result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2SwanImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getImagePagerActivity2SwanImage();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2P2pShareImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getImagePagerActivity2P2pShareImage();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2UploadImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getImagePagerActivity2UploadImage();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2TaskImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getImagePagerActivity2TaskImage();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getImagePagerActivity2BackUpImage() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getImagePagerActivity2BackUpImage();
        }
        return  result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static String getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions();
        }
        return  result;
    }

    /**
     * Returns a String, not an int, and null when no implementation is found.
     */
    public static String getSwanPickLocalImagePagerActivity2LimitCount() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.getSwanPickLocalImagePagerActivity2LimitCount();
        }
        return  result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static Fragment createSelectLatestImageFragment() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        Fragment result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.createSelectLatestImageFragment();
        }
        return  result;
    }

    /**
     * resutReceiver is passed as is. With no implementation nothing runs and the receiver is never
     * called, so a caller must not wait on it indefinitely.
     */
    public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver resutReceiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.runCloudImageServiceHelperGuideBabyFile(context,  resutReceiver);
        }
    }

    /**
     * 相册和动态相册差量迁移
     */
    public static void diffCloudImageServiceHelper(Context context, ResultReceiver resutReceiver) {
        // Like the method above, a missing implementation means no work and no callback on
        // resutReceiver.
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.diffCloudImageServiceHelper(context,  resutReceiver);
        }
    }

    /**
     * Only obtains the job, and nothing here starts it. The caller must run it and must first
     * check for null. deleteFiles is handed over as the same list object.
     */
    public static BaseReportJob createDeleteLocalFileJob(String albumId, ArrayList<CloudFile> deleteFiles, ResultReceiver receiver) {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        BaseReportJob result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.createDeleteLocalFileJob(albumId, deleteFiles,receiver);
        }
        return  result;
    }
    /**
     * With no implementation, this and the fail getter below both return -1. They then compare
     * equal, so they cannot be used to tell success from failure.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteSuccess();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found, matching the success getter in that case.
     */
    public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getDeleteLocalFileJob2LocalFileDeleteFail();
        }
        return  result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static String getCloudImageConfigKey2SupportPersonalFace() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.getCloudImageConfigKey2SupportPersonalFace();
        }
        return  result;
    }
    /**
     * Returns -1 when no implementation is found. Any arithmetic that uses it as an offset bound
     * should check for that value first.
     */
    public static int getBaseImagePreviewBeanLoader2MaxOffset() {
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
              result = mImageApiGen.getBaseImagePreviewBeanLoader2MaxOffset();
        }
        return  result;
    }

    /**
     * limit and offset are forwarded as Strings without parsing or validation. Returns null when
     * no implementation is found.
     */
    public static Uri buildShareCloudImageContractCloudImagesFilesUri(String limit, String offset){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        Uri result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.buildShareCloudImageContractCloudImagesFilesUri(limit, offset);

        }
        return  result;
    }

    /**
     * albumId is forwarded unchecked. Returns null when no implementation is found.
     */
    public static Uri buildAlbumContractCloudAlbumImagesUri(String albumId){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        Uri result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.buildAlbumContractCloudAlbumImagesUri(albumId);

        }
        return  result;
    }
    /**
     * Returns null when no implementation is found.
     */
    public static String getExtraCloudImage2AlbumSettingsKey(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.getExtraCloudImage2AlbumSettingsKey();

        }
        return  result;
    }

    /**
     * Returns null when no implementation is found.
     */
    public static String getExtraIsOpenAlbumBackupKey(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        String result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.getExtraIsOpenAlbumBackupKey();

        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getExtraResultCode(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getExtraResultCode();

        }
        return  result;
    }

    /**
     * -1 is not a valid tab index, so check for it before selecting a tab with this value.
     */
    public static int getAlbumTimelineActivityTimelineTabIndex(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getAlbumTimelineActivityTimelineTabIndex();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found, and the same tab-index caution applies.
     */
    public static int getAlbumTimelineActivityClassificationTabIndex(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getAlbumTimelineActivityClassificationTabIndex();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getAlbumTimelineActivityUnionTabIndex(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getAlbumTimelineActivityUnionTabIndex();
        }
        return  result;
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getAlbumTimelineActivityStoryTabIndex(){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        int result=-1;
        if(mImageApiGen !=null){
            result = mImageApiGen.getAlbumTimelineActivityStoryTabIndex();
        }
        return  result;
    }

    /**
     * result0, result1 and result2 are forwarded in this order. All three are int, so the order is
     * not enforced by the compiler.
     */
    public static void startTimelineWithTime(Activity activity, int result0, int result1, int result2){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
             mImageApiGen.startTimelineWithTime(activity,  result0,  result1,  result2 );
        }
    }

    /**
     * addrId, province, city and district are all Strings passed positionally, so a swapped pair
     * compiles. cloudFile, fromType and fromFragment follow unchanged.
     */
    public static void startLocationTimelineActivity(Activity activity, String addrId, String province, String city, String district, CloudFile cloudFile, int fromType, String fromFragment){

        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.startLocationTimelineActivity(activity,  addrId,  province, city, district,   cloudFile,   fromType, fromFragment);
        }
    }

    /**
     * Overload that takes a TimelineDay instead of the address strings and cloudFile.
     */
    public static void startLocationTimelineActivity(Activity activity, TimelineDay timelineDay, int fromType, String fromFragment){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.startLocationTimelineActivity(activity,  timelineDay, fromType,  fromFragment);
        }
    }

    /**
     * person and cloudFile are forwarded without null checks.
     */
    public static void startPersonTimelineActivity(Activity activity, ImagePerson person, CloudFile cloudFile, int fromType, String fromFragment){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.startPersonTimelineActivity(activity, person, cloudFile,fromType, fromFragment);
        }
    }

    /**
     * first, second and third are Strings passed in order, so their positions must match what the
     * implementation expects.
     */
    public static void startThingsTimelineActivity(Activity activity, String first, String second, String third, CloudFile cloudFile, int fromType, String fromFragment){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.startThingsTimelineActivity(activity,  first,  second,  third,  cloudFile, fromType, fromFragment);
        }
    }

    /**
     * Overload that replaces third and cloudFile with a TimelineDay.
     */
    public static void startThingsTimelineActivity(Activity activity, String first, String second, TimelineDay timelineDay, int fromType, String fromFragment){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
             mImageApiGen.startThingsTimelineActivity(activity,  first,  second,  timelineDay,  fromType,  fromFragment);
        }
    }

    /**
     * Only builds the Intent and does not start anything. Returns null when no implementation
     * exists, so check before starting an activity with it. The five extras are passed in their
     * declared order.
     */
    public static Intent getStoryDetailActivityIntent(Context context, String extraSimpleStory1, String extraSimpleStory2, int extraSimpleStory3, long extraSimpleStory4, int extraSimpleStory5){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        Intent result=null;
        if(mImageApiGen !=null){
            result = mImageApiGen.getStoryDetailActivityIntent(context,  extraSimpleStory1,  extraSimpleStory2,  extraSimpleStory3,  extraSimpleStory4, extraSimpleStory5);
        }
        return  result;
    }

    /**
     * Forwards person and timeDay unchanged. Nothing opens when no implementation exists.
     */
    public static void startPersonTimelineActivityWithDay(Activity activity, ImagePerson person, TimelineDay timeDay, int fromType, String fromFragment){
        MImageApiGen mImageApiGen = CommunicationManager.getInstance().getProxy().create(MImageApiGen.class);
        if(mImageApiGen !=null){
            mImageApiGen.startPersonTimelineActivityWithDay(activity, person, timeDay, fromType, fromFragment);
        }
    }

}

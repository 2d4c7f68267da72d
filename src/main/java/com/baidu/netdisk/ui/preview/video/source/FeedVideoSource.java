/*
 * Describes a video that comes from a share, in feeds or albums, for the player built on
 * NormalVideoSource. It keeps the share identifiers (owner uk, share id, album id, se key) and a
 * download link. getOnlineVideoInfo either returns the link it already has or asks
 * ShareServiceHelper for the share's file list. GetVideoDlinkResultReceiver then copies the first
 * file's metadata back into this source and reports to the callbacker. The smooth-path methods
 * build transcoded URLs from the server path and those same identifiers. doSaveOperation copies
 * the file into the user's own storage, and TransferResultReceiver turns the outcome into toasts.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.VideoInfoHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.component.ocr.caller.ApiConstantLookup;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.extra.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.io.service.MediaIoLauncher;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.controller.VideoAsynTaskResultReceiver;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.statistics.VideoStatistics;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import java.util.ArrayList;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * play video in feeds
 */
public class FeedVideoSource extends NormalVideoSource {

    private static final String TAG = "FeedVideoSource";
    /**
     * Download link handed to the player as the play URL. It may come from the constructor or be
     * overwritten by the share-list response, and it can stay null or empty.
     */
    protected String mDlink;
    protected String mUk;
    protected String mShareId;
    protected String mAlbumId;
    protected String mSeKey;
    /**
     * Stays 0 unless the constructor or the share-list response sets it.
     * getOnlinePlayDefaultQuality passes it on, together with mSize.
     */
    protected long mDuration = 0;

    /**
     * Leaves every field at its default (null, 0), so a subclass must fill in the share
     * identifiers before the online methods can work.
     */
    protected FeedVideoSource() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must go in
     * at the same position on both sides. mCTime and mSmoothResolution are not carried, so they
     * start at their defaults after unparcelling.
     */
    public FeedVideoSource(Parcel in) {
        mServerPath = in.readString();
        mTitle = in.readString();
        mFsId = in.readString();
        mSize = in.readLong();
        mDlink = in.readString();
        mUk = in.readString();
        mShareId = in.readString();
        mAlbumId = in.readString();
        mSeKey = in.readString();
        mDuration = in.readLong();
    }

    /**
     * @param serverPath server path
     * @param fileName title of the video
     * @param size file size
     */
    public FeedVideoSource(String serverPath, String dLink, String uk, String shareId, String fileName, String albumId, String fsId, long size, String seKey , long duration) {
        // dLink may be empty; getOnlineVideoInfo then fetches it through the share list, using uk,
        // shareId, fsId and seKey.
        this.mServerPath = serverPath;
        this.mTitle = fileName;
        this.mFsId = fsId;
        this.mSize = size;
        this.mDlink = dLink;
        this.mUk = uk;
        this.mShareId = shareId;
        this.mAlbumId = albumId;
        this.mSeKey = seKey;
        this.mDuration = duration;
    }

    @Override
    public void getOfflineVideoInfo(final Context context, final IVideoAsynTaskFinishCallbacker callbacker) {
        printUbcLog("getOfflineVideoInfo()","");
        callbacker.onOfflineVideoInfoFinish(null);
    }
    
    protected boolean isAlbumVideo(){
        // An album video is recognised only by a non-empty album id.
        return !TextUtils.isEmpty(mAlbumId);
    }    

    @Override
    public void getOnlineVideoInfo(final Context context, final IVideoSource.MediaType mediaType, final IVideoAsynTaskFinishCallbacker callbacker) {

        Logger2.d(TAG, "getOnlineVideoInfo FeedVideoSource ");
        printUbcLog("getOnlineVideoInfo  FeedVideoSource","");
        // Returns at once without a request when a link was already fetched by this source, or for
        // any album video. For an album video mDlink is passed as it stands. For example, with an
        // album id set and no dLink, the callbacker receives null.
        if ((!TextUtils.isEmpty(mDlink)
        		&& isGottenOnlineVideoInfo)||isAlbumVideo()) {
            printUbcLog("has dlink and gotten online info or is album","get online info finish");
            callbacker.onOnlineVideoInfoFinish(mDlink);
            return;
        }
        // The receiver is created on the first call and then reused. It keeps the callbacker and
        // context of that first call, so later calls with a different callbacker still report to
        // the first one.
        if (mGetVideoDlinkResultReceiver == null) {
            Logger2.d(TAG, "请求share/list接口");
            mGetVideoDlinkResultReceiver = new GetVideoDlinkResultReceiver(this,callbacker, context);
        }
        printUbcLog("request share list interface","");
        // The root argument is empty and the file is chosen by fsId. The answer arrives on the
        // Handler that the receiver created, which is tied to the looper of the thread that first
        // built it.
        ShareServiceHelper
                .getShareListByRootAndFileShareId(context, mGetVideoDlinkResultReceiver, "", mUk, mShareId, mFsId, mSeKey, mVideoUbcLogger);
    }

    /**
     * Static, so the source reaches the handlers only through the argument the base class passes
     * in.
     */
    private static class GetVideoDlinkResultReceiver extends VideoAsynTaskResultReceiver<FeedVideoSource> {

        private final Context context;
        GetVideoDlinkResultReceiver(final FeedVideoSource source,final IVideoAsynTaskFinishCallbacker callbacker, Context context) {
            super(source, new Handler(),callbacker);
            this.context = context;
        }

        @Override
        protected void onHandlerSuccessResult(final FeedVideoSource source, Bundle resultData) {
            super.onHandlerSuccessResult(source, resultData);
            // A null bundle ends here without calling the callbacker, so the caller gets no finish
            // or error on this path.
            if (resultData == null) {
                return;
            }
            Logger2.d(TAG, "外链接口回调成功");
            ArrayList<CloudFile> fileInfo = resultData
                    .getParcelableArrayList("com.baidu.netdisk.EXTRA_GET_SHARE_FILE_LIST_BY_ROOT");
            // An empty list, or a first file without a link, falls back to the link the source
            // already holds. With no link at all it reports error -100003. isGottenOnlineVideoInfo
            // stays false here, so the next call asks the server again.
            if (CollectionUtils.isEmpty(fileInfo) || TextUtils.isEmpty(fileInfo.get(0).dlink)) {
                if (!TextUtils.isEmpty(source.mDlink)) {
                    if (getCallbacker() != null) {
                        getCallbacker().onOnlineVideoInfoFinish(source.mDlink);
                    }
                } else {
                    if (getCallbacker() != null) {
                        getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_FEED, VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100003, "server err");
                    }
                }
                return;
            }
            if (fileInfo.get(0) != null) {
                // The first file's metadata replaces what the constructor supplied.
                // mSmoothResolution stored here later picks the format in getOnlineSmoothPath.
                source.mDlink = fileInfo.get(0).dlink;
                source.mServerPath = fileInfo.get(0).path;
                source.mSize = fileInfo.get(0).size;
                source.mDuration = fileInfo.get(0).getDuration();
                source.mTitle = fileInfo.get(0).filename;
                source.mCTime = fileInfo.get(0).getServerCTime();
                source.mSmoothResolution = fileInfo.get(0).resolution;
            }
            // Only a successful answer sets this flag, which lets later getOnlineVideoInfo calls
            // skip the request.
            source.isGottenOnlineVideoInfo = true;
            if (getCallbacker() != null) {
                getCallbacker().onOnlineVideoInfoFinish(source.mDlink);
            }
        }

        @Override
        protected void onHandlerFailedResult(final FeedVideoSource source, Bundle resultData) {
            super.onHandlerFailedResult(source, resultData);
            Logger2.d(TAG, "外链接口回调失败");
            Logger2.d(TAG, "mDlink" + source.mDlink);
            // A failed request with a link already known still lets playback start on that link.
            if (!TextUtils.isEmpty(source.mDlink)) {
                if (getCallbacker() != null) {
                    getCallbacker().onOnlineVideoInfoFinish(source.mDlink);
                }
            } else {
                if (getCallbacker() != null) {
                    String msg = "FeedVideoSource GetVideoDlink server error";
                    if (resultData != null && resultData.containsKey("com.torsavio.error_message")) {
                        msg = "FeedVideoSource GetVideoDlink server error" + resultData.getString("com.torsavio.error_message");
                    }
                    // The checks run in order. An explicit error code in the bundle wins, and 0 is
                    // replaced by -100004. Next comes the network check (-100006), and anything
                    // else is -100005. For example, a bundle holding ERROR = 0 gives
                    // GET_ONLINE_PLAY_INFO_ERROR with -100004 and stops there.
                    if (resultData != null && resultData.containsKey("com.torsavio.ERROR")) {
                        int errorCode = resultData.getInt("com.torsavio.ERROR");
                        if (errorCode == 0) {
                            errorCode = -100004;
                        }
                        getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_FEED, VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, errorCode, msg);
                        return;
                    }
                    // A failure counts as a network problem when the bundle flags it or when the
                    // device reports no connection at the moment of the callback.
                    if((resultData != null && resultData.containsKey("com.torsavio.ERROR_NETWORK")) || !NetworkState.isConnected(context)){
                        msg += "FeedVideoSource GetVideoDlink no network";
                        getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_FEED, VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006, msg);
                    }else{
                        // The bundle's string form is appended to the message so the error report
                        // shows what the service returned.
                        msg += ", resultData = " + resultData;
                        getCallbacker().onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_FEED, VideoPlayerConstants.VideoInfoError.GET_ONLINE_PLAY_INFO_ERROR, -100005, msg);
                    }
                }
            }
        }
    }

    private VideoAsynTaskResultReceiver mGetVideoDlinkResultReceiver = null;
    /**
     * Set only by GetVideoDlinkResultReceiver on success; getOnlineVideoInfo reads it.
     */
    private boolean isGottenOnlineVideoInfo = false;
    
    @Override
    public String getOnlineSmoothPath(Context context) {
        // The format follows the resolution captured from the share list, so before a successful
        // fetch it is derived from the inherited default. A null server path records and uploads a
        // diagnostic step, then returns null.
        if (mServerPath != null) {
            mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(mSmoothResolution);
            return CloudP2PPathUtils.getSmoothPath(mServerPath, mUk, mShareId, mSeKey, mAlbumId, mFsId, mSmoothFormat);
        }else{
            addServerPathInfo("serverPath_null_error_step","getOnlineSmoothPath");
            uploadServerPathInfo();
        }
        return null;
    }

    @Override
    public String getOnlineSmoothProjectionPath(Context context) {
        // Builds the same URL as getOnlineSmoothPath. The diagnostic step name it records is also
        // the same.
        if (mServerPath != null) {
            mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(mSmoothResolution);
            return CloudP2PPathUtils.getSmoothPath(mServerPath, mUk, mShareId, mSeKey, mAlbumId, mFsId, mSmoothFormat);
        }else{
            addServerPathInfo("serverPath_null_error_step","getOnlineSmoothPath");
            uploadServerPathInfo();
        }
        return null;
    }

    @Override
    public String getSmoothOnlinePath(Context context) {
        if (mServerPath != null) {
            // Passes a null resolution, so unlike getOnlineSmoothPath the format does not depend
            // on mSmoothResolution.
            mSmoothFormat = CloudP2PPathUtils.getVideoSmoothFormat(null);
            return CloudP2PPathUtils.getSmoothPath(mServerPath, mUk, mShareId, mSeKey, mAlbumId, mFsId, mSmoothFormat);
        }else{
            addServerPathInfo("serverPath_null_error_step","getSmoothOnlinePath");
            uploadServerPathInfo();
        }  
        return null;
    }

    @Override
    public String getAudioOnlineSmoothPath(Context context){
        if (mServerPath != null) {
            // Same share-based URL, but with the audio-only format.
            mSmoothFormat = CloudP2PPathUtils.getAudioSmoothFormat();
            return CloudP2PPathUtils.getSmoothPath(mServerPath, mUk, mShareId, mSeKey, mAlbumId, mFsId, mSmoothFormat);
        }else{
            addServerPathInfo("serverPath_null_error_step","getAudioOnlineSmoothPath");
            uploadServerPathInfo();
        }  
        return null;
    }    
    
    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context){
        // The bitrate threshold defaults to 800 and is replaced only by a positive configured
        // tfValue. For example, tfValue 0 keeps 800, and tfValue 1200 uses 1200. When needTFVideo
        // rejects the file, a "video_not_tf" counter is bumped and ORIGINAL is chosen.
        StorageConfig config = StorageConfig.getInstance();
        int smoothBitrate = 800;
        if (config.tfValue > 0) {
        	smoothBitrate = config.tfValue;
        }
        if (VideoInfoHelper.needTFVideo(mSize, mDuration, smoothBitrate)) {
            return  VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        }
        
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_not_tf");
    	
        return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
    }    
    
    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo info) {
        IVideoOperation.VideoOperationType[] types;
        // Saving is left out when the share belongs to the current account; everyone else gets
        // SAVE as well as DLNA.
        if (isFeedByMyself()) {
            types = new IVideoOperation.VideoOperationType[]{IVideoOperation.VideoOperationType.DLNA};
        } else {
            types = new IVideoOperation.VideoOperationType[]{IVideoOperation.VideoOperationType.SAVE, IVideoOperation.VideoOperationType.DLNA};
        }
        return types;
    }  

    protected boolean isFeedByMyself() {
        // An empty owner uk never counts as the current user. Otherwise the match is by suffix on
        // the account uk's decimal string. For example, mUk "12345" and account uk 345 give true.
        if (TextUtils.isEmpty(mUk)) {
            return false;
        }
        // without a uk string, compare against the numeric uk
        if (TextUtils.isEmpty(String.valueOf(AccountUtils.getInstance().getUk()))) {
            return mUk.endsWith(String.valueOf(AccountUtils.getInstance().getUk()));

        } else {
            return mUk.endsWith(String.valueOf(AccountUtils.getInstance().getUk()));
        }
    }
    
	@Override
	public String getOwnerUk(Context context) {
		// The owner is the share's uk as held by this source; context is not used.
		return mUk;
	}
	
    @Override
    public VideoStatistics getVideoStatistics(){
        // Only the fsId is filled in; other statistics fields keep their defaults.
        VideoStatistics videoStatistics = new VideoStatistics();
        videoStatistics.fsId = getFsId();
        return videoStatistics;
    }

    @Override
    public int getType() {
        return 2;
    }
    
    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }  

    @Override
    public int getP2pWebType(){
        return 2;
    }
    
    @Override
    public String[] getVideoDLNAOnlineUrls(){
        // Two entries: the original link (possibly null) and the smooth URL. The smooth URL is
        // null when mServerPath is null. Passing a null context is fine because
        // getOnlineSmoothPath never reads it.
        String[] videoInfoUris = new String[2];
        videoInfoUris[0] = mDlink;
        videoInfoUris[1] = getOnlineSmoothPath(null);
        return videoInfoUris;
    }    

    @Override
    public long getDuration(){
        return mDuration;
    }
    
    @Override
    public boolean isShareVideo() {
        return true;
    }      
    
    /**
     * Receives the result of a save. mType chooses which result list key is read when the transfer
     * fails.
     */
    private static class TransferResultReceiver extends BaseResultReceiver<FeedVideoSource> {

        private final int mType;
        static final int TYPE_FILE = 0;
        static final int TYPE_ALBUM = 1;

        TransferResultReceiver(FeedVideoSource data, Handler handler, int type) {
            super(data, handler, null);
            mType = type;
        }

        @Override
        protected void onSuccess(FeedVideoSource data, Bundle resultData) {
            // On success it shows a toast and credits the transfer task through CommonApiFacade.
            super.onSuccess(data, resultData);
            ToastUtils2.showToast(R.string.save_to_apps_success);
            CommonApiFacade.completeTaskScore(BaseApplication.mContext, ApiConstantLookup.getTaskTypeTransfer());
        }

        @Override
        protected boolean onFailed(FeedVideoSource data, ErrorType errorType, int errorCode, Bundle resultData) {
            // Network failures get only the network toast, and the errno lookup is skipped.
            if (ServiceErrorHandler.isNetworkError(resultData)) {
                ToastUtils2.showToast(R.string.transfer_error_by_network);
                return super.onFailed(data, errorType, errorCode, resultData);
            }

            RemoteExceptionInfo remoteException = resultData.getParcelable("com.torsavio.ERROR_INFO");
            // When AccountErrorHandler deals with the error, no transfer-specific toast is shown.
            if (new AccountErrorHandler().handleError(null, remoteException)) {
                return super.onFailed(data, errorType, errorCode, resultData);
            }

            ArrayList<InfoResponse> infoResponses;
            // Album transfers list their results under RESULT, single files under RESULT_FAILED.
            if (mType == TYPE_ALBUM) {
                infoResponses = resultData.getParcelableArrayList("com.torsavio.RESULT");
            } else {
                infoResponses = resultData.getParcelableArrayList("com.torsavio.RESULT_FAILED");
            }
            int errno;
            // Without a non-empty per-file list the bundle-level ERROR code is used; otherwise the
            // first item's errno is used.
            if (infoResponses == null || infoResponses.isEmpty()) {
                errno = resultData.getInt("com.torsavio.ERROR");
            } else {
                errno = infoResponses.get(0).errno;
            }
            handleErrorMsg(errno);
            return super.onFailed(data, errorType, errno, resultData);
        }

        /**
         * Maps a transfer errno to a string resource and shows it with the code appended. -31 and
         * -32 share the space message, -30 and -8 share the already-exists text, and 4, 111 and
         * 114 share the task-failed text. Any other code gets the generic text. For example, -7
         * shows the expired message followed by "(-7)".
         */
        public static void handleErrorMsg(int errorCode) {
            Logger2.d(TAG, ":transferFile:handleErrorMsgt::errno:" + errorCode);
            String msg = null;
            switch (errorCode) {
                case -9:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_link_or_file_invalid);
                    break;
                case -32:
                    msg = getNoSpaceErrorMsg();
                    break;
                case -31:
                    msg = getNoSpaceErrorMsg();
                    break;
                case -30:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_file_already_exist);
                    break;
                case -8:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_file_already_exist);
                    break;
                case -7:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_file_expired);
                    break;
                case 4:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_task_failed);
                    break;
                case 111:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_task_failed);
                    break;
                case 114:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error_task_failed);
                    break;
                default:
                    msg = BaseApplication.getInstance().getResources().getString(R.string.transfer_error);
                    break;
            }

            if (msg != null) {
                ToastUtils2.showToast(msg + "(" + errorCode + ")");
            }
        }

    }

    /**
     * Checks SVIP first, then VIP, then non-VIP, so the first tier that reports true decides the
     * text. When none of the three checks is true, the plain no-storage message is returned.
     */
    public static String getNoSpaceErrorMsg() {
        if (BooleanExtKt.isTrue(AccountContext.isSVip())) {
            return BaseApplication.getInstance().getResources().getString(R.string.transfer_error_not_enough_space_svip);
        } else if (BooleanExtKt.isTrue(AccountContext.isVip())) {
            return BaseApplication.getInstance().getResources().getString(R.string.transfer_error_not_enough_space_vip);
        } else if (BooleanExtKt.isTrue(AccountContext.isNotVip())) {
            return BaseApplication.getInstance().getResources().getString(R.string.transfer_error_not_enough_space_not_vip);
        }
        return BaseApplication.getInstance().getResources().getString(R.string.transfer_error_no_storage);
    }

    /**
     * URL-decodes each entry in place and returns the same list object; a null list passes through
     * as null.
     */
    private ArrayList<String> decodePaths(ArrayList<String> lists) {
        if (lists == null) {
            return null;
        }
        int length = lists.size();
        for (int i = 0; i < length; i++) {
            Uri.decode(lists.get(i));
            lists.set(i, Uri.decode(lists.get(i)));
        }
        return lists;
    }
    
    @Override
    public void doSaveOperation(Context context) {
        // Nothing happens when mServerPath is empty. Otherwise one path and its fsId are copied
        // into the fixed destination folder, using the share's uk, share id and se key. TYPE_FILE
        // makes a failure read RESULT_FAILED.
        if (!TextUtils.isEmpty(mServerPath)) {
            String path = mServerPath;
            ArrayList<String> arrayPaths = new ArrayList<String>();
            arrayPaths.add(path);
            ArrayList<String> fileIds = new ArrayList<String>();
            fileIds.add(getFsId());
            ShareServiceHelper.transferFile(context, new TransferResultReceiver(this, new Handler(),
                    TransferResultReceiver.TYPE_FILE), decodePaths(arrayPaths), "/我的资源", mUk, mShareId, true, fileIds, mSeKey);
        }  
    }        
    
    @Override
    public IVideoOperation.VideoSourceFromType getVideoFromType(){
        return IVideoOperation.VideoSourceFromType.SHARE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mServerPath);
        dest.writeString(mTitle);
        dest.writeString(mFsId);
        dest.writeLong(mSize);
        dest.writeString(mDlink);
        dest.writeString(mUk);
        dest.writeString(mShareId);
        dest.writeString(mAlbumId);
        dest.writeString(mSeKey);
        dest.writeLong(mDuration);
    }
    
    /**
     * Rebuilds instances through the Parcel constructor, so the field order rule there also holds
     * here.
     */
    public static final Parcelable.Creator<FeedVideoSource> CREATOR = new Parcelable.Creator<FeedVideoSource>() {
        public FeedVideoSource createFromParcel(Parcel in) {
            return new FeedVideoSource(in);
        }

        public FeedVideoSource[] newArray(int size) {
            return new FeedVideoSource[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the title, server path and link; the share identifiers and se key are left
        // out of the text.
        return "[FeedVideoSource]"
        + " mTitle:" + this.mTitle
        + ",mServerPath :" + this.mServerPath
        + ",mDlink:" + this.mDlink;
    }   
    
    @Override
    public String getDlink(Context context){
    	return mDlink;
    }
    
	@Override
	public void getVideoAdvertisement(Context context, IVideoAsynTaskFinishCallbacker callbacker) {
		// SVIP users skip the request and finish at once with zero values and a null result.
		if(BooleanExtKt.isTrue(AccountContext.isSVip())){
			printUbcLog("FeedVideoSource dont getVideoAdvertisement because is svip","");
			if(callbacker != null){
				callbacker.onAdvertiseInfoFinish(0, 0L, null);
			}
			return;
		}
		// Like the link receiver, it is built once and keeps the first callbacker and context.
		if(mGetVideoAdvertisementResultReceiver == null){
			mGetVideoAdvertisementResultReceiver = new GetVideoAdvertisementReceiver(this,callbacker,context);
		}
		String url = getAdvertisementUrl(context);
        printUbcLog("FeedVideoSource request ad info api","url : "+url);
		// With no ad URL the request is not made and an error is reported instead, tagged
		// TYPE_NORMAL / NO_SERVER_PATH with -100002.
		if(!TextUtils.isEmpty(url)){
            Logger2.d(TAG,  "request_ad_url is: " + url);
			MediaIoLauncher.getVideoAdvertisement(context,mGetVideoAdvertisementResultReceiver,url,mVideoUbcLogger);
		}else{
			printUbcLog("FeedVideoSource no ad info url to request","");
			if(callbacker != null){
				callbacker.onOnlineInfoError(VideoPlayerConstants.VideoType.TYPE_NORMAL,VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH, -100002, "online play but no server path");
			}
		}
	}    
        
    /**
     * Created lazily by getVideoAdvertisement and reused for every later request on this source.
     */
    private VideoAsynTaskResultReceiver mGetVideoAdvertisementResultReceiver = null;
}

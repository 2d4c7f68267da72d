/*
 * Wraps the WeChat OpenSDK so the app can send shares (webpages, mini program cards, images,
 * files, text, video), answer a request from the client, and start the client or a mini program. A
 * lazily created singleton holds one IWXAPI. It also holds a one-entry bitmap map that cacheBitmap
 * fills and that getCachedThumb and getFileThumb consume. Most share paths build a WXMediaMessage
 * through buildMediaMessage or buildWebpageOrMiniProgram and hand it to sendMessage or
 * sendRequest, which call registerApp2 before each sendReq. Thumbnails come from drawable
 * resources, local files, Glide, ImageLoader or a downloaded file. Several of these are loaded on
 * background tasks, and the task's onPostExecute or the load callback sends the message.
 */
package com.baidu.netdisk.util.expansion.wechat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WechatConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.task.DownloadManager;
import com.baidu.netdisk.test.NetdiskTestCustom;
import com.baidu.netdisk.ui.share.IProgressDialogListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.image.ImageOrientationUtils;
import com.baidu.netdisk.utils.image.ImageUtil;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StorageUtils;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/*
 * 微信分享、拉起小程序等操作的工具类
 */
public class WXApiUtils{
    
    private static final String TAG = "WXApiUtils";
    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked first check
     * sees a fully constructed object.
     */
    private static volatile WXApiUtils instance;
    
    /**
     * Query fragments that buildMiniPath appends to the mini program path. They are public and
     * mutable, so changing them changes every later path built.
     */
    public String imageTypeParam = "&imagetype=";
    public String pwdParam = "&pwd=";
    /**
     * 微信api
     */
    private IWXAPI wxApi = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private WXApiUtils() {
    }

    /**
     * Double-checked locking. The unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static WXApiUtils getInstance() {
        if (instance == null) {
            synchronized (WXApiUtils.class) {
                if (instance == null) {
                    instance = new WXApiUtils();
                }
            }
        }

        return instance;
    }


    /**
     * 初始化WXApi
     * 
     * @return
     */
    public IWXAPI getWXApi() {
        // Created on the first call with the application context and checkSignature set to false;
        // every later call returns this same object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(BaseApplication.mContext, "YOUR_WX_APP_ID", false);
        }
        return wxApi;
    }
    
    public String getAppId() {
        // The same id string that getWXApi and registerApp2 pass to the SDK.
        return "YOUR_WX_APP_ID";
    }

    /**
     * <br>功能简述:向微信注册app
     * <br>功能详细描述:
     * <br>注意:
     * @return true表示注册成功
     */
    public boolean registerApp2() {
        IWXAPI api = getWXApi();
        // Every send helper calls this before sendReq or sendResp, so registration is repeated for
        // each message. The result is only logged and returned.
        boolean isSuccess = api.registerApp("YOUR_WX_APP_ID");
        Logger2.i(TAG, "register is : " + isSuccess);
        return isSuccess;    
    }

    /**
     * <br>功能简述:发送消息
     * <br>功能详细描述:
     * <br>注意:
     * @return
     */
    public boolean sendMessage(final WXMediaMessage msg, final boolean isTimeline) {
        // The transaction is "webpage" followed by the current time in milliseconds, whatever the
        // message type. isTimeline true selects the timeline scene; false selects a chat session.
        // The return value is sendReq's result.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage"+System.currentTimeMillis();
        Logger2.i(TAG, "WXDBG sendRequestToWX  transaction is : " + req.transaction);
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        registerApp2();
        return getWXApi().sendReq(req);
    }
    
    /**
     * Same as sendMessage except for the "img" prefix; shareBitmap is the only caller.
     */
    private boolean sendImageMessage(final WXMediaMessage msg, final boolean isTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img"+System.currentTimeMillis();
        Logger2.i(TAG, "WXDBG sendRequestToWX  transaction is : " + req.transaction);
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        registerApp2();
        return getWXApi().sendReq(req);
    }

    /**
     * Takes a Req created by the caller, so the caller can read the transaction written here once
     * the send is done; shareUrlWithTransaction returns it this way.
     */
    private boolean sendRequest(final SendMessageToWX.Req req, final WXMediaMessage msg, final boolean isTimeline) {
        req.transaction = "webpage"+System.currentTimeMillis();
        Logger2.i(TAG, "WXDBG sendRequestToWX  transaction is : " + req.transaction);
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        registerApp2();
        return getWXApi().sendReq(req);
    }
    
    /**
     * Answers a GetMessageFromWX request rather than starting a new share.
     */
    private boolean sendResponse(Bundle bundle, WXMediaMessage msg) {
        GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
        // transaction 取自请求
        resp.transaction = getTransaction(bundle);
        resp.message = msg;
        registerApp2();
        return getWXApi().sendResp(resp);
    }

    /**
     * <br>功能简述:是否安装了微信客户端
     * <br>功能详细描述:
     * <br>注意:
     * @return
     */
    public boolean isWXInstalled() {
        IWXAPI api = getWXApi();
        return api.isWXAppInstalled();
    }
    
    public boolean isWXSupportApi() {
        IWXAPI api = getWXApi();
        // Returns true only when the reported API level is strictly greater than the constant; an
        // equal value returns false.
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion > 0x21020001) {
            return true;
        }
        return false;
    }
    
    private String getTransaction(Bundle bundle){
        // Rebuilds the incoming request from the bundle only to read its transaction.
        GetMessageFromWX.Req getMessageFromWXReq = new GetMessageFromWX.Req(bundle);
        return getMessageFromWXReq.transaction;
    }

    /**
     * Sends a local image by path, with a thumbnail built from the decoded file. A missing file
     * shows a toast. A file that exists but cannot be decoded returns with no message sent and no
     * toast.
     */
    public void shareImageFile(String path, final boolean isTimeline) {
        File file = new File(path);
        if(!file.exists()){
            ToastUtils2.showToast("\u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }
        
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // Forced to 150x150 whatever the source aspect ratio, so a non-square image is stretched
        // in the thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = ImageUtil.compressToJpeg(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img"+System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The registration result is only logged; the request is sent whether or not registration
        // succeeded.
        boolean isSuccess = registerApp2();
        Logger2.d(TAG, "registerAppToWX isSuccess:" + isSuccess);
        isSuccess = getWXApi().sendReq(req);
        Logger2.d(TAG, "sendReq isSuccess:" + isSuccess);
    }

    /**
     * Bypasses the SDK and starts the client's share activity directly through an explicit
     * component. A chat activity and a timeline activity are chosen by toTimeline. An empty path,
     * a missing file or a null URI each stop the share before any activity is started.
     */
    private void shareImageByIntent(final Activity activity, String path, boolean toTimeline) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        
        File file = new File(path);
        if(!file.exists()){
            ToastUtils2.showToast("\u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }
        
        Intent intent = new Intent();
        String intentName = "com.tencent.mm.ui.tools.ShareImgUI";
        if (toTimeline) {
            intentName = "com.tencent.mm.ui.tools.ShareToTimeLineUI";// 微信朋友圈入口
        }
        intent.setComponent(new ComponentName("com.tencent.mm", intentName));
        intent.setAction(Intent.ACTION_SEND);
        // A content URI is used rather than a file URI, which from Android N on cannot be passed
        // to another app.
        Uri uri = new ContentUriUtils().getUriForFile(activity.getApplicationContext(), file);
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the receiving activity access to the content URI. The flags are added only on
            // N and above.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        activity.startActivity(intent);
    }
    
    /**
     * @param path
     * @return
     */
    private Bitmap decodeThumb(String path) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 4000x3000 photo
            // decodes to about 24 MB instead of 48 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.mContext.getResources(), R.drawable.share_default_icon);
        }
        bitmap = ImageOrientationUtils.scaleCenterCrop(bitmap, 150, 150);
        
        // Orientation is read only from a real path; the resource fallback gets 0. Cropping
        // happens first, so a quarter turn of the 150x150 square keeps it 150x150.
        int orientation = TextUtils.isEmpty(path) ? 0 : ImageOrientationUtils.readOrientation(path);
        bitmap = ImageOrientationUtils.applyOrientation(orientation, bitmap);
        return bitmap;
    }

    /**
     * 获取，文件夹，资源的缩略图
     * 
     * @param resId
     *            资源的Id
     * @return 以jpeg编码的图片
     */
    public byte[] getResourceThumb(int resId) {
        Bitmap bitmapData = BitmapFactory.decodeResource(BaseApplication.mContext
                .getResources(), resId);
        return ImageUtil.compressToJpeg(bitmapData, true);
    }
    
    /**
     * <br>功能简述:资源转为thumbdata的长度要加限制
     * <br>功能详细描述:
     * <br>注意:
     * @param resId
     * @param wechatMaxSize
     * @return
     */
    private byte[] getResourceThumbBytes(int resId, int wechatMaxSize) {
        Bitmap bitmapData = BitmapFactory.decodeResource(BaseApplication.mContext
                .getResources(), resId);
        return ImageUtil.compressToMaxSize(bitmapData, true, wechatMaxSize);
    }
    
    /**
     * Blocks while ImageLoader fetches the bitmap, so it is only called from doInBackground. A
     * null or recycled bitmap, or any exception, yields null. buildWebpageOrMiniProgram then
     * substitutes a default icon.
     */
    private byte[] loadThumbBytes(String imgUrl, int wechatMaxSize) {
        try {
            Bitmap bitmap = ImageLoader.getInstance().loadBitmap(imgUrl, Integer.MIN_VALUE, Integer.MIN_VALUE);
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            return ImageUtil.compressToMaxSize(bitmap, true, wechatMaxSize);
        } catch (ExecutionException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * Clearing before put keeps the map at no more than one entry, so caching a new bitmap drops
     * any earlier one that was never consumed.
     */
    private void cacheBitmap(String path, Bitmap bitmap){
        Logger2.d(TAG, "Bitmapdata:" + bitmap);
        thumbCache.clear();
        thumbCache.put(path, bitmap);
    }
    
    /**
     * Consumes the cached bitmap for path and turns it into a 150x150 JPEG. A missing entry, or a
     * result over 32 * 1024 = 32768 bytes, gives the generic icon instead. For example, a
     * 40000-byte thumbnail falls back to the icon.
     */
    private byte[] getCachedThumb(String path){
        try{
            if(thumbCache.containsKey(path)){
                Bitmap bitmap = thumbCache.remove(path);
                Bitmap data = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                byte[] bytes = ImageUtil.compressToJpeg(data, true);
                Logger2.d(TAG, "size:" + bytes.length);
                if(bytes==null || bytes.length > 32*1024){
                    bytes = getResourceThumb(R.drawable.wx_icon_other);
                }
                return bytes;
            }else{
                return getResourceThumb(R.drawable.wx_icon_other);
            }
        }finally{
            // The finally block empties the map whether the method returns or throws, so no bitmap
            // stays cached after a call.
            thumbCache.clear();
        }
    }
    /**
     * Shared by cacheBitmap, getCachedThumb and the video branch of getFileThumb. Keys are either
     * a file path or a bitmap's toString value.
     */
    private final Map<String, Bitmap> thumbCache = new HashMap<String, Bitmap>();
    public void shareToSession(Activity activity, String path) {
        shareImageByIntent(activity, path, false);
    }

    /**
     * With a thumbUrl, Glide loads the image asynchronously, and the share happens in the
     * listener. Success uses the loaded bitmap; failure falls back to decodeThumb(imagePath).
     * Without a thumbUrl, the local path is decoded on the calling thread. Every route ends in
     * shareBitmapByCache with isTimeline false.
     */
    public void shareUrlToSession(final String title, final String content, final String url, final String imagePath, String thumbUrl){
        Logger2.d(TAG, "sendUrlMsgToSceneSession thumbUrl:" + thumbUrl);
        if (!TextUtils.isEmpty(thumbUrl)) {
            Logger2.d(TAG, "\u52a0\u8f7d\u7f51\u7edc\u56fe\u7247");
            RequestListener<Bitmap> target = new RequestListener<Bitmap>(){

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                        Target<Bitmap> target, boolean isFirstResource) {
                    Logger2.d(TAG, "onLoadFailed");
                    Bitmap bitmap = decodeThumb(imagePath);
                    shareBitmapByCache(title, content, url, bitmap, false);
                    // Returning false from either callback leaves Glide's own handling of the
                    // result in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource,
                        Object model, Target<Bitmap> target,
                        DataSource dataSource, boolean isFirstResource) {
                    Logger2.d(TAG, "onResourceReady");
                    shareBitmapByCache(title, content, url, resource, false);
                    return false;
                }
                
            };
            // submit() has no view target, so the listener callbacks are the only place the result
            // is used.
            com.bralatec.glide.Glide.with(BaseApplication.mContext).asBitmap().load(thumbUrl).listener(target).submit();
        } else {
            shareBitmapByCache(title, content, url, decodeThumb(imagePath), false);
        }
    }
    
    /**
     * Same flow as shareUrlToSession, but every route sends to the timeline scene.
     */
    public void shareUrlToTimeline(final String title, final String content, final String url, final String imagePath, String thumbUrl){
        if (!TextUtils.isEmpty(thumbUrl)) {
            RequestListener<Bitmap> target = new RequestListener<Bitmap>(){

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Logger2.d(TAG, "onLoadFailed");
                    Bitmap bitmap = decodeThumb(imagePath);
                    shareBitmapByCache(title, content, url, bitmap, true);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                        DataSource dataSource, boolean isFirstResource) {
                    Logger2.d(TAG, "onResourceReady");
                    shareBitmapByCache(title, content, url, resource, true);
                    return false;
                }
              
            };
            com.bralatec.glide.Glide.with(BaseApplication.mContext).asBitmap().load(thumbUrl).listener(target).submit();
        } else {
            shareBitmapByCache(title, content, url, decodeThumb(imagePath), true);
        }        
    }

    public void shareToTimeline(Activity activity, String path) {
        shareImageByIntent(activity, path, true);
    }

    /* --------------------------- 分享文件  开始--------------------------- */
    private byte[] getFileThumb(String path){
        byte[] bytes = null;
        if(FileType.isMusic(path)){
            // 音乐文件：播放图标叠加在音乐图标上
            Resources res = BaseApplication.mContext
                    .getResources();
            Bitmap b1 = BitmapFactory.decodeResource(res, R.drawable.wx_icon_music);
            Bitmap b2 = BitmapFactory.decodeResource(res, R.drawable.wx_play_icon);
            // When the play icon fails to decode, 150 is used for both size arguments, the same
            // edge as the other thumbnails here.
            int b2_width = b2 == null ? 150 : b2.getWidth();
            int b2_height = b2 == null ? 150 : b2.getHeight();
            Bitmap bmap = ImageUtil.compositeCenteredOnBackground(b2, b2_width, b2_height, b1, b2_width, b2_height);
            if(bmap!=null){
                bytes = ImageUtil.compressToJpeg(bmap, true);
            }
            // A failed composite, or a JPEG over 32768 bytes, falls back to the plain music icon.
            if(bytes==null || bytes.length > 32*1024){
                bytes = getResourceThumb(R.drawable.wx_icon_music);
            }
        }else if(FileType.isVideo(path)){
            // Only uses a frame that cacheBitmap stored under this exact path. Removing it means a
            // second call for the same path gets the generic icon.
            if(thumbCache.containsKey(path)){
                Bitmap b1 = thumbCache.remove(path);
                Resources res = BaseApplication.mContext
                        .getResources();
                Bitmap b2 = BitmapFactory.decodeResource(res, R.drawable.wx_play_icon);
                int b2_width = b2 == null ? 150 : b2.getWidth();
                int b2_height = b2 == null ? 150 : b2.getHeight();
                Bitmap bmap = ImageUtil.compositeCenteredOnBackground(b2, b2_width, b2_height, b1, b2_width, b2_height);
                if(bmap!=null){
                    bytes =ImageUtil.compressToJpeg(bmap, true);
                }
            }
            if(bytes==null || bytes.length > 32*1024){
                bytes = getResourceThumb(R.drawable.wx_icon_other);
            }
        }else if(FileType.isImage(path)){
            // Images go through getCachedThumb, which falls back to the generic icon when nothing
            // was cached for this path.
            bytes = getCachedThumb(path);
        }else if(FileType.isDoc(path)){            
            bytes = getResourceThumb(R.drawable.wx_icon_doc);
        }else{
            bytes = getResourceThumb(R.drawable.wx_icon_other);
        }
        return bytes;
    }
    
    /**
     * summary becomes the message title and fileName the description. hasPassword fills the
     * isSession slot of buildMessage, so a password share becomes a webpage message and any other
     * share becomes a mini program message. Returns false without responding when path is empty.
     */
    public boolean sendResponseMessage(Bundle bundle, String path, String url, String summary, 
            String fileName, boolean hasPassword, int imgParam, String pwd){
        boolean isSuccess = false;
        WXMediaMessage msg = buildMessage(path, url, summary, fileName,
                false, hasPassword, null, imgParam, pwd);
        if (msg != null) {
            isSuccess = sendResponse(bundle, msg);
        }

        return isSuccess;
    }

    public void shareBitmap(Bitmap bitmap, boolean isTimeline) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        // The thumbnail is forced to 280x356 whatever the bitmap's aspect ratio. The message has
        // no title or description.
        byte[] data = ImageUtil.compressToJpeg(Bitmap.createScaledBitmap(bitmap, 280, 356, true), true);
        WXMediaMessage msg = buildMediaMessage(null, null, data, imageObject);
        Logger2.d(TAG, "onResourceReady sendRequestToWX");
        sendImageMessage(msg, isTimeline);
    }
    
    /**
     * An empty or null list sends nothing. One file gets a message built from its name, size and
     * type. Two or more get one summary message. isSession chooses a webpage message over a mini
     * program message. In each sendMessage call, the second argument is hasPassword, which picks
     * the timeline scene over chat.
     */
    public void shareCloudFiles(final List<CloudFile> files,final String url, 
            boolean hasPassword, boolean isSession, byte[] thumbData, final int imgParam, final String title, final String pwd) {
        if (files == null || files.size() == 0) {
            return;
        }
        
        if (files.size() == 1) {
            final CloudFile f = files.get(0);            
            final String path = CloudFileIconUtils.getFilePreferPath(f.getFilePath(), f.getFileName());            
            final String md5 = f.getServerMD5();
            String desc = "";
            String filename = "";
            if(!TextUtils.isEmpty(f.getFileName())){
                // Names longer than 26 characters are shortened; the caller's title, when given,
                // replaces this for the title but not the description.
                filename = shortenName(f.getFileName());
            }
            Logger2.d(TAG, "filaName:" + filename);
            String pTitle = filename;
            if(!TextUtils.isEmpty(title)){
                pTitle = title;
            }
            if(!hasPassword){
                // Without a password, a second line holds the formatted size, or is empty for a
                // directory.
                filename += "\n" + (f.isDirectory() ? "" : FileSizeUtils.formatFileSize(f.getSize()));
            }
            desc = filename;
            Logger2.d(TAG, "title:" + pTitle+" desc:" + desc);
            if (FileType.isImageOrVideo(f.getFilePath())) {
                Logger2.d(TAG, "is image or video");
                if(hasPassword){
                    // Appends a fixed label and the password to the title.
                    final String newTitle = pTitle + "\uff0c\u63d0\u53d6\u7801:" + pwd;
                    final String newContent = desc;
                    GlideLoadingListener target = new GlideLoadingListener() {
                        @Override
                        public void onResourceReady(View target, Object model) {
                            Bitmap resource = (Bitmap)model;
                            Logger2.d(TAG, "onResourceReady");
                            // Cached under the file path so that, for a video, buildFileMessage
                            // can find the frame through getFileThumb.
                            cacheBitmap(path, resource);
                            WXMediaMessage msg = null;
                            if (FileType.isImage(path)) {
                                WXImageObject mediaObject = new WXImageObject(resource);
                                String weixinImageTitle = BaseApplication.getAppContext().getResources().getString(R.string.weixin_share_image_title);
                                byte[] data = ImageUtil.compressToJpeg(Bitmap.createScaledBitmap(resource, 150, 150, true), true);
                                msg = buildMediaMessage(weixinImageTitle, newContent, data, mediaObject);
                            } else {
                                msg = buildFileMessage(path, url, newTitle, newContent, false, isSession, imgParam, pwd);
                            }
                            Logger2.d(TAG, "onResourceReady sendRequestToWX");
                            // hasPassword is always true inside this branch, so this message
                            // always goes to the timeline scene.
                            sendMessage(msg, hasPassword);
                        }

                        @Override
                        public void onLoadStarted(View view, Drawable placeholderDrawable) {
                            Logger2.d(TAG, "onLoadStarted");
                        }

                        @Override
                        public void onLoadFailed(View view, Drawable placeholderDrawable) {
                            // Only logged; when the file cannot be loaded, nothing is sent.
                            Logger2.d(TAG, "onLoadFailed");
                        }

                        @Override
                        public void onLoadCleared(View view, Drawable placeholderDrawable) {
                            Logger2.d(TAG, "onLoadCleared");
                        }
                    };
                    ImageLoader.getInstance().loadImage(new ImageLoadRequest(path, md5),target);
                }else{
                    // Without a password, the caller's thumbData is used. buildMessage swaps in
                    // the generic icon when it is null.
                    sendMessage(buildMessage(path, url, pTitle, desc, false, isSession, thumbData, imgParam, pwd), hasPassword);
                }
            } else {                
                Logger2.d(TAG, "\u975e\u56fe\u7247\u6d88\u606f");
                WXMediaMessage message = null;
                if(hasPassword){
                    // With a password, the thumbnail comes from the file type (or the folder icon)
                    // instead of the caller's thumbData.
                    message = buildFileMessage(path, url, pTitle + "\uff0c\u63d0\u53d6\u7801:" + pwd, desc, f.isDirectory(), isSession, imgParam, pwd);
                }else{
                    message = buildMessage(path, url, pTitle, desc, f.isDirectory(), isSession, thumbData, imgParam, pwd);
                }
                sendMessage(message, hasPassword);
            }
        } else {
            Logger2.d(TAG, "\u591a\u6587\u4ef6\u6d88\u606f");
            // Reached only with two or more files, so the builder's get(0) always has an element.
            WXMediaMessage message = buildMultiFileMessage(files, url,hasPassword, isSession, thumbData, imgParam, pwd);
            sendMessage(message, hasPassword);
        }
    }
    
    private WXMediaMessage buildFileMessage(String path, String url, String content, String desc, boolean isDir, boolean isSession, int imgParam, String pwd){
        // Directories always get the folder icon; other paths go through the type-based choice in
        // getFileThumb.
        byte[] data = isDir ? getResourceThumb(R.drawable.wx_icon_dir) : getFileThumb(path);
        return buildMessage(path, url, content, desc, isDir, isSession, data, imgParam, pwd);
    }
    /**
     * 构建webpage DIR/OTHERS
     * @param path 为空时返回null
     * @param url
     * @param title
     * @param desc
     * @return
     */
    private WXMediaMessage buildMessage(String path, String url,
            String title, String desc, boolean isDir, boolean isSession, byte[] data, int imgParam, String pwd) {
        // path only gates this null return and appears in the log; the message itself is built
        // from url, title, desc and data.
        if(TextUtils.isEmpty(path)){
            return null;
        }    

        WXMediaMessage msg = null;
        if(data == null){
            data = getResourceThumb(R.drawable.wx_icon_other);
        }
        String path2 = buildMiniPath(url, imgParam, pwd);
        Logger2.i(TAG, "path[" + path + "]url[" + url + "]title[" + title + "]desc[" + desc + "]" + path);
        // userName and type are null, so a mini program message takes the default id and the type
        // chosen by the AB flag.
        msg = buildWebpageOrMiniProgram(title, desc, url, data, path2, isSession, false, null, null);
        
        return msg;
    }    
    
    /**
     * 构建其他类型的消息
     * @return
     */
    private WXMediaMessage buildMediaMessage(String title,
            String desc, byte[] data, WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = desc;
        msg.thumbData = data;

        if (mediaObject != null) {
            msg.mediaObject = mediaObject;
        }
        return msg;
    }
    
    /**
     * 构建多文件的消息
     * @param messages  
     * @param url
     * @return
     */
    private WXMediaMessage buildMultiFileMessage(List<CloudFile> messages,
            String url,
            boolean hasPassword,
            boolean isSession,
            byte[] thumbData, int imgParam, String pwd) {
        // Builds one line from the first file's name and the file count, joined by fixed text. The
        // password form adds a label and pwd. The same shortened string becomes both the title and
        // the description.
        StringBuilder content = new StringBuilder();
        if(hasPassword){
            content.append("\u6211\u5206\u4eab\u4e86").append(messages.get(0).getFileName()).append("\u7b49").append(messages.size())
            .append("\u4e2a\u6587\u4ef6").append("\uff0c\u63d0\u53d6\u7801:").append(pwd);
        }else{
            content.append("\"");
            content.append(messages.get(0).getFileName());
            content.append("\"");
            content.append("\u7b49");
            content.append(messages.size());
            content.append("\u4e2a\u6587\u4ef6");
        }
        String _content = shortenName(content.toString());
        if(thumbData == null){
            thumbData = getResourceThumb(R.drawable.wx_icon_other);
        }
        String miniPath = buildMiniPath(url, imgParam, pwd);
        return buildWebpageOrMiniProgram(_content, _content, url, thumbData, miniPath, isSession, false, null, null);
    }
    
    /**
     * Keeps names of up to 18 + 8 = 26 characters. Longer ones become the first 13 characters,
     * "...", and the last 13, 29 characters in all. For example, a 30-character name keeps indexes
     * 0 to 12 and 17 to 29.
     */
    private String shortenName(String name){
        int charactorCnt = name.length();
        if(charactorCnt <= 18 + 8){
            return name;
        }
        String newName = name.substring(0, 13) + "..." + name.substring(charactorCnt-13);
        Logger2.d(TAG, "newName " + newName);
        return newName;
    }
    
    /* --------------------------- 分享文件  结束--------------------------- */
    
    
    
    
    /* --------------------------- 分享url  开始--------------------------- */
    /** 
     * 缓存bitmap后以其缩略图分享url
     */
    private String shareBitmapByCache(final String title, final String content, final String url, final Bitmap bitmap, final boolean isTimeline){
        if(null == bitmap){
            return null;
        }
        String key = bitmap.toString();
        cacheBitmap(key, bitmap);
        return shareUrl(url, title, content, getCachedThumb(key), isTimeline);
    }
    
    /** 
     * @param data 可以传null表示使用默认图标
     */
    public String shareUrl(String url, String title, String content, byte[] data, boolean isTimeline){
        // Keeps the given thumbnail, or the generic icon when data is null.
        return shareUrlWithTransaction(url, title, content, data, isTimeline, false);
    }
    
    /** 
     * @param data 可以传null表示使用默认图标
     */
    public String shareUrlWithTransaction(String url, String title, String content, byte[] data, boolean isTimeline, boolean forceNull){
        WXMediaMessage message = null;
        if(!forceNull){
            if(data == null){
                data = getResourceThumb(R.drawable.wx_icon_other);
            }
        }else{
            data = null;
        }
        message = buildWebpageOrMiniProgram(title, content, url, data, null, true, false, null, null);        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        boolean result = sendRequest(req, message, isTimeline);
        Logger2.d(TAG, "sendReq isSuccess:" + result);
        
        return req.transaction;
    }
    
    /* --------------------------- 分享url  结束--------------------------- */
    
    /**
     * <br>功能简述:分享网页类型到朋友圈/会话, 支持带小程序和网页类型
     * <br>功能详细描述:
     * <br>注意:
     * @param url
     * @param title 
     * @param content
     * @param thumbUrl
     * @param path
     * @param userName 当走path分支时依赖这个id
     */
    public void shareWebpage(final String url, final String title, final String content, final String thumbUrl, 
            final String path, boolean isTimeline, final IProgressDialogListener progressLis, boolean useWebpageType,
            String userName, String wechatType) {
        // The app icon is set first, so the message has a thumbnail even if the background
        // download below fails. useWebpageType fills the isSession slot, so false builds a mini
        // program message.
        byte[] thumb = getResourceThumb(R.drawable.ic_element_appicon_netdisk);
        WXMediaMessage mediaMessage = buildWebpageOrMiniProgram(title, content, url, thumb, path, useWebpageType, false, userName, wechatType);
        if(!TextUtils.isEmpty(thumbUrl)){
            loadThumbAndShare(mediaMessage, thumbUrl, isTimeline, progressLis, useWebpageType);
        }else{
            sendMessage(mediaMessage, isTimeline);
        }
    }
    
    /**
     * <br>功能简述:加载图片并分享分享
     * <br>功能详细描述:下载或解码失败时使用默认图标, 根据是小程序or网页使用不同的缩略图尺寸
     * <br>注意:
     * @param msg
     * @param thumbUrl
     * @param isTimeline
     * @param progressLis
     */
    private void loadThumbAndShare(final WXMediaMessage msg, final String thumbUrl, final boolean isTimeline, final IProgressDialogListener progressLis, final boolean useWebpageType){
        // Downloads thumbUrl to the temp directory on a background task, replaces the message
        // thumbnail, and sends it from onPostExecute. The progress listener is shown in
        // onPreExecute and hidden on completion or cancellation.
        Logger2.i(TAG, "url :" + thumbUrl);
        String dir = StorageUtils.getTempDir(BaseApplication.getAppContext());
        String fname = "";
        int endIndex = thumbUrl.lastIndexOf("/");
        // The file name is the last URL segment; for example, ".../a/b.jpg" gives "b.jpg". With no
        // slash, the whole URL is used; with a trailing slash, "temp.png" is used.
        if (endIndex < 0) {
            fname = thumbUrl;
        } else if (endIndex >= thumbUrl.length() - 1) {
            fname = "temp.png";
        } else if (endIndex >= 0) {
            fname = thumbUrl.substring(endIndex + 1);
        }
        final File file = new File(dir, fname);
        // Deleting any earlier file of the same name means a failed download cannot fall back to a
        // stale copy.
        if (file.exists()) {
            file.delete();
        }
        final String _dir = dir;
        final String _fname = fname;
        CompatAsyncTask<Void, Void, WXMediaMessage> loadTask = new CompatAsyncTask<Void, Void, WXMediaMessage>() {

            @Override
            protected WXMediaMessage doInBackground(Void... params) {
                // 下载并生成缩略图
                String thumbPath = DownloadManager.downloadFile(BaseApplication.getAppContext(), thumbUrl, _dir, _fname);
                if(!TextUtils.isEmpty(thumbPath)){                        
                    File thumbFile = new File(thumbPath);
                    if (thumbFile.exists() && thumbFile.length() > 0) {
                        Bitmap bmp = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
                        //网页走默认的缩略图，小程序要大点
                        int thumbWidth = useWebpageType?150:420;
                        int thumbHeight = useWebpageType?150:336;
                        if(bmp!=null){
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, true);
                            if(!bmp.isRecycled()){
                                bmp.recycle();
                            }
                            // msg is changed on the background thread and sent from onPostExecute
                            // after the task finishes.
                            msg.thumbData = ImageUtil.compressToJpeg(thumbBmp, true);
                            return msg;
                        }
                    }
                }
                // 没有缩略图取默认的缩略图
                msg.thumbData = getResourceThumb(R.drawable.ic_element_appicon_netdisk);
                return msg;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (progressLis != null) {
                    progressLis.onProgressVisibilityChanged(true);
                }

            }

            @Override
            protected void onPostExecute(WXMediaMessage des) {
                super.onPostExecute(des);
                if (progressLis != null) {
                    progressLis.onProgressVisibilityChanged(false);
                }

                if (des == null) {
                    return;
                } else {
                    sendMessage(des, isTimeline);
                }
            }

            @Override
            protected void onCancelled() {
                if (progressLis != null) {
                    progressLis.onProgressVisibilityChanged(false);
                }
            }
        };
        loadTask.execute();
  
    }
    
    public void shareMiniProgramLink(String title, String owner, String url) {
        // The share id is the text after the last slash; for example, ".../s/xyz" gives "xyz" and
        // a mini path of the configured link prefix plus "xyz". A URL with no slash, or one ending
        // in a slash, is only logged.
        int position = url.lastIndexOf("/");
        if (position >= 0 && position < url.length() - 1) {
            String shareId = url.substring(position + 1);
            String miniPathPrefix = new WechatConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WECHAT_INFO)).linkMiniPathPrefix;
            String miniPath = miniPathPrefix + shareId;
            Logger2.d(TAG, "path:" + miniPath);
            // Passed as text; buildWebpageOrMiniProgram turns "1" into type 1 and "0" into the
            // release type.
            String wechatTypeDef = "0";
            if (NetdiskTestCustom.isABEnable("ab_swan")) {
                wechatTypeDef = "1";
            }
            shareMiniProgramWithThumb(title, owner, url, miniPath, R.drawable.icon_share_dir_mini_program_msg, true, "YOUR_MINI_PROGRAM_ID", wechatTypeDef);
        } else {
            Logger2.d(TAG, "err link");
        }
    }
    /**
     * <br>功能简述:利用缩略图分享小程序
     * <br>功能详细描述:
     * <br>注意:
     * @param title
     * @param content
     * @param webpageUrl 兼容普通分享链接，当未安装微信时，页面仍可显示(支持小程序和非小程序)
     * @param path
     * @param shareThumbResId
     * @param userName 要打开小程序的原始id
     * @param wechatType { @link WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE }
     */
    public void shareMiniProgramWithThumb(final String title, final String content, final String webpageUrl,
            final String path, final int shareThumbResId, final boolean defaultToOtherIcon, final String userName, final String wechatType) {
        // The resource is compressed to at most 32768 bytes off the main thread. The message is
        // always a mini program card sent to a chat session.
        new CompatAsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void ... vs) {
                return getResourceThumbBytes(shareThumbResId, 32 * 1024);
            }
            
            protected void onPostExecute(byte[] thumb) {
                WXMediaMessage msg = buildWebpageOrMiniProgram(title, content, webpageUrl, thumb, path, false, defaultToOtherIcon, userName, wechatType);
                sendMessage(msg, false);
            };
        } .execute();
    }
    
    
    public void shareMiniProgramDefault(final String title, final String content, final String webpageUrl,
            final String path, final int shareThumbResId) {
        // Unlike shareMiniProgramLink, where the flag selects type 1, here it selects type 2, and
        // the default id is always used.
        int wechatTypeDef = 0;
        if (NetdiskTestCustom.isABEnable("ab_swan")) {
            wechatTypeDef = 2;
        }
        final int wechatType = wechatTypeDef;
        new CompatAsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void ... vs) {
                return getResourceThumbBytes(shareThumbResId, 32 * 1024);
            }
            
            protected void onPostExecute(byte[] thumb) {
                WXMediaMessage msg = buildWebpageOrMiniProgram(title, content, webpageUrl, thumb, path, false, false, "YOUR_MINI_PROGRAM_ID", String.valueOf(wechatType));
                sendMessage(msg, false);
            };
        } .execute();
    }
    
    /**
     * <br>功能简述:利用资源分享小程序
     * <br>功能详细描述:
     * <br>注意:
     * @param title
     * @param content
     * @param webpageUrl 兼容普通分享链接，当未安装微信时，页面仍可显示
     * @param path : miniPath
     * @param imgUrl : source ref
     * @param defaultToOtherIcon 无法加载到图片，用发起这个分享的一方指定吧
     */
    public void shareMiniProgramByPath(final String title, final String content, final String webpageUrl, 
            final String path, final String imgUrl, final boolean defaultToOtherIcon, final String userName, final String wechatType) {
        // The thumbnail is fetched from imgUrl on the background thread. If that yields null,
        // defaultToOtherIcon decides which icon buildWebpageOrMiniProgram substitutes.
        new CompatAsyncTask<Void,Void,byte[]>() {
            @Override
            protected byte[] doInBackground(Void ... vs) {
                return loadThumbBytes(imgUrl, 32 * 1024);
            }
            
            protected void onPostExecute(byte[] thumb) {
                WXMediaMessage msg = buildWebpageOrMiniProgram(title, content, webpageUrl, thumb, path, false, defaultToOtherIcon, userName, wechatType);
                sendMessage(msg, false);
            };
        } .execute();
    }
    
    /**
     * <br>功能简述:构建网页或小程序消息
     * <br>功能详细描述:
     * <br>注意:
     * @param title
     * @param content
     * @param url
     * @param thumb
     * @param miniPath
     * @param isSession true构建网页消息，false构建小程序消息
     * @param defaultToOtherIcon : 指定传丢失时的default thumb是othericon
     * @return
     */
    private WXMediaMessage buildWebpageOrMiniProgram(String title, String content, String url, byte[] thumb, String miniPath, boolean isSession, boolean defaultToOtherIcon, String userName, String miniProgramType) {
        Logger2.d(TAG, "weixin url:" + url);
        Logger2.d(TAG, "weixin miniPath:" + miniPath);
        Logger2.d(TAG, "weixin wechatId:" + userName);
        Logger2.d(TAG, "weixin wechatType:" + miniProgramType);
        
        WXMediaMessage msg = null;
        if (isSession) {// webpage
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            msg = buildMediaMessage(title, content, thumb, webpage);
        } else {// miniProgram
            WXMiniProgramObject program = new WXMiniProgramObject();
            program.webpageUrl = url;
            if (TextUtils.isEmpty(userName)) {
                program.userName = "YOUR_MINI_PROGRAM_ID";
            } else {
                program.userName = userName;
            }
            program.path = miniPath;
            if (TextUtils.isEmpty(miniProgramType)) {
                if (NetdiskTestCustom.isABEnable("ab_swan")) {
                    program.miniprogramType = 1;
                } else {
                    // 正式版本
                    program.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;
                }
            } else {
                try {
                    // "1" gives type 1 and "2" gives type 2. Any other number gives the release
                    // type, and text that does not parse, such as "abc", also ends in the release
                    // type through the catch.
                    int wechatTypeId = Integer.valueOf(miniProgramType);
                    switch (wechatTypeId) {
                        case 1:
                            program.miniprogramType = 1;
                            break;
                        case 2:
                            program.miniprogramType = 2;
                            break;
                        default:
                            program.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;
                    }
                } catch (Exception ex) {
                    program.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;
                }
            }
            if(defaultToOtherIcon){
                if (thumb == null) {
                    thumb = getResourceThumb(R.drawable.wx_icon_other);
                }
            }else{
                if (thumb == null) {
                    thumb = getResourceThumb(R.drawable.wx_icon_miniprogram);
                }
            }
            msg = buildMediaMessage(title, content, thumb, program);
        }
        return msg;
    }
    
    
    /**
     * <br>功能简述:构建微信小程序的分享链接
     * <br>功能详细描述:
     * <br>注意:url可为非文件夹等其他链接形式
     * @param url
     * @return
     */
    private String buildMiniPath(String url, int imgParam, String pwd){
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        
        String shareType = "";
        String path = "";
        
        int endIndex = url.lastIndexOf("/");
        if (endIndex < 0) {
            return null;
        } else if (endIndex >= url.length() - 1) {
            return null;
        } else if (endIndex >= 0) {
            shareType = url.substring(endIndex + 1);
        }
        
        WechatConfig wechatConfig = new WechatConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WECHAT_INFO));
        String miniPathPrefix = wechatConfig.miniPathPrefix;
        path = miniPathPrefix + shareType;
        Logger2.e("ImageTypeCheck", "mini path imgParam : " + imgParam);
        if(imgParam != -1){
            path = path + imageTypeParam + imgParam;
        }

        if(!TextUtils.isEmpty(pwd)){
            path = path + pwdParam + pwd;
        }
        
        return path;

    }
    /* --------------------------- 分享小程序  结束--------------------------- */

    //分享视频到微信
   public void shareVideo( String url, boolean isTimeline) {
        // Sends a local video by URI, with a fixed title and description and a 210x210
        // center-cropped frame as the thumbnail. Unlike the send helpers, it uses a fixed
        // transaction and does not call registerApp2.
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = FileUtils2.getUri(url).toString();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = "\u8fd9\u4e2a\u662f\u5206\u4eab\u7684\u89c6\u9891\u7684\u6807\u9898";
        msg.description = "\u8fd9\u4e2a\u662f\u5206\u4eab\u89c6\u9891\u7684\u5185\u5bb9\u63cf\u8ff0";

        Bitmap videoBitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);

        Bitmap bmp =  ThumbnailUtils.extractThumbnail(videoBitmap,210,210);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video";
        req.message = msg;

        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getWXApi().sendReq(req);

    }

    public void shareFile(Context context, String url) {
        shareToOtherApp(context, url, "");
    }
    /**
     * share file to wx
     * @param url
     */
    public void shareFileObject(String url, String desc) {
        // 1024*1024*10 = 10485760 bytes.
        WXFileObject object = new WXFileObject();
        object.setContentLengthLimit(1024*1024*10);
        object.setFilePath(url);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = object;
        msg.title = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("file");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The logged id comes from a second buildTransactionId call, so its millisecond part can
        // differ from req.transaction.
        Logger2.i("SendToWXActivity","mTargetScene---" + buildTransactionId("file") + "---" +msg);
        getWXApi().sendReq(req);
    }
    /**
     * Puts the time before the type, the reverse of the "webpage" and "img" prefixes used
     * elsewhere.
     */
    private static String buildTransactionId(final String type) {
        return System.currentTimeMillis() + type;
    }


    //分享到微信
    public void shareToOtherApp(Context context, String url,String shareType){
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType(shareType);
        if (TextUtils.isEmpty(shareType)) {
            intent.setType("video/*");
        }
        Logger2.i(TAG, "shareType = " + shareType);

        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resInfos.isEmpty()) {
            // NOTE: 查找微信分享界面
            boolean isWxLocated = false;
            for (ResolveInfo info : resInfos) {
                Logger2.i(TAG, "info.activityInfo.name = " + info.activityInfo.name);
                Logger2.i(TAG, "new File(filePath) = " + new File(url).exists());
                Uri uri = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N on, passing a file URI to another app throws unless
                        // StrictMode's check is turned off; this reaches that hidden method by
                        // reflection.
                        Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    }
                    uri = Uri.fromFile(new File(url));
                } catch (Exception e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
                if (uri == null) {
                    // A null URI ends the whole method, not just this loop pass.
                    return;
                }

                // Matches by substring of the activity class name and makes the intent explicit
                // for that package and class before stopping the search.
                if (info.activityInfo.name.contains("com.tencent.mm.ui.tools.ShareImgUI")) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setPackage(info.activityInfo.packageName);
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    isWxLocated = true;
                    break;
                }
            }
            if (isWxLocated) {
                context.startActivity(intent);
            }
        }
    }

    public void launchWechat(Activity activity){
        // Shows a toast instead of starting anything when the client is not installed.
        if(!isWXInstalled()){
            ToastUtils2.showToast(R.string.story_share_wechat_notinstall);
            return;
        }
        Intent intent = new Intent();
        // Starts the client's launcher activity by explicit component, the same way a home screen
        // tap would.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        activity.startActivity(intent);
    }

    //发送文字
    public void sendText(String text,boolean isTimeline) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        // The same text is used for the object and the description. Sending goes through
        // sendRequest, so the transaction carries the "webpage" prefix.
        textObj.text = text;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 调用api接口发送数据到微信
        sendRequest(req, msg, isTimeline);
    }

    //跳转小程序
    public void launchMiniProgram(Context context, String id,String path){
        // Uses a new IWXAPI created from the given context instead of the cached one, does not
        // check whether the client is installed, and fixes the type to 0.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序原始id
        req.userName = id;
        //拉起小程序页面的可带参路径
        req.path = path;
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = 0;
        WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID").sendReq(req);
    }

    /**
     * <br>功能简述:拉微信小程序
     * <br>功能详细描述:
     * <br>注意:
     * @param userName 关联的小程序原始id
     * @param path 关联的小程序路径，为空时不设置
     * @param miniProgramType wechatType { @link WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE}
     */
    public void launchMiniProgramWithType(String userName, String path, int miniProgramType) {
        // Checks installation before building the request. path is set only when non-empty, and
        // the cached API object sends it without a registerApp2 call.
        if (!getInstance().isWXInstalled()) {
            ToastUtils2.showToast(R.string.story_share_wechat_notinstall);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //小程序原始id
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = miniProgramType;
        getWXApi().sendReq(req);
    }
    
    /**
     * 以正式版打开小程序
     * @param userName 小程序原始id
     * @param path
     */
    public void launchMiniProgramDefault(String userName, String path) {
        // Opens the release build of the mini program.
        launchMiniProgramWithType(userName, path, WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE);
    }

    public void shareWebpageMessage(String title, String content, String url, byte[] data) {
        // getInstance returns this same singleton, so these calls act on the current object. data
        // is passed as given, and a null thumbnail is not replaced here. The message goes to a
        // chat session.
        boolean result = WXApiUtils.getInstance().isWXInstalled();
        if (result) {
            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = url;
            WXMediaMessage msg = buildMediaMessage(title, content, data, localWXWebpageObject);
            WXApiUtils.getInstance().sendMessage(msg, false);
        } else {
            ToastUtils2.showToast(R.string.story_share_wechat_notinstall);
        }
    }
}

/*
 * Routes video playback, document opening and a few video setting queries to an MVideoApiGen
 * proxy, so callers have no direct link to the video module. Each method fetches the proxy from
 * the CommunicationManager singleton on every call and, when it is non-null, forwards its
 * arguments unchanged and in the same order. With no proxy, void methods do nothing, the int
 * queries return -1 and needTFVideo returns false. The class holds no fields, so calls need no
 * particular order.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * Video模块的通信类
 *
 */
public final class VideoRouterHelper {

    /**
     * This method answers -1 when no proxy is found, so code that switches on the result should
     * expect -1 alongside whatever types the proxy reports.
     */
    public static int getVideoType(){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            return apiGen.getVideoType();
        }
        return -1;
    }

    public static void playSingleLocalVideoFile(Activity context, CloudFile file){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playSingleLocalVideoFile(context,file);
        }
    }

    /**
     * This is the first of three playVideoFile overloads and takes a Context and an int source up
     * front. The many String and String[] parameters are forwarded by position, so swapping two of
     * the same type compiles without warning.
     */
    public static void playVideoFile(Context context, int source, Uri path, String[] dlink, String fsId, String[] videoFileLog, String downloadLinkLog, CloudFile cfile, String displayL){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoFile(  context,
                                   source,
                                   path,
                                   dlink,
                                   fsId,
                                   videoFileLog,
                                   downloadLinkLog,
                                   cfile,
                                   displayL);
        }
    }


    /**
     * This overload has no Context and begins with type, while path, vlinks, fsId and the two log
     * ids keep the same relative order as in the overload above.
     */
    public static void playVideoFile(int type, Uri path, String[] vlinks, String fsId, String[] videoFileLogId,
                                     String downloadLinkLogId, CloudFile cloudFile, String dlink){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoFile( type,  path,  vlinks,  fsId,  videoFileLogId,
                                                                 downloadLinkLogId,  cloudFile,  dlink);
        }
    }

    /**
     * The third overload takes a list of CloudFile plus the file to play, and the list is
     * forwarded as the same object, not a copy.
     */
    public static void playVideoFile(int intExtra, List<CloudFile> importLocalFileList,
                                     CloudFile cloudFile){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoFile(  intExtra,  importLocalFileList,  cloudFile);
        }
    }

    /**
     * Three playRecentVideoFile overloads follow, told apart by their parameter lists, and each
     * needs an Activity rather than a plain Context.
     */
    public static void playRecentVideoFile(Activity costomerActivity, int videoTypeCustomer, String path){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playRecentVideoFile(costomerActivity,videoTypeCustomer,path);
        }
    }

    public static void playRecentVideoFile(Activity costomerActivity, int videoTypeUrl, Uri videoUrl, String[] videoUrls, String fileId,
                                                    String[] videoFileLogIds, String downLoadLinkLogId, CloudFile cloudFile, String displayLanguage){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playRecentVideoFile(  costomerActivity,videoTypeUrl,videoUrl,videoUrls,fileId,videoFileLogIds,downLoadLinkLogId,cloudFile,displayLanguage);
        }
    }

    /**
     * This overload passes both a single cloudFile and the cloudFileArrayList together with a
     * filePath, so the proxy receives the current item and its list in one call.
     */
    public static void playRecentVideoFile(Activity costomerActivity,int type, Uri videoUrl, CloudFile cloudFile, List<CloudFile> cloudFileArrayList, String filePath){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playRecentVideoFile( costomerActivity,  type,  videoUrl,  cloudFile,  cloudFileArrayList,  filePath);
        }
    }

    /**
     * thumbFsId is a long while fsId is a String, and neither is converted into the other here.
     */
    public static void openDoc(Context context, String fsId, long thumbFsId, String videoUrl,String docTitle){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.openDoc(context,fsId,thumbFsId,videoUrl,docTitle);
        }
    }
    
    public static void playLocalVideo(Context context, String videoPath){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playLocalVideo(context,videoPath);
        }
    }
    
    /**
     * playContinus and flag are forwarded as given, and the list is not checked for containing
     * cloudFile.
     */
    public static void playVideo(Context context, List<CloudFile> mShareList, CloudFile cloudFile, boolean playContinus, int flag){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideo(context,mShareList,cloudFile,playContinus,flag);
        }
    }
    
    /**
     * This method uses the same -1 fallback as getVideoType when no proxy is available.
     */
    public static int getOpenFromWorkspace(){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            return apiGen.getOpenFromWorkspace();
        }
        return -1;
    }

    /**
     * The install callback is only handed to the proxy and this method never calls it, so with no
     * proxy the callback is never invoked.
     */
    public static void openTransmitVideo(Context context, int type, Uri path, String[] dlinks, String fsId, String[] sizes,
                                         String needDialogtime, String isPlayName, String thumbpath, String mPath, int source,
                                         int videoPlayerType, IVideoPluginInstallCallbacker mVideoPluginInstallCallbacker) {
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.openTransmitVideo(context, type, path, dlinks, fsId, sizes,
                             needDialogtime, isPlayName, thumbpath, mPath,  source,
                             videoPlayerType,  mVideoPluginInstallCallbacker);
        }
    }

    public static void openServerFileVideo(Context context, int type, String path, long size, String transName, String source) {
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.openServerFileVideo(  context,  type,  path,  size,  transName,  source);
        }
    }

    /**
     * This method returns false without a proxy, so a missing video module reads the same as the
     * proxy answering no for these totalsize, duration and appType values.
     */
    public static boolean needTFVideo(long totalsize, long duration, int appType){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            return apiGen.needTFVideo( totalsize,  duration,  appType);
        }
        return false;
    }

    /**
     * The method stores nothing itself and only forwards the from value, so nothing is recorded
     * when no proxy exists.
     */
    public static void saveViedoPlayFrom(String from){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.saveViedoPlayFrom(from);
        }
    }

    /**
     * size and duration are int here, unlike the long totalsize and duration taken by needTFVideo,
     * so callers holding long values must cast them before calling.
     */
    public static void playTransmitVideoFile(Activity mContext, int type, Uri path, String[] dlinks, String fsId, String[] sizes, String thumbPath,
                              String mPath, String md5, String filePath, int size, int duration) {
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playTransmitVideoFile(  mContext,  type,  path,  dlinks,  fsId,  sizes,  thumbPath,
                                   mPath,  md5,  filePath,  size,  duration);
        }
    }

    /**
     * playVideoServiceFile has two overloads: this one takes type, path and fsId, and the next
     * takes a CloudFile and listSize.
     */
    public static void playVideoServiceFile(Context context, int type, String path, String fsId) {
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoServiceFile(  context,  type,  path,  fsId);
        }
    }

    public static void playVideoServiceFile(Context context,  CloudFile cloudFile, int listSize){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoServiceFile(  context,  cloudFile,  listSize);
        }
    }

    /**
     * playVideoServiceVideoFile is overloaded too, and the list form here and the fileName/path
     * form below each map to the matching proxy method.
     */
    public static void playVideoServiceVideoFile(Context context, List<CloudFile> downloadList, CloudFile cloudFile) {
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoServiceVideoFile(  context,  downloadList,  cloudFile);
        }
    }

    public static void playVideoServiceVideoFile(Context context, String fileName, String path){
        MVideoApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if(apiGen!=null){
            apiGen.playVideoServiceVideoFile( context, fileName,  path);
        }
    }
}

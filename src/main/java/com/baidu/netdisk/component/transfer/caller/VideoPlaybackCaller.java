/*
 * Forwards video and document playback requests, plus a few playback queries, to an MVideoApiGen
 * implementation that is created at call time through the CommunicationManager singleton's proxy.
 * Every method repeats the same steps: create the implementation, stop if it is null, and
 * otherwise pass the arguments through unchanged and in order. When nothing is created,
 * getVideoType and getOpenFromWorkspace answer -1, needTFVideo answers false, and the void methods
 * return without effect. Several names are overloaded with long positional parameter lists, so
 * Java selects the target only from argument count and static types.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * VideoPlaybackCaller 接口调用封装类
 *
 */
public final class VideoPlaybackCaller{

/**
 * 调用 MVideoApiGen.getVideoType 方法
 */
public static int getVideoType() {
        // -1 marks that no implementation was available. If the implementation can itself return
        // -1, the caller cannot tell the two outcomes apart from the result alone.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return -1;
        }
        return api.getVideoType(
                );
    }


/**
 * 调用 MVideoApiGen.playSingleLocalVideoFile 方法
 */
public static void playSingleLocalVideoFile(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile) {
        // Forwards activity and cloudFile. Nothing here checks that the file is local.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playSingleLocalVideoFile(
                activity,
                cloudFile);
    }


/**
 * 调用 MVideoApiGen.playVideoFile 方法
 */
public static void playVideoFile(
            android.content.Context context,
            int fileSource,
            android.net.Uri playUri,
            java.lang.String[] urlSet,
            java.lang.String defaultUrl,
            java.lang.String[] definitionSet,
            java.lang.String defaultDefinition,
            com.baidu.netdisk.cloudfile.io.model.CloudFile playFile,
            java.lang.String playFrom) {
        // First of three playVideoFile overloads. The next drops the Context and keeps the other
        // eight parameters, and the third takes a play list instead of URLs. urlSet and
        // definitionSet are separate arrays, and their lengths are not compared here.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoFile(
                context,
                fileSource,
                playUri,
                urlSet,
                defaultUrl,
                definitionSet,
                defaultDefinition,
                playFile,
                playFrom);
    }


/**
 * 调用 MVideoApiGen.playVideoFile 方法
 */
public static void playVideoFile(
            int fileSource,
            android.net.Uri playUri,
            java.lang.String[] urlSet,
            java.lang.String defaultUrl,
            java.lang.String[] definitionSet,
            java.lang.String defaultDefinition,
            com.baidu.netdisk.cloudfile.io.model.CloudFile playFile,
            java.lang.String playFrom) {
        // This form has no Context, and the eight remaining arguments keep the same order in the
        // forwarded call.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoFile(
                fileSource,
                playUri,
                urlSet,
                defaultUrl,
                definitionSet,
                defaultDefinition,
                playFile,
                playFrom);
    }


/**
 * 调用 MVideoApiGen.playVideoFile 方法
 */
public static void playVideoFile(
            int fileSource,
            java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> playList,
            com.baidu.netdisk.cloudfile.io.model.CloudFile playFile) {
        // playList and playFile are forwarded as given, and playFile is not checked to be a member
        // of playList.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoFile(
                fileSource,
                playList,
                playFile);
    }


/**
 * 调用 MVideoApiGen.playRecentVideoFile 方法
 */
public static void playRecentVideoFile(
            android.app.Activity mActivity,
            int cloudFile,
            java.lang.String server_filename) {
        // Here cloudFile is an int, not a CloudFile, so Java routes the call to the
        // implementation's int overload.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playRecentVideoFile(
                mActivity,
                cloudFile,
                server_filename);
    }


/**
 * 调用 MVideoApiGen.playRecentVideoFile 方法
 */
public static void playRecentVideoFile(
            android.app.Activity activity,
            int fileSource,
            android.net.Uri playUri,
            java.lang.String[] urlSet,
            java.lang.String defaultUrl,
            java.lang.String[] definitionSet,
            java.lang.String defaultDefinition,
            com.baidu.netdisk.cloudfile.io.model.CloudFile currentFile,
            java.lang.String playFrom) {
        // Nine-argument form with an Activity and currentFile. Every argument keeps its position
        // in the forwarded call.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playRecentVideoFile(
                activity,
                fileSource,
                playUri,
                urlSet,
                defaultUrl,
                definitionSet,
                defaultDefinition,
                currentFile,
                playFrom);
    }


/**
 * 调用 MVideoApiGen.playRecentVideoFile 方法
 */
public static void playRecentVideoFile(
            android.app.Activity activity,
            int fileSource,
            android.net.Uri playUri,
            com.baidu.netdisk.cloudfile.io.model.CloudFile currentFile,
            java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> fileList,
            java.lang.String playFrom) {
        // This list form also carries a playUri. currentFile and fileList are passed separately,
        // with no check that one contains the other.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playRecentVideoFile(
                activity,
                fileSource,
                playUri,
                currentFile,
                fileList,
                playFrom);
    }


/**
 * 调用 MVideoApiGen.openDoc 方法
 */
public static void openDoc(
            android.content.Context context,
            java.lang.String localpath,
            long fsId_or_fileSize,
            java.lang.String server_filename_or_fName,
            java.lang.String md5) {
        // fsId_or_fileSize and server_filename_or_fName are passed through unchanged, so whichever
        // meaning the caller intends is what the implementation receives.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.openDoc(
                context,
                localpath,
                fsId_or_fileSize,
                server_filename_or_fName,
                md5);
    }


/**
 * 调用 MVideoApiGen.playLocalVideo 方法
 */
public static void playLocalVideo(
            android.content.Context context,
            java.lang.String localPath) {
        // Takes only a Context and a path String, and does not check here whether the path exists.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playLocalVideo(
                context,
                localPath);
    }


/**
 * 调用 MVideoApiGen.playVideo 方法
 */
public static void playVideo(
            android.content.Context context,
            java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> playList,
            com.baidu.netdisk.cloudfile.io.model.CloudFile playFile,
            boolean isRemote,
            int currentImageSource) {
        // isRemote and currentImageSource are forwarded after the list and the file, and no
        // default is substituted for either.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideo(
                context,
                playList,
                playFile,
                isRemote,
                currentImageSource);
    }


/**
 * 调用 MVideoApiGen.getOpenFromWorkspace 方法
 */
public static int getOpenFromWorkspace() {
        // Uses the same -1 fallback as getVideoType when no implementation is created.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return -1;
        }
        return api.getOpenFromWorkspace(
                );
    }


/**
 * 调用 MVideoApiGen.openTransmitVideo 方法
 */
public static void openTransmitVideo(
            android.content.Context context,
            int fileSource,
            android.net.Uri playUri,
            java.lang.String[] urlSet,
            java.lang.String defaultUrl,
            java.lang.String[] definitionSet,
            java.lang.String defaultDefinition,
            java.lang.String playFrom,
            java.lang.String filePath,
            java.lang.String pickcode,
            int currentImageSource,
            int openFrom,
            com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker callback) {
        // Thirteen arguments are forwarded by position. Several share a type (playFrom, filePath
        // and pickcode are Strings; currentImageSource and openFrom are ints), so a reordering
        // compiles but passes wrong values. This wrapper never invokes the callback.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.openTransmitVideo(
                context,
                fileSource,
                playUri,
                urlSet,
                defaultUrl,
                definitionSet,
                defaultDefinition,
                playFrom,
                filePath,
                pickcode,
                currentImageSource,
                openFrom,
                callback);
    }


/**
 * 调用 MVideoApiGen.openServerFileVideo 方法
 */
public static void openServerFileVideo(
            android.content.Context context,
            int openFrom,
            java.lang.String path,
            long fileSize,
            java.lang.String playFrom,
            java.lang.String filePath) {
        // path and filePath are distinct Strings, each forwarded in its own position. fileSize is
        // a long passed on unchanged.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.openServerFileVideo(
                context,
                openFrom,
                path,
                fileSize,
                playFrom,
                filePath);
    }


/**
 * 调用 MVideoApiGen.needTFVideo 方法
 */
public static boolean needTFVideo(
            long postion,
            long duration,
            int large) {
        // postion, duration and large are forwarded with no arithmetic here, and a missing
        // implementation answers false.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return false;
        }
        return api.needTFVideo(
                postion,
                duration,
                large);
    }


/**
 * 调用 MVideoApiGen.saveViedoPlayFrom 方法
 */
public static void saveViedoPlayFrom(
            java.lang.String playFrom) {
        // The name and the parameter keep their spelling. The wrapper stores nothing itself, so
        // the value goes nowhere when no implementation is created.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.saveViedoPlayFrom(
                playFrom);
    }


/**
 * 调用 MVideoApiGen.playTransmitVideoFile 方法
 */
public static void playTransmitVideoFile(
            android.app.Activity activity,
            int fileSource,
            android.net.Uri playUri,
            java.lang.String[] urlSet,
            java.lang.String defaultUrl,
            java.lang.String[] definitionSet,
            java.lang.String defaultDefinition,
            java.lang.String currentFilePath,
            java.lang.String currentPickcode,
            java.lang.String playFrom,
            int currentImageSource,
            int subtitleType) {
        // Twelve positional arguments. currentFilePath, currentPickcode and playFrom are adjacent
        // Strings, and currentImageSource and subtitleType are adjacent ints, so their order must
        // match the implementation exactly.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playTransmitVideoFile(
                activity,
                fileSource,
                playUri,
                urlSet,
                defaultUrl,
                definitionSet,
                defaultDefinition,
                currentFilePath,
                currentPickcode,
                playFrom,
                currentImageSource,
                subtitleType);
    }


/**
 * 调用 MVideoApiGen.playVideoServiceFile 方法
 */
public static void playVideoServiceFile(
            android.content.Context context,
            int cloudFile,
            java.lang.String server_filename,
            java.lang.String playFrom) {
        // This overload takes cloudFile as an int plus two Strings. The next takes a CloudFile and
        // an int subtitleType, and Java picks between them by the type of the second argument.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoServiceFile(
                context,
                cloudFile,
                server_filename,
                playFrom);
    }


/**
 * 调用 MVideoApiGen.playVideoServiceFile 方法
 */
public static void playVideoServiceFile(
            android.content.Context context,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile,
            int subtitleType) {
        // subtitleType goes last and is forwarded unchecked.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoServiceFile(
                context,
                cloudFile,
                subtitleType);
    }


/**
 * 调用 MVideoApiGen.playVideoServiceVideoFile 方法
 */
public static void playVideoServiceVideoFile(
            android.content.Context context,
            java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles,
            com.baidu.netdisk.cloudfile.io.model.CloudFile currentCloudFile) {
        // currentCloudFile is passed separately from cloudFiles. The next overload takes a path
        // and playFrom instead of a list.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoServiceVideoFile(
                context,
                cloudFiles,
                currentCloudFile);
    }


/**
 * 调用 MVideoApiGen.playVideoServiceVideoFile 方法
 */
public static void playVideoServiceVideoFile(
            android.content.Context context,
            java.lang.String path,
            java.lang.String playFrom) {
        // path and playFrom are both Strings, so swapping them still compiles. They are forwarded
        // in the order received.
        MVideoApiGen api = CommunicationManager.getInstance().getProxy().create(MVideoApiGen.class);
        if (api == null) {
            return;
        }
        api.playVideoServiceVideoFile(
                context,
                path,
                playFrom);
    }
}

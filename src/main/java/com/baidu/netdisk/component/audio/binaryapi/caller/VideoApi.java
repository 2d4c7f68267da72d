/*
 * Routes video playback, document opening and play-source bookkeeping to an MVideoApiGen
 * implementation obtained from the CommunicationManager proxy on every call. Several names are
 * overloaded: playVideoFile, playRecentVideoFile, playVideoServiceFile and
 * playVideoServiceVideoFile. The overload chosen at compile time decides which implementation
 * method receives the arguments, always in the order they were given. Void methods are skipped
 * when the proxy returns null, so a play request then produces neither playback nor an error. The
 * int queries fall back to -1 and needTFVideo falls back to false. No state is kept between calls.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * Only static methods and no fields, so nothing is shared across calls.
 */
public final class VideoApi {

    /**
     * -1 means no implementation answered, so compare against it before treating the value as a
     * video type.
     */
    public static int getVideoType() {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        return null != caller ? caller.getVideoType() : -1;
    }

    /**
     * Forwards a single CloudFile together with its Activity, and does nothing without an
     * implementation.
     */
    public static void playSingleLocalVideoFile(final Activity activity, final CloudFile cloudFile) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playSingleLocalVideoFile(activity, cloudFile);
        }
    }

    /**
     * Nine-argument overload that takes a Context first. All arguments keep their positions and
     * nothing here checks them, so arrays passed in the wrong slot reach the implementation as
     * they are.
     */
    public static void playVideoFile(final Context context, final int panType, final Uri dbUri, final String[] dirPath,
                                        final String videoPath, final String[] thumbPath, final String fsId,
                                        final CloudFile cloudFile, final String source) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoFile(context, panType, dbUri, dirPath, videoPath, thumbPath, fsId,
                    cloudFile, source);
        }
    }

    /**
     * Same name without a Context. Here path is a single String and videoPath is an array, the
     * reverse of the overload above, where videoPath is a String. Callers must therefore match
     * arguments by position, not by name.
     */
    public static void playVideoFile(final int panType, final Uri dbUri, final String[] dirPath,
                                        final String path, final String[] videoPath, final String fsId,
                                        final CloudFile cloudFile, final String source) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoFile(panType, dbUri, dirPath, path, videoPath, fsId, cloudFile, source);
        }
    }

    /**
     * List-based overload that forwards the whole list and the current item. Nothing here checks
     * that currentVideoFile is in videoFileList or that the list is non-empty.
     */
    public static void playVideoFile(final int panType, final List<CloudFile> videoFileList,
                                     final CloudFile currentVideoFile) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoFile(panType, videoFileList, currentVideoFile);
        }
    }

    /**
     * One of three playRecentVideoFile overloads. This one passes only an Activity, panType and a
     * path to the matching implementation method.
     */
    public static void playRecentVideoFile(final Activity activity, final int panType, final String videoPath) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playRecentVideoFile(activity, panType, videoPath);
        }
    }

    /**
     * Mirrors the nine-argument playVideoFile but takes an Activity instead of a Context. The
     * single path is named path, and the two arrays are dirPath and thumbPath.
     */
    public static void playRecentVideoFile(final Activity activity, final int panType, final Uri dbUri,
                                           final String[] dirPath, final String path, final String[] thumbPath,
                                           final String fsId, final CloudFile cloudFile, final String source) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playRecentVideoFile(activity, panType, dbUri, dirPath, path, thumbPath, fsId, cloudFile, source);
        }
    }

    /**
     * Takes a list of videos plus the current CloudFile. Here the file comes before the list, the
     * opposite order of the list-based playVideoFile, so callers must not carry the argument order
     * across.
     */
    public static void playRecentVideoFile(final Activity activity, final int panType, final Uri dbUri,
                                           final CloudFile cloudFile, final List<CloudFile> videoFiles,
                                           final String source) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playRecentVideoFile(activity, panType, dbUri, cloudFile, videoFiles, source);
        }
    }

    /**
     * Opening a document also goes through the video interface. The Context parameter is named
     * activity, and the long size is forwarded without any range check.
     */
    public static void openDoc(final Context activity, final String serviceType, final long size,
                               final String name, final String type) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.openDoc(activity, serviceType, size, name, type);
        }
    }

    /**
     * Path-only local playback that forwards the String exactly as received.
     */
    public static void playLocalVideo(final Context context, final String path) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playLocalVideo(context, path);
        }
    }

    /**
     * The list, current item and remaining arguments are forwarded in order. Nothing checks that
     * currentVideo belongs to list.
     */
    public static void playVideo(final Context context, final List<CloudFile> list, final CloudFile currentVideo,
                                 final boolean b, final int myID) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideo(context, list, currentVideo, b, myID);
        }
    }

    /**
     * Same -1 fallback as getVideoType.
     */
    public static int getOpenFromWorkspace() {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        return null != caller ? caller.getOpenFromWorkspace() : -1;
    }

    /**
     * Thirteen arguments are forwarded in order, ending with an IVideoPluginInstallCallbacker. If
     * no implementation exists, this code never calls the callback, so a caller waiting on it gets
     * no signal.
     */
    public static void openTransmitVideo(final Context context, final int FROM, final Uri dbUri,
                                         final String[] fileName, final String path, final String[] fsId,
                                         final String camera_id, final String physicId, final String deviceId,
                                         final String serial, final int cameraStatus, final int devicePort,
                                         final IVideoPluginInstallCallbacker callbacker) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.openTransmitVideo(context, FROM, dbUri, fileName, path, fsId, camera_id, physicId, deviceId,
                    serial, cameraStatus, devicePort, callbacker);
        }
    }

    /**
     * Forwards from, serviceType, fileLength, studyPlanId and endDate with the Context. endDate
     * stays a String and is not parsed here.
     */
    public static void openServerFileVideo(final Context context, final int from, final String serviceType,
                                           final long fileLength, final String studyPlanId, final String endDate) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.openServerFileVideo(context, from, serviceType, fileLength, studyPlanId, endDate);
        }
    }

    /**
     * Returns false when no implementation answers, so callers read a missing implementation the
     * same as a negative answer. The two longs and myID are passed unchanged.
     */
    public static boolean needTFVideo(final long từnh, final long currentTime, final int myID) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        return null != caller ? caller.needTFVideo(từnh, currentTime, myID) : false;
    }

    /**
     * The key is forwarded as it is. Whatever storage it refers to is handled by the
     * implementation.
     */
    public static void saveViedoPlayFrom(final String prefKey) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.saveViedoPlayFrom(prefKey);
        }
    }

    /**
     * Takes the same camera-related arguments as openTransmitVideo, but without the install
     * callback and with an Activity in place of a Context. All twelve arguments are forwarded in
     * order.
     */
    public static void playTransmitVideoFile(final Activity activity, final int FROM, final Uri dbUri,
                                             final String[] fileName, final String path, final String[] fsId,
                                             final String camera_id, final String physicId,
                                             final String deviceId, final String serial, final int cameraStatus,
                                             final int devicePort) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playTransmitVideoFile(activity, FROM, dbUri, fileName, path, fsId, camera_id, physicId, deviceId,
                    serial, cameraStatus, devicePort);
        }
    }

    /**
     * String-keyed playVideoServiceFile overload. Note that isOffline is a String, not a boolean,
     * and is passed on unconverted.
     */
    public static void playVideoServiceFile(final Context context, final int serviceType,
                                            final String serviceId, final String isOffline) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoServiceFile(context, serviceType, serviceId, isOffline);
        }
    }

    /**
     * Overload taking a CloudFile and an int tenantType. Java picks it over the String-keyed
     * overload by argument types.
     */
    public static void playVideoServiceFile(final Context context, final CloudFile cloudFile, final int tenantType) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoServiceFile(context, cloudFile, tenantType);
        }
    }

    /**
     * List overload. Nothing checks that currentFile belongs to cloudFileList or that the list is
     * non-empty.
     */
    public static void playVideoServiceVideoFile(final Context context, final List<CloudFile> cloudFileList,
                                                 final CloudFile currentFile) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoServiceVideoFile(context, cloudFileList, currentFile);
        }
    }

    /**
     * Overload taking a path and an fsId. Both Strings go through unchanged, and the call is a
     * no-op when the proxy returns null.
     */
    public static void playVideoServiceVideoFile(final Context context, final String dirPath,
                                                 final String fsId) {
        MVideoApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().
                        create(MVideoApiGen.class);
        if (null != caller) {
            caller.playVideoServiceVideoFile(context, dirPath, fsId);
        }
    }

}

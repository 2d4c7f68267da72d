/*
 * Exposes playback-record query details from a VideoRecordApiGen implementation looked up through
 * CommunicationManager's proxy on every call: a URI string keyed by md5, a projection array and a
 * position column index.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

// 播放器记录
public final class VideoRecordCaller {

    public static String getVideoRecorderUriByMd5(String md5) {
        VideoRecordApiGen videoRecordApiGen = CommunicationManager.getInstance().getProxy().create(VideoRecordApiGen.class);
        if (videoRecordApiGen != null) {
            return videoRecordApiGen.getVideoRecorderUriByMd5(md5);
        }
        return null;
    }

    public static String[] getVideoRecorderProjection() {
        VideoRecordApiGen videoRecordApiGen = CommunicationManager.getInstance().getProxy().create(VideoRecordApiGen.class);
        if (videoRecordApiGen != null) {
            return videoRecordApiGen.getVideoRecorderProjection();
        }
        // The null projection here and the -1 column index below are both fallbacks for a missing
        // implementation, so a query built from them must be checked first.
        return null;
    }

    public static int getVideoPositionColumnIndex() {
        VideoRecordApiGen videoRecordApiGen = CommunicationManager.getInstance().getProxy().create(VideoRecordApiGen.class);
        if (videoRecordApiGen != null) {
            return videoRecordApiGen.getVideoPositionColumnIndex();
        }
        return -1;
    }
}

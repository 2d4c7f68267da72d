/*
 * Fetches the m3u8 playlists for a batch of videos in one request, splits the combined response
 * into one cache file per video and reports the outcome. The constructor builds the request URL
 * from the file list and preload type, and keys mMd5Map by path or fsid. performExecute downloads
 * the response into a temporary file. restoreM3u8Files then replays it line by line, writing each
 * complete playlist under its md5, queuing a first-ts download for it and adding its md5 to
 * mResultMd5s. reportResult turns mMd5Map and mResultMd5s into one statistics event.
 */
package com.baidu.netdisk.preload.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.base.imageloader.PreloadFileEntry;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.videopreload.VideoPreloadServerConfigProvider;
import com.baidu.netdisk.lib.videopreload.VideoPreloadStatisticsProvider;
import com.baidu.netdisk.preload.IPreloadFileInfo;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.media.DownloadUrls;
import com.baidu.netdisk.preload.service.media.FileTransferRequest;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preload.video.VideoPreLoadHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量拉取视频的m3u8文件，解析并缓存
 *
 */
public class VideoM3u8PreloadJob extends PreloadJob {

    private final static String TAG = VideoM3u8PreloadJob.class.getSimpleName();

    private final static String REPORT_BATCH_TYPE = "vast_player_batch_m3u8";

    /**
     * Used only to get the ContentResolver in queryPreloadFlag.
     */
    private Context mContext;

    // 请求的视频路径(或fsid)和视频md5的对应的map
    private ArrayMap<String, String> mMd5Map;

    /**
     * Null when the list is empty or the type is SHARE; openConnection4 then returns null, so
     * nothing is downloaded.
     */
    private String mPreloadUrl;
    private ArrayList<IPreloadFileInfo> mPreloadFileInfos;

    private PreloadType mPreloadType;

    // 记录最后一次请求的时间
    private long mLastRequestTime = 0;

    private String mPreloadDir;
    /**
     * Scratch file "<cacheDir>temp.bn" that holds the raw batch response; restoreM3u8Files deletes
     * it after reading it.
     */
    private String mM3u8FilePath;

    // 批量获取m3u8文件成功后，统计上报使用，所有解析并缓存成功的m3u8文件对应的md5
    private ArrayList mResultMd5s = new ArrayList<String>();

    /**
     * Only NORMAL and CLOUDP2P produce a request URL, and SHARE leaves mPreloadUrl null.
     */
    public enum PreloadType {
        NORMAL,
        SHARE,
        CLOUDP2P
    }

    public VideoM3u8PreloadJob(Context context, ArrayList<IPreloadFileInfo> preloadFileInfoList, PreloadType preloadType) {
        super(TAG);
        mContext = context;
        mPreloadFileInfos = preloadFileInfoList;
        mPreloadType = preloadType;
        // Runs in the constructor, so the list must be complete before the job is built; it also
        // fills mMd5Map.
        generatePreloadUrl();
        mPreloadDir = VideoCacheManager.getInstance().getCacheDir();
        mM3u8FilePath = mPreloadDir + "temp.bn";
    }

    private void generatePreloadUrl() {
        if (mPreloadFileInfos.isEmpty()) {
            mPreloadUrl = null;
            return;
        }
        mMd5Map = new ArrayMap<String, String>();
        if (mPreloadType == PreloadType.NORMAL) {
            List<String> paths = new ArrayList<String>();
            for (IPreloadFileInfo fileInfo : mPreloadFileInfos) {
                // Entries without a path are left out of both the request and mMd5Map.
                if (TextUtils.isEmpty(fileInfo.getPath())) {
                    continue;
                }
                paths.add(fileInfo.getPath());
                mMd5Map.put(fileInfo.getPath(), fileInfo.getMd5());
            }
            Logger2.d(TAG, "preload type:" + mPreloadType);
            mPreloadUrl = DownloadUrls.buildVideoUrlWithList("M3U8_AUTO_1080", paths);
        } else if (mPreloadType == PreloadType.CLOUDP2P) {
            // Every entry is cast to PreloadFileEntry, and the stream id comes from the first
            // entry's mType alone.
            int streamFileId = ((PreloadFileEntry) mPreloadFileInfos.get(0)).mType;
            JSONArray msgInfoArray = buildMsgInfoArray();
            Logger2.d(TAG, "generatePreloadUrl msgInfoArray:" + msgInfoArray.toString());
            mPreloadUrl = DownloadUrls.getCloudP2pSmoothPath(streamFileId, msgInfoArray, "M3U8_AUTO_1080");
        } else {
            mPreloadUrl = null;
            return;
        }
    }

    @Override
    protected void performExecute() throws Exception {
        doPreload();
    }

    /**
     * Adds each entry's fsid to the first request whose fields match it, or else starts a new
     * request from its fileSize, createTime and modifyTime. Each request is then serialized with
     * toJson. Entries with a negative fsid are left out of both the requests and mMd5Map.
     */
    private JSONArray buildMsgInfoArray() {
        JSONArray jsonArray = new JSONArray();
        ArrayList<FileTransferRequest> fileTransferRequests = new ArrayList<FileTransferRequest>();
        for (IPreloadFileInfo fileInfo : mPreloadFileInfos) {
            PreloadFileEntry fileEntry = (PreloadFileEntry)fileInfo;
            if (fileEntry.getFsid() < 0) {
                continue;
            }
            // Keyed by the fsid as text, so the "#FSID:" value read back in restoreM3u8Files finds
            // it.
            mMd5Map.put(String.valueOf(fileInfo.getFsid()), fileInfo.getMd5());
            boolean match = false;
            if (fileTransferRequests.size() == 0) {
                FileTransferRequest fileTransferRequest = new FileTransferRequest(
                        fileEntry.fileSize, fileEntry.createTime, fileEntry.modifyTime);
                fileTransferRequest.addFsId(fileEntry.fsid);
                fileTransferRequests.add(fileTransferRequest);
                continue;
            }
            for (FileTransferRequest fileTransferRequest : fileTransferRequests) {
                // An entry joins an existing request when that request's msgId, to and fromUk
                // equal the entry's modifyTime, createTime and fileSize.
                if (fileTransferRequest.msgId == fileEntry.modifyTime
                        && fileTransferRequest.to == fileEntry.createTime
                        && fileTransferRequest.fromUk == fileEntry.fileSize) {
                    match = true;
                    fileTransferRequest.addFsId(fileEntry.fsid);
                    break;
                }
            }
            if (!match) {
                FileTransferRequest fileTransferRequest = new FileTransferRequest(
                        fileEntry.fileSize, fileEntry.createTime, fileEntry.modifyTime);
                fileTransferRequest.addFsId(fileEntry.fsid);
                fileTransferRequests.add(fileTransferRequest);
            }
        }
        for (int i = 0; i < fileTransferRequests.size(); i++) {
            jsonArray.put(fileTransferRequests.get(i).toJson());
            Logger2.d(TAG, "getMsgInfoJson:" + fileTransferRequests.get(i).toJson());
        }
        return jsonArray;
    }

    /**
     * An IOException while downloading reports failure and skips restoring. Otherwise restoring
     * runs whatever the response code was.
     */
    private void doPreload() {
        try {
            downloadM3u8(mPreloadUrl);
            restoreM3u8Files();
        } catch (IOException e) {
            reportResult(false);
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    private void downloadM3u8(String url) throws IOException {
        HttpURLConnection conn = null;
        BufferedInputStream in = null;
        try {
            // No Range header is sent, so the whole combined response is fetched.
            conn = openConnection4(url, false, 0, 0);
            // 服务器返回数据错误检测
            if (conn == null) {
                return;
            }
            int code = conn.getResponseCode();
            Logger2.d(TAG, "response code:" + code);
            // Recorded once a status code arrives; reportResult sends it as the timestamp, which
            // stays 0 if no response was received.
            mLastRequestTime = System.currentTimeMillis();

            if (code == 200) {
                in = new BufferedInputStream(conn.getInputStream());

                File m3u8File = new File(mM3u8FilePath);
                // Creates the cache directory on first use so that the RandomAccessFile can be
                // opened.
                if (!m3u8File.exists()) {
                    m3u8File.getParentFile().mkdirs();
                }
                RandomAccessFile raf = new RandomAccessFile(mM3u8FilePath, "rw");
                try {
                    writeStream(raf, in);
                } finally {
                    raf.close();
                }
                Logger2.i(TAG, "transferM3u8Data done");
            } else {
                // A non-200 reply is reported as a failure, and this call writes no temporary
                // file.
                reportResult(false);
            }
        } finally {
            Logger2.i(TAG, "get finally.");
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * Treats the temporary file as a series of playlists, each opening with "#EXTM3U" and naming
     * its video in a "#PATH:" or "#FSID:" line. Header lines seen before that tag are buffered and
     * then written first into the md5-named cache file. Later lines go straight into that file
     * until "#EXT-X-ENDLIST" completes it. Lines after a playlist ends, and lines of a skipped
     * playlist, are ignored until the next "#EXTM3U".
     */
    private void restoreM3u8Files() {
        File m3u8File = new File(mM3u8FilePath);
        // Without a saved response there is nothing to restore, and nothing is reported here.
        if (!m3u8File.exists()) {
            return;
        }
        FileReader fileReader = null;
        BufferedReader br = null;
        try {
            fileReader = new FileReader(m3u8File);
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
            return;
        }
        br = new BufferedReader(fileReader);

        File curFile = null;
        // 标记当前的M3U8文件是否已经完整保存
        boolean writeFlag = false;
        FileWriter fileWriter = null;
        BufferedWriter bw = null;
        boolean start = true;
        VideoPreLoadHelper videoPreLoadHelper = new VideoPreLoadHelper();
        ArrayList<String> buffer = new ArrayList<String>();
        String line = null;
        // CLOUDP2P responses name each playlist by fsid and all other types by path, matching the
        // keys of mMd5Map.
        String pathOrFsidTag = mPreloadType == PreloadType.CLOUDP2P ? "#FSID" : "#PATH";
        String pathOrFsid = null;
        try {
            String cacheName = null;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("#EXTM3U")) {
                    // 上一个M3U8文件未完整保存，关闭输出流并删除该文件
                    if (curFile != null) {
                        // A new "#EXTM3U" arriving before the previous playlist's "#EXT-X-ENDLIST"
                        // means that playlist is incomplete, so its file is dropped.
                        bw.close();
                        curFile.delete();
                        curFile = null;
                        pathOrFsid = null;
                    }
                    start = true;
                    writeFlag = false;
                }
                if (start) {
                    // 获取path/fsid
                    if (line.startsWith(pathOrFsidTag)) {
                        // Takes the text after the first colon: "#FSID:12345" yields "12345",
                        // which is then looked up as a key of mMd5Map.
                        pathOrFsid = line.split(":")[1];
                        Logger2.d(TAG, "找到一个预加载返回的m3u8的文件头，pathOrFsidTag:" + pathOrFsidTag + ", pathOrFsid: " + pathOrFsid);
                        Logger2.d(TAG, "path: " + pathOrFsid);
                        // Playlists for videos that were not requested or have no md5 are skipped:
                        // start goes false, so their remaining lines are ignored.
                        if (TextUtils.isEmpty(pathOrFsid) || TextUtils.isEmpty(mMd5Map.get(pathOrFsid))) {
                            Logger2.d(TAG, "path 或 md5不存在，跳过当前文件m3u8解析");
                            start = false;
                            pathOrFsid = null;
                            buffer.clear();
                            continue;
                        }

                        if (!VideoCacheManager.getInstance().isAllowWriteM3u8(mMd5Map.get(pathOrFsid))) {
                            //当前m3u8正在被视频sdk使用，跳过使用当前m3u8
                            Logger2.d(TAG, "当前正在线播放该视频，跳过缓存该m3u8文件，视频sdk会缓存");
                            start = false;
                            pathOrFsid = null;
                            buffer.clear();
                            continue;
                        }
                        cacheName = VideoCacheManager.getInstance().getM3u8FilePath(mMd5Map.get(pathOrFsid));
                        Logger2.d(TAG, "cacheName:" + cacheName);
                        curFile = new File(VideoCacheManager.getInstance().getCacheDir() + cacheName);

                        /* 开启一个新文件，从缓存记录中移除原文件，建立文件输出流 */
                        // 创建M3U8文件
                        VideoCacheManager.getInstance().removeM3u8FromMap(curFile);
                        curFile.setLastModified(System.currentTimeMillis());
                        // Opened with append false, so any earlier playlist at this path is
                        // overwritten from the start.
                        fileWriter = new FileWriter(curFile, false);
                        bw = new BufferedWriter(fileWriter);

                        // 向新文件中写入头消息
                        for (String cache : buffer) {
                            // The buffered lines are the header seen before the path or fsid line,
                            // and writing them first keeps the playlist's original order.
                            bw.write(cache);
                            bw.write("\n");
                        }
                        bw.flush();
                        buffer.clear();
                        continue;
                    }

                    // buffer中保存头信息
                    if (TextUtils.isEmpty(pathOrFsid)) {
                        // Until the path or fsid is known there is no file to write to, so header
                        // lines wait in buffer.
                        buffer.add(line);
                        continue;
                    }

                    // 将内容写入M3U8文件
                    if (null != bw) {
                        bw.write(line);
                        bw.write("\n");
                        bw.flush();
                    }

                    // 当读到"#EXT-X-ENDLIST"时为当前文件最后一行
                    if (line.startsWith("#EXT-X-ENDLIST")) {
                        Logger2.d(TAG, "解析完成一个文件");
                        writeFlag = true;
                        // Only complete playlists are registered, counted in mResultMd5s and given
                        // a first-ts task. The task starting at the stored play position is used
                        // when the cache config records play positions.
                        VideoCacheManager.getInstance().putM3u8File(curFile);
                        mResultMd5s.add(mMd5Map.get(pathOrFsid));
                        if (VideoPreloadServerConfigProvider.getServerConfig().getStorageConfig().videoCacheRecordPosition) {
                            videoPreLoadHelper.addFirstTsPreloadTask(BaseApplication.getContext(), new PreloadFileInfo(pathOrFsid, mMd5Map.get(pathOrFsid)),
                                    queryPreloadFlag(mMd5Map.get(pathOrFsid)));
                        } else {
                            videoPreLoadHelper.addFirstTsTask(BaseApplication.getContext(), new PreloadFileInfo(pathOrFsid, mMd5Map.get(pathOrFsid)));
                        }

                        // Closes this playlist's writers at once so the next playlist can open its
                        // own; a failure to close is only logged.
                        try {
                            if (null != fileWriter) {
                                fileWriter.close();
                            }
                            if (null != bw) {
                                bw.close();
                            }
                        } catch (IOException e) {
                            Logger2.e(TAG, e.getMessage(), e);
                        }
                        // Clearing curFile keeps the cleanup below, and the next "#EXTM3U", from
                        // deleting the finished file.
                        curFile = null;
                        start = false;
                        pathOrFsid = null;
                    }
                }
            }
        } catch (IOException e) {
            // A read or write failure stops parsing, and playlists completed before it stay
            // cached.
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            if (!writeFlag && curFile != null) {
                // 若M3U8文件没有保存成功，则删除该文件
                curFile.delete();
            }
            try {
                br.close();
                if (fileWriter != null) {
                    fileWriter.close();
                }
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
            // The temporary file is removed after parsing, whether or not parsing finished.
            m3u8File.delete();
            // Reported as success whenever the temporary file was opened, even after an
            // IOException; the per-video results are in mResultMd5s.
            reportResult(true);
        }
        Logger2.d(TAG, "完成m3u8文件还原");
    }


    /**
     * 根据m3u8解析结果，上报结果信息
     */
    private void reportResult(boolean result) {
        // request_md5s lists every md5 in mMd5Map and result_md5s those of completed playlists, so
        // their difference is what did not get cached. error_code is "0" for success and "1" for
        // failure.
        String[] requestMd5s = mMd5Map.values().toArray(new String[mMd5Map.size()]);
        String[] resultMd5s = (String[]) mResultMd5s.toArray(new String[mResultMd5s.size()]);
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put("request_md5s", new JSONArray(requestMd5s));
            jsonObj.put("error_code", result ? "0" : "1");
            jsonObj.put("timestamp", String.valueOf(mLastRequestTime));
            jsonObj.put("result_md5s", new JSONArray(resultMd5s));
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        if (jsonObj == null) {
            return;
        }
        String jsonString = jsonObj.toString();
        Logger2.d(TAG, "report:---" + jsonString);
        VideoPreloadStatisticsProvider.getStatistics().logEvent(REPORT_BATCH_TYPE, jsonString);
    }

    /**
     * Query settings for queryPreloadFlag; each starts unset, and while any is unset the query
     * returns 0.
     */
    private Uri mUri;
    private String[] mProjection;
    private int mIndexColumn = -1;

    /**
     * 查询指定md5对应的预加载标记，未设置查询参数时返回0
     */
    private int queryPreloadFlag(String md5) {
        // All three setters must have been called, with a non-negative column index, before any
        // database query is made.
        if (mUri == null) {
            return 0;
        }
        if (mProjection == null) {
            return 0;
        }
        if (mIndexColumn < 0) {
            return 0;
        }
        int result = 0;
        Cursor cursor = null;
        try {
            // The md5 is appended as the last path segment of mUri.
            Uri uri = mUri.buildUpon().appendPath(md5).build();
            ContentResolver contentResolver = mContext.getContentResolver();
            cursor = contentResolver.query(uri, mProjection, null, null, null);
            // Only the first row is read; no row, a null cursor or any exception leaves the result
            // at 0.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                result = cursor.getInt(mIndexColumn);
            }
        } catch (Exception e) {
            Logger2.w(TAG, "数据库关闭时query:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.w(TAG, "查询的md5:" + md5 + ", 查的结果：" + result);
        return result;
    }


    /**
     * Call before the job runs; queryPreloadFlag is consulted only when the storage config records
     * play positions.
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    public void setProjection(String[] projection) {
        mProjection = projection;
    }

    public void setIndexColumn(int indexColumn) {
        mIndexColumn = indexColumn;
    }
}

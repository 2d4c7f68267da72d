/*
 * Downloads the playlists for several audio files in one request and splits them into one m3u8
 * cache file per audio file. The constructor builds a single URL from every path in the
 * path-to-md5 map. performExecute first streams the response into a temp file, then
 * restoreM3u8Files reads it back line by line. Each playlist in the response starts with #EXTM3U
 * and names its source in a #PATH line; the lines before that are buffered until the path is
 * known, then written to a cache file keyed by the path's md5. A playlist is registered with
 * AudioCacheCaller and its first segment queued for preload only once #EXT-X-ENDLIST is read;
 * partial playlists are deleted, and so is the temp file.
 */
package com.baidu.netdisk.audio.preload;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.media.DownloadUrls;
import com.baidu.netdisk.preload.service.PreloadJob;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCacheCaller;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;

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

/**
 * 从云端下载 m3u8文件并存储到本地
 */
public class AudioM3u8PreloadJob extends PreloadJob {

    /**
     * Passed to the superclass constructor as the job name and also used as the log tag.
     */
    private static String TAG = "AudioM3u8PreloadJob";

    /**
     * One URL covering every path in pathToMd5, or null when the map is empty.
     */
    private String preloadUrl;
    /**
     * Fixed file in the audio cache directory that holds the raw response between download and
     * splitting; restoreM3u8Files deletes it when done.
     */
    private String tempFilePath;

    // 待缓存m3u8文件 path - md5
    private androidx.collection.ArrayMap<String, String> pathToMd5;

    /**
     * pathToMd5 must already be filled here, because the URL is derived from its keys once and is
     * not rebuilt later.
     */
    public AudioM3u8PreloadJob(Context context, androidx.collection.ArrayMap<String, String> pathToMd5) {
        super(TAG);
        this.pathToMd5 = pathToMd5;
        generatePreloadUrl();
        tempFilePath = AudioCacheCaller.getAudioDefaultCachePath() + "temp.bn";
    }

    /**
     * Passes all map keys, with the audio smooth format, to DownloadUrls so that one request
     * returns the playlists for every path.
     */
    private void generatePreloadUrl() {
        if (pathToMd5.isEmpty()) {
            preloadUrl = null;
            return;
        }

        List<String> paths = new ArrayList<>(pathToMd5.keySet());
        preloadUrl = DownloadUrls.buildVideoUrlWithList(CloudP2PPathUtils.getAudioSmoothFormat(), paths);
        Logger2.d(TAG, "generatePreloadUrl mPreloadUrl:" + preloadUrl);
        Logger2.d("AudioPreloadTag", "generatePreloadUrl mPreloadUrl:" + preloadUrl);
    }

    @Override
    protected void performExecute() throws Exception {
        preloadM3u8();
    }

    private void preloadM3u8() {
        Logger2.d(TAG, "url:" + preloadUrl);
        Logger2.d("AudioPreloadTag", "url:" + preloadUrl);
        // Splitting runs only if the download did not throw; an IOException from either step ends
        // the job after it is logged.
        try {
            downloadM3u8(preloadUrl);
            restoreM3u8Files();
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Copies the body of a 200 response into the temp file; with a null connection or any other
     * status code, the temp file is not written.
     */
    private void downloadM3u8(String url) throws IOException {
        BufferedInputStream in = null;
        HttpURLConnection fileInputStream = null;
        try {
            fileInputStream = openConnection4(url, false, 0, 0);
            if (fileInputStream == null) {
                return;
            }
            int responseCode = fileInputStream.getResponseCode();
            Logger2.d(TAG, "response code:" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = new BufferedInputStream(fileInputStream.getInputStream());
                // The file is closed in its own finally so it is released even if writeStream
                // fails, before the outer finally closes the input stream and disconnects.
                RandomAccessFile tempFilePa = new RandomAccessFile(tempFilePath, "rw");
                try {
                    writeStream(tempFilePa, in);
                } finally {
                    tempFilePa.close();
                }
                Logger2.i(TAG, "transferM3u8Data done");
            }
        } finally {
            Logger2.i(TAG, "get finally.");
            if (in != null) {
                in.close();
            }
            if (fileInputStream != null) {
                fileInputStream.disconnect();
            }
        }
    }

    /**
     * Works as a state machine over the temp file: isHead marks a playlist whose lines are still
     * being read, path is set once its #PATH line is accepted, m3u8File and bufferedWriter are the
     * open output, and isEnd records that the latest playlist reached its end tag.
     */
    private void restoreM3u8Files() {
        ArrayList<String> tempArray;
        FileWriter fout = null;
        BufferedWriter bufferedWriter = null;

        File tempFile = new File(tempFilePath);
        // No temp file means nothing was downloaded, so there is nothing to split.
        if (!tempFile.exists()) {
            return;
        }
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(tempFile));
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
            return;
        }

        File m3u8File = null;
        String line;
        boolean isHead = true;
        boolean isEnd = false;
        String path = null;

        try {
            AudioPreLoadHelper audioPreLoadHelper = new AudioPreLoadHelper();
            // Holds the current playlist's lines seen before its #PATH line, since the output file
            // cannot be chosen until the path is known.
            tempArray = new ArrayList<>();
            while ((line = br.readLine()) != null) {
                // The #EXTM3U line then falls through to the isHead branch and, with path still
                // null, is buffered as the first header line.
                if (line.startsWith("#EXTM3U")) {
                    // 上一个M3U8文件未完整保存，关闭输出流并删除该文件
                    if (m3u8File != null) {
                        bufferedWriter.close();
                        m3u8File.delete();
                        m3u8File = null;
                        path = null;
                    }
                    // Every #EXTM3U restarts header parsing, including after a skipped playlist.
                    isHead = true;
                    isEnd = false;
                }
                if (isHead) {
                    if (line.startsWith("#PATH")) {
                        // For a line such as #PATH:/music/a.mp3, split gives [#PATH, /music/a.mp3]
                        // and the second element is taken as the path, which must be a key of
                        // pathToMd5 with a non-empty md5.
                        String[] split = line.split(":");
                        path = split[1];
                        Logger2.d(TAG, "path: " + path);
                        boolean pathOrMd5Emptpy = TextUtils.isEmpty(path) || TextUtils.isEmpty(pathToMd5.get(path));
                        if (!pathOrMd5Emptpy) {
                            // If AudioCacheCaller refuses the write for this md5, the playlist is
                            // skipped in the same way as an unknown path.
                            if (AudioCacheCaller.isAllowWriteM3u8(pathToMd5.get(path))) {
                                String cacheName = AudioCacheCaller.getM3u8CacheKey(pathToMd5.get(path));
                                Logger2.d(TAG, "cacheName:" + cacheName);
                                Logger2.d("AudioPreloadTag", "cacheName:" + cacheName);
                                m3u8File = new File(AudioCacheCaller.getAudioDefaultCachePath() + cacheName);
                                // The file is dropped from AudioCacheCaller's map here and is put
                                // back by putM3u8File only after #EXT-X-ENDLIST is read.
                                AudioCacheCaller.removeM3u8FromMap(m3u8File);
                                m3u8File.setLastModified(System.currentTimeMillis());
                                // Passing false overwrites any older content; the buffered header
                                // lines go first, so the output starts with #EXTM3U.
                                fout = new FileWriter(m3u8File, false);
                                bufferedWriter = new BufferedWriter(fout);
                                for (String tempArrayLine : tempArray) {
                                    bufferedWriter.write(tempArrayLine);
                                    bufferedWriter.write("\n");
                                }
                                bufferedWriter.flush();
                                tempArray.clear();
                                // The #PATH line itself is not copied to the cache file.
                                continue;
                            } else {
                                Logger2.d(TAG, "当前正在线播放该视频，跳过缓存该m3u8文件，视频sdk会缓存");
                                Logger2.d("AudioPreloadTag", "当前正在线播放该视频，跳过缓存该m3u8文件，视频sdk会缓存");
                            }
                        } else {
                            Logger2.d(TAG, "path 或 md5不存在，跳过当前文件m3u8解析");
                            Logger2.d("AudioPreloadTag", "path 或 md5不存在，跳过当前文件m3u8解析");
                        }
                        // 跳过当前文件，直到下一个 #EXTM3U
                        isHead = false;
                        path = null;
                        tempArray.clear();
                    } else {
                        // tempArray is cleared when a playlist is skipped, so only the current
                        // playlist's header lines are written ahead of it.
                        if (TextUtils.isEmpty(path)) {
                            tempArray.add(line);
                            continue;
                        }
                        // Once a path is set, lines go straight to the open writer and each is
                        // flushed, so the file on disk is complete when putM3u8File runs below.
                        if (bufferedWriter != null) {
                            bufferedWriter.write(line);
                            bufferedWriter.write("\n");
                            bufferedWriter.flush();
                        }
                        if (line.startsWith("#EXT-X-ENDLIST")) {
                            Logger2.d(TAG, "解析完成一个文件");
                            Logger2.d("AudioPreloadTag", "解析完成一个文件");
                            isEnd = true;

                            // The finished file is registered and a first-segment preload is
                            // queued for this path and md5 before the streams are closed.
                            AudioCacheCaller.putM3u8File(m3u8File);
                            audioPreLoadHelper.addFirstTsPreloadTask(BaseApplication.getContext(), new PreloadFileInfo(path, pathToMd5.get(path)));
                            try {
                                if (fout != null) {
                                    fout.close();
                                }
                                if (bufferedWriter != null) {
                                    bufferedWriter.close();
                                }
                            } catch (IOException e) {
                                Logger2.e(TAG, e.getMessage(), e);
                            }
                            // Lines after the end tag are ignored until the next #EXTM3U, and
                            // clearing m3u8File keeps the finally block from deleting the finished
                            // file.
                            isHead = false;
                            m3u8File = null;
                            path = null;
                        }
                    }
                }
            }
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            // A playlist still open when reading stops, at end of input or after an IOException,
            // never reached its end tag and is removed.
            if (!isEnd && m3u8File != null) {
                m3u8File.delete();
            }
            try {
                br.close();
                if (fout != null) {
                    fout.close();
                }
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
            // The temp file is deleted whether or not splitting succeeded, so each run starts from
            // a fresh download.
            tempFile.delete();
        }
        Logger2.d(TAG, "完成m3u8文件还原");
        Logger2.d("AudioPreloadTag", "完成m3u8文件还原");
    }
}

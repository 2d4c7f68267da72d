/*
 * Preloads the opening stretch of an HLS media file. It scans a local m3u8 playlist line by line,
 * taking each segment's time span from #EXTINF and its byte range from #EXT-X-BYTERANGE. For the
 * segment that contains the target position, it downloads that byte range into a cache directory
 * for that segment, then moves on to following segments until their summed durations exceed the
 * maximum duration. Each download runs parseTsCacheName, then createCacheDir, which sets the
 * shared cacheDir field that needDownload, openBlockFile and generateConfigFile then read, so
 * createCacheDir must run first. A file.json beside each 0.block records whether the block is
 * complete, so a later run can skip it.
 */
package com.baidu.netdisk.preload.service.media;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.PreloadJob;
import com.baidu.netdisk.preload.video.TsBlockInfo;
import com.baidu.netdisk.preload.video.TsDataResponse;
import com.google.gson.Gson;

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

public class MediaTsDownloadJob extends PreloadJob {

    private static final String TAG = "MediaTsDataDownloadJob";
    
    public static final String SUFFIX_ZERO = "_0";
    
    protected static final String CONFIG_FILE_NAME = "file.json";
    protected static final String BLOCK_FILE_NAME = "0.block";
    
    /** ts分片的偏移量*/
    protected static final int INITIAL_OFFSET = 0;
    /** ts分片块的大小*/
    protected static final int INITIAL_SIZE = 0;
    
    /** 最大的重试次数**/
    protected static final int MAX_RETRY_COUNT = 9;
    
    /**
     * Set by createCacheDir for the segment being downloaded and always ends with a separator, so
     * file names are appended to it directly; it keeps the previous segment's path until the next
     * createCacheDir call.
     */
    protected String cacheDir;
    
    /**
     * Only mMd5 drives the playlist path, cache path and callback; mPath is only logged.
     */
    protected PreloadFileInfo item;
    
    public MediaTsDownloadJob(PreloadFileInfo item, String type){
        super(type);
        this.item = item;
    }
    
    @Override
    protected void performExecute() throws Exception {
        
        KernelLog.d("AudioM3u8Preload", "MediaFirstTsDataDownloadJob执行");
        
        KernelLog.d(TAG, "performExecute file path:" + item.mPath + " md5:" + item.mMd5);

        //提前判断是否是有效的m3u8文件，如果m3u8文件已失效，直接return
        if(!isM3u8Valid(item.mMd5)){
            KernelLog.d(TAG, "m3u8文件已失效");
            return;
        }
        
        // Starts as the position to preload from, in the same seconds as the #EXTINF durations;
        // after each downloaded segment it moves past that segment's end so the next match is a
        // later segment.
        double targetPosition = getTargetPosition();
        
        // Range and URL carry over between lines: a segment with no BYTERANGE line of its own
        // reuses the previous size and offset, and the URL changes only at a segment whose offset
        // is 0.
        int tsUrlRangeSize = 0;
        int tsUrlRangeOffset = 0;
        String currentTsUrl = null;
        double currentStartPosition = 0;
        double currentEndPosition = 0;
        // Starts at -1 so the first #EXTINF line yields index 0, which becomes part of the cache
        // name.
        int index = -1;
        double currentDuration = 0;
        double preloadDuration = 0;
        
        FileReader reader = null;
        BufferedReader bufferReader = null;
        try{
            reader = new FileReader(getM3u8Path(item.mMd5));
            bufferReader = new BufferedReader(reader);
            String line = null;
            while(true){
                line = bufferReader.readLine();
                // Only end of file ends the scan; a blank line matches no branch below and is
                // skipped.
                if(line == null){
                    break;
                }
                
                if(line.startsWith("#EXTINF")){
                    //取当前是第几个分片
                    index++;
                    //取当前分片的时长：#EXTINF后的内容就是当前分片的时长
                    String extInfo = line.substring(line.indexOf(":") + 1, 
                            line.length() - 1);
                    // The substring skips through the first colon and drops the last character, so
                    // "#EXTINF:9.5," parses as 9.5.
                    currentDuration = Double.parseDouble(extInfo);
                    KernelLog.d(TAG, "循环读取，当前是第" + index + "个分片");
                    
                    //取当前分片的开始时间，结束时间
                    currentStartPosition = currentEndPosition;
                    // Segment times add up in seconds, fractions kept, from the first EXTINF line, so
                    // segments of 10 and 8 seconds span [0,10] and [10,18]; shared edges make a
                    // boundary position match the earlier segment first.
                    currentEndPosition += currentDuration;
                    
                } else if(line.startsWith("#EXT-X-BYTERANGE")){
                    //取当前读取的分片块的下载范围：#EXT-X-BYTERANGE:长度@偏移量(8081128@2707744)
                    String rangeInfo = line.substring(line.indexOf(":") + 1,  
                            line.length());
                    // For "8081128@2707744" the size is 8081128 bytes and the offset 2707744; a
                    // value without "@" leaves both numbers from the previous segment.
                    String[] rangArr = rangeInfo.split("@");
                    if(rangArr.length > 1){
                        tsUrlRangeSize = Integer.parseInt(rangArr[0]);
                        tsUrlRangeOffset = Integer.parseInt(rangArr[1]);
                    }
                    KernelLog.d(TAG, "当前分片的rangeSize：" + tsUrlRangeSize + "， " +
                            "rangeOffset： " + tsUrlRangeOffset);
                    
                } else if(line.startsWith("http://") || line.startsWith("https://")){
                    //取最开始的ts的下载url
                    if(tsUrlRangeOffset == 0){
                        KernelLog.d(TAG, "rangeOffset == 0， " +
                        		"每个块的第一个url，读取到这个块内ts下载的url：" + line);
                        currentTsUrl = line;
                    }
                    
                    KernelLog.d(TAG, "当前要找的位置：" + targetPosition 
                            + ", 当前分片的时间段：【" + currentStartPosition + "," 
                            + currentEndPosition + "】");
                    
                    // Both ends are inclusive, so a target exactly on a boundary matches the
                    // earlier segment.
                    if(targetPosition >= currentStartPosition 
                            && targetPosition <= currentEndPosition){
                        KernelLog.d(TAG, "--------这就是目标分片");
                        
                        if(currentTsUrl != null && !TextUtils.isEmpty(currentTsUrl)){
                            //根据url规则解析key，生成缓存路径
                            downloadTsSegment(currentTsUrl, tsUrlRangeSize, 
                                    tsUrlRangeOffset, index);
                            // The duration counts even when downloadTsSegment returns early or
                            // fails, since it reports no result.
                            preloadDuration += currentDuration;
                            
                            KernelLog.d(TAG, "已缓存的分片总时长" + preloadDuration);
                            
                            //分片的总时长达到要求，则退出while循环
                            if(preloadDuration > getMaxDuration()){
                                KernelLog.d(TAG, "不再往后取分片了");
                                break;
                            }else{
                                // After [0,10] the target becomes 11, which matches the next
                                // segment [10,18] and no earlier one.
                                targetPosition = currentEndPosition + 1;
                                KernelLog.d(TAG, "再往后取一个分片");
                            }
                        }else{
                            KernelLog.d(TAG, "没有读取到ts下载的url");
                            // Without a URL nothing can be fetched for this or a later segment, so
                            // the scan stops.
                            break;
                        }
                    }else{
                        KernelLog.d(TAG, "----这不是目标分片，继续找后面的分片");
                    }
                } 
            }
            
        }catch (IOException e) {
            // Read failures are only logged; segments downloaded before the failure stay cached.
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
            if(bufferReader != null){
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
        }
        
        
    }
    
    /**
     * 根据规则解析key取出缓存目录
     */
    private String parseTsCacheName(String url, int tsfileIndex){
        KernelLog.d(TAG, "parseTsCacheName url:" + url);
        
        // Example: a path segment starting with "netdisk-videotran" followed by "a_b_c" gives "b",
        // and with index 3 the name "b_3".
        String[] array = url.split("/");
        int length = array.length;
        String md5AndTypePath = null;
        // The loop stops one short of the end so array[i + 1] stays in bounds; if several segments
        // match, the last one wins.
        for(int i = 0; i < length - 1; i++){
            if(array[i].startsWith("netdisk-videotran")){
                md5AndTypePath = array[i + 1];
            }
        }
        if(!TextUtils.isEmpty(md5AndTypePath)){
            String[] strArr = md5AndTypePath.split("_");
            // A value with no "_" yields null, and downloadTsSegment then returns without
            // downloading.
            if(strArr.length > 1){
                String fileRevision = strArr[1];
                String tsFileCacheName = fileRevision + "_" + tsfileIndex;
                return tsFileCacheName;
            }
        }
        
        return null;
    }
    
    /**
     * 创建缓存目录
     */
    private void createCacheDir(String key){
        // Example: root R, md5 M and key b_3 give R + "M_hd/b_3/"; every segment gets its own
        // directory.
        cacheDir = getCacheRootDir() + item.mMd5 + "_hd" + File.separator + key + File.separator;
        
        KernelLog.d(TAG, "cache path:" + cacheDir);
        File file = new File(cacheDir);
        if(!file.exists()){
            file.mkdirs();
        }
    }
    
    /**
     * 下载逻辑：根据规则取出分片的缓存目录，如果没有下载完成则下载
     */
    private void downloadTsSegment(String url, int tsUrlRangeSize, 
            int tsUrlRangeOffset, int index){
        
        KernelLog.d(TAG, "下载第" + index + "个分片");
        
        // Null, empty and non-HTTP URLs are rejected before any directory or file is created.
        if(url == null || url.isEmpty()){
            return;
        }
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            return;
        }
        
        RandomAccessFile randomAccessFile = null;
        HttpURLConnection connection = null;
        BufferedInputStream bufferedInputStream = null;
        int fileSize = 0;
        
        try {
            if(TextUtils.isEmpty(url)){
                return;
            }
            
            String tsFileCacheName = parseTsCacheName(url, index);
            
            KernelLog.d(TAG, "cache name:" + tsFileCacheName);
            
            if(TextUtils.isEmpty(tsFileCacheName)){
                return;
            }
            
            // Must come before needDownload and openBlockFile, which build their paths from
            // cacheDir.
            createCacheDir(tsFileCacheName);
            
            // A segment whose config already says complete is skipped without any network request.
            boolean needDownload = needDownload();
            KernelLog.d(TAG, "needDownload:" + needDownload);
            if(!needDownload){
                return;
            }
            
            // Mode "rw" creates 0.block if it is missing, keeps existing bytes and starts with the
            // file pointer at 0.
            randomAccessFile = openBlockFile();
            
            //采用分段请求方式下载分片块（分片块地址、分片块大小、分片块偏移量）
            int end = tsUrlRangeSize + tsUrlRangeOffset - 1;
            KernelLog.d(TAG, "range start:" + tsUrlRangeOffset + " end:" + end);
            connection = openConnection4(url, true, 
                    tsUrlRangeOffset, end);
            
            if(connection == null){
                return;
            }
            
            int result = connection.getResponseCode();
            
            // Both a 206 partial reply and a 200 full reply are written; any other status writes
            // nothing and leaves fileSize at 0, so no config is written.
            if(result == HttpURLConnection.HTTP_PARTIAL 
                    || result == HttpURLConnection.HTTP_OK){
                
                // getContentLength returns -1 when the length is unknown, which keeps fileSize
                // from being positive and skips the config step in finally.
                fileSize = connection.getContentLength();
                KernelLog.d(TAG, "fileSize：" + fileSize);

                bufferedInputStream = new BufferedInputStream(
                        connection.getInputStream());

                writeStream(randomAccessFile, bufferedInputStream);
                
            }
        } catch (FileNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } finally {
            if(connection != null){
                connection.disconnect();
            }
            if(bufferedInputStream != null){
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
            if(randomAccessFile != null){
                try {
                    // The config is written in finally, so it is still written after a read or
                    // write failure in the middle; the config then compares the partial local
                    // length to fileSize and records the block as incomplete, and the callback
                    // fires only for a complete block.
                    if(fileSize > 0){
                        //每次下载一个块都要整体重新生成配置文件
                        generateConfigFile(randomAccessFile, fileSize);
                        
                        //通知当前单个ts分片缓存完成
                        if(randomAccessFile.length() >= fileSize){
                            onBlockCached(item.mMd5);
                        }
                    }
                    
                    randomAccessFile.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }
    
    /**
     * Depends on cacheDir from createCacheDir; each segment directory holds a single block, always
     * named 0.block.
     */
    private RandomAccessFile openBlockFile() throws FileNotFoundException {

        return new RandomAccessFile(cacheDir + BLOCK_FILE_NAME,
                "rw");
    }
    
    /**
     * 缓存文件是否需要下载：检查以下文件
     * 0.block
     * file.json
     */
    private boolean needDownload() {

        // A missing block or config means download; only a config whose first line parses with
        // isComplete equal to 1 lets the segment be skipped.
        File fileCache = new File(cacheDir + BLOCK_FILE_NAME);
        if (!fileCache.exists()) {
            KernelLog.d(TAG, "缓存ts文件不存在");
            return true;
        }

        File fileConfig = new File(cacheDir + CONFIG_FILE_NAME);
        if (!fileConfig.exists()) {
            KernelLog.d(TAG, "配置文件不存在");
            return true;
        }

        FileReader reader = null;
        BufferedReader bufferReader = null;
        try {
            reader = new FileReader(fileConfig);
            bufferReader = new BufferedReader(reader);

            // Only the first line is read, which holds the whole config because Gson writes
            // compact JSON on one line.
            String line = bufferReader.readLine();
            if (TextUtils.isEmpty(line)) {
                return true;
            }
            
            TsDataResponse tsDataResponse = new Gson().fromJson(line, TsDataResponse.class);
            if(tsDataResponse == null){
                return true;
            }
            // 0 marks a partial block, so a segment left incomplete by an earlier run is requested
            // again.
            if(tsDataResponse.isComplete != 1){
                return true;
            }
        } catch (FileNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return true;
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return true;
        }finally {
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
            if(bufferReader != null){
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
        }

        // Reached only when both files exist and the config reports a complete block.
        return false;
    }
    
    /**
     * 下载完一个块要重新写配置文件
     * 
     * @param fileSize 当前分片块的最大长度
     */
    private void generateConfigFile(RandomAccessFile randomAccessFile,
            int fileSize) {
        TsDataResponse tsDataResponse = new TsDataResponse();
        FileWriter writer = null;
        BufferedWriter bufferedWriter = null;
        try {
            TsBlockInfo tsBlockInfo = new TsBlockInfo();
            
            // Cast to int to compare with fileSize, which also comes from an int content length.
            int localLength = (int)randomAccessFile.length();
            KernelLog.d(TAG, "generateConfigFile " + "local file length:" + localLength 
                    + " size:" + fileSize);
            
            // Example: 600 of 1000 bytes on disk records isComplete 0, fileSize 1000, contentSize
            // 600 and maxSize 1000; 1000 or more bytes records isComplete 1 with every size set to
            // the local length.
            if (localLength < fileSize) {
                tsDataResponse.isComplete = 0;
                tsDataResponse.fileSize = fileSize;
                
                tsBlockInfo.blockIndex = 0;
                //块已经下载内容的长度
                tsBlockInfo.contentSize = localLength;
                //每个块下载内容的最大长度
                tsBlockInfo.maxSize = fileSize;
            } else {
                tsDataResponse.isComplete = 1;
                tsDataResponse.fileSize = localLength;
                
                tsBlockInfo.blockIndex = 0;
                tsBlockInfo.contentSize = localLength;
                tsBlockInfo.maxSize = localLength;
            }
            
            // The config always holds exactly one block entry, with index 0.
            tsDataResponse.content.add(tsBlockInfo);
            
            //生成的配置文件内容
            String finalJsonString = new Gson().toJson(tsDataResponse);

            KernelLog.d(TAG, "config json string:" + finalJsonString);
            
            // FileWriter without append replaces the whole previous config.
            writer = new FileWriter(cacheDir + CONFIG_FILE_NAME);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write(finalJsonString);
            bufferedWriter.flush();
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }finally {
            if(writer != null){
                try {
                    writer.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
            if(bufferedWriter != null){
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Prefixed directly to item.mMd5 in createCacheDir, so a returned root needs a trailing
     * separator to form a separate directory.
     */
    protected String getCacheRootDir() {
        return null;
    }

    /**
     * Read once at the start of performExecute; the int widens to the double target and is
     * compared with the summed #EXTINF durations.
     */
    protected int getTargetPosition() {
        return 0;
    }

    /**
     * Compared with a strict greater-than after each download, so the value 0 returned here stops
     * after the first matching segment.
     */
    protected int getMaxDuration() {
        return 0;
    }

    /**
     * Returning false here makes performExecute return before any playlist is read, unless a
     * subclass overrides it.
     */
    protected boolean isM3u8Valid(String file) {
        return false;
    }

    /**
     * Gives the playlist file that performExecute reads line by line.
     */
    protected String getM3u8Path(String file) {
        return null;
    }

    /**
     * Called only after the config has been rewritten and only when 0.block is at least as long as
     * the reported content length.
     */
    protected void onBlockCached(String md5) {
    }
}

/*
 * Downloads one streamed video task as an HLS-style playlist plus media block files into a
 * per-task directory, and keeps resume data in a config store in that directory. start runs
 * runTransmission on a background thread. Each pass fetches the playlist into a temporary .m3u8bn
 * file unless one exists, parses it, picks a byte-range or normal segment downloader, checks free
 * space, writes the head of the final .m3u8, lets the downloader fetch the media and appends the
 * end tag. Failures surface as exceptions, handled by back-off methods that allow another pass or
 * throw StopRequestException to end the run. Parsed lists, the chosen downloader, counters and the
 * task log persist across passes.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.DownloadHeaderHelper;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.network.RetryReporter;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.file.download.component.core.account.AccountInfo;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.log.ILogGenerator;
import com.baidu.netdisk.log.transfer.SmoothDownloadLog;
import com.baidu.netdisk.log.transfer.SmoothTransferLog;
import com.baidu.netdisk.log.transfer.SmoothTransferLogGenerator;
import com.baidu.netdisk.log.transfer.TransferFieldKey;
import com.baidu.netdisk.log.transfer.TransferLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.report.StatsReporter;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.transfer.base.TransferNetworkMonitor;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.config.SmoothVideoConfig;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Block;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8RangeUrl;
import com.baidu.netdisk.transfer.transmitter.m3u8.M3u8Segment;
import com.baidu.netdisk.transfer.transmitter.constant.TransmitterErrorMessages;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.throwable.Retry;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadM3u8;
import com.baidu.netdisk.transfer.transmitter.throwable.RetryDownloadSmoothVideo;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.file.FileUtils;
import com.baidu.netdisk.utils.hash.FileNameUtils;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as taskId, config, paused, offsetSize, retryCount, progress, errorKey and
 * smoothDownloadLog are not declared here. They come from AbstractTransmitter, so the methods
 * below share pause state and offset with that base class.
 */
public class M3u8ThreadDownloadTransmitter extends AbstractTransmitter {
    private static final String TAG = "M3u8ThreadDownloadTransmitter";

    /**
     * Caps both retry counters. runTransmission keeps looping while retryCount and videoRetryCount
     * are at most this value, and the back-off methods stop once a counter has reached it. With 2,
     * a counter goes 0, 1, 2 across two five-second sleeps. The next failure of that kind stops
     * the task or, for a Retry, may start a fallback.
     */
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Response headers whose values go into the video error report and the task log;
     * checkPcsServerTag needs at least one of them to be non-empty.
     */
    private static final String PCS_REQUEST_ID_HEADER = "x-pcs-request-id";
    private static final String BS_REQUEST_ID_HEADER = "x-bs-request-id";
    /**
     * Read chunk of 16 * 1024 = 16384 bytes, used by copyStreamToFile and by the unthrottled reads
     * of transferVideoData.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    // state of the parsed m3u8 file: not checked yet, still incomplete, ends with #EXT-X-ENDLIST
    private static final int STATE_INIT = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_COMPLETE = 2;

    /**
     * Account values that openUrlConnection appends to each request URL. mUid also identifies the
     * task log and the smooth download log, and mBduss is given to the header helper.
     */
    protected final String mUid;

    protected final String mBduss;

    protected final ContentResolver contentResolver;

    /**
     * Content URI of the task rows; the row for this task is updated by matching _id against
     * taskId, as in parseM3u8File and checkDownloadComplete.
     */
    private final Uri downloadTaskUri;

    /**
     * Playlist URL with the common parameters appended once in the constructor. openUrlConnection
     * adds the esl, account, device and level parameters to a local copy on each request, so this
     * value does not grow.
     */
    private final String smoothUrl;

    /**
     * Temporary playlist downloaded from the server. Its existence alone tells runTransmission to
     * skip the download, so the paths that need a fresh playlist delete it: reset requests, a
     * pause during the copy, error responses, and the redo and video back-offs.
     */
    private final String tempM3u8Path;

    /**
     * Final playlist, built by writeM3u8Head, the downloader and writeM3u8End; its path is stored
     * as the play path only after a successful run.
     */
    private final String m3u8Path;

    private final String saveDir;

    /**
     * Header lines kept for the final playlist: the #EXTM3U line and, only when it is the second
     * line, #EXT-X-TARGETDURATION. It holds at most two entries.
     */
    private final ArrayList<String> headerLines = new ArrayList<>();

    /**
     * Total byte size of the video as reported by the downloader. It is zeroed at each parse, then
     * used by checkSpaceEnough and as the cap that transferVideoData enforces on offsetSize.
     */
    private long smoothSize;

    /**
     * Set by a reset request, or by video responses whose status could not be read or was 400, 403
     * or 404. checkM3u8Md5 acts on it only when the playlist fingerprint has changed; it then
     * wipes the directory and clears the flag.
     */
    private boolean shouldClearCache = false;

    /**
     * Count of failed playlist connects over this transmitter's lifetime; the code only ever
     * raises it. At 2 or more it allows the HTTP DNS host swap, and at exactly 2 it makes
     * openUrlConnection call switchHost.
     */
    private int connectFailCount;

    /**
     * Per-task config file in saveDir. It holds the duration, the old file name, the playlist
     * fingerprint, the play path, the SDK flag and the progress the downloader saves and restores.
     */
    final SmoothVideoConfig configStore;

    /**
     * Queried in openUrlConnection for HTTP DNS readiness, host-to-IP replacement, IPv6 and HTTPS
     * checks and host switching, and told of each successful playlist connect.
     */
    private final DefaultFallbackInterceptor hostSwitcher;

    private final DownloadHeaderHelper requestHelper;

    /**
     * Blocks parsed from the playlist, one per #EXT-X-DISCONTINUITY, each holding its segments. It
     * is package-private, so the downloaders in this package, which are handed this transmitter,
     * can reach it.
     */
    final ArrayList<M3u8Block> m3u8Blocks = new ArrayList<>();

    /**
     * One entry per segment URL line, holding its file name and range= value; only checkM3u8Md5
     * reads it, to fingerprint the playlist.
     */
    private final ArrayList<M3u8RangeUrl> rangeUrls = new ArrayList<>();

    private ILogGenerator logGenerator;

    /**
     * Counts RetryDownloadSmoothVideo back-offs. start resets it, and retryDownloadVideo and the
     * runTransmission loop cap it with MAX_RETRY_COUNT.
     */
    int videoRetryCount = 0;

    /**
     * Number of playlist redownloads that retryRedownloadM3u8 counts against the server's redo
     * limit. Unlike the other counters, start does not reset it, so it keeps counting for the
     * lifetime of this transmitter.
     */
    private int redoCount = 0;

    /**
     * One of the STATE_ values. runTransmission sets STATE_INIT, checkDownloadComplete sets
     * STATE_DOWNLOADING for an unfinished list, and parseM3u8File sets STATE_COMPLETE once
     * #EXT-X-ENDLIST is read.
     */
    private int m3u8State;

    /**
     * Per-run record of timings, URLs, server codes, rate and result, uploaded by
     * onTransmitSuccess, onTransmitPaused and onTransmitFailed.
     */
    private SmoothTransferLog taskLog;

    /**
     * Segment downloader for the current pass. It starts as NormalM3u8Downloader and
     * checkByterangeSupport replaces it after each parse, so the headers it adds to the playlist
     * request come from the previous pass's choice.
     */
    private SegmentDownloader downloader;

    /**
     * Expected play time of the video. checkDownloadComplete uses it as both the size and the
     * ceiling of the duration-based progress written while the playlist is unfinished.
     */
    private long smoothDuration;

    private String oldFileName;

    /**
     * Builds all paths under fileDir. If TaskFactory returns the name b for fileDir a/b, then
     * saveDir is a/b/, the temp playlist is a/b/b.m3u8bn, the final one is a/b/b.m3u8 and the
     * config is a/b/config. This form always loads the duration and old file name from the config
     * file.
     */
    public M3u8ThreadDownloadTransmitter(int taskId, String smoothUrl, String fileDir, TransmitterConfig config,
            ContentResolver contentResolver, Uri downloadTaskUri, String bduss, String uid) {
        super(taskId, config);
        KernelLog.d(TAG, "M3u8ThreadDownloadTransmitter 2");
        String fileName = TaskFactory.getFileNameFromPath(fileDir);
        saveDir = fileDir + "/";
        // A ? is added when the URL has no query yet, else an &: x/p becomes x/p?params, and
        // x/p?a=1 becomes x/p?a=1&params.
        this.smoothUrl = smoothUrl + (smoothUrl.contains("?") ? "&" : "?") + IpAddressUtils.getCommonParams();
        tempM3u8Path = saveDir + fileName + ".m3u8bn";
        m3u8Path = saveDir + fileName + ".m3u8";
        configStore = new SmoothVideoConfig(saveDir + "config");
        this.contentResolver = contentResolver;
        this.downloadTaskUri = downloadTaskUri;
        // Must follow the creation of configStore, the only field loadSmoothInfo reads.
        loadSmoothInfo();
        mBduss = bduss;
        mUid = uid;
        // Default until the first parse picks a downloader; the downloader is handed this
        // transmitter along with the task row and directory.
        downloader = new NormalM3u8Downloader(taskId, this, contentResolver, downloadTaskUri, saveDir);
        logGenerator = new SmoothTransferLogGenerator();
        taskLog = new SmoothTransferLog(mUid);
        // The log task id is the current account uid, an underscore and the current time in
        // milliseconds; smoothDownloadLog reuses it, so both logs share one id.
        taskLog.setLogTaskId(AccountUtils.getInstance().getUid() + "_" + System.currentTimeMillis());
        taskLog.setLocalPath(fileDir);
        taskLog.setRemoteUrl(this.smoothUrl);
        smoothDownloadLog = new SmoothDownloadLog(mUid, TransferFieldKey.FileTypeKey.DownloadType.SmoothDownload);
        smoothDownloadLog.setUploadType(TransferLog.LogUploadType.FILE);
        smoothDownloadLog.setLogTaskId(taskLog.getLogTaskId());
        if (config.getLogExtra() != null) {
            smoothDownloadLog.setExtra(config.getLogExtra());
        }
        hostSwitcher = new DefaultFallbackInterceptor();
        requestHelper = new DownloadHeaderHelper(mBduss);
    }

    /**
     * Same setup as the other constructor, but it seeds the config with the duration and the
     * file-name part of oldFileName when no config file exists yet. A task resumed with an
     * existing config keeps the values from its first start instead of the new arguments.
     */
    public M3u8ThreadDownloadTransmitter(int taskId, String smoothUrl, String fileDir, TransmitterConfig config,
            long duration, String oldFileName, ContentResolver contentResolver, Uri downloadTaskUri, String bduss,
            String uid) {
        super(taskId, config);
        String fileName = TaskFactory.getFileNameFromPath(fileDir);
        saveDir = fileDir + "/";
        this.smoothUrl = smoothUrl + (smoothUrl.contains("?") ? "&" : "?") + IpAddressUtils.getCommonParams();
        tempM3u8Path = saveDir + fileName + ".m3u8bn";
        m3u8Path = saveDir + fileName + ".m3u8";
        String configFilePath = saveDir + "config";
        boolean isConfigFileExists = false;
        // Any exception from the existence check is logged and treated as no config file, which
        // leads to overwriting the stored values.
        try {
            isConfigFileExists = new File(configFilePath).exists();
        } catch (Exception e) {
            KernelLog.e(TAG, TAG, e);
        }
        configStore = new SmoothVideoConfig(configFilePath);
        KernelLog.d(TAG, "isConfigFileExists:" + isConfigFileExists);

        if (isConfigFileExists) {
            loadSmoothInfo();
        } else {
            smoothDuration = duration;
            this.oldFileName = FileUtils.getFileName(oldFileName);
            saveSmoothInfo();
        }

        this.contentResolver = contentResolver;
        this.downloadTaskUri = downloadTaskUri;
        mBduss = bduss;
        mUid = uid;
        downloader = new NormalM3u8Downloader(taskId, this, contentResolver, downloadTaskUri, saveDir);
        logGenerator = new SmoothTransferLogGenerator();
        taskLog = new SmoothTransferLog(mUid);
        taskLog.setLogTaskId(AccountUtils.getInstance().getUid() + "_" + System.currentTimeMillis());
        taskLog.setLocalPath(fileDir);
        taskLog.setRemoteUrl(this.smoothUrl);
        smoothDownloadLog = new SmoothDownloadLog(mUid, TransferFieldKey.FileTypeKey.DownloadType.SmoothDownload);
        smoothDownloadLog.setUploadType(TransferLog.LogUploadType.FILE);
        smoothDownloadLog.setLogTaskId(taskLog.getLogTaskId());
        if (config.getLogExtra() != null) {
            smoothDownloadLog.setExtra(config.getLogExtra());
        }
        hostSwitcher = new DefaultFallbackInterceptor();
        requestHelper = new DownloadHeaderHelper(mBduss);
    }

    /**
     * Rebuilds headerLines, m3u8Blocks and rangeUrls from the temp playlist. A missing file asks
     * for a redownload. Server error bodies, parse failures and I/O errors become
     * RetryDownloadM3u8 or Retry codes, so runTransmission picks the matching back-off.
     */
    private void parseM3u8File() throws Retry, RetryDownloadM3u8, IOException {
        // Cleared first because a later pass reparses a freshly downloaded file and must not
        // append to the old lists.
        headerLines.clear();
        m3u8Blocks.clear();
        rangeUrls.clear();
        smoothSize = 0;

        BufferedReader buffReader = null;
        File tempM3u8File = new File(tempM3u8Path);
        if (!tempM3u8File.exists()) {
            KernelLog.e(TAG, "m3u8file do not exist!" + tempM3u8Path);
            throw new RetryDownloadM3u8("m3u8file do not exist do retry");
        }
        int lineNumber = 0;
        try {
            buffReader = new BufferedReader(new FileReader(tempM3u8File));
            String strLine;
            while ((strLine = buffReader.readLine()) != null) {
                ++lineNumber;
                // A playlist must begin with #EXTM3U; anything else is read as a server error
                // body.
                if (lineNumber == 1) {
                    KernelLog.d(TAG, "line:" + strLine);
                    if (!strLine.equals("#EXTM3U")) {
                        KernelLog.e(TAG, "m3u8 video transfer fail!!!");
                        // This always throws, either StopRequestException or RetryDownloadM3u8. So
                        // deleteM3u8File and the Retry below it are never reached from here. Both
                        // are passed on as RetryDownloadM3u8 by the catches below, and
                        // retryRedownloadM3u8 deletes the error body.
                        handleM3u8ErrorFile(tempM3u8File);
                        deleteM3u8File();
                        throw new Retry(-20017, "parse m3u8 file error");
                    }
                    headerLines.add(strLine);
                } else if (lineNumber == 2 && strLine.startsWith("#EXT-X-TARGETDURATION")) {
                    headerLines.add(strLine);
                } else if (strLine.startsWith("#EXT-X-DISCONTINUITY")) {
                    // parseM3u8Body reads on from this line until #EXT-X-ENDLIST or end of file;
                    // only a true result marks the list complete.
                    if (parseM3u8Body(strLine, buffReader)) {
                        // Reached only when an earlier pass of this run found the list unfinished
                        // and wrote duration-based progress with extra_info_num 5. Now that the
                        // list is complete, those values go back to 0 and observers of the task
                        // list are notified.
                        if (m3u8State == STATE_DOWNLOADING) {
                            ContentValues taskValues = new ContentValues(3);
                            taskValues.put("size", 0L);
                            taskValues.put("offset_size", 0L);
                            taskValues.put("extra_info_num", 0);
                            int rows = contentResolver.update(downloadTaskUri, taskValues, "_id=?",
                                    new String[]{String.valueOf(taskId)});
                            if (rows > 0) {
                                contentResolver.notifyChange(TransferContract.DownloadTasks.CONTENT_URI, null, false);
                            }
                        }
                        m3u8State = STATE_COMPLETE;
                    }
                }
            }
            for (M3u8Block block : m3u8Blocks) {
                KernelLog.d(TAG, " BR DBG M3u8Block " + block.toString());
            }
            KernelLog.i(TAG, " BR DBG parseM3u8File done");
        } catch (RetryDownloadM3u8 e) {
            throw e;
        } catch (StopRequestException e) {
            // A redo count of 0 makes retryRedownloadM3u8 stop with this status at once.
            throw new RetryDownloadM3u8(e.mFinalStatus, e.getMessage(), 0);
        } catch (StringIndexOutOfBoundsException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(-20016, "StringIndexOutOfBoundsException " + e.getMessage());
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(-20013, "IOException " + e.getMessage());
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(-20013, "Exception " + e.getMessage());
        } finally {
            if (buffReader != null) {
                try {
                    buffReader.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, e.getLocalizedMessage(), e);
                    throw new Retry(-20013, "IOException " + e.getMessage());
                }
            }
        }
    }

    /**
     * Reads the whole saved body as one string, without newlines, and takes the server's error
     * code and redo count from it. It never returns normally. Redo count -1 means the server
     * forbids retrying, which stops the task; any other value bounds how many playlist redownloads
     * retryRedownloadM3u8 allows. The reader is closed once the body is read.
     */
    private void handleM3u8ErrorFile(File tempM3u8File) throws IOException, RetryDownloadM3u8, StopRequestException {
        BufferedReader br = new BufferedReader(new FileReader(tempM3u8File));
        String line;
        StringBuilder responder = new StringBuilder();
        try {
            while ((line = br.readLine()) != null) {
                responder.append(line);
            }
        } finally {
            br.close();
        }
        String errMsg = responder.toString();
        int errCode = NovelStatistics.getErrorCode(errMsg);
        if (errCode == 31426) {
            errorKey = NovelStatistics.getErrorKey(errMsg);
        }
        int redoCount = NovelStatistics.getRedoCount(errMsg);
        if (redoCount == -1) {
            throw new StopRequestException(errCode, "no redo");
        } else {
            throw new RetryDownloadM3u8(errCode, "redo downloadM3u8", redoCount);
        }
    }

    /**
     * Resets retryCount, videoRetryCount and progress, clears paused and runs the whole
     * transmission on a background-priority BackgroundTask, so start returns at once. redoCount is
     * not reset.
     */
    @Override
    public void start() {
        final BackgroundTask task = new BackgroundTask("M3u8ThreadDownloadTransmitterRunnable") {
            @Override
            protected void performExecute() throws Exception {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                KernelLog.d(TAG, "new M3u8ThreadDownloadTransmitter thread run.");
                M3u8ThreadDownloadTransmitter.this.retryCount = 0;
                M3u8ThreadDownloadTransmitter.this.videoRetryCount = 0;
                M3u8ThreadDownloadTransmitter.this.progress = 0;
                M3u8ThreadDownloadTransmitter.this.resume();
                runTransmission(null);
            }
        };
        task.start();
    }

    /**
     * Runs passes until one succeeds, a back-off throws StopRequestException, or a counter is
     * above MAX_RETRY_COUNT at the top of a pass. Results go out through the config callback and
     * the task log.
     */
    @Override
    protected void runTransmission(TransmitterListener arg) {
        // Each run starts with the list state unknown, so parseM3u8File resets the task row's size
        // fields only after this run itself has seen an unfinished list.
        m3u8State = STATE_INIT;
        try {
            // Drops the stored play path before any work, so the config does not point at the
            // playlist while it is rebuilt; savePlayPath puts it back only after success.
            clearPlayPath();
            // retryOnFailure, retryOnIOException and retryDownloadVideo raise these counters.
            // retryRedownloadM3u8 counts redoCount instead, so playlist redownloads are limited by
            // its redo check, not by this condition.
            while ((retryCount <= MAX_RETRY_COUNT) && (videoRetryCount <= MAX_RETRY_COUNT)) {
                try {
                    // Applies a pending reset before checking whether a temp playlist can be
                    // reused, because a reset deletes it.
                    resetM3u8IfRequested();
                    // A temp playlist left by an earlier pass or run is reused. Only paths that
                    // delete it trigger a new download, and the config timing is recorded only
                    // when a download happens.
                    if (!hasTempM3u8()) {
                        taskLog.setM3u8ConfigStart(System.currentTimeMillis());
                        KernelLog.d(TAG, " BR DBG transmit " + " mSmoothPath:" + smoothUrl);
                        downloadM3u8File();
                        taskLog.setM3u8ConfigEnd(System.currentTimeMillis());
                    }
                    // Order matters: parsing fills the lists, and checkByterangeSupport replaces
                    // the downloader from them. checkDownloadComplete throws until #EXT-X-ENDLIST
                    // was read. checkM3u8Md5 can wipe the cache before the downloader computes its
                    // size and restores progress.
                    parseM3u8File();
                    checkByterangeSupport();
                    checkDownloadComplete();
                    checkM3u8Md5();
                    smoothSize = downloader.getTotalSize();
                    taskLog.setFileSize(smoothSize);
                    // Comes before checkSpaceEnough, which subtracts offsetSize from smoothSize to
                    // get the space still needed.
                    downloader.restoreProgress(configStore);
                    checkSpaceEnough();

                    // prepareM3u8Target keeps a partly written final playlist when the downloader
                    // has progress, and writeM3u8Head then skips the head. A resumed run therefore
                    // appends to it instead of writing the header twice.
                    File targetFile = prepareM3u8Target();
                    writeM3u8Head(targetFile);
                    taskLog.setStartTime(System.currentTimeMillis());
                    taskLog.setStartOffset(offsetSize);
                    smoothDownloadLog.setStartTime(System.currentTimeMillis());
                    smoothDownloadLog.setStartOffset(offsetSize);
                    // Between the head and the end tag the downloader works on targetFile; the end
                    // tag is appended only if download returns without throwing.
                    downloader.download(targetFile);
                    writeM3u8End(targetFile);
                    // Success cleanup: the temp playlist and the saved progress are removed, so a
                    // later run of this task starts from a fresh playlist; then the play path and
                    // SDK flag are stored.
                    deleteM3u8File();
                    downloader.clearProgress(configStore);
                    savePlayPath();
                    markNotSmoothSdk();
                    onTransmitSuccess();
                    return;
                } catch (Retry e) {
                    KernelLog.d(TAG, "Retry retryTimes: " + retryCount);
                    retryOnFailure(e);
                } catch (RetryDownloadM3u8 e) {
                    KernelLog.d(TAG, "Retry RetryDownloadM3u8");
                    retryRedownloadM3u8(e);
                } catch (RetryDownloadSmoothVideo e) {
                    KernelLog.d(TAG, "Retry RetryDownloadSmoothVideo");
                    retryDownloadVideo(e);
                } catch (IOException e) {
                    KernelLog.w(TAG, "Retry IOException " + e.getMessage(), e);
                    retryOnIOException(e);
                } finally {
                    // Runs after every pass, whether it succeeded or not, to stop rate calculation
                    // when it is enabled.
                    releaseRateCalculator();
                }
            }
        } catch (StopRequestException e) {
            KernelLog.d(TAG, "StopRequestException =" + e.getMessage(), e);
            if (paused) {
                onTransmitPaused();
                return;
            }

            if (e.mFinalStatus == 104) {
                return;
            }

            if (NetworkState.isConnected(BaseApplication.getInstance())) {
                onTransmitFailed(e.mFinalStatus, "not isConnected " + e.getMessage());
            } else {
                onTransmitFailed(102, "isConnected " + e.getMessage());
            }
            return;
        } catch (SecurityException e) {
            KernelLog.d(TAG, "SecurityException =" + e.getMessage(), e);
            if (paused) {
                onTransmitPaused();
                return;
            }

            onTransmitFailed(105, "SecurityException " + e.getMessage());
            return;
        }
        // Reached when the loop condition fails, that is when retryCount or videoRetryCount is
        // above MAX_RETRY_COUNT at the top of a pass.
        onTransmitFailed(-10028, "may retry over time");
    }

    /**
     * A key m3u8_reset_ followed by the task id (m3u8_reset_42 for task 42) requests one reset.
     * The key is removed and committed so it fires once, the temp playlist is deleted so it is
     * downloaded again, and shouldClearCache arms the cache wipe in checkM3u8Md5.
     */
    private void resetM3u8IfRequested() {
        String key = "m3u8_reset_" + String.valueOf(taskId);
        if (GlobalConfig.getInstance().has(key)) {
            GlobalConfig.getInstance().remove(key);
            GlobalConfig.getInstance().commit();

            shouldClearCache = true;
            FileUtils.delete(tempM3u8Path);
        }
    }


    /**
     * Result status 1 marks success. End time and status are set only if nothing earlier filled
     * them, so the first outcome recorded in this log wins.
     */
    private void onTransmitSuccess() {
        if (config.getCallback() != null) {
            config.getCallback().onSuccess(null);
        }
        if (taskLog.getEndTime() == 0) {
            taskLog.setEndTime(System.currentTimeMillis());
        }
        if (taskLog.getResultStatus() == 0) {
            taskLog.setResultStatus(1);
        }

        transferLogGenerator.uploadLog(logGenerator, taskLog);
    }

    /**
     * Status 3 marks a pause, the same value onTransmitFailed uses for pause-type failures.
     */
    private void onTransmitPaused() {
        if (taskLog.getEndTime() == 0) {
            taskLog.setEndTime(System.currentTimeMillis());
        }
        if (taskLog.getResultStatus() == 0) {
            taskLog.setResultStatus(3);
        }

        transferLogGenerator.uploadLog(logGenerator, taskLog);
    }

    /**
     * Counts the failure under the byte-range statistic, or under the normal-downloader statistic
     * for SVIP accounts only. It then records status 2, or 3 when isPauseStatus accepts the code,
     * along with the code and message in the log.
     */
    private void onTransmitFailed(int finalStatus, String errorMsg) {
        if (config.getCallback() != null) {
            config.getCallback().onFailed(finalStatus, finalStatus, errorKey);
        }

        if (downloader instanceof ByteRangeM3u8Downloader) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("download_m3u8_byterange_failed");
        } else {
            if (AccountInfo.isSvip()) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .updateCount("download_m3u8_not_byterange_when_svip_failed");
            }
        }

        if (taskLog.getEndTime() == 0) {
            taskLog.setEndTime(System.currentTimeMillis());
        }
        if (taskLog.getResultStatus() == 0) {
            if (isPauseStatus(finalStatus)) {
                taskLog.setResultStatus(3);
            } else {
                taskLog.setResultStatus(2);
            }
        }
        taskLog.setErrorCode(String.valueOf(finalStatus));
        taskLog.setErrorMessage(errorMsg);

        transferLogGenerator.uploadLog(logGenerator, taskLog);
    }

    // Reads the segment list; returns true when #EXT-X-ENDLIST is reached.
    private boolean parseM3u8Body(String strLine, BufferedReader buffReader) throws IOException {
        // A null reader yields false, which parseM3u8File treats as an unfinished list.
        if (buffReader == null) {
            return false;
        }
        int subListSize = 0;
        int times = 0;
        String line = strLine;
        while (line != null) {
            // Each discontinuity opens the next block, numbered from 1 with file name n.ts in
            // saveDir, and restarts segment numbering at 1; the third discontinuity gives block 3
            // at saveDir plus 3.ts.
            if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                subListSize++;
                if (m3u8Blocks.size() < subListSize) {
                    M3u8Block block = new M3u8Block();
                    m3u8Blocks.add(block);
                }

                M3u8Block curBlock = m3u8Blocks.get(subListSize - 1);
                curBlock.index = subListSize;
                curBlock.fileName = subListSize + ".ts";
                curBlock.localPath = saveDir + curBlock.fileName;
                curBlock.discontinuity = line;
                times = 0;
            } else if (line.startsWith("#EXTINF")) {
                M3u8Segment segment = new M3u8Segment();
                segment.extInf = line;
                try {
                    // Takes the text between the colon and the last character as seconds and
                    // truncates it: #EXTINF:9.8, gives 9. An unparsable value is logged, and time
                    // keeps its initial value.
                    segment.time = (int) Double.parseDouble(line.substring(line.indexOf(":") + 1, line.length() - 1));
                } catch (NumberFormatException e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
                times++;
                segment.index = times;
                m3u8Blocks.get(subListSize - 1).items.add(segment);
            } else {
                try {
                    // Byterange and URL lines attach to the latest #EXTINF segment of the current
                    // block. A byterange without @ leaves offset and length at 0, and a bad number
                    // is logged and skipped.
                    if (line.startsWith("#EXT-X-BYTERANGE")) {
                        String byterangeStr = line.substring(line.indexOf(":") + 1, line.length());
                        String[] range = byterangeStr.split("@");
                        long offset = 0;
                        long length = 0;
                        if (range.length > 1) {
                            offset = Long.valueOf(range[0]);
                            length = Long.valueOf(range[1]);
                        }
                        M3u8Segment curSegment = m3u8Blocks.get(subListSize - 1).items.get(times - 1);
                        curSegment.byteRange = line;
                        curSegment.rangeOffset = offset;
                        curSegment.rangeLength = length;
                    } else if (line.startsWith("http:") || line.startsWith("https:")) {
                        String[] rangeParameter = line.split("&");
                        String fileName = "";
                        String range = "";
                        long length = 0;
                        for (String rangePara : rangeParameter) {
                            if (rangePara.startsWith("len=")) {
                                String lengthStr = rangePara.substring(rangePara.indexOf("=") + 1);
                                length = Long.valueOf(lengthStr);
                            }
                            if (rangePara.startsWith("http:") || rangePara.startsWith("https:")) {
                                fileName = rangePara.substring(rangePara.lastIndexOf("/") + 1,
                                        rangePara.lastIndexOf("?"));
                            }
                            if (rangePara.startsWith("range=")) {
                                range = rangePara.substring(rangePara.indexOf("=") + 1);
                            }

                        }

                        rangeUrls.add(new M3u8RangeUrl(fileName, range));

                        M3u8Segment block = m3u8Blocks.get(subListSize - 1).items.get(times - 1);
                        block.url = line;
                        block.length = length;
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    KernelLog.e(TAG, "ignore", e);
                }
            }

            // read the next line
            line = buffReader.readLine();
        }
        return false;
    }

    /**
     * Chooses the downloader from the first segment of the first block alone: a byterange tag
     * there means ByteRangeM3u8Downloader, otherwise NormalM3u8Downloader. An empty list keeps the
     * current downloader. The choice is logged, and it is counted, in the normal case only for
     * SVIP accounts.
     */
    private void checkByterangeSupport() throws StopRequestException {
        if (m3u8Blocks != null && !m3u8Blocks.isEmpty() && m3u8Blocks.get(0).items != null
                && !m3u8Blocks.get(0).items.isEmpty()) {

            boolean isSupportByterange;
            isSupportByterange = !TextUtils.isEmpty(m3u8Blocks.get(0).items.get(0).byteRange);

            taskLog.setByteRange(isSupportByterange);
            KernelLog.d(TAG, " BR DBG checkM3u8SupportByterange isSupportByterange:" + isSupportByterange);

            if (isSupportByterange) {
                KernelLog.d(TAG, " BR DBG  using a byterange m3u8!");
                downloader = new ByteRangeM3u8Downloader(taskId, this, contentResolver, downloadTaskUri, saveDir);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("download_m3u8_byterange");
            } else {
                KernelLog.d(TAG, " BR DBG  using a normal m3u8!");
                downloader = new NormalM3u8Downloader(taskId, this, contentResolver, downloadTaskUri, saveDir);
                if (AccountInfo.isSvip()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("download_m3u8_not_byterange_when_svip");
                }
            }
        }
    }

    /**
     * Setting paused makes copyStreamToFile and transferVideoData stop at their next loop check
     * with status -10025, which runTransmission reports as a pause.
     */
    @Override
    public void pause() {
        super.pause();
        paused = true;
        KernelLog.d(TAG, "pause()");
    }

    @Override
    public void resume() {
        paused = false;
    }

    /**
     * Only marks the task paused, so a running pass stops as it would on pause, and drops a
     * pending reset key for this task.
     */
    @Override
    public void remove(boolean needDeleteFile) {
        paused = true;
        String key = "m3u8_reset_" + String.valueOf(taskId);
        if (GlobalConfig.getInstance().has(key)) {
            GlobalConfig.getInstance().remove(key);
            GlobalConfig.getInstance().commit();
        }
        KernelLog.d(TAG, "remove()");
    }

    /**
     * Status 1003 returns at once, without sleeping or counting. Otherwise the first
     * MAX_RETRY_COUNT failures each wait five seconds and add one. After that the task stops with
     * -10021, unless fallback is enabled, in which case startFallback runs and retryCount stays
     * where it is.
     */
    @Override
    protected void retryOnFailure(Retry retry) throws StopRequestException {
        if (downloader != null) {
            KernelLog.d(TAG, " BR DBG doRetry ! status:" + downloader.getStatus());
        }

        if (retry.mFinalStatus == 1003) {
            return;
        }

        if (retryCount < MAX_RETRY_COUNT) {
            try {
                // An interrupt during the wait is reported as status -10024 and ends the run.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                KernelLog.e(TAG, "retry InterruptedException ", e);
                throw new StopRequestException(-10024,
                        "Thread.sleep InterruptedException" + e.getMessage(), e);
            }
            ++retryCount;
        } else {
            if (!config.isFallbackEnabled()) {
                throw new StopRequestException(-10021, retry.getMessage());
            } else {
                startFallback();
            }
        }
    }

    /**
     * Clamps a negative offset to 0 first. The space needed is smoothSize minus offsetSize, so 500
     * MB in total with 200 MB done asks for 300 MB; zero or less skips the check. Too little space
     * stops the task with status 1000.
     */
    public void checkSpaceEnough() throws StopRequestException {
        if (offsetSize < 0) {
            offsetSize = 0;
        }

        long sizeToDownload = smoothSize - offsetSize;
        if (sizeToDownload > 0) {
            if (!hasEnoughSpace(sizeToDownload)) {
                NetdiskStatisticsLog.logEvent("filedownload_error_space_full");
                KernelLog.d(TAG, "isSDCardEnough false");
                throw new StopRequestException(1000, TransmitterErrorMessages.getErrorMessage(1000));
            }
            KernelLog.d(TAG, "isSDCardEnough true");
        }
    }

    /**
     * Compares against the SD card's free space when saveDir lies on it, otherwise against the
     * default storage.
     */
    private boolean hasEnoughSpace(long fileSizeToDownload) {
        String path = saveDir;
        DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(BaseApplication.getInstance());
        boolean isSavePathInSDCard = deviceStorageManager.isOnSdCard(path);
        if (isSavePathInSDCard) {
            return StorageUtils.isEnough(fileSizeToDownload, deviceStorageManager.getSdCardAvailableSize());
        } else {
            return StorageUtils.isEnough(fileSizeToDownload, deviceStorageManager.getDefaultAvailableSize());
        }
    }

    private void deleteM3u8File() {
        FileUtils.delete(tempM3u8Path);
    }

    /**
     * Steps run in order: connectivity check, opening and truncating the temp file, connecting
     * with the playlist flag set, rejecting non-200/206 responses before any body is read,
     * applying the rate-limit header, then copying the body. The finally block closes the file and
     * stream and disconnects on every outcome.
     */
    private void downloadM3u8File() throws StopRequestException, Retry, RetryDownloadM3u8, IOException {
        RandomAccessFile tmpM3u8Out = null;
        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        try {
            checkConnectivity();
            tmpM3u8Out = openTempFile();

            urlConnection = openUrlConnection(smoothUrl, true);
            handleM3u8ResponseCode(urlConnection);
            applyRateLimitHeader(urlConnection);

            in = openInputStream(urlConnection);

            copyStreamToFile(tmpM3u8Out, in);
            KernelLog.i(TAG, "transferM3u8Data done");
        } finally {
            KernelLog.i(TAG, "get finally.");

            if (tmpM3u8Out != null) {
                tmpM3u8Out.close();
            }
            if (in != null) {
                in.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Only existence is tested, not content; parseM3u8File decides whether the content is usable.
     */
    private boolean hasTempM3u8() {
        return !TextUtils.isEmpty(tempM3u8Path) && new File(tempM3u8Path).exists();
    }

    /**
     * Copies until end of stream or pause. On pause the partial file is deleted, so a truncated
     * playlist is not parsed later, and status -10025 is thrown.
     */
    private void copyStreamToFile(RandomAccessFile tmpM3u8Out, BufferedInputStream in) throws StopRequestException,
            Retry, IOException {
        byte[] dataBuffer = new byte[BUFFER_SIZE];
        while (!paused) {
            if (in == null) {
                break;
            }

            int bytesRead = in.read(dataBuffer);
            if (bytesRead == -1) {
                break;
            }

            tmpM3u8Out.write(dataBuffer, 0, bytesRead);
        }

        if (paused) {
            FileUtils.delete(tempM3u8Path);
            KernelLog.d(TAG, "del m3u8 file by pause.");
            throw new StopRequestException(-10025, "task pause");
        }
    }

    /**
     * For an unfinished list, progress is written from segment durations rather than bytes.
     * Segments of 10, 10 and 9 give 29, capped at smoothDuration, so with 25 stored the row shows
     * 25 of 25 with extra_info_num 5. The method then throws RetryDownloadM3u8, whose back-off
     * deletes the temp file so the next pass fetches the playlist again.
     */
    private void checkDownloadComplete() throws RetryDownloadM3u8 {
        if (m3u8State == STATE_COMPLETE) {
            KernelLog.d(TAG, "m3u8file download complete!");
            return;
        }
        m3u8State = STATE_DOWNLOADING;
        int duration = 0;
        for (M3u8Block block : m3u8Blocks) {
            for (M3u8Segment segment : block.items) {
                duration += segment.time;
            }
        }

        ContentValues values = new ContentValues(3);
        values.put("offset_size", duration > smoothDuration ? smoothDuration : duration);
        values.put("size", smoothDuration);
        values.put("extra_info_num", 5);
        int rows = contentResolver.update(downloadTaskUri, values, "_id=?",
                new String[]{String.valueOf(taskId)});
        if (rows > 0) {
            contentResolver.notifyChange(TransferContract.DownloadTasks.CONTENT_URI, null, false);
        }
        KernelLog.d(TAG, "m3u8file do not download complete! delete retry download");
        throw new RetryDownloadM3u8("m3u8file do not download complete! delete retry download");
    }

    /**
     * Fingerprints the playlist by hashing, for each range URL, the file name, a dash, the range
     * and a semicolon, as in a.ts-0-99;b.ts-100-199;. It compares the result with the stored
     * value, ignoring case. The first value is simply stored. A changed value is stored too, and
     * only then, if shouldClearCache is set, are saveDir's files and the saved progress removed
     * and Retry -20014 thrown so the next pass starts over.
     */
    private void checkM3u8Md5() throws Retry {
        String oldMd5 = configStore.getString("m3u8file_md5", null);

        StringBuffer buffer = new StringBuffer();
        for (M3u8RangeUrl url : rangeUrls) {
            buffer.append(url.fileName + "-" + url.range + ";");
        }
        KernelLog.d(TAG, "buffer: " + buffer.toString());
        String newMd5 = FileNameUtils.md5(buffer.toString(), false);

        KernelLog.d(TAG, "checkM3u8FileMd5 oldMd5: " + oldMd5 + " ,newMd5:" + newMd5);
        if (oldMd5 == null) {
            if (!TextUtils.isEmpty(newMd5)) {
                configStore.putString("m3u8file_md5", newMd5);
                configStore.commit();
            }
        } else if (oldMd5.equalsIgnoreCase(newMd5)) {
            KernelLog.d(TAG, "m3u8 md5 is same continue");
        } else {
            KernelLog.w(TAG, "m3u8 md5 is different");
            if (!TextUtils.isEmpty(newMd5)) {
                configStore.putString("m3u8file_md5", newMd5);
                configStore.commit();
            }
            if (shouldClearCache) {
                shouldClearCache = false;
                KernelLog.d(TAG, "remove m3u8 and video catch");
                FileUtils.deleteFilesInDirectory(saveDir);
                downloader.clearProgress(configStore);
                throw new Retry(-20014, "remove m3u8 and video retry");
            }
        }
    }

    /**
     * With no file, creates the parent directories. With a file but no downloader progress,
     * deletes it so the appended head starts a new file. With progress, the file is kept for
     * appending.
     */
    private File prepareM3u8Target() {
        File m3u8File = new File(m3u8Path);
        if (!m3u8File.exists()) {
            KernelLog.i(TAG, "file do not exist!" + m3u8Path);
            File parentDiretory = new File(FileUtils.getFileDirectoryWithOutSlash(m3u8Path));
            if (!parentDiretory.exists()) {
                parentDiretory.mkdirs();
            }
        } else {
            if (!downloader.hasProgress()) {
                m3u8File.delete();
            }
        }
        return m3u8File;
    }

    /**
     * Skipped when the downloader has progress, since the head was written in an earlier pass.
     * Appends each header line with a newline; a write error becomes Retry -20013.
     */
    private void writeM3u8Head(File m3u8File) throws Retry {
        FileWriter out = null;
        BufferedWriter bOut = null;
        if (downloader.hasProgress()) {
            return;
        }
        try {
            out = new FileWriter(m3u8File, true);
            bOut = new BufferedWriter(out);
            for (String aHeaderLine : headerLines) {
                bOut.write(aHeaderLine + "\n");
            }
            bOut.flush();
        } catch (IOException e) {
            KernelLog.e(TAG, e.getLocalizedMessage(), e);
            throw new Retry(-20013, "write m3u8 head file exception " + e.getMessage());
        } finally {
            if (bOut != null) {
                try {
                    bOut.close();
                } catch (IOException e) {
                    KernelLog.w(TAG, "writeM3u8Head failed", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    KernelLog.w(TAG, "writeM3u8Head failed", e);
                }
            }
        }
    }

    /**
     * Appends #EXT-X-ENDLIST without a trailing newline. A write error becomes Retry -20013, and
     * the playlist is left without its end tag.
     */
    private void writeM3u8End(File m3u8File) throws Retry {
        FileWriter out = null;
        BufferedWriter bOut = null;
        try {
            out = new FileWriter(m3u8File, true);
            bOut = new BufferedWriter(out);
            bOut.write("#EXT-X-ENDLIST");
            bOut.flush();
        } catch (IOException e) {
            KernelLog.e(TAG, e.getLocalizedMessage(), e);
            throw new Retry(-20013, "write m3u8 end file exception " + e.getMessage());
        } finally {
            if (bOut != null) {
                try {
                    bOut.close();
                } catch (IOException e) {
                    KernelLog.w(TAG, "writeM3u8Head failed", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    KernelLog.w(TAG, "writeM3u8Head failed", e);
                }
            }
        }
    }

    /**
     * Failure to get the response body stream is final here: it becomes StopRequestException with
     * status -10018, not a retry.
     */
    protected BufferedInputStream openInputStream(HttpURLConnection urlConnection) throws StopRequestException {
        BufferedInputStream input;
        try {
            input = new BufferedInputStream(urlConnection.getInputStream());
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new StopRequestException(-10018, e.getMessage(), e);
        }
        return input;
    }

    /**
     * Adds request parameters, then connects a GET with 20-second connect and read timeouts and
     * returns the open connection. The xPcsTagRequest form also does HTTP DNS host swapping, host
     * switching, failure counting and failure reports. Both forms turn connect errors into Retry
     * codes: -20012 for ProtocolException, -20013 for IOException and -20011 for
     * NullPointerException.
     */
    protected HttpURLConnection openUrlConnection(String url, boolean xPcsTagRequest) throws Retry,
            StopRequestException {
        if (TextUtils.isEmpty(url)) {
            throw new Retry(-10028, "url is empty");
        }
        // Adds esl=1, plus isplayer=0 when that is absent, with one & unless the URL already ends
        // with one. So x?a=1 becomes x?a=1&esl=1&isplayer=0, and x?a=1&isplayer=0& becomes
        // x?a=1&isplayer=0&esl=1.
        String esl = url.contains("isplayer=0") ? "esl=1" : "esl=1&isplayer=0";
        url = url + (url.endsWith("&") ? "" : "&") + esl;
        url = IpAddressUtils.appendAccountParams(url, mBduss, mUid);
        url = IpAddressUtils.appendDeviceParams(BaseApplication.getInstance(), url);
        url = IpAddressUtils.appendAccountLevel(BaseApplication.getInstance(), url, AccountInfo.getAccountLevel());

        HttpURLConnection urlConnection = null;
        if (xPcsTagRequest) {
            boolean isHttps = url.startsWith("https://");
            // The host is replaced by an IP only for HTTPS URLs, only when HTTP DNS is enabled and
            // ready, and only when two connects have already failed or the swap is forced. The
            // scheme is then read again from the new URL.
            if (hostSwitcher.isHttpDnsEnabled() && hostSwitcher.isHttpDnsReady() && isHttps
                    && ((connectFailCount >= 2) || hostSwitcher.isForceHttpDns())) {
                url = hostSwitcher.replaceHostWithIp(url);
                isHttps = hostSwitcher.isHttps(url);
            }

            boolean isIpv6Connected = hostSwitcher.isIpv6(url);
            KernelLog.d(TAG, "url:" + url);
            String urlHead = "https://";
            if (!isHttps) {
                urlHead = "http://";
            }

            // The host is switched only when the failure count is exactly 2; later failures do not
            // switch again.
            if (connectFailCount == 2) {
                hostSwitcher.switchHost(urlHead);
            }

            try {
                KernelLog.d(TAG, "url:" + url);
                taskLog.setRequestUrl(url);
                taskLog.increaseRequestCount();
                URL u = toUrl(url);
                urlConnection = (HttpURLConnection) u.openConnection();
                urlConnection.setInstanceFollowRedirects(true);
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(20000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);

                setRequestHeaders(urlConnection);

                // Installs a new empty CookieManager as the process-wide default handler on every
                // request; the Cookie header set above comes from CookieUtils.
                CookieManager cookieHandler = new CookieManager();
                CookieManager.setDefault(cookieHandler);

                urlConnection.connect();
                // Reports the scheme and IPv6 state of the connection that worked.
                hostSwitcher.onConnected(urlHead, isIpv6Connected);
                return urlConnection;
            } catch (ProtocolException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (xPcsTagRequest) {
                    ++connectFailCount;
                    reportConnectFailure(isHttps, isIpv6Connected, e.getClass().getName() + ":" + e.getMessage());
                }
                throw new Retry(-20012, "ProtocolException");
            } catch (IOException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (xPcsTagRequest) {
                    ++connectFailCount;
                    reportConnectFailure(isHttps, isIpv6Connected, e.getClass().getName() + ":" + e.getMessage());
                }
                TransferNetworkMonitor.recordNetworkError();
                throw new Retry(-20013, "IOException " + e.getMessage());
            } catch (NullPointerException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (xPcsTagRequest) {
                    ++connectFailCount;
                    reportConnectFailure(isHttps, isIpv6Connected, e.getClass().getName() + ":" + e.getMessage());
                }
                throw new Retry(-20011, "NullPointerException " + e.getMessage());
            }
        } else {
            // Same connection setup without host handling, failure counting or reports.
            try {
                KernelLog.d(TAG, "url:" + url);
                taskLog.setRequestUrl(url);
                taskLog.increaseRequestCount();
                URL u = toUrl(url);
                urlConnection = (HttpURLConnection) u.openConnection();
                urlConnection.setInstanceFollowRedirects(true);
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(20000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);

                setRequestHeaders(urlConnection);

                CookieManager cookieHandler = new CookieManager();
                CookieManager.setDefault(cookieHandler);

                urlConnection.connect();
                return urlConnection;
            } catch (ProtocolException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                throw new Retry(-20012, "ProtocolException");
            } catch (IOException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                TransferNetworkMonitor.recordNetworkError();
                throw new Retry(-20013, "IOException " + e.getMessage());
            } catch (NullPointerException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                throw new Retry(-20011, "NullPointerException " + e.getMessage());
            }
        }

    }

    /**
     * Bad URL text becomes Retry -20015; a valid URL has its server IP recorded before use.
     */
    private URL toUrl(String stringUrl) throws Retry, StopRequestException {
        URL url;

        try {
            url = new URL(stringUrl);
            recordConnectionInfo(url);
        } catch (MalformedURLException e) {
            KernelLog.e(TAG, "getUrl::MalformedURLException " + e.getMessage(), e);
            throw new Retry(-20015, "MalformedURLException " + e.getMessage());
        }
        return url;
    }

    /**
     * Resolves the host by name to put the server IP in the task log; a lookup failure is only
     * logged and does not block the connect.
     */
    private void recordConnectionInfo(URL url) {
        try {
            int port = url.getPort();
            InetAddress addr = InetAddress.getByName(url.getHost());
            String ip = addr.getHostAddress();
            KernelLog.d(TAG, "getConnectionInfo ServerPort:" + port + " ,serverIp:" + ip);
            taskLog.setServerIp(ip);
        } catch (Exception e) {
            KernelLog.d(TAG, "", e);
        }
    }

    /**
     * Sends a report only when StorageConfig enables retry reports: HTTPS failures go with the
     * IPv6 flag, others as plain HTTP failures.
     */
    private void reportConnectFailure(boolean isHttps, boolean isIpv6Connected, String errorMsg) {
        boolean enableRetryReport = StorageConfig.getInstance().retryReportEnabled;
        if (!enableRetryReport) {
            return;
        }

        RetryReporter retryReporter = new RetryReporter();
        if (isHttps) {
            retryReporter.reportHttpsFailure(isIpv6Connected, errorMsg);
        } else {
            retryReporter.reportHttpFailure(errorMsg);
        }
    }

    /**
     * Reads the x-bs-sl header as a whole number; for x-bs-sl: 524288, the limiter threshold and
     * the logged threshold both become 524288. A missing header changes nothing, and a non-number
     * is logged and ignored. All headers are logged when KernelLog is in debug mode.
     */
    private void applyRateLimitHeader(HttpURLConnection urlConnection) {
        if (KernelLog.isDebug()) {
            logHeaders(urlConnection);
        }

        final String threshold = urlConnection.getHeaderField("x-bs-sl");
        KernelLog.d(TAG, "threshold:" + threshold);
        if (!TextUtils.isEmpty(threshold)) {
            IRateLimitable rateLimiter = config.getRateLimiter();
            try {
                if (rateLimiter != null) {
                    rateLimiter.setThreshold(Long.parseLong(threshold));
                }
                taskLog.setThreshold(Long.parseLong(threshold));
            } catch (NumberFormatException e) {
                KernelLog.e(TAG, "ignore", e);
            }
        }
    }

    private void logHeaders(HttpURLConnection urlConnection) {
        if (urlConnection.getHeaderFields() == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : urlConnection.getHeaderFields().entrySet()) {
            KernelLog.d(TAG, "header:" + entry);
        }
    }

    /**
     * Sets the common headers first, then whatever the current downloader adds, so the playlist
     * request carries the headers of the downloader chosen on the previous pass.
     */
    private void setRequestHeaders(HttpURLConnection urlConnection) {
        urlConnection.setRequestProperty("Content-Transfer-Encoding", "binary");
        urlConnection.setRequestProperty("Cookie", CookieUtils.getCookie());
        urlConnection.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
        downloader.addRequestHeaders(urlConnection);
    }

    /**
     * An existing temp file is deleted before reopening, so each download writes from empty;
     * otherwise missing parent directories are created. An open failure gives Retry 1001 and a
     * seek failure Retry 1045, each with the message from TransmitterErrorMessages.
     */
    private RandomAccessFile openTempFile() throws Retry {
        KernelLog.d(TAG, "DBG tempM3u8FilePath:" + tempM3u8Path);
        RandomAccessFile tmpM3u8Out = null;
        File tmpM3u8File = new File(tempM3u8Path);
        if (!tmpM3u8File.exists()) {
            KernelLog.i(TAG, "file do not exist!" + tempM3u8Path);
            File parentDiretory = new File(FileUtils.getFileDirectoryWithOutSlash(tempM3u8Path));
            if (!parentDiretory.exists()) {
                parentDiretory.mkdirs();
            }
        } else {
            FileUtils.delete(tempM3u8Path);
            KernelLog.i(TAG, "del m3u8 file and make a new one");
        }

        try {
            tmpM3u8Out = new RandomAccessFile(tempM3u8Path, "rw");
            tmpM3u8Out.seek(0);
        } catch (FileNotFoundException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(
                    1001,
                    TransmitterErrorMessages.getErrorMessage(1001) + e.getMessage()
            );
        } catch (IOException e) {
            if (tmpM3u8Out != null) {
                try {
                    tmpM3u8Out.close();
                } catch (IOException e2) {
                    KernelLog.e(TAG, "file.seek失败", e);
                }
            }
            KernelLog.e(TAG, e.getMessage(), e);
            throw new Retry(
                    1045,
                    TransmitterErrorMessages.getErrorMessage(1045) + e.getMessage()
            );
        }
        return tmpM3u8Out;
    }

    /**
     * IOExceptions share retryCount with Retry failures. Once retryCount has reached
     * MAX_RETRY_COUNT the task stops with -10021; otherwise the method waits five seconds and adds
     * one.
     */
    private void retryOnIOException(IOException e) throws StopRequestException {
        if (downloader != null) {
            KernelLog.d(TAG, " BR DBG doRetryIOException ! status:" + downloader.getStatus());
        }

        if (retryCount >= MAX_RETRY_COUNT) {
            throw new StopRequestException(-10021, "doRetryIOException " + e.getMessage());
        }

        try {
            Thread.sleep(5000);
        } catch (InterruptedException e1) {
            KernelLog.e(TAG, "retry InterruptedException ", e);
            throw new StopRequestException(-10024,
                    "InterruptedException " + e1.getMessage(), e1);
        }
        ++retryCount;
    }

    /**
     * Counts redownloads against the limit carried by the exception, and a limit of -1 skips the
     * check. With a limit of 3, the fourth redownload deletes the temp file and stops the task
     * with the exception's status.
     */
    private void retryRedownloadM3u8(RetryDownloadM3u8 e) throws StopRequestException {
        if (downloader != null) {
            KernelLog.d(TAG, " BR DBG doRetryDownloadM3u8 ! status:" + downloader.getStatus());
        }

        if ((e.mCount != -1) && (++redoCount > e.mCount)) {
            FileUtils.delete(tempM3u8Path);
            throw new StopRequestException(e.mFinalStatus, "retry > redo");
        }

        try {
            Thread.sleep(5000);
            // The temp playlist is deleted after the wait, so the next pass downloads it again.
            FileUtils.delete(tempM3u8Path);

        } catch (InterruptedException e1) {
            KernelLog.e(TAG, "retry InterruptedException ", e1);
            throw new StopRequestException(-10024,
                    "InterruptedException " + e1.getMessage(), e1);
        }
    }

    /**
     * Video failures wait five seconds, count in videoRetryCount and delete the temp playlist, so
     * the next pass fetches it afresh and runs checkM3u8Md5 again. Once videoRetryCount has
     * reached MAX_RETRY_COUNT, the task stops with -10021.
     */
    private void retryDownloadVideo(RetryDownloadSmoothVideo e) throws StopRequestException {
        if (downloader != null) {
            KernelLog.d(TAG, " BR DBG doRetryDownloadSmoothVideo ! status:" + downloader.getStatus());
        }

        if (videoRetryCount >= MAX_RETRY_COUNT) {
            throw new StopRequestException(-10021, "doRetryDownloadSmoothVideo " + e.getMessage());
        }

        try {
            Thread.sleep(5000);
            ++videoRetryCount;
            FileUtils.delete(tempM3u8Path);
        } catch (InterruptedException e1) {
            KernelLog.e(TAG, "retry InterruptedException ", e1);
            throw new StopRequestException(-10024,
                    "InterruptedException " + e1.getMessage(), e1);
        }
    }

    /**
     * Copies a media response into tmpVideoOut and checks the network after each read. Once more
     * than 500 ms have passed since the window start, it clamps offsetSize to smoothSize and asks
     * the rate calculator and limiter for a new state and rate. It reports the window's bytes
     * through updateProgress and, when isNeedWrite is set, has the downloader save progress. Bytes
     * left over are reported at the end with rate -1, and a pause throws -10025.
     */
    void transferVideoData(RandomAccessFile tmpVideoOut, BufferedInputStream in, boolean isNeedWrite) throws
            StopRequestException, Retry, IOException {
        byte[] dataBuffer = new byte[BUFFER_SIZE];
        long startTime = System.currentTimeMillis();

        // while rate limited, read one byte at a time
        byte[] dataByte = new byte[1];
        // UNLIMITED reads a full buffer and LIMITED_READ reads one byte. LIMITED reads and writes
        // nothing, so the loop only spins until the limiter lifts the limit.
        IRateLimitable.State state = IRateLimitable.State.UNLIMITED;
        int bytesRead = 0;
        long deltaSizeSum = 0;
        while (!paused) {
            if (in == null) {
                break;
            }

            if (IRateLimitable.State.LIMITED != state) {
                bytesRead = in.read(IRateLimitable.State.LIMITED_READ == state ? dataByte : dataBuffer);
                if (bytesRead == -1) {
                    break;
                }
            }

            // Checked after every read and before the write, so a network problem stops the task
            // with status 103 and the bytes just read are not written.
            boolean isNetworkExp = hasNetworkException();
            if (isNetworkExp) {
                String errorMessage = TransmitterErrorMessages.getErrorMessage(103);
                throw new StopRequestException(103, errorMessage);
            }

            if (IRateLimitable.State.LIMITED != state) {
                tmpVideoOut.write(IRateLimitable.State.LIMITED_READ == state ? dataByte : dataBuffer, 0, bytesRead);
                deltaSizeSum = deltaSizeSum + bytesRead;
            }

            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            // The window is measured from startTime, which moves forward only while unlimited, so
            // in a limited state every later iteration re-enters this block and asks the limiter
            // again.
            if (time > 500) {
                // An offset past the total is pulled back to smoothSize and counted in statistics,
                // and the bytes of this window are left out of the report.
                if (offsetSize > smoothSize) {
                    KernelLog.d(TAG, " BR DBG transferVideoData " + " mOffsetSize:" + offsetSize
                            + " > mSmoothSize:" + smoothSize);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "download_smooth_video_offset_more_then_size", offsetSize + ">" + smoothSize);
                    offsetSize = smoothSize;
                    deltaSizeSum = 0;
                    continue;
                }

                long realRate = -1;
                // With rate calculation on, the real rate comes from the bytes and time of this
                // window. The limiter turns it into a state and a rate, and the rate shown is
                // recalculated from the elapsed time. An unlimited state resets the calculator.
                if (config.isRateCalculateEnabled()) {
                    realRate = config.getRateCalculator().calculateRealRate(deltaSizeSum, time);
                    KernelLog.d(TAG, "realRate:" + realRate + ",deltaSizeSum:" + deltaSizeSum + ","
                            + "intervalTime:" + time);
                    long rate = 0;
                    if (config.getRateLimiter() != null) {
                        Pair<IRateLimitable.State, Long> pair =
                                config.getRateLimiter().checkLimit(realRate, false, rateLimitTag);
                        state = pair.first;
                        rate = pair.second;
                    }

                    endTime = System.currentTimeMillis();
                    time = endTime - startTime;
                    realRate = config.getRateCalculator().calculateRate(time, rate);

                    KernelLog.d(TAG, "isInLimited:" + state + ",rate:" + realRate + ",time:" + time);

                    if (IRateLimitable.State.UNLIMITED == state) {
                        config.getRateCalculator().reset();
                    }
                }

                updateProgress(deltaSizeSum, realRate);
                if (taskLog != null) {
                    taskLog.setOffsetSize(offsetSize);
                    taskLog.setRate(realRate);
                }

                if (IRateLimitable.State.UNLIMITED == state) {
                    KernelLog.d(TAG, "限速完成或未限速,rate:" + realRate);
                    startTime = endTime;
                }

                // Progress goes to the config only when the caller asks, in the downloader's own
                // format.
                if (isNeedWrite) {
                    downloader.saveProgress(configStore);
                }

                deltaSizeSum = 0;
            }
        }
        // Bytes read since the last report would otherwise be missing from the progress.
        if (deltaSizeSum > 0) {
            updateProgress(deltaSizeSum, -1);
        }
        if (paused) {
            throw new StopRequestException(-10025, "task pause");
        }
    }


    /**
     * Accepts 200 and 206. A failure to read the status deletes the temp file and becomes Retry
     * -20011, -20016 or -20013. For other codes the error body is read, and its server code
     * decides: the code logged as in transcoding asks for a playlist redownload, and 406 stops the
     * task. A redo count other than -1 becomes RetryDownloadM3u8 with that limit, and -1 gives a
     * plain Retry with the server code as status.
     */
    private void handleM3u8ResponseCode(HttpURLConnection urlConnection) throws StopRequestException, Retry,
            RetryDownloadM3u8 {
        int resp;
        try {
            resp = urlConnection.getResponseCode();
            KernelLog.d(TAG, "handleExceptionalM3u8ResponseCode：：resp = " + resp);
        } catch (NullPointerException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            FileUtils.delete(tempM3u8Path);
            throw new Retry(-20011, "NullPointerException " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            FileUtils.delete(tempM3u8Path);
            throw new Retry(-20016, "IndexOutOfBoundsException " + e.getMessage());
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            FileUtils.delete(tempM3u8Path);
            throw new Retry(-20013, "IOException " + e.getMessage());
        }
        if (resp == 200 || resp == 206) {
        } else {
            KernelLog.i(TAG, "Error m3u8 responseCode=" + resp);
            int errCode;
            String errMsg;
            try {
                // Without an error body, the HTTP code itself becomes the Retry status; the Retry
                // passes out because only IOException is caught here.
                if (urlConnection.getErrorStream() == null) {
                    FileUtils.delete(tempM3u8Path);
                    throw new Retry(resp, "error stream null");
                }
                errMsg = NovelStatistics.readStream(urlConnection.getErrorStream());
                KernelLog.d(TAG, "handleExceptionalM3u8ResponseCode::errMsg = " + errMsg);
            } catch (IOException e) {
                KernelLog.d(TAG, e.getMessage(), e);
                FileUtils.delete(tempM3u8Path);
                throw new Retry(-20013, "IOException " + e.getMessage());
            }

            errCode = NovelStatistics.getErrorCode(errMsg);
            taskLog.setHttpCode(resp);
            taskLog.setServerErrorCode(errCode);

            // This path keeps the temp file that openTempFile created; retryRedownloadM3u8 deletes
            // it after its wait.
            if (errCode == 31341) {
                KernelLog.d(TAG, "M3U8_IN_TRANSCODING");
                throw new RetryDownloadM3u8("M3U8_IN_TRANSCODING errCode:" + errCode);
            }
            KernelLog.i(TAG, "Error m3u8 ErrorCode =" + errCode);
            NetdiskStatisticsLog.logEvent("filedownload_error_server_error");
            FileUtils.delete(tempM3u8Path);
            // Here a redo count of -1 still retries through retryOnFailure, unlike
            // handleM3u8ErrorFile, where -1 stops the task.
            int redoCount = NovelStatistics.getRedoCount(errMsg);
            if (errCode == 31426) {
                errorKey = NovelStatistics.getErrorKey(errMsg);
            }
            if (resp == 406) {
                throw new StopRequestException(errCode, "http not acceptable");
            } else if (redoCount != -1) {
                throw new RetryDownloadM3u8(errCode, "download m3u8 error retryDownload", redoCount);
            } else {
                throw new Retry(errCode, "download m3u8 error retry");
            }
        }
    }

    /**
     * Any outcome other than 200 or 206 becomes RetryDownloadSmoothVideo. A failure to read the
     * status, or a 400, 403 or 404 reply, also sets shouldClearCache, so a changed playlist on the
     * next pass wipes the cache. Error replies are reported to StatsReporter with the HTTP and
     * server codes, the body, URL, host and request ids; the ids also go into the task log.
     */
    void handleVideoResponseCode(HttpURLConnection urlConnection, final String url) throws StopRequestException,
            RetryDownloadSmoothVideo {
        int resp;
        try {
            taskLog.setVideoUrl(url);
            resp = urlConnection.getResponseCode();
            KernelLog.d(TAG, "handleExceptionalVideoResponseCode：：resp = " + resp);
            KernelLog.d(TAG, "handleExceptionalVideoResponseCode：：msg = " + urlConnection.getResponseMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            KernelLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp null pointer exception");
            shouldClearCache = true;
            throw new RetryDownloadSmoothVideo("NullPointerException " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            KernelLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp IndexOutOfBoundsException " +
                    "exception");
            shouldClearCache = true;
            throw new RetryDownloadSmoothVideo("IndexOutOfBoundsException " + e.getMessage());
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            KernelLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp exception");
            shouldClearCache = true;
            throw new RetryDownloadSmoothVideo("IOException " + e.getMessage());
        } catch (NumberFormatException e) {
            KernelLog.d(TAG, e.getMessage(), e);
            KernelLog.d(TAG, "handleExceptionalVideoResponseCode：：get resp NumberFormatException " +
                    "exception");
            shouldClearCache = true;
            throw new RetryDownloadSmoothVideo("IOException " + e.getMessage());
        }
        if (resp == 200 || resp == 206) {
        } else {
            KernelLog.i(TAG, "Error VideoResponseCode=" + resp);
            String errMsg;
            int errCode;
            try {
                if (urlConnection.getErrorStream() == null) {
                    throw new RetryDownloadSmoothVideo("conn.getErrorStream() is null");
                }
                errMsg = NovelStatistics.readStream(urlConnection.getErrorStream());
                KernelLog.d(TAG, "handleExceptionalVideoResponseCode::errMsg = " + errMsg);
            } catch (IOException e) {
                KernelLog.d(TAG, e.getMessage(), e);
                throw new RetryDownloadSmoothVideo("IOException " + e.getMessage());
            }
            errCode = NovelStatistics.getErrorCode(errMsg);
            KernelLog.i(TAG, "Error Video ErrorCode =" + errCode);
            taskLog.setHttpCode(resp);
            taskLog.setServerErrorCode(errCode);

            if (resp == 403 || resp == 404 || resp == 400) {
                shouldClearCache = true;
            }
            NetdiskStatisticsLog.logEvent("filedownload_error_server_error");
            // A JSON failure is logged and the report is still sent with whatever array was built.
            JSONArray msgs = new JSONArray();
            try {
                JSONObject detailObject = new JSONObject();
                detailObject.put("http_error_code", resp);
                detailObject.put("pcs_error_code", errCode);
                detailObject.put("pcs_error_msg", errMsg);
                detailObject.put("file_url", url);
                detailObject.put("remote_ip", urlConnection.getURL().getHost());
                String xPcsRequestId = urlConnection.getHeaderField(PCS_REQUEST_ID_HEADER);
                String xBsRequestId = urlConnection.getHeaderField(BS_REQUEST_ID_HEADER);
                detailObject.put(PCS_REQUEST_ID_HEADER, xPcsRequestId);
                detailObject.put(BS_REQUEST_ID_HEADER, xBsRequestId);
                msgs.put(detailObject);
                taskLog.setPcsRequestId(xPcsRequestId);
                taskLog.setBsRequestId(xBsRequestId);
            } catch (JSONException e) {
                KernelLog.e(TAG, "JSONException", e);
            }
            new StatsReporter()
                    .report("base_stats_points", msgs.toString(), "m3u8_video_download");
            throw new RetryDownloadSmoothVideo("not 200 or 206 retry");
        }
    }

    /**
     * A response with neither request-id header is treated as failed: the task stops with -10020,
     * or startFallback runs when fallback is enabled.
     */
    protected void checkPcsServerTag(HttpURLConnection urlConnection) throws StopRequestException {
        String pcsId = urlConnection.getHeaderField(PCS_REQUEST_ID_HEADER);
        String bcsId = urlConnection.getHeaderField(BS_REQUEST_ID_HEADER);
        KernelLog.d(TAG, "pcs: " + pcsId);
        KernelLog.d(TAG, "bs: " + bcsId);

        boolean isContainPCSServerTag = !TextUtils.isEmpty(pcsId) || !TextUtils.isEmpty(bcsId);
        if (!isContainPCSServerTag) {
            KernelLog.d(TAG, "isContainPCSServerTag false");
            if (!config.isFallbackEnabled()) {
                throw new StopRequestException(-10020,
                        "pcsid or bcsid is empty");
            } else {
                startFallback();
            }
        }
    }

    /**
     * Stores the duration and old file name; the second constructor calls it only when no config
     * file existed.
     */
    private void saveSmoothInfo() {
        configStore.putLong("smooth_video_duration", smoothDuration);
        configStore.putString("smooth_video_oldfilename", oldFileName);
        configStore.commit();
    }

    /**
     * Reads back the values saveSmoothInfo stored under the same keys.
     */
    private void loadSmoothInfo() {
        smoothDuration = configStore.getLong("smooth_video_duration");
        oldFileName = configStore.getString("smooth_video_oldfilename");
    }

    private void releaseRateCalculator() {
        if (config.isRateCalculateEnabled()) {
            stopRateCalculate();
        }
    }

    /**
     * The play path is stored only after the end tag is written, so a stored path marks a finished
     * playlist.
     */
    private void savePlayPath() {
        String PlayPath = m3u8Path;
        configStore.putString("smooth_video_playpath", PlayPath);
        configStore.commit();
    }

    /**
     * Sets is_smooth_video_download_by_sdk to false and commits it, after the play path is saved.
     */
    private void markNotSmoothSdk() {
        configStore.putBoolean("is_smooth_video_download_by_sdk", false);
        configStore.commit();
    }

    /**
     * Removes the play path at the start of each run and commits at once, so a run that dies
     * midway leaves no path stored.
     */
    private void clearPlayPath() {
        configStore.remove("smooth_video_playpath");
        configStore.commit();
    }
}

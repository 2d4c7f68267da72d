/*
 * Converts offline-download task data from several server responses, and from existing cloud-drive
 * files, into one flat OfflineResource record, and also holds URL and path checks used around
 * those tasks. The list and progress converters walk a map keyed by task id, keep entries whose
 * result is 0, and pass each entry to a per-task converter. Those converters share saveTaskName
 * and spliceBTServerUrl to pick a display name and a destination path, and they handle BitTorrent
 * tasks differently from other tasks. Server times are multiplied by 1000 into milliseconds, while
 * local conversions stamp the current clock. Status values are OfflineResourceEnum codes.
 */
package com.baidu.netdisk.share.io.model;

import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 离线下载资源信息
 */
public class OfflineResource {

    private static final String TAG = "OfflineResource";

    /**
     * Task type for records built from existing cloud files; it lies outside the 0–4 download type
     * codes.
     */
    public static final int TRANSFER_TASK = 1001;

    /**
     * Fixed root folder for default save paths; getDefaultSavePath appends a separator and a name
     * to it.
     */
    public static final String TARGET_PATH = "/\u6211\u7684\u8d44\u6e90";

    //任务类型 0-http ，1-ftp ，2 － bittorent ，3-电驴  ,4 磁力连接
    public static final int BT_TASK = 2;

    /**
     * Initial mTaskCategory, kept until a converter sets a category.
     */
    public static final int ILLEGAL_CATEGORY = -1;

    public static final int ILLEGAL_TYPE = -1;

    /**
     * Creation time in milliseconds, taken from server seconds times 1000 or from the current
     * clock.
     */
    public long mCreateTime;

    /**
     * Destination path of the task. For BitTorrent tasks it is the save folder plus either the
     * single file name or the task name, built by spliceBTServerUrl.
     */
    public String mServerUrl;

    public String mTaskId;

    public String mSourceUrl;

    /**任务名称*/
    public String mTaskName;

    /**文件大小*/
    public long mFileSize;

    /**下载成功大小*/
    public long mFinishSize;

    public long mStartTime;

    public long mFinishTime;

    /**文件的file_id*/
    public String mFsid;

    /**
     * Holds an OfflineResourceEnum code. The starting value -1 matches TASK_INVALID and remains
     * when no converter sets a status, as in a non-rapid add response.
     */
    public int mStatus=-1;

    /**
     * Holds the server od_type code or TRANSFER_TASK. The progress converter and the add-response
     * converter leave it at -1.
     */
    public int mTaskType = -1;

    /**
     * Set from a FileTypeUtils code, from the cloud file's category, or to 7 for BitTorrent tasks;
     * the progress converter leaves it unset.
     */
    public int mTaskCategory = ILLEGAL_CATEGORY;

    public long mLid;

    public OfflineResource() {
    }


    /**
     * Builds the destination by plain concatenation with no separator inserted. For example,
     * savePath "/dl/" with one top-level file "a.mkv" gives "/dl/a.mkv"; otherwise, taskName
     * "pack" gives "/dl/pack".
     */
    public static String spliceBTServerUrl(String savePath, String taskName,
                                           ArrayList<RestTaskFileListInfo> taskFiles) {
        if (isSingleFileBTTask(taskFiles)) {
            return savePath + taskFiles.get(0).fileName;
        } else {
            return savePath + taskName;
        }
    }

    /**
     * task_files返回的数据的file_name,只有文件名，没有路径表示该任务只有一个文件
     */
    public static boolean isSingleFileBTTask(ArrayList<RestTaskFileListInfo> taskFiles) {
        if (taskFiles != null && taskFiles.size() == 1) { // 该任务只有一个文件
            RestTaskFileListInfo taskFile = taskFiles.get(0);
            String parentFilePath = FileUtils2.getParentPath(taskFile.fileName); // 获取文件的上级目录
            if (TextUtils.isEmpty(parentFilePath)) { // 表明该BT种子任务只有一个文件
                return true;
            }
        }
        // A null list, a list with several entries, or a one-entry list whose file name has a
        // parent folder all count as multi-file.
        return false;
    }

    /**
     * 将RestTaskInfo实例变更为OfflineResource对象
     *
     * @param taskId       　任务ＩＤ
     * @param restTaskInfo 　任务属性
     * @return 　OfflineResource对象
     */
    public static OfflineResource changeRestTaskInfo2OfflineResource(String taskId, RestTaskInfo restTaskInfo) {
        OfflineResource offlineResource = new OfflineResource();
        // Server create_time is multiplied by 1000 into milliseconds; the long literal keeps the
        // product in long arithmetic.
        offlineResource.mCreateTime = restTaskInfo.createTime * 1000L;
        // BitTorrent tasks, detected through odType or type, get a spliced destination; other
        // tasks use savePath unchanged.
        if (restTaskInfo.isBT()) {
            offlineResource.mServerUrl = spliceBTServerUrl(restTaskInfo.savePath, restTaskInfo.taskName,
                    restTaskInfo.fileList);
        } else {
            offlineResource.mServerUrl = restTaskInfo.savePath;
        }

        offlineResource.mSourceUrl = restTaskInfo.sourceUrl;
        offlineResource.mStatus = restTaskInfo.status;
        offlineResource.mTaskType = restTaskInfo.odType;

        offlineResource.mTaskId = taskId;

        // When taskName is empty, BitTorrent tasks fall back to the last segment of the source
        // URL, and other tasks fall back to the last segment of the destination.
        if (restTaskInfo.isBT()) {
            saveTaskName(restTaskInfo.taskName, offlineResource.mSourceUrl, offlineResource);
        } else {
            saveTaskName(restTaskInfo.taskName, offlineResource.mServerUrl, offlineResource);
        }
        // fsid is a primitive long, so a missing value becomes the string "0" rather than null.
        offlineResource.mFsid = String.valueOf(restTaskInfo.fsid);
        // BitTorrent tasks get category 7 directly; other tasks get a code derived from the
        // destination path through FileType and FileTypeUtils.
        if (restTaskInfo.isBT()) {
            offlineResource.mTaskCategory = 7;
        } else {
            offlineResource.mTaskCategory = FileTypeUtils.getFileTypeCode(FileType.getType(offlineResource.mServerUrl, false));
        }
        return offlineResource;
    }

    /**
     * A path ending in the platform separator is treated as a BitTorrent task folder; the progress
     * converter applies this to savePath.
     */
    public static boolean isBTTask(String path) {
        return path.endsWith(File.separator);
    }

    /**
     * Case-insensitive check for a .torrent suffix, lower-cased with the default locale.
     */
    public static boolean isBTFile(String path) {
        return path.toLowerCase(Locale.getDefault()).endsWith(".torrent");
    }

    /**
     * On Android, where the separator is "/", the name "a.zip" gives TARGET_PATH followed by
     * "/a.zip".
     */
    public static String getDefaultSavePath(String name) {
        return TARGET_PATH + File.separator + name;
    }

    /**
     * Sets mTaskName to the last separator-delimited segment of rawTaskName, or of defaultName
     * when rawTaskName is empty. For example, "dir/sub/x.mp4" gives "x.mp4" and "dir/pack/" gives
     * "pack", because split drops trailing empty strings. A string made only of separators splits
     * to an empty array, so mTaskName stays unset and defaultName is not tried.
     */
    private static void saveTaskName(String rawTaskName, String defaultName, OfflineResource offlineResource) {
        if (!TextUtils.isEmpty(rawTaskName)) {
            String[] taskName = rawTaskName.split(File.separator);
            if (taskName != null && taskName.length > 0) {
                offlineResource.mTaskName = taskName[taskName.length - 1];
            }
        } else if (!TextUtils.isEmpty(defaultName)) {
            String[] taskName = defaultName.split(File.separator);
            if (taskName != null && taskName.length > 0) {
                offlineResource.mTaskName = taskName[taskName.length - 1];
            }
        }
    }

    /**
     * 将RestTaskProgressInfo实例变更为OfflineResource对象
     *
     * @param taskId       　任务ＩＤ
     * @param restTaskInfo 　任务属性
     * @return 　OfflineResource对象
     */
    public static OfflineResource changeRestTaskInfo2OfflineResource(String taskId, RestTaskProgressInfo restTaskInfo) {
        OfflineResource offlineResource = new OfflineResource();
        offlineResource.mTaskId = taskId;
        offlineResource.mCreateTime = restTaskInfo.createTime * 1000L;
        offlineResource.mFileSize = restTaskInfo.fileSize;
        offlineResource.mFinishSize = restTaskInfo.finishedSize;
        // Start and finish times from the server are also scaled from seconds to milliseconds.
        offlineResource.mStartTime = restTaskInfo.startTime * 1000L;
        offlineResource.mFinishTime = restTaskInfo.finishTime * 1000L;
        // Here BitTorrent tasks are detected by a trailing separator on savePath, not by a type
        // code.
        if (isBTTask(restTaskInfo.savePath)) {
            saveTaskName(restTaskInfo.taskName, restTaskInfo.sourceUrl, offlineResource);
        } else {
            saveTaskName(restTaskInfo.taskName, restTaskInfo.savePath, offlineResource);
        }

        if (isBTTask(restTaskInfo.savePath)) {
            offlineResource.mServerUrl = spliceBTServerUrl(restTaskInfo.savePath, restTaskInfo.taskName,
                    restTaskInfo.fileList);
        } else {
            offlineResource.mServerUrl = restTaskInfo.savePath;
        }

        offlineResource.mSourceUrl = restTaskInfo.sourceUrl;
        // TASK_EXISTS (7) is reported as DOWNLOAD_CANCEL (8). The input object's status is
        // overwritten too, so callers that hold restTaskInfo see the changed value.
        if(restTaskInfo.status == OfflineResourceEnum.TASK_EXISTS.valueOf()){
            restTaskInfo.status = OfflineResourceEnum.DOWNLOAD_CANCEL.valueOf();
        }
        offlineResource.mStatus = restTaskInfo.status;
        offlineResource.mFsid = String.valueOf(restTaskInfo.fsid);
        return offlineResource;
    }

    /**
     * 将云端文件变更为OfflineResource对象
     *
     * @param cloudFile 　文件信息
     * @return 　OfflineResource对象
     */
    public static OfflineResource changeFile2OfflineResource(CloudFile cloudFile, boolean saveFsid) {
        // One timestamp is reused, so the create, start and finish times are equal.
        long time = System.currentTimeMillis();

        OfflineResource offlineResource = new OfflineResource();
        offlineResource.mCreateTime = time;
        offlineResource.mFinishTime = time;
        offlineResource.mFileSize = cloudFile.size;
        // Finished size equals file size, so the record reads as fully transferred, matching the
        // DOWNLOAD_COMPLETE status set below.
        offlineResource.mFinishSize = cloudFile.size;
        offlineResource.mStartTime = time;
        offlineResource.mFinishTime = time;
        // Without saveFsid, mFsid stays null.
        if (saveFsid) {
            Logger2.d(TAG, "file id =" + cloudFile.id);
            offlineResource.mFsid = String.valueOf(cloudFile.id);
        }

        offlineResource.mTaskCategory = cloudFile.category; //设置资源类型

        offlineResource.mServerUrl = cloudFile.path;
        offlineResource.mTaskName = cloudFile.filename;
        offlineResource.mTaskType = TRANSFER_TASK;
        offlineResource.mStatus = OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf();
        return offlineResource;
    }

    /**
     * 将AddRestTaskResponse实例变更为OfflineResource对象
     *
     * @param taskInfo 　任务信息
     * @return 　OfflineResource对象
     */
    public static OfflineResource changeAddRestTaskResponse2OfflineResource(AddRestTaskResponse taskInfo) {
        OfflineResource offlineResource = new OfflineResource();
        offlineResource.mTaskId = taskInfo.taskId;
        // Only a rapid download, where rapidDownload is 0, gets DOWNLOADING status and current
        // times. Otherwise the record holds just the task id, with status -1.
        if (taskInfo.rapidDownload == RAPID_DOWNLOAD) {
            offlineResource.mStatus = OfflineResourceEnum.DOWNLOADING.valueOf();
            long time = System.currentTimeMillis();
            offlineResource.mCreateTime = time;
            offlineResource.mStartTime = time;
            offlineResource.mFinishTime = time;
        }
        return offlineResource;
    }

    /**
     * 将QueryRestTaskListResponse实例变更为OfflineResource列表
     *
     * @param queryRestTaskListResponse 　任务信息
     * @return 　OfflineResource列表
     */
    public static ArrayList<OfflineResource> changeQueryRestTaskInfoResponse2OfflineResource(QueryRestTaskListResponse queryRestTaskListResponse) {
        ArrayList<OfflineResource> result = new ArrayList<OfflineResource>();
        // A null or empty map yields an empty list. Entries follow HashMap iteration order, which
        // is unspecified.
        if (queryRestTaskListResponse.restTaskList != null && queryRestTaskListResponse.restTaskList.size() > 0) {
            for (Map.Entry<String, RestTaskInfo> temp : queryRestTaskListResponse.restTaskList.entrySet()) {
                RestTaskInfo restTaskInfo = temp.getValue();
                // Entries with a non-zero result are dropped; the map key becomes the task id.
                if (restTaskInfo.result == 0) {
                    result.add(OfflineResource.changeRestTaskInfo2OfflineResource(temp.getKey(), restTaskInfo));
                }
            }
        }
        return result;
    }

    /**
     * 将QueryRestTaskProgressResponse实例变更为OfflineResource列表
     *
     * @param queryRestTaskProgressResponse 　任务信息
     * @return 　OfflineResource列表
     */
    public static ArrayList<OfflineResource> changeQueryRestTaskProgressResponse2OfflineResource(QueryRestTaskProgressResponse queryRestTaskProgressResponse) {
        ArrayList<OfflineResource> result = new ArrayList<OfflineResource>();
        // Unlike the list converter, this one accepts a null response and returns an empty list
        // for it.
        if (queryRestTaskProgressResponse != null) {
            if (queryRestTaskProgressResponse.restTaskProgressList != null && queryRestTaskProgressResponse.restTaskProgressList.size() > 0) {
                for (Map.Entry<String, RestTaskProgressInfo> temp : queryRestTaskProgressResponse.restTaskProgressList.entrySet()) {
                    RestTaskProgressInfo restTaskInfo = temp.getValue();
                    if (restTaskInfo.result == 0) {
                        result.add(OfflineResource.changeRestTaskInfo2OfflineResource(temp.getKey(), restTaskInfo));
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将List<CloudFile> 实例变更为OfflineResource对象
     *
     * @param files 　文件信息
     * @return 　OfflineResource对象
     */
    public static ArrayList<OfflineResource> changeFile2OfflineResource(List<CloudFile> files, boolean saveFsid) {
        ArrayList<OfflineResource> result = new ArrayList<OfflineResource>();
        // A null or empty input is rejected with IllegalArgumentException instead of producing an
        // empty list.
        if (files == null || files.size() == 0) {
            throw new IllegalArgumentException("files is null or size ==0");
        }
        int length = files.size();
        for (int i = 0; i < length; i++) {
            CloudFile cloudFile = files.get(i);
            // Files with an empty path are skipped, so the result can be shorter than the input.
            if (!TextUtils.isEmpty(cloudFile.path)) {
                result.add(OfflineResource.changeFile2OfflineResource(cloudFile, saveFsid));
            }
        }
        return result;
    }

    /**
     * 验证url是否合法
     *
     * @param url 　传入url
     * @return true表示合规
     */
    public static boolean isUrlValid(CharSequence url) {
        // http|https|ftp|magnet|ed2k
        String regEx = "^(http://|https://|ftp://|magnet:|ed2k://).+";
        Logger2.d(TAG, "url=" + url + " rule =" + regEx);
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /**验证是否是资源文件路径*/
    public static boolean isResourceUrl(String url) {
        if (!isUrlValid(url)) {
            return false;
        }
        // Removing "://" keeps the scheme's slashes out of the search, so lastIndexOf finds the
        // last path slash; a URL with no slash after the host gets index -1 and returns false.
        url = url.replace("://", "");
        int index = url.lastIndexOf("/");

        if (index >= 0 && url.length() >= 6) { // 少于6个字符视为非法字符串
            int endPos = url.length() - 1; // 不解析结尾字符
            if (index + 1 > endPos) {
                return false;
            }
            String fileName = url.substring(index + 1, endPos);
            return fileName.contains(".");
        }
        return false;
    }

    /**
     * rapidDownload value that selects the DOWNLOADING branch in
     * changeAddRestTaskResponse2OfflineResource.
     */
    private static final int RAPID_DOWNLOAD = 0;

    private static final int TASK_QUERY_OK = 0;
}

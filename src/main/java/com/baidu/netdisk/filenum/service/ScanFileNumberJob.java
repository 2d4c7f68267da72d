/*
 * Counts a user's cloud files per directory and derives the directories to offer as guide paths.
 * performExecute guards a single run with preference flags. scanFiles then empties the FileNumber
 * and GuidePath tables, reads per-parent_path counts from the catalog, and aggregateFileNumbers
 * rolls them into one FileNumber row per directory of at most four levels. saveGuidePaths reads
 * those rows back in path order, filters them with isGuideCandidate and writes GuidePath rows.
 * Both write phases share the batching in the add methods and flushOperations.
 */
package com.baidu.netdisk.filenum.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.GuideConfig;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filenum.storage.db.FileNumProviderHelper;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 对用户文件进行扫描, 统计各目录的文件数. 包括文件夹, 图片, 总共文件数量等.
 *
 */
public class ScanFileNumberJob extends BaseReportJob {

    private static final String TAG = "ScanFileNumberJob";
    /**
     * Supplies the scan interval in days and the picture thresholds used by isGuideCandidate.
     */
    private final GuideConfig mConfigGuide;
    private final Context mContext;
    private final FileNumProviderHelper mHelper;
    private final String mBduss;
    /**
     * A list is flushed only when it already holds more than this, so a batch grows to 301
     * operations before it is applied.
     */
    private static final int BATCH_SIZE = 300;
    private static final Pattern firstLevelPathPattern = Pattern.compile("(^[/][^/^]+[/])");
    /**
     * Used with matches(), so the whole path must be one to four slash-terminated segments, e.g.
     * /a/ or /a/b/c/d/; /a/b/c/d/e/ fails, and so does /a/b without a trailing slash.
     */
    private final Pattern matchLevelsPattern = Pattern
            .compile("(^[/][^/]+[/])|(^[/][^/]+[/][^/]+[/])|(^[/][^/]+[/][^/]+[/][^/]+[/])|(^[/][^/]+[/][^/]+[/][^/]+[/][^/]+[/])");

    /**
     * Used with find(), it yields the first four segments of a deeper path: /a/b/c/d/e/ gives
     * /a/b/c/d/.
     */
    private final Pattern fiveLevelPrefixPattern = Pattern.compile("(^[/][^/]+[/][^/]+[/][^/]+[/][^/]+[/])");

    private final long scanIntervalMillis;


    public ScanFileNumberJob(Context context, ResultReceiver receiver,
                             String bduss, String uid) {
        super(TAG);
        mContext = context;
        mBduss = bduss;
        mHelper = new FileNumProviderHelper(mBduss);
        mConfigGuide = CloudFileConfig3.getInstance().getGuideConfig();

        // 天数转换为毫秒
        scanIntervalMillis = mConfigGuide.scanFileNumDataIntervalTime * 86400000L;
    }


    /**
     * Runs at most once until a finished scan expires. config_once_scan_file is set and committed
     * before scanning, so later runs return early. Success records the finish time and
     * config_scan_finish, while any exception clears all three values so the next run scans again.
     */
    @Override
    public void performExecute() {
        // 如果已经扫描完成, 检测扫描是否过期
        if (isScanExpired()) {
            // Clearing these flags lets the guard below pass so the data is rebuilt;
            // config_ignore_sub_dir_guide is reset to 0 along with them.
            Logger2.d(TAG, "reset scan config");
            AppConfig4.getPreferences().putBoolean(
                    "config_scan_finish", false);
            AppConfig4.getPreferences().putBoolean("config_once_scan_file", false);
            AppConfig4.getPreferences().putInt("config_ignore_sub_dir_guide", 0);
            AppConfig4.getPreferences().commit();
        }

        boolean isOnceScanFile = AppConfig4.getPreferences().getBoolean("config_once_scan_file", false);
        if (isOnceScanFile) {
            Logger2.d(TAG, "already scan or scanning return");
            return;
        }

        AppConfig4.getPreferences().putBoolean("config_once_scan_file", true);
        AppConfig4.getPreferences().commit();

        try {
            // 扫面文件计算文件数量
            scanFiles();
            Logger2.d(TAG, "calcQueryGuidePathAndSave start");
            saveGuidePaths();
            Logger2.d(TAG, "calcQueryGuidePathAndSave end");
            AppConfig4.getPreferences().putLong("config_scan_finish_time", System.currentTimeMillis());
            AppConfig4.getPreferences().putBoolean("config_scan_finish", true);
            AppConfig4.getPreferences().commit();
        } catch (Exception e) {
            Logger2.d(TAG, "", e);
            AppConfig4.getPreferences().putLong("config_scan_finish_time", 0);
            AppConfig4.getPreferences().putBoolean("config_scan_finish", false);
            AppConfig4.getPreferences().putBoolean("config_once_scan_file", false);
            AppConfig4.getPreferences().commit();
        }


    }


    // Path format: /xxx/xxx/
    private boolean isRootPath(String path) {
        if (TextUtils.isEmpty(path)) {
            // 空也认为是ROOT path
            return true;
        }
        if (TextUtils.equals(path, "/")) {
            return true;
        }
        return false;
    }

    // 计算各级目录的文件数量
    // 过滤根目录
    // 统计汇总并插入各级目录的文件数量到db
    private void aggregateFileNumbers(Cursor cursorAllPathFileNum) {

        // Rows arrive sorted by parent_path with columns path, category, count and isdir.
        // Consecutive rows sharing a group key are summed, and the finished group is queued when
        // the key changes or the cursor ends.
        if (null == cursorAllPathFileNum) {
            return;
        }

        // Key of the group being summed. It is null until the first non-root row, and
        // addFileNumberOperation drops a null key, so the first key change queues nothing.
        String currentSaveToDBPath = null;
        int tmpSumPicture = 0, tmpSumDir = 0, tmpSumTotal = 0, tmpIsDir, tmpFileSum;


        String tmpCurrPath;
        int tmpCurrType;

        boolean isHasContent = cursorAllPathFileNum.moveToFirst();

        ArrayList<ContentProviderOperation> batchOperations = new ArrayList<ContentProviderOperation>();

        while (isHasContent) {

            tmpCurrPath = cursorAllPathFileNum.getString(0);
            tmpCurrType = cursorAllPathFileNum.getInt(1);
            tmpFileSum = cursorAllPathFileNum.getInt(2);
            tmpIsDir = cursorAllPathFileNum.getInt(3);


            // ROOT目录不计算文件数
            if (isRootPath(tmpCurrPath)) {
                isHasContent = cursorAllPathFileNum.moveToNext();
                continue;
            }

            // Paths of one to four levels are their own group key.
            if (isShallowPath(tmpCurrPath)) {
                if (!tmpCurrPath.equals(currentSaveToDBPath)) {

                    // 保存数据
                    addFileNumberOperation(batchOperations, currentSaveToDBPath, tmpSumPicture,
                            tmpSumDir, tmpSumTotal);

                    currentSaveToDBPath = tmpCurrPath;
                    tmpSumPicture = 0;
                    tmpSumDir = 0;
                    tmpSumTotal = 0;
                }

                // Directory rows add only to dir_sum. File rows add to total_sum, and category 3
                // rows also add to picture_sum. Example: /a/ rows (dir, 2), (category 3, 5) and
                // (other, 4) give dir 2, picture 5, total 9.
                if (tmpIsDir == 1) {
                    tmpSumDir += tmpFileSum;
                } else {
                    if (tmpCurrType == 3) {
                        tmpSumPicture += tmpFileSum;
                    }
                    tmpSumTotal += tmpFileSum;
                }

                isHasContent = cursorAllPathFileNum.moveToNext();

                // The last row has no successor to trigger a key change, so its group is queued
                // here.
                if (!isHasContent) {
                    addFileNumberOperation(batchOperations, tmpCurrPath, tmpSumPicture, tmpSumDir,
                            tmpSumTotal);
                }
            } else {

                // Deeper paths fold into their four-level prefix, so /a/b/c/d/e/ and /a/b/c/d/f/
                // add to the same sums as /a/b/c/d/ when they follow it. A path with no such
                // prefix gives null, and that group is discarded on save.
                String currentPath = extractTopLevelPath(tmpCurrPath);

                // TextUtils.equals tolerates the null prefix. Unlike the shallow branch, the key
                // is updated only after this row is summed, at the end of the branch.
                if (!TextUtils.equals(currentPath, currentSaveToDBPath)) {

                    // 保存数据
                    addFileNumberOperation(batchOperations, currentSaveToDBPath, tmpSumPicture,
                            tmpSumDir, tmpSumTotal);

                    tmpSumPicture = 0;
                    tmpSumDir = 0;
                    tmpSumTotal = 0;
                }


                // 如果是Directory, 累加目录数
                // 如果是file进行累加操作
                if (tmpIsDir == 1) {
                    tmpSumDir += tmpFileSum;
                } else {
                    if (tmpCurrType == 3) {
                        tmpSumPicture += tmpFileSum;
                    }

                    tmpSumTotal += tmpFileSum;
                }

                // next
                isHasContent = cursorAllPathFileNum.moveToNext();

                if (!isHasContent) {
                    addFileNumberOperation(batchOperations, currentPath, tmpSumPicture,
                            tmpSumDir, tmpSumTotal);
                }

                currentSaveToDBPath = currentPath;
            }
        }

        // Applies whatever remains below the batch threshold.
        flushOperations(batchOperations);
    }


    private void addFileNumberOperation(ArrayList<ContentProviderOperation> batchOperations,
                                        String path,
                                        int picture_sum,
                                        int dir_sum,
                                        int total_sum) {
        // Skips the initial null key and groups with neither files nor subdirectories; pictures
        // are also counted in total_sum, so a picture-only group passes.
        if (null == path || (total_sum <= 0 && dir_sum <= 0)) {
            return;
        }

        ContentProviderOperation cpo =
                ContentProviderOperation.newInsert(FileNumberContract.FileNumber.buildUri(mBduss))
                        .withValue("file_path", path)
                        .withValue("picture_sum", picture_sum)
                        .withValue("dir_sum", dir_sum)
                        .withValue("total_sum", total_sum)
                        .build();

        // Flushing before adding keeps the new operation for the next batch.
        if (batchOperations.size() > BATCH_SIZE) {
            flushOperations(batchOperations);
        }

        batchOperations.add(cpo);
    }


    private void flushOperations(ArrayList<ContentProviderOperation> batchOperations) {
        if (null == batchOperations || batchOperations.isEmpty()) {
            return;
        }

        Logger2.d(TAG, "flush start size:" + batchOperations.size());
        // The list is cleared only when applyBatch returns. After a RemoteException or
        // OperationApplicationException it is logged and left unchanged, and the error does not
        // reach performExecute.
        try {
            mContext.getContentResolver().
                    applyBatch(FileNumberContract.CONTENT_AUTHORITY, batchOperations);
            batchOperations.clear();
        } catch (RemoteException e) {
            Logger2.e(TAG, "flush", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
        }

        Logger2.d(TAG, "flush end");
    }

    private Cursor queryFileRows() {
        // Columns 0 to 3 are parent_path, file_category, the COUNT(_id) alias file_sum and isdir,
        // as read by aggregateFileNumbers; ascending parent_path order keeps each group
        // contiguous.
        return mContext.getContentResolver().query(
                CloudFileContract.CloudFileUris.getCatalogFilesUri(mBduss), new String[]{
                        "parent_path", "file_category",
                        "COUNT(_id) AS file_sum",
                        "isdir"
                },
                // filter
                null,
                // Selection args (none).
                null,
                // sort order
                "parent_path ASC"
        );
    }

    private boolean isShallowPath(String path) {
        // Empty input is not shallow; aggregateFileNumbers has already skipped such a path as
        // root.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        Matcher matcher = matchLevelsPattern.matcher(path);

        return matcher.matches();
    }

    // 如果左边取5级目录左对齐正则为：“(^[/][^/]+[/][^/]+[/][^/]+[/][^/]+[/])”
    private String extractTopLevelPath(String path) {
        // Returns null when the path has fewer than four slash-terminated segments, e.g. /a/b.
        Matcher matcher = fiveLevelPrefixPattern.matcher(path);
        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

    private String getParentPath(String path) {
        path = path.substring(0, path.lastIndexOf("/"));
        path = path.substring(0, path.lastIndexOf("/") + 1);

        return path;
    }

    private boolean isScanExpired() {
        // Expired only when a finished scan has a positive finish time older than the interval.
        // With a 7-day interval (604,800,000 ms), a scan finished 8 days ago is expired. The zero
        // time written on failure never expires.
        boolean finish = AppConfig4.getPreferences().getBoolean("config_scan_finish");

        boolean isExpired = false;
        if (finish) {
            long finishTime = AppConfig4.getPreferences().getLong("config_scan_finish_time", 0);
            if (finishTime > 0) {
                if (System.currentTimeMillis() - finishTime > scanIntervalMillis) {
                    isExpired = true;
                }
            }
        }

        return isExpired;
    }

    private void deleteScanData() {
        // 删除旧数据
        mContext.getContentResolver().delete(
                FileNumberContract.FileNumber.buildUri(mBduss), null, null);

        mContext.getContentResolver().delete(
                FileNumberContract.GuidePath.buildUri(mBduss), null, null);


    }

    private void scanFiles() {
        Cursor cursorAllPathFileNum = null;
        // Deletion runs before the query, so if aggregation throws, the tables stay partly or
        // fully empty until a later run retries. The cursor is closed in finally either way.
        try {
            // 删除旧数据
            Logger2.d(TAG, "deleteScanData start");
            deleteScanData();
            Logger2.d(TAG, "deleteScanData end");

            Logger2.d(TAG, "queryFile start");
            cursorAllPathFileNum = queryFileRows();
            Logger2.d(TAG, "queryFile end");

            Logger2.d(TAG, "while start");
            aggregateFileNumbers(cursorAllPathFileNum);
            Logger2.d(TAG, "while end");
        } finally {
            if (null != cursorAllPathFileNum) {
                cursorAllPathFileNum.close();
            }
        }
    }

    private void saveGuidePaths() {
        // Reads back the rows scanFiles just wrote, in ascending file_path order, so a directory
        // comes before the paths beneath it.
        Cursor cursorFiles = mContext.getContentResolver().query(
                FileNumberContract.FileNumber.buildUri(mBduss),
                FileNumberContract.FileNumber.Query.PROJECTION,
                null, null,
                "file_path ASC");


        ArrayList<ContentProviderOperation> batchOperations =
                new ArrayList<ContentProviderOperation>();

        if (null != cursorFiles && cursorFiles.moveToFirst()) {

            int picture_sum, total_sum;
            boolean is_first;
            String currentSaveRowPath = null;
            String savePath = null;
            do {
                String currentFilePath = cursorFiles.getString(0);


                // For each stored path, mHelper supplies picture and total counts in columns 0 and
                // 1, and each returned row is judged on its own.
                Cursor cursorBraco = mHelper.queryPictureAndFileNumber(mContext, currentFilePath);

                try {
                    if (null != cursorBraco && cursorBraco.moveToFirst()) {

                        do {
                            picture_sum = cursorBraco.getInt(0);
                            total_sum = cursorBraco.getInt(1);

                            if (!isGuideCandidate(picture_sum, total_sum)) {
                                continue;
                            }

                            // currentSaveRowPath is the latest candidate saved as a root, and the
                            // first candidate becomes it.
                            if (TextUtils.isEmpty(currentSaveRowPath)) {
                                currentSaveRowPath = currentFilePath;
                            }

                            // Paths end in '/', so prefix matching means nesting: /a/b/ is under
                            // /a/ but /ab/ is not. Example: candidates /a/, /a/b/ and /c/ are
                            // saved as root, nested and root, and /c/ becomes the new anchor.
                            if (currentFilePath.startsWith(currentSaveRowPath)) {
                                if (TextUtils.equals(currentFilePath, currentSaveRowPath)) {
                                    savePath = currentFilePath;
                                    is_first = true;
                                } else {
                                    savePath = currentFilePath;
                                    is_first = false;
                                }
                                // 保存


                            } else {

                                savePath = currentFilePath;
                                is_first = true;

                                // 保存
                                currentSaveRowPath = currentFilePath;
                            }

                            addGuidePathOperation(batchOperations, savePath, picture_sum, is_first);

                        } while (cursorBraco.moveToNext());
                    }
                } finally {
                    if (null != cursorBraco) {
                        cursorBraco.close();

                    }
                }
            } while (cursorFiles.moveToNext());
        }

        if (null != cursorFiles) {
            cursorFiles.close();
        }

        flushOperations(batchOperations);
    }


    private void addGuidePathOperation(ArrayList<ContentProviderOperation> batchOperations,
                                       String path, int pictureNumber, boolean isRootPath) {
        if (null == batchOperations || null == path) {
            return;
        }

        ContentProviderOperation operation;

        // Root rows carry is_root_direct_dir = 1 and the picture count; nested rows store only the
        // path.
        if (isRootPath) {
            operation = ContentProviderOperation.
                    newInsert(FileNumberContract.GuidePath.buildUri(mBduss))
                    .withValue("guide_path", path)
                    .withValue("is_root_direct_dir", 1)
                    .withValue("picture_number", pictureNumber)
                    .build();
        } else {
            operation = ContentProviderOperation.
                    newInsert(FileNumberContract.GuidePath.buildUri(mBduss))
                    .withValue("guide_path", path)
                    .build();
        }

        // Uses the same flush-before-add batching as addFileNumberOperation.
        if (batchOperations.size() > BATCH_SIZE) {
            flushOperations(batchOperations);
        }

        batchOperations.add(operation);
    }


    /**
     * The picture count must be strictly above minPictureFileNumber, so a limit of 10 rejects
     * exactly 10 pictures; it must also reach total_sum times minPicturePercentage.
     */
    private boolean isGuideCandidate(int picture_sum, int total_sum) {
        // 只有照片数超过配置下限, 且该文件夹下图片数/文件总数不低于配置比例时, 才为导航显示路径.
        return picture_sum > mConfigGuide.minPictureFileNumber
                && picture_sum >= total_sum * mConfigGuide.minPicturePercentage;
    }

    private String truncateToFirstDir(String path) {
        // path format: /apple/test -> /apple/
        StringBuilder builder = new StringBuilder(path);

        // 前面有斜杠, 索引需要-1
        String subPath = builder.substring(1, builder.length());

        // 找到下一个/开始的位置
        int index = subPath.indexOf("/") + 2;
        subPath = builder.substring(0, index); // path: /first_dir/
        return subPath;
    }

}

/*
 * Builds 300×300 JPEG thumbnails of images for similarity work and writes "is_optimal" and "fgid"
 * values into the account's cloud-image content-provider tables. compressImages runs a
 * CompressTask on the calling thread when it is off the main thread, and on a lazily created
 * single-thread executor when it is on it. Each image is subsampled, scaled, written under the app
 * files directory and given its compress path before the listener receives the whole list. The
 * database methods each read one or more cursors into maps or quoted lists, queue
 * ContentProviderOperations and apply them in batches. Every pass logs and swallows its
 * exceptions.
 */
package com.baidu.netdisk.similarity;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.executor.task.PathHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.similarity.io.model.SimilarityModel;
import com.baidu.netdisk.utils.file.FileNameUtils;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimilarityManager {
    private final static String TAG = "SimilarityManager";

    /**
     * Target edge in pixels for both width and height of a thumbnail; also the divisor used to
     * pick the decode sample size.
     */
    private final static int THUMBNAIL_SIZE = 300;

    public static final String SIMILARITY_TAG = "similarity_tag";

    /**
     * volatile is required for the double-checked locking in getInstance, so a thread that skips
     * the lock sees a fully constructed object.
     */
    private volatile static SimilarityManager instance;
    /**
     * Created on the first call made from the main thread; with a single thread, queued tasks run
     * one at a time in submission order.
     */
    private ExecutorService mExecutor;

    private SimilarityManager() {

    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each building one.
     */
    public static SimilarityManager getInstance() {
        if (instance == null) {
            synchronized (SimilarityManager.class) {
                if (instance == null) {
                    instance = new SimilarityManager();
                }
            }
        }

        return instance;
    }

    /**
     * When CollectionUtils.isEmpty reports the list empty, the method returns and the listener is
     * never called. Off the main thread the task runs inline, so the listener fires on the
     * caller's thread before this returns. On the main thread it fires later on the executor
     * thread.
     */
    public void compressImages(Context context, ArrayList<SimilarityModel> imgs, CompressListener listener) {
        if (CollectionUtils.isEmpty(imgs)) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            new CompressTask(context, imgs, listener).run();
        } else {
            if (mExecutor == null) {
                mExecutor = Executors
                        .newSingleThreadExecutor(new PathHelper.NamedThreadFactory(TAG));
            }

            mExecutor.execute(new CompressTask(context, imgs, listener));
        }
    }

    /**
     * Holds the caller's list itself, so compressImage sets compress paths on the caller's model
     * objects in place.
     */
    private class CompressTask implements Runnable {
        private Context context;
        private ArrayList<SimilarityModel> images;
        private CompressListener listener;

        private CompressTask(Context context, ArrayList<SimilarityModel> images, CompressListener listener) {
            this.context = context;
            this.images = images;
            this.listener = listener;
        }

        @Override
        public void run() {
            long t1 = System.currentTimeMillis();
            for (SimilarityModel image : images)
                compressImage(image);
            Logger2.d("ClusterWorker", images.size() + "张图片压缩时间：" + (System.currentTimeMillis() - t1));

            // The listener gets the same list that came in. Images that were skipped or failed
            // keep whatever compress path they already had.
            if (listener != null) {
                listener.onCompressed(images);
            }
        }

        /**
         * A null model or a missing origin file is skipped without logging.
         */
        private void compressImage(SimilarityModel image) {
            if (image == null) {
                return;
            }

            File originFile = new File(image.getOriginPath());
            if (!originFile.exists()) {
                return;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the decode returns no pixels and only fills outWidth and
            // outHeight, which the next step needs to size the real decode.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(image.getOriginPath(), options);
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = false;
            // Integer division on each side, then the smaller result. For a 4000×3000 image: 13
            // and 10 give 10, which BitmapFactory rounds down to a power of two, 8, so about
            // 500×375 is decoded. For an image under 300 px on a side the value is 0, which the
            // decoder treats as 1.
            op.inSampleSize = (int) Math.min((options.outWidth / THUMBNAIL_SIZE), (options.outHeight / THUMBNAIL_SIZE));
            // 生成缩略图
            bitmap = BitmapFactory.decodeFile(image.getOriginPath(), op);

            // decodeFile returns null when the file cannot be decoded as an image.
            if (bitmap == null) {
                return;
            }

            // scale the decoded (already subsampled) bitmap to the thumbnail size
            float newHeight = (float)THUMBNAIL_SIZE / bitmap.getHeight();
            // Width and height are scaled independently, so aspect ratio is not kept. The 500×375
            // example gives factors 0.6 and 0.8, and both end at 300×300.
            float newWidth = (float)THUMBNAIL_SIZE / bitmap.getWidth();

            Matrix matrix = new Matrix();
            matrix.postScale(newWidth, newHeight);
            // The final argument true turns on filtering while scaling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (bitmap == null) {
                return;
            }

            String compressDir = getSimilarityDir(context);
            File dir = new File(compressDir);
            if (!dir.exists()) {
                // mkdirs also creates any missing parent directories.
                dir.mkdirs();
            }

            // The name is a leading separator, the md5 of the whole origin path and the last path
            // segment. Images with the same name in different folders map to different files.
            String fileName = File.separator + FileNameUtils.getMd5(image.getOriginPath()) + "_"
                    + image.getOriginPath().substring(image.getOriginPath().lastIndexOf(File.separator) + 1);

            // For an origin path ending in "a.jpg", the output is "<files>/similarity/" followed
            // by "/<md5>_a.jpg".
            File file = new File(compressDir + fileName);
            boolean written;
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 75. compress returns false if encoding or writing fails, and that
                // becomes the written flag.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                out.close();
            } catch (Exception e) {
                Logger2.e(TAG, e.getLocalizedMessage());
                written = false;
            }

            // Deleting on failure stops a partial file from staying on disk, and the return keeps
            // the model's compress path unset.
            if (!written) {
                file.delete();
                return;
            }

            // Reached only when the write succeeded.
            image.setCompressPath(file.getPath());
        }
    }

    /**
     * Returns null for a null context. The trailing slash lets callers append a file name
     * directly.
     */
    public String getSimilarityDir(Context context) {
        if (context == null) {
            return null;
        }

        return context.getFilesDir().getPath() + "/similarity/";
    }

    /**
     * Callback fired once per non-empty compressImages call, after every image in the list has
     * been tried.
     */
    public interface CompressListener {
        void onCompressed(ArrayList<SimilarityModel> images);
    }

    // 更新云图相册fgid
    public void updateFgidFromCloud(Context context) {
        // The bduss value scopes every helper and content URI below to the current account.
        String bduss = AccountUtils.getInstance().getBduss();

        CloudImageProviderHelper cloudImageProviderHelper = new CloudImageProviderHelper(bduss);

        // First pass builds mgid → fs_id from media-group rows. Rows with a missing column or an
        // empty value are skipped, and a repeated mgid keeps its last fs_id.
        Cursor mgidCursor = cloudImageProviderHelper.queryMediaGroups(context);
        Map<String, String> mgidFgidMap = new HashMap<>();
        try {
            if (mgidCursor != null) {
                if (mgidCursor.moveToFirst()) {
                    int mgidIndex = mgidCursor.getColumnIndex("mgid");
                    int fgidIndex = mgidCursor.getColumnIndex("fs_id");

                    do {
                        if (mgidIndex >= 0 && fgidIndex >= 0) {
                            String mgid = mgidCursor.getString(mgidIndex);
                            String fgid = mgidCursor.getString(fgidIndex);
                            if (!TextUtils.isEmpty(mgid) && !TextUtils.isEmpty(fgid)) {
                                mgidFgidMap.put(mgid, fgid);
                            }
                        }
                    } while (mgidCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        } finally {
            if (mgidCursor != null) {
                mgidCursor.close();
            }
        }

        // Second pass: for each thumbnail whose mgid appears in the map, it queues a fgid update
        // and a hidden-table insert.
        Cursor thumbsCursor = cloudImageProviderHelper.queryThumbnails(context);

        Uri uri = CloudImageContract.CloudImageContractUris.buildCloudImageUri(bduss);
        ArrayList<ContentProviderOperation> updateBatch = new ArrayList<>();
        // One ContentValues object per batch is reused for every row. Each row overwrites the same
        // keys before its operation is built.
        ContentValues updateValues = new ContentValues();

        Uri hiddenUri = CloudImageContract.HiddenTable.buildUri(bduss);
        ArrayList<ContentProviderOperation> syncBatch = new ArrayList<>();
        ContentValues syncValues = new ContentValues();

        try {
            if (thumbsCursor != null) {
                if (thumbsCursor.moveToFirst()) {
                    int md5Index = thumbsCursor.getColumnIndex("file_md5");
                    int fsIdIndex = thumbsCursor.getColumnIndex("fs_id");
                    int mgidIndex = thumbsCursor.getColumnIndex("mgid");

                    do {
                        // Column indexes are resolved once from the first row. The check repeats
                        // on each row only to skip work when a column is absent.
                        if (md5Index >= 0 && fsIdIndex >= 0 && mgidIndex >= 0) {
                            String md5 = thumbsCursor.getString(md5Index);
                            String fsId = thumbsCursor.getString(fsIdIndex);
                            String mgid = thumbsCursor.getString(mgidIndex);
                            String fgid = mgidFgidMap.get(mgid);
                            // A thumbnail whose mgid had no group row gets no update and no
                            // insert.
                            if (!TextUtils.isEmpty(fgid)) {
                                Logger2.d(SIMILARITY_TAG, "【云图】更新fgid updateValues fileMd5:" + md5 + " fgid:" + fgid);
                                updateValues.put("fgid", fgid);

                                // Every cloud-image row whose file_md5 equals this md5 gets the
                                // fgid. The insert pairs this thumbnail's fs_id with the same fgid
                                // in the hidden table.
                                updateBatch.add(ContentProviderOperation.newUpdate(uri)
                                        .withValues(updateValues)
                                        .withSelection("file_md5='" + md5 + "'", null)
                                        .build());

                                syncValues.put("fs_id", fsId);
                                syncValues.put("fgid", fgid);
                                syncBatch.add(ContentProviderOperation.newInsert(hiddenUri)
                                        .withValues(syncValues)
                                        .build());
                            }
                        }
                    } while (thumbsCursor.moveToNext());
                }
            }

            // The two batches are applied one after the other. If the update batch throws, the
            // insert batch is not attempted. If the insert batch throws, the updates already
            // applied stay.
            if (!updateBatch.isEmpty()) {
                Logger2.d(SIMILARITY_TAG, "【云图】更新fgid updateBatch.size:" + updateBatch.size());
                context.getContentResolver().applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, updateBatch);
                updateBatch.clear();
            }

            if (!syncBatch.isEmpty()) {
                context.getContentResolver().applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, syncBatch);
                syncBatch.clear();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        } finally {
            if (thumbsCursor != null) {
                thumbsCursor.close();
            }
        }
    }

    // 计算云图最优解
    public void calculateOptimalCloud(Context context) {
        // Runs in three stages: copy group-level is_optimal flags, pick one optimal fs_id per
        // fgid, then apply everything queued in a single batch.
        Logger2.d(SIMILARITY_TAG, "【云图】最优解计算开始");

        String bduss = AccountUtils.getInstance().getBduss();

        CloudImageProviderHelper cloudImageProviderHelper = new CloudImageProviderHelper(bduss);

        // 相册最优
        Cursor cursor = cloudImageProviderHelper.queryGroupsByType(context);
        // Collect quoted md5 values as comma lists, such as "'a','b',", for use in SQL IN clauses.
        // One list holds is_optimal 1, the other is_optimal 0.
        StringBuilder isOptimalStr = new StringBuilder();
        StringBuilder isNotOptimalStr = new StringBuilder();
        Uri uri = CloudImageContract.CloudImageContractUris.buildCloudImageOptimalUri(bduss);
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentValues values = new ContentValues();

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int md5Index = cursor.getColumnIndex("file_md5");
                    int optimalIndex = cursor.getColumnIndex("is_optimal");
                    do {
                        if (md5Index >= 0 && optimalIndex >= 0) {
                            String md5 = cursor.getString(md5Index);
                            int isOptimal = cursor.getInt(optimalIndex);
                            // Only 0 and 1 are sorted into lists. Other non-negative values are
                            // read and dropped.
                            if (!TextUtils.isEmpty(md5) && isOptimal >= 0) {
                                if (isOptimal == 0) {
                                    isNotOptimalStr.append("'")
                                            .append(md5)
                                            .append("'")
                                            .append(",");
                                } else if (isOptimal == 1) {
                                    isOptimalStr.append("'")
                                            .append(md5)
                                            .append("'")
                                            .append(",");
                                }
                            }
                        }
                    } while (cursor.moveToNext());

                    // The trailing comma is trimmed once after all rows are read. For example,
                    // "'a','b'," becomes "'a','b'".
                    if (isOptimalStr.length() > 0
                            && (isOptimalStr.lastIndexOf(",")) == isOptimalStr.length() - 1) {
                        isOptimalStr =
                                new StringBuilder(isOptimalStr.substring(0, isOptimalStr.lastIndexOf(",")));
                    }

                    if (isNotOptimalStr.length() > 0
                            && (isNotOptimalStr.lastIndexOf(",")) == isNotOptimalStr.length() - 1) {
                        isNotOptimalStr =
                                new StringBuilder(isNotOptimalStr.substring(0, isNotOptimalStr.lastIndexOf(",")));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // values is shared between operations. is_optimal is reset before each builder call, so
        // each update carries its own flag. An empty list adds no operation.
        if (!TextUtils.isEmpty(isOptimalStr)) {
            values.put("is_optimal", 1);
            batch.add(ContentProviderOperation.newUpdate(uri)
                    .withValues(values)
                    .withSelection("file_md5 in (" + isOptimalStr + ")", null)
                    .build());
        }

        if (!TextUtils.isEmpty(isNotOptimalStr)) {
            values.put("is_optimal", 0);
            batch.add(ContentProviderOperation.newUpdate(uri)
                    .withValues(values)
                    .withSelection("file_md5 in (" + isNotOptimalStr + ")", null)
                    .build());
        }

        Logger2.d(SIMILARITY_TAG, "【云图】isOptimalStr " + isOptimalStr + " isNotOptimalStr " + isNotOptimalStr);

        // 本相册
        Cursor imageFileCursor = cloudImageProviderHelper.queryImageFiles(context);

        // fgid列表
        Map<String, ArrayList<String>> fgidFids = new HashMap<>();
        // Groups fs_ids by fgid. For example, rows ("10","g1") and ("11","g1") give {"g1":
        // ["10","11"]}. The index named localPathIndex reads the fs_id column.
        try {
            if (imageFileCursor != null) {
                if (imageFileCursor.moveToFirst()) {
                    int localPathIndex = imageFileCursor.getColumnIndex("fs_id");
                    int fgidIndex = imageFileCursor.getColumnIndex("fgid");
                    do {
                        if (localPathIndex >= 0 && fgidIndex >= 0) {
                            String fid = imageFileCursor.getString(localPathIndex);
                            String fgid = imageFileCursor.getString(fgidIndex);
                            if (!TextUtils.isEmpty(fid) && !TextUtils.isEmpty(fgid)) {
                                if (fgidFids.containsKey(fgid)) {
                                    fgidFids.get(fgid).add(fid);
                                } else {
                                    ArrayList<String> strings = new ArrayList<>();
                                    strings.add(fid);
                                    fgidFids.put(fgid, strings);
                                }
                            }
                        }
                    } while (imageFileCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        } finally {
            if (imageFileCursor != null) {
                imageFileCursor.close();
            }
        }

        for (Map.Entry<String, ArrayList<String>> entry : fgidFids.entrySet()) {
            ArrayList<String> fsIds = entry.getValue();
            StringBuilder where = new StringBuilder();
            // Quotes each id and puts commas only between items, so ["10","11"] becomes
            // "'10','11'" with no trailing comma to trim.
            for (int i = 0; i < fsIds.size(); i++) {
                where.append("'")
                        .append(fsIds.get(i))
                        .append("'");

                if (i != fsIds.size() - 1) {
                    where.append(",");
                }

            }
            // Only the first returned row is read, and its third column is taken as the fs_id to
            // mark optimal. The row order from queryImagesByWhere therefore decides which image in
            // the group wins.
            Cursor similarityCursor = cloudImageProviderHelper.queryImagesByWhere(context, where.toString());
            try {
                if (similarityCursor != null) {
                    if (similarityCursor.moveToFirst()) {
                        int faceCount = similarityCursor.getInt(0);
                        int pixel = similarityCursor.getInt(1);
                        String fsId = similarityCursor.getString(2);
                        if (!TextUtils.isEmpty(fsId)) {
                            // Order matters: the whole fgid group is first set to 0 and then the
                            // chosen fs_id to 1. Operations in a batch run in list order, so
                            // swapping them would clear the winner.
                            values.put("is_optimal", 0);
                            batch.add(ContentProviderOperation.newUpdate(uri)
                                    .withValues(values)
                                    .withSelection("fgid='" + entry.getKey() + "'",
                                            null)
                                    .build());

                            values.put("is_optimal", 1);
                            batch.add(ContentProviderOperation.newUpdate(uri)
                                    .withValues(values)
                                    .withSelection("fs_id='" + fsId + "'", null)
                                    .build());

                            // Passes the fgid map key as the mgid argument. That update runs now
                            // in its own batch, before this method's batch is applied at the end.
                            calculateOptimalLocalCluster(context, fsId, entry.getKey());
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.e(TAG, e.getLocalizedMessage());
            } finally {
                if (similarityCursor != null) {
                    similarityCursor.close();
                }
            }
        }

        // All group, list and per-fgid updates go in one applyBatch. An exception is logged and
        // the method still writes its end log.
        try {
            if (!batch.isEmpty()) {
                context.getContentResolver().applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, batch);
                batch.clear();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }

        Logger2.d(SIMILARITY_TAG, "【云图】最优解计算结束");
    }

    // 本地聚类更新最优解
    public void calculateOptimalLocalCluster(Context context, String fsId, String mgid) {
        // Marks one similarity-table row optimal within a cluster. It resolves both ids to cloud
        // files and keys the update on their server MD5s. An empty fsId returns before any query.
        Logger2.d(SIMILARITY_TAG, "【本地聚类】最优解计算开始");
        if (TextUtils.isEmpty(fsId)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();

        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(bduss);

        CloudFile similarityFile = cloudFileProviderHelper.queryCloudFile(context, fsId);
        // The mgid argument is looked up as a cloud file id. If either lookup misses, nothing is
        // written.
        CloudFile mgidFile = cloudFileProviderHelper.queryCloudFile(context, mgid);

        if (similarityFile == null || mgidFile == null) {
            return;
        }

        Uri uri = CloudImageContract.SimilarityTable.buildOptimalUri(bduss);

        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentValues values = new ContentValues();

        // Same reset-then-set order as the cloud pass: every row of the cluster goes to 0, then
        // the row whose file_md5 matches the chosen file goes to 1.
        values.put("is_optimal", 0);
        batch.add(ContentProviderOperation.newUpdate(uri)
                .withValues(values)
                .withSelection("mgid='" + mgidFile.getServerMD5() + "'", null)
                .build());

        values.put("is_optimal", 1);
        batch.add(ContentProviderOperation.newUpdate(uri)
                .withValues(values)
                .withSelection("file_md5='" + similarityFile.getServerMD5() + "'", null)
                .build());

        Logger2.e(SIMILARITY_TAG, "【本地聚类】最优解 path: " + similarityFile.getFilePath() + " md5: " + similarityFile.getServerMD5());
        try {
            if (!batch.isEmpty()) {
                context.getContentResolver().applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, batch);
                batch.clear();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }

        Logger2.d(SIMILARITY_TAG, "【本地聚类】最优解计算结束");
    }

    // 计算本地相册最优解
    public void calculateOptimalLocal(Context context) {
        // Copies is_optimal from the similarity table onto category 4 backup rows. Each backup row
        // is matched through FileNameUtils.getMd5 of its local path, the same helper used to name
        // thumbnails.
        Logger2.d(SIMILARITY_TAG, "【本地local】最优解计算开始");

        String bduss = AccountUtils.getInstance().getBduss();
        Uri uri = CloudImageContract.BackupTable.buildCategoryUri(bduss, 4);

        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentValues values = new ContentValues();

        // Builds file_md5 → is_optimal. Negative values and empty md5s are skipped, and a repeated
        // md5 keeps its last value.
        Cursor similarityCursor = context.getContentResolver().query(CloudImageContract.SimilarityTable.buildQueryUri(bduss), null, null, null, null);
        Map<String, Integer> localImageMap = new HashMap<>();
        try {
            if (similarityCursor != null) {
                if (similarityCursor.moveToFirst()) {
                    do {
                        // Here column indexes are looked up again on every row rather than once.
                        int fileMd5Index = similarityCursor.getColumnIndex("file_md5");
                        int isOptimal = similarityCursor.getColumnIndex("is_optimal");
                        if (fileMd5Index >= 0 && isOptimal >= 0) {
                            String fileMd5 = similarityCursor.getString(fileMd5Index);
                            int optimal = similarityCursor.getInt(isOptimal);
                            if (!TextUtils.isEmpty(fileMd5) && optimal >= 0) {
                                localImageMap.put(fileMd5, optimal);
                            }
                        }
                    } while (similarityCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        } finally {
            if (similarityCursor != null) {
                similarityCursor.close();
            }
        }

        Cursor backupCursor = context.getContentResolver().query(CloudImageContract.BackupTable.buildCategoryUri(bduss, 4),
                null, null, null, null);

        Logger2.d(SIMILARITY_TAG, "【本地local】本地local数据数量 "  + (backupCursor == null ? null : backupCursor.getCount()));
        try {
            if (backupCursor != null) {
                if (backupCursor.moveToFirst()) {
                    do {
                        int localPathIndex = backupCursor.getColumnIndex("local_url");
                        if (localPathIndex >= 0) {
                            String localPath = backupCursor.getString(localPathIndex);
                            if (!TextUtils.isEmpty(localPath)) {
                                // The key is computed from the local path string, so a backup row
                                // matches only when the similarity table stored the same
                                // path-derived md5.
                                String md5 = FileNameUtils.getMd5(localPath);
                                if (localImageMap.containsKey(md5)) {
                                    int isOptimal = localImageMap.get(md5);
                                    // Each matching row also gets mgid set to that md5. The
                                    // selection binds localPath as an argument, so quotes in the
                                    // path cannot break the clause.
                                    values.put("mgid", md5);
                                    values.put("is_optimal", isOptimal);
                                    batch.add(ContentProviderOperation.newUpdate(uri)
                                            .withValues(values)
                                            .withSelection("local_url=?", new String[]{localPath})
                                            .build());
                                }
                            }
                        }
                    } while (backupCursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // Exceptions in this pass are logged at debug level. Operations queued before the
            // failure are still applied below.
            Logger2.d(TAG, e.getLocalizedMessage());
        } finally {
            if (backupCursor != null) {
                backupCursor.close();
            }
        }
        // One batch for all matched backup rows. An exception is logged and does not reach the
        // caller.
        try {
            if (!batch.isEmpty()) {
                Logger2.d(SIMILARITY_TAG, "【本地local】更新本地local is_optimal updateBatch.size:" + batch.size());
                context.getContentResolver().applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, batch);
                batch.clear();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }

        Logger2.d(SIMILARITY_TAG, "【本地local】最优解计算结束");
    }
}

/*
 * Collects one batch of log records for upload, either streamed into its own file or, without a
 * file, kept in an in-memory JSONArray. In file mode the first write opens a JsonWriter chain and
 * each producer writes its JSON into an open data array. finish then closes the array, records its
 * md5, appends metadata and renames the file to that md5. State goes from none to writing on the
 * first write, then to finished or error, and an error deletes the file. Both modes track byte
 * totals, ids, per-index counts and a time range.
 */
package com.baidu.ubc;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.ubc.upload.CountingOutputStream;
import com.baidu.ubc.upload.DigestOutputStream;
import com.baidu.ubc.upload.ILogJsonProducer;
import com.baidu.ubc.upload.UploadFileInputStream;
import com.baidu.ubc.utils.CloseUtils;
import com.baidu.ubc.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadData {

    private static final boolean DEBUG = UbcGlobal.isDebug();
    public static final String TAG = "UBCUploadData";
    /**
     * Union of every set passed to addKeys. It is only exposed through getKeys and not written
     * into the batch.
     */
    private Set<String> keys = new HashSet<>();
    /**
     * Written as "1" or "0" under isreal by both finish and toJsonObject.
     */
    private boolean real = false;

    /**
     * File-mode life cycle. The batch is NONE until the first write opens output and WRITING while
     * records stream in. It becomes FINISHED after finish, or ERROR after a failure, with
     * markError deleting the file first.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_WRITING = 1;
    private static final int STATE_FINISHED = 2;
    private static final int STATE_ERROR = 3;

    private boolean sealed = false;
    /**
     * Sum of the sizes callers pass to write, not a measurement of the file. It drives isFull,
     * hasWrittenAtLeast and isEmpty.
     */
    private int bytesWritten = 0;
    /**
     * Real file length as counted by countingStream. It is set only when finish succeeds, so it
     * stays 0 in memory mode.
     */
    private long fileSize = 0;
    /**
     * Threshold for isFull, 600 * 1024 = 614400 by default.
     */
    private int maxBytes = 600 * 1024;//600k

    /**
     * True only when a target file was given. It selects the streaming path in write and finish;
     * when false, write uses dataArray and finish and discard do nothing.
     */
    private boolean enabled = false;
    private int state = STATE_NONE;

    /**
     * Chain is jsonWriter, then OutputStreamWriter, then digestStream, then countingStream, then
     * the file. openOutput sets it, and finish or discard clears it.
     */
    private JsonWriter jsonWriter = null;
    private CountingOutputStream countingStream = null;
    private DigestOutputStream digestStream = null;

    /**
     * Used by the in-memory path. It becomes null after clearData and is left unset by the reopen
     * constructor.
     */
    private JSONArray dataArray;
    /**
     * Index-to-count pairs from ToAudioClickPresenter producers; a repeated index overwrites the
     * earlier count.
     */
    private SparseArray<Integer> countById;
    /**
     * Ids from EntranceViews producers, in first-seen order without duplicates.
     */
    private ArrayList<String> ids;
    /**
     * 0 means the bound is not yet known; see updateTimeRange.
     */
    private long minTime;
    private long maxTime;
    private String abTest;

    private File file;
    /**
     * Hex digest of the data array text, set by finish. getMd5 hides it until the state is
     * FINISHED.
     */
    private String md5 = null;

    /**
     * In-memory batch: enabled stays false, so write appends to dataArray.
     */
    public UploadData() {
        dataArray = new JSONArray();
        countById = new SparseArray<Integer>();
        ids = new ArrayList<>();
        minTime = 0;
        maxTime = 0;
        abTest = "0";
    }

    private UploadData(File file) {
        dataArray = new JSONArray();
        countById = new SparseArray<Integer>();
        ids = new ArrayList<>();
        minTime = 0;
        maxTime = 0;
        abTest = "0";
        // A null file leaves the batch in memory mode.
        if (file != null) {
            this.file = file;
            enabled = true;
        }
    }

    /**
     * Reopens an existing batch file, carrying over how many bytes were already counted for it.
     * The data array stays unset here.
     */
    private UploadData(File file, int numBytesWritten) {
        countById = new SparseArray<Integer>();
        ids = new ArrayList<>();
        this.file = file;
        enabled = true;
        // Carrying the earlier count lets isFull and hasWrittenAtLeast include data already in the
        // file. The state stays NONE.
        bytesWritten = numBytesWritten;
    }

    /**
     * Picks an unused name in the ubcsenddir directory under getFilesDir, and falls back to an
     * in-memory batch if that directory neither exists nor can be made. The file itself is only
     * created by the first write.
     */
    public static UploadData create(Context context) {
        File dir = new File(context.getFilesDir() + File.separator + "ubcsenddir");
        if (dir.exists() || dir.mkdir()) {
            // Retries with a new timestamp and random UUID until no file has that name.
            while (true) {
                String name = "upload_" + System.currentTimeMillis() + UUID.randomUUID().toString();
                File file = new File(dir.getPath(), name);
                if (!file.exists()) {
                    return new UploadData(file);
                }
            }
        } else {
            return new UploadData();
        }
    }

    public static UploadData createEmpty() {
        return new UploadData();
    }

    public static UploadData createFromFile(File file, int numBytesWritten) {
        return new UploadData(file, numBytesWritten);
    }

    /**
     * Opens the file, truncating any content, and writes the object start and the data key before
     * opening the array. Any failure goes to markError, which deletes the file and sets ERROR, so
     * later writes return false.
     */
    private void openOutput() {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            countingStream = new CountingOutputStream(fileOutputStream, 2);
            digestStream = new DigestOutputStream(countingStream);
            OutputStreamWriter writer = new OutputStreamWriter(digestStream);
            jsonWriter = new JsonWriter(writer);
            jsonWriter.beginObject();
            jsonWriter.name("data");
            // The flush pushes the bytes written so far down to the file before digesting starts,
            // keeping them out of the md5.
            jsonWriter.flush();
            // only the data array goes into the md5
            digestStream.startDigest();
            jsonWriter.beginArray();
            state = STATE_WRITING;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            markError();
        } catch (IOException e1) {
            e1.printStackTrace();
            markError();
        }

    }

    /**
     * Ends the array, stores its md5, appends metadata, isAbtest and isreal, closes the chain and
     * renames the file. In memory mode it returns at once.
     */
    public final void finish() {
        if (!enabled) {
            return;
        }

        // A batch with no counted bytes is deleted and reset to NONE, then fails the WRITING check
        // below. It therefore ends in ERROR with no file.
        if (bytesWritten == 0) {
            // nothing written, an empty file, drop it.
            reset();
        }

        if (state != STATE_WRITING) {
            markError();
            return;
        }

        if (jsonWriter != null) {
            try {
                jsonWriter.endArray();
                jsonWriter.flush();
                digestStream.endDigest();
                // If either bound is unknown, both take maxTime. For example min 0 and max 500
                // give 500 and 500, while min 300 and max 0 give 0 and 0.
                if (minTime == 0 || maxTime == 0) {
                    minTime = maxTime;
                }
                byte[] bytes = digestStream.getDigest();
                String md5 = UbcUtil.toHexString(bytes, "", true);
                if (!TextUtils.isEmpty(md5)) {
                    this.md5 = md5;
                }
                if (DEBUG) {
                    String json = digestStream.getDigestContent();
                    if(!TextUtils.isEmpty(json)){
                        Log.d(TAG, "**********UploadData content: " + json);
                    }
                }
                jsonWriter.name("metadata");
                jsonWriter.beginObject();
                jsonWriter.name("mintime").value(Long.toString(minTime));
                jsonWriter.name("maxtime").value(Long.toString(maxTime));
                // createtime and uploadtime both take the current time at finish.
                jsonWriter.name("createtime").value(Long.toString(System.currentTimeMillis()));
                jsonWriter.name("uploadtime").value(Long.toString(System.currentTimeMillis()));
                jsonWriter.name("md5").value(md5);
                jsonWriter.endObject();//end of metadata
                jsonWriter.name("isAbtest").value(abTest);
                jsonWriter.name("isreal").value(real ? "1" : "0");
                jsonWriter.endObject();//end of json
                jsonWriter.flush();
                CloseUtils.closeSafely(jsonWriter);
                // Read after closing, so every byte including the metadata is counted.
                fileSize = countingStream.getByteCount();
                boolean exists = file.exists();
                // Renames to the md5 hex string in the same directory. If that name is taken or
                // the rename fails, the old name is kept and only a debug log is written.
                if (exists && !TextUtils.isEmpty(this.md5)) {
                    File renamedFile = new File(file.getParentFile(), this.md5);
                    if (!renamedFile.exists()) {
                        boolean renameResult = file.renameTo(renamedFile);
                        if (renameResult) {
                            file = renamedFile;
                        } else {
                            if (DEBUG) {
                                Log.e(TAG, "rename error for file: " + file.getAbsolutePath());
                            }
                        }
                    }
                }
                state = STATE_FINISHED;
            } catch (IOException e) {
                e.printStackTrace();
                markError();
            } finally {
                CloseUtils.closeSafely(jsonWriter);
                CloseUtils.closeSafely(digestStream);
            }
            // Clearing the references lets discard skip these streams later.
            jsonWriter = null;
            countingStream = null;
            digestStream = null;
        }
    }

    private void markError() {
        discard();
        state = STATE_ERROR;
    }

    private void reset() {
        discard();
        state = STATE_NONE;
    }

    /**
     * Closes the writer chain, deletes the file and clears ids, counts, md5 and bytesWritten. file
     * becomes null, so getFileName returns null afterwards. In memory mode it does nothing and
     * dataArray is untouched.
     */
    private void discard() {
        if (!enabled) {
            return;
        }
        if (jsonWriter != null) {
            CloseUtils.closeSafely(jsonWriter);
            jsonWriter = null;
        }

        if (digestStream != null) {
            CloseUtils.closeSafely(digestStream);
            digestStream = null;
            countingStream = null;
        }
        if (file != null && file.exists()) {
            FileUtils.deleteFile(file);
        }
        countById.clear();
        ids.clear();
        file = null;
        md5 = null;
        bytesWritten = 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Non-null only after a successful finish in file mode; memory mode always returns null.
     */
    public String getMd5() {
        if (enabled && state == STATE_FINISHED) {
            return md5;
        }
        return null;
    }

    public String getFileName() {
        if (enabled && file != null && file.exists()) {
            return file.getName();
        }
        return null;
    }

    public long getFileSize() {
        return fileSize;
    }

    public File getFile() {
        return file;
    }

    /**
     * Appends one record. In memory mode the producer's JSONObject joins dataArray, and a
     * JSONException returns false. In file mode the first call opens output and the record streams
     * straight into the open array, while an IOException deletes the whole batch through
     * markError. bytesToWrite is the caller's size figure, added only when positive.
     */
    public final boolean write(ILogJsonProducer logJsonProducer, int bytesToWrite) {
        if (!enabled) {
            try {
                addData(logJsonProducer.toJsonObject());
                recordProducer(logJsonProducer);
                addBytesWritten(bytesToWrite);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        if (state == STATE_NONE) {
            openOutput();
        }
        // ERROR, FINISHED or a failed open all refuse further records.
        if (state != STATE_WRITING) {
            return false;
        }
        if (jsonWriter == null) {
            return false;
        }
        try {
            logJsonProducer.writeJson(jsonWriter);
            recordProducer(logJsonProducer);
            addBytesWritten(bytesToWrite);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            markError();
            return false;
        }

    }

    public boolean hasError() {
        return enabled && state == STATE_ERROR;
    }

    /**
     * EntranceViews producers add their id once. ToAudioClickPresenter producers store parseInt of
     * their id as the count for their index, so that id must be numeric text.
     */
    private void recordProducer(ILogJsonProducer logJsonProducer) {
        if (logJsonProducer == null) return;
        if (logJsonProducer instanceof EntranceViews) {
            addId(((EntranceViews) logJsonProducer).getId());
        } else if (logJsonProducer instanceof ToAudioClickPresenter) {
            ToAudioClickPresenter toAudioClickPresenter = (ToAudioClickPresenter) logJsonProducer;
            putCount(toAudioClickPresenter.getIndex(), Integer.parseInt(toAudioClickPresenter.getId()));
        }
    }

    public int getBytesWritten() {
        return bytesWritten;
    }

    /**
     * Debug builds only. Reads the file through UploadFileInputStream, gunzips it in 4096-byte
     * chunks and logs the text under the given tag.
     */
    public void dumpLog(String tag) {
        if (DEBUG) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n;
            GZIPInputStream gzis = null;
            try {
                gzis = new GZIPInputStream(new UploadFileInputStream(new FileInputStream(file), 0));
                byte[] buf = new byte[4096];
                while ((n = gzis.read(buf, 0, 4096)) >= 0) {
                    baos.write(buf, 0, n);
                }
                String log = new String(baos.toByteArray());
                Log.d(tag, "*************print upload log start***********");
                Log.d(tag, log);
                Log.d(tag, "*************print upload log end***********");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                CloseUtils.closeSafely(baos);
                CloseUtils.closeSafely(gzis);
            }
        }
    }

    public final void addData(JSONObject data) {
        dataArray.put(data);
    }

    public final SparseArray<Integer> getCountById() {
        return countById;
    }

    public final void putCount(int id, int count) {
        countById.put(id, count);
    }

    public final ArrayList getIds() {
        return ids;
    }

    public final void addId(String id) {
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }

    /**
     * Merges the given keys into the set; keys already present stay as they are.
     */
    public void addKeys(Set<String> keys) {
        if (!this.keys.containsAll(keys)) {
            this.keys.addAll(keys);
        }
    }

    public Set<String> getKeys() {
        return keys;
    }

    /**
     * Widens the stored range. A zero minTime is ignored, and a stored 0 is replaced by any
     * nonzero min. From (0,0), the call (200,300) gives (200,300), then (0,400) gives (200,400),
     * then (100,250) gives (100,400).
     */
    public final void updateTimeRange(long minTime, long maxTime) {
        if ((minTime < this.minTime || this.minTime == 0) && minTime != 0) {
            this.minTime = minTime;
        }
        if (maxTime > this.maxTime) {
            this.maxTime = maxTime;
        }
    }

    /**
     * Negative values are ignored. A value of 0 is accepted and makes isFull true at once.
     */
    public void setMaxBytes(int maxBytes) {
        if (maxBytes < 0) {
            return;
        }
        this.maxBytes = maxBytes;
    }

    private void addBytesWritten(int written) {
        if (written <= 0) {
            return;
        }
        bytesWritten += written;
    }

    /**
     * With the default limit, a batch reporting 614400 bytes is already full.
     */
    public boolean isFull() {
        return bytesWritten >= maxBytes;
    }

    public boolean hasWrittenAtLeast(int bytes) {
        return bytesWritten >= bytes;
    }

    /**
     * File mode counts the batch as empty unless it is writing or finished with bytes recorded.
     * Memory mode looks only at dataArray.
     */
    public boolean isEmpty() {
        if (enabled) {
            if (state == STATE_FINISHED || state == STATE_WRITING) {
                return bytesWritten == 0;
            } else {
                return true;
            }
        } else {
            if (dataArray.length() == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Builds the upload layout in memory: the data array, metadata with the times and the md5 of
     * the array's string form, then isAbtest and isreal. Like finish, it may overwrite minTime.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JSONObject mdJobj = new JSONObject();
        try {
            jsonObject.put("data", dataArray);
            if (minTime == 0 || maxTime == 0) {
                minTime = maxTime;
            }
            mdJobj.put("mintime", Long.toString(minTime));
            mdJobj.put("maxtime", Long.toString(maxTime));
            mdJobj.put("createtime", Long.toString(System.currentTimeMillis()));
            mdJobj.put("uploadtime", Long.toString(System.currentTimeMillis()));
            mdJobj.put("md5", UbcUtil.toMd5(dataArray.toString().getBytes(), true));
            jsonObject.put("metadata", mdJobj);
            jsonObject.put("isAbtest", abTest);
            jsonObject.put("isreal", real ? "1" : "0");
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json exception:");
            }
        }
        return jsonObject;
    }

    /**
     * Drops the in-memory records, ids and counts; keys and the time range are kept.
     */
    public void clearData() {
        countById.clear();
        ids.clear();
        dataArray = null;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getAbTest() {
        return abTest;
    }

    public long getMinTime() {
        return minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    /**
     * One-way flag; this class only reads it back through isSealed.
     */
    public void seal() {
        sealed = true;
    }

    public boolean isSealed() {
        return sealed;
    }
}

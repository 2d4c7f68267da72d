/*
 * Writes the chapters carried by a downloaded byte-range response into one text file per chapter
 * and manages the per-book directory those files live in. A multipart body goes through
 * decodeMultipartRangeData, which finds boundaries with findBoundaryOffsets, checks each part's
 * Content-Range against the merged segments of a StoryDownloadManager.ChapterDiff, skips the part
 * headers and hands the body to writeChapterSegments. A single-range body goes straight to
 * decodeRangeData. Both writers take each chapter's byte count from the shared ByteBuffer in
 * order, so the buffer position is the state that links these steps. Paths follow book directory,
 * hash subdirectory, then cid plus .txt, built by getChapterFilePath and createChapterFile.
 */
package com.baidu.searchbox.story;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.Paths;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.download.provider.DownloadHelperProvider;
import com.baidu.searchbox.story.data.ChapterItem;

public class NovelDiffUtility {
    public static final String TAG = "NovelDiffUtility";
    /**
     * Both log helpers build and emit their message only when this is true.
     */
    public static final boolean DEBUG = NovelAppContext.DEBUG;
    public static final int MAX_THREAD_COUNT = 4;
    public static final int MAX_RETRY_COUNT = 3;
    public static final String STATUS_TIMESTAMP = "status_timestamp";
    /**
     * Result codes of the decode and write methods, which return several of them as bare literals:
     * -102 is STATUS_BAD_RANGE, -103 STATUS_BAD_BOUNDARY, -104 STATUS_FILE_ERROR, -106
     * STATUS_NO_SEGMENTS and 100 STATUS_SUCCESS.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_SUCCESS = 100;
    public static final int STATUS_IO_ERROR = -100;
    public static final int STATUS_WRITE_FAILED = -101;
    public static final int STATUS_BAD_RANGE = -102;
    public static final int STATUS_BAD_BOUNDARY = -103;
    public static final int STATUS_FILE_ERROR = -104;
    public static final int STATUS_INVALID_SIZE = -105;
    public static final int STATUS_NO_SEGMENTS = -106;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTIPART = 2;
    /**
     * TYPE_RANGE holds the same value as TYPE_MULTIPART.
     */
    public static final int TYPE_RANGE = 2;
    public static final int BUFFER_SIZE = 1024;
    public static final int SUCCESS_FLAG = 1;
    public static final String OFFLINE_DATA_DIR = "offlinedata";
    public static final String SEGMENT_STATUS_KEY = "segment_status";
    private static final String TXT_SUFFIX = ".txt";
    /**
     * This is regex text, not a literal: split reads the escape as the vertical bar, so chapter
     * items are split on '|'.
     */
    private static final String SEPARATOR_PIPE = "\\u007C";
    /**
     * The character class accepts spaces, '|' or tabs around the header name; group 2 is
     * everything after the colon.
     */
    private static final String CONTENT_RANGE_REGEX = "([ |\t]*Content-Range[ |\t]*:)(.*)";
    private static final String CONTENT_TYPE_REGEX = "([ |\t]*Content-Type[ |\t]*:)(.*)";
    /**
     * Finds a space followed by start-end digits; in the value " bytes 0-99/500" the space before
     * "bytes" is not followed by digits and a dash, so the first match gives start 0 and end 99.
     */
    private static final String RANGE_REGEX = "[ ]([0-9]*)[-]([0-9]*)";
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so header names match in any letter case.
     */
    private static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile(CONTENT_RANGE_REGEX, 2);
    private static final Pattern CONTENT_TYPE_PATTERN = Pattern.compile(CONTENT_TYPE_REGEX, 2);
    private static final Pattern RANGE_PATTERN = Pattern.compile(RANGE_REGEX, 2);
    private static final int HASH_SUFFIX_LENGTH = 6;
    private static final int HASH_MASK = 31;

    /**
     * Logs under TAG, with the caller's tag and method folded into the message text.
     */
    public static void logDebug(String tag, String method, String msg) {
        if (DEBUG) {
            String log = "[ " + tag + " ]   < " + method + " >  -- " + msg + " --";
            Log.d(TAG, log);
        }
    }

    /**
     * Same format as logDebug, but under the NovelSegment tag and with an empty tag slot.
     */
    public static void logSegment(String method, String msg) {
        if (DEBUG) {
            String log = "[  ]   < " + method + " >  -- " + msg + " --";
            Log.d("NovelSegment", log);
        }
    }

    /**
     * Registers each existing chapter file of the book for deletion when the VM exits; nothing is
     * removed now. Each entry must be a pipe-separated item with the cid after the first '|', as
     * getChapterFilePath requires.
     */
    public static void deleteFilesOnExit(ArrayList<String> cids, long gid) {
        Iterator iterator = cids.iterator();
        while (iterator.hasNext()) {
            String cidString = (String) iterator.next();
            File file = new File(getChapterFilePath(gid, cidString));
            if (file.exists() && file.isFile()) {
                file.deleteOnExit();
            }
        }
    }

    // Scans the remaining data in chunks and returns the offsets of every boundary occurrence.
    private static int[] findBoundaryOffsets(ByteBuffer data, byte[] boundary) {
        // Offsets count from the buffer position at entry, and the scan consumes the buffer up to
        // its limit, so callers must reposition before reading. Input shorter than the boundary
        // gives an empty array and leaves the position alone.
        int[] offsets = new int[0];
        if (data.remaining() < boundary.length) {
            return offsets;
        }
        // Each chunk holds a boundary's worth of carried bytes plus 4096 fresh ones. Example with
        // a 10-byte boundary and 5000 bytes left: the first read takes 4106 bytes and tests 4096
        // start positions, so absoluteOffset moves to 4096.
        int boundaryLength = boundary.length + 4096;
        byte[] buffer = new byte[boundaryLength];
        int amount = data.remaining() < boundaryLength ? data.remaining() : boundaryLength;
        data.get(buffer, 0, amount);
        int searchLength = amount - boundary.length;
        boolean loop = true;
        int absoluteOffset = 0;
        do {
            // A match at i is recorded once all boundary bytes agree; the array grows by one copy
            // per match, so each match copies all earlier offsets.
            for (int i = 0; i < searchLength; i++) {
                int j = 0;
                while (j < boundary.length && buffer[i + j] == boundary[j]) {
                    if (j == boundary.length - 1) {
                        int[] tmp = new int[offsets.length + 1];
                        System.arraycopy(offsets, 0, tmp, 0, offsets.length);
                        tmp[offsets.length] = absoluteOffset + i;
                        offsets = tmp;
                    }
                    j++;
                }
            }
            absoluteOffset += searchLength;
            // keep the tail so a boundary split between two chunks is still found
            System.arraycopy(buffer, buffer.length - boundary.length, buffer, 0, boundary.length);
            // Continuing the example, the second read is capped by the remaining 894 bytes and
            // lands after the 10 carried bytes, so i = 0 again maps to absolute offset 4096.
            searchLength = buffer.length - boundary.length;
            searchLength = data.remaining() < searchLength ? data.remaining() : searchLength;
            data.get(buffer, boundary.length, searchLength);
            // The scan ends on the first pass that reads nothing, that is once the buffer is
            // drained.
            if (searchLength <= 0) {
                loop = false;
            }
        } while (loop);
        return offsets;
    }

    /**
     * Boundary offsets are later used as absolute positions, so data must sit at position 0 on
     * entry. Returns 100 when every part was written, -103 when a part does not open with the
     * boundary, and -102 for a count mismatch, a Content-Range that differs from its segment, a
     * failed write, oversized headers or any other exception.
     */
    public static int decodeMultipartRangeData(String boundary, String encoding, ByteBuffer data, StoryDownloadManager.ChapterDiff chapterDiff, long gid) {
        LinkedList<ChapterSegment> segments = chapterDiff.getMergedRanges();
        // Starts as the bad-range code, so any early exit below reports -102 unless a step changes
        // it.
        int status = -102;
        try {
            try {
                int[] offsets = findBoundaryOffsets(data, boundary.getBytes());
                // A body with n parts carries n opening boundaries plus the closing one, so n
                // merged segments need n + 1 offsets.
                if (offsets.length != segments.size() + 1) {
                    logDebug(TAG, " decodeMultipartRangeData ", "BAD REQUEST: Content type is multipart/byteRanges but contains less than two boundary strings");
                    throw new Exception("BAD REQUEST: Content type is multipart/byteRanges but contains less than two boundary strings.");
                }
                // Only the first 1024 bytes of each part are decoded, so the boundary line and
                // headers must fit within them.
                byte[] content = new byte[1024];
                boolean success = true;
                for (int i = 0; i < offsets.length - 1; i++) {
                    ((Buffer) data).position(offsets[i]);
                    int amount = data.remaining() < 1024 ? data.remaining() : 1024;
                    data.get(content, 0, amount);
                    // The reader serves header parsing only; body bytes are later copied straight
                    // from data, not from the decoded text.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(content, 0, amount), Charset.forName(encoding)), amount);
                    String firstLine = reader.readLine();
                    if (firstLine == null || !firstLine.contains(boundary)) {
                        status = -103;
                        throw new Exception("BAD REQUEST: Content type is multipart/form-data but chunk does not start with boundary.");
                    }
                    String line = reader.readLine();
                    ChapterSegment segment = segments.get(i);
                    // lines to skip before the body: the boundary line plus each header line up to Content-Range
                    int headers = 2;
                    while (line != null && line.trim().length() > 0) {
                        Matcher matcher = CONTENT_RANGE_PATTERN.matcher(line);
                        // A start or end that differs from the expected segment aborts the whole
                        // decode with -102, although files of earlier parts are already written.
                        if (matcher.matches()) {
                            String headerContentRange = matcher.group(2);
                            Matcher rangeMatcher = RANGE_PATTERN.matcher(headerContentRange);
                            while (rangeMatcher.find()) {
                                int start = Integer.valueOf(rangeMatcher.group(1)).intValue();
                                int end = Integer.valueOf(rangeMatcher.group(2)).intValue();
                                if (start != segment.getStart() || end != segment.getEnd()) {
                                    return -102;
                                }
                            }
                            // Reading stops at Content-Range without counting it: with one
                            // Content-Type line before it, headers ends at 3. Without a
                            // Content-Range the loop runs to the blank line and counts every
                            // header line.
                            break;
                        }
                        Matcher matcher2 = CONTENT_TYPE_PATTERN.matcher(line);
                        if (matcher2.matches()) {
                            String contentType = matcher2.group(2);
                            contentType.trim();
                        }
                        line = reader.readLine();
                        headers++;
                    }
                    int threshold = 0;
                    while (true) {
                        int headers2 = headers - 1;
                        // Runs skipLine exactly headers times; with headers 3, threshold ends just
                        // past the third newline in content.
                        if (headers <= 0) {
                            break;
                        }
                        threshold = skipLine(content, threshold);
                        headers = headers2;
                    }
                    // The skipped header block must leave at least four bytes of the read window;
                    // if skipLine runs past the end of content it throws, and the catch below
                    // turns that into the current status too.
                    if (threshold >= amount - 4) {
                        throw new Exception("Multipart header size exceeds MAX_HEADER_SIZE.");
                    }
                    ((Buffer) data).position(offsets[i] + threshold);
                    int ret = writeChapterSegments(data, chapterDiff, segment, gid);
                    // A negative write result marks failure, but later parts are still written.
                    success &= ret >= 0;
                }
                if (success) {
                    status = 100;
                }
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return status;
            }
        } catch (Throwable th) {
            // Reached only by Throwables that are not Exceptions, such as Errors.
            return -102;
        }
    }

    /**
     * A run of chapters whose bytes lie back to back in the response; its start and end are
     * compared against a part's Content-Range.
     */
    public static class ChapterSegment {
        private ArrayList<String> cidList;
        private int start;
        private int end;

        public ChapterSegment(ArrayList<String> cidList, int start, int end) {
            this.cidList = cidList;
            this.start = start;
            this.end = end;
        }

        public ArrayList<String> getCidList() {
            return this.cidList;
        }

        public int getStart() {
            return this.start;
        }

        public int getEnd() {
            return this.end;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (this.cidList != null) {
                sb.append(" cidlist : ");
                sb.append(this.cidList.toString());
            }
            sb.append(" & range : [");
            sb.append(this.start);
            sb.append(",");
            sb.append(this.end);
            sb.append("] ");
            return sb.toString();
        }

        /**
         * Adds one more chapter to the run: the cid is appended and the end moves to the new end,
         * while the start is kept.
         */
        public void appendCid(String cid, int start, int end) {
            this.cidList.add(cid);
            this.end = end;
        }
    }

    /**
     * A start and end pair; nothing here enforces that start is not above end.
     */
    public static class ChapterRange {
        private int start;
        private int end;

        public ChapterRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return this.start;
        }

        public int getEnd() {
            return this.end;
        }
    }

    /**
     * Reads consecutive bytes from data's current position into one file per cid, so cidList order
     * must match the byte order in the response. Returns 100 after every cid, -104 when a
     * directory or file cannot be made, -100 or -101 or -102 for write errors as chosen below;
     * runtime errors such as underflow propagate.
     */
    public static int writeChapterSegments(ByteBuffer data, StoryDownloadManager.ChapterDiff chapterDiff, ChapterSegment segment, long gid) {
        // size of the chapter being written, compared with the free space when a write fails
        int segmentWithoutBoundary = 0;
        int i;
        for (i = 0; i < segment.getCidList().size(); i++) {
            String cid = segment.getCidList().get(i);
            File file = createChapterFile(gid, cid);
            if (file == null) {
                return -104;
            }
            FileOutputStream fos = null;
            try {
                try {
                    // Opening the stream truncates any earlier file for this cid.
                    fos = new FileOutputStream(file);
                    logSegment(" segmentFileWithoutBoundary ", " gid " + gid + " cid " + cid + " name " + file.getAbsolutePath());
                    int byteCount = 0;
                    // Sizes come from the chapter's inclusive range: start 100 and end 199 give
                    // 100 bytes. A cid in neither map gets 0 bytes, an empty file, and data does
                    // not advance.
                    if (chapterDiff.getAddedChapters().containsKey(cid)) {
                        byteCount = (chapterDiff.getAddedChapters().get(cid).getEnd() - chapterDiff.getAddedChapters().get(cid).getStart()) + 1;
                    } else if (chapterDiff.getUpdatedChapters().containsKey(cid)) {
                        byteCount = (chapterDiff.getUpdatedChapters().get(cid).getEnd() - chapterDiff.getUpdatedChapters().get(cid).getStart()) + 1;
                    }
                    segmentWithoutBoundary = byteCount;
                    byte[] tempByte = new byte[byteCount];
                    // Throws BufferUnderflowException when fewer than byteCount bytes remain; the
                    // Throwable handler closes the stream and rethrows it.
                    data.get(tempByte, 0, byteCount);
                    fos.write(tempByte);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e2) {
                    logDebug(TAG, "segmentFileWithoutBoundary", e2.getMessage());
                    e2.printStackTrace();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    return -104;
                } catch (IOException e4) {
                    // When the helper's storage check is off, any write error is reported as -101
                    // with no space check.
                    if (!DownloadHelperProvider.getDownloadHelper().isStorageCheckEnabled()) {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e5) {
                                e5.printStackTrace();
                            }
                        }
                        return STATUS_WRITE_FAILED;
                    }
                    // When getAvailableSpace for the file's storage directory is below this
                    // chapter's size the result is -100; otherwise the error falls through to
                    // -102.
                    if (DownloadHelperProvider.getDownloadHelper().getAvailableSpace(DownloadHelperProvider.getDownloadHelper().getStorageDirectory(file.getPath())) < segmentWithoutBoundary) {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e6) {
                                e6.printStackTrace();
                            }
                        }
                        return STATUS_IO_ERROR;
                    }
                    logDebug(TAG, "segmentFileWithoutBoundary", e4.getMessage());
                    e4.printStackTrace();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e7) {
                            e7.printStackTrace();
                        }
                    }
                    return -102;
                }
            } catch (Throwable th) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e8) {
                        e8.printStackTrace();
                    }
                }
                throw th;
            }
            try {
                // Closing again after the close inside the try block has no effect on a
                // FileOutputStream.
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (segment.getCidList().size() == i) {
            return 100;
        }
        return -102;
    }

    /**
     * Ensures the hash subdirectory exists and returns the chapter's File without creating the
     * file; the caller's FileOutputStream does that. A plain file sitting where the directory
     * belongs is deleted first, and null is returned when mkdirs fails.
     */
    public static File createChapterFile(long gid, String cid) {
        logSegment(" createChapterFile ", " gid " + gid + " cid " + cid);
        String path = getChapterFilePath(gid, cid);
        // Everything before the last separator is the hash subdirectory, such as
        // .../offlinedata/<gid>/14.
        String filePath = path.substring(0, path.lastIndexOf(File.separator));
        File dir = new File(filePath);
        boolean success = true;
        if (!dir.isDirectory()) {
            logSegment(" createChapterFile ", " dir " + dir + "  is not a directory ");
            if (dir.exists()) {
                dir.delete();
            }
            success = dir.mkdirs();
        } else {
            logSegment(" createChapterFile ", " directory has exist");
        }
        if (!success) {
            return null;
        }
        File chapterFile = new File(path);
        return chapterFile;
    }

    /**
     * chapterItem must contain '|' with the cid right after the first one, or the index 1 lookup
     * throws. Example: item "a|12345678" gives cid 12345678, subdirectory 14 and path <main book
     * dir>/offlinedata/<gid>/14/12345678.txt.
     */
    public static String getChapterFilePath(long gid, String chapterItem) {
        String directory = getGidDirectory(gid);
        String cid = chapterItem.split(SEPARATOR_PIPE)[1];
        String hashSuffix = hashChapterSubDir(cid);
        return new StringBuffer().append(directory).append(File.separator).append(hashSuffix).append(File.separator).append(cid).append(".txt").toString();
    }

    /**
     * Same layout as getChapterFilePath but rooted at the external novel directory, with no
     * offlinedata level.
     */
    public static String getExternalChapterFilePath(long gid, String chapterItem) {
        String directory = getExternalGidDirectory(gid);
        String cid = chapterItem.split(SEPARATOR_PIPE)[1];
        String hashSuffix = hashChapterSubDir(cid);
        return new StringBuffer().append(directory).append(File.separator).append(hashSuffix).append(File.separator).append(cid).append(".txt").toString();
    }

    public static String getGidDirectory(long gid) {
        return new StringBuffer().append(Paths.mainBookDirectory()).append(File.separator).append("offlinedata").append(File.separator).append(gid).toString();
    }

    public static String getExternalGidDirectory(long gid) {
        return new StringBuffer().append(ClickThrottle.getExternalNovelDirectory()).append(File.separator).append(gid).toString();
    }

    /**
     * Runs deleteGidDir on the ElasticTaskExecutor under the task name DeleteGidDir, so the caller
     * does not wait for the disk work.
     */
    public static void deleteGidDirAsync(final long gid) {
        ElasticTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                NovelDiffUtility.deleteGidDir(gid);
            }
        }, "DeleteGidDir", 3);
    }

    public static void deleteGidDir(long gid) {
        String path = getGidDirectory(gid);
        deleteFile(new File(path));
    }

    /**
     * Deletes depth first so each directory is empty before its own delete; when listFiles returns
     * null the directory is left in place. A missing file only prints a notice to standard output.
     */
    private static void deleteFile(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
                return;
            } else {
                return;
            }
        }
        System.out.println("所删除的文件不存在");
    }

    /**
     * Counts items whose download state or offline state is non-zero; a null list counts 0.
     */
    public static int countDownloadedItems(List<ChapterItem> chapterList) {
        int count = 0;
        if (chapterList == null) {
            return 0;
        }
        for (ChapterItem item : chapterList) {
            if (item.getDownloadState() != 0 || item.getOfflineState() != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts entries inside each hash subdirectory of the book's directory; files directly under
     * it are ignored, and every entry in a subdirectory counts whatever its suffix.
     */
    public static int countCachedChapterFiles(long gid) {
        String directory = getGidDirectory(gid);
        File gidDirectory = new File(directory);
        if (!gidDirectory.exists() || !gidDirectory.isDirectory()) {
            return 0;
        }
        File[] files = gidDirectory.listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (file.exists() && file.isDirectory()) {
                String[] names = file.list();
                if (names != null) {
                    count += names.length;
                }
            }
        }
        return count;
    }

    // Sub directory index taken from the last six digits of the cid.
    public static String hashChapterSubDir(String cid) {
        // A null or empty cid yields null instead of a subdirectory name.
        if (cid == null || cid.isEmpty()) {
            return null;
        }
        int keyLength = cid.length();
        String subString = keyLength >= 6 ? cid.substring(keyLength - 6, keyLength) : cid;
        // The suffix must parse as an int, or NumberFormatException is thrown. Masking with 31
        // keeps the result within 0 to 31 even for a negative value: 345678 & 31 is 14.
        int hash = Integer.valueOf(subString).intValue();
        return String.valueOf(31 & hash);
    }

    /**
     * Handles a single-range body: only the first merged segment is used, and its chapters are
     * read back to back from data's current position with the same result codes as
     * writeChapterSegments, plus -106 when there are no segments.
     */
    public static int decodeRangeData(ByteBuffer data, StoryDownloadManager.ChapterDiff chapterDiff, long gid) {
        LinkedList<ChapterSegment> segments = chapterDiff.getMergedRanges();
        if (segments.size() <= 0) {
            return -106;
        }
        // size of the chapter being written, compared with the free space when a write fails
        int fileSize = 0;
        ArrayList<String> cidList = segments.get(0).getCidList();
        int segmentRangeCount = 0;
        Iterator<String> it = cidList.iterator();
        while (it.hasNext()) {
            String cid = it.next();
            segmentRangeCount++;
            File file = createChapterFile(gid, cid);
            if (file == null) {
                return -104;
            }
            FileOutputStream fos = null;
            try {
                try {
                    fos = new FileOutputStream(file);
                    logSegment(" decodeRangeData ", " gid " + gid + " cid " + cid + " name " + file.getAbsolutePath());
                    int byteCount = 0;
                    if (chapterDiff.getAddedChapters().containsKey(cid)) {
                        byteCount = (chapterDiff.getAddedChapters().get(cid).getEnd() - chapterDiff.getAddedChapters().get(cid).getStart()) + 1;
                    } else if (chapterDiff.getUpdatedChapters().containsKey(cid)) {
                        byteCount = (chapterDiff.getUpdatedChapters().get(cid).getEnd() - chapterDiff.getUpdatedChapters().get(cid).getStart()) + 1;
                    }
                    fileSize = byteCount;
                    byte[] tempByte = new byte[byteCount];
                    data.get(tempByte, 0, byteCount);
                    fos.write(tempByte);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    return -104;
                } catch (IOException e4) {
                    if (!DownloadHelperProvider.getDownloadHelper().isStorageCheckEnabled()) {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e5) {
                                e5.printStackTrace();
                            }
                        }
                        return STATUS_WRITE_FAILED;
                    }
                    if (DownloadHelperProvider.getDownloadHelper().getAvailableSpace(DownloadHelperProvider.getDownloadHelper().getStorageDirectory(file.getPath())) < fileSize) {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e6) {
                                e6.printStackTrace();
                            }
                        }
                        return STATUS_IO_ERROR;
                    }
                    logDebug(TAG, "segmentFileWithoutBoundary", e4.getMessage());
                    e4.printStackTrace();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e7) {
                            e7.printStackTrace();
                        }
                    }
                    return -102;
                }
            } catch (Throwable th) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e8) {
                        e8.printStackTrace();
                    }
                }
                throw th;
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The counter rises for each cid before its write, so after a normal loop exit it equals
        // the list size.
        if (segmentRangeCount == cidList.size()) {
            return 100;
        }
        return -102;
    }

    /**
     * Returns the index just past the next '\n' at or after threshold; with no further newline in
     * the array it throws ArrayIndexOutOfBoundsException.
     */
    private static int skipLine(byte[] data, int threshold) {
        while (data[threshold] != 10) {
            threshold++;
        }
        return threshold + 1;
    }
}

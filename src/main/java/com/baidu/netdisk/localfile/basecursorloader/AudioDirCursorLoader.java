/*
 * Builds a cursor of folders that hold audio files, shaped by LocalAudioDirColumns. It seeds one
 * zero-count entry per album-backup directory. It then walks every audio row from the media store,
 * skips video paths, and either counts each file toward a matching entry or adds a new entry for
 * the file's parent folder. Only entries that exist on disk as directories and have at least one
 * file become rows, numbered from 0 in list order. If the query returns no cursor or no rows, the
 * result is an empty cursor with the column layout.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.baidu.netdisk.backup.albumbackup.AlbumBackupDirs;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.localfile.LocalAudioDirColumns;
import com.baidu.netdisk.localfile.model.LocalAudioDirItem;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.db.cursor.CursorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 音频文件夹cursorloader<br/>
 */
public class AudioDirCursorLoader extends DatabaseCursorLoader {
    private static final String TAG = "AudioParentDirCursorLoader";

    private ArrayList<Pair<String, Integer>> dirCounts = new ArrayList<Pair<String, Integer>>();
    private LinkedList<LocalAudioDirItem> audioDirs = new LinkedList<LocalAudioDirItem>();

    public AudioDirCursorLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        MatrixCursor matrixCursor = new MatrixCursor(LocalAudioDirColumns.COLUMNS);
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The loop below reads column index 2, which is DATA (the file path) in this projection's
        // order.
        String[] columns = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA};
        Cursor c = getContext().getContentResolver().query(uri, columns, null, null, null);
        // 拿到已经备份的目录
        AlbumBackupDirs dirs = new AlbumBackupDirs();
        ArrayList<String> parentDirs = dirs.getDirs();

        if (!CollectionUtils.isEmpty(dirs.getExtraDirs()))
            parentDirs.addAll(dirs.getExtraDirs());

        // 已备份的目录中都不含有音频信息，construct the mock object
        audioDirs.clear();
        // The list is cleared first because the field outlives one load. Each backup folder starts
        // at count 0, so it appears only if audio is matched into it later.
        for (String path : parentDirs) {
            LocalAudioDirItem item = new LocalAudioDirItem(path, 0);
            audioDirs.add(item);
        }

        try {
            if (c != null && c.moveToFirst()) {
                Logger.d(TAG, "count:" + c.getCount());
                Logger.d(TAG, "begin time:" + System.currentTimeMillis());
                do {
                    String filePath = c.getString(2);
                    // Paths that FileType treats as video are counted toward no folder.
                    if (FileType.isVideo(filePath)) {// 过滤视频
                        continue;
                    }
                    String parentDir = PathUtils.FileUtils2.getParentPath(filePath);
                    if (TextUtils.isEmpty(parentDir)) {
                        continue;
                    }
                    // Matching is a case-insensitive directory-prefix test in both directions. A file inside
                    // a known directory adds to that entry. A known directory nested under the
                    // file's parent is widened to that parent. Example: known "/sdcard/Music/Pop"
                    // with a file in "/sdcard/Music" gives an entry "/sdcard/Music" with its count
                    // raised by one.
                    if (audioDirs.size() != 0) {
                        boolean newDir = true;
                        String parentDirLowerCase = parentDir.toLowerCase();
                        // The first match wins, so when several entries overlap, the earliest one
                        // in the list gets the count.
                        for (LocalAudioDirItem entity : audioDirs) {
                            String audioDirLowerCase = entity.getDirPath().toLowerCase();
                            if (isSameOrUnder(parentDirLowerCase, audioDirLowerCase)) {
                                entity.mAudioCount++;
                                newDir = false;
                                break;
                            } else if (isSameOrUnder(audioDirLowerCase, parentDirLowerCase)) {
                                entity.setDirPath(parentDir); // 修正路径
                                entity.mAudioCount++;
                                newDir = false;
                                break;
                            }
                        }
                        if (newDir) {
                            LocalAudioDirItem item = new LocalAudioDirItem(parentDir, 1);
                            audioDirs.add(item);
                        }
                    } else {
                        // With no entries yet, the first folder is added with a count of one.
                        LocalAudioDirItem item = new LocalAudioDirItem(parentDir, 1);
                        audioDirs.add(item);
                    }
                } while (c.moveToNext());

                if (audioDirs.size() > 0) {
                    int id = 0;
                    for (int i = 0; i < audioDirs.size(); i++) {
                        LocalAudioDirItem temp = audioDirs.get(i);
                        File dir = new File(temp.getDirPath());
                        // Entries whose path no longer exists, or whose count stayed 0 (such as
                        // backup folders with no audio), are dropped, so ids stay contiguous.
                        // Example: entries A(3), B(0), C(2) become rows with ids 0 and 1.
                        if (dir.exists() && dir.isDirectory() && temp.mAudioCount > 0) {
                            Object[] values = {id, dir.getName(), temp.getDirPath(), temp.mAudioCount};
                            matrixCursor.addRow(values);
                            id++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and whatever rows were added before it are still returned.
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(c);
        }

        return matrixCursor;
    }

    /**
     * True when path equals dir or lies beneath it. The separator is appended first so that
     * "/music2" is not taken as lying under "/music". The caller passes both arguments lower-cased
     * to get a case-insensitive test.
     */
    private static boolean isSameOrUnder(String path, String dir) {
        String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
        return path.equals(dir) || path.startsWith(prefix);
    }
}

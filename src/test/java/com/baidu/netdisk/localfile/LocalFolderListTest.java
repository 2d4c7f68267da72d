package com.baidu.netdisk.localfile;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.util.Pair;

import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCountEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local folder list of the upload file picker (its "my phone" tab): the loader lists a folder
 * with its folders first and the camera folder at their head, then the files, by name regardless
 * of case, leaving out hidden entries, and counts folders and files apart.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFolderListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsFoldersFirstCameraFolderLeadingAndSkipsHiddenEntries() throws Exception {
        File dir = tmp.newFolder("phone");
        new File(dir, "music").mkdir();
        new File(dir, "DCIM").mkdir();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "A.doc").createNewFile();
        new File(dir, ".nomedia").createNewFile();

        Pair<MatrixCursor, FileTypeCountEntry> result =
                new FileCursorLoader(RuntimeEnvironment.getApplication(), dir.getPath()).buildResult();

        List<String> rows = new ArrayList<>();
        while (result.first.moveToNext()) {
            rows.add(result.first.getString(result.first.getColumnIndex("FILE_NAME"))
                    + ":" + result.first.getInt(result.first.getColumnIndex("IS_DIR")));
        }
        assertEquals("[DCIM:1, music:1, A.doc:0, b.txt:0]", rows.toString());
        assertEquals(2, result.second.dirCount);
        assertEquals(2, result.second.fileCount);
    }
}

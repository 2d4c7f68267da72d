package com.baidu.netdisk.localfile;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.localfile.loader.UploadFileLoader;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.task.UploadTask;
import com.baidu.netdisk.utils.FileSpaceUtils;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The document tab of the upload file picker: the documents on the phone's storage, each flagged
 * once the account has uploaded it, and the not-yet-uploaded list without those.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDocumentListTest {

    @Test
    public void uploadedDocumentsAreFlaggedAndLeftOutOfTheNotUploadedList() throws IOException {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-docs";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        FileSpaceUtils.DeviceStorageManager.refreshInstance(app);
        File uploaded = write(new File(storage, "notes.txt"));
        write(new File(storage, "report.doc"));
        write(new File(storage, "photo.jpg"));
        TransferStorageOperator operator = new TransferStorageOperator("bduss-docs");
        Uri task = operator.insertTask(app.getContentResolver(),
                new UploadTask(app, uploaded.getPath(), "/docs/notes.txt", "bduss-docs", "42", 0, 0), false);
        operator.updateTaskState(app.getContentResolver(), ContentUris.parseId(task), 110, 0);

        Pair<? extends Cursor, ? extends Cursor> lists = new UploadFileLoader(app).loadInBackground();

        assertEquals("notes.txt:1, report.doc:0", rows(lists.first));
        assertEquals("report.doc:0", rows(lists.second));
    }

    private static File write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("text".getBytes());
        }
        return file;
    }

    private static String rows(Cursor cursor) {
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(rows.length() == 0 ? "" : ", ")
                    .append(cursor.getString(cursor.getColumnIndex(LocalFileColumns.getFileName())))
                    .append(':').append(cursor.getString(cursor.getColumnIndex(LocalFileColumns.getUploadFlagColumn())));
        }
        return rows.toString();
    }
}

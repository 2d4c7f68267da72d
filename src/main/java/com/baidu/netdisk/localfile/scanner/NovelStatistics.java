package com.baidu.netdisk.localfile.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.localfile.scanner.db.LocalFileProviderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The scan of the phone's storage for BT seed files (.torrent): on a background thread it walks the
 * external storage (hidden folders left out), keeps what it found as the local files of the BT
 * category (which the BT file list loads), and then tells the receiver how many there are
 * ("bt_file_count"). A scan asked to stop ends at the next file, keeps nothing and still tells
 * the receiver.
 */
public class NovelStatistics {

    private static final int CATEGORY_BT = 7;

    private static volatile Thread scan;

    public static void startLocalBtScan(final Context context, final ResultReceiver receiver) {
        stopLocalBtScan(context);
        Thread thread = new Thread("LocalBtScan") {
            @Override
            public void run() {
                List<String> found = new ArrayList<>();
                find(Environment.getExternalStorageDirectory(), found);
                if (!isInterrupted()) {
                    LocalFileProviderHelper helper = new LocalFileProviderHelper();
                    helper.deleteCategory(context, CATEGORY_BT);
                    helper.insertLocalFiles(context, found, CATEGORY_BT);
                }
                Bundle result = new Bundle();
                result.putLong("bt_file_count", found.size());
                if (receiver != null) {
                    receiver.send(0, result);
                }
            }
        };
        scan = thread;
        thread.start();
    }

    public static void stopLocalBtScan(Context context) {
        Thread thread = scan;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private static void find(File dir, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                find(file, found);
            } else if (FileType.isWhat(file.getName(), FileType.BT_PATTERN)) {
                found.add(file.getPath());
            }
        }
    }
}

/*
 * Declares the operations a bottom-bar helper offers on the current cloud-file selection, such as
 * copy, move, delete, share, download, rename and collect, plus an onActivityResult hook. The
 * flags, type codes and files passed in are defined by each implementation.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public interface ICloudFileOperationHelper {
    void addAudioList();

    void cleanRecord(int type);

    void collectFile();

    void dealCopy(boolean enabled, CloudFile file);

    void dealDelete(boolean enabled);

    void dealDetail();

    void dealDownload();

    void dealMore();

    void dealMove(int moveSource, boolean enabled, CloudFile file, String type);

    void dealMoveToSafeBox();

    void dealRename();

    void dealShare();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void openDir();

    void printFiles(boolean enabled);

    void refreshShareDialog(int type);

    void showFileDir();

    void unCollectFile();
}

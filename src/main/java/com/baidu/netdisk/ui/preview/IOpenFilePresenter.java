/*
 * Presenter operations for opening a cloud file. They cover size and name checks, showing the open
 * dialog, downloading or cancelling previews by category list, reporting errors, and routing
 * document, music, archive, WP document or app-based opening.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;

import java.util.ArrayList;

public interface IOpenFilePresenter {
    void openDocumentType(Context context);

    void reportOpenError(int error);

    void openWithApp(String remotePath, String fileName, String extension);

    void downloadList(ArrayList<Integer> categoryList);

    boolean canOpenFile(long size, String fileName);

    void showOpenFileDialog(boolean isVideo, String fid, String fileName, String remotePath);

    void cancelPreviewList(ArrayList<Integer> categoryList);

    void openMusicType(Context context);

    void openZipType(Context context);

    void openWpDocumentType(Context context);
}

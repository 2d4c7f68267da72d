package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The screen that the bottom option bar's file operations act on: its selection, current
 * directory and category, and the results it shows.
 */
public interface IOptionBarView {

    Activity getViewActivity();

    Context getViewContext();

    CloudFile getCurrentPath();

    List<CloudFile> getSelectedFiles();

    void onDeleteSuccess(int delectedCount);

    void showMore();

    void cancelEditMode();

    int getCurrentCategory();

    EmptyView getEmptyView();

    boolean isSelectAllFiles();

    void onDeleteFailed(int currentCategory);

    void handleCannotMoveFiles(HashSet<CloudFile> cannotMoveFiles);

    void onMoveFinished(int successCount, final int failedCount);

    void onRenameSuccess(String filePath, String newName, String fileFsid);

    void onRenameSuccess(int currentCategory);

    ArrayList<String> getAudioItemListId(List<CloudFile> cloudFiles);

    void showProcessingDialog(int operator);

    void dismissProcessingDialog();

    void onCollectionSuccess(int currentCategory);

    void cancelCollectionSuccess(int currentCategory);
}

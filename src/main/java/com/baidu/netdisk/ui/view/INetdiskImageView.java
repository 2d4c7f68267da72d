package com.baidu.netdisk.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A screen that shows cloud files and images, which the file presenters and edit menus act on:
 * its rows and the picked ones, its edit mode, the folder and category shown, and the results of
 * the operations the presenters run for it (members as NetdiskFileViewAdapter hands them on).
 */
public interface INetdiskImageView {

    ArrayList<Integer> getSelectedItemsPosition();

    CloudFile getItem(int position);

    boolean isViewMode();

    void cancelEditMode();

    void onRenameSuccess(int position);

    void onRenameSuccess(String fromPath, String toPath, String message);

    Activity getActivity();

    Handler getHandler();

    int getAdapterCount();

    void onDiffFinished(int result, Bundle data);

    void setRefreshComplete(boolean refreshComplete);

    void onGetDirectoryFinished();

    int getCurrentCategory();

    String getCurrentPath();

    EmptyView getEmptyView();

    void onDeleteSuccess(int position);

    void onDeleteFailed(int position);

    void onMoveFinished(int result);

    void onCollectionSuccess(int position);

    void cancelCollectionSuccess(int position);

    void handleCannotMoveFiles(HashSet<Integer> files);

    int getSelectedSectionCount();
}

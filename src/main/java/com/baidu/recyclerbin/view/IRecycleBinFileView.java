package com.baidu.recyclerbin.view;

import android.app.Activity;

/**
 * The recycle bin list as RecycleBinFilePresenter drives it: the screen it works in and the results
 * of its requests (1 succeeded, 2 failed, 3 still running).
 */
public interface IRecycleBinFileView {

    Activity getActivity();

    /** A page of the server's list is stored; results is the number of files it held. */
    void onGetFilesFinished(int eventType, int results);

    void onClearBinFinished(int results);

    void onDeleteFilesFinished(int results);

    void onRestoreFinished(int results);

    void showRestoringDialog();
}

/*
 * Implements IOptionBarView as a placeholder with no UI behind it. Every event method is empty,
 * and every query answers null, false or -1. The one exception is getCurrentPath, which returns a
 * new CloudFile for the root path "/". Code that is handed this object must therefore cope with a
 * null activity, context, empty view, selected-file list and audio id list, and must not rely on
 * any edit, delete, move, rename or collection event having an effect.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NullOptionBarView implements IOptionBarView {
    @Override
    public Activity getViewActivity() {
        return null;
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public CloudFile getCurrentPath() {
        // A new object on each call, so a caller that changes it does not change what later calls
        // return.
        return new CloudFile("/");
    }

    @Override
    public List<CloudFile> getSelectedFiles() {
        // Null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public void onDeleteSuccess(final int delectedCount) {

    }

    @Override
    public void showMore() {

    }

    @Override
    public void cancelEditMode() {

    }

    @Override
    public int getCurrentCategory() {
        // -1 comes back for every call, whatever category the caller expects.
        return -1;
    }

    @Override
    public EmptyView getEmptyView() {
        return null;
    }

    @Override
    public boolean isSelectAllFiles() {
        return false;
    }

    @Override
    public void onDeleteFailed(final int currentCategory) {

    }

    @Override
    public void handleCannotMoveFiles(final HashSet<CloudFile> cannotMoveFiles) {

    }

    @Override
    public void onMoveFinished(final int successCount, final int failedCount) {

    }

    @Override
    public void onRenameSuccess(String filePath, String newName, String fileFsid) {
    }

    @Override
    public void onRenameSuccess(int currentCategory) {
    }

    @Override
    public ArrayList<String> getAudioItemListId(List<CloudFile> cloudFiles) {
        return null;
    }

    @Override
    public void showProcessingDialog(final int operator) {

    }

    @Override
    public void dismissProcessingDialog() {

    }

    @Override
    public void onCollectionSuccess(final int currentCategory) {

    }

    @Override
    public void cancelCollectionSuccess(final int currentCategory) {

    }
}

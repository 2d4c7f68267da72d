/*
 * Presents an INetdiskImageView through the INetdiskFileView interface by forwarding nearly every
 * call to the view passed to the constructor. Selection, item, category, path and empty-view
 * queries return whatever the wrapped view returns. Rename, delete, move, diff and
 * directory-loading callbacks go straight through to it. The two collection callbacks do nothing,
 * and the zip path is always null.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * NetdiskImageView接口的适配器类，组合INetdiskImageView实现视图之间的接口转换
 */
public class NetdiskFileViewAdapter implements INetdiskFileView {
    
    private static final String TAG = "NetdiskFileViewAdapter";

    /**
     * The single delegate, set once in the constructor and never reassigned. Every forwarder
     * except the three-argument onRenameSuccess uses it without a null check, so it must be
     * non-null.
     */
    private INetdiskImageView imageView;

    public NetdiskFileViewAdapter(INetdiskImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public ArrayList<Integer> getSelectedItemsPosition() {
        return imageView.getSelectedItemsPosition();
    }

    @Override
    public CloudFile getItem(int position) {
        return imageView.getItem(position);
    }
    
    @Override
    public boolean isViewMode(){
        return imageView.isViewMode();
    }

    @Override
    public void cancelEditMode(){
        imageView.cancelEditMode();
    }

    /**
     * 文件重命名成功的提醒
     */
    @Override
    public void onRenameSuccess(int position) {
        imageView.onRenameSuccess(position);
    }

    /**
     * Only this forwarder accepts a null delegate; in that case the notification is dropped
     * instead of throwing.
     */
    @Override
    public void onRenameSuccess(String fromPath, String toPath, String message) {
        if(imageView != null){
            imageView.onRenameSuccess(fromPath, toPath, message);
        }
    }


    @Override
    public Activity getActivity() {
        return imageView.getActivity();
    }

    @Override
    public Handler getHandler() {
        return imageView.getHandler();
    }
    
    @Override
    public int getAdapterCount() {
        return imageView.getAdapterCount();
    }

    @Override
    public void onDiffFinished(int result, Bundle data) {
        imageView.onDiffFinished(result, data);
    }

    @Override
    public void setRefreshComplete(boolean refreshComplete){
        imageView.setRefreshComplete(refreshComplete);
    }
    
    @Override
    public void onGetDirectoryFinished(){
        imageView.onGetDirectoryFinished();
    }

    @Override
    public int getCurrentCategory() {
        return imageView.getCurrentCategory();
    }
    
    @Override
    public String getCurrentPath(){
        return imageView.getCurrentPath();
    }

    @Override
    public EmptyView getEmptyView() {
        return imageView.getEmptyView();
    }

    /**
     * 文件删除成功的提醒
     */
    @Override
    public void onDeleteSuccess(int position) {
        imageView.onDeleteSuccess(position);
    }

    /**
     * 文件删除失败的提醒
     */
    @Override
    public void onDeleteFailed(int position) {
        imageView.onDeleteFailed(position);
    }
    @Override
    public void onMoveFinished(int result) {
        imageView.onMoveFinished(result);
    }
    /**
     * Both collection callbacks are empty, so this adapter ignores these notifications.
     */
    @Override
    public void onCollectionSuccess(int position){}

    @Override
    public void cancelCollectionSuccess(int position){}

    /**
     * Returns null without asking the delegate, so callers never get a zip path from this view.
     */
    @Override
    public String getZipFilePath(){
        return null;
    }

    /**
     * The positions that could not be moved are passed on in the same set object, with no copy
     * made here.
     */
    @Override
    public void handleCannotMoveFiles(HashSet<Integer> files) {
        imageView.handleCannotMoveFiles(files);
    }

    @Override
    public int getSelectedSectionCount() {
        return imageView.getSelectedSectionCount();
    }
}

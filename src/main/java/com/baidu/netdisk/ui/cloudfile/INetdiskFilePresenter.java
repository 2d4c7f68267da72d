/*
 * Presenter contract for a cloud file list screen, covering previews, sharing and downloads, edit
 * mode and selection, loading, pull-refresh and empty states, activity results and single-file
 * actions.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 文件列表页的Presenter
 */
public interface INetdiskFilePresenter {

    /**
     * The preview calls differ in inputs: a list position, a set of selected positions, or those
     * plus selected paths, a parent path and a child count.
     */
    void startImagePreview(int fileType, PreviewBeanLoaderParams previewBeanLoaderParams, int position, ImagePreviewExtras imagePreviewExtras);

    void previewImage(int requestType, PreviewBeanLoaderParams previewBeanLoaderParams, ImagePreviewExtras imagePreviewExtras);

    void previewImageSelection(int requestType, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedPosition, int position,
                               ImagePreviewExtras imagePreviewExtras);

    void previewImageWithPaths(int requestType, PreviewBeanLoaderParams previewBeanLoaderParams, HashSet<Integer> selectedPosition, int position,
                                      ImagePreviewExtras imagePreviewExtras, int pre_cnt_children, String pre_parent_path, ArrayList<String> selectedPaths);

    void showDownloadGuide(DownloadGuideInfo guideInfo);

    void setSelectedPositions(HashSet<Integer> selectedPositions);

    void onCreateFolderClick();

    void onShareClick(int shareEntrance);

    void shareAllFiles(int shareEntrance);

    void onShareClickInternal();

    void onDownloadClick();

    void onMoreClick();

    void onSelectAllClick();

    void onEnterEditModeCancel();

    void onEnterEditMode();

    boolean isEditMode();

    ArrayList<String> getSelectedPaths();

    void toggleCollectionMode();

    void showLoading(boolean showHeader, String refreshType);

    void setPullEnabled(boolean enabled);

    void setRefreshEnabled(boolean enabled);

    void setLoadingVisible(boolean visible);

    void setEmptyViewVisible(boolean visible);

    void openFileWithType(String path, String pathName, int fileType);

    void showFileDetail(CloudFile fileInfo);

    /**
     * Takes the request code, result code and data as delivered to an activity result.
     */
    void onResult(int requestCode, int resultCode, Intent data);

    void refresh();

    /**
     * Takes a sort type chosen by the caller, such as ascending or descending.
     */
    void sortByName(int sortType);

    /**
     * Each single-file action takes the CloudFile the user acted on.
     */
    void convertDocument(final CloudFile fileInfo);

    void moveFile2(final CloudFile fileInfo);

    void deleteFile(final CloudFile fileInfo);

}

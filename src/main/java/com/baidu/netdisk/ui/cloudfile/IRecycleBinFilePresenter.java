package com.baidu.netdisk.ui.cloudfile;

import java.util.ArrayList;

/**
 * Presenter for recycle bin restore and delete, which work on file ids rather than paths.
 */
public interface IRecycleBinFilePresenter {

    /**
     * Description: 恢复回收站文件或文件夹
     *
     * @param fileIds
     */
    public void restoreFiles(ArrayList<Long> fileIds, boolean coverAllFiles);

    /**
     * Description: 删除回收站文件或文件夹
     *
     * @param fileIds
     */
    public void deleteFiles(final ArrayList<Long> fileIds, final int sortBy);
}

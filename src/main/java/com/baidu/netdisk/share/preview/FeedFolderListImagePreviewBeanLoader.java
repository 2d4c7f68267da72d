/*
 * Feeds image previews from an in-memory list of cloud files that the caller owns, and wraps each
 * one with the same feed bean. The base loader pages through the list with getCount and
 * appendImages, and destroy empties the caller's list.
 */
package com.baidu.netdisk.share.preview;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.share.preview.model.FeedImageBean;

import java.util.ArrayList;

public class FeedFolderListImagePreviewBeanLoader extends PreviewBeanLoader2 {

    private static final String TAG = "FeedFolderListImagePreviewBeanLoader";

    private ArrayList<CloudFile> files;
    private FeedImageBean feedBean;

    public FeedFolderListImagePreviewBeanLoader(ArrayList<CloudFile> files, int cur, FeedImageBean bean) {
        super(cur);
        this.files = files;
        this.feedBean = bean;
    }

    @Override
    public int init() {
        return super.init();
    }

    /**
     * Checks only the file at imageIndex. If its filename maps to an image type, its metadata goes
     * at the front when paging forward and at the back otherwise. arrayIndex grows by one per
     * added image, so a non-image at index 4 returns arrayIndex unchanged.
     */
    @Override
    protected int appendImages(int imageIndex, int arrayIndex, boolean isForward) {
        if (files == null) {
            return arrayIndex;
        }

        CloudFile cloudFile = files.get(imageIndex);
        FileType type = FileType.getType(cloudFile.filename, false);
        if (type == FileType.IMAGE) {
            synchronized (list) {
                if (isForward) {
                    list.add(0, metaDataFactory.createMetaData(cloudFile, feedBean));
                } else {
                    list.add(metaDataFactory.createMetaData(cloudFile, feedBean));
                }
                arrayIndex++;
            }
        }

        return arrayIndex;
    }

    @Override
    protected int getCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public void destroy() {
        // clear() empties the very list passed to the constructor, so the caller sees it emptied
        // as well.
        super.destroy();
        if (files != null) {
            files.clear();
        }
    }

    @Override
    public boolean supportsPreload() {
        return true;
    }
}

/*
 * Shows recycle-bin images in the image pager and turns off the base activity's footer toolbar,
 * current-file updates and recent-use reporting. It supplies its own loader and adapter.
 */
package com.baidu.netdisk.preview.image.ui;

import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.image.loader.FilePreviewBeanLoaderFactory;
import com.baidu.netdisk.preview.image.loader.PreviewBeanLoader;

public class RecycleBinImagePagerActivity extends ImagePagerActivity {

    private static final String TAG = "RecycleBinImagePagerActivity";

    @Override
    protected PreviewBeanLoader createPreviewBeanLoader(final PreviewBeanLoaderParams params) {
        // Yields null when no params are given.
        return params != null? FilePreviewBeanLoaderFactory.create(params) : null;
    }

    /**
     * 回收站不需要显示footToolBar
     */
    @Override
    protected void initFooterFragment() {
    }

    /**
     * Left empty, so the base activity's current-file update does nothing here.
     */
    @Override
    protected void updateCurrentFile() {
    }

    /**
     * 回收站不需要上报最近使用
     */
    @Override
    protected void reportRecentPreview(int time) {
    }

    @Override
    protected ImagePagerAdapter initAdapter() {
        // The adapter reads beans from the wrapper's bean loader and uses cacheDisk.
        return new RecycleBinImagePagerAdapter(this,
                mImagePreviewBeanLoader.getBeanLoader(),
                cacheDisk);
    }

}

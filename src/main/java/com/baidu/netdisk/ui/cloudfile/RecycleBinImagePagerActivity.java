/*
 * Previews recycle-bin images in the shared image pager, loading beans through the recycle-bin
 * loader and showing them with a recycle-bin adapter. A footer fragment carries the operations.
 * After a successful operation, the activity updates its delete view and posts handler message
 * 1090. updateCurrentFile keeps the footer pointed at the bean on screen.
 */
package com.baidu.netdisk.ui.cloudfile;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerAdapter;

public class RecycleBinImagePagerActivity extends ImagePagerActivity {
    private static final String TAG = "RecycleBinImagePagerActivity";
    private RecycleBinImagePagerFooterFragment mFooterFragment;

    @Override
    protected PreviewBeanLoader2 createPreviewBeanLoader(PreviewBeanLoaderParams params) {
        // A null params yields no loader.
        if (params != null) {
            return FileImagePreviewBeanLoader.createForRecycleBin(params);
        }
        return null;
    }

    @Override
    protected ImagePagerAdapter initAdapter() {
        return new RecycleBinImagePagerAdapter(this, this.mImagePreviewBeanLoader.getList(), this.cacheDisk);
    }

    @Override
    protected void initFooterFragment() {
        // Youth app builds get no footer, so mFooterFragment stays null and updateCurrentFile
        // checks for that.
        if (!PackageChecks.isYouthApp(this)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            this.mFooterFragment = RecycleBinImagePagerFooterFragment.newInstance();
            this.mFooterFragment.setImagePagerBottomBarListener(new RecycleBinImagePagerFooterFragment.IImagePagerBottomBarListener() {
                @Override
                public void onOperationResult(boolean isSuccess) {
                    if (isSuccess) {
                        RecycleBinImagePagerActivity.this.changeDelView();
                        HandlerRegistry.sendMessage(1090, 0, 0, null, null);
                    }
                }
            });
            ft.replace(com.baidu.netdisk.baidunetdiskmodules_previewimage.R.id.frame_footer_operation_bar, this.mFooterFragment);
            ft.commit();
        }
    }

    @Override
    protected void reportRecentPreview(int position) {
    }

    @Override
    protected void updateCurrentFile() {
        if (this.mFooterFragment != null) {
            this.mFooterFragment.setCurrentBean(this.mCurrentBean);
        }
    }
}

/*
 * Shows a pager of images whose URLs come from the launching intent, reusing the base image pager.
 * initParam reads the URL list and start index into fields before the base setup runs, and
 * createPreviewBeanLoader later hands both to a URL-list loader. Reporting of recently viewed
 * items is turned off.
 */
package com.baidu.netdisk.ui.aiapps.image;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.preview.image.UrlListPreviewBeanLoader;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.List;

public class SwanImagePagerActivity extends ImagePagerActivity {
    private List<String> mUrls;
    private int mIndex;

    @Override
    protected void initParam(Context context) {
        mFrom = 20;
        Intent intent = getIntent();
        mUrls = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_IMAGE_URLS");
        mIndex = intent.getIntExtra("com.baidu.netdisk.EXTRA_INDEX", 0);
        // A missing or empty URL list closes the activity and returns before super.initParam, so
        // the base setup never runs for it.
        if (CollectionUtils.isEmpty(mUrls)) {
            finish();
            return;
        }
        super.initParam(context);
    }

    /**
     * 创建当前页请求信息类
     *
     * @param listParameter 列表请求参数
     * @return 当前页请求信息类
     */
    @Override
    protected PreviewBeanLoader2 createPreviewBeanLoader(PreviewBeanLoaderParams listParameter) {
        // Uses the index and URLs stored by initParam, so it depends on that method having run
        // first.
        return new UrlListPreviewBeanLoader(mIndex, mUrls);
    }

    /**
     * Left empty so that no recent-preview report is made for these images.
     */
    @Override
    protected void reportRecentPreview(int mCurrentIndex) {
        // 不上报最近浏览
    }
}

/*
 * Shows trade message images full screen. It reads a URL list and a starting index from the
 * intent, and a TradeImageBeanLoader built from them replaces the default loader.
 */
package com.baidu.netdisk.ui.trade;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.List;

/**
 * 交易信息查看大图
 *
 */
public class TradeImagePagerActivity extends ImagePagerActivity {

    private List<String> mUrls;
    private int mIndex;

    @Override
    protected void initParam(Context context) {
        mFrom = 23;
        Intent intent = getIntent();
        mUrls = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_IMAGE_URLS");
        mIndex = intent.getIntExtra("com.baidu.netdisk.EXTRA_INDEX",0);
        // With no URLs the activity finishes and returns before the parent's parameter setup runs.
        if (CollectionUtils.isEmpty(mUrls)) {
            finish();
            return;
        }

        super.initParam(context);
    }

    @Override
    protected void reportRecentPreview(int position) {
        // Every previewed position adds to one shared statistics counter; the position itself is
        // not recorded.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_trade_product_thumbnail");
    }

    @Override
    protected PreviewBeanLoader2 createPreviewBeanLoader(PreviewBeanLoaderParams params) {
        return new TradeImageBeanLoader(mIndex, mUrls);
    }


}

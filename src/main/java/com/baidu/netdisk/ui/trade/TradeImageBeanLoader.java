/*
 * Supplies image preview items for a fixed list of network URLs, creating one PreviewBean per
 * requested index and opting out of caching.
 */
package com.baidu.netdisk.ui.trade;

import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.List;

/**
 * 交易消息图片预览的原图查看加载类
 *
 */
public class TradeImageBeanLoader extends PreviewBeanLoader2 {

    private final List<String> mUrls;

    public TradeImageBeanLoader(int startIndex,
                              List<String> urls) {
        super(startIndex);
        mUrls = urls;
    }

    @Override
    protected int getCount() {
        if (!CollectionUtils.isEmpty(mUrls)) {
            return mUrls.size();
        }
        return 0;
    }

    @Override
    protected int loadItem(int startIndex, int finish, boolean isAsc) {
        // An empty list or an out-of-range index adds nothing and returns the finish count
        // unchanged.
        if (CollectionUtils.isEmpty(mUrls) || startIndex < 0 || startIndex >= mUrls.size()) {
            return finish;
        }
        String url = mUrls.get(startIndex);
        // A bean is inserted at the front when isAsc is true and appended otherwise; each added
        // bean raises the returned finish count by one.
        synchronized (list) {
            // Positions are one-based: index 0 of 3 URLs is created as item 1 of 3.
            PreviewBean bean = beanFactory.createForNetworkUrl(url, startIndex + 1, mUrls.size());
            if (isAsc) {
                list.add(0, bean);
            } else {
                list.add(bean);
            }
            finish++;
        }
        return finish;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }


}

/*
 * Serves preview beans from a fixed list of URL strings, one per position; each becomes a
 * network-URL bean labelled with its 1-based place in the list.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.utils.CollectionUtils;

import java.util.List;

/**
 * 预览大图接受的url列表
 */
public class UrlListPreviewBeanLoader extends PreviewBeanLoader2 {

    private final List<String> mUrls;

    public UrlListPreviewBeanLoader(int position, List<String> urls) {
        super(position);
        mUrls = urls;
    }

    @Override
    protected int getCount() {
        return !CollectionUtils.isEmpty(mUrls) ? mUrls.size() : 0;
    }

    @Override
    protected int loadItem(int position, int indexCount, boolean atHeader) {
        // An empty list or an out-of-range position adds nothing and returns indexCount unchanged.
        // E.g. position 0 of 3 URLs adds a bean labelled 1/3 and returns indexCount + 1.
        if (!CollectionUtils.isEmpty(mUrls) && position >= 0 && position < mUrls.size()) {
            String url = mUrls.get(position);
            PreviewBean previewBean = beanFactory.createForNetworkUrl(url, position + 1, mUrls.size());
            synchronized (list) {
                if (atHeader) {
                    list.add(0, previewBean);
                } else {
                    list.add(previewBean);
                }
            }
            ++indexCount;
        }
        return indexCount;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}

/*
 * A download button contract, generic over the real Android view type, which takes progress, a
 * maximum, label text, a data tag and app state changes.
 */
package com.baidu.searchbox.ad.download;

import com.baidu.searchbox.ad.download.data.AdDownloadExtra;

public interface IDownloadView<VIEW> {
    /**
     * 设置下载进度
     */
    void setProgress(int progress);

    /**
     * @see android.widget.ProgressBar#setMax(int)
     */
    void setMax(int max);

    /**
     * 设置按钮内部文字
     */
    void setText(String text);

    /**
     * @see android.widget.ProgressBar#getMax()
     */
    int getMax();

    /**
     * Returns the view to place in a layout; ColorfulAdDownloadButtonView returns itself.
     */
    VIEW getRealView();

    /**
     * 标记view所指向的数据
     */
    void setViewTag(Object tag);

    Object getViewTag();

    void onAppStateChange(AdDownloadExtra.STATUS status);
}

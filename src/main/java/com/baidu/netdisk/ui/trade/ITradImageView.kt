/*
 * Declares the callbacks a presenter uses to drive a trade-image preview screen: delivering the
 * loaded URLs, per-page download progress and local paths, errors and purchase prompts, and access
 * to the hosting activity.
 */
package com.baidu.netdisk.ui.trade

import com.baidu.netdisk.BaseActivity

interface ITradImageView {

    /**
     * 数据请求完成
     */
    fun loadDataFinish(isExistData : Boolean, urls: ArrayList<String>)

    /**
     * 更新原图的进度
     */
    fun updateProgress(pos: Int, progress : Int)

    /**
     * 更新原图url
     */
    fun updateUrl(pos: Int, localPath: String)

    /**
     * 下载失败
     */
    fun onDownloadError()

    /**
     * 需要进行购买
     */
    fun showIntroduceToBuy()

    fun getActivity() : BaseActivity

    fun setPresenter(tradeImagePresenter: TradeImagePresenter)

    /**
     * 移动图片
     */
    fun moveImage(lastPos: Int, destPos: Int)
}

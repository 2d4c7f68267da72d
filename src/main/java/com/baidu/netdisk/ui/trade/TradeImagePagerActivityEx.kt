/*
 * Extends the generic image pager into a preview of a paid work, where some pages are trial-locked
 * and originals are downloaded on request. initParam creates a TradeImagePresenter and starts
 * loading; the parent's initParam runs only when loadDataFinish delivers the URLs, so the pager is
 * built after mUrls is filled. The presenter then pushes download progress and local paths back
 * through updateProgress and updateUrl, which cache progress per page and refresh the
 * original-image button. A touch interceptor on the pager blocks leftward drags into pages that
 * cannot be viewed and shows a purchase dialog, and both purchase dialogs share one field so they
 * never stack.
 */
package com.baidu.netdisk.ui.trade

import android.app.Dialog
import android.content.Context
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.preview.image.PreviewBeanLoader2
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity
import com.baidu.netdisk.ui.widget.ITouchEventInterceptor
import com.baidu.netdisk.ui.widget.progressbar.RoundCornerProgressBar
import com.baidu.netdisk.utils.path.formatFileSize

/**
 * 作品图片预览页，支持试看与查看原图
 */
class TradeImagePagerActivityEx : ImagePagerActivity(), ITradImageView {

    companion object {
        const val EXTRA_IMAGE_PID = "com.baidu.netdisk.IMAGE_PID"
    }

    /**
     * Set in initParam and replaceable through setPresenter; several calls use !! on its results,
     * so it must be set before pages are shown or touched.
     */
    private var mTradeImagePresenter : ITradeImagePresenter? = null

    /**
     * Download progress per page; a page with no entry reads as -1 in updateOriginImageBtn,
     * meaning no download is running.
     */
    private val progressMap = SparseIntArray()

    /**
     * Starting page taken from the launch intent, default 0, used for the first button update and
     * by the bean loader.
     */
    private var mIndex = 0

    /**
     * One entry per page, either a remote URL or, after updateUrl, a local path; the difference
     * decides which state the button shows.
     */
    private var mUrls = arrayListOf<String>()

    private val mEventInterceptor = TradeTouchInterceptor()

    /**
     * Shared by both purchase dialogs so isShowingBuyDialog can stop a second one from opening.
     */
    private var mBuyDialog : Dialog? = null

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.view_origin_image).setOnClickListener {
            mTradeImagePresenter?.downloadOriginImage(getCurrentPosition())
        }
        // The interceptor sees the pager's touch events first and can consume leftward drags.
        mPager.setTouchEventInterceptor(mEventInterceptor)
    }

    override fun initParam(context: Context) {
        mFrom = 23
        mIndex = intent.getIntExtra("com.baidu.netdisk.EXTRA_INDEX", 0)
        mLoadingView.visibility = View.VISIBLE
        mTradeImagePresenter = TradeImagePresenter(this)
        // super.initParam is not called here; loadDataFinish calls it once the URLs are known.
        mTradeImagePresenter?.loadTradeImages(getLifecycleOwner(), intent.getStringExtraOrDefault(EXTRA_IMAGE_PID))
    }

    override fun reportRecentPreview(position: Int) {
        // Reports the same event name whatever the position.
        NetdiskStatisticsLogForMutilFields.getInstance().reportEvent("preview_trade_product_thumbnail");
    }

    /**
     * 创建图片Loader
     */
    override fun createPreviewBeanLoader(params: PreviewBeanLoaderParams): PreviewBeanLoader2 {
        // Gets the mIndex and mUrls held at the moment of this call.
        return TradeImageBeanLoader(mIndex, mUrls)
    }

    /**
     * 滑动页面,更新原图查看
     */
    override fun onPageSelected(position: Int) {
        // The button is updated before the parent handles the page change.
        updateOriginImageBtn(position)
        super.onPageSelected(position)
    }

    /**
     * 更改浮层View布局
     */
    override fun changeFloatView() {
        super.changeFloatView()
        // The overlay hides only when it is showing while the title bar is hidden; any other case,
        // for example a visible title bar, makes it visible.
        if (findViewById<ConstraintLayout>(R.id.origin_image_layout).isShown && !mTitleLayout.isShown) {
            // 原图浮层随标题栏一起隐藏
            findViewById<ConstraintLayout>(R.id.origin_image_layout).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.origin_image_layout).visibility = View.VISIBLE
        }
    }

    /**
     * 更新原图查看
     */
    private fun updateOriginImageBtn(position: Int) {
        findViewById<TextView>(R.id.view_origin_image).visibility = View.VISIBLE
        // A remote URL means the original has not been saved yet; anything else is a local path
        // set by updateUrl.
        if (ServerUrl.isHttpUrl(mUrls[position])) {
            val progress = progressMap[position, -1]
            // Example: a stored 42 shows "42%" with the bar at 42, while -1 (no entry) or any
            // value outside 0 to 100 shows the size label and resets the bar to 0.
            if (0 <= progress && progress <= 100) {
                findViewById<TextView>(R.id.view_origin_image).text = "" + progress + "%"
                findViewById<RoundCornerProgressBar>(R.id.download_progress).setProgress(progress.toFloat())
                findViewById<RoundCornerProgressBar>(R.id.download_progress).visibility = View.VISIBLE
            } else {
                // !! means this branch needs the presenter to be set.
                val size = mTradeImagePresenter?.getOriginSize(position)!!
                val fileSize = formatFileSize(size)
                findViewById<TextView>(R.id.view_origin_image).text = resources.getString(R.string.check_origin_image) + "($fileSize)"
                findViewById<RoundCornerProgressBar>(R.id.download_progress).visibility = View.GONE
                findViewById<RoundCornerProgressBar>(R.id.download_progress).setProgress(0f)
            }
            findViewById<TextView>(R.id.save_path_view).visibility = View.GONE;
        } else {
            // Once a page is local, the button offers to open it, the save path shows and the
            // loading view and background dimming are cleared.
            findViewById<TextView>(R.id.view_origin_image).text = resources.getString(R.string.open_image)
            findViewById<RoundCornerProgressBar>(R.id.download_progress).visibility = View.GONE
            findViewById<TextView>(R.id.save_path_view).visibility = View.VISIBLE;
            setBackgroundAlpha(1.0f)
            mLoadingView.visibility = View.GONE
        }
    }

    override fun setPresenter(tradeImagePresenter: TradeImagePresenter) {
        mTradeImagePresenter = tradeImagePresenter
    }

    /**
     * 更新下载进度
     */
    override fun updateProgress(pos: Int, progress: Int) {
        // Progress is stored for any page, but the button only refreshes when that page is on
        // screen; other pages read the stored value when selected.
        progressMap.put(pos, progress)
        if (pos == getCurrentPosition()) {
            updateOriginImageBtn(pos)
        }
    }

    /**
     * 更新原图url
     */
    override fun updateUrl(pos: Int, localPath: String) {
        // Both this list and the adapter's bean get the new path so the page shows the local file;
        // pos must be valid in both, and every page is then refreshed.
        mUrls[pos] = localPath
        (mAdapter.itemList[pos] as PreviewBean).path = localPath
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 介绍进行购买
     */
    override fun showIntroduceToBuy() {
        // If a buy dialog is already open, nothing new is built.
        if (isShowingBuyDialog()) {
            return
        }
        val dialogBuilder = DialogBuilder()
        // The OK button dismisses the dialog before asking the presenter to buy; cancel only
        // dismisses.
        mBuyDialog = dialogBuilder.buildDialog(this, R.string.tips, R.string.trade_tips_content, R.string.buy_now, R.string.think_more)
        dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                mBuyDialog?.dismiss()
                mTradeImagePresenter?.purchase()
            }

            override fun onCancelBtnClick() {
                mBuyDialog?.dismiss()
            }

        })
        mBuyDialog?.apply { show() }
    }

    private fun isShowingBuyDialog() : Boolean{
        return mBuyDialog?.isShowing ?: false
    }

    /**
     * 试看状态下提示购买
     */
    fun showTrialIntroduceToBuy() {
        if (isShowingBuyDialog()) {
            return
        }
        val dialogBuilder = DialogBuilder()
        // Same as showIntroduceToBuy except for the trial title and the dialog closing on an
        // outside touch.
        mBuyDialog = dialogBuilder.buildDialog(this, R.string.trial_tips, R.string.trade_tips_content, R.string.buy_now, R.string.think_more)
        dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                mBuyDialog?.dismiss()
                mTradeImagePresenter?.purchase()
            }

            override fun onCancelBtnClick() {
                mBuyDialog?.dismiss()
            }

        })
        mBuyDialog?.apply {
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    /**
     * 数据返回
     */
    override fun loadDataFinish(isExistData: Boolean, urls: ArrayList<String>) {
        // With data, the URLs are stored and the starting page's button is set before the parent's
        // setup runs; without data the activity closes.
        if (isExistData) {
            mUrls = urls
            updateOriginImageBtn(mIndex)
            super.initParam(getContext())
        } else {
            finish()
        }
    }

    override fun onDownloadError() {
    }

    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * 判断页面能否向左切换
     */
    fun scrollLeftEnable(): Boolean {
        // Checks the page to the right of the current one, which a leftward drag would reach.
        return mTradeImagePresenter?.isPageAccessible(getCurrentPosition() + 1)!!
    }

    /**
     * 拦截触摸事件，用于拦截向左滑动事件
     */
    inner class TradeTouchInterceptor : ITouchEventInterceptor {
        /**
         * X position of the latest ACTION_DOWN, the baseline for measuring drag direction.
         */
        private var beforeX = 0F

        override fun interceptTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> beforeX = event.x
                MotionEvent.ACTION_MOVE -> {
                    val afterX = event.x
                    // Example: down at x=300 and a move to x=280 gives -20, a leftward drag; if
                    // the next page is locked the event is consumed and the trial dialog shown,
                    // and the dialog guard keeps later move events from opening more.
                    if (afterX - beforeX < 0) {
                        if (!scrollLeftEnable()) {
                            // 试看页面，不能向左滑动
                            showTrialIntroduceToBuy()
                            return true
                        } else {
                            return false
                        }
                    }
                }
            }
            // Rightward moves and all other actions pass through to the pager.
            return false
        }
    }

    override fun moveImage(lastPos: Int, destPos: Int) {

    }
}

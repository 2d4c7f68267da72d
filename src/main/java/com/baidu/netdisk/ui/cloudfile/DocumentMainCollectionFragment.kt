/*
 * A document list page built on CategoryFileFragment. It narrows the loader query to documents and
 * switches between a loading state, the list and several empty states. onViewCreated configures
 * the list and renders once through refreshViewStatus while loadStatus is still 0. Later,
 * interceptEmptyEvent records whether the adapter holds rows in loadStatus and renders again.
 * refreshViewStatus combines loadStatus with the boolean preference
 * "key_document_main_collection_show_flag", which DocumentMainFragment's hide button flips for
 * page 1, so a false flag forces the empty branch whatever the data. View/edit mode changes are
 * passed on to the EditCallBack given through setEditCall.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.core.view.ViewCompat
import androidx.loader.content.Loader
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.network.NetworkChecker
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.EditCallBack
import com.baidu.netdisk.ui.localfile.upload.UploadDocumentHelper
import com.baidu.netdisk.utils.SizeUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

class DocumentMainCollectionFragment : CategoryFileFragment() {

    private var mEditCallBack: EditCallBack? = null

    /**
     * Starts at 0 so the first render in onViewCreated shows the loading state; only
     * interceptEmptyEvent moves it to 1 or 2.
     */
    private var loadStatus = 0  // 0: loading 1:empty 2:success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListView?.apply {
            // The labelled receiver calls this fragment's own setNestedScrollingEnabled rather
            // than the list's, so both the list and the empty scroll view get the flag.
            this@DocumentMainCollectionFragment.setNestedScrollingEnabled(true)
            setIsRefreshable(false)

            val mNoHeaderListView: ListView = requireView().findViewById(R.id.listview)
            mNoHeaderListView.isFastScrollEnabled = false

            mCursorAdapter?.setShowCollectionButton(true)

            setCurrentCategory(FileCategory.DOCUMENT.value)

            mEmptyView?.apply {
                val layoutParams = layoutParams
                if (layoutParams != null) {
                    // The empty view is fixed at 410 dp tall, but only when it already has layout
                    // params; otherwise its size is left alone.
                    layoutParams.height = SizeUtils.dp2px(410f)
                    setLayoutParams(layoutParams)
                }
            }

            // 首次刷新
            refreshViewStatus()
        }
    }

    override fun refresh() {
        super.refresh()
    }

    /**
     * Left empty, so calls through this method have no effect and fast scroll stays off as set in
     * onViewCreated.
     */
    override fun setFastScrollEnabled(enabled: Boolean) {
    }

    override fun cancelEditMode() {
        super.cancelEditMode()

        // Pull-to-refresh is switched off again after leaving edit mode, keeping the setting made
        // in onViewCreated.
        mListView?.setIsRefreshable(false)
    }

    override fun onViewModeChanged(isViewMode: Boolean) {
        super.onViewModeChanged(isViewMode)

        if (isViewMode) {
            mEditCallBack?.normalState()
        } else {
            mEditCallBack?.editState()
        }
    }

    /**
     * With a null bundle nothing is added and the base loader runs without this extra selection;
     * otherwise the default selection is ANDed with the document filter built by
     * UploadDocumentHelper.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<ObjectCursor<CloudFile>> {
        // 自定义筛选条件
        bundle?.putString(
                "com.baidu.netdisk.EXTRA_SELECTION",
                (CloudFileContract.CloudFileSelection.DEFAULT_SELECTION + " AND ("
                        + UploadDocumentHelper.buildSelection(0)
                        + ")")
        )

        return super.onCreateLoader(i, bundle)
    }

    fun setNestedScrollingEnabled(enable: Boolean) {
        ViewCompat.setNestedScrollingEnabled(mListView as View, enable)
        ViewCompat.setNestedScrollingEnabled(mEmptySrcollView as View, enable)
    }

    fun setEditCall(callBack: EditCallBack) {
        mEditCallBack = callBack
    }

    /**
     * 根据数据是否为空刷新状态，直接根据实时count刷新
     */
    override fun interceptEmptyEvent(): Boolean {
        // The state is taken from the adapter at this moment, not from the loader's cursor; a
        // missing adapter counts as empty (see isEmpty).
        loadStatus = if (isEmpty()) 1 else 2
        try {
            refreshViewStatus()
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Always reports the event as handled; a throw from refreshViewStatus is logged and not
        // rethrown.
        return true
    }

    override fun isEmpty(): Boolean {
        // Without an adapter the page counts as empty, so it renders the empty branch rather than
        // an empty list.
        return mCursorAdapter?.isEmpty ?: true
    }

    override fun viewItem(cursor: ObjectCursor<CloudFile>, position: Int) {
        super.viewItem(cursor, position)
        // The click event is logged after the base class has handled opening the item.
        UBCStatistics.onEventStatistics("3193", "doc", "", "", "doc_collect_clk", "")
    }

    fun refreshViewStatus() {
        val context = context ?: return
        val resources = context.resources ?: return

        // Example: loadStatus 2 with the flag stored as false gives needRefresh 1, so the
        // hidden-collection message shows instead of the list.
        var needRefresh = loadStatus

        val isShow = AppConfig4.getPreferences().getBoolean("key_document_main_collection_show_flag", true)
        if (!isShow) needRefresh = 1

        when (needRefresh) {
            0 -> {
                // 加载中
                mListView?.visibility = View.GONE
                mEmptySrcollView?.visibility = View.VISIBLE
                mEmptyView?.apply {
                    setLoading(R.string.loading)
                }
            }
            2 -> {
                // 正常页面展示
                mTitleBar?.apply {
                    setTitleVisible(true)
                }
                mListView?.visibility = View.VISIBLE
                mEmptySrcollView?.visibility = View.GONE
                mBottomSafety?.visibility = View.GONE
            }
            else -> {
                mListView?.visibility = View.GONE
                mEmptySrcollView?.visibility = View.VISIBLE
                // 调整title
                mTitleBar?.apply {
                    setTitleVisible(true)
                }
                // The refresh button is hidden first, so one shown earlier for a network error
                // does not stay in the hidden or no-data states.
                mEmptyView?.setRefreshVisibility(View.GONE)

                // Checks run in order: hidden flag, then no network, then no data; only the
                // network case offers a refresh button.
                if (!isShow) {
                    // 空页面隐藏
                    mEmptyView?.apply {
                        setLoadNoData(resources.getString(R.string.collection_hiden), R.drawable.recently_image_hide)
                    }
                } else if (!NetworkChecker(context).isConnected) {
                    // 网络异常
                    mEmptyView?.apply {
                        setLoadNoData(resources.getString(R.string.subtitle_error_network), R.drawable.null_document_network_failed)
                        setRefreshText(R.string.refresh_shelf)
                        setRefreshListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // The labelled this makes the click refresh the fragment rather
                                // than act on the empty view.
                                this@DocumentMainCollectionFragment.refresh()
                            }
                        })
                        setRefreshVisibility(View.VISIBLE)
                    }
                } else {
                    // 数据空
                    mEmptyView?.apply {
                        setLoadNoData(resources.getString(R.string.document_collection_empty),
                                R.drawable.null_document_collection)
                    }
                }
            }
        }
    }

    override fun showRootHeaderView(): Boolean {
        return false
    }
}

/*
 * Adapts SafeBoxPresenter callbacks into LiveData for SafeBoxHeaderView to observe. The presenter
 * gets the inner SafeBoxViewBridge through a WeakReference. Each bridge callback writes one
 * LiveData, replacing null strings with empty strings. refreshState starts a quota request whose
 * answers come back through those callbacks.
 */
package com.baidu.netdisk.safebox.filelist

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.filelist.extraview.ListHeader
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.safebox.secondpwd.safebox.ISafeBoxView
import com.baidu.netdisk.safebox.secondpwd.safebox.SafeBoxPresenter
import java.lang.ref.WeakReference

/**
 * Header for safe box search view.
 */
class SafeBoxSearchHeader(private val viewModel: FileListViewModel<Any>) : ListHeader<Any>(viewModel) {

    /**
     * This field keeps a strong reference to the bridge, so the presenter's weak reference stays
     * valid for as long as this header exists.
     */
    private val safeBoxView = SafeBoxViewBridge()
    private var presenter = SafeBoxPresenter(WeakReference(safeBoxView))

    override fun isSticky(): Boolean {
        return true
    }

    override val type: String
        get() = "safeBoxSearchTitleBar"

    val titleTextLiveData = MutableLiveData<Pair<String, Int>>()
    val spaceTipLiveData = MutableLiveData<Pair<Boolean, String>>()
    val expandLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    val displayLiveData = MutableLiveData<Boolean>()
    val detailLiveData = MutableLiveData<CharSequence>()
    val linkLiveData = MutableLiveData<Pair<Boolean, String>>()

    /**
     * The view model's fragment must be a Fragment; any other type makes this cast throw
     * ClassCastException.
     */
    fun isAdded(): Boolean {
        return (viewModel.fragment as Fragment).isAdded
    }

    fun refreshState() {
        presenter.requestQuota()
    }

    inner class SafeBoxViewBridge : ISafeBoxView {
        override fun setHintText(content: String?, color: Int) {
            // Setting value delivers the pair at once to active observers, and otherwise keeps it
            // until they become active.
            titleTextLiveData.value = Pair(content ?: "", color)
        }

        override fun setVipInfo(show: Boolean, content: String?) {
            spaceTipLiveData.value = Pair(show, content ?: "")
        }

        override fun expandSafeBoxSpaceInfo(expanded: Boolean, visible: Boolean) {
            expandLiveData.value = Pair(expanded, visible)
        }

        override fun setSpaceVisible(visible: Boolean) {
            displayLiveData.value = visible
        }

        override fun setSpaceInfo(detail: CharSequence?) {
            detailLiveData.value = detail ?: ""
        }

        override fun setBadge(show: Boolean, link: String?) {
            linkLiveData.value = Pair(show, link ?: "")
        }

        override fun getActivity(): Activity {
            return viewModel.activity
        }
    }
}

/*
 * Floating bar that hands its lifecycle to a presenter built by TransferListApiCaller.
 * createPresenter must run first, since destory and onActivityResult do nothing while presenter is
 * null.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.baidu.netdisk.component.filesystem.caller.TransferListApiCaller
import com.baidu.netdisk.filelist.extraview.FloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter

class ProbationaryBar(fileListViewModel: FileListViewModel<Any>) : FloatingBar<Any>(fileListViewModel) {
    /**
     * Public and mutable, so callers may also set or clear it directly.
     */
    var presenter: IProbationaryPresenter? = null
    override val type: String
        get() = FloatingBarTypes2.PROBATIONARY_BAR_TYPE

    fun createPresenter(fragment: Fragment, guideView: View) {
        presenter = TransferListApiCaller.createProbationaryPresenter(fragment, guideView)
    }

    fun destory(){
        presenter?.destroy()
    }
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent){
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

}

/*
 * Fetches a cloud file's share info by fsid and hands it to ShareInfoViewModel through LiveData.
 * evaluate turns the loading flag on and starts the request. The private receiver turns the flag
 * off, then either posts a usable result or shows a failure toast.
 */
package com.baidu.netdisk.ui.cloudp2p.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.Handler

import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.wpfile.model.ShareInfo

class GetShareInfoUseCase(val context: Context) : IUseCase<ShareInfoViewModel> {

    override fun evaluate(viewModel: ShareInfoViewModel, parameters: Map<String, Any>?): Boolean {
        // Only a String value is accepted. A null map, a missing key or a non-String id skips the
        // request, so the loading flag is never set.
        val fsid = parameters?.get(ShareParamKeys.FSID_KEY) as? String // 从参数中获取 fsid
        fsid?.let {
            viewModel.getLoadingLiveData().postValue(true)
            DocumentOpenCaller.getShareInfo(context, it, null,
                GetShareInfoResultReceiver(viewModel))
        }
        // Returns false in every case, even when the request was sent.
        return false
    }

    private class GetShareInfoResultReceiver(viewModel: ShareInfoViewModel) :
        WeakRefResultReceiver<ShareInfoViewModel>(viewModel, Handler()) {

        override fun onInterceptResult(viewModel: ShareInfoViewModel, resultCode: Int, resultData: Bundle?): Boolean {
            viewModel.getLoadingLiveData().postValue(false)
            // 从 resultData 中获取 ShareInfo 对象
            val shareInfo = resultData?.getParcelable<ShareInfo>("com.torsavio.RESULT")
            // Success needs code 1, a parcelled ShareInfo and a non-empty doclink.
            if (resultCode == 1 && shareInfo != null &&
                !shareInfo.doclink.isNullOrEmpty() // 确保doclink不为空
            ) {
                viewModel.getShareInfoLiveData().postValue(shareInfo)
            } else {
                ToastUtils2.showToast(R.string.wpdocument_share_failed)
            }

            return super.onInterceptResult(viewModel, resultCode, resultData)
        }
    }
}

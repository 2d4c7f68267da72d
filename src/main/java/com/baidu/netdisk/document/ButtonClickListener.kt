/*
 * Click handler: with no network connection it shows a network-error toast and stops; otherwise it
 * forwards the list's first entry to the EntranceClick callback.
 */
package com.baidu.netdisk.document

import android.view.View
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.util.ToastUtils2

internal class ButtonClickListener(private val listener: EntranceClick,
                                   private val list: List<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // check网络状态
        val connectedToAnyNetwork = IpAddressUtils.isConnectedToAnyNetwork(BaseApplication.mContext)
        if (!connectedToAnyNetwork) {
            ToastUtils2.showToast(R.string.network_error)
            return
        }
        // Needs a non-empty list whose first item is a DocumentConfigEntrance, otherwise this line
        // throws.
        listener.onEntranceClick(list[0] as DocumentConfigEntrance)
    }
}

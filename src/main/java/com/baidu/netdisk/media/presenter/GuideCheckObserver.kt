/*
 * Shows a membership guide for one cluster and removes itself after the first value it receives,
 * whatever that value is. When the value is true and the presenter has no cluster or the same
 * cluster, it claims that cluster on the presenter. It then asks BusinessGuideCaller to show the
 * guide into the presenter's stub, and the callback hands the shown view back to the presenter.
 */
package com.baidu.netdisk.media.presenter

import android.content.ComponentCallbacks
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.business.extension.createJsonObject
import com.baidu.netdisk.business.guide.GuideCallback
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessGuideCaller
import com.torsavio.kotlin.extension.d

class GuideCheckObserver(private val liveData: LiveData<Boolean>, private val presenter: OverdueResidentGuidePresenter,
                         private val cluster: String, private val fragment: Fragment, private val code: Int) : Observer<Boolean> {
    override fun onChanged(result: Boolean?) {
        d("checkGuide:  ${presenter.cluster}, $cluster, isWillOverdue=$result")
        if (result == true) {
            // Only the first cluster to report true gets the guide, because a second cluster with
            // a different name fails this check.
            if (presenter.cluster == null || presenter.cluster == cluster) {
                val guideCallback = object : GuideCallback() {
                    override fun onGuideShown(v: View?, callback: ComponentCallbacks?) {
                        d("onShow ... ${presenter.containerView?.isShown} ${v?.isShown}")
                        presenter.guideView = v
                        presenter.containerView?.let {
                            // Hides the guide after 7000 ms, but only if hideGuide has not already
                            // cleared containerView.
                            presenter.delayHandler.postDelayed({ presenter.hideGuide() }, 7000L)
                        }
                    }
                }
                presenter.cluster = cluster
                val extra = createJsonObject { "cluster" - cluster }
                d("showPresidentGuide")
                BusinessGuideCaller.showPresidentGuide(fragment, code, extra, presenter.guideStub, guideCallback)
            }
        }
        liveData.removeObserver(this)
    }
}

/*
 * Shows a resident guide in a video fragment when a membership is close to expiring. The paused,
 * landscape and locked flags combine into one condition, and that condition toggles the
 * container's visibility. refreshGuideVisibility schedules showGuide, which checks a once-per-day
 * rule and the condition and then starts one GuideCheckObserver per cluster. The observers write
 * cluster and guideView back here, and hideGuide and onDestroy undo that state.
 */
package com.baidu.netdisk.media.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.business.extension.combineLatest3
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.setShownIf
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.baidu.netdisk.utils.DateUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext

// 视频页在会员即将到期时展示常驻引导
@Tag("VideoOverdueResidentGuidePresenter")
class OverdueResidentGuidePresenter(
    private val fragment: Fragment,
    internal var containerView: ViewGroup?,
    internal val guideStub: ViewStub?
) {

    val pausedLiveData = MutableLiveData<Boolean>(false)

    val landLiveData = MutableLiveData<Boolean>(true)

    val lockLiveData = MutableLiveData<Boolean>(false)

    internal var cluster: String? = null

    /**
     * The condition is true only when paused is not true, land is true and lock is not true. For
     * example, paused=false, land=true, lock=null gives true, while land=null gives false.
     */
    private val showCondition = combineLatest3(
        pausedLiveData, landLiveData, lockLiveData
    ) { paused, land, lock ->
        d("showConditionData paused=$paused, land=$land, lock=$lock")
        // ensure not paused
        paused != true &&
                // ensure land
                land == true &&
                // ensure not locked
                lock != true
    }

    internal var guideView: View? = null

    /**
     * Created on first use, and holds both the delayed showGuide and the auto-hide tasks.
     */
    internal val delayHandler by lazy { GuideHandler() }

    private fun shouldShowGuide(): Boolean {
        val lastSaveTime = AppConfig4.getInstance().getLong("video_overdue_r_g_last_show_time", 0)
        val currentTimeMillis = TimeUtils2.getTime()
        // Blocks a second show on the same day as the stored time. It also blocks any show while
        // the combined condition is false or not yet computed.
        if (DateUtils.isSameDay(lastSaveTime, currentTimeMillis) || showCondition.value != true) {
            return false
        }
        return true
    }

    private fun showGuide() {
        val context = fragment.context ?: return
        if (!shouldShowGuide()) {
            return
        }
        // show container view
        containerView?.show()
        val cluster = AccountContext.productSVipName().orEmpty()
        // show svip over due guide
        checkGuide(cluster, context, 50, fragment)
        val audioCluster = AccountContext.productAudioVisualPackageName().orEmpty()
        // show audio-visual package over due guide
        checkGuide(audioCluster, context, 50, fragment)
    }

    private fun checkGuide(cluster: String, context: Context, guideCode: Int, lifecycleOwner: Fragment) {
        d("checkGuide cluster=$cluster")
        // A null LiveData means nothing is observed. The observer is tied to the fragment's view
        // lifecycle.
        val nearOutServiceUser = AccountContext.isNearOutServiceUser(context, cluster, 7)
        nearOutServiceUser?.observe(lifecycleOwner.viewLifecycleOwner, GuideCheckObserver(
            nearOutServiceUser, this, cluster, lifecycleOwner, guideCode
        ))
    }

    /**
     * 引导条已移除
     */
    fun isStubDetached(): Boolean {
        // A ViewStub leaves its parent once it is inflated, so true here means the guide stub has
        // already been used.
        return guideStub?.parent == null
    }

    /**
     * 是否展示出来
     */
    fun isShowing(): Boolean {
        return guideView?.isShown == true
    }

    fun hideGuide() {
        guideView?.hide()
        containerView?.hide()
        guideView = null
        // Clearing containerView makes later refreshGuideVisibility calls and the observer's
        // auto-hide do nothing. cluster stays set.
        containerView = null
    }

    fun refreshGuideVisibility() {
        if (containerView != null) {
            // If the stub is already inflated, this only unpauses. Otherwise it unpauses, cancels
            // pending tasks so that repeated calls leave a single one, and retries showGuide in
            // 3000 ms.
            if (isStubDetached() && pausedLiveData.value == true) {
                pausedLiveData.postValue(false)
            } else if (!isStubDetached()) {
                pausedLiveData.postValue(false)
                delayHandler.removeCallbacksAndMessages(null)
                delayHandler.postDelayed({ showGuide() }, 3000L)
            }
        }
    }

    fun onDestroy() {
        hideGuide()
        delayHandler.removeCallbacksAndMessages(null)
    }

    init {
        // viewLifecycleOwner needs the fragment's view to exist, so the presenter must be built
        // after the view is created.
        showCondition.observe(fragment.viewLifecycleOwner) {
            d("showConditionData:$it ")
            containerView?.setShownIf(it)
        }
    }
}

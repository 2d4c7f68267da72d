/*
 * Builds the home screen's bottom storage line from two LiveData inputs: the account Quota and an
 * optional purchased-space BusinessQuota. quotaBottomText merges both, and a change to either
 * re-runs updateBottomText with the latest value of the other. Nothing is emitted until a Quota
 * exists. observeBusinessQuota feeds businessQuota and sets the flag that unlocks the plain usage
 * text. The chosen text is then tinted by the used/total ratio against QuotaThresholds.
 */
package com.baidu.netdisk.youth.quota

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.kernel.architecture.display.getString
import com.baidu.netdisk.utils.FileSizeUtils
import com.baidu.netdisk.youth.main.R
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.util.SkinResourcesUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core.BusinessCoreContext
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core.BusinessQuota

/** 首页剩余空间提示：根据容量信息与购买空间到期时间生成底部文案 */
@Tag("HomeLeftSpaceViewModel")
internal class HomeLeftSpaceViewModel : ViewModel() {

    /** 购买空间数据返回后才显示普通容量文案 */
    private var businessQuotaReady = false

    val quotaBottomText: MediatorLiveData<CharSequence> = MediatorLiveData()

    val quota: MutableLiveData<Quota> = MutableLiveData()
    val businessQuota: MutableLiveData<BusinessQuota> = MutableLiveData()

    init {
        quotaBottomText.addSource(quota) { quotaValue ->
            d("total:${quotaValue?.total}, used:${quotaValue?.used}")
            // return@addSource skips the update while no Quota is known yet; the same guard
            // appears in the other source.
            updateBottomText(businessQuota.value, quotaValue ?: return@addSource)
        }
        quotaBottomText.addSource(businessQuota) { businessQuotaValue ->
            d("buy_size:${businessQuotaValue?.size}, end_time:${businessQuotaValue?.endTime}")
            updateBottomText(businessQuotaValue, quota.value ?: return@addSource)
        }
    }

    private fun updateBottomText(businessQuota: BusinessQuota?, quota: Quota) {
        // Purchase text wins over usage text. With no purchase data, and either total not positive
        // or no purchase result seen yet, bottomText stays null and the previous value is kept.
        val bottomText = if (businessQuota != null) {
            buildOverdueText(businessQuota)
        } else if (quota.total > 0 && businessQuotaReady) {
            buildNormalBottomText(quota)
        } else null
        d("quotaBottomText:$bottomText")
        bottomText?.let { quotaBottomText.value = buildStyledBottomText(it, quota) }
    }

    private fun buildStyledBottomText(text: String, quota: Quota?): CharSequence {
        // Returns the plain text when quota is null or total is not positive, so the ratio never
        // divides by zero.
        val used = quota?.used?.toDouble() ?: return text
        val total = quota.total.toDouble().takeIf { it > 0.0 } ?: return text
        val rate = used / total

        val ssb = SpannableStringBuilder(text)

        // Example: used 7 of total 10 gives 0.7. That is at least 0.6 but under 0.9, so the middle
        // color is used.
        val color = when {
            rate >= QuotaThresholds.HIGH_USAGE_RATIO -> SkinResourcesUtils.getColor(R.color.color_ff436a)
            rate >= QuotaThresholds.MEDIUM_USAGE_RATIO -> SkinResourcesUtils.getColor(R.color.color_FF6600)
            else -> SkinResourcesUtils.getColor(R.color.color_0EC3E2)
        }
        ssb.setSpan(
            ForegroundColorSpan(color),
            0,
            ssb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return ssb
    }

    fun observeBusinessQuota(context: Context, owner: LifecycleOwner) {
        // When no observer comes back, businessQuota is never fed and businessQuotaReady stays
        // false, but the sync request below is still sent.
        val observer = BusinessCoreContext.businessObserverQuota()
        observer?.observe(owner) {
            businessQuota.value = it
            businessQuotaReady = true
        }
        BusinessCoreContext.businessSyncBuyQuota(context)
    }

    private fun buildNormalBottomText(quota: Quota): String {
        // Used at or above total shows the no-space message instead of a percentage of 100% or
        // more.
        return if (quota.used >= quota.total) {
            getString(R.string.quota_no_space)
        } else {
            val ratioText = formatUsagePercent(quota.used, quota.total)
            String.format(getString(R.string.item_quota_bottom_left), ratioText)
        }
    }

    private fun formatUsagePercent(used: Long, total: Long): String {
        if (total <= 0 || used <= 0) {
            return "0%"
        }
        // Example: used 1 and total 3 give 33.333…, printed as "33.3%".
        return String.format("%.1f", used * 100.0 / total) + "%"
    }

    private fun buildOverdueText(businessQuota: BusinessQuota): String {
        // endTime is treated as seconds and scaled to the milliseconds that Date expects.
        val endTime = businessQuota.endTime * 1000
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)
        val formattedDateString = sdf.format(Date(endTime))
        return String.format(
            getString(R.string.item_quota_overdue_info),
            FileSizeUtils.formatSizeCompact(businessQuota.size),
            formattedDateString
        )
    }
}

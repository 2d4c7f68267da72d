/*
 * Shows the "buyvideo" business guide from an activity or a fragment, and can run a callback when
 * a purchase succeeds. Every public entry point goes through showBuyVideoGuide. That method builds
 * the JSON arguments with BuyVideoArgsBuilder, wraps the callback in BuyProductCallback and passes
 * both to BusinessGuideCaller.
 */
package com.baidu.netdisk.ui.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.business.extension.createJsonObject
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller

/**
 * 购买影视内容引导管理类
 */
class BuyVideoGuide {
    fun showInActivity(activity: FragmentActivity) {
        showBuyVideoGuide(activity, null)
    }

    fun showInActivityWithCallback(activity: FragmentActivity, success:() -> Unit) {
        showBuyVideoGuide(activity, success)
    }

    fun showInFragment(fragment: Fragment) {
        showBuyVideoGuide(fragment, null)
    }

    fun showInFragmentWithCallback(fragment: Fragment, success:() -> Unit) {
        showBuyVideoGuide(fragment, success)
    }

    /**
     * The FragmentActivity check comes first and picks the matching showGuide overload. An owner
     * of neither type, such as a custom LifecycleOwner, shows nothing, and its callback is never
     * invoked.
     */
    private fun showBuyVideoGuide(owner: LifecycleOwner, success:(() -> Unit)?) {
        val jsonArgs = createJsonObject(BuyVideoArgsBuilder)
        val callback = BuyProductCallback(success)
        if (owner is FragmentActivity) {
            BusinessGuideCaller.showGuide(owner,
                6,
                0,
                "buyvideo",
                "",
                "",
                jsonArgs,
                callback)
        } else if (owner is Fragment) {
            BusinessGuideCaller.showGuide(owner,
                6,
                0,
                "buyvideo",
                "",
                "",
                jsonArgs,
                callback)
        }
    }
}

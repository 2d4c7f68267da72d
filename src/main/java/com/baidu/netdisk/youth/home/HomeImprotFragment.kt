/*
 * Shows a one-time import banner on the home screen. On creation it reads a persisted flag and
 * removes itself if the flag is set. Otherwise it waits for the top-bar avatar's layout and builds
 * a highlight guide positioned from the avatar. Closing the banner shows that guide, hides the
 * banner and persists the flag. Five seconds later the guide and the fragment are removed. The
 * main button opens file migration.
 */
package com.baidu.netdisk.youth.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.widget.CircleImageView
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.main.R
import com.baidu.netdisk.ui.newuserpopup.view.HighLightView
import com.baidu.netdisk.youth.statistics.YouthStatistics

class HomeImprotFragment : BaseFragment() {


    /**
     * Built in the avatar's first layout callback, then added to and later removed from the
     * activity's root layout.
     */
    private var guideView: HighLightView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_home_import, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything depends on the host being HomeActivity; with any other host the layout stays
        // inflated but no listeners or statistics are set up.
        val activity = context as? HomeActivity
        if (activity != null) {
            // The flag is written as true when the banner is closed, so from then on the fragment
            // removes itself at once.
            val isShow = AppConfig4.getInstance().getBoolean("key_home_import",false)
            if (isShow) {
                destroyFragment()
                return
            }

            val imgAnchor: CircleImageView = activity.findViewById(R.id.topbar_avatar)
            // Waits for layout because the avatar's screen position is only valid after it is
            // placed. The listener unregisters itself after its first run, so the guide is built
            // once.
            imgAnchor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val location = IntArray(2)
                    val imgAnchor: CircleImageView = activity.findViewById(R.id.topbar_avatar)
                    imgAnchor.getLocationOnScreen(location)
                    guideView = HighLightView(activity)
                    // location[1] is the avatar's top on screen, so an avatar at y 120 passes 130
                    // here, while 9 is passed unchanged.
                    guideView?.addIndicateImg(
                        R.drawable.icon_home_import_guide,
                        9,location[1] + 10
                    )
                    val img: CircleImageView = activity.findViewById(R.id.topbar_avatar)
                    img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            requireView().findViewById<UIButton>(R.id.iv_import_close).setOnClickListener {
                // Ignores rapid repeat taps so the guide is not added twice.
                if (ClickUtils2.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // The guide is added to the activity root first. handelRunnable then schedules its
                // removal together with the fragment.
                val root: RelativeLayout = activity.findViewById(R.id.root)
                root.addView(guideView)
                handelRunnable()
                val rootImport = requireView().findViewById<ConstraintLayout>(R.id.root_improt)
                rootImport.visibility = View.GONE
                // Persisting the flag here is what makes the early return in onViewCreated fire on
                // later visits.
                AppConfig4.getInstance().putBoolean("key_home_import",true)
                YouthStatistics.reportHomeEvent("clk", "cl_remove_close")
                YouthStatistics.reportHomeEvent("display", "dis_remove_qipao")
            }

            requireView().findViewById<TextView>(R.id.tv_improt_show).text = getString(R.string.home_import_guide)
            requireView().findViewById<UIButton>(R.id.btn_click).setOnClickListener(MigrationClickListener(activity))
            // Recorded on every creation that reaches this point, that is, each time the banner is
            // actually shown.
            YouthStatistics.reportHomeEvent("display", "dis_remove")
        }
    }


    /**
     * Posts to the main looper after 5000 ms. The task removes the guide from the root and then
     * removes this fragment.
     */
    private fun handelRunnable() {
        val activity = context as? HomeActivity
        if (activity != null) {
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    val  root: RelativeLayout= activity.findViewById(R.id.root)
                    root.removeView(guideView)
                    destroyFragment()
                }

            }, 5000)
        }
    }
    /**
     * Finds the fragment by the tag "HomeImprotFragment", so nothing is removed unless it was
     * added with that tag. commitAllowingStateLoss lets the commit go through even after the
     * activity's state is saved.
     */
    private fun destroyFragment() {
        val activity = context as? HomeActivity
        if (activity != null) {
            val  fragment = activity.supportFragmentManager.findFragmentByTag("HomeImprotFragment")
            val transaction =  activity.supportFragmentManager.beginTransaction()
            if (fragment != null){
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }
}

/*
 * Shows the Flutter page duplicate check page inside this activity. The page is hosted in a
 * fragment built on a cached Flutter engine with an opaque surface.
 */
package com.baidu.flutter.netdisk.page

import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

class PageDuplicateCheckActivity : FlutterBaseActivity() {

    override fun initFragment(): Fragment {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
            .url("/netdisk/page_duplicate_check")
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()
        transaction.add(R.id.content,
            fragment,
            PageDuplicateCheckActivity::class.java.name)
        // commitAllowingStateLoss lets the add go through even after state is saved; the fragment
        // returned is the same one added, tagged with this class name.
        transaction.commitAllowingStateLoss()
        return fragment
    }
}

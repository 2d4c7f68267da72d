/*
 * Opens the Flutter conversation-switch page inside a native activity. It reads the four extras
 * written by CloudP2pLauncher, puts them into a map under the same keys, and builds a FlutterBoost
 * fragment for the CONVERSATION_SWITCH route with that map as URL parameters.
 */
package com.baidu.flutter.netdisk.cloudp2p

import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.flutter.netdisk.route.RouteConstants
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.embedding.android.TransparencyMode

class ConversationSwitchActivity : FlutterBaseActivity() {

    override fun initFragment(): Fragment {
        val manager = supportFragmentManager.beginTransaction()
        // A missing uk becomes 0 and missing strings become null, so the Flutter page must cope
        // with both.
        val params = mutableMapOf<String, Any?>(
            CloudP2pLauncher.EXTRA_UK to intent.getLongExtra(CloudP2pLauncher.EXTRA_UK, 0),
            CloudP2pLauncher.EXTRA_TITLE to intent.getStringExtra(CloudP2pLauncher.EXTRA_TITLE),
            CloudP2pLauncher.EXTRA_TO_AVATAR_URL to intent.getStringExtra(CloudP2pLauncher.EXTRA_TO_AVATAR_URL),
            CloudP2pLauncher.EXTRA_DESC to intent.getStringExtra(CloudP2pLauncher.EXTRA_DESC),
        )
        val fragment: FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
            .url(RouteConstants.CONVERSATION_SWITCH)
            .urlParams(params)
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()
        manager.add(R.id.content, fragment, "com.baidu.flutter.netdisk.cloudp2p.ConversationSwitchActivity")
        // Allowing state loss lets the commit go through even after the activity state has been
        // saved.
        manager.commitAllowingStateLoss()
        return fragment
    }

}

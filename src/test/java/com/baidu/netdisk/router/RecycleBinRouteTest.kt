package com.baidu.netdisk.router

import android.app.Activity
import android.widget.FrameLayout
import com.baidu.R
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.recyclerbin.RecycleBinActivity
import com.lanbevo.route.exception.BadPathOrVersionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_recyclebin.RecyclebinContext

/**
 * The recycle bin module's route (RecyclebinContext.pageStartRecycleBin, answered by its aggregate
 * and RecycleBinLauncher) opens the recycle bin screen; the module router refuses a path no module
 * answers.
 */
@RunWith(RobolectricTestRunner::class)
class RecycleBinRouteTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private lateinit var home: Activity

    @Before
    fun setUp() {
        BuiltModules.register()
        home = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun theRecycleBinRouteOpensTheRecycleBinScreen() {
        RecyclebinContext.pageStartRecycleBin(home)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(RecycleBinActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(RecycleBinActivity::class.java, started).setup().get()
        assertNotNull(screen.findViewById<FrameLayout>(R.id.content))
        assertEquals("recyclebin", screen.extraFrom)
        started.putExtra(RecycleBinActivity.EXTRA_FROM, "safebox")
        assertEquals("safebox", Robolectric.buildActivity(RecycleBinActivity::class.java, started).setup().get().extraFrom)
    }

    @Test
    fun aPathTheModuleDoesNotAnswerIsRefusedAndAnUnknownModuleIsDropped() {
        assertThrows(BadPathOrVersionException::class.java) {
            com.lanbevo.router.Router.navigate {
                setUri("${RecyclebinContext.URI}/page/startTrash")
                query { put("activity", home) }
            }
        }
        com.lanbevo.router.Router.navigate {
            setUri("bd_netdisk://com.baidu.netdisk.young.nothing/page/startRecycleBin")
            query { put("activity", home) }
        }
        assertNull(shadowOf(home).nextStartedActivity)
    }
}

package com.baidu.netdisk.base.imageloader

import android.content.Intent
import com.baidu.netdisk.account.broadcast.BroadcastParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's sign-out broadcast reaches the image loader's account listener through its manifest
 * entry, and the listener forgets the account. The listener is run as the system runs the entry it
 * resolves, so that the app's other sign-out receivers change nothing a later test meets.
 */
@RunWith(RobolectricTestRunner::class)
class AccountChangeListenerTest {

    @Test
    fun signingOutClearsTheImageLoadersAccount() {
        val app = RuntimeEnvironment.getApplication()
        val signOut = Intent(BroadcastParams.ACTION_LOGOUT).setPackage(app.packageName)
        val receivers = app.packageManager.queryBroadcastReceivers(signOut, 0).map { it.activityInfo.name }
        assertTrue(receivers.toString(), AccountChangeListener::class.java.name in receivers)

        AccountHolder.accountId = "42"
        AccountChangeListener().onReceive(app, signOut)
        assertEquals("", AccountHolder.accountId)
    }
}

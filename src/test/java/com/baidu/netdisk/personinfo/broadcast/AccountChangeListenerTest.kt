package com.baidu.netdisk.personinfo.broadcast

import android.content.Intent
import android.net.ConnectivityManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.broadcast.BroadcastParams
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.account.model.CloudUserInfoBean
import com.baidu.netdisk.socket.connection.SocketConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The app's sign-in broadcast reaches the person-info account listener through its manifest entry:
 * it sends the service host a request for the account's own info and binds the long connection to the
 * account; sign-out clears the connection's account. Run as the system runs the entry, with no
 * network, so that the connection dials nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AccountChangeListenerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun signingInAsksForTheOwnInfoAndBindsTheConnection() {
        val signIn = Intent(BroadcastParams.ACTION_LOGIN).setPackage(app.packageName)
        val receivers = app.packageManager.queryBroadcastReceivers(signIn, 0).map { it.activityInfo.name }
        assertTrue(receivers.toString(), AccountChangeListener::class.java.name in receivers)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-person"; bduid = "42" })
        AccountUtils.getInstance().saveCloudUserInfo(app, CloudUserInfoBean().apply { mUK = 4242L })

        AccountChangeListener().onReceive(app, signIn)

        val actions = generateSequence { shadowOf(app).nextStartedService }.map { it.action }.toList()
        assertTrue(actions.toString(), "com.baidu.netdisk.ACTION_GET_SELFINFO" in actions)
        assertEquals(4242L, ReflectionHelpers.getField<Long>(SocketConnection.getInstance(), "mUk"))

        AccountChangeListener().onReceive(app, Intent(BroadcastParams.ACTION_LOGOUT))
        assertEquals(0L, ReflectionHelpers.getField<Long>(SocketConnection.getInstance(), "mUk"))
    }
}
